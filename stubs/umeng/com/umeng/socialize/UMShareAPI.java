/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which Maven Central does not
 * serve. There is no QQ or WeChat here: getPlatformInfo answers on the main thread with onStart
 * then onComplete and a fixed profile of that platform (uid, name, gender, iconurl);
 * deleteOauth answers onComplete with an empty map. Since no other screen is opened for the
 * sign-in, no activity result is waited for.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = new HashMap<>();
        profile.put("uid", platform == SHARE_MEDIA.QQ ? "qq-standin-0001" : "wx-standin-0001");
        profile.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        profile.put("gender", "男");
        profile.put("iconurl", "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /** The stand-in answers at once and opens no other screen, so no result is pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
