package com.mideno.print.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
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
    Glide.with(context).load(url).fitCenter().listener(new RequestListener<String, GlideDrawable>() {
      @Override
      public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        progressView.setVisibility(View.GONE);
        return false;
      }

      @Override
      public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressView.setVisibility(View.GONE);
        return false;
      }
    }).into(imageView);
  }
}
