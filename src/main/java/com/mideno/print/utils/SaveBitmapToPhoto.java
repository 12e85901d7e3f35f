/*
 * Writes a bitmap as a full-quality JPEG into the public Pictures/mideno folder, then broadcasts a
 * media-scan request for that file. Any failure before the broadcast returns false and skips it.
 */
package com.mideno.print.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到手机相册: the bitmap goes to Pictures/mideno as a JPEG and the media scanner is told,
 * so it shows in the gallery. Returns whether the file was written.
 */
public class SaveBitmapToPhoto {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The default name is the current time in ms plus ".jpg"; if a file with the given
        // fileName exists, it is overwritten.
        return saveImageToGallery(context, bitmap, System.currentTimeMillis() + ".jpg");
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mideno");
        // Fails when the folder neither exists nor can be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The flush comes before the check of saved, and the finally closes the stream on
            // every path, including the early returns.
            fos.flush();
            if (!saved) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
