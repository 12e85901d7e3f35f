/*
 * Holds shared string constants used as keys for the status bar colour and transparency settings.
 */
package com.mideno.print.framework;

public abstract class FrameworkConfig {
    public static final String PREFERENCE_STATUS_COLOR = "perference_status_color";
    // 状态栏透明度
    public static final String STATUS_ALPHA = "status_alpha";
    // 状态栏颜色
    public static final String STATUS_COLOR = "status_color";


}
