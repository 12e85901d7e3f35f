/*
 * Decodes a GIF resource once in the constructor and animates it by redrawing continuously,
 * picking the frame from the time since the first draw.
 */
package com.mideno.print.tools.view.gitview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the GIF given as android:src in the layout, looping; without one it shows nothing.
 */
public class GifMovieView extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private Movie movie;
    private long movieStart;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the resource id of android:src from the XML attributes; 0 means no source, so
        // movie stays null and onDraw draws nothing.
        int gif = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (gif != 0) {
            InputStream in = getResources().openRawResource(gif);
            try {
                movie = Movie.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Frame time loops over the duration: with 1200 ms and 2500 ms elapsed it is 100. A
        // duration of 0 keeps frame 0 and avoids a modulo by zero.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        movie.draw(canvas, 0, 0);
        // Schedules the next frame, which keeps the animation running for as long as the view is
        // drawn.
        invalidate();
    }
}
