package com.mideno.print.views.errorbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.mideno.print.views.base.Contants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures as JPEG files: a camera frame where the camera screens keep it, and a smaller
 * copy of a chosen picture before it is uploaded.
 */
public class BitmapUtils {

    /** Longest side an uploaded picture keeps (halved while larger). */
    private static final int UPLOAD_MAX_SIDE = 1280;
    /** Size an uploaded picture is brought under by lowering the JPEG quality, down to 30. */
    private static final int UPLOAD_MAX_BYTES = 300 * 1024;

    /**
     * 压缩上传的图片: decodes the picture at path at most UPLOAD_MAX_SIDE on its longer side and
     * writes it as a JPEG of at most UPLOAD_MAX_BYTES (where quality 30 allows) into the app's
     * other-files folder. Returns the new file's path, or "" when the picture can't be read or
     * written.
     */
    public static String compressImageUpload(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > UPLOAD_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > UPLOAD_MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File folder = new File(Contants.PATH_OHTER);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out.toByteArray());
        } catch (IOException e) {
            Log.e("compressImageUpload", String.valueOf(e.getMessage()));
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the taken picture as a JPEG of the given quality (0-100) at path, making its folder
     * first.
     */
    public static void saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (IOException e) {
            Log.e("saveJPGE_After", String.valueOf(e.getMessage()));
        }
    }
}
