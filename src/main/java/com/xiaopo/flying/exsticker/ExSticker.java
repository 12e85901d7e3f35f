package com.xiaopo.flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mideno.print.eventbus.EventBusEntity;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A strip of paper: an EditText for typed text with a StickerView over it for pictures, emoji and
 * text stickers. Touches that hit no sticker reach the text. The strip grows downwards with the
 * text and with the stickers, so it is meant to sit in a vertical ScrollView. save renders the
 * whole strip to a PNG file and posts the file under the given event id.
 */
public class ExSticker extends FrameLayout {

    private final EditText editText;
    private final StickerView stickerView;

    public ExSticker(Context context) {
        this(context, null);
    }

    public ExSticker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExSticker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.BLACK);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setHint("请输入内容");
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stickerView = new StickerView(context);
        addView(stickerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (editText.getMinHeight() < h && oldh == 0) {
            editText.setMinHeight(h);
        }
    }

    public EditText getEdittext() {
        return editText;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /** Adds a sticker in the middle of the strip. */
    public void addSticker(Sticker sticker) {
        stickerView.addSticker(sticker);
        refresh();
    }

    /** Adds a sticker placed by the position flags (Sticker.CENTER, TOP, ...). */
    public void addSticker(Sticker sticker, int position) {
        stickerView.addSticker(sticker, position);
        refresh();
    }

    public void removeAllStickers() {
        stickerView.removeAllStickers();
        refresh();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        stickerView.setIcons(icons);
    }

    public void setSelect(boolean select) {
        stickerView.setSelect(select);
    }

    public void setCursorVisible(boolean visible) {
        editText.setCursorVisible(visible);
    }

    /** Lets the strip grow to hold the lowest sticker, and redraws. */
    public void refresh() {
        float bottom = 0;
        for (Sticker sticker : stickerView.getStickers()) {
            bottom = Math.max(bottom, sticker.getMappedBound().bottom);
        }
        if (bottom > editText.getMinHeight()) {
            editText.setMinHeight((int) Math.ceil(bottom));
        }
        stickerView.invalidate();
    }

    /** Renders the whole strip (text and stickers, on white) to file as PNG and posts EventBusEntity(event, file). */
    public void save(File file, String event) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        CharSequence hint = editText.getHint();
        editText.setHint(null); // the hint is for the screen only
        draw(canvas);
        editText.setHint(hint);
        StickerUtils.saveImageToGallery(file, bitmap);
        EventBus.getDefault().post(new EventBusEntity(event, file));
    }
}
