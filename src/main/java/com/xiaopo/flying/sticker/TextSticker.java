/*
 * Draws a wrapped block of text, optionally over a background drawable, as a sticker whose size is
 * the size of its text layout. Style settings sit in fields until init copies them onto the shared
 * paint. resizeText builds the StaticLayout from that paint, and layout() rebuilds it whenever it
 * has been cleared, so draw, getWidth and getHeight all measure the same layout. Only setText and
 * release clear the layout, so other style changes show only after resizeText runs again.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text laid out in a box of scaleTextWidth pixels: lines wrap at that width and the height follows
 * the text. maxTextSizePixels is the text size, shrunk by resizeText as far as the bounds (setBounds)
 * need. An optional drawable (a bubble) is drawn behind the text. Italic is a skew of -0.5; align
 * 0 = left, 1 = center, 2 = right.
 */
public class TextSticker extends Sticker {

    /**
     * Shared by measuring and layout; init rewrites its size and style, and resizeText may leave
     * it smaller than maxTextSizePixels.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    /**
     * Null until resizeText builds it, and again after setText or release.
     */
    private StaticLayout staticLayout;
    private String text = "";
    public float maxTextSizePixels;
    /**
     * Zero until setScaleTextWidth is called; until then resizeText sizes the box from the longest
     * line.
     */
    private float scaleTextWidth;
    private float boundsWidth;
    private float boundsHeight;
    private int textAlign = 0;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private float letterSpacing = 0.0f;
    private boolean fontBold;
    private float fontItalic = 0f;
    private boolean fontUnderline;
    private String textTypefacePath;
    private String textTypefaceId;
    private String textTypefaceUrl;
    /**
     * year, month and day are only held and returned; nothing here draws them.
     */
    private int year;
    private int month;
    private int day;

    public TextSticker(Context context, int type) {
        this.type = type;
        // 20sp scaled by the display's density and font scale, e.g. 20 × 3 = 60 pixels at density
        // 3 and font scale 1.
        maxTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics());
        textPaint.setColor(Color.BLACK);
        init();
    }

    /** Applies the text settings to the paint; call before measuring. */
    public TextSticker init() {
        // Resets the size to the full value, undoing any shrink from an earlier resizeText.
        textPaint.setTextSize(maxTextSizePixels);
        textPaint.setFakeBoldText(fontBold);
        textPaint.setTextSkewX(fontItalic);
        textPaint.setUnderlineText(fontUnderline);
        // Paint.setLetterSpacing exists only from API 21; on older systems the value is kept but
        // not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(letterSpacing);
        }
        return this;
    }

    /** Sets the text; the layout is made afresh for it at the next measure or draw. */
    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        staticLayout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setMaxTextSize(float size) {
        maxTextSizePixels = size;
        // The layout is not cleared, so the new size shows only after resizeText.
        textPaint.setTextSize(size);
        return this;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    /** Width in pixels of the longest line at the current text size. */
    public int getTextLength() {
        float size = textPaint.getTextSize();
        // init resets the size to maxTextSizePixels, so the current size is saved and put back;
        // the width is then measured at any shrunk size while the other style settings are
        // refreshed.
        init();
        textPaint.setTextSize(size);
        float max = 0;
        // The limit -1 keeps trailing empty lines, so "ab\n" gives "ab" and ""; an empty text
        // gives one empty line and a result of 0.
        for (String line : text.split("\n", -1)) {
            max = Math.max(max, textPaint.measureText(line));
        }
        return (int) Math.ceil(max);
    }

    public TextSticker setScaleTextWidth(float width) {
        // The floor of 1 keeps the layout width positive and marks a box as set.
        scaleTextWidth = Math.max(1, width);
        return this;
    }

    /** The room the text has, in its own pixels (0: no limit); resizeText fits the text into it. */
    public TextSticker setBounds(float width, float height) {
        boundsWidth = width;
        boundsHeight = height;
        return this;
    }

    /**
     * Lays the text out again at the box width (no wider than the bounds) and the current
     * settings, shrinking the text size until its height fits the bounds.
     */
    public TextSticker resizeText() {
        init();
        // Without a box, the widest line plus one pixel, e.g. a 99.2-pixel line gives 100 + 1 =
        // 101, so the longest line is not wrapped.
        float box = scaleTextWidth > 0 ? scaleTextWidth : getTextLength() + 1;
        // A set bounds width caps the box: a box of 300 with bounds 200 wraps the text at 200.
        int width = (int) Math.ceil(boundsWidth > 0 ? Math.min(box, boundsWidth) : box);
        Layout.Alignment alignment = textAlign == 1 ? Layout.Alignment.ALIGN_CENTER
                : textAlign == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        staticLayout = new StaticLayout(text, textPaint, width, alignment, lineSpacingMultiplier,
                lineSpacingExtra, true);
        // Shrinks one pixel at a time, rebuilding the layout each step at the same width, until
        // the height fits or the size reaches 1. At size 1 the loop stops even if the text still
        // overflows.
        while (boundsHeight > 0 && staticLayout.getHeight() > boundsHeight && textPaint.getTextSize() > 1) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            staticLayout = new StaticLayout(text, textPaint, width, alignment, lineSpacingMultiplier,
                    lineSpacingExtra, true);
        }
        return this;
    }

    private StaticLayout layout() {
        if (staticLayout == null) {
            resizeText();
        }
        return staticLayout;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        StaticLayout layout = layout();
        canvas.save();
        // The matrix places, scales and rotates both the bubble and the text; restore drops it for
        // later drawing.
        canvas.concat(getMatrix());
        if (drawable != null) {
            // The bubble is stretched to the layout's size, so it grows with the text.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // The layout width is the box width, not the longest line, so centred and right-aligned
        // text line up inside it.
        return layout().getWidth();
    }

    @Override
    public int getHeight() {
        return layout().getHeight();
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Alpha goes on the paint, and init leaves alpha alone, so it lasts through later layouts.
        textPaint.setAlpha(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    /**
     * Set on the paint at once and kept by init, which does not touch the typeface; the layout is
     * rebuilt only by resizeText.
     */
    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /**
     * Takes effect at the next resizeText; any value other than 1 or 2 gives left alignment.
     */
    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextAlign() {
        return textAlign;
    }

    /**
     * Stored only; the next resizeText passes them to StaticLayout.
     */
    public void setLineSpacing(float add, float multiplier) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = multiplier;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLetterSpacingExtra() {
        return letterSpacing;
    }

    /**
     * Like the other style setters, applied by init at the next resizeText.
     */
    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }

    public boolean isFontBold() {
        return fontBold;
    }

    public void setFontItalic(boolean italic) {
        fontItalic = italic ? -0.5f : 0f;
    }

    /** The skew of the text: -0.5 when italic, 0 when upright. */
    public float getFontItalic() {
        return fontItalic;
    }

    public void setFontUnderline(boolean fontUnderline) {
        this.fontUnderline = fontUnderline;
    }

    public boolean isFontUnderline() {
        return fontUnderline;
    }

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    /**
     * Stored only; setTypeface does not read the path, id or url.
     */
    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public String getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public void release() {
        super.release();
        // With the layout cleared, the next draw or size query rebuilds it.
        staticLayout = null;
        drawable = null;
    }
}
