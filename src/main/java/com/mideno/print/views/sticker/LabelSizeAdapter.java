/*
 * Binds each LabelSize to one row of item_label_size. The row shows the size's name, and for the
 * entry whose is_select flag is set it turns the text to the highlight colour and shows the check
 * image.
 */
package com.mideno.print.views.sticker;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.LabelSize;

import java.util.List;

/**
 * Lists size choices by name; the chosen one is coloured and checked.
 */
public class LabelSizeAdapter extends BaseQuickAdapter<LabelSize, BaseViewHolder> {
    public LabelSizeAdapter(@Nullable List<LabelSize> data) {
        super(R.layout.item_label_size, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelSize item) {
        TextView text = helper.getView(R.id.size_name);
        ImageView right = helper.getView(R.id.right);
        text.setText(item.getName());
        // Both branches set the colour and the visibility, because a recycled row keeps whatever
        // the previous item left on it.
        if (item.isIs_select()) {
            text.setTextColor(Color.parseColor("#36D1BF"));
            right.setVisibility(View.VISIBLE);
        } else {
            text.setTextColor(Color.parseColor("#333333"));
            right.setVisibility(View.GONE);
        }
    }
}
