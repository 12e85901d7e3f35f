/*
 * Moves the first child with translationY when the finger pulls past the top or the bottom.
 * onTouchEvent keeps the last finger y from DOWN through MOVE, and the dragging flag decides
 * whether a move goes to the pull or to ordinary scrolling. UP or CANCEL animates the child back.
 */
package com.mideno.print.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the finger past the top or the bottom (by half the pull) and
 * springs back when the finger is lifted.
 */
public class BounceScrollView extends ScrollView {

    private float lastY;
    private boolean dragging;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no child, touches are handled as in a plain ScrollView.
        View inner = getChildCount() > 0 ? getChildAt(0) : null;
        if (inner == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                boolean atTop = getScrollY() == 0;
                // The bottom is reached when scrollY equals the content height minus the view
                // height: content 1500 and view 1000 give 500.
                boolean atBottom = getScrollY() >= inner.getMeasuredHeight() - getHeight();
                if (dragging || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Half the finger movement: pulling down 40 px moves the content 20 px.
                    float offset = inner.getTranslationY() + dy / 2;
                    // Crossing back over the rest position ends the pull and hands over to scrolling.
                    if (dragging && (offset == 0 || (offset > 0) != (inner.getTranslationY() > 0))) {
                        inner.setTranslationY(0);
                        dragging = false;
                        break;
                    }
                    dragging = true;
                    inner.setTranslationY(offset);
                    // Returning true keeps ScrollView from scrolling while the pull is under way.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The content springs back to rest over 200 ms.
                    inner.animate().translationY(0).setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
