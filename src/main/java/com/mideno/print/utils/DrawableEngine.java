/*
 * Image loader for the image browser library that treats each url as the name of a drawable in
 * this app's package and shows that resource in the ImageView.
 */
package com.mideno.print.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.ImageEngine;

public class DrawableEngine implements ImageEngine {
  @Override
  public void loadImage(Context context, String url, ImageView imageView, View guetBg) {
    Resources resources = context.getResources();
    ApplicationInfo appInfo = context.getApplicationInfo();

    // url 为 drawable 资源名
    int resID = resources.getIdentifier(url, "drawable", appInfo.packageName);
    imageView.setImageResource(resID);
  }
}
