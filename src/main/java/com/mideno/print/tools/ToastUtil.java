/*
 * Shows short toasts through the application context and skips null or empty text; the
 * one-argument form uses MyApplication.context.
 */
package com.mideno.print.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mideno.print.views.MyApplication;

public class ToastUtil {

    public static void toast(String msg) {
        toast(MyApplication.context, msg);
    }

    public static void toast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String msg) {
        toast(context, msg);
    }
}
