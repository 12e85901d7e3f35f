/*
 * Binds BQBkListBO items into item_bqbk_list rows. Each bind loads the item's image through Glide
 * into a SimpleTarget and stores that target as a tag on the ImageView. It then downloads the same
 * URL with OkGo into Contants.PATH_OHTER under the item's id, and on success writes the local file
 * path back onto the item.
 */
package com.mideno.print.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.BQBkListBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class BkListAdapter extends BaseQuickAdapter<BQBkListBO, BaseViewHolder> {
    private WindowManager wm1;
    Activity context;
    int width;
    List<BQBkListBO> list;
    public BkListAdapter(Activity contex, @Nullable List<BQBkListBO> data) {
        super(R.layout.item_bqbk_list, data);
        context=contex;
        wm1 = context.getWindowManager();
        list=data;
        // The screen width in pixels, less 30dp converted by DensityUtils.dip2px.
        width=wm1.getDefaultDisplay().getWidth()- DensityUtils.dip2px(contex,30);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BQBkListBO item) {
        final ImageView img = (ImageView)helper.getView(R.id.img);
        RelativeLayout item_ly= (RelativeLayout)helper.getView(R.id.item_ly);
        // A recycled row's ImageView may still carry the target of an earlier request under the
        // R.id.img tag. Clearing it cancels that load so a late bitmap from another item cannot
        // land in this row.
        Object previous = img.getTag(R.id.img);
        if (previous instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previous);
        }
        // A SimpleTarget is not tied to the view, so the tag set below is the only handle for
        // cancelling this load on the next bind.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                img.setImageBitmap(bitmap);
            }
        };
        // The image is center-cropped and then given rounded corners of radius 6 as
        // GlideRoundTransform defines it. SOURCE keeps the original download in the disk cache.
        Glide.with(context).load(item.getImage()).asBitmap()
             .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(target);
        img.setTag(R.id.img, target);
        // Download the image so its local path is available on the item
        OkGo.<File>get(item.getImage()).tag(this).execute(new FileCallback(Contants.PATH_OHTER,item.getId()) {
            @Override
            public void onSuccess(Response<File> response) {
                item.setPath(response.body().getAbsolutePath());
            }
        });
    }


}
