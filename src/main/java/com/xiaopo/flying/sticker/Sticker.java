package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * One element on a StickerView. Its content is getWidth() x getHeight() at the origin; the matrix
 * places it on the view (move, zoom, rotate). type tells what the element is (ELE_*).
 */
public abstract class Sticker {

    public static final int ELE_IMG = 0;
    public static final int ELE_TEXT = 1;
    public static final int ELE_TIME_TEXT = 2;
    public static final int ELE_TIME = 3;
    public static final int ELE_LOGO = 4;
    public static final int ELE_QRCODE = 5;
    public static final int ELE_BARCODE = 6;
    public static final int ELE_BK = 7;
    public static final int ELE_RAGTANGLE = 8;
    public static final int ELE_OVAL_RAGTANGLE = 9;
    public static final int ELE_OVAL = 10;
    public static final int ELE_CIRCLE = 11;
    public static final int ELE_LINE = 12;
    public static final int ELE_DASHED_LINE = 13;

    /** Where StickerView.addSticker(sticker, position) puts a new sticker; flags may be combined. */
    public static final int CENTER = 1;
    public static final int TOP = 1 << 1;
    public static final int BOTTOM = 1 << 2;
    public static final int LEFT = 1 << 3;
    public static final int RIGHT = 1 << 4;

    public int type;
    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final float[] boundPoints = new float[8];
    private final float[] mappedPoints = new float[8];
    private final RectF trappedRect = new RectF();
    private boolean is_lock;
    private boolean orientataion_hor;
    private String path;

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    public abstract Drawable getDrawable();

    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    /** The four corners of the content, unmapped: left-top, right-top, left-bottom, right-bottom. */
    public void getBoundPoints(@NonNull float[] points) {
        points[0] = 0f;
        points[1] = 0f;
        points[2] = getWidth();
        points[3] = 0f;
        points[4] = 0f;
        points[5] = getHeight();
        points[6] = getWidth();
        points[7] = getHeight();
    }

    /** The corners as the view shows them. */
    public float[] getMappedBoundPoints() {
        getBoundPoints(boundPoints);
        getMappedPoints(mappedPoints, boundPoints);
        return mappedPoints;
    }

    public void getMappedPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    /** The smallest upright rectangle around the sticker on the view. */
    @NonNull
    public RectF getMappedBound() {
        trappedRect.set(0, 0, getWidth(), getHeight());
        RectF dst = new RectF();
        matrix.mapRect(dst, trappedRect);
        return dst;
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        float[] src = {getWidth() / 2f, getHeight() / 2f};
        float[] dst = new float[2];
        matrix.mapPoints(dst, src);
        return new PointF(dst[0], dst[1]);
    }

    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Rotation in degrees, -180 to 180. */
    public float getCurrentAngle() {
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X])) * -1f;
    }

    /** Whether the view point (x, y) lies on the sticker (rotation taken into account). */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** X of the left-top corner on the view. */
    public int getLeftLocationX() {
        return (int) getMappedBoundPoints()[0];
    }

    /** Y of the left-top corner on the view. */
    public int getLeftLocationY() {
        return (int) getMappedBoundPoints()[1];
    }

    public boolean is_lock() {
        return is_lock;
    }

    public void setIs_lock(boolean is_lock) {
        this.is_lock = is_lock;
    }

    public boolean isOrientataion_hor() {
        return orientataion_hor;
    }

    public void setOrientataion_hor(boolean orientataion_hor) {
        this.orientataion_hor = orientataion_hor;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Frees what the sticker holds once it leaves the view; the placement is dropped. */
    public void release() {
        matrix.reset();
    }
}
