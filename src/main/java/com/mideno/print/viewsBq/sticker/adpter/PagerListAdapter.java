/*
 * Lists paper items (PagerListBO) with a name and size label, a highlighted background when
 * selected, and a thumbnail. When the thumbnail bitmap arrives, it is resized to a fixed 50dp
 * height that keeps the bitmap's aspect ratio. A shop button opens the item's URL with an
 * ACTION_VIEW intent. Stale image results are dropped by comparing each callback against the
 * target stored in the ImageView's R.id.img tag.
 */
package com.mideno.print.viewsBq.sticker.adpter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.mideno.print.model.PagerListBO;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PagerListAdapter extends BaseQuickAdapter<PagerListBO, BaseViewHolder> {
    private WindowManager wm1;
    Activity context;
    int width;

    public PagerListAdapter(Activity contex, @Nullable List<PagerListBO> data) {
        super(R.layout.item_pager_list, data);
        context=contex;
        wm1 = context.getWindowManager();
        // The screen width less 30dp converted to pixels.
        width=wm1.getDefaultDisplay().getWidth()- DensityUtils.dip2px(contex,30);
    }
    @Override
    protected void convert(BaseViewHolder helper, final PagerListBO item) {
        final ImageView img = (ImageView)helper.getView(R.id.img);
        ImageView btnShop = (ImageView)helper.getView(R.id.btn_shop);
        RelativeLayout item_ly= (RelativeLayout)helper.getView(R.id.item_ly);
        // Two lines: the name, then height before width, e.g. "A\n40 * 30mm".
        helper.setText(R.id.name,item.getName()+"\n"+item.getHeigh()+" * "+item.getWidth()+"mm");
        // Both branches set a background so a recycled row does not keep the highlight of its
        // previous item.
        if(item.isSelect()){
            item_ly.setBackgroundResource(R.drawable.bg_label_theme_xx);
        }else{
            item_ly.setBackgroundResource(R.color.white);
        }

        // Cancels the load started when this row last showed another item.
        Object oldTarget = img.getTag(R.id.img);
        if (oldTarget instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) oldTarget);
        }
        // Resets the image at once so the previous item's bitmap is not shown while the new one
        // loads.
        img.setImageResource(R.drawable.mrtx);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                // If the row has been rebound since this load began, its tag now holds a newer
                // target, and this bitmap is discarded.
                if (img.getTag(R.id.img) != this) {
                    return;
                }
                int with=bitmap.getWidth();
                int height=bitmap.getHeight();
                // Fixed height of 50dp, width scaled to keep the image's aspect ratio
                RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)img.getLayoutParams();
                lp.height= DisplayUtil.dip2px(context,50);
                // Width scales by the bitmap's aspect ratio, and the double cast avoids integer
                // division. With a height of 150px and a 300×200 bitmap: 150/200 = 0.75, times 300
                // = 225px, whereas int division would give 0.
                lp.width=(int)(((double) lp.height/height)*with);
                Log.e("lp",lp.width+"*"+lp.height);
                img.setLayoutParams(lp);
                img.setImageBitmap(bitmap);
            }
        };

        // The tag is set before the load starts so that a result delivered straight from the
        // memory cache still passes the staleness check above.
        img.setTag(R.id.img, target);
        Glide.with(context).load(item.getImage()).asBitmap()
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(target);


        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing except tracking; otherwise the URL
                // is handed to whatever app handles ACTION_VIEW for it.
                if(!TextUtils.isEmpty(item.getUrl())){
                    Uri uri = Uri.parse(item.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


}
