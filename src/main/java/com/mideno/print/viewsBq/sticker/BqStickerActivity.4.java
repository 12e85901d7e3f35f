package com.mideno.print.viewsBq.sticker;
import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.mideno.print.R;
import com.mideno.print.model.PagerListBO;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.CodeUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;

public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {


    @BindView(R.id.ly_guide)
    ImageView lyGuide;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    private int mHeightSzie;
    DisplayMetrics dm;
    TextSticker finalsticker;

    private double screen_width = 0;
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    private List<PagerListBO> pager_list = new ArrayList<>();

    private boolean hava_save;
    private boolean mLocationVer = false;
    private String shop_url;
    public int mInputCodeType;//1是二维码，2是条形码

    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    private int type_page;





    /**
     * Every view handled in the switch below must have its id in this list; a view whose id is
     * missing is never routed to this method.
     */
    @OnClick(value = {2131297350, 2131296908, 2131296999, 2131296903, 2131296818, 2131296909, 2131296315, 2131296309,
            2131296310, 2131296317, 2131296306, 2131296313, 2131296307, 2131296316, 2131296925, 2131296895, 2131296897,
            2131296912, 2131296793, 2131297222, 2131298726, 2131296311, 2131298003, 2131298007, 2131298005, 2131298006,
            2131298004, 2131296921, 2131297970})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_guide:
                //引导页
                lyGuide.setVisibility(View.GONE);
                // The guide flag is stored so the guide overlay can stay hidden next time.
                SPUtil.put(BqStickerActivity.this, Contants.BQ_GUIDE_JX, true);
                break;
            case R.id.btn_shop:
                //商城
                if (TextUtils.isEmpty(shop_url)) shop_url = "https://item.jd.com/8014368.html";
                Uri uri = Uri.parse(shop_url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.btn_templet_ly:
                //模板

                if (pager_list.size() <= 0) {
                    getPagerList();
                } else {
                    showPagerSize(titleLy);
                }

                break;
            case R.id.add_bk:
                //背景
                showAnim(bkLy);

                // The panel opens every time, but background fragments are fetched only while the
                // list is empty.
                if (bk_fragments.size() <= 0) {
                    getBkList();
                }

                break;
            case R.id.add_fuhao:
                //符号
                hava_save = false;

                showAnim(fhLy);
                // Symbol fragments are fetched only once, the first time the panel opens with an
                // empty list.
                if (fh_fragments.size() <= 0) {
                    getFhList();
                }

                break;
            case R.id.add_text: {
                hava_save = false;
                //添加文字
                TextSticker finalsticker;
                if (mLocationVer) {
                    finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                    finalsticker.setText("双击编辑");
                    // The maximum size is in dp scaled to pixels; at density 2, 43 dp gives 86 px.
                    // In mLocationVer mode the width comes from the text size plus 10, otherwise
                    // from the text length plus 20.
                    finalsticker.setMaxTextSize(43 * dm.density);
                    finalsticker.init().setScaleTextWidth(finalsticker.getTextSize() + 10).resizeText();

                } else {
                    finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                    finalsticker.setText("双击编辑");
                    finalsticker.setMaxTextSize(50 * dm.density);
                    finalsticker.init().setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                }

                mExSticker.addSticker(finalsticker);
                showInputView();
                editTextPop(finalsticker);
                // Mode 1 is the same move as the ly_move_center button, so a new text sticker
                // starts centred.
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;
            }

            case R.id.add_emojy:
                hava_save = false;
                //添加表情
                if (ClickUtils.isFastClick()) {
                    startActivityForResult(new Intent(BqStickerActivity.this, BqEmojiToolActivity.class), 0);
                }
                break;

            case R.id.add_img:
                //添加图片
                onClickAlbum();
                break;
            case R.id.add_time: {
                //添加时间

                TextSticker finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TIME_TEXT);
                finalsticker.setText(TimeUtils.getCurrentTimeDay());
                finalsticker.setMaxTextSize(40 * dm.density);
                finalsticker.init().setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();

                mExSticker.addSticker(finalsticker);
                // The seek bar starts at 40 to match the 40 dp maximum text size given to the new
                // time sticker.
                sbTimeFont.setProgress(40);
                sbTimeFont.setValue("40");

                //初始化时间控件
                if (timeDatepicker != null) {

                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                    Log.e("data", "" + mYear + "," + mMonthOfYear + "," + mDayOfMonth);

                    // DatePicker months are zero-based, so the month from TimeUtils is shifted
                    // down by one; March, read as 3, is passed as 2.
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
                editTimePop(finalsticker);

                break;
            }
            case R.id.add_tuya:
                hava_save = false;
                //图涂鸦
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.add_qrcode:
                //二维码

                mInputCodeType = 1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:
                //条形码

                mInputCodeType = 2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容(Q1A机型只支持10位数)");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();

                break;
            case R.id.ly_move_vercenter:
                //上下居中
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 2);
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);

                // Text alignment 1 goes with the centre icon highlighted above, and applies only
                // when the field holds a sticker.
                if (finalsticker != null) {
                    finalsticker.setTextAlign(1);
                }


                mExSticker.refresh();

                break;
            case R.id.ly_move_horcenter:
                //左右居中
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 3);
                mExSticker.refresh();
                break;
            case R.id.ly_move_center:
                //居中

                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;

            case R.id.ly_move_up:
                //上移动一层
                mExSticker.moveUpSticker();
                // Layer order changed, so the sticker click is replayed to refresh the controls
                // for the current sticker.
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:
                //下移动一层
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;

            case R.id.btn_rotate:
                //旋转
                if (!mExSticker.getStickerSelectStatus()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hava_save = false;
                mExSticker.setRotatAngle90();
                break;

            case R.id.btn_addsize:
                //增加尺寸

                if (finalsticker == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hava_save = false;

                // The type of the current sticker decides which seek bar drives the size; time
                // text uses sbTimeFont and all other text uses mSbFont.
                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        // Text size in pixels is progress times density; progress 41 at density 3
                        // gives 123 px.
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() + 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }


                if (mLocationVer) {
                    // In mLocationVer mode the width is fixed at 80 dp whatever the text length.
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this, 80)).resizeText();

                } else {
                    // Text width is capped at screen_width, otherwise it is the text length plus
                    // 20 px of padding. screen_width starts at 0, and until it is assigned any
                    // positive text length exceeds it.
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }


                // The resized sticker is swapped back into the view so the new size is drawn.
                mExSticker.replace(finalsticker);

                break;
            case R.id.btn_reducesize:
                //减小尺寸
                if (finalsticker == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hava_save = false;

                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() - 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }


                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this, 80)).resizeText();
                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }


                mExSticker.replace(finalsticker);


                break;

            case R.id.btn_post:
                //入库

                postDraft();
                break;

            case R.id.btn_save:
                //保存本地

                if ((ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    //检查权限
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, 0);
                    }

                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");

                } else {
                    saveLabelDialog(false);
                }
                break;
            case R.id.btn_print:
                //打印

                if ((ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    //检查权限
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, 0);
                    }

                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");

                } else {
                    // Printing needs a connected device; without one, the device dialog opens and
                    // nothing else runs.
                    if (!MyApplication.isConnected) {
                        DialogUtils.initBqDeviceDialog(BqStickerActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Printing stops here for type_page 1 on a device whose name contains "Q1";
                    // according to the message, that paper cannot be printed on this device.
                    if (type_page == 1 && (MyApplication.device_name.contains("Q1") || MyApplication.device_name.contains("Q1A"))) {
                        toast("当前设备不支持透明纸打印，请重选纸张");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    preLable();
                }
                break;

            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);


                break;

            case R.id.fh_comfirm:
                fhLy.setVisibility(View.GONE);
                break;


            case R.id.img_back:
                // The activity closes directly when the work is saved or the canvas is empty;
                // otherwise the save dialog opens with true, where btn_save passes false.
                if (hava_save || mExSticker.getStickers().size() == 0) {
                    finish();
                } else {
                    saveLabelDialog(true);
                }

                break;


            case R.id.code_comfirm:
                hava_save = false;
                // mInputCodeType is set by add_qrcode (1) or add_barcocode (2). Any other value
                // adds no sticker, but the panel is still hidden below.
                if (mInputCodeType == 1) {

                    if (TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // The QR bitmap is square, with each side equal to the sticker view's width.
                    Bitmap bitmap = CodeUtil.createQrCode(qrcodeEdit.getText().toString(), mExSticker.getStickerView().getWidth(), mExSticker.getStickerView().getWidth(), null);
                    // The sticker size is mHeightSzie minus 50.
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), mHeightSzie - 50));
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                } else if (mInputCodeType == 2) {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The barcode bitmap is 1000 by 250 dp, a 4:1 ratio; at density 2 that is 2000
                    // by 500 px. Its sticker size is twice mHeightSzie.
                    Bitmap bitmap = CodeUtil.createBarCode(codeEdit.getText().toString(), DisplayUtil.dip2px(BqStickerActivity.this, 1000), DisplayUtil.dip2px(BqStickerActivity.this, 250));
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), Float.valueOf(mHeightSzie) * 2));
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                }
                codeeditLy.setVisibility(View.GONE);
                break;

            case R.id.btn_rotatescreen:
                //屏幕翻转
                showMakeDialog();
                break;
        }
        // Each click is reported exactly once: the early returns above report it themselves before
        // leaving, and every other path reaches this call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
