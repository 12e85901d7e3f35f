package com.mideno.print.viewsBq.sticker;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DraftSticker;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.utils.DensityUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Label editor that lays out the printable area from the label size in mm and restores local or
 * server drafts onto an ExNoScrollSticker.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {
    /**
     绘制画布，手机画布最大值
     */
    int maxWidth =0;
    int maxHeight =0;
    private double screen_width =0;
    private double screen_height =0;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private String pager_id;
    private String shop_url;
    private int type_page=0;
    private String sort_id="1";
    private String lable_back;
    private String pager_back;
    private boolean is_net;
    private LabelDraft nowDraft;
    DisplayMetrics dm;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;
    private int mHeightSzie;
    public String sticker_name = "";
    private boolean mLocationVer = false;
    private boolean hava_save;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Missing int extras default to 0. A missing string extra replaces the field with null,
     * including the default sort_id of "1".
     */
    private void initData() {
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        type_page = getIntent().getIntExtra("lable_type", 0);
        pager_id= getIntent().getStringExtra("pager_id");
        lable_back= getIntent().getStringExtra("lable_back");
        shop_url= getIntent().getStringExtra("shop_url");
        sticker_name= getIntent().getStringExtra("name");
        sort_id= getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);

        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // On this path nowDraft is dereferenced without a null check, so callers passing is_net
        // must also pass a LabelDraft.
        if (is_net) {
            pager_back= nowDraft.getPager_back();
            pager_id= nowDraft.getPager_id();
            sticker_name= nowDraft.getLable_name();
            shop_url = nowDraft.getShop_url();
            setLabelSize();
            setLabelBack();
            // showDraftNet reads mHeightSzie to compute its scale, and it runs 200 ms after the
            // label size and background requests.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDraftNet(nowDraft);
                }
            }, 200);
        } else {
            setLabelSize();
            setLabelBack();
            if (nowDraft != null) {
                pager_back= nowDraft.getPager_back();
                pager_id = nowDraft.getPager_id();
                sticker_name= nowDraft.getLable_name();
                shop_url = nowDraft.getShop_url();
                mLocationVer = nowDraft.isLocation_ver();
                showDraft(nowDraft);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                        textSticker.setText("双击编辑");
                        // dm is assigned only inside the layout callback of setLabelSize, so this
                        // runnable relies on that callback having run within the 500 ms delay.
                        textSticker.setMaxTextSize(dm.density * 50);
                        if (mLocationVer) {
                            // The vertical layout sizes the text to the label height minus 50. The
                            // horizontal layout uses the text length plus 20.
                            textSticker.init().setScaleTextWidth(mHeightSzie-50).resizeText();
                        } else {
                            textSticker.init().setScaleTextWidth(textSticker.getTextLength()+20).resizeText();//设置初始宽度
                        }
                        mExSticker.addSticker(textSticker);
                    }
                }, 500);
            }
        }
    }



    /**
     * 设置纸张的大小比例
     */
    public void setLabelSize() {
        // A screen_width of 0 means the view has not been measured yet, so sizing waits for the
        // first layout pass.
        if (screen_width==0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that it runs once, not on every later
                    // layout.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    screen_width= dm.widthPixels-mExSticker.getPaddingLeft()-mExSticker.getPaddingRight();
                    // Usable height is the screen height minus 300dp and the sticker view's
                    // vertical padding.
                    screen_height = dm.heightPixels-DensityUtil.dip2px(BqStickerActivity.this,300)-mExSticker.getPaddingBottom()-mExSticker.getPaddingTop();
                    // The canvas sizes are read here because before layout they are 0.
                    maxHeight=canvasLy.getHeight();//获取根布局高度
                    maxWidth=canvasLy.getWidth();
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }

    public void notifyLabelView() {
        // The size text shows height before width, in mm.
        tvSize.setText("规格：" + sticker_height + " * " + sticker_width + "mm");
        btnTempletLy.setText("模板：" + sticker_name);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        if (!mLocationVer) {
            params.height = mHeightSzie;
            // The int cast applies to height / 12.0 before multiplying, so the fraction is dropped
            // first. For example, a height of 300 gives 25 per unit, and a sticker_width of 40
            // gives 25 * 38 = 950.
            params.width = (int) (params.height / 12.0) * (sticker_width - 2);
        } else {
            params.width = mHeightSzie;
            // In the vertical layout the cast comes after the multiplication, so here the fraction
            // is dropped only once, at the end.
            params.height = (int) (params.width / 12.0 * (sticker_width - 2));
        }
        Log.e(" params.width ", "" + params.width);
        Log.e(" params.height ", "" + params.height);
        lableBack.setLayoutParams(params);
        // The sticker view receives the available height less 50dp, together with the label's
        // pixel height.
        mExSticker.setViewHeight((int) screen_height - DisplayUtil.dip2px(this,50), params.height);
        setRadius();
    }

    /**
     * 控制四个角操作icon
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
        BitmapStickerIcon horizontalIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        horizontalIcon.setIconEvent(new HorizontalIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon,horizontalIcon));
    }

    /**
     * 下载网络图片，设置纸张背景
     */
    private void setLabelBack() {
        // An empty lable_back still posts CHANGE_BQBK, with an empty path.
        if (!TextUtils.isEmpty(lable_back)) {
            OkGo.<File>get(lable_back).tag(this)
                    .execute(new FileCallback(Contants.PATH_OHTER, "" + pager_id) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            pager_back=response.body().getAbsolutePath();
                            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getAbsolutePath()));
                        }

                    });
        } else {
            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", ""));
        }
    }

    /**
     * 加载控件默认动画
     */
    private void showAnim(View view) {
        // Only a GONE view animates. It slides up from one full height below its place over 300
        // ms.
        if (view.getVisibility() == View.GONE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translateAnimation);
        }
    }

    /**
     * 控件隐藏效果
     */
    private void hideAnim(View view) {
        // Hiding is immediate, without an animation.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 加载草稿
     */
    public void showDraft(LabelDraft draft) {
        // Marks the editor as holding a loaded draft.
        hava_save = true;
        Log.e("draft", JSON.toJSONString(draft));
        // Existing stickers are cleared before loading so a reload does not duplicate them.
        mExSticker.getStickers().clear();
        if (!TextUtils.isEmpty(draft.getPager_back())) {
            // The background is posted only when the draft has one. Otherwise the value already
            // posted by setLabelBack stands.
            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", draft.getPager_back()));
        }
        mLocationVer = draft.isLocation_ver();
        for (DraftSticker d : draft.getDraftStickers()) {
            if (d instanceof DrawableDraftSticker) {
                // A drawable draft with a path becomes an image sticker carrying its code data.
                // Without a path it is rebuilt as a shape from type, fill, paint width and radius.
                if (!TextUtils.isEmpty(d.getPath())) {
                    DrawableSticker sticker = new DrawableSticker(d.getPath(), Sticker.ELE_LOGO);
                    sticker.getMatrix().setValues(d.getMartixValues());
                    sticker.setTyep(d.getType());
                    sticker.setCode(((DrawableDraftSticker) d).getCode());
                    sticker.setCode_type(((DrawableDraftSticker) d).getCode_type());
                    sticker.setCode_location(((DrawableDraftSticker) d).getCode_location());
                    mExSticker.addDraftSticker(sticker);
                } else {
                    DrawableSticker sticker = new DrawableSticker(d.getType(), d.is_fill(), d.getPainWidth(), d.getRadius());
                    sticker.getMatrix().setValues(d.getMartixValues());
                    mExSticker.addDraftSticker(sticker);
                }
            } else if (d instanceof TextDraftSticker) {
                TextDraftSticker stickerDraft = (TextDraftSticker) d;
                TextSticker textSticker = new TextSticker(getApplicationContext(), stickerDraft.getType());
                textSticker.setText(stickerDraft.getEditContent());
                textSticker.setMaxTextSize(stickerDraft.getTextSize());
                textSticker.setFontBold(stickerDraft.isTextBold());
                textSticker.setTextAlign(stickerDraft.getTextGravity());
                textSticker.setScaleTextWidth(stickerDraft.getWidth());
                // Italic is stored as a skew of exactly -0.5f. Any other value leaves the text
                // upright.
                if (stickerDraft.getTextItalic() == -0.5f) {
                    textSticker.setFontItalic(true);
                }
                // A spacing of 0 means unset, so the TextSticker default is kept.
                if (stickerDraft.getLetter_spacing()!=0) {
                    textSticker.setLetterSpacing(stickerDraft.getLetter_spacing());
                }
                if (stickerDraft.getLine_spacing()!=0) {
                    textSticker.setLineSpacing(0,stickerDraft.getLine_spacing());
                }
                if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()",stickerDraft.getTextTypefacePath());
                    // The typeface is applied only if the font file exists locally. Otherwise the
                    // default typeface is used, and the path, id and url are not copied onto the
                    // sticker.
                    if (new File(stickerDraft.getTextTypefacePath()).exists()) {
                        Typeface tf = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefacePath(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefaceId(stickerDraft.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(stickerDraft.getTextTypefaceUrl());
                        textSticker.setTypeface(tf);
                    }
                }
                textSticker.resizeText();
                // The stored matrix is applied after resizeText, so it is the last transform set.
                textSticker.getMatrix().setValues(d.getMartixValues());
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }

    /**
     * 加载服务器的草稿
     */
    public void showDraftNet(final LabelDraft draft) {
        Log.e("draft", JSON.toJSONString(draft));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The draft's scale is rescaled to this screen: scale / (12.0 / mHeightSzie) = scale *
        // mHeightSzie / 12. For example, scale 0.04 with mHeightSzie 300 gives 1.0. A stored scale
        // of 0 means no rescaling (1).
        Double now_scale = draft.getScale() == 0 ? 1 : (draft.getScale() / (Double.valueOf(12.0 / mHeightSzie)));
        Log.e("rata", "" + ((Double.valueOf(12.0 / mHeightSzie))));
        Log.e("draft.getScale()", "" + draft.getScale());
        Log.e("mHeightSzie", "" + mHeightSzie);
        Log.e("now_scale", "" + now_scale);
        if (!TextUtils.isEmpty(draft.getPager_back())) {
            // Here the downloaded background is posted, but pager_back is not updated.
            OkGo.<File>get(draft.getPager_back()).tag(this)
                    .execute(new FileCallback(Contants.PATH_NET_LABEL, draft.getPager_id()) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.e("加载背景图片—", response.body().getPath());
                            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getPath()));
                        }
                    });
        }
        mExSticker.getStickers().clear();
        // Stickers with a path are downloaded asynchronously and added only in onSuccess. They
        // arrive in completion order, not draft order, and a failed download is never added.
        for (final DraftSticker stickerDraft : draft.getDraftStickers()) {
            if (!TextUtils.isEmpty(stickerDraft.getPath()) ) {
                Log.e("stickerDraft.getPath()", stickerDraft.getPath());
                OkGo.<File>get(stickerDraft.getPath()).tag(this)
                        .execute(new FileCallback(Contants.PATH_NET_LABEL, "" + stickerDraft.getSticker_id()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // This rewrites the draft entry's path to the local file named by
                                // sticker_id.
                                stickerDraft.setPath(Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id());
                                Log.e("下载模板图片", stickerDraft.getPath());
                                DrawableSticker sticker = new DrawableSticker(stickerDraft.getPath(), stickerDraft, (double) now_scale, true);
                                sticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale, true));
                                mExSticker.addDraftSticker(sticker);
                            }

                        });
            } else {
                TextSticker textSticker = new TextSticker(getApplicationContext(), stickerDraft.getType());
                textSticker.setText(stickerDraft.getEditContent());
                textSticker.setMaxTextSize(stickerDraft.getTextSize());
                textSticker.setFontBold(stickerDraft.isTextBold());
                textSticker.setScaleTextWidth(stickerDraft.getWidth());
                textSticker.setTextAlign(stickerDraft.getTextGravity());

                // Text size in px divided by density gives the seek bar value. For example, 48 px
                // at density 3 gives 16. With several text stickers, the last one sets the bar.
                Double sz = Double.valueOf(stickerDraft.getTextSize() / dm.density);
                mSbFont.setProgress(sz.intValue());
                mSbFont.setValue(sz.intValue() + "");

                if (stickerDraft.getTextItalic() == -0.5f) {
                    textSticker.setFontItalic(true);
                }
                if (stickerDraft.getLetter_spacing()!=0) {
                    textSticker.setLetterSpacing(stickerDraft.getLetter_spacing());
                }
                if (stickerDraft.getLine_spacing()!=0) {
                    textSticker.setLineSpacing(0,stickerDraft.getLine_spacing());
                }
                if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                    if (new File(stickerDraft.getTextTypefacePath()).exists()) {
                        Typeface tf = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefacePath(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefaceId(stickerDraft.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(stickerDraft.getTextTypefaceUrl());
                        textSticker.setTypeface(tf);
                    }
                }
                textSticker.resizeText();
                textSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale, false));
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }
}
