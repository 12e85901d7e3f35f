package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A photo in one area of the puzzle. It fills the area (centre-crop) and can be moved and zoomed
 * inside it; drawing is clipped to the area.
 */
public class PuzzlePiece {

    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF area = new RectF();

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Places the photo in area (view pixels), scaled to cover it and centred. */
    void fill(RectF area) {
        this.area.set(area);
        float scale = Math.max(area.width() / bitmap.getWidth(), area.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(area.centerX() - bitmap.getWidth() * scale / 2f,
                area.centerY() - bitmap.getHeight() * scale / 2f);
    }

    RectF getArea() {
        return area;
    }

    Matrix getMatrix() {
        return matrix;
    }

    /** The photo's rectangle on the view. */
    RectF getMappedBound() {
        RectF bound = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    /** The move that brings the photo back over its whole area, zooming up when too small. */
    Matrix coverMatrix() {
        Matrix target = new Matrix(matrix);
        RectF bound = getMappedBound();
        if (bound.width() < area.width() || bound.height() < area.height()) {
            float scale = Math.max(area.width() / bound.width(), area.height() / bound.height());
            target.postScale(scale, scale, bound.centerX(), bound.centerY());
            bound = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            target.mapRect(bound);
        }
        float dx = 0;
        float dy = 0;
        if (bound.left > area.left) {
            dx = area.left - bound.left;
        } else if (bound.right < area.right) {
            dx = area.right - bound.right;
        }
        if (bound.top > area.top) {
            dy = area.top - bound.top;
        } else if (bound.bottom < area.bottom) {
            dy = area.bottom - bound.bottom;
        }
        target.postTranslate(dx, dy);
        return target;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(area);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
