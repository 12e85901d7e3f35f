/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which Maven Central
 * does not serve. Shows the bitmap fitted to the view with a crop frame over it (the area outside
 * shaded with the overlay colour). Dragging inside the frame moves it, dragging a corner resizes
 * it freely; it stays on the picture. Corner handles and third-lines show always or only while
 * touching, as set. rotateImage turns the picture (the frame starts over). getCroppedBitmap()
 * cuts the frame out of the shown picture; getCroppedBitmap(other) turns another bitmap the same
 * way and cuts the same part of it (scaled to its size). The frame starts at initialFrameScale of
 * the picture.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Keeps one crop frame in the shown bitmap's own pixels and maps it to the screen with a single
 * fit scale and centring offset, which drawing, hit-testing and dragging all share. The crop mode
 * and the animation settings are stored, but nothing here reads them, so the frame is always
 * free-form.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FREE
    }

    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH
    }

    /**
     * Only a quarter turn is offered here, while the library's enum also has other angles and
     * counter-clockwise turns; repeated calls reach 180 and 270 degrees.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Bitmap bitmap;
    private int rotation;
    /** The crop frame, in the shown picture's pixels. */
    private final RectF frame = new RectF();
    private float scale = 1;
    private float offsetX;
    private float offsetY;
    private float initialFrameScale = 1f;
    private int overlayColor = 0xAA1C1C1C;
    private CropMode cropMode = CropMode.FREE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    /** Kept as set; the frame follows the finger without animation here. */
    private boolean animationEnabled = true;
    private int animationDuration = 100;
    private int touchMode = NONE;
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        rotation = 0;
        resetFrame();
        super.setImageBitmap(bm);
    }

    private void resetFrame() {
        if (bitmap == null) {
            frame.setEmpty();
            return;
        }
        float w = bitmap.getWidth() * initialFrameScale;
        float h = bitmap.getHeight() * initialFrameScale;
        float l = (bitmap.getWidth() - w) / 2;
        float t = (bitmap.getHeight() - h) / 2;
        frame.set(l, t, l + w, t + h);
        computeFit();
        invalidate();
    }

    private void computeFit() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        scale = Math.min(vw / (float) bitmap.getWidth(), vh / (float) bitmap.getHeight());
        offsetX = getPaddingLeft() + (vw - bitmap.getWidth() * scale) / 2;
        offsetY = getPaddingTop() + (vh - bitmap.getHeight() * scale) / 2;
    }

    /**
     * The mode is only stored and never read: in the library it fixes the frame's aspect ratio,
     * but this stub has FREE alone.
     */
    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
    }

    public void setHandleShowMode(ShowMode mode) {
        this.handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        this.guideShowMode = mode;
        invalidate();
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    /**
     * The duration is kept but never used, whereas the library times its frame and rotation
     * animations with it.
     */
    public void setAnimationDuration(int durationMillis) {
        this.animationDuration = durationMillis;
    }

    public void setInitialFrameScale(float initialScale) {
        this.initialFrameScale = Math.max(0.01f, Math.min(1f, initialScale));
        resetFrame();
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        int keep = (rotation + degrees.degrees) % 360;
        Bitmap rotated = rotate(bitmap, degrees.degrees);
        setImageBitmap(rotated);
        rotation = keep;
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        return cut(bitmap, 1f, 1f);
    }

    /** Turns other as the shown picture was turned and cuts the frame's part of it. */
    public Bitmap getCroppedBitmap(Bitmap other) {
        if (other == null || bitmap == null) {
            return null;
        }
        Bitmap turned = rotate(other, rotation);
        return cut(turned, turned.getWidth() / (float) bitmap.getWidth(), turned.getHeight() / (float) bitmap.getHeight());
    }

    private Bitmap cut(Bitmap source, float sx, float sy) {
        int l = Math.max(0, Math.round(frame.left * sx));
        int t = Math.max(0, Math.round(frame.top * sy));
        int r = Math.min(source.getWidth(), Math.round(frame.right * sx));
        int b = Math.min(source.getHeight(), Math.round(frame.bottom * sy));
        if (r - l < 1 || b - t < 1) {
            return source;
        }
        return Bitmap.createBitmap(source, l, t, r - l, b - t);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeFit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();

        float il = offsetX, it = offsetY;
        float ir = offsetX + bitmap.getWidth() * scale, ib = offsetY + bitmap.getHeight() * scale;
        float fl = offsetX + frame.left * scale, ft = offsetY + frame.top * scale;
        float fr = offsetX + frame.right * scale, fb = offsetY + frame.bottom * scale;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        canvas.drawRect(il, it, ir, ft, paint);
        canvas.drawRect(il, fb, ir, ib, paint);
        canvas.drawRect(il, ft, fl, fb, paint);
        canvas.drawRect(fr, ft, ir, fb, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        canvas.drawRect(fl, ft, fr, fb, paint);
        boolean touching = touchMode != NONE;
        if (guideShowMode == ShowMode.SHOW_ALWAYS || touching) {
            paint.setColor(0xAAFFFFFF);
            for (int i = 1; i < 3; i++) {
                float x = fl + (fr - fl) * i / 3;
                float y = ft + (fb - ft) * i / 3;
                canvas.drawLine(x, ft, x, fb, paint);
                canvas.drawLine(fl, y, fr, y, paint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || touching) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            float radius = 7 * density;
            canvas.drawCircle(fl, ft, radius, paint);
            canvas.drawCircle(fr, ft, radius, paint);
            canvas.drawCircle(fl, fb, radius, paint);
            canvas.drawCircle(fr, fb, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = hit(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode != NONE) {
                    drag((x - lastX) / scale, (y - lastY) / scale);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int hit(float x, float y) {
        float reach = 24 * density;
        float fl = offsetX + frame.left * scale, ft = offsetY + frame.top * scale;
        float fr = offsetX + frame.right * scale, fb = offsetY + frame.bottom * scale;
        if (near(x, y, fl, ft, reach)) return LEFT_TOP;
        if (near(x, y, fr, ft, reach)) return RIGHT_TOP;
        if (near(x, y, fl, fb, reach)) return LEFT_BOTTOM;
        if (near(x, y, fr, fb, reach)) return RIGHT_BOTTOM;
        if (x > fl && x < fr && y > ft && y < fb) return MOVE;
        return NONE;
    }

    private static boolean near(float x, float y, float px, float py, float reach) {
        return Math.abs(x - px) <= reach && Math.abs(y - py) <= reach;
    }

    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float min = Math.min(Math.min(w, h), 48 * density / scale);
        switch (touchMode) {
            case MOVE:
                dx = Math.max(-frame.left, Math.min(w - frame.right, dx));
                dy = Math.max(-frame.top, Math.min(h - frame.bottom, dy));
                frame.offset(dx, dy);
                break;
            case LEFT_TOP:
                frame.left = Math.max(0, Math.min(frame.right - min, frame.left + dx));
                frame.top = Math.max(0, Math.min(frame.bottom - min, frame.top + dy));
                break;
            case RIGHT_TOP:
                frame.right = Math.min(w, Math.max(frame.left + min, frame.right + dx));
                frame.top = Math.max(0, Math.min(frame.bottom - min, frame.top + dy));
                break;
            case LEFT_BOTTOM:
                frame.left = Math.max(0, Math.min(frame.right - min, frame.left + dx));
                frame.bottom = Math.min(h, Math.max(frame.top + min, frame.bottom + dy));
                break;
            case RIGHT_BOTTOM:
                frame.right = Math.min(w, Math.max(frame.left + min, frame.right + dx));
                frame.bottom = Math.min(h, Math.max(frame.top + min, frame.bottom + dy));
                break;
            default:
                break;
        }
    }
}
