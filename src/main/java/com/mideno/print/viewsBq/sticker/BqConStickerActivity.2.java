package com.mideno.print.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DraftSticker;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.model.Ttf;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.sticker.adpter.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 做标签  有很多定义的贴纸
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    /**
     * Edit surface that holds every sticker. The activity listens for its bubble, sticker-click
     * and rotation callbacks.
     */
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;

    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.lable_back_xx)
    View lableBackXx;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;

    private double screen_width = 0d;
    private double screen_height = 0d;
    private int width_space;
    private int sticker_width = 0;
    private int sticker_height = 0;
    /**
     * Label-to-screen factor set in notifyLabelView. The label's displayed width is sticker_width
     * times this value.
     */
    private double mRate;
    private int height;
    private boolean hava_save;
    /**
     * Draft list written to SharedPreferences only after a save event reports that its file
     * exists.
     */
    private List<LabelDraft> drafts;
    /**
     * Loaded from a draft and passed to every addSticker call except the picture-list one.
     */
    private boolean mLockWidht;
    private LabelDraft preDrafts;
    private LabelDraft post_draft;
    TextSticker finalsticker;
    TypefaceAdapter ttfAdapter;
    /**
     * Index into ttfs of the selected font. It must stay below ttfs.size(), because
     * REFRESH_TEXTSTORE selects it without a range check.
     */
    private int tts_position;
    List<Ttf> ttfs = new ArrayList<>();


    /**
     * Sizes the label background to the display height and then re-installs the sticker icons.
     */
    public void notifyLabelView() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        mRate = height / sticker_height;
        // The height is fixed to height and the width follows the ratio. For example, height 600
        // and sticker_height 300 give mRate 2, so a sticker_width of 400 shows as 800 px.
        layoutParams.width = (int) (mRate * sticker_width);
        layoutParams.height = height;
        Log.e(" params.width ", layoutParams.width + "");
        Log.e(" params.height ", layoutParams.height + "");
        lableBack.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
        // The outer frame is 30 dp larger than the label in both directions, so it stays visible
        // around it.
        layoutParams1.width = layoutParams.width + DisplayUtil.dip2px(BqConStickerActivity.this, 30);
        layoutParams1.height = layoutParams.height + DisplayUtil.dip2px(BqConStickerActivity.this, 30);
        lableBackXx.setLayoutParams(layoutParams1);

        mExSticker.setViewHeight((int) screen_height - 50, height);

        // The edit view gets the same width as the label, so stickers are laid out in label
        // pixels.
        mExSticker.setViewWidth(layoutParams.width);
        Log.e("rate", "" + mRate);
        Log.e(" params.width", "" + layoutParams.width);
        // Runs after the view is sized, so the icons are attached to the final layout.
        setRadius();


    }

    /**
     * Builds the four handle icons for a selected sticker: delete, zoom, rotate and horizontal
     * stretch. The second constructor argument is passed through unchanged.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                1);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon rihgtIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        rihgtIcon.setIconEvent(new HorizontalIconEvent());

        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, rihgtIcon));
    }


    /**
     * Rebuilds the edit surface from a locally saved draft. Marking it saved means leaving without
     * edits does not count as unsaved work.
     */
    public void showDraft(LabelDraft draft) {
        hava_save = true;
        Log.e("draft", JSON.toJSONString(draft));
        // Clears the current stickers first so the draft replaces the content instead of being
        // appended.
        mExSticker.getStickers().clear();
        mLockWidht = draft.isLock_width();
        sticker_width = draft.getLable_width();
        for (DraftSticker stickerDraft : draft.getDraftStickers()) {
            if (stickerDraft instanceof DrawableDraftSticker) {
                // A drawable with a path is an image sticker. Without a path it is a shape rebuilt
                // from type, fill, stroke width and radius.
                if (!TextUtils.isEmpty(stickerDraft.getPath())) {
                    DrawableSticker drawableSticker = new DrawableSticker(stickerDraft.getPath(), Sticker.ELE_LOGO);
                    drawableSticker.getMatrix().setValues(stickerDraft.getMartixValues());
                    drawableSticker.setTyep(stickerDraft.getType());
                    drawableSticker.setCode(((DrawableDraftSticker) stickerDraft).getCode());
                    drawableSticker.setCode_type(((DrawableDraftSticker) stickerDraft).getCode_type());
                    drawableSticker.setCode_location(((DrawableDraftSticker) stickerDraft).getCode_location());
                    mExSticker.addDraftSticker(drawableSticker);
                } else {
                    DrawableSticker sticker = new DrawableSticker(stickerDraft.getType(),stickerDraft.is_fill(), stickerDraft.getPainWidth(),stickerDraft.getRadius());
                    sticker.getMatrix().setValues(stickerDraft.getMartixValues());
                    mExSticker.addDraftSticker(sticker);
                }

            } else if (stickerDraft instanceof TextDraftSticker) {

                TextDraftSticker stickerTextDraft = (TextDraftSticker) stickerDraft;
                TextSticker sticker_text = new TextSticker(getApplicationContext(),stickerTextDraft.getType());

                sticker_text.setText(stickerTextDraft.getEditContent());
                sticker_text.setMaxTextSize(stickerTextDraft.getTextSize());
                sticker_text.setFontBold(stickerTextDraft.isTextBold());

                sticker_text.setTextAlign(stickerTextDraft.getTextGravity());
                sticker_text.setScaleTextWidth(stickerTextDraft.getWidth());
                // An italic draft is stored as a skew of -0.5f. Any other value leaves the text
                // upright.
                if(stickerTextDraft.getTextItalic()==-0.5f){
                    sticker_text.setFontItalic(true);
                }
                // A spacing of 0 means the draft never set one, so the default is kept.
                if(stickerTextDraft.getLetter_spacing()!=0f){
                    sticker_text.setLetterSpacing(stickerTextDraft.getLetter_spacing());
                }
                if(stickerTextDraft.getLine_spacing()!=0f){
                    sticker_text.setLineSpacing(0,stickerTextDraft.getLine_spacing());
                }
                if (!TextUtils.isEmpty(stickerTextDraft.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", stickerTextDraft.getTextTypefacePath());
                    File filett = new File(stickerTextDraft.getTextTypefacePath());
                    // If the font file is gone, the sticker falls back to the default font and no
                    // typeface path, id or URL is copied.
                    if (filett.exists()) {
                        //设置字体
                        Typeface typeface = Typeface.createFromFile(stickerTextDraft.getTextTypefacePath());
                        sticker_text.setTextTypefacePath(stickerTextDraft.getTextTypefacePath());
                        sticker_text.setTextTypefaceId(stickerTextDraft.getTextTypefaceId());
                        sticker_text.setTextTypefaceUrl(stickerTextDraft.getTextTypefaceUrl());
                        sticker_text.setTypeface(typeface);
                    }
                }
                // The stored matrix is applied after resizeText, so the saved position and scale
                // are set last.
                sticker_text.resizeText();
                sticker_text.getMatrix().setValues(stickerDraft.getMartixValues());
                mExSticker.addDraftSticker(sticker_text);
            }
        }

    }

    //构造－比例放大宽高

    public void showDraftNet(LabelDraft draft) {

        // Loads a draft from the network and rescales it from the scale it was saved at to this
        // screen. Example: screen_width 1000 and sticker_width 500 give rate 0.5, so a draft scale
        // of 1.0 becomes now_scale 2.0.
        Log.e("draft", JSON.toJSONString(draft));
        screen_width = getResources().getDisplayMetrics().widthPixels - width_space;
        Double rate = Double.valueOf(sticker_width) / screen_width;
        Double now_rate=Double.valueOf(draft.getScale());
        Double now_scale=now_rate/rate;
        Log.e("now_scale",now_scale+"");
        mExSticker.getStickers().clear();
        for (DraftSticker stickerDraft : draft.getDraftStickers()) {
            if (!TextUtils.isEmpty(stickerDraft.getPath())) {
                // Network images are cached as PATH_NET_LABEL/<sticker_id>. A cached file is
                // reused instead of being downloaded again.
                String local_path = Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id();

                File localFile = new File(local_path);
                if (localFile.exists()) {
                    DrawableSticker localSticker = new DrawableSticker(local_path, Sticker.ELE_LOGO);
                    localSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale));
                    mExSticker.addDraftSticker(localSticker);
                } else {
                    // Stickers that need a download are added from the callback. They can
                    // therefore arrive after stickers added later in the loop, and their stacking
                    // order can differ from the draft.
                    OkGo.<File>get(stickerDraft.getPath()).tag(this)
                            .execute(new FileCallback(Contants.PATH_NET_LABEL, stickerDraft.getSticker_id() + "") {
                                // On success, the draft's path is switched to the cached file
                                // before the sticker is built from it.
                                @Override
                                public void onSuccess(Response<File> response) {
                                    //file 即为文件数据，文件保存在指定目录
                                    stickerDraft.setPath(Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id());
                                    DrawableSticker pathSticker = new DrawableSticker(stickerDraft.getPath(), Sticker.ELE_LOGO);
                                    pathSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale));
                                    mExSticker.addDraftSticker(pathSticker);
                                }
                            });
                }
            }
            else {
                TextSticker sticker_text = new TextSticker(getApplicationContext(),stickerDraft.getType());

                sticker_text.setText(stickerDraft.getEditContent());
                sticker_text.setMaxTextSize(stickerDraft.getTextSize());
                sticker_text.setFontBold(stickerDraft.isTextBold());
                sticker_text.setScaleTextWidth(stickerDraft.getWidth());

                sticker_text.setTextAlign(stickerDraft.getTextGravity());
                if(stickerDraft.getTextItalic()==-0.5f){
                    sticker_text.setFontItalic(true);
                }
                if(stickerDraft.getLetter_spacing()!=0f){
                    sticker_text.setLetterSpacing(stickerDraft.getLetter_spacing());
                }
                if(stickerDraft.getLine_spacing()!=0f){
                    sticker_text.setLineSpacing(0,stickerDraft.getLine_spacing());
                }
                if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", stickerDraft.getTextTypefacePath());
                    File filett = new File(stickerDraft.getTextTypefacePath());
                    if (filett.exists()) {
                        //设置字体
                        Typeface typeface = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                        sticker_text.setTextTypefacePath(stickerDraft.getTextTypefacePath());
                        sticker_text.setTextTypefaceId(stickerDraft.getTextTypefaceId());
                        sticker_text.setTextTypefaceUrl(stickerDraft.getTextTypefaceUrl());
                        sticker_text.setTypeface(typeface);
                    }
                }
                sticker_text.resizeText();
                sticker_text.getMatrix().setValues(stickerDraft.getMartixValues());
                sticker_text.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(),now_scale));
                mExSticker.addDraftSticker(sticker_text);
            }
        }
    }

    /**
     * Scales entries 0 and 4 (scale X/Y) and 2 and 5 (translate X/Y) of a 3x3
     * android.graphics.Matrix. The skew entries are left alone. Example: {2,0,100, 0,2,50, ...}
     * with a rate of 1.5 becomes {3,0,150, 0,3,75, ...}.
     */
    public float[] matrixToscale(float[] martixValues, double now_rate) {

        // Writes into the caller's array and returns that same array, so the draft's stored values
        // are changed. A second call on the same draft scales them again.
        martixValues[0]= (float) ((Double.valueOf(martixValues[0])*now_rate));
        martixValues[4]= (float) (Double.valueOf(martixValues[4])*now_rate);
        martixValues[2]= (float) (Double.valueOf(martixValues[2])*now_rate);
        martixValues[5]= (float) (Double.valueOf(martixValues[5])*now_rate);
        return martixValues;
    }

    /**
     * Delivered on the main thread. The event id selects the action and getData() carries a
     * payload whose type depends on the id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventbus) {
        switch (eventbus.getId()) {
            case "LABEL_DRAFT":

                dismissLoading();
                File draft = (File) eventbus.getData();
                // The existence of the rendered file is the only success signal. The draft list is
                // persisted only in that case.
                if (draft.exists()) {
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
                break;

            case "LABEL_DRAFT_FINISH":
                dismissLoading();
                File draft_finsh = (File) eventbus.getData();
                // Same as LABEL_DRAFT, but the screen also closes after a successful save.
                if (draft_finsh.exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;

            case "LABEL_PRINT":
                dismissLoading();
                File labelprint = (File) eventbus.getData();
                if (labelprint.exists()) {
                    // Opens print preview with preDrafts and the rendered image. lable_type 2 is
                    // passed through unchanged.
                    Intent intent = new Intent(BqConStickerActivity.this, BqPrePrintActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("lable_print", true);
                    intent.putExtra("path", labelprint.getPath());
                    intent.putExtra("lable_type", 2);
                    startActivity(intent);

                } else {
                    toast("打印失败");
                }
                break;
            case "LABEL_DRAFT_POST":
                dismissLoading();
                File postfile = (File) eventbus.getData();
                // Here, unlike the other save events, the file is null-checked before use.
                // post_draft is sent as JSON.
                if (postfile != null && postfile.exists()) {
                    Intent intent = new Intent(this, PushActivity.class)
                            .putExtra("label_draft", JSON.toJSONString(post_draft))
                            .putExtra("pager_type", "2")
                            .putExtra("lable_img", postfile.getPath());
                    jumpToOtherActivity(intent, false);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });

                }
                break;
            case "ADD_EMOJI":
                // Any added sticker marks the label as having unsaved changes.
                hava_save = false;
                if (!TextUtils.isEmpty((String) eventbus.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) eventbus.getData());
                    // The cast applies to screen_width before the division, so the width is a
                    // float. For example, 1080 / 3.0F gives 360.0.
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) eventbus.getData(),
                            (int) screen_width / 3.0F), mLockWidht);
                }
                // Runs even when the payload is empty, in which case it reports whatever sticker
                // is already current.
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case "ADD_GRAFFITI":
                hava_save = false;
                // Graffiti takes a third of the screen width and symbols take a quarter, both as
                // integer widths.
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), (int) screen_width / 3, 0), mLockWidht);
                break;
            case "SELECTED_FH":
                hava_save = false;
                Log.e("SELECTED_FH", (String) eventbus.getData());
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), (int) screen_width / 4, 0), mLockWidht);
                break;
            case "REFRESH_WIDHT":
                refreshWidth();

                break;
            case "NO_TYPEFACE":
                //恢复默认字体
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker stamp = (TextSticker) mExSticker.getCurrentSticker();
                    stamp.setTextTypefacePath("");
                    stamp.setTypeface(null);
                    stamp.resizeText();

                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                }
                break;
            case "PICTURE_LIST":
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), (int) screen_width / 4, 0));
                break;

            case "REFRESH_TEXTSTORE":
                // With no saved font list, two entries are seeded. The click handler matches these
                // names by exact text, so the seeded names and the compared names must stay
                // identical.
                ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
                if (ttfs == null) {
                    ttfs = new ArrayList<>();
                    Ttf ttf = new Ttf();
                    ttf.setName("默认字体");
                    ttf.setSelect(true);
                    ttfs.add(ttf);
                    Ttf ttf1 = new Ttf();
                    ttf1.setName("字体库");
                    ttf1.setSelect(false);
                    ttfs.add(ttf1);
                }
                // Clears every selection and then reselects the remembered index, so exactly one
                // entry is marked.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(tts_position).setSelect(true);

                Log.e("ttfs", JSON.toJSONString(ttfs));

                // A new adapter and click listener are built on each refresh, replacing the
                // previous ones.
                ttfAdapter = new TypefaceAdapter(ttfs);

                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        // The default font is reset through a NO_TYPEFACE event instead of
                        // changing the sticker directly.
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                            jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                        } else {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            // Fonts are cached as PATH_STICKER_TTF_FILE/<id>. finalsticker must
                            // already point at the text sticker being edited.
                            final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            File ttfPath = new File(ttfFilePath);
                            if (ttfPath.exists()) {
                                //设置字体
                                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                finalsticker.setTextTypefacePath(ttfFilePath);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(typeface);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            } else {
                                // The loading dialog is dismissed only in the success callback.
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf()).tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if (BqConStickerActivity.this == null) {
                                                    return;
                                                }
                                                // isDestroyed exists only from API 17. Below that
                                                // level only the later steps run, with no lifecycle
                                                // check.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                    if (isDestroyed() || isFinishing()) {
                                                        return;
                                                    }
                                                }
                                                // The font is applied as in the cached branch, and
                                                // then the font list is redrawn to show the
                                                // selection.
                                                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                                finalsticker.setTextTypefacePath(ttfFilePath);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                                finalsticker.setTypeface(typeface);
                                                finalsticker.resizeText();
                                                mExSticker.replace(finalsticker);
                                                ttfAdapter.notifyDataSetChanged();
                                                dismissLoading();

                                            }
                                        });
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Font choices are shown in two columns.
                mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                mRvTypeface.setAdapter(ttfAdapter);
                break;
        }
    }
}
