/*
 * Binds each BqFindListBO to a grid card: author name and title as text, a circular avatar through
 * NetWorkImageLoader, and a main image loaded with Glide into a SimpleTarget that resizes the
 * ImageView when the bitmap arrives. The target is kept in the view's tag, so a recycled row can
 * cancel its earlier load before starting a new one. The class id is only stored and returned
 * through its getter and setter.
 */
package com.mideno.print.viewsBq.find;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.BqFindListBO;
import com.mideno.print.model.ImageUrl;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.NetWorkImageLoader;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

public class FindContentAdapter extends BaseQuickAdapter<BqFindListBO, BaseViewHolder> {
    Activity context;
    String search_key;
    private int ivSize;
    String class_id;

    public FindContentAdapter(Activity context, @Nullable List<BqFindListBO> data, String search_key) {
        super(R.layout.item_findcontent, data);
        this.context = context;
        this.search_key = search_key;
    }


    @Override
    protected void convert(BaseViewHolder helper, BqFindListBO item) {
        TextView tv_name = helper.getView(R.id.name);
        TextView title = helper.getView(R.id.title);
        ImageView img = helper.getView(R.id.img);
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        tv_name.setText(item.getScreen_name());
        title.setText(item.getTitle());
        NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), iv_avatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
        // Cancels the load started when this recycled row showed another item; without it the
        // older bitmap could land in the view after the new one.
        Object previous = img.getTag();
        if (previous instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int bWidth = resource.getWidth();
                int bHeight = resource.getHeight();
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) img.getLayoutParams();
                // half the screen width minus margins, height scaled to keep the aspect ratio
                para.width = (ScreenUtils.getScreenSize(mContext, true)[0] - DisplayUtil.dip2px(mContext, 42)) / 2;
                // Width is fixed and height follows the ratio: with a card width of 477 px and a
                // 600 x 800 bitmap, f is 0.795 and the height becomes 636 px.
                float f = (float) para.width / (float) bWidth;
                para.height = (int) (bHeight * f);
                img.setLayoutParams(para);
                img.setImageBitmap(resource);
            }
        };
        // Only the first entry of img_detail is used; it is a JSON string parsed into ImageUrl, so
        // the array needs at least one element.
        ImageUrl i = JSON.parseObject(item.getImg_detail()[0], ImageUrl.class);
        // Center-crops, then applies GlideRoundTransform with 4, caches the source data on disk
        // and skips animation, so the bitmap goes straight to onResourceReady, which sets it on
        // the view.
        Glide.with(context)
                .load(i.getImage_url())
                .asBitmap()
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 4))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .dontAnimate()
                .into(target);
        // Stored so the next convert call on this view can find and clear this request.
        img.setTag(target);


    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

}
