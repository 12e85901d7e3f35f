package com.mideno.print.views.sticker;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Bubble;
import com.mideno.print.tools.NetWorkImageLoader;

import java.util.List;

/**
 * Lists the text bubbles with the item_bubble layout: the bubble picture, or the word 无气泡 for
 * the empty Bubble that stands for a plain text.
 */
public class BubbleAdapter extends BaseQuickAdapter<Bubble, BaseViewHolder> {

    public BubbleAdapter(@Nullable List<Bubble> data) {
        super(R.layout.item_bubble, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bubble item) {
        ImageView image = helper.getView(R.id.iv_bubble);
        TextView name = helper.getView(R.id.tv_bubble);
        if (TextUtils.isEmpty(item.getImage())) {
            image.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            name.setText("无气泡");
        } else {
            name.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            NetWorkImageLoader.loadNetworkImage(null, item.getImage(), image);
        }
    }
}
