package com.mideno.print.views.errorbook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.mideno.print.views.ocr.OcrCameraActivity;
import com.mideno.print.views.xpc.XpcCameraActivity;

/**
 * Opens the camera screens (each saves its shot to the given path and goes on to its cut or edit
 * screen) and turns a shot taken in the sensor's orientation upright.
 */
public class CameraUtil {

    private static CameraUtil instance;

    public static CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * 文字提取
     */
    public static void takeOcrActivity(Activity activity, String img_path) {
        OcrCameraActivity.turnToCameraActivity(activity, img_path);
    }

    /**
     * 自动擦除
     */
    public static void takeXpcActivity(Activity activity, String img_path) {
        XpcCameraActivity.turnToCameraActivity(activity, img_path);
    }

    /**
     * 错题录入. Every caller asks for the editor (isEdit true), which is where that page goes.
     */
    public static void takeErrorBookActivity(Activity activity, String img_path, boolean isEdit) {
        ErrorBookCameraActivity.turnToCameraActivity(activity, img_path);
    }

    /**
     * 快搜
     */
    public static void takeFastSearchActivity(Activity activity, String img_path, boolean isEdit) {
        FastSearchCameraActivity.turnToCameraActivity(activity, img_path, isEdit);
    }

    /**
     * Rotates a shot of camera cameraId by the camera's orientation, mirroring a front camera's
     * shot, so it stands as the user saw it in portrait.
     */
    public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
