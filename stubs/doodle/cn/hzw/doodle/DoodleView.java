/*
 * Stand-in for Doodle's DoodleView (cn.hzw.doodle), which Maven Central does not serve. Shows the
 * bitmap fitted to the view; finger strokes (through the touch detector) are kept in bitmap
 * coordinates with the colour and size in force, drawn over it, and undone newest first. save()
 * draws the strokes onto a copy of the bitmap and hands it to onSaved. onReady comes once the
 * view has its size.
 */
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;

public class DoodleView extends View implements IDoodle {

    private static class Stroke {
        final Path path = new Path();
        final int color;
        final float size;

        Stroke(int color, float size) {
            this.color = color;
            this.size = size;
        }
    }

    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DoodleTouchDetector touchDetector;
    private Stroke current;
    private float lastX;
    private float lastY;
    private int color = Color.RED;
    private float size = 20;
    private boolean ready;
    private float scale = 1;
    private float offsetX;
    private float offsetY;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setPen(DoodlePen pen) {
        // The brush, the only pen, paints in the current colour.
    }

    @Override
    public void setShape(DoodleShape shape) {
        // Hand writing, the only shape, follows the finger.
    }

    @Override
    public void setColor(DoodleColor color) {
        this.color = color.color;
    }

    /** Stroke width, in bitmap pixels, for the strokes drawn from now on. */
    public void setSize(float size) {
        this.size = size;
    }

    public List<?> getAllItem() {
        return new ArrayList<>(strokes);
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void setDefaultTouchDetector(DoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    /** Draws the strokes onto a copy of the bitmap and gives it to the listener's onSaved. */
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        drawStrokes(canvas);
        listener.onSaved(this, result, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && w > 0 && h > 0) {
            scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            offsetX = (w - bitmap.getWidth() * scale) / 2;
            offsetY = (h - bitmap.getHeight() * scale) / 2;
        }
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke s : strokes) {
            paint.setColor(s.color);
            paint.setStrokeWidth(s.size);
            canvas.drawPath(s.path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && touchDetector != null) {
            return touchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private float toBitmapX(float x) {
        return (x - offsetX) / scale;
    }

    private float toBitmapY(float y) {
        return (y - offsetY) / scale;
    }

    void startStroke(float x, float y) {
        current = new Stroke(color, size);
        lastX = toBitmapX(x);
        lastY = toBitmapY(y);
        current.path.moveTo(lastX, lastY);
        // A dot where the finger lands, so a tap leaves a mark too.
        current.path.lineTo(lastX, lastY);
        strokes.add(current);
        invalidate();
    }

    void extendStroke(float x, float y) {
        if (current == null) {
            return;
        }
        float bx = toBitmapX(x);
        float by = toBitmapY(y);
        current.path.quadTo(lastX, lastY, (bx + lastX) / 2, (by + lastY) / 2);
        lastX = bx;
        lastY = by;
        invalidate();
    }

    void endStroke() {
        if (current != null) {
            current.path.lineTo(lastX, lastY);
            current = null;
            invalidate();
        }
    }
}
