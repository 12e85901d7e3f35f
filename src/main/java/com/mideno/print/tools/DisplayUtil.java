/*
 * Converts between dp and px using the display density, turns a px length into centimetres using
 * the horizontal dpi, and reads the window size from the default display.
 */
package com.mideno.print.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

/**
 * 屏幕尺寸换算：dp、px 与打印长度（厘米）之间的转换。
 */
public class DisplayUtil {

    /**
     * dp 转 px，四舍五入。
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp，四舍五入。
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 长度换算成厘米（按屏幕的 xdpi，1 英寸 = 2.54 厘米），保留两位小数，例如 "5.00"。
     * 结果是字符串，调用处用 Float/Double.valueOf 读取。
     */
    public static String pxtocm(Context context, float pxValue) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        // A zero or negative xdpi falls back to DENSITY_DEFAULT (160), which avoids dividing by
        // zero.
        if (xdpi <= 0) {
            xdpi = DisplayMetrics.DENSITY_DEFAULT;
        }
        float cm = pxValue / xdpi * 2.54f;
        // Locale.US keeps a dot as the decimal separator so that Float.valueOf can read the text
        // back; 320 px at 160 dpi gives "5.08".
        return String.format(Locale.US, "%.2f", cm);
    }

    /**
     * 屏幕高度，单位 px。
     */
    public static int getWindowHeigh(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * 屏幕宽度，单位 px。
     */
    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
