/*
 * Shows BQBkListBO items in the same row layout as the background list, loading each image with
 * Glide. A tap on the image downloads the image with OkGo into Contants.PATH_OHTER under the
 * item's id. When the download succeeds, an EventBus event "SELECTED_FH" is posted carrying the
 * file's absolute path, and the tap is also reported through SensorsDataAutoTrackHelper.
 */
package com.mideno.print.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BQBkListBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FhListAdapter extends BaseQuickAdapter<BQBkListBO, BaseViewHolder> {
    private WindowManager wm1;
    Activity context;
    int width;

    public FhListAdapter(Activity contex, @Nullable List<BQBkListBO> data) {
        super(R.layout.item_bqbk_list, data);
        context=contex;
        wm1 = context.getWindowManager();
        // The screen width less 30dp converted to pixels, computed the same way as in
        // BkListAdapter.
        width=wm1.getDefaultDisplay().getWidth()- DensityUtils.dip2px(contex,30);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BQBkListBO item) {
        final ImageView img = (ImageView)helper.getView(R.id.img);
        RelativeLayout item_ly= (RelativeLayout)helper.getView(R.id.item_ly);
        // A BitmapImageViewTarget is bound to img, so Glide links the request to that view and
        // cancels the view's previous request when the row is rebound. No manual tag bookkeeping
        // is needed here.
        BitmapImageViewTarget target = new BitmapImageViewTarget(img) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                img.setImageBitmap(bitmap);
            }
        };

        Glide.with(context).load(item.getImage()).asBitmap()
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(target);

        // A new listener is set on each bind, so it always captures the item currently shown in
        // the row.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Here "this" is the click listener, not the adapter, so each listener is its own
                // OkGo tag. Every tap starts a fresh download, even when the file is already on
                // disk.
                OkGo.<File>get(item.getImage()).tag(this).execute(new FileCallback(Contants.PATH_OHTER,item.getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The event is posted only after a successful download, so subscribers to
                        // "SELECTED_FH" receive a local file path and a failed download posts
                        // nothing.
                        EventBus.getDefault().post(new EventBusEntity("SELECTED_FH",response.body().getAbsolutePath()));
                    }
                });
                // Tracking runs right after the download is started and does not wait for it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
