/*
 * Filters a file, or a folder's direct children, by the MIME type their extension maps to and
 * hands the matching paths to MediaScannerConnection in one call.
 */
package com.mideno.print.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知系统媒体库扫描文件，使 MediaStore 查询（LocalFileTool）能找到新收到的文档。
 */
public class MediaScanner {

    private Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Scans the file, or each file directly inside the folder, whose extension maps to mimeType.
     * A folder that is missing or unreadable scans nothing.
     */
    public void scanFile(File file, String mimeType) {
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            // The extension is the text after the last dot, lowercased: "Report.PDF" gives "pdf";
            // a name without a dot is taken whole.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (f.isFile() && mimeType.equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))) {
                paths.add(f.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        // The scanner takes one MIME type per path, so the same type is repeated for each path.
        String[] mimeTypes = new String[paths.size()];
        for (int i = 0; i < mimeTypes.length; i++) {
            mimeTypes[i] = mimeType;
        }
        // No callback is passed, so the caller is not told when scanning ends.
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), mimeTypes, null);
    }
}
