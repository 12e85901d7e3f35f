/*
 * Fills each row's R.id.textview with an AddressBean's label, using one text color when isStatus()
 * is true and another when it is false.
 */
package com.mideno.print.views.mine;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.textview,item.getLabel());
        // The color is set on every bind, so a recycled row never keeps the previous item's color.
        helper.setTextColor(R.id.textview, Color.parseColor(item.isStatus() ? "#36D1BF" : "#333333"));
    }
}
