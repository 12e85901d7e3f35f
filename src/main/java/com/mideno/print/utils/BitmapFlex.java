/*
 * Prepares bitmaps for the print head: each public method rotates, scales or greys a bitmap and
 * returns a new one. Width-based scaling goes through scaleToWidth, which keeps the aspect ratio.
 * compressPic takes its target width from the device size and type held in MyApplication.
 */
package com.mideno.print.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.mideno.print.views.MyApplication;

/**
 * 打印前的图片缩放：按打印头宽度（点数）缩放、旋转、灰度化。
 */
public class BitmapFlex {

    /**
     * 按当前设备的打印宽度等比缩放。
     * 2寸：X1/X2/X1B/GE220 为 384 点，X3/X4/X3B/X5S/X7/GE221/GE240 为 576 点；3寸 864 点；4寸 1248 点。
     */
    public static Bitmap compressPic(Bitmap bitmap) {
        return scaleToWidth(bitmap, getPrintWidth());
    }

    /**
     * 标签机（打印头 96 点）横向标签：旋转 90 度后把宽度缩放到 96 点。
     */
    public static Bitmap compressPic96(Bitmap bitmap) {
        // Rotation comes before scaling, so the target of 96 applies to the rotated width: a
        // 300x100 picture becomes 100x300, then 96x288.
        return scaleToWidth(adjustPhotoRotation(bitmap, 90), 96);
    }

    /**
     * 标签机（打印头 144 点，NS-Q3）横向标签：旋转 90 度后把宽度缩放到 144 点。
     */
    public static Bitmap compressPic144(Bitmap bitmap) {
        return scaleToWidth(adjustPhotoRotation(bitmap, 90), 144);
    }

    /**
     * 纵向标签：不旋转，宽度缩放到 96 点。
     */
    public static Bitmap compressPic96Ver(Bitmap bitmap) {
        return scaleToWidth(bitmap, 96);
    }

    /**
     * 纵向标签：不旋转，宽度缩放到 144 点。
     */
    public static Bitmap compressPic144Ver(Bitmap bitmap) {
        return scaleToWidth(bitmap, 144);
    }

    /**
     * 旋转图片，degree 为顺时针角度。
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 转成灰度图，尺寸不变。
     */
    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 reduces each colour to its luminance; alpha is passed through unchanged.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    /**
     * 缩放到指定宽高。
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // X and Y scale independently, so the aspect ratio holds only if the caller's sizes keep
        // it.
        matrix.postScale(((float) newWidth) / bitmap.getWidth(), ((float) newHeight) / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // The height keeps the ratio, e.g. 1000x500 at width 384 gives 192. The floor of 1 stops a
        // very wide, short picture from rounding to a height of zero, which createScaledBitmap
        // rejects.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static int getPrintWidth() {
        // Device size is checked before the model: size "2" gives 864 and "3" gives 1248 whatever
        // the type. Other sizes fall through to the model list, and unlisted models get 384.
        if ("2".equals(MyApplication.device_size)) {
            return 864;
        } else if ("3".equals(MyApplication.device_size)) {
            return 1248;
        }
        String type = MyApplication.device_type;
        if ("X3".equals(type) || "X4".equals(type) || "X3B".equals(type) || "X5S".equals(type)
                || "X7".equals(type) || "GE221".equals(type) || "GE240".equals(type)) {
            return 576;
        }
        return 384;
    }
}
