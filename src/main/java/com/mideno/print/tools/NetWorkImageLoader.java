package com.mideno.print.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.mideno.print.glide.GlideCircleTransform;

import java.io.File;

/**
 * Glide loads of network pictures. A null context means the image view's own context.
 */
public class NetWorkImageLoader {

    public static void loadNetworkImage(Context context, String url, ImageView imageView) {
        Context ctx = context != null ? context : imageView.getContext();
        Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * Loads url as a round picture (avatars), with placeholder while loading and error when it
     * fails.
     */
    public static void loadCircularImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Context ctx = context != null ? context : imageView.getContext();
        Glide.with(ctx).load(url).transform(new GlideCircleTransform(ctx)).placeholder(placeholder).error(error)
                .dontAnimate().into(imageView);
    }

    /**
     * Downloads url into Glide's cache and returns the local file path; null when it fails.
     * Blocks, so it must run off the UI thread.
     */
    public static String getPath(Context context, String url) {
        try {
            File file = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
