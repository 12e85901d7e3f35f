/*
 * Binds Bill templates to grid cells of the item_bill layout, one cell per list element, each
 * filling a name label and an image.
 */
package com.mideno.print.views.bill;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Bill;

import java.util.List;

/**
 * A cell of the bill templates grid: the template's picture and name.
 */
public class BillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    public BillAdapter(@Nullable List<Bill> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        helper.setText(R.id.tv_name, item.getName());
        // Glide loads the picture asynchronously from whatever source getImg returns, so convert
        // returns before the image appears.
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_bill));
    }
}
