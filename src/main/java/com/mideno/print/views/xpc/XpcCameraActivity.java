package com.mideno.print.views.xpc;

import android.app.Activity;

import com.mideno.print.R;
import com.mideno.print.views.errorbook.BaseCameraActivity;

/**
 * 自动擦除的拍照页: the shot or picked picture goes to XpcPicCutActivity to be cut and erased.
 */
public class XpcCameraActivity extends BaseCameraActivity {

    public static void turnToCameraActivity(Activity activity, String img_path) {
        activity.startActivity(cameraIntent(activity, XpcCameraActivity.class, img_path));
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    @Override
    protected void onShot(String time, String img_path) {
        XpcPicCutActivity.turnToShowPicActivity(this, 0, 0, img_path, time);
    }
}
