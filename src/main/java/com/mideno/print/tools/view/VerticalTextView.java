/*
 * Draws text as a vertical column, one character a line, each centred horizontally. The setters
 * change the shared Paint, then ask for a new layout when the size can change or only for a
 * redraw. onMeasure and onDraw both read that Paint, so measuring and drawing agree on line height
 * and character width.
 */
package com.mideno.print.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖排文字：每个字占一行，从上到下居中排列（打横幅的竖向预览）。
 */
public class VerticalTextView extends View {

    /**
     * Never null: setText turns null into an empty string, so measuring and drawing can loop over
     * its characters directly.
     */
    private String text = "";
    private Paint paint;

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * 字号，单位 sp。
     */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * 字体，null 为默认字体。
     */
    public void setTf(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /**
     * 斜体：与输入框相同，用 -0.2 的倾斜模拟。
     */
    public void setIs_italic(boolean is_italic) {
        paint.setTextSkewX(is_italic ? -0.2f : 0f);
        invalidate();
    }

    /**
     * One line's height is descent minus the negative ascent, the full glyph box for the current
     * size and typeface.
     */
    private float lineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxCharWidth() {
        float max = 0;
        for (int i = 0; i < text.length(); i++) {
            max = Math.max(max, paint.measureText(text, i, i + 1));
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest character plus 20%, e.g. a widest glyph of 20 px gives ceil(24) = 24
        // px before padding; empty text measures to padding only.
        int w = (int) Math.ceil(maxCharWidth() * 1.2f) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(lineHeight() * text.length()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float lineHeight = lineHeight();
        // The first baseline sits one ascent below the top padding, so the first glyph's box
        // starts at the padding edge.
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(text, i, i + 1, x, y, paint);
            y += lineHeight;
        }
    }
}
