/*
 * Turns touches on a camera preview into camera calls. touchFocusAndZoom sends a one-finger lift
 * to focusOnTouch and two-finger moves to zoom. The last finger spacing and the focus marker on
 * screen are kept between calls.
 */
package com.mideno.print.views.errorbook;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches on a camera preview: a tap focuses on the spot (a square marks it in the frame layout
 * until focus ends), two fingers pinch to zoom.
 */
public class CameraEventUtil {
    /**
     * Side in pixels of the focus marker; it is also converted to sensor units for the size of the
     * focus area.
     */
    private static final int FOCUS_SIZE = 120;

    /**
     * Finger spacing at the previous two-finger event; the next event is compared with it to
     * choose the zoom direction.
     */
    private float oldDist = 1f;
    private View focusView;

    /**
     * Returns false when no camera is open, so the touch is not taken.
     */
    public boolean touchFocusAndZoom(MotionEvent event, Camera camera, int viewWidth, int viewHeight, FrameLayout framelayout) {
        if (camera == null) {
            return false;
        }
        if (event.getPointerCount() == 1) {
            // A single finger acts only when it lifts, so a one-finger drag focuses where it ends.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusOnTouch(event.getX(), event.getY(), camera, viewWidth, viewHeight, framelayout);
            }
        } else {
            // The masked action is needed here because ACTION_POINTER_DOWN carries the pointer
            // index in its upper bits.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = fingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newDist = fingerSpacing(event);
                    // Each move steps zoom by one level, however large the change; an unchanged
                    // spacing leaves zoom alone.
                    if (newDist > oldDist) {
                        zoom(camera, true);
                    } else if (newDist < oldDist) {
                        zoom(camera, false);
                    }
                    oldDist = newDist;
                    break;
            }
        }
        return true;
    }

    /**
     * Distance between the first two pointers only; fingers at (0,0) and (300,400) give 500.
     */
    private float fingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void zoom(Camera camera, boolean in) {
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom() + (in ? 1 : -1);
        // Steps below 0 or above the camera's maximum are ignored, so pinching further at full
        // zoom does nothing.
        if (zoom >= 0 && zoom <= parameters.getMaxZoom()) {
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    /**
     * The preview is shown turned 90° (portrait), so the view's y runs along the sensor's x and the
     * view's x against the sensor's y. Focus areas use -1000..1000 on both sensor axes.
     */
    private void focusOnTouch(float x, float y, Camera camera, int viewWidth, int viewHeight, final FrameLayout framelayout) {
        // With a 1080x1920 view, a tap at (540,480) gives sensorX -500 and sensorY 0.
        int sensorX = (int) (y / viewHeight * 2000 - 1000);
        int sensorY = (int) ((viewWidth - x) / viewWidth * 2000 - 1000);
        // Half the marker's side in sensor units: 120*2000/1080/2 is 111 in integer steps for a
        // 1080-wide view. The max with 1 keeps a zero width from dividing by zero.
        int half = FOCUS_SIZE * 2000 / Math.max(viewWidth, 1) / 2;
        // Clamping each edge keeps the area inside the sensor range, so near a border the area
        // shrinks instead of shifting; the tap above gives (-611,-111,-389,111).
        Rect area = new Rect(clamp(sensorX - half), clamp(sensorY - half), clamp(sensorX + half), clamp(sensorY + half));

        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(area, 1000));
            parameters.setFocusAreas(areas);
        }
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // Any focus still running is cancelled before the new area is applied and a fresh focus
        // starts below.
        camera.cancelAutoFocus();
        camera.setParameters(parameters);

        if (focusView != null) {
            framelayout.removeView(focusView);
        }
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(3, Color.WHITE);
        focusView = new View(framelayout.getContext());
        focusView.setBackground(frame);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FOCUS_SIZE, FOCUS_SIZE);
        // The margins centre the marker on the touch point, e.g. (480,420) for a tap at (540,480);
        // near the border it can reach past the layout.
        params.leftMargin = (int) x - FOCUS_SIZE / 2;
        params.topMargin = (int) y - FOCUS_SIZE / 2;
        framelayout.addView(focusView, params);

        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // The marker is removed when focus ends, whether or not focus succeeded.
                if (focusView != null) {
                    framelayout.removeView(focusView);
                    focusView = null;
                }
            }
        });
    }

    private int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}
