/*
 * Decides where puzzle images are saved and writes a rendered puzzle view to a JPEG file.
 * getNewFile names a file after the current local time. It puts the file under the folder built by
 * getFolderName when external storage is mounted, and under the app's internal files directory
 * otherwise. createBitmap draws the view into a new ARGB_8888 bitmap, and both save methods encode
 * that bitmap into the given file and report through a Callback. Both save methods recycle the
 * bitmap in finally, so a bitmap from createBitmap is not usable after either returns.
 */
package com.mideno.print.views.picprint.puzzle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    private final static String TAG = "FileUtils";

    /**
     * Builds "<storage root>/<elapsedRealtime>.jpg/<folderDir>", where the ".jpg" segment is a
     * directory and not a file. Before API 30 the root is the external storage directory; from API 30 on it
     * is the public DCIM directory. Returns "" when the directory is missing and cannot be
     * created.
     */
    public static String getFolderName(String folderDir) {
        String path = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // elapsedRealtime counts milliseconds since boot, so a reading of 123456 gives the
            // segment "123456.jpg"; calls in different milliseconds therefore get different
            // directories.
            String time = SystemClock.elapsedRealtime() + ".jpg";
            path = sdCardDir + File.separator + time;
        } else {
            String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            String time = SystemClock.elapsedRealtime() + ".jpg";
            path = sdCardDir + File.separator + time;
        }
        // File(parent, child) appends folderDir under the timestamp segment, and mkdirs below
        // creates both levels when neither exists.
        File file = new File(path, folderDir);
        // If the directory neither exists nor can be created, the result is "", and getNewFile
        // turns that into a null file.
        return (file.exists() || file.mkdirs()) ? file.getAbsolutePath() : "";
    }


    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount sends getNewFile to internal storage.
     */
    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Only builds the path and does not create the file. It returns null only when external
     * storage is mounted but the folder cannot be made; the internal-storage branch always yields
     * a file.
     */
    public static File getNewFile(Context context, String folderName) {
        // Second precision in the device time zone, so two calls in the same second that reach the
        // same folder get the same name.
        String fileName =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String fileDir;
        if (isSDAvailable()) {
            String folder = getFolderName(folderName);
            fileDir = TextUtils.isEmpty(folder) ? "" : folder + File.separator + fileName + ".jpg";
        } else {
            fileDir = context.getFilesDir().getPath() + File.separator + fileName + ".jpg";
        }

        return TextUtils.isEmpty(fileDir) ? null : new File(fileDir);
    }

    public static Bitmap createBitmap(PuzzleView puzzleView) {
        puzzleView.clearHandling();
        puzzleView.invalidate();
        // Sized from the view's current width and height, so the view must already be laid out; a
        // zero width or height makes Bitmap.createBitmap throw.
        Bitmap bitmap =
                Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // draw paints the view synchronously onto the canvas, so the returned bitmap holds what
        // the view shows at this moment.
        puzzleView.draw(canvas);

        return bitmap;
    }

    /**
     * Writes the rendered puzzle as a JPEG (quality 0-100), then registers it with MediaStore and
     * the media scanner. onFailed fires when the file cannot be opened for writing or encoding fails. If the
     * file is missing after compress, neither callback fires. The callback may be null.
     */
    public static void savePuzzle(PuzzleView puzzleView, File file, int quality,
                                  final Callback callback) {
        // Declared outside the try so that finally can recycle and close them on every exit path.
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            bitmap = createBitmap(puzzleView);

            // Creates or truncates the file. A FileNotFoundException here skips to the outer catch
            // and leads to onFailed.
            fos = new FileOutputStream(file);
            // A failed compress is reported through onFailed.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                if (null != callback) {
                    callback.onFailed();
                }
                return;
            }

            if (!file.exists()) {
                Log.e("FileUtils", "notifySystemGallery: the file do not exist.");
                return;
            }
            try {
                // Adds the written image to MediaStore. A FileNotFoundException from this call is
                // only logged, and onSuccess still fires below.
                MediaStore.Images.Media.insertImage(puzzleView.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Asks the media scanner to index the file path itself, apart from the MediaStore
            // entry added above.
            puzzleView.getContext()
                    .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            if (null != callback) {
                callback.onSuccess();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailed();
            }
        } finally {
            // Runs after the early returns as well, so the bitmap is released whether the save
            // succeeded or failed.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Same as savePuzzle, but without registering the image in the system gallery
    public static void savePuzzleNoSave(PuzzleView puzzleView, File file, int quality,
                                  final Callback callback) {
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        try {
            bitmap = createBitmap(puzzleView);
            fos = new FileOutputStream(file);
            // onSuccess depends only on the file existing afterwards; onFailed comes only from the
            // FileNotFoundException when the stream is opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);

            if (!file.exists()) {
                Log.e("FileUtils", "notifySystemGallery: the file do not exist.");
                return;
            }
            if (null != callback) {
                callback.onSuccess();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailed();
            }
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
