/*
 * Runs the strip editor. The ExSticker holds a typed text field and a sticker layer, and each tab
 * opens one tool fragment in the panel below. The fragments answer only through EventBus events
 * handled in onEvent, which sends each text style change either to the selected TextSticker or to
 * the typed field and its textStyle copy, and sends each picture edit to the selected picture
 * sticker. Picture stickers are tracked in two maps keyed by sticker, one holding the source file
 * and one the EditImgBO, and applyImgEdits rebuilds the image from that file each time. Cropping
 * goes out to PicCutActivity and returns through onActivityResult. Printing saves the strip and
 * continues on the STICKER_PRINT event.
 */
package com.mideno.print.views.sticker;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Bubble;
import com.mideno.print.model.EditImgBO;
import com.mideno.print.model.StickerDraft;
import com.mideno.print.model.TextBo;
import com.mideno.print.model.Theme;
import com.mideno.print.model.Ttf;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.picprint.PicSlicingActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.exsticker.ExSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑纸条: a strip of paper (ExSticker) with typed text and stickers (text bubbles, emoji,
 * pictures) over a theme background picture. The tool panels below send their choices as events: the text
 * style goes to the selected text sticker, or to the typed text when none is selected; the
 * picture edits (filter, light, saturation, crop) go to the selected picture. Print renders the
 * strip (the theme is its background) and opens the print preview. Extras: "img_path" starts with a picture, "ocr_text" with
 * text.
 */
public class StickerActivity extends BaseActivity {

    /**
     * Request code for the album picker. Its result holds a list of paths under "result", and only
     * the first path is used.
     */
    public static final int REQUEST_LIST_CODE = 200;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.tool_container)
    FrameLayout toolContainer;
    @BindView(R.id.tab_text)
    TextView tabText;
    @BindView(R.id.tab_emoji)
    TextView tabEmoji;
    @BindView(R.id.tab_pic)
    TextView tabPic;
    @BindView(R.id.tab_theme)
    TextView tabTheme;

    /**
     * Each tool fragment is created on first use and then reused, so showTool can compare it with
     * currentTool to tell which panel is open.
     */
    private TextToolFragment textToolFragment;
    private PicToolEditFragment picToolEditFragment;
    private ThemeToolFragment themeToolFragment;
    /**
     * The fragment last placed in the panel. Together with the panel's visibility, it decides
     * whether a tab tap opens the panel or closes it.
     */
    private Fragment currentTool;
    /** For each picture sticker: the file it came from and the edits applied to it. */
    private final Map<Sticker, String> sourcePaths = new HashMap<>();
    /**
     * Both maps are filled and emptied together by addPicture and the crop result. A sticker
     * counts as a picture wherever it is found in sourcePaths. Because the keys are sticker
     * objects, a sticker that is replaced must have its entries moved to the new object.
     */
    private final Map<Sticker, EditImgBO> imgEdits = new HashMap<>();
    /** Style of the typed text, as the text panel shows it. */
    private final TextBo textStyle = new TextBo();
    /**
     * The picture sticker sent to PicCutActivity. It is set just before the crop opens and cleared
     * once its result is applied, so a crop result that arrives with no pending sticker is
     * ignored.
     */
    private Sticker cropSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Delete sits at the top left, zoom at the bottom right and rotate at the top right of the
        // selected sticker.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Defaults for the typed text. textStyle is what the text panel receives while no text
        // sticker is selected, so every change to the field below also updates it.
        textStyle.setTextsize(22);
        textStyle.setLine_space(1.0f);
        textStyle.setAlign_type(Gravity.LEFT);
        // The size is set in sp so it matches the sp values that CHANGE_FONT later applies to the
        // field.
        mExSticker.getEdittext().setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.getTextsize());

        String ocrText = getIntent().getStringExtra("ocr_text");
        if (!TextUtils.isEmpty(ocrText)) {
            mExSticker.getEdittext().setText(ocrText);
        }
        final String imgPath = getIntent().getStringExtra("img_path");
        if (!TextUtils.isEmpty(imgPath)) {
            // the strip has its width only after the first layout
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the strip still has no width, addPicture falls back to 300 px.
                    addPicture(imgPath);
                }
            }, 500);
        }
    }

    @OnClick({R.id.back, R.id.btn_print, R.id.tab_text, R.id.tab_emoji, R.id.tab_pic, R.id.tab_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_print:
                print();
                break;
            case R.id.tab_text:
                // When a text sticker is selected, the text tab also opens a dialog to change its
                // words, and then the panel toggles as usual.
                if (mExSticker.getStickerView().getCurrentSticker() instanceof TextSticker) {
                    editTextDialog((TextSticker) mExSticker.getStickerView().getCurrentSticker());
                }
                if (textToolFragment == null) {
                    textToolFragment = new TextToolFragment();
                }
                showTool(textToolFragment);
                // init and the INIT_TEXT event are posted to run after the fragment transaction.
                // The event carries currentTextStyle, so the panel starts from the style of
                // whatever it will edit.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        textToolFragment.init();
                        EventBus.getDefault().post(new EventBusEntity("INIT_TEXT", currentTextStyle()));
                    }
                });
                break;
            case R.id.tab_emoji:
                startActivity(new Intent(this, EmojiToolActivity.class));
                break;
            case R.id.tab_pic:
                // current is final, so the posted runnable sends the edits of the sticker that was
                // selected at tap time. A tap with no picture selected opens the album to add a
                // new picture instead.
                final Sticker current = mExSticker.getStickerView().getCurrentSticker();
                if (current != null && sourcePaths.containsKey(current)) {
                    if (picToolEditFragment == null) {
                        picToolEditFragment = new PicToolEditFragment();
                    }
                    showTool(picToolEditFragment);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            picToolEditFragment.init();
                            EventBus.getDefault().post(new EventBusEntity("INIT_IMG", imgEdits.get(current)));
                        }
                    });
                } else {
                    onClickAlbum();
                }
                break;
            case R.id.tab_theme:
                if (themeToolFragment == null) {
                    themeToolFragment = new ThemeToolFragment();
                }
                showTool(themeToolFragment);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        themeToolFragment.init();
                    }
                });
                break;
        }
    }

    /** Shows tool in the panel; tapping the tab of the open tool closes it. */
    private void showTool(Fragment tool) {
        // Example: with the text panel open, tapping the text tab again hides the panel, while
        // tapping the theme tab replaces the fragment and keeps the panel visible.
        if (currentTool == tool && toolContainer.getVisibility() == View.VISIBLE) {
            toolContainer.setVisibility(View.GONE);
            return;
        }
        currentTool = tool;
        toolContainer.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss does not throw if the activity's state is already saved.
        // executePendingTransactions runs the replace now instead of on a later pass.
        getFragmentManager().beginTransaction().replace(R.id.tool_container, tool).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    /** The style the text panel starts from: that of the selected text sticker, else of the typed text. */
    private TextBo currentTextStyle() {
        Sticker current = mExSticker.getStickerView().getCurrentSticker();
        if (current instanceof TextSticker) {
            TextSticker text = (TextSticker) current;
            TextBo bo = new TextBo();
            // The sticker stores its size in pixels, and dividing by scaledDensity turns it back
            // into sp. For example, 66 px at a scaled density of 3 gives 22.
            bo.setTextsize((int) (text.getTextSize() / getResources().getDisplayMetrics().scaledDensity));
            bo.setLine_space(text.getLineSpacingMultiplier());
            bo.setBold(text.isFontBold());
            bo.setItalic(text.getFontItalic() != 0f);
            bo.setUnderline(text.isFontUnderline());
            // The sticker's align codes 0, 1 and 2 become left, center and top|right gravity. This
            // reverses the mapping that FONT_GRAVITY applies.
            bo.setAlign_type(text.getTextAlign() == 1 ? Gravity.CENTER : text.getTextAlign() == 2 ? (Gravity.TOP | Gravity.RIGHT) : Gravity.LEFT);
            bo.setTypeface_url(text.getTextTypefacePath());
            return bo;
        }
        // Returns the textStyle field itself, not a copy.
        return textStyle;
    }

    /**
     * Null when nothing is selected or the selection is not text. Callers then style the typed
     * field instead.
     */
    private TextSticker selectedText() {
        Sticker current = mExSticker.getStickerView().getCurrentSticker();
        return current instanceof TextSticker ? (TextSticker) current : null;
    }

    /** Lays a text sticker out again at its text's width (up to the strip's width) and redraws. */
    private void refreshText(TextSticker text) {
        // The width is capped at the strip's width minus 20, with a floor of 1 for a strip that
        // has not been laid out. For example, with a 500 px strip, a text length of 300 gives 320
        // and a length of 600 gives 480.
        int max = Math.max(1, mExSticker.getStickerView().getWidth() - 20);
        text.setScaleTextWidth(Math.min(text.getTextLength() + 20, max)).resizeText();
        mExSticker.getStickerView().replace(text);
        mExSticker.refresh();
    }

    private void editTextDialog(final TextSticker text) {
        final EditText input = new EditText(this);
        // The dialog starts with the sticker's current words and the cursor at the end. Cancel
        // leaves the sticker unchanged.
        input.setText(text.getText());
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(this).setTitle("编辑文字").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only confirming changes the text, which is then laid out again to its
                        // new length.
                        text.setText(input.getText().toString());
                        refreshText(text);
                    }
                }).show();
    }

    public void onClickAlbum() {
        // Single selection with a camera option. The chosen path comes back in onActivityResult
        // under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /** Adds the picture at path as a sticker a little narrower than the strip. */
    private void addPicture(String path) {
        // Before the first layout the width minus 30 is 0 or less, so 300 px is used instead. For
        // example, a 720 px strip gives 690.
        int width = mExSticker.getStickerView().getWidth() - 30;
        DrawableSticker sticker = new DrawableSticker(path, width > 0 ? width : 300, Sticker.ELE_IMG);
        // A file that cannot be decoded leaves no drawable, and then nothing is added or recorded.
        if (sticker.getDrawable() == null) {
            toast("图片异常");
            return;
        }
        mExSticker.addSticker(sticker);
        // Recording the path lets tab_pic and the picture edit events treat the sticker as a
        // picture. Its edits start from a new EditImgBO.
        sourcePaths.put(sticker, path);
        imgEdits.put(sticker, new EditImgBO());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_LIST_CODE) {
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            if (paths != null && paths.size() > 0) {
                addPicture(paths.get(0));
            }
        } else if (requestCode == PicSlicingActivity.REQUEST_PIC_CROP && cropSticker != null) {
            String path = data.getStringExtra("result");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The cropped file becomes a new sticker. It is built at the width of the old
            // sticker's mapped bounds and turned by the old sticker's current angle.
            DrawableSticker cropped = new DrawableSticker(path, cropSticker.getMappedBound().width(), Sticker.ELE_IMG);
            cropped.getMatrix().postRotate(cropSticker.getCurrentAngle());
            // The edits move from the old sticker to the new one, and the cropped file becomes its
            // source. Later filters start from the cropped picture, and the stored filter,
            // brightness and saturation are applied to it again right away.
            EditImgBO edits = imgEdits.remove(cropSticker);
            sourcePaths.remove(cropSticker);
            mExSticker.getStickerView().replace(cropped);
            sourcePaths.put(cropped, path);
            imgEdits.put(cropped, edits != null ? edits : new EditImgBO());
            applyImgEdits(cropped);
            cropSticker = null;
        }
    }

    /**
     * Redraws a picture sticker from its file with its edits: the filter, then brightness and
     * saturation.
     */
    private void applyImgEdits(final Sticker sticker) {
        final String path = sourcePaths.get(sticker);
        final EditImgBO edits = imgEdits.get(sticker);
        // Does nothing for a sticker that is not in both maps.
        if (path == null || edits == null) {
            return;
        }
        // Decoding and filtering run off the main thread behind a loading dialog. onPostExecute
        // dismisses the dialog even when decoding failed.
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected void onPreExecute() {
                showLoading("请稍后");
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                // Each run starts from the source file, so filters never stack on an image that
                // was already filtered.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    return null;
                }
                GPUImageFilterGroup group = new GPUImageFilterGroup();
                GPUImage gpuImage = new GPUImage(StickerActivity.this);
                gpuImage.setImage(bitmap);
                // Filter types 1 to 8 each add one effect. Any other value adds none, which leaves
                // only brightness and saturation.
                switch (edits.getFilter_type()) {
                    case 1:
                        group.addFilter(new GPUImageGrayscaleFilter());
                        break;
                    case 2:
                        group.addFilter(new GPUImageSmoothToonFilter());
                        break;
                    case 3:
                        group.addFilter(new GPUImageKuwaharaFilter());
                        break;
                    case 4:
                        group.addFilter(new GPUImageEmbossFilter());
                        break;
                    case 5:
                        group.addFilter(new GPUImageSketchFilter());
                        break;
                    case 6:
                        group.addFilter(new GPUImageCrosshatchFilter());
                        break;
                    case 7:
                        group.addFilter(new GPUImageHalftoneFilter());
                        break;
                    case 8:
                        group.addFilter(new GPUImageMonochromeFilter());
                        break;
                    default:
                        break;
                }
                // Brightness and saturation are added after the effect on every run, using the
                // values currently stored in edits.
                group.addFilter(new GPUImageBrightnessFilter((float) edits.getBrightness()));
                group.addFilter(new GPUImageSaturationFilter((float) edits.getSaturation()));
                gpuImage.setFilter(group);
                return gpuImage.getBitmapWithFilterApplied();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                dismissLoading();
                // When the result is null, the sticker keeps the drawable it already has.
                if (bitmap != null && sticker instanceof DrawableSticker) {
                    sticker.setDrawable(new BitmapDrawable(getResources(), bitmap));
                    mExSticker.refresh();
                }
            }
        }.execute();
    }

    /** The selected picture sticker, or null after telling the user to pick one. */
    private Sticker selectedPicture() {
        Sticker current = mExSticker.getStickerView().getCurrentSticker();
        // Callers read imgEdits for the returned sticker, which is present because both maps are
        // filled together.
        if (current == null || !sourcePaths.containsKey(current)) {
            toast("请先选择图片");
            return null;
        }
        return current;
    }

    private void applyTypeface(String path, String id, String url) {
        // An empty path means the default face. The sticker then gets a null typeface and empty
        // path, id and url, while the typed field gets Typeface.DEFAULT. Otherwise the font is
        // loaded from the file.
        Typeface typeface = TextUtils.isEmpty(path) ? Typeface.DEFAULT : Typeface.createFromFile(path);
        TextSticker text = selectedText();
        if (text != null) {
            text.setTextTypefacePath(path);
            text.setTextTypefaceId(id);
            text.setTextTypefaceUrl(url);
            text.setTypeface(TextUtils.isEmpty(path) ? null : typeface);
            refreshText(text);
        } else {
            // textStyle keeps the file path in its url field, the same field that currentTextStyle
            // fills from a sticker's path.
            textStyle.setTypeface_url(path);
            mExSticker.getEdittext().setTypeface(typeface);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // text is read once per event. For each style event it decides whether the selected
        // sticker changes or the typed field and textStyle change.
        TextSticker text = selectedText();
        EditText edit = mExSticker.getEdittext();
        switch (event.getId()) {
            case "ADD_EMOJI": {
                // The emoji is loaded from the emoji folder by the name sent in the event, at a
                // quarter of the strip's width. For example, a 720 px strip gives 180.
                String path = Contants.PATH_STICKER_EMOJI + File.separator + event.getData();
                mExSticker.addSticker(new DrawableSticker(path, mExSticker.getStickerView().getWidth() / 4f));
                break;
            }
            case "ADD_BUBBLE": {
                final Bubble bubble = (Bubble) event.getData();
                // The bubble is a text sticker with placeholder words, sized to its text length
                // plus 20. With no bubble or no image URL, it is added right away without a
                // background.
                final TextSticker bubbleText = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                bubbleText.setText("输入文字");
                bubbleText.init().setScaleTextWidth(bubbleText.getTextLength() + 20).resizeText();
                if (bubble == null || TextUtils.isEmpty(bubble.getImage())) {
                    mExSticker.addSticker(bubbleText);
                    break;
                }
                // The image is downloaded into the bubble folder under the bubble's id, and the
                // sticker is added only on success, so a failed download adds nothing. If the
                // downloaded file does not decode, the plain text sticker is still added.
                OkGo.<File>get(bubble.getImage()).tag(this)
                        .execute(new FileCallback(Contants.PATH_STICKER_BUBBLE, bubble.getId() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Bitmap picture = BitmapFactory.decodeFile(response.body().getPath());
                                if (picture != null) {
                                    bubbleText.setDrawable(new BitmapDrawable(getResources(), picture));
                                }
                                mExSticker.addSticker(bubbleText);
                            }
                        });
                break;
            }
            case "CHANGE_FONT": {
                int size = (Integer) event.getData();
                if (text != null) {
                    // The sticker takes its size in pixels, so the sp value is converted with the
                    // display metrics. For example, 22 sp at a scaled density of 3 gives 66 px.
                    // The typed field takes sp directly.
                    text.setMaxTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
                    refreshText(text);
                } else {
                    textStyle.setTextsize(size);
                    edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
                break;
            }
            case "CHANGE_LINE_SPACE": {
                // The panel sends the spacing as a string, and Float.valueOf throws a
                // NumberFormatException on a non-number. The value is a multiplier with no added
                // space, so "1.5" gives one and a half line heights.
                float space = Float.valueOf((String) event.getData());
                if (text != null) {
                    text.setLineSpacing(0, space);
                    refreshText(text);
                } else {
                    textStyle.setLine_space(space);
                    edit.setLineSpacing(0, space);
                }
                break;
            }
            case "FONT_BOLD": {
                boolean bold = (Boolean) event.getData();
                if (text != null) {
                    text.setFontBold(bold);
                    refreshText(text);
                } else {
                    textStyle.setBold(bold);
                    // The paint is changed directly, and that alone does not redraw the field, so
                    // invalidate follows.
                    edit.getPaint().setFakeBoldText(bold);
                    edit.invalidate();
                }
                break;
            }
            case "FONT_ITALIC": {
                boolean italic = (Boolean) event.getData();
                if (text != null) {
                    text.setFontItalic(italic);
                    refreshText(text);
                } else {
                    textStyle.setItalic(italic);
                    // A skew of -0.5 slants the text to the right for italic, and 0 makes it
                    // upright again.
                    edit.getPaint().setTextSkewX(italic ? -0.5f : 0f);
                    edit.invalidate();
                }
                break;
            }
            case "FONT_UNDERLINE": {
                boolean underline = (Boolean) event.getData();
                if (text != null) {
                    text.setFontUnderline(underline);
                    refreshText(text);
                } else {
                    textStyle.setUnderline(underline);
                    // Only the underline bit is set or cleared. The field's other paint flags are
                    // kept.
                    edit.setPaintFlags(underline ? edit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                            : edit.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                break;
            }
            case "FONT_GRAVITY": {
                int gravity = (Integer) event.getData();
                if (text != null) {
                    // Center maps to code 1, right to 2, and any other gravity to 0 (left).
                    text.setTextAlign(gravity == Gravity.CENTER ? 1 : gravity == Gravity.RIGHT ? 2 : 0);
                    refreshText(text);
                } else {
                    // Right is stored as top|right, the same value currentTextStyle gives for code
                    // 2. The field gets TOP combined with the chosen gravity.
                    textStyle.setAlign_type(gravity == Gravity.RIGHT ? (Gravity.TOP | Gravity.RIGHT) : gravity);
                    edit.setGravity(Gravity.TOP | gravity);
                }
                break;
            }
            case "NO_TYPEFACE":
                // Empty strings select the default face, as applyTypeface describes.
                applyTypeface("", "", "");
                break;
            case "TYPEFACE": {
                final Ttf ttf = (Ttf) event.getData();
                // Fonts are cached in the font folder under their id. An existing file is used at
                // once. Otherwise it is downloaded to that same path, and on an error only the
                // loading dialog is dismissed, so the font stays as it was.
                final String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttf.getId();
                if (new File(path).exists()) {
                    applyTypeface(path, ttf.getId() + "", ttf.getFile_ttf());
                } else {
                    showLoading("请稍后。。。");
                    OkGo.<File>get(ttf.getFile_ttf()).tag(this)
                            .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    dismissLoading();
                                    applyTypeface(path, ttf.getId() + "", ttf.getFile_ttf());
                                }

                                @Override
                                public void onError(Response<File> response) {
                                    super.onError(response);
                                    dismissLoading();
                                }
                            });
                }
                break;
            }
            case "ADD_THEME": {
                final Theme theme = (Theme) event.getData();
                // A null theme sets a white background, which replaces any theme picture.
                if (theme == null) {
                    mExSticker.setBackgroundColor(Color.WHITE);
                    break;
                }
                // Theme pictures are cached by theme id and downloaded only when missing.
                File themeFile = new File(Contants.PATH_STICKER_THEME_SHOW, theme.getId());
                if (themeFile.exists()) {
                    applyTheme(themeFile.getPath());
                } else {
                    OkGo.<File>get(theme.getAn_image()).tag(this)
                            .execute(new FileCallback(Contants.PATH_STICKER_THEME_SHOW, theme.getId()) {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    applyTheme(response.body().getPath());
                                }
                            });
                }
                break;
            }
            case "PIC_EDIT": {
                Sticker picture = mExSticker.getStickerView().getCurrentSticker();
                // the panel re-sends its filter whenever it redraws; only a change is applied
                if (picture != null && imgEdits.containsKey(picture)
                        && imgEdits.get(picture).getFilter_type() != (Integer) event.getData()) {
                    // The unboxed comparison needs the data to be an Integer. Unlike the light and
                    // saturation events, this event does not tell the user when no picture is
                    // selected.
                    imgEdits.get(picture).setFilter_type((Integer) event.getData());
                    applyImgEdits(picture);
                }
                break;
            }
            case "PIC_EDIT_LIGHT": {
                Sticker picture = selectedPicture();
                if (picture != null) {
                    // Only the stored value changes here. The whole image is then rebuilt from the
                    // source file with every edit.
                    imgEdits.get(picture).setBrightness((Double) event.getData());
                    applyImgEdits(picture);
                }
                break;
            }
            case "PIC_EDIT_SATURATION": {
                Sticker picture = selectedPicture();
                if (picture != null) {
                    imgEdits.get(picture).setSaturation((Double) event.getData());
                    applyImgEdits(picture);
                }
                break;
            }
            case "PIC_EDIT_CROP": {
                Sticker picture = selectedPicture();
                if (picture != null) {
                    // The crop opens with a free ratio on the sticker's current source file. Its
                    // result replaces this sticker, as onActivityResult shows.
                    cropSticker = picture;
                    PicCutActivity.turnToShowPicActivity(this, 0, 0, sourcePaths.get(picture), "0");
                }
                break;
            }
            case "STICKER_PRINT": {
                // print passes this id to save, and the loading dialog that print showed is
                // dismissed here.
                dismissLoading();
                File file = (File) event.getData();
                // If the file does not exist, the user gets a toast and no preview opens. The
                // draft passed to the preview holds only the current time.
                if (file.exists()) {
                    StickerDraft draft = new StickerDraft();
                    draft.setTime(System.currentTimeMillis());
                    Intent intent = new Intent(this, PrePrintNormalActivity.class);
                    intent.putExtra("path", file.getPath());
                    intent.putExtra("module", Contants.MODULE_STICKER);
                    intent.putExtra("sticker_drafts", draft);
                    startActivity(intent);
                } else {
                    toast("打印预览失败，请重试!");
                }
                break;
            }
        }
    }

    /** The theme picture becomes the strip's background, so it is printed with it. */
    private void applyTheme(String path) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        // If the picture does not decode, the current background stays.
        if (picture != null) {
            mExSticker.setBackground(new BitmapDrawable(getResources(), picture));
        }
    }

    private void print() {
        // Without a connected device, only the device dialog opens and nothing is saved.
        if (!MyApplication.isConnected) {
            DialogUtils.initDeviceDialog(this);
            return;
        }
        showLoading("请稍后");
        // The selection frame and cursor are hidden and the strip is redrawn before saving, so
        // they stay out of the saved picture. The cursor is turned back on once save has been
        // called.
        mExSticker.setSelect(false);
        mExSticker.setCursorVisible(false);
        mExSticker.refresh();
        mExSticker.save(FileUtil.getStickerFile(), "STICKER_PRINT");
        mExSticker.setCursorVisible(true);
    }
}
