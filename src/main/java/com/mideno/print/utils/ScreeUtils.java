/*
 * All three public methods size a bitmap and pass it to drawToBitmap, which paints it white and
 * then draws the view onto it.
 */
package com.mideno.print.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * 截图：把 View 或整段滚动内容（包括屏幕外的部分）画到一张白底的 Bitmap 上。
 * View.draw 不带滚动偏移，所以滚动内容总是从头画起。
 */
public class ScreeUtils {

    /**
     * 截取 ScrollView 的全部内容，高度为所有子 View 的高度之和。
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        // Sums the height of every child, so the bitmap covers the whole content, not just the
        // visible part.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        return drawToBitmap(scrollView, scrollView.getWidth(), h);
    }

    /**
     * 截取 HorizontalScrollView 的全部内容，宽度为所有子 View 的宽度之和。
     */
    public static Bitmap shotHorizontalScrollView(HorizontalScrollView scrollView) {
        int w = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            w += scrollView.getChildAt(i).getWidth();
        }
        return drawToBitmap(scrollView, w, scrollView.getHeight());
    }

    /**
     * 按给定宽高截取 View。
     */
    public static Bitmap shotView(View view, int width, int height) {
        return drawToBitmap(view, width, height);
    }

    private static Bitmap drawToBitmap(View view, int width, int height) {
        // Sizes are raised to at least 1 because createBitmap rejects zero, so a view that has not
        // been laid out yields a 1x1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first, so areas the view leaves transparent come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
