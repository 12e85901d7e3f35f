package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Dragging this icon stretches the current sticker along its X axis; a text sticker gets a wider
 * or narrower box instead, so its lines wrap again. Release reports the zoom as finished.
 */
public class HorizontalIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomStickerX(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener()
                    .onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
