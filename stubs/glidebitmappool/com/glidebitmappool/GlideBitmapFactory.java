/*
 * Stand-in for GlideBitmapPool's GlideBitmapFactory (com.glidebitmappool), which Maven Central
 * does not serve: decodes a picture file (this stand-in keeps no bitmaps for reuse).
 */
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class GlideBitmapFactory {

    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }
}
