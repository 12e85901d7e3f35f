/*
 * Renders MaterialClass items as item_material_class cells. Each cell shows class_name and takes
 * one of two border backgrounds according to isSelect. Selection is read on each bind, so callers
 * flip an item's flag and then notify the adapter.
 */
package com.mideno.print.views.material;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.MaterialClass;

import java.util.List;

public class MaterialClassAdapter extends BaseQuickAdapter<MaterialClass, BaseViewHolder>
{

    public MaterialClassAdapter( @Nullable List<MaterialClass> data)
    {
        super(R.layout.item_material_class, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MaterialClass item)
    {

        helper.setText(R.id.tv_title,item.getClass_name());
        // Both branches set a background because cells are recycled; without the else, a reused
        // cell would keep the previous item's selected look.
        if (item.isSelect())
        {
            helper.setBackgroundRes(R.id.tv_title,R.drawable.bg_border_theme_p);
        }else {
            helper.setBackgroundRes(R.id.tv_title,R.drawable.bg_border_theme);
        }
    }
}
