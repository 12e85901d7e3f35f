package com.mideno.print.views;

import android.app.Application;

import com.alibaba.sdk.android.oss.OSS;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.UserBean;

import org.opencv.android.OpenCVLoader;

/**
 * The app's process-wide state: the signed-in user, the OSS upload client with its credentials,
 * and the printer that is connected now (its line, name, address and what it reported).
 */
public class MyApplication extends Application {
    public static Application context;
    public static UserBean mUser;
    public static StsBO mSts;
    public static OSS oss;

    public static boolean isConnected = false;
    public static boolean isPrinting = false;
    public static boolean isHandLink = false;

    public static String device_type = "";
    public static String device_name = "";
    public static String blue_name = "";
    public static String device_address = "";
    public static String update_address = "";
    public static String device_version = "";
    public static String device_sn = "";
    public static String device_size = "";
    public static String device_close_time = "";
    public static String device_ele = "";
    public static String device_mode = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        OpenCVLoader.initLocal();
    }
}
