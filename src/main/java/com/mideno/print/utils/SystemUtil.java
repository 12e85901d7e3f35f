/*
 * Returns the device model, the Android release string and the brand, each read directly from the
 * platform Build fields.
 */
package com.mideno.print.utils;

import android.os.Build;

/**
 * Phone facts sent with feedback and analytics.
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
