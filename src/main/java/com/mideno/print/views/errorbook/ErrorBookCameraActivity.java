package com.mideno.print.views.errorbook;

import android.app.Activity;

import com.mideno.print.R;

/**
 * 错题录入的拍照页: the shot or picked picture goes to ErrorPicEditActivity to be cut and edited.
 */
public class ErrorBookCameraActivity extends BaseCameraActivity {

    public static void turnToCameraActivity(Activity activity, String img_path) {
        activity.startActivity(cameraIntent(activity, ErrorBookCameraActivity.class, img_path));
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    @Override
    protected void onShot(String time, String img_path) {
        ErrorPicEditActivity.turnToShowPicActivity(this, 0, 0, img_path, time);
    }
}
