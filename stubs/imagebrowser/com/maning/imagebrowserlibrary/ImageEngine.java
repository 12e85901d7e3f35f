/*
 * Stand-in for MNImageBrowser's ImageEngine (com.maning.imagebrowserlibrary), which Maven Central
 * does not serve: the app's loader that puts the image at url into the page's ImageView (the
 * progress view is shown until it hides it).
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
