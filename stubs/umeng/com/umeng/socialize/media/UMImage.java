/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize, not served by Maven Central): an image
 * to share, given as a URL, a bitmap or a resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    @Override
    public String toString() {
        return "UMImage(" + source + ")";
    }
}
