package com.mideno.print.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * The image browser's loader for pictures given by address or by local path: Glide puts the
 * picture into the page's ImageView and the progress view goes away once it has loaded or failed.
 */
public class GlideImageEngine implements ImageEngine {
  @Override
  public void loadImage(Context context, String url, ImageView imageView, final View progressView) {
    // As a Bitmap, so the page shows a BitmapDrawable: the browsers' print, save and insert buttons take its bitmap.
    Glide.with(context).load(url).asBitmap().fitCenter().listener(new RequestListener<String, Bitmap>() {
      @Override
      public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        progressView.setVisibility(View.GONE);
        return false;
      }

      @Override
      public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressView.setVisibility(View.GONE);
        return false;
      }
    }).into(imageView);
  }
}
