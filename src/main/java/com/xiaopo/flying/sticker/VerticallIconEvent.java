/*
 * Lets a sticker's handle icon stretch it vertically: each move forwards the event to
 * zoomStickerY, and the release notifies the operation listener, if any.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class VerticallIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Called on every move, so the stretch follows the finger step by step.
        stickerView.zoomStickerY(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener()
                    .onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
