package com.mideno.print.model;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.mideno.print.views.base.Contants;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.UUID;

/**
 * 草稿里的图片贴纸 (picture, emoji, symbol, QR code / bar code, shape): what DraftSticker keeps of
 * it, plus the code it was made from, so a reopened QR code or bar code can be edited again. A
 * picture made in the editor without a file (QR code, bar code) is saved to one, whose path the
 * draft keeps, so showDraft rebuilds it from that file.
 */
public class DrawableDraftSticker extends DraftSticker {

    private String code;
    private String code_type;
    private String code_location;

    public DrawableDraftSticker(LabelDraft draft, Sticker sticker) {
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        setMartixValues(values);
        setType(sticker.type);
        setPath(sticker.getPath());
        // names the file a draft from the server is downloaded to
        setSticker_id(UUID.randomUUID().toString());
        if (TextUtils.isEmpty(getPath()) && sticker.getDrawable() instanceof BitmapDrawable) {
            File file = new File(Contants.PATH_STICKER, getSticker_id() + ".png");
            StickerUtils.saveImageToGallery(file, ((BitmapDrawable) sticker.getDrawable()).getBitmap());
            setPath(file.getPath());
        }
        setWidth(sticker.getWidth());
        setHeight(sticker.getHeight());
        if (sticker instanceof DrawableSticker) {
            DrawableSticker drawableSticker = (DrawableSticker) sticker;
            setIs_fill(drawableSticker.is_fill());
            setPainWidth(drawableSticker.getPaintWidth());
            setRadius(drawableSticker.getRadius());
            setOriginalWidth(drawableSticker.getOriginalWidth());
            setOriginalHeight(drawableSticker.getOriginalHeight());
            code = drawableSticker.getCode();
            code_type = drawableSticker.getCode_type();
            code_location = drawableSticker.getCode_location();
        }
    }

    public String getCode() {
        return code;
    }

    public String getCode_type() {
        return code_type;
    }

    public String getCode_location() {
        return code_location;
    }
}
