/*
 * Stand-in for GlideBitmapPool (com.glidebitmappool), which Maven Central does not serve. The
 * stand-in's factory keeps no bitmaps for reuse, so there is no pooled memory to clear.
 */
package com.glidebitmappool;

public class GlideBitmapPool {

    /** Frees the pooled bitmaps; the stand-in pools none. */
    public static void clearMemory() {
    }
}
