/*
 * Stand-in for Banner 1.4's ImageLoader (com.youth.banner), which Maven Central does not serve:
 * the app's loader that puts one banner image (path) into a page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
