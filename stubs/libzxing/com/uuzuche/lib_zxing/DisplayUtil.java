/*
 * Stand-in for lib_zxing's DisplayUtil (com.uuzuche.lib_zxing), which Maven Central does not
 * serve: converts dp to pixels for the screen's density.
 */
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
