package com.mideno.print.tools;

import com.mideno.print.utils.FileUtil;

import java.io.File;

/**
 * Sizes of files and folders in a chosen unit.
 */
public class FileSizeUtil {
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * The size of the file, or of all the folder holds, at path, in the unit sizeType (1 B, 2 KB,
     * 3 MB, 4 GB); 0 when nothing is there.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        File file = new File(path);
        long size = file.exists() ? FileUtil.getFileSizeLong(file) : 0;
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }
}
