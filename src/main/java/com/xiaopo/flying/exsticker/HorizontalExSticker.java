package com.xiaopo.flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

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
 * The canvas of a continuous label: a StickerView as high as the label that scrolls sideways.
 * Unless its width is locked, the label grows to the right with what is put on it
 * (getHorizontalWidth is how far the stickers reach). Saving renders it to a PNG file and posts
 * the file under the given event id.
 */
public class HorizontalExSticker extends HorizontalScrollView implements StickerView.OnStickerOperationListener {

    public interface OnBubbleClickLisener {
        /** A tap on the selected sticker: open its editor. */
        void onBubbleClick(Sticker sticker);

        /** The selection was dropped by a touch beside the stickers. */
        void onBubbleCancel();

        /** A touch beside the stickers. */
        void onClick();
    }

    public interface OnStickerClickLisener {
        void onStickerClick(Sticker sticker);

        void onStickerDelete(Sticker sticker);

        /** A touch went down beside the stickers. */
        void onTouch();

        void onStickerDrag(Sticker sticker);
    }

    public interface OnStickerRotationLisener {
        /** The angle while turning, or 500 when it just locked onto a right angle. */
        void onStickerRotation(float value);

        void onStickerRotationEnd();

        /** The angle after a turn by button. */
        void onStickerRotationManual(float value);
    }

    private static final float SNAP_SIGNAL = 500;
    /** Room left between the last sticker and one added after it. */
    private static final int GAP = 20;

    private final StickerView stickerView;
    private OnBubbleClickLisener onBubbleClickLisener;
    private OnStickerClickLisener onStickerClickLisener;
    private OnStickerRotationLisener onStickerRotationLisener;
    private boolean autoScroll;
    private boolean islockWidth;
    private int viewWidth;
    private int viewHeight;
    private final String backUrl = "";
    private String typefacePath = "";

    public HorizontalExSticker(Context context) {
        this(context, null);
    }

    public HorizontalExSticker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalExSticker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        stickerView = new StickerView(context);
        stickerView.setOnStickerOperationListener(this);
        addView(stickerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sizes the canvas; it sits centred in the view, as the label does in the editor. */
    private void setCanvasSize(int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        stickerView.setLayoutParams(params);
        stickerView.setArea(new RectF(0, 0, params.width > 0 ? params.width : getWidth(),
                params.height > 0 ? params.height : getHeight()));
    }

    private int canvasWidth() {
        int width = stickerView.getLayoutParams().width;
        return width > 0 ? width : stickerView.getWidth();
    }

    private int canvasHeight() {
        int height = stickerView.getLayoutParams().height;
        return height > 0 ? height : stickerView.getHeight();
    }

    // ---------------------------------------------------------------- size

    /** The canvas gets the label's height; maxHeight bounds it. */
    public void setViewHeight(int maxHeight, int labelHeight) {
        viewHeight = maxHeight > 0 ? Math.min(maxHeight, labelHeight) : labelHeight;
        setCanvasSize(0, viewHeight);
    }

    /** The label's width in pixels. */
    public void setViewWidth(int width) {
        viewWidth = width;
        setCanvasSize(width, viewHeight);
    }

    /** Sets the label length to widthMm millimetres at rate pixels per millimetre. */
    public void setCalculateWidth(int widthMm, double rate) {
        setViewWidth((int) (widthMm * rate));
    }

    public void setIslockWidth(boolean islockWidth) {
        this.islockWidth = islockWidth;
    }

    /** Whether the view scrolls to keep a dragged sticker in sight. */
    public void setAutoScorll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /** How far to the right the stickers reach, in pixels (0 with no sticker). */
    public int getHorizontalWidth() {
        float right = 0;
        for (Sticker sticker : stickerView.getStickers()) {
            right = Math.max(right, sticker.getMappedBound().right);
        }
        return (int) Math.ceil(right);
    }

    /** Unless the width is locked, widens the canvas to what the stickers need. */
    public void calculateWidth() {
        if (islockWidth) {
            return;
        }
        int need = Math.max(getHorizontalWidth(), viewWidth);
        if (need != canvasWidth()) {
            setCanvasSize(need, viewHeight);
        }
    }

    // ---------------------------------------------------------------- listener of the sticker view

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
            onBubbleClickLisener.onBubbleClick(sticker);
        }
    }

    @Override
    public void onStickerDragged(@NonNull Sticker sticker) {
        calculateWidth();
        if (autoScroll) {
            RectF bound = sticker.getMappedBound();
            if (bound.right > getScrollX() + getWidth()) {
                scrollTo((int) bound.right - getWidth(), 0);
            } else if (bound.left < getScrollX()) {
                scrollTo((int) Math.max(0, bound.left), 0);
            }
        }
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDrag(sticker);
        }
    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        calculateWidth();
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        calculateWidth();
        if (sticker != null && onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDrag(sticker);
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
        calculateWidth();
        if (onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotationEnd();
        }
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onStickerDelete(sticker);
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
        if (onBubbleClickLisener != null) {
            onBubbleClickLisener.onClick();
        }
    }

    // ---------------------------------------------------------------- stickers

    /** The font file new texts get; "" for the default font. */
    public void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath == null ? "" : typefacePath;
    }

    private void applyTypeface(Sticker sticker) {
        if (sticker instanceof TextSticker && !TextUtils.isEmpty(typefacePath) && new File(typefacePath).exists()) {
            TextSticker text = (TextSticker) sticker;
            text.setTextTypefacePath(typefacePath);
            text.setTypeface(Typeface.createFromFile(typefacePath));
            text.resizeText();
        }
    }

    /** Adds a sticker, centred on the canvas; a new text takes the default font. */
    public void addSticker(Sticker sticker) {
        applyTypeface(sticker);
        stickerView.addSticker(sticker, Sticker.CENTER);
        calculateWidth();
    }

    /**
     * Adds a sticker: with the width locked it goes in the middle of the label, otherwise after
     * the stickers already there, vertically centred, and the label grows to hold it.
     */
    public void addSticker(Sticker sticker, boolean lockWidth) {
        islockWidth = lockWidth;
        if (lockWidth || stickerView.getStickers().isEmpty()) {
            addSticker(sticker);
            return;
        }
        applyTypeface(sticker);
        RectF bound = sticker.getMappedBound();
        float x = getHorizontalWidth() + GAP;
        float y = (canvasHeight() - bound.height()) / 2f;
        sticker.getMatrix().postTranslate(x - bound.left, y - bound.top);
        stickerView.addStickerAsIs(sticker);
        calculateWidth();
        if (autoScroll) {
            scrollTo(Math.max(0, (int) (x + bound.width()) - getWidth()), 0);
        }
    }

    /** Adds a sticker of a draft where its saved matrix puts it. */
    public void addDraftSticker(Sticker sticker) {
        stickerView.addStickerAsIs(sticker);
        stickerView.setSelect(false);
        calculateWidth();
    }

    public void replace(Sticker sticker) {
        stickerView.replace(sticker);
    }

    public List<Sticker> getStickers() {
        return stickerView.getStickers();
    }

    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public boolean getStickerSelectStatus() {
        return stickerView.isSelecting();
    }

    public void setSelect(boolean select) {
        stickerView.setSelect(select);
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

    /** Moves the selected sticker so that its left-top corner is at (x, y). */
    public void moveStickerTo(int x, int y) {
        stickerView.moveCurrentStickerTo(x, y);
        calculateWidth();
    }

    public void setRotatAngle90() {
        rotateBy(90);
    }

    public void setRotatAngle270() {
        rotateBy(270);
    }

    private void rotateBy(float degrees) {
        float angle = stickerView.rotateCurrentSticker(degrees);
        calculateWidth();
        if (onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotationManual(angle);
        }
    }

    /** Hides the centre guide lines (before a save, so they are not in the picture). */
    public void allLineGone(int visibility) {
        if (visibility != VISIBLE) {
            stickerView.hideGuides();
        }
    }

    /** The label has no paper picture of its own; "" is passed on to save. */
    public String getBackRUL() {
        return backUrl;
    }

    /**
     * Renders the whole label (canvas width x height) to file as PNG, over the picture at url when
     * there is one, and posts EventBusEntity(event, file).
     */
    public void save(File file, String url, int height, String event) {
        Bitmap paper = TextUtils.isEmpty(url) ? null : BitmapFactory.decodeFile(url);
        render(file, canvasWidth(), height, paper, event);
    }

    /**
     * Renders the label on white to file as PNG and posts EventBusEntity(event, file): at least
     * width x height (the label's background), and as wide as the canvas has grown with its
     * stickers, so that every sticker is in the picture.
     */
    public void saveConSticker(File file, int width, int height, String event) {
        render(file, Math.max(width, canvasWidth()), Math.max(height, canvasHeight()), null, event);
    }

    private void render(File file, int width, int height, Bitmap paper, String event) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (paper != null) {
            canvas.drawBitmap(paper, null, new Rect(0, 0, w, h), null);
        }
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
