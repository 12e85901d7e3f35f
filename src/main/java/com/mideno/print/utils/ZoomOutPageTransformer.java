/*
 * Shrinks ViewPager pages as they move away from the centre, and shifts side pages a couple of
 * pixels toward the middle.
 */
package com.mideno.print.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;
    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) { // (-Infinity,1]
            // The factor is linear in |position|, from 1.0 at the centre to 0.8 at ±1; for
            // example, 0.5 gives 0.9. Math.max holds positions below -1 at 0.8.
            float scaleFactor = Math.max(MIN_SCALE, MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE));
            page.setScaleX(scaleFactor);
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(2 * scaleFactor);
            }
            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
