/*
 * Binds each formula item to a row. Glide loads the cover into a bitmap target that resizes the
 * row's ImageView to the adapter's precomputed width while keeping the bitmap's aspect ratio.
 * Tapping the image while MyApplication.isConnected is set opens PrePrintNormalActivity with a
 * local copy of the cover, downloading it first with OkGo if it is not already stored under
 * Contants.PATH_OHTER by the item's id. The hosting Activity is kept for window metrics, image
 * loading and starting activities.
 */
package com.mideno.print.views.formula;

import android.app.Activity;
import android.content.Intent;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.FormulateBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class FormulaListAdapter extends BaseQuickAdapter<FormulateBO, BaseViewHolder> {

    Activity context;
    private WindowManager wm1;
    /**
     * Target pixel width of every image, fixed at construction: the screen width minus 30dp, e.g.
     * a 1080px display at density 3 gives 1080 - 90 = 990.
     */
    int width = 0;

    public FormulaListAdapter(Activity context,@Nullable List<FormulateBO> data) {
        super(R.layout.item_formula_list, data);
        this.context=context;
        wm1 = context.getWindowManager();
        width = wm1.getDefaultDisplay().getWidth()-DensityUtils.dip2px(context,30);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FormulateBO item) {
        ImageView img = helper.getView(R.id.img);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int bWidth = resource.getWidth();
                int bHeight = resource.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                // scale the image to the available width, keeping its aspect ratio
                layoutParams.width = width;
                // Height follows the bitmap's ratio: a 600x400 bitmap at width 990 gets 400 * (990
                // / 600) = 660. The float cast keeps the ratio from truncating to zero in integer
                // division.
                layoutParams.height = (int) (bHeight * ((float) layoutParams.width / bWidth));
                img.setLayoutParams(layoutParams);
                img.setImageBitmap(resource);
            }
        };

        // Rows are reused, so a load started for an earlier item may still be pending on this
        // view. Clearing its target keeps that late result from replacing this item's image. The
        // current target is then stored under the R.id.img tag key for the next bind.
        Object previous = img.getTag(R.id.img);
        if (previous instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previous);
        }
        img.setTag(R.id.img, target);
        Glide.with(context)
                .load(item.getCover())
                .asBitmap()
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,6))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.mrtx)
                .dontAnimate()
                .into(target);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.isConnected){
                    DialogUtils.initDeviceDialog(context);
                    return;
                }

                // The downloaded cover is cached as a file named by the item id, so a later tap
                // reuses it instead of downloading again.
                String path = Contants.PATH_OHTER + File.separator + item.getId();
                File files = new File(path);
                if (files.exists()) {

                    final Intent intent = new Intent(context, PrePrintNormalActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    context.startActivity(intent);

                }else{
                    // Downloads the cover URL into the same directory and name checked above, then
                    // opens the print preview with the saved file's absolute path and the same
                    // print mode as the cached branch.
                    OkGo.<File>get(item.getCover()).tag(this)
                            .execute(new FileCallback(Contants.PATH_OHTER, item.getId()) {  //文件下载时，需要指定下载的文件目录和文件名
                                @Override
                                public void onSuccess(Response<File> response) {
                                    // file 即为文件数据，文件保存在指定目录
                                    final Intent intent = new Intent(context, PrePrintNormalActivity.class);
                                    intent.putExtra("path", response.body().getAbsolutePath());
                                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                                    context.startActivity(intent);
                                }
                            });
                }
            }

        });

    }
}
