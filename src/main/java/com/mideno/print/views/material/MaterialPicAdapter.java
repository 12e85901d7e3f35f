/*
 * Draws the square thumbnails of a material grid and shades the last visible cell when the grid is
 * cut short. Cell size is computed from the screen width on every bind. show_num serves both as
 * the column count for that size and as the switch between the two shading rules.
 */
package com.mideno.print.views.material;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Material;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;

import java.util.List;

public class MaterialPicAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
  Activity context;
  /**
   * This is the columns per row used to split the screen width. The value 4 also selects the
   * four-column shading rule.
   */
  int show_num;
  private WindowManager wm1;
  /**
   * This is the total number of materials in the group, which can be larger than the list this
   * adapter binds.
   */
  int data_size;

  public MaterialPicAdapter(Activity context, @Nullable List<Material> data, int show_num, int data_size) {
    super(R.layout.item_material_pic, data);
    this.context = context;
    this.wm1 = context.getWindowManager();
    this.show_num = show_num;
    this.data_size = data_size;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Material material) {
    FrameLayout ll_pic = baseViewHolder.getView(R.id.ll_pic);
    float padding = 60.0F;
    // For example, a 1080px screen minus 60dp at density 3 (180px) split over 3 columns gives
    // 300px squares. The margins below are raw pixels, not dp.
    int item_width = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context, padding)) / this.show_num;
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item_width, item_width);
    params.setMargins(8, 8, 8, 8);
    ll_pic.setLayoutParams(params);
    ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
    // The full-size URL decides whether anything is loaded, but the thumbnail URL is the one
    // fetched. Without a URL the framed background is removed.
    if (!TextUtils.isEmpty(material.getImage_url())) {
      // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
      // already-cropped square. SOURCE caches the original download on disk.
      Glide.with(mContext).load(material.getImage_url_thumb()).asBitmap()
              .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)})
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .placeholder(R.drawable.mrtx)
              .dontAnimate()
              .into(imageView);
      baseViewHolder.getView(R.id.ll_pic).setBackground(mContext.getResources().getDrawable(R.drawable.bg_material_pic));
    } else {
      baseViewHolder.getView(R.id.ll_pic).setBackground(null);
    }

    // With four columns, position 3 is shaded whenever it has a URL. Otherwise only position 8 is
    // shaded, and only if the group has more than nine materials: data_size 12 shades it,
    // data_size 9 does not.
    if (this.show_num == 4) {
      baseViewHolder.setVisible(R.id.fv_shade, !TextUtils.isEmpty(material.getImage_url())
              && baseViewHolder.getLayoutPosition() == 3 ? true : false);//判断当前屏幕点
    } else {
      baseViewHolder.setVisible(R.id.fv_shade, !TextUtils.isEmpty(material.getImage_url())
              && baseViewHolder.getLayoutPosition() == 8 && data_size > 9 ? true : false);//判断当前屏幕点
    }

  }
}
