/*
 * Stand-in for Doodle's DoodleOnTouchGestureListener (cn.hzw.doodle, not served by Maven
 * Central): one finger draws a stroke on its DoodleView, from touch down to touch up. The
 * selection listener is unused: this stand-in has no selectable items (the app passes null).
 */
package cn.hzw.doodle;

import android.view.MotionEvent;

public class DoodleOnTouchGestureListener {

    private final DoodleView doodleView;

    public DoodleOnTouchGestureListener(DoodleView doodleView, Object selectionListener) {
        this.doodleView = doodleView;
    }

    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doodleView.startStroke(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                doodleView.extendStroke(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doodleView.endStroke();
                return true;
            default:
                return false;
        }
    }
}
