package com.mideno.print.utils;

import com.mideno.print.views.base.Contants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app keeps its own files (under Contants' inner paths), and small file helpers. The
 * get...File methods create the folder and return a new file in it; the caller writes it.
 */
public class FileUtil {

    private static File inDir(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    /** A new picture file for anything passing through (prints, crops, shares). */
    public static File getOtherFile() {
        return inDir(Contants.PATH_OHTER, System.currentTimeMillis() + ".png");
    }

    /** A new picture file for a sticker. */
    public static File getStickerFile() {
        return inDir(Contants.PATH_STICKER, System.currentTimeMillis() + ".png");
    }

    /** The picture of the bill (table, card) saved at time. */
    public static File getBillFile(long time) {
        return inDir(Contants.PATH_BILL, time + ".png");
    }

    /** The preview picture of the label draft saved at time. */
    public static File getLabelDraftFile(long time) {
        return inDir(Contants.PATH_LABEL, time + ".png");
    }

    /** The path of the preview picture of the printed draft saved at time. */
    public static String getStickerDraftFile(long time) {
        return inDir(Contants.PATH_DRAFT, time + ".png").getPath();
    }

    /** A local copy of a shared document, named name + suffix (e.g. ".pdf"). */
    public static File getexcelFile(String name, String suffix) {
        return inDir(Contants.PATH_OHTER, name + suffix);
    }

    /** The file's name from a path, without folder and extension. */
    public static String getFileName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The size of a file, or of all a folder holds, in bytes. */
    public static long getFileSizeLong(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizeLong(child);
            }
        }
        return size;
    }

    /** The size as text, e.g. "12.5KB" or "3.02MB". */
    public static String getFileSizes(File file) {
        long size = getFileSizeLong(file);
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    /** When the file was last changed, e.g. "2026-12-15 19:40". */
    public static String getFileTime(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(new File(path).lastModified()));
    }
}
