/*
 * Formats the current moment with SimpleDateFormat patterns under Locale.CHINA, each getter going
 * through now, and finds the weekday of a yyyyMMdd date.
 */
package com.mideno.print.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Today's date and time in the formats the screens show and print. */
public class TimeUtils {

    private static String now(String pattern) {
        // A new formatter is built on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static long getNowLongDate() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTimeDay() {
        // Same pattern and result as getDay.
        return now("yyyy-MM-dd");
    }

    /** e.g. 2026-12-15 */
    public static String getDay() {
        return now("yyyy-MM-dd");
    }

    /** e.g. 20261215 */
    public static String getDay2() {
        return now("yyyyMMdd");
    }

    /** e.g. 12-15 */
    public static String getMonth() {
        return now("MM-dd");
    }

    /** e.g. 2026年12月 */
    public static String getMonth2() {
        return now("yyyy年MM月");
    }

    /** e.g. 12月15日 */
    public static String getMonth3() {
        return now("MM月dd日");
    }

    public static String getYear() {
        return now("yyyy");
    }

    public static String getMonthOnly() {
        return now("MM");
    }

    public static String getDayOnly() {
        return now("dd");
    }

    /** The weekday of a date given as yyyyMMdd, e.g. "星期二". */
    public static String stringGetWeek(String day) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        try {
            // Text that can't be parsed as yyyyMMdd gives an empty string instead of a weekday.
            c.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(day));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts with 星期日.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
