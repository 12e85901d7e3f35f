/*
 * Stand-in for SimpleCropView's LoadRequest (com.isseiaoki.simplecropview, not served by Maven
 * Central): reads the picture at the Uri off the main thread (scaled down by powers of two to at
 * most 2048 px a side), then shows it in the crop view and tells the callback, on the main thread.
 */
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the Uri twice on a new thread. The first pass reads only the bounds, to pick a
 * power-of-two sample that brings the longer side to 2048 or less (5000 px tries 2, then 4, giving
 * 1250). The second pass decodes the pixels. The view and the callback are then updated on the
 * main looper.
 */
public class LoadRequest {

    private static final int MAX_SIDE = 2048;

    private final CropImageView view;
    private final Uri uri;

    LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    public void execute(final LoadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, bounds);
                    }
                    int sample = 1;
                    while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                        sample *= 2;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sample;
                    final Bitmap bitmap;
                    try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                    if (bitmap == null) {
                        throw new IOException("not a picture: " + uri);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        }, "CropImageView-load").start();
    }
}
