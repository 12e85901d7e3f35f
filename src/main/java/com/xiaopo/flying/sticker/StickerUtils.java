package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures to files: a PNG for what the app renders (stickers, labels, prints), a JPEG for
 * material photos taken from the browser.
 */
public class StickerUtils {

    private static final String TAG = "StickerUtils";

    /** Writes bitmap to file as PNG (the folder is made when missing) and returns file. */
    public static File saveImageToGallery(File file, Bitmap bitmap) {
        write(file, bitmap, Bitmap.CompressFormat.PNG, 100);
        return file;
    }

    /** Writes bitmap as PNG to the file at path and returns that file. */
    public static File saveImageToGallery(String path, Bitmap bitmap) {
        return saveImageToGallery(new File(path), bitmap);
    }

    /** Writes a material photo to file as JPEG and returns file. */
    public static File saveMeterialToGallery(File file, Bitmap bitmap) {
        write(file, bitmap, Bitmap.CompressFormat.JPEG, 100);
        return file;
    }

    private static void write(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            Log.e(TAG, "no bitmap for " + file);
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "save failed: " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "close failed: " + file, e);
                }
            }
        }
    }
}
