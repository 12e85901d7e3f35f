/*
 * Lays out a grid of material thumbnails and sizes each cell to a third of the screen width, after
 * a fixed 60dp allowance. convert binds one Material per cell. It sizes the cell, shows the select
 * icon only in edit mode and picks that icon from item.isSelect(). It then loads the thumbnail
 * with a center crop plus rounded corners. setEdit changes the shared edit flag and rebinds every
 * row, so selection mode is switched through it rather than through the field.
 */
package com.mideno.print.views.material;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Material;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;

import java.util.List;

public class MaterialDetailPicAdapter extends BaseQuickAdapter<Material, BaseViewHolder>  {
    /**
     * Taken from the Activity at construction so each bind can read the current display width.
     */
    private WindowManager windowManager;
    Activity context;
    private boolean edit = false;

    public MaterialDetailPicAdapter(Activity context, @Nullable List<Material> data) {
        super(R.layout.item_material_pic_detail, data);
        this.context = context;
        windowManager = context.getWindowManager();

    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        final  RelativeLayout ly= helper.getView(R.id.ll_pic);

        // Worked example: on a 1080-pixel-wide screen at density 3, 60dp is 180px, so each side is
        // (1080 - 180) / 3 = 300px.
        int padding= DensityUtils.dip2px(context, 60);

        // three square cells per row
        int  width=(windowManager.getDefaultDisplay().getWidth()-padding)/3;
        int  height=(windowManager.getDefaultDisplay().getWidth()-padding)/3;


        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(
                width,height);
        // These margins are raw pixels, not dp, so the gap stays 8px on every screen density.
        layoutParams.setMargins(8,8,8,8);
        ly.setLayoutParams(layoutParams);

        ImageView btu_select = helper.getView(R.id.btn_select);
        if (isEdit())
        {
            btu_select.setVisibility(View.VISIBLE);
            if (item.isSelect())
            {
                btu_select.setImageResource(R.drawable.ic_check_c);
            }else
            {
                btu_select.setImageResource(R.drawable.ic_uncheck_c);
            }

        }else
        {
            btu_select.setVisibility(View.GONE);
        }

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // The frame background is set only when a thumbnail URL exists and is cleared otherwise,
        // so a recycled cell never keeps the previous item's frame.
        if (!TextUtils.isEmpty(item.getImage_url_thumb())) {
            Glide.with(mContext)
                    .load(item.getImage_url_thumb())
                    .asBitmap()

                    .transform(new CenterCrop(mContext) ,new GlideRoundTransform(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)
                    .dontAnimate()
                    .into(iv_pic);
            helper.getView(R.id.ll_pic).setBackground(mContext.getResources()
                    .getDrawable(R.drawable.bg_material_pic));
        }else
        {

            helper.getView(R.id.ll_pic).setBackground(null);
        }

    }


    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // Rebinding every row makes the select icons appear or disappear together, since convert
        // reads the flag on each bind.
        notifyDataSetChanged();
    }
}
