package com.mideno.print.viewsBq.sticker;

import android.Manifest.permission;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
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
import com.mideno.print.tools.TimeUtils;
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
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import java.util.ArrayList;
import java.util.List;

/**
 * Label editor built on HorizontalExSticker. It receives that view's bubble, sticker click and
 * rotation callbacks, and all toolbar buttons go through onClick.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener,
        HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {

    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    public int mInputCodeType;

    DisplayMetrics dm;
    /**
     * The text sticker that size, orientation and alignment buttons act on. It is dereferenced
     * without a null check in most branches.
     */
    TextSticker finalsticker;
    /**
     * False after any edit. img_back reads it to decide whether to offer saving before finishing.
     */
    private boolean hava_save;
    /**
     * Used as the barcode sticker width basis, minus 100 dp.
     */
    private double screen_width=0;

    private boolean mLockWidht;
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;

    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();

    public void onClickAlbum() {
        if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this,permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {//先判断有没有权限
            this.getWindowManager().getDefaultDisplay().getWidth();
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(true)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLACK)
                    //设置状态栏颜色
                    .statusBarColor(Color.parseColor("#ffffff"))
                    // 返回图标ResId
                    .backResId(R.drawable.icon_close)
                    // 标题
                    .title("图片选择")
                    // 标题文字颜色
                    .titleColor(Color.BLACK)
                    //设置标题背景颜色
                    .titleBgColor(Color.parseColor("#ffffff"))
                    // 是否显示拍照
                    .needCamera(true)
                    // 最大选择图片数量
                    .maxNum(3)
                    .build();
            // 跳转到图片选择器
            ISNav.getInstance().toListActivity(BqConStickerActivity.this, config, 200);
        } else {//无权限 进行申请
            // Both storage permissions are asked for together, because the picker opens only when
            // both are granted.
            showPowerDialog("编辑内容,需要授权手机的存储读写", new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Each bound view id is routed through this one switch. Every early return calls
     * trackViewOnClick first, so each click is reported once.
     */
    @OnClick({2131297350, 2131296908, 2131296999, 2131296903, 2131296818, 2131296909, 2131296315, 2131296309,
            2131296310, 2131296317, 2131296306, 2131296313, 2131296307, 2131296316, 2131296925, 2131296895, 2131296897,
            2131296912, 2131296793, 2131297222, 2131298726, 2131296311, 2131298007, 2131298006, 2131298004, 2131296921})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {



            case R.id.add_text:
                 // Any edit clears hava_save so that leaving through img_back asks to save.
                 hava_save = false;
                TextSticker sticker = new TextSticker(getApplicationContext(),Sticker.ELE_TEXT);
                sticker.setText("双击编辑");
                // The maximum text size is given in pixels, scaled by density, e.g. 55 on a
                // density-3 screen gives 165 px.
                sticker.setMaxTextSize(dm.density*55);
                sticker.setFontBold(true);
                // The initial width is the text length plus 20 px; resizeText then fits the text
                // to that width.
                sticker.init().setScaleTextWidth(sticker.getTextLength()+20).resizeText();
                mExSticker.addSticker(sticker,mLockWidht);
               showInputView();
               editTextPop(sticker);
                break;

            case R.id.add_time:
                TextSticker sticker2 = new TextSticker(getApplicationContext(),Sticker.ELE_TIME_TEXT);
                sticker2.setText(TimeUtils.getCurrentTimeDay());
                sticker2.setFontBold(true);
                sticker2.setMaxTextSize(dm.density*55);
                sticker2.init().setScaleTextWidth(sticker2.getTextLength()+20).resizeText();
                mExSticker.addSticker(sticker2,mLockWidht);
                // 55 matches the density-scaled size given to the new time sticker, so the seek
                // bar starts at the sticker's actual size.
                sbTimeFont.setProgress(55);
                sbTimeFont.setValue("55");
                if (timeDatepicker!=null) {
                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                    // DatePicker months are zero-based, so a month value of 3 from TimeUtils is
                    // passed as 2.
                    timeDatepicker.init(mYear, mMonthOfYear-1, mDayOfMonth, null);
                }
                editTimePop(sticker2);
                break;
            case R.id.add_tuya:
                hava_save=false;
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.add_fuhao:
                hava_save=false;
                showAnim(fhLy);
                // The symbol fragments are fetched only on first open; later opens reuse the
                // filled list.
                if (fh_fragments.size()<=0) {
                    getFhList();
                }
                break;

            case R.id.add_bk:
                showAnim(bkLy);
                // The background fragments are loaded lazily, the same way as the symbols.
                if (bk_fragments.size()<=0) {
                    getBkList();
                }
                break;
            case R.id.add_emojy:
                hava_save=false;
                if (ClickUtils.isFastClick()) {
                    startActivityForResult(new Intent(this,BqEmojiToolActivity.class),0);
                }
                break;

            case R.id.add_img:
                onClickAlbum();
                break;
            case R.id.btn_post:
                postDraft();
                break;
            case R.id.btn_save:
                saveLabelDialog(false);
                break;
            case R.id.btn_addsize:
                hava_save = false;
                // The selected sticker's type picks the seek bar that drives its size: time
                // stickers use sbTimeFont, all others use mSbFont. The size set is progress times
                // density, e.g. progress 30 on a density-2 screen gives 60 px.
                if (mExSticker.getCurrentSticker().type ==TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress()<100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress()+1);
                        sbTimeFont.setValue(sbTimeFont.getProgress()+"");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress()*dm.density);
                    }
                }else {
                    if (mSbFont.getProgress()>4) {
                        mSbFont.setProgress(mSbFont.getProgress()+1);
                        mSbFont.setValue(mSbFont.getProgress()+"");
                        finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    }
                }
                // After a size change the sticker width is recomputed: horizontal text takes text
                // size plus 30, vertical text takes its text length and is resized. replace then
                // pushes the changed sticker back into the view.
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                }else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            case R.id.btn_reducesize:
                hava_save=false;
                if (mExSticker.getCurrentSticker().type ==TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress()<100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress()-1);
                        sbTimeFont.setValue(sbTimeFont.getProgress()+"");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress()*dm.density);
                    }
                }else {
                    if (mSbFont.getProgress()>4) {
                        mSbFont.setProgress(mSbFont.getProgress()-1);
                        mSbFont.setValue(mSbFont.getProgress()+"");
                        finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    }
                }
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                }else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            case R.id.btn_rotate:
                // Rotation acts only on a selected sticker. The early return still reports the
                // click to analytics.
                if (!mExSticker.getStickerSelectStatus()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                hava_save=false;
                mExSticker.setRotatAngle90();
                break;
            case R.id.btn_print:
                // Printing needs both storage permissions, then a connected printer, then a
                // supported device, checked in that order.
                if (ContextCompat.checkSelfPermission(this,permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(this,permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
                        ) {
                    if (!MyApplication.isConnected) {
                        DialogUtils.initBqDeviceDialog(BqConStickerActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Any device name containing "Q1" is refused here, so "Q1A" is already caught
                    // by the first test.
                    if (MyApplication.device_name.contains("Q1")||MyApplication.device_name.contains("Q1A")) {
                        toast("当前设备不支持连续纸打印，请使用间隙标签");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    preLable();
                }else {
                    // Runtime requests exist only from Android M; on older versions only the toast
                    // is shown.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE,permission.WRITE_EXTERNAL_STORAGE},0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                break;
            case R.id.img_back:
                // Leaving with unsaved edits and at least one sticker opens the save dialog
                // instead of finishing. The break keeps the activity open while the dialog
                // decides.
                if (!hava_save&&mExSticker.getStickers().size()!=0) {
                    saveLabelDialog(true);
                    break;
                }
                finish();
                break;
            case R.id.btn_shop:
                if (!TextUtils.isEmpty(Contants.SHOP_CON_PAGER_URL)){
                    Uri uri = Uri.parse(Contants.SHOP_CON_PAGER_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    toast("暂未配置购买链接");
                }
                break;
            case R.id.add_qrcode:
                // mInputCodeType 1 means QR code and 2 means barcode. code_comfirm reads it to
                // choose the field and generator.
                mInputCodeType=1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:
                mInputCodeType=2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容");
                // Barcode content is entered with a numeric keyboard, while QR content allows free
                // text.
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();
                break;
            case R.id.code_comfirm:
                hava_save=false;
                // The input panel closes even when the field is empty; in that case only a toast
                // is shown and no sticker is added.
                codeeditLy.setVisibility(View.GONE);
                hideInputView();
                if (mInputCodeType==1) {
                    if (TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                    }else {
                        // The QR code is a 100 dp square, and the sticker takes that same 100 dp
                        // width.
                        Bitmap qrcode = CodeUtil.createQrCode(qrcodeEdit.getText().toString(),DisplayUtil.dip2px(this,100),DisplayUtil.dip2px(this,100), null);
                        mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(qrcode),DisplayUtil.dip2px(this,100)),mLockWidht);
                        onStickerClick(mExSticker.getCurrentSticker());
                    }
                }else if (mInputCodeType==2) {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                    }else {
                        // The barcode bitmap is drawn at 1000 by 250 dp, a 4:1 ratio. It is placed
                        // as a sticker whose width is screen_width minus 100 dp.
                        Bitmap qrcode = CodeUtil.createBarCode(codeEdit.getText().toString(),DisplayUtil.dip2px(this,1000),DisplayUtil.dip2px(this,250));
                        mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(qrcode),(int)screen_width-DisplayUtil.dip2px(this,100)),mLockWidht);
                        onStickerClick(mExSticker.getCurrentSticker());
                    }
                }
                break;
            case R.id.btn_rotatescreen:
                hava_save = false;
                if (mExSticker.getCurrentSticker() instanceof TextSticker) {
                    // The left corner is captured before the flip so the sticker can be moved back
                    // near where it was, shifted 55 dp up when turning vertical and 55 dp down
                    // when turning horizontal.
                    int x = finalsticker.getLeftLocationX();
                    int y = finalsticker.getLeftLocationY();
                    Log.e("x,y",x+","+y);
                if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
                    btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_normal);
                    finalsticker.setOrientataion_hor(false);
                    // Going vertical rotates by 90 before the width is rebuilt from text length.
                    // Going horizontal rebuilds the width as text size plus 30 and then rotates by
                    // 270.
                    mExSticker.setRotatAngle90();
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength());
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    mExSticker.moveStickerTo(x,y-DisplayUtil.dip2px(this,55));
                }else {
                    btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);
                    finalsticker.setOrientataion_hor(true);
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    mExSticker.setRotatAngle270();

                    Log.e("x,y",mExSticker.getCurrentSticker().getLeftLocationX()+","+mExSticker.getCurrentSticker().getLeftLocationY());
                    mExSticker.moveStickerTo(x,y+DisplayUtil.dip2px(this,55));


                }
                // After the flip the sticker is recentred the same way ly_move_vercenter does it.
                // The centre icon is highlighted and text align 1 is set alongside.
                if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,true);
                }else {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,false);
                }
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                mExSticker.refresh();
                }
                break;
            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);
                break;
            case R.id.btn_templet_ly:
                showPagerSize(titleLy);
                break;
            case R.id.fh_comfirm:
                fhLy.setVisibility(View.GONE);
                break;
            case R.id.ly_move_up:
                mExSticker.moveUpSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_vercenter:
                if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,true);
                }else {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,false);
                }
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                mExSticker.refresh();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
