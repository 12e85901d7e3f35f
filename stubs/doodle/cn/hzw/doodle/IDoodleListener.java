/*
 * Stand-in for Doodle's IDoodleListener (cn.hzw.doodle, not served by Maven Central): told when
 * the doodle is ready for settings and when save() has drawn the strokes into a new bitmap.
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
