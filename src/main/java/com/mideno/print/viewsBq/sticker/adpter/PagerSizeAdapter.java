/*
 * Lists paper sizes by name and colors the selected entry's text differently from the rest.
 */
package com.mideno.print.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.PagerBO;

import java.util.List;

public class PagerSizeAdapter extends BaseQuickAdapter<PagerBO, BaseViewHolder> {
    private WindowManager wm1;
    public PagerSizeAdapter(Activity contex, @Nullable List<PagerBO> data) {
        super(R.layout.item_pagersize, data);
        wm1 = contex.getWindowManager();
    }
    @Override
    protected void convert(BaseViewHolder helper, PagerBO item) {
        TextView text=helper.getView(R.id.size_name);
        text.setText(item.getName());
        // Both branches set a color so a recycled row never keeps a previous item's highlight.
        // Selection lives on the PagerBO, so a change shows only after the rows are rebound.
        if(item.isSelect()){
            text.setTextColor(Color.parseColor("#36D1BF"));
        }else{
            text.setTextColor(Color.parseColor("#333333"));
        }
    }
}
