/*
 * Shows an image card loaded from Contants.SHOP_PAGER_IMG with a close button; tapping the image
 * opens Html2Activity on Contants.SHOP_PAGER_URL with the title "商城". The screen closes itself at
 * creation when ErrorDialogActivity.pager_dialog_show is true.
 */
package com.mideno.print.views.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mideno.print.R;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.mine.Html2Activity;

public class PagerDialogActivity extends BaseActivity {
    @BindView(R.id.shop)
    ImageView shop;
    @BindView(R.id.close)
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pager_shop);
        ButterKnife.bind(this);

        // finish() does not return from onCreate, so the image load below still starts even when
        // the screen is closing.
        if (ErrorDialogActivity.pager_dialog_show) {
            finish();
        }
        // Loads the image as a bitmap, center-crops it, then passes it through GlideRoundTransform
        // and caches the source data on disk. The placeholder shows until loading completes, and
        // no fade animation is applied.
        Glide.with(this)
                .load(Contants.SHOP_PAGER_IMG)
                .asBitmap()
                .transform(new BitmapTransformation[]{new CenterCrop(this), new GlideRoundTransform(this, 6)})
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.url_shop_default)
                .dontAnimate()
                .into(shop);

    }

    @OnClick({R.id.close, R.id.shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.shop:
                // The page URL travels in the "witch_html" extra and the title in "title".
                jumpToOtherActivity(new Intent(PagerDialogActivity.this, Html2Activity.class).putExtra("title", "商城").putExtra("witch_html", Contants.SHOP_PAGER_URL), true);
                break;
        }
    }
}
