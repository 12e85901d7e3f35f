/*
 * Holds one cut bitmap piece and its chosen flag. The bitmap is stored by reference, so recycling
 * it elsewhere also affects this piece.
 */
package com.mideno.print.model;

import android.graphics.Bitmap;

/**
 * 切割后的一块图片。
 */
public class ImagePiece {

    private Bitmap bitmap;
    private boolean select;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
