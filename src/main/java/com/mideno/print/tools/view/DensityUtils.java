/*
 * Passes the dp-to-px conversion straight to DisplayUtil.dip2px.
 */
package com.mideno.print.tools.view;

import android.content.Context;

import com.mideno.print.tools.DisplayUtil;

/**
 * dp 转 px，与 DisplayUtil.dip2px 相同。
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }
}
