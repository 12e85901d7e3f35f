package com.mideno.print.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mideno.print.views.MyApplication;
import com.mideno.print.views.login.LoginDialog;

/**
 * The login gate of the screens and the user type sent with analytics events.
 */
public class LoginUtils {

    /**
     * True when no user with a session is held. The login chooser (LoginDialog) is then opened,
     * and the caller stops what it was doing.
     */
    public static boolean isNoLogin(Context context) {
        if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            return false;
        }
        Intent intent = new Intent(context, LoginDialog.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * The user's kind for analytics: 0 without a login, 2 for an expert user (达人), 1 otherwise.
     */
    public static int getUserType(Context context) {
        if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            return 0;
        }
        if ("1".equals(MyApplication.mUser.getIs_daren())) {
            return 2;
        }
        return 1;
    }
}
