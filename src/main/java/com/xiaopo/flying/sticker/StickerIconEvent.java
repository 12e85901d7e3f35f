package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What dragging a BitmapStickerIcon does to the current sticker of the StickerView.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
