/*
 * Wraps an Android Drawable as a sticker that paints itself through the inherited transform matrix
 * into the rectangle realBounds. Constructors either build a shape from a type id with
 * PolygonDrawUtil, decode an image from a file path, or take a ready drawable. They then set
 * realBounds from getWidth/getHeight and often scale the matrix to a target width or to half a
 * target height. getWidth and getHeight prefer the stored originalWidth/originalHeight over the
 * drawable's intrinsic size, so those two fields govern both later bounds and what callers read
 * back.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mideno.print.model.DraftSticker;
import com.mideno.print.utils.PolygonDrawUtil;
import com.glidebitmappool.GlideBitmapFactory;

import java.util.Arrays;

public class DrawableSticker extends Sticker {
    private Drawable drawable;
    private Rect realBounds;
    /**
     * Corner radius; only the rounded-rectangle shape and setRadius use it.
     */
    private int radius;
    private int paintWidth;
    private boolean is_fill;
    private final Paint borderPaint = new Paint();
    private final float[] bounds = new float[8];
    private final float[] bitmapPoints = new float[8];
    private String code_location;
    private String code_type;
    private String code;
    /**
     * -1 means "not recorded", and getWidth/getHeight then fall back to the drawable's intrinsic
     * size.
     */
    private int originalWidth = -1;
    private int originalHeight = -1;
    /**
     * Only stored and returned here; nothing in this class reads it for drawing.
     */
    private double scale = -1;
    private boolean isVertical = false;

    /**
     * The type id picks one of six fixed-size shapes, and both line types are 180 by 1. ELE_LINE
     * is always filled, while the dashed line follows is_fill. Any other type leaves drawable
     * null, so getWidth returns -1 and realBounds becomes (0, 0, -1, -1). paintWidth is only
     * stored here.
     */
    public DrawableSticker(int type, boolean is_fill, int paintWidth, int radius) {
        this.radius = radius;
        this.is_fill = is_fill;
        this.type = type;
        this.paintWidth = paintWidth;
        if (type == ELE_RAGTANGLE) {
            drawable = PolygonDrawUtil.drawRagtangle(40, 40, is_fill);
        } else if (type == ELE_OVAL_RAGTANGLE) {
            drawable = PolygonDrawUtil.drawRagtangle(40, 40, radius, is_fill);
        } else if (type == ELE_OVAL) {
            drawable = PolygonDrawUtil.drawOval(60, 30, is_fill);
        } else if (type == ELE_CIRCLE) {
            drawable = PolygonDrawUtil.drawCircle(40, is_fill);
        } else if (type == ELE_LINE) {
            drawable = PolygonDrawUtil.drawRagtangle(180, 1, 0, true);
        } else if (type == ELE_DASHED_LINE) {
            drawable = PolygonDrawUtil.drawRagtangle(180, 1, 0, is_fill);
        }
        // originalWidth is still -1 at this point, so the bounds come from the intrinsic size of
        // the shape just built.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public int getPaintWidth() {
        return paintWidth;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Precondition: the drawable must be a GradientDrawable, such as the shapes built by the
        // type constructor, or the cast throws ClassCastException.
        GradientDrawable gd = ((GradientDrawable) this.drawable);
        gd.setCornerRadius(radius);
        this.drawable = gd;
    }

    /**
     * Changes only the type id; the drawable already built is kept.
     */
    public void setTyep(int type) {
        this.type = type;
    }

    /**
     * A null drawable leaves both drawable and realBounds null, so draw paints nothing and
     * getWidth returns -1.
     */
    public DrawableSticker(Drawable drawable) {
        if (drawable != null) {
            this.drawable = drawable;
            realBounds = new Rect(0, 0, getWidth(), getHeight());
        }
    }

    public DrawableSticker(Drawable drawable, float width) {
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        // Example: intrinsic width 200 and target width 100 give 0.5. Matrix.setScale replaces
        // whatever the matrix held, so any earlier translation or rotation is dropped.
        final float scaleFactor = width / getWidth();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(Drawable drawable, float width, int type) {
        this.type = type;
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        final float scaleFactor = width / getWidth();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    /**
     * Restores a saved sticker's drawn size without touching its matrix. If mSticker has a stored
     * width other than -1 or 0, that width and height become the recorded original size. If isBack
     * is set, each value is divided by w_n and the int result is multiplied by w_n again. Example:
     * 301 with w_n 2 gives 150, then 300. With no stored size, an intrinsic width of 100 and w_n 2
     * give 200. mSticker must be non-null whenever drawable is.
     */
    public DrawableSticker(Drawable drawable, DraftSticker mSticker, double w_n, boolean isBack) {
        if (drawable != null) {
            this.drawable = drawable;
            int width = getWidth();
            int height = getHeight();
            // take the stored original size, divided by w_n when isBack is set
            if (mSticker.getOriginalWidth() != -1 && mSticker.getOriginalWidth() != 0) {
                originalWidth = mSticker.getOriginalWidth();
                originalHeight = mSticker.getOriginalHeight();
                width = originalWidth;
                height = originalHeight;
                if (isBack) {
                    width = (int) (mSticker.getOriginalWidth() / w_n);
                    height = (int) (mSticker.getOriginalHeight() / w_n);
                }
            }
            // Runs after the stored-size branch, so a stored size ends up back at roughly its
            // original value, while an intrinsic size is enlarged by w_n.
            if (isBack) {
                width = (int) (width * w_n);
                height = (int) (height * w_n);
            }
            realBounds = new Rect(0, 0, width, height);
        }
    }

    public DrawableSticker(String path, float width) {
        this(path);
        final float scaleFactor = width / getWidth();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(int height, Drawable drawable) {
        this(drawable);
        // Targets half the given height. Example: height 400 and intrinsic height 100 give (400 /
        // 2) / 100 = 2.0.
        final float scaleFactor = height / 2f / getHeight();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(String path) {
        // Drawable.createFromPath returns null when the file can't be decoded, which lands in the
        // null branch of the Drawable constructor.
        this(Drawable.createFromPath(path));
        setPath(path);
    }

    public DrawableSticker(String path, DraftSticker mSticker, double w_n, boolean isBack) {
        // Decodes through GlideBitmapFactory into a BitmapDrawable and leaves sizing to the
        // DraftSticker constructor.
        this(new BitmapDrawable(GlideBitmapFactory.decodeFile(path)), mSticker, w_n, isBack);
        setPath(path);
    }

    public DrawableSticker(String path, float width, int type) {
        this(path);
        this.type = type;
        final float scaleFactor = width / getWidth();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(int height, String path, int type) {
        this(path);
        this.type = type;
        final float scaleFactor = height / 2f / getHeight();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(int height, Drawable drawable, int type) {
        this(height, drawable, type, false);
    }


    public DrawableSticker(int height, Drawable drawable, int type, boolean isFixedHeight) {
        this(height, drawable, type, isFixedHeight, false);
    }

    /**
     * The size is recorded when isFixedHeight is set, or for image, logo, QR code, barcode and
     * line types. A recorded size freezes getWidth/getHeight even if setDrawable later swaps in a
     * drawable of another size. The scale factor is the same either way, because the recorded size
     * equals the intrinsic size that getHeight would return anyway.
     */
    public DrawableSticker(int height, Drawable drawable, int type, boolean isFixedHeight,
                           boolean isVertical) {
        this(drawable);
        this.type = type;
        this.isVertical = isVertical;
        if (!isFixedHeight) {
            if (type == ELE_IMG || type == ELE_LOGO || type == ELE_QRCODE || type == ELE_BARCODE || type == ELE_LINE) {
                originalWidth = drawable.getIntrinsicWidth();
                originalHeight = drawable.getIntrinsicHeight();
            }
        }
        final float scaleFactor = height / 2f / getHeight();
        if (isFixedHeight) {
            originalWidth = drawable.getIntrinsicWidth();
            originalHeight = drawable.getIntrinsicHeight();
        }
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(int height, Drawable drawable, int type, int paintWidth) {
        this(drawable);
        this.type = type;
        this.paintWidth = paintWidth;
        final float scaleFactor = height / 2f / getHeight();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }

    public DrawableSticker(int height, Drawable drawable, int type, int paintWidth, int radius) {
        this(drawable);
        this.type = type;
        this.radius = radius;
        this.paintWidth = paintWidth;
        final float scaleFactor = height / 2f / getHeight();
        Matrix m = getMatrix();
        m.setScale(scaleFactor, scaleFactor);
        setMatrix(m);
    }


    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        // realBounds is not recomputed, so the new drawable is drawn into the old rectangle.
        this.drawable = drawable;
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            canvas.save();
            // Concatenating the sticker matrix lets the drawable be drawn in its own local
            // coordinates, from 0,0 to realBounds.
            canvas.concat(getMatrix());
            if (drawable != null) {
                drawable.setBounds(realBounds);
                drawable.draw(canvas);
            }

            // Fills bitmapPoints with the four corners mapped through the matrix, as x,y pairs.
            getStickerPoints(this, bitmapPoints);
            float x1 = bitmapPoints[0];
            float y1 = bitmapPoints[1];
            float x2 = bitmapPoints[2];
            float y2 = bitmapPoints[3];
            float x3 = bitmapPoints[4];
            float y3 = bitmapPoints[5];
            float x4 = bitmapPoints[6];
            float y4 = bitmapPoints[7];
            // The switch has only a default branch, so every completed pass restores the save made
            // above exactly once.
            switch (type) {
                default:
                    canvas.restore();
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * A null sticker zeroes dst. Otherwise the unmapped corners go into the shared bounds buffer
     * and are mapped into dst, which must hold at least 8 floats.
     */
    public void getStickerPoints(@Nullable Sticker sticker, @NonNull float[] dst) {
        if (sticker == null) {
            Arrays.fill(dst, 0);
            return;
        }
        getWidth();
        sticker.getBoundPoints(bounds);
        sticker.getMappedPoints(dst, bounds);
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // The null check is needed because release() and the null-drawable constructors leave
        // drawable null.
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    @Override
    public int getWidth() {
        // Order: recorded original width, then intrinsic width, then -1 when neither exists.
        if (originalWidth != -1) {
            return originalWidth;
        }
        if (drawable != null) {
            return drawable.getIntrinsicWidth();
        }
        return -1;
    }

    @Override
    public int getHeight() {
        if (originalHeight != -1) {
            return originalHeight;
        }
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return -1;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String mCode) {
        code = mCode;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String mCode_type) {
        code_type = mCode_type;
    }

    @Override
    public void release() {
        // Once the drawable is cleared, draw paints nothing and getWidth falls back to
        // originalWidth or -1.
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    public boolean is_fill() {
        return is_fill;
    }

    public void setIs_fill(boolean mIs_fill) {
        is_fill = mIs_fill;
    }

    public Rect getRealBounds() {
        // Returns the same Rect that draw uses, so changing it in place changes the drawn area.
        return realBounds;
    }

    public void setRealBounds(Rect mRealBounds) {
        realBounds = mRealBounds;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public float[] getBounds() {
        // Internal buffer, overwritten by every getStickerPoints call.
        return bounds;
    }

    public float[] getBitmapPoints() {
        // Internal buffer, overwritten on every draw.
        return bitmapPoints;
    }

    public String getCode_location() {
        return code_location;
    }

    public void setCode_location(String mCode_location) {
        code_location = mCode_location;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        // Overrides what getWidth reports from now on, but realBounds is not recomputed here.
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }
}
