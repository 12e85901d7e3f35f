package com.mideno.print.views.picprint.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.PicPuzzleTemBO;

import java.util.List;

/**
 * Lists the collage templates (item_template): each shows its icon, or its chosen icon when it is
 * the one in use.
 */
public class TemplateAdapter extends BaseQuickAdapter<PicPuzzleTemBO, BaseViewHolder> {

    public TemplateAdapter(Context context, @Nullable List<PicPuzzleTemBO> data) {
        super(R.layout.item_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicPuzzleTemBO item) {
        ImageView icon = helper.getView(R.id.iv_template);
        icon.setImageResource(item.isSelect() ? item.getIcon_select() : item.getIcon());
    }
}
