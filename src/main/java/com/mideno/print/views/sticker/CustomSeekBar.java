/*
 * Draws a caller-set string centred above the SeekBar thumb, and reserves enough top padding for
 * it. The thumb position is read on every draw, so the text follows the thumb as progress changes.
 */
package com.mideno.print.views.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * 在滑块上方显示当前数值的 SeekBar，数值由 setValue 设置。
 */
public class CustomSeekBar extends SeekBar {

    private String value = "";
    private Paint textPaint;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // 上方留出写数值的位置
        int textHeight = (int) Math.ceil(textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
        // Padding is only ever raised: a top padding of 10 px against a 40 px text height becomes
        // 40, while 50 stays 50.
        if (getPaddingTop() < textHeight) {
            setPadding(getPaddingLeft(), textHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * Null or empty hides the text; invalidate makes onDraw pick up the new string.
     */
    public void setValue(String value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Rect bounds = getThumb().getBounds();
        // Thumb bounds are relative to the track, which SeekBar draws shifted by left padding
        // minus thumb offset, so the same shift gives the thumb centre in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + bounds.centerX();
        // fontMetrics.top is negative, so a baseline of -top puts the tops of the glyphs at the
        // view's top edge, inside the reserved padding.
        canvas.drawText(value, x, -textPaint.getFontMetrics().top, textPaint);
    }
}
