package com.xiaopo.flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mideno.print.eventbus.EventBusEntity;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The label canvas of the label editor: a StickerView over a fixed area. The label itself is the
 * back view (its background is the paper picture); placing, centring and saving refer to it.
 * Sticker coordinates are the label's own: the sticker view's content is scrolled so that (0, 0)
 * is the label's left-top corner wherever the label stands on the screen, so a sticker saved at
 * (x, y) stands at (x, y) of the label on any screen. save renders the label to a PNG file and
 * posts the file under the given event id.
 */
public class ExNoScrollSticker extends FrameLayout implements StickerView.OnStickerOperationListener {

    public interface OnBubbleClickLisener {
        /** A tap on the selected sticker: open its editor. */
        void onBubbleClick(Sticker sticker);

        /** The selection was dropped by a touch beside the stickers. */
        void onBubbleCancel();

        /** A tap beside the stickers ended. */
        void onCancelClick();

        void onDoubleClick();
    }

    public interface OnStickerClickLisener {
        void onStickerClick(Sticker sticker);

        void onStickerDelete();

        /** A touch went down beside the stickers. */
        void onTouch();

        void onStickerDrag(Sticker sticker);

        void onStickerDragFinished();
    }

    public interface OnStickerRotationLisener {
        /** The angle while turning, or 500 when it just locked onto a right angle. */
        void onStickerRotation(float value);

        void onStickerRotationEnd();

        /** The angle after a turn by button. */
        void onStickerRotationManual(float value);
    }

    private static final float SNAP_SIGNAL = 500;

    private final StickerView stickerView;
    private OnBubbleClickLisener onBubbleClickLisener;
    private OnStickerClickLisener onStickerClickLisener;
    private OnStickerRotationLisener onStickerRotationLisener;
    private View backView;
    private String backUrl = "";
    private String typefacePath = "";
    private int labelHeight;

    public ExNoScrollSticker(Context context) {
        this(context, null);
    }

    public ExNoScrollSticker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExNoScrollSticker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stickerView = new StickerView(context);
        stickerView.setOnStickerOperationListener(this);
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateArea();
    }

    /** The label's rectangle in the sticker view: the back view's, else a centred band. */
    private RectF labelRect() {
        if (backView != null && backView.getWidth() > 0) {
            int[] mine = new int[2];
            int[] back = new int[2];
            stickerView.getLocationInWindow(mine);
            backView.getLocationInWindow(back);
            float left = back[0] - mine[0];
            float top = back[1] - mine[1];
            return new RectF(left, top, left + backView.getWidth(), top + backView.getHeight());
        }
        if (labelHeight > 0 && labelHeight < stickerView.getHeight()) {
            float top = (stickerView.getHeight() - labelHeight) / 2f;
            return new RectF(0, top, stickerView.getWidth(), top + labelHeight);
        }
        return new RectF(0, 0, stickerView.getWidth(), stickerView.getHeight());
    }

    private void updateArea() {
        RectF label = labelRect();
        stickerView.scrollTo(-Math.round(label.left), -Math.round(label.top));
        stickerView.setArea(new RectF(0, 0, label.width(), label.height()));
    }

    /** Gives a text the room from its left-top corner to the label's right and bottom edges. */
    private void fitText(Sticker sticker) {
        RectF label = labelRect();
        float[] corner = sticker.getMappedBoundPoints();
        float scale = sticker.getCurrentScale();
        if (sticker instanceof TextSticker && scale > 0 && label.width() > 0 && label.height() > 0) {
            ((TextSticker) sticker).setBounds((label.width() - corner[0]) / scale,
                    (label.height() - corner[1]) / scale).resizeText();
        }
    }

    // ---------------------------------------------------------------- touches beside the stickers

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when the sticker view took no part in the touch (nothing hit).
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (onBubbleClickLisener != null) {
                    onBubbleClickLisener.onCancelClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerClick(sticker);
        }
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        if (onBubbleClickLisener != null) {
            onBubbleClickLisener.onBubbleClick(sticker);
        }
    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        if (onBubbleClickLisener != null) {
            onBubbleClickLisener.onDoubleClick();
            onBubbleClickLisener.onBubbleClick(sticker);
        }
    }

    @Override
    public void onStickerDragged(@NonNull Sticker sticker) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDrag(sticker);
        }
    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDragFinished();
        }
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDragFinished();
        }
    }

    @Override
    public void onStickerRotated(float angle, boolean snapped) {
        if (onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotation(snapped ? SNAP_SIGNAL : angle);
        }
    }

    @Override
    public void onStickerRotateFinished(Sticker sticker) {
        if (onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotationEnd();
        }
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDelete();
        }
    }

    @Override
    public void onBlankTouched(boolean hadSelection) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onTouch();
        }
        if (hadSelection && onBubbleClickLisener != null) {
            onBubbleClickLisener.onBubbleCancel();
        }
    }

    // ---------------------------------------------------------------- stickers

    /** Adds a new sticker in the middle of the label; a new text takes the default font. */
    public void addSticker(Sticker sticker) {
        addSticker(sticker, Sticker.CENTER);
    }

    public void addSticker(Sticker sticker, int position) {
        if (sticker instanceof TextSticker && !TextUtils.isEmpty(typefacePath) && new File(typefacePath).exists()) {
            TextSticker text = (TextSticker) sticker;
            text.setTextTypefacePath(typefacePath);
            text.setTypeface(Typeface.createFromFile(typefacePath));
            text.resizeText();
        }
        updateArea();
        stickerView.addSticker(sticker, position);
    }

    /** Adds a sticker of a draft where its saved matrix puts it. */
    public void addDraftSticker(Sticker sticker) {
        stickerView.addStickerAsIs(sticker);
        stickerView.setSelect(false);
    }

    /** Redraws the sticker after its content changed (text, font, size); a text fits the label. */
    public void replace(Sticker sticker) {
        stickerView.replace(sticker);
        fitText(sticker);
    }

    public List<Sticker> getStickers() {
        return stickerView.getStickers();
    }

    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    public StickerView getStickerView() {
        updateArea();
        return stickerView;
    }

    public boolean getStickerSelectStatus() {
        return stickerView.isSelecting();
    }

    public void setSelect(boolean select) {
        stickerView.setSelect(select);
    }

    public void removeAllStickers() {
        stickerView.removeAllStickers();
    }

    public void refresh() {
        stickerView.invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        stickerView.setIcons(icons);
    }

    public boolean canMoveUp() {
        return stickerView.canMoveUp();
    }

    public boolean canMoveDown() {
        return stickerView.canMoveDown();
    }

    public void moveUpSticker() {
        stickerView.moveUpSticker();
    }

    public void moveDownSticker() {
        stickerView.moveDownSticker();
    }

    /** Turns the selected sticker a quarter turn clockwise. */
    public void setRotatAngle90() {
        float angle = stickerView.rotateCurrentSticker(90);
        if (onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotationManual(angle);
        }
    }

    /** Hides the centre guide lines (before a save, so they are not in the picture). */
    public void allLineGone(int visibility) {
        if (visibility != View.VISIBLE) {
            stickerView.hideGuides();
        }
    }

    /** The font file new texts get; "" for the default font. */
    public void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath == null ? "" : typefacePath;
    }

    /**
     * Sets the label's paper picture: url is a local picture file shown on back, "" for a plain
     * white label. back becomes the label area.
     */
    public void setBackURL(String url, View back) {
        backUrl = url == null ? "" : url;
        backView = back;
        if (back != null) {
            Bitmap bitmap = TextUtils.isEmpty(backUrl) ? null : BitmapFactory.decodeFile(backUrl);
            if (bitmap != null) {
                back.setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                back.setBackgroundColor(Color.WHITE);
            }
        }
        updateArea();
        refresh();
    }

    public String getBackRUL() {
        return backUrl;
    }

    /**
     * Gives the canvas maxHeight of room; labelHeight is the label's height, the area used until
     * a back view is set.
     */
    public void setViewHeight(int maxHeight, int labelHeight) {
        this.labelHeight = labelHeight;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && maxHeight > 0) {
            params.height = Math.max(maxHeight, labelHeight);
            setLayoutParams(params);
        }
        updateArea();
    }

    /**
     * Renders the label (back's size times scale) to file as PNG and posts
     * EventBusEntity(event, file): the paper picture at url when not empty, else white, then the
     * stickers without selection marks.
     */
    public void save(File file, View back, String url, int scale, String event) {
        if (back != null) {
            backView = back;
        }
        RectF label = labelRect();
        int width = Math.max(1, Math.round(label.width() * scale));
        int height = Math.max(1, Math.round(label.height() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Bitmap paper = TextUtils.isEmpty(url) ? null : BitmapFactory.decodeFile(url);
        if (paper != null) {
            canvas.drawBitmap(paper, null, new Rect(0, 0, width, height), null);
        }
        canvas.scale(scale, scale);
        stickerView.drawContent(canvas);
        StickerUtils.saveImageToGallery(file, bitmap);
        EventBus.getDefault().post(new EventBusEntity(event, file));
    }

    public void setOnBubbleClickLisener(OnBubbleClickLisener onBubbleClickLisener) {
        this.onBubbleClickLisener = onBubbleClickLisener;
    }

    public void setOnStickerClickLisener(OnStickerClickLisener onStickerClickLisener) {
        this.onStickerClickLisener = onStickerClickLisener;
    }

    public void setOnStickerRotationLisener(OnStickerRotationLisener onStickerRotationLisener) {
        this.onStickerRotationLisener = onStickerRotationLisener;
    }
}
