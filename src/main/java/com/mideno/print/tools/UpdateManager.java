package com.mideno.print.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mideno.print.model.UpdateBean;

/**
 * Compares the server's newest app version (android.version_name, "a.b.c") with the installed
 * versionName, part by part as numbers.
 */
public class UpdateManager {
    private static UpdateManager sInstance;
    private Context mContext;
    private UpdateBean mUpdateBean;

    private UpdateManager() {
    }

    /**
     * The one manager, holding the context and answer of the latest call.
     */
    public static UpdateManager getInstance(Context context, UpdateBean updateBean) {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        sInstance.mContext = context.getApplicationContext();
        sInstance.mUpdateBean = updateBean;
        return sInstance;
    }

    /**
     * True when the server version is higher than the installed one: "2.10.0" is higher than
     * "2.9.5". An unknown installed version counts as 0.
     */
    public boolean hasNewVersion() {
        if (mUpdateBean == null || mUpdateBean.getAndroid() == null) {
            return false;
        }
        int[] server = parts(mUpdateBean.getAndroid().getVersion_name());
        int[] current = parts(getCurrentVersion());
        for (int i = 0; i < Math.max(server.length, current.length); i++) {
            int s = i < server.length ? server[i] : 0;
            int c = i < current.length ? current[i] : 0;
            if (s != c) {
                return s > c;
            }
        }
        return false;
    }

    private String getCurrentVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static int[] parts(String version) {
        if (version == null) {
            return new int[0];
        }
        String[] items = version.replace("V", "").replace("v", "").trim().split("\\.");
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                result[i] = Integer.parseInt(items[i].trim());
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }
}
