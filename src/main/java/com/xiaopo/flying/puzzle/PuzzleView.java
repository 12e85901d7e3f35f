/*
 * Shows photos in a collage: area i of the PuzzleLayout, given in fractions, is turned into view
 * pixels by areaRect and filled by the i-th PuzzlePiece. Pieces are filled when added, on each
 * size change and on each padding change, and every refill resets the photo to centre-crop. A
 * touch picks the piece under the finger and stores the finger position and a copy of the photo's
 * matrix. Each later move rebuilds the matrix from that copy, and when a finger goes down or up
 * that copy is taken again. On release the photo is animated back to cover its area. Drawing goes
 * pieces first, then area lines, then the outer line, then the selection frame.
 */
package com.xiaopo.flying.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos in the areas of a PuzzleLayout. A touched piece is framed while it is handled; one
 * finger moves the photo inside its area, two fingers zoom it. On release the photo slides back to
 * cover its area.
 */
public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        /**
         * Called on the touch that picks a piece; position is its index in the piece list, which
         * is also its area index in the layout.
         */
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Matrix of the handled photo when the gesture began or last changed finger count; moves apply
     * their whole change to this copy, so changes do not pile up from one event to the next.
     */
    private final Matrix downMatrix = new Matrix();
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int animateDuration = 300;
    private int piecePadding;
    private PuzzlePiece handlingPiece;
    private OnPieceSelectedListener onPieceSelectedListener;
    private float downX;
    private float downY;
    /**
     * Distance between the first two fingers when the second went down; 0 means no pinch, and then
     * moves pan instead of zooming.
     */
    private float downDistance;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
        // Sets the starting stroke width on both line paints, since the field's default alone does
        // not reach them.
        setLineSize(lineSize);
    }

    /** Takes a new template; the pieces placed so far are dropped. */
    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        handlingPiece = null;
        invalidate();
    }

    /** Puts bitmap into the next free area; extra bitmaps are ignored. */
    public void addPiece(Bitmap bitmap) {
        // The piece list index doubles as the area index, so pieces past the area count would have
        // no area.
        if (puzzleLayout == null || bitmap == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        PuzzlePiece piece = new PuzzlePiece(bitmap);
        pieces.add(piece);
        // Before layout the width is 0 and areaRect would give an empty rectangle; onSizeChanged
        // fills every piece once the size is known.
        if (getWidth() > 0) {
            piece.fill(areaRect(pieces.size() - 1));
        }
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Drops the selection, so that a rendered picture shows no selection frame. */
    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    /** The view rectangle of area index, less the piece padding. */
    private RectF areaRect(int index) {
        RectF f = puzzleLayout.getArea(index);
        // Example: area (0.5, 0, 1, 0.5) in an 800 by 800 view with padding 10 gives (410, 10,
        // 790, 390).
        return new RectF(f.left * getWidth() + piecePadding, f.top * getHeight() + piecePadding,
                f.right * getWidth() - piecePadding, f.bottom * getHeight() - piecePadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < pieces.size(); i++) {
            pieces.get(i).fill(areaRect(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas);
        }
        if (needDrawLine) {
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                canvas.drawRect(areaRect(i), linePaint);
            }
        }
        if (needDrawOuterLine) {
            // A stroke is centred on the rectangle's edge, so an inset of half its width keeps the
            // whole line inside the view; lineSize 4 gives an inset of 2.
            float half = lineSize / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, linePaint);
        }
        if (handlingPiece != null) {
            RectF area = handlingPiece.getArea();
            canvas.drawRect(area, selectedPaint);
            // Handle radius is twice the line width: lineSize 4 gives circles of radius 8 on the
            // middle of each side.
            float r = lineSize * 2f;
            canvas.drawCircle(area.centerX(), area.top, r, handlePaint);
            canvas.drawCircle(area.centerX(), area.bottom, r, handlePaint);
            canvas.drawCircle(area.left, area.centerY(), r, handlePaint);
            canvas.drawCircle(area.right, area.centerY(), r, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingPiece = null;
                // The first piece in list order whose area holds the touch wins.
                for (int i = 0; i < pieces.size(); i++) {
                    if (pieces.get(i).getArea().contains(event.getX(), event.getY())) {
                        handlingPiece = pieces.get(i);
                        if (onPieceSelectedListener != null) {
                            onPieceSelectedListener.onPieceSelected(handlingPiece, i);
                        }
                        break;
                    }
                }
                if (handlingPiece == null) {
                    invalidate();
                    // Returning false on a miss means the rest of this gesture is not sent to the
                    // view.
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(handlingPiece.getMatrix());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingPiece != null && event.getPointerCount() >= 2) {
                    downDistance = distance(event);
                    // The midpoint of the first two fingers is the fixed point the zoom scales
                    // around.
                    downX = (event.getX(0) + event.getX(1)) / 2f;
                    downY = (event.getY(0) + event.getY(1)) / 2f;
                    downMatrix.set(handlingPiece.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece == null) {
                    break;
                }
                Matrix matrix = handlingPiece.getMatrix();
                matrix.set(downMatrix);
                // The downDistance check avoids a division by zero, and after a finger lifts it
                // makes moves pan again.
                if (event.getPointerCount() >= 2 && downDistance > 0) {
                    float scale = distance(event) / downDistance;
                    matrix.postScale(scale, scale, downX, downY);
                } else {
                    // The offset is measured from the last stored position, so one finger pans by
                    // its total travel since then.
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                downDistance = 0;
                if (handlingPiece != null) {
                    // Keeps pointer 0 unless that is the finger lifting, then pointer 1; storing
                    // its position and the current matrix lets panning go on without a jump.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    downX = event.getX(remaining);
                    downY = event.getY(remaining);
                    downMatrix.set(handlingPiece.getMatrix());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handlingPiece != null) {
                    // The slide starts while handlingPiece still points at this piece, and
                    // handlingPiece is cleared right after; the animator checks handlingPiece on
                    // every frame and cancels once it equals the piece again.
                    animateToCover(handlingPiece);
                }
                // the frame shows only while a piece is being handled
                handlingPiece = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** Slides the piece's photo over animateDuration until it covers its area again. */
    private void animateToCover(final PuzzlePiece piece) {
        // Copied, because the animation writes into the piece's own matrix.
        final Matrix start = new Matrix(piece.getMatrix());
        final Matrix end = piece.coverMatrix();
        // All nine matrix values are blended in a straight line: a scale going from 1 to 2 is 1.5
        // at t = 0.5.
        final float[] a = new float[9];
        final float[] b = new float[9];
        start.getValues(a);
        end.getValues(b);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A new touch on the same piece while it slides stops the slide, so that frames do
                // not overwrite the finger's changes.
                if (piece == handlingPiece) {
                    animation.cancel();
                    return;
                }
                float t = (float) animation.getAnimatedValue();
                float[] v = new float[9];
                for (int i = 0; i < 9; i++) {
                    v[i] = a[i] + (b[i] - a[i]) * t;
                }
                piece.getMatrix().setValues(v);
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Measures only pointers 0 and 1; callers call it only when at least two fingers are down.
     */
    private float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handlePaint.setColor(color);
        invalidate();
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }

    /** Space left around each piece inside its area, in pixels. */
    public void setPiecePadding(int piecePadding) {
        this.piecePadding = piecePadding;
        // Refills only once the view has a size, and refilling undoes any pan or zoom the user
        // made.
        for (int i = 0; i < pieces.size() && getWidth() > 0; i++) {
            pieces.get(i).fill(areaRect(i));
        }
        invalidate();
    }
}
