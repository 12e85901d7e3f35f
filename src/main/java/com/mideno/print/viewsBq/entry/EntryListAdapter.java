/*
 * Fills each label row with its suggested size text and a rounded, center-cropped cover image that
 * Glide loads from item.getLable_cover().
 */
package com.mideno.print.viewsBq.entry;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.EntryListBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;

import java.util.List;

public class EntryListAdapter extends BaseQuickAdapter<EntryListBO, BaseViewHolder> {

    Activity context;
    int width;
    private WindowManager wm1;
    public EntryListAdapter(Activity context, @Nullable List<EntryListBO> data) {
        super(R.layout.item_entry_list, data);
        this.context=context;
        wm1 = context.getWindowManager();
        // Display width minus the pixel value DensityUtils.dip2px returns for 30; if that helper
        // returns 90, a 1080-wide display gives 990.
        width =wm1.getDefaultDisplay().getWidth()-DensityUtils.dip2px(context,30);
    }



    @Override
    protected void convert(BaseViewHolder helper, EntryListBO item) {
        ImageView img=(ImageView)helper.getView(R.id.lable_img);
        TextView tv_print=(TextView)helper.getView(R.id.tv_print);
        TextView lable_size=(TextView)helper.getView(R.id.lable_size);
        // Shown as width*height after the label prefix: width 40 and height 30 give "40*30".
        lable_size.setText("建议尺寸：" + item.getLable_width() + "*" + item.getLable_height());
        // Loads as a bitmap, center-crops and then rounds it with GlideRoundTransform, caches the
        // source on disk, shows the mrtx drawable until loaded, and skips the load animation.
        Glide.with(mContext).load(item.getLable_cover()).asBitmap().transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(img);
    }
}
