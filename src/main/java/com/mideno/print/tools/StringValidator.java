package com.mideno.print.tools;

import android.text.TextUtils;

/**
 * Formats the counters shown on profiles and materials.
 */
public class StringValidator {

    /**
     * Counts below 1000 stay as they are ("999"); from 1000 on they are shown in thousands with
     * one decimal ("1.2k", "12k"). An empty value shows "0"; text that is not a number is shown
     * unchanged.
     */
    public static String numberToK(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        long value;
        try {
            value = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (value < 1000) {
            return String.valueOf(value);
        }
        String k = String.format(java.util.Locale.US, "%.1f", value / 1000.0);
        if (k.endsWith(".0")) {
            k = k.substring(0, k.length() - 2);
        }
        return k + "k";
    }
}
