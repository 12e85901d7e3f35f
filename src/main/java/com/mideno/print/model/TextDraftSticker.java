/*
 * Copies a TextSticker's state into a draft record: its 3x3 transform matrix, its type, its text
 * and style settings, and its size, all through the setters of DraftSticker.
 */
package com.mideno.print.model;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * 草稿里的文字贴纸 (text, time or date): its text and style as DraftSticker keeps them; width is the
 * text box width that setScaleTextWidth restores.
 */
public class TextDraftSticker extends DraftSticker {

    public TextDraftSticker(LabelDraft draft, Sticker sticker) {
        // The sticker must be a TextSticker, because any other Sticker makes this cast throw
        // ClassCastException.
        TextSticker textSticker = (TextSticker) sticker;
        // Matrix.getValues fills all nine entries of the 3x3 matrix row by row, so the array must
        // hold nine.
        float[] values = new float[9];
        textSticker.getMatrix().getValues(values);
        setMartixValues(values);
        setType(textSticker.type);
        setEditContent(textSticker.getText());
        setTextSize(textSticker.getTextSize());
        setTextBold(textSticker.isFontBold());
        setTextGravity(textSticker.getTextAlign());
        setTextItalic(textSticker.getFontItalic());
        setLetter_spacing(textSticker.getLetterSpacingExtra());
        setLine_spacing(textSticker.getLineSpacingMultiplier());
        setTextTypefacePath(textSticker.getTextTypefacePath());
        setTextTypefaceId(textSticker.getTextTypefaceId());
        setTextTypefaceUrl(textSticker.getTextTypefaceUrl());
        setWidth(textSticker.getWidth());
        setHeight(textSticker.getHeight());
    }
}
