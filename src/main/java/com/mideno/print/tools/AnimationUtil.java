package com.mideno.print.tools;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations built in code.
 */
public class AnimationUtil {

    /**
     * Slides a view in from below its own bottom edge to its place.
     */
    public static Animation bottomToTop() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
        return animation;
    }
}
