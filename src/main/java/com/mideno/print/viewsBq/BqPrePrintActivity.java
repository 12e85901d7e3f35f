/*
 * Shows a preview of a label image read from a file path in the intent, lets the user pick a print
 * mode, a density and a copy count, and sends the image to a connected label printer. onCreate
 * reads the intent extras, decodes the image in initView, and restores the cached mode and density
 * in initData, so both preview bitmaps exist before any click is handled. A print tap goes from
 * onViewClicked to setPrint, which scales and optionally dithers the image, hands it to PrintUtil,
 * starts a timed progress loop on mHandler and saves the label as a local draft. The progress loop
 * and the print button share is_start, mProgressNum and print_num, and the connection flag in
 * MyApplication decides whether the loop keeps running.
 */
package com.mideno.print.viewsBq;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.mideno.print.R;
import com.mideno.print.model.Bill;
import com.mideno.print.model.BillCourseBO;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.ReturnCardBO;
import com.mideno.print.model.StickerDraft;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.TextBo;
import com.mideno.print.model.VisiteBO;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.PrintImgUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreate, so no bound field may be touched before that bind
 * call.
 */
public class BqPrePrintActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.set_view2)
    View setView2;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_mode_gray)
    TextView printModeGray;
    @BindView(R.id.layout_printmode)
    RelativeLayout layoutPrintmode;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.layout_nongdu)
    RelativeLayout layoutNongdu;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    private OSS oss;
    private StsBO mSts;
    private String showPath;
    /**
     * Density level, one of the three PRINT_POTENCE constants; it is restored from ACache or
     * defaults to middle, and is sent to the printer again before each print.
     */
    private int mPrintPotency;
    /**
     * Print mode, PRINT_MODE_IMG_TEXT or PRINT_MODE_ENHANCE_TEXT; it picks which preview bitmap is
     * shown and whether the print bitmap is dithered.
     */
    private int mPrintType;
    /**
     * Step counter for the progress bar; it climbs from 0 to 200 and is reset to 0 when the loop
     * ends or the printer disconnects.
     */
    private int mProgressNum = 0;
    private String mModule;
    private LabelDraft lableDrafts;
    private VisiteBO visiteDrafts;
    private StickerDraft stickerDrafts;
    private Bill billDrafts;
    private BillCourseBO courseDrafts;
    private ReturnCardBO returncardDrafts;
    private TextBo textDrafts;
    private ACache mAcache;
    /**
     * Decoded source image; ImgShowBitmap points at the same bitmap, so recycling ImgShowBitmap in
     * onDestroy also frees this one.
     */
    private Bitmap bp;
    private boolean is_expand;
    /**
     * Set when the progress loop starts and cleared when it ends, so further print taps during a
     * print do not start a second loop.
     */
    private boolean is_start;
    private boolean lable_print;
    private String add_printlength;
    private Bitmap ImgShowBitmap;
    private Bitmap TextShowBitmap;
    int mRotate;
    boolean mLocationVer;
    private int type_page;
    /**
     * Copy count of the current print; besides going to PrintUtil it scales the delay of each
     * progress step.
     */
    private int print_num;
    private String is_black;
    DisplayMetrics dm;
    private String mPrintLength;
    private int mPrintSpace;
    /**
     * Each message advances mProgressNum by one after a delay of 10 ms per copy, so the 200 steps
     * take about 2 s per copy; for example, 3 copies give 30 ms steps and about 6 s in all. The
     * handler is created with the activity on the main thread, so its steps run on the same thread
     * as the click handlers.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected) {

                // Below 200 the print button is greyed and made unclickable, and the next step is
                // posted with the same message what value.
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
                    btnPrint.setClickable(false);
                    btnPrint.setBackgroundResource(R.drawable.bg_gray);

                    btnPrint.setTextColor(Color.parseColor("#999999"));
                    sbProgress.setProgress(mProgressNum);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, 10 * print_num);
                } else if (mProgressNum >= 200) {
                    // At 200 the loop stops and reports success; this success comes from the
                    // timer, not from any reply from the printer, and the progress and button
                    // state are restored.
                    mHandler.removeMessages(msg.what);
                    toast("打印成功");
                    mProgressNum = 0;
                    is_start = false;
                    sbProgress.setProgress(0);
                    sbProgress.setVisibility(View.GONE);
                    btnPrint.setClickable(true);
                    btnPrint.setBackgroundResource(R.drawable.bg_theme);
                    btnPrint.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                // If the printer disconnects mid-loop, the state is reset without a success toast
                // and no further step is posted, which ends the loop.
                mProgressNum = 0;
                is_start = false;
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
                btnPrint.setClickable(true);
                btnPrint.setBackgroundResource(R.drawable.bg_theme);
                btnPrint.setTextColor(Color.parseColor("#ffffff"));
            }
            return false;
        }
    });


    /**
     * The texture size query runs first and fills maxSize. The intent extras are read before
     * initView and initData because initView decodes the image both previews come from and
     * initData shows them. The paper type goes to the shared printer object only when that object
     * exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_preprint);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getGLESTextureLimitEqualAboveLollipop();
        } else {
            getGLESTextureLimitBelowLollipop();
        }
        lable_print = getIntent().getBooleanExtra("lable_print", false);
        mLocationVer = getIntent().getBooleanExtra("location_ver", false);
        // type_page defaults to 0 when the extra is missing and is then sent as the paper type.
        type_page = getIntent().getIntExtra("lable_type", 0);
        mAcache = ACache.get(this);
        // The mode row starts visible and the density row hidden.
        layoutPrintmode.setVisibility(View.VISIBLE);
        layoutNongdu.setVisibility(View.GONE);
        initView();
        initData();
        Log.e("type_page", type_page + "");
        // 设置纸张类型
        if (BQMainActivity.printPP != null)
            BQMainActivity.printPP.choosePaperType(type_page);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pending progress steps are removed first, so no delayed Runnable touches the views after
     * destroy. Both preview bitmaps are then recycled, which also frees bp because it is the same
     * object as ImgShowBitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (ImgShowBitmap != null) {
            ImgShowBitmap.recycle();
            ImgShowBitmap = null;
        }
        if (TextShowBitmap != null) {
            TextShowBitmap.recycle();
            TextShowBitmap = null;
        }
    }

    /**
     * Decodes the image at the intent path into bp and uses it unchanged as the image-and-text
     * preview. The text-enhanced preview is derived from it by PrintImgUtils.ShowRuihua.
     */
    private void initView() {
        printModeGray.setVisibility(View.GONE);

        lableDrafts = (LabelDraft) getIntent().getSerializableExtra("lable_drafts");
        showPath = getIntent().getStringExtra("path");

        // Puts the caret after the existing copy count.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();

        layoutOrientations.setVisibility(View.GONE);
        bp = BitmapFactory.decodeFile(showPath);
        Log.e("bp", bp.getWidth() + "," + bp.getHeight());

        ImgShowBitmap = bp;
        TextShowBitmap = PrintImgUtils.ShowRuihua(this, ImgShowBitmap);
        // Consumes every touch, so the progress bar only displays progress and cannot be dragged.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Updates the button icons for typed values. The add button greys out at 99 or more
            // and is re-enabled below that, so typing 120 greys it and typing 98 enables it again.
            // Empty text leaves the icons unchanged.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (Integer.valueOf(printNum.getText().toString()) >= 99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                }
            }
        });
    }

    /**
     * Restores the last mode and density from ACache. Any cached mode other than
     * PRINT_MODE_IMG_TEXT selects text enhancement and its preview, and a missing value falls back
     * to image-and-text.
     */
    private void initData() {

        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            mPrintType = (int) mAcache.getAsObject(Contants.PRINT_MODE);
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                tvType.setText("图文打印");
                iv.setImageBitmap(ImgShowBitmap);
            } else {
                printModeRuihua.setSelected(true);
                tvType.setText("文字增强");
                iv.setImageBitmap(TextShowBitmap);
            }
        } else {
            printModeImgtext.setSelected(true);
            tvType.setText("图文打印");
            iv.setImageBitmap(ImgShowBitmap);
        }

        // A missing density defaults to middle without being written to the cache. A cached value
        // outside the three levels selects no button and leaves the summary text unset.
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                tvAttribute.setText(printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                tvAttribute.setText(printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                tvAttribute.setText(printNum.getText().toString() + "份");
            }
        } else {
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText(printNum.getText().toString() + "份");
        }

    }


    private void showBitmap(Bitmap bitmap) {
        iv.setImageBitmap(bitmap);
    }

    /**
     * The system back key finishes at once, unlike the toolbar back arrow, which refuses while
     * MyApplication.isPrinting is set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Single click dispatcher for every bound button; the view id selects the branch.
     */
    @OnClick({R.id.iv_include_back, R.id.set_ly, R.id.set_view2, R.id.btn_print,
            R.id.print_mode_gray, R.id.print_mode_imgtext, R.id.print_mode_ruihua, R.id.print_nd1,
            R.id.print_nd2, R.id.print_nd3, R.id.btn_num_reduce,
            R.id.btn_num_add, R.id.ly_guide_print, R.id.tv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                if (MyApplication.isPrinting) {
                    toast("请等待打印完成后退出");
                    return;
                }
                finish();
                break;

            // Gap learning sends learnLabelGap, then after 3000 ms enables the printer, positions
            // it and stops the job. The success toast appears at once, before the delayed commands
            // run. Nothing happens when the printer is disconnected.
            case R.id.tv_include_right:
                if (MyApplication.isConnected) {
                    // && binds tighter than ||, so the version check applies only to the first
                    // name prefix; the second prefix is refused at any version.
                    if (MyApplication.device_name.startsWith("NS-Q3") && MyApplication.device_version.contains("1.17")
                            || MyApplication.device_name.startsWith("Q1A")
                    ) {
                        toast("当前设备不支持学习功能");
                        return;
                    } else {
                        BQMainActivity.printPP.learnLabelGap();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BQMainActivity.printPP.enablePrinter();
                                BQMainActivity.printPP.printerPosition();
                                BQMainActivity.printPP.stopPrintJob();
                            }
                        }, 3000);
                        toast("纸张间隙学习成功");
                    }

                }
                break;
            // Empty text becomes 1. At 99 the value is rewritten unchanged and the method returns
            // without refreshing the summary. Otherwise the count goes up by one, for example "5"
            // becomes "6", with the caret moved to the end.
            case R.id.btn_num_add://右边
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                } else {

                    if (Integer.valueOf(printNum.getText().toString()) == 99) {
                        printNum.setText("99");
                        printNum.setSelection(printNum.length());
                        return;
                    }

                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText(Integer.valueOf(printNum.getText().toString()) + 1 + "");
                    printNum.setSelection(printNum.length());

                    setPrintText();
                }
                break;
            // Empty text or "0" becomes 1 with the reduce icon greyed. At 1 only the icon is
            // greyed and the count stays.
            case R.id.btn_num_reduce:
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }
                if (printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }

                if (Integer.valueOf(printNum.getText().toString()) == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                } else {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }

                // Decrements the count; for example "2" becomes "1", and the next check then greys
                // the reduce icon again.
                printNum.setText(Integer.valueOf(printNum.getText().toString()) - 1 + "");
                printNum.setSelection(printNum.length());


                if (Integer.valueOf(printNum.getText().toString()) == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }

                setPrintText();
                break;
            // Each mode choice swaps the preview bitmap, stores the mode in ACache so initData
            // restores it next time, and refreshes the summary.
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua:
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeImgtext.setSelected(false);
                printModeRuihua.setSelected(true);
                iv.setImageBitmap(TextShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            // Density changes are blocked while printing. Otherwise the new level is cached and
            // pushed to the printer at once through PrintUtil.setNormalPrintDensti.
            case R.id.print_nd1:
                if (MyApplication.isPrinting) {
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = Contants.PRINT_POTENCE_LOW;
                printNd1.setSelected(true);
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);

                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd2:
                if (MyApplication.isPrinting) {
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
                printNd1.setSelected(false);
                printNd2.setSelected(true);
                printNd3.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd3:
                if (MyApplication.isPrinting) {
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                printNd1.setSelected(false);
                printNd2.setSelected(false);
                printNd3.setSelected(true);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;

            // The settings panel is collapsed first if it is open. The print starts only when
            // ClickUtils.isFastClick returns true, and a disconnected printer opens the device
            // dialog instead.
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }

                if (ClickUtils.isFastClick()) {
                    if (MyApplication.isConnected) {
                        setPrint();
                    } else {
                        DialogUtils.initBqDeviceDialog(this);
                    }
                }
                break;

            case R.id.set_ly:
            case R.id.set_view2:
                onClickExpand();
                break;
            // Hides the guide overlay and stores the GUIDE_PRINT flag in SPUtil.
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
        }
    }

    /**
     * The progress message is queued before print_num is assigned. It is handled later on the same
     * main thread, though, so the first delay already uses the new count. Then the density is
     * resent, the print bitmap is built, PrintUtil starts the job and a draft is saved.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            // An empty or zero copy count is set to 1 and the print is abandoned. The user has to
            // tap again to print.
            if (TextUtils.isEmpty(printNum.getText().toString())
                    || Integer.valueOf(printNum.getText().toString()) < 1) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            // Only the first tap starts the loop. Later taps while is_start is true still send
            // another print job and save another draft, but they do not restart the progress.
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }

            PrintUtil.setNormalPrintDensti(mPrintPotency);
            print_num = Integer.valueOf(printNum.getText().toString());

            // location_ver picks the ...Ver scaling, the device name prefix picks the 144 or the
            // 96 variant, and text-enhance mode skips the getBWjitterBitmap dithering. For
            // example, horizontal, another device and image mode give
            // getBWjitterBitmap(compressPic96(ImgShowBitmap), 1). The source is ImgShowBitmap in
            // every branch; TextShowBitmap serves only as the preview.
            final Bitmap printBitmap;
            if (mLocationVer) {// 纵向
                if (MyApplication.device_name.startsWith("NS-Q3")) {
                    if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT)// 文字模式不抖动
                        printBitmap = BitmapFlex.compressPic144Ver(ImgShowBitmap);
                    else// 图片+图文进行抖动
                        printBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic144Ver(ImgShowBitmap), 1);
                } else {
                    if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT)
                        printBitmap = BitmapFlex.compressPic96Ver(ImgShowBitmap);
                    else
                        printBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic96Ver(ImgShowBitmap), 1);
                }

            } else {
                if (MyApplication.device_name.startsWith("NS-Q3")) {
                    if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT)// 文字模式不抖动
                        printBitmap = BitmapFlex.compressPic144(ImgShowBitmap);
                    else// 图片+图文进行抖动
                        printBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic144(ImgShowBitmap), 1);
                } else {
                    if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT)
                        printBitmap = BitmapFlex.compressPic96(ImgShowBitmap);
                    else
                        printBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic96(ImgShowBitmap), 1);
                }
            }

            PrintUtil printUtil = new PrintUtil(this);

            // Passes the scaled bitmap, mode, copy count, add_printlength, the lable_print flag
            // from the intent and 0 as the last argument.
            printUtil.startPrintImg(printBitmap, mPrintType, print_num, add_printlength, lable_print, 0);

            BQMainActivity.oprtetype = BQMainActivity.OPERTETYPE.OPETATE_STATUS;

            // Saves the decoded source image bp as the draft picture, not the scaled print bitmap.
            saveLableLog(bp);
        } else {
            DialogUtils.initBqDeviceDialog(this);
        }
    }


    /**
     * Toggles setView and setView2 together and swaps the arrow icon. The summary is refreshed in
     * both directions.
     */
    public void onClickExpand() {
        if (is_expand) {
            is_expand = false;
            setView.setVisibility(View.GONE);
            setView2.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.ic_print_setup);
        } else {
            is_expand = true;

            setView.setVisibility(View.VISIBLE);
            setView2.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.ic_print_setdown);
        }
        setPrintText();
    }

    /**
     * All three density branches write the same copy-count text, so density only decides whether
     * the text is updated at all. The mode label is written only for the two known modes.
     */
    private void setPrintText() {
        //浓度
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            tvAttribute.setText(printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText(printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            tvAttribute.setText(printNum.getText().toString() + "份");
        }

        //打印方式
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }


    }


    /**
     * Reads the stored draft list and creates an empty one if there is none. It stamps the draft
     * with the current day and orientation, then saves the list.
     */
    private void saveLableLog(Bitmap bitmap) {
        List<LabelDraft> list = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_PRINT_STICKER_DRAFTS);
        if (list == null) {
            list = new ArrayList<>();
        }
        //保存到本地草稿
        lableDrafts.setLable_name(TimeUtils.getCurrentTimeDay());
        lableDrafts.setLocation_ver(mLocationVer);
        // Inserting at index 0 keeps the newest print first. Printing the same label twice adds
        // the same draft object twice.
        list.add(0, lableDrafts);

        // The image file is named from the draft's time, so it must be written with the same time
        // the draft carries in the list.
        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(lableDrafts.getTime()), bitmap);
        SPUtil.saveObject(Contants.BQ_PRINT_STICKER_DRAFTS, list);
    }


    /**
     * Builds an analytics JSON with mode, density and copy count, then sends it under an event
     * name chosen by mModule. A module that matches no branch sends nothing.
     */
    private void AddPoint() {
        String print_mode = "";
        String print_rongdu = "";
        // Mode labels follow the raw ints: 0 is image-and-text, 1 is plain text, and any other
        // value is enhanced text.
        if (mPrintType == 0)
            print_mode = "图文打印";
        else if (mPrintType == 1)
            print_mode = "文本打印";
        else
            print_mode = "文本增强";
        // Any density that is neither low nor middle is reported as deep.
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW)
            print_rongdu = "浅";
        else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE)
            print_rongdu = "中";
        else
            print_rongdu = "深";

//        "print_mode":"打印方式",//枚举：图文打印、文本打印、文本增强
//        "print_rongdu":"打印浓度"//枚举：浅中深
//        "print_num":"打印份数"//数字
        try {
            JSONObject json = new JSONObject();
            json.put("print_mode", print_mode);
            json.put("print_rongdu", print_rongdu);
            json.put("print_num", print_num);
            if (mModule.equals(Contants.MODULE_STICKER)) {
                SensorsDataAPI.sharedInstance().track("x4_10_3_0", json);
            } else if (mModule.equals(Contants.MODULE_LABLE)) {
                SensorsDataAPI.sharedInstance().track("x5_4_3_0", json);
            } else if (mModule.equals(Contants.MODULE_BILL)) {
                // Bill prints also carry the user type and the bill draft id.
                json.put("user_type", LoginUtils.getUserType(this));
                json.put("mode_id", billDrafts.getId());
                SensorsDataAPI.sharedInstance().track("x9_8_3_0", json);
            } else if (mModule.equals(Contants.MODULE_TEXT)) {
                // For text prints select_sort follows the draft type 0 to 3. Type 1 adds the
                // banner orientation and type 3 adds the page length; any other type sends an
                // empty select_sort.
                String select_sort = "";
                if (textDrafts.getType() == 0) {
                    select_sort = "常规";
                } else if (textDrafts.getType() == 1) {
                    select_sort = "打横幅";
                    if (textDrafts.isLy_vertical())
                        json.put("wall_type", "竖向");
                    else
                        json.put("wall_type", "横向");

                } else if (textDrafts.getType() == 2) {
                    select_sort = "打小字";
                } else if (textDrafts.getType() == 3) {
                    select_sort = "横向固定长度";
                    json.put("length_num", textDrafts.getPage_length());

                }
                json.put("select_sort", select_sort);
                SensorsDataAPI.sharedInstance().track("x12_7_3_0", json);
            } else if (mModule.equals(Contants.MODULE_ENGLISH)) {
                SensorsDataAPI.sharedInstance().track("x7_3_2_0", json);
            } else if (mModule.equals(Contants.MODULE_CHINA)) {
                SensorsDataAPI.sharedInstance().track("x8_6_3_0", json);
            } else if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                SensorsDataAPI.sharedInstance().track("x6_4_2_0", json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads GL_MAX_TEXTURE_SIZE into maxSize using whatever GL context is current on the calling
     * thread, without creating one.
     */
    private void getGLESTextureLimitBelowLollipop() {
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

    }

    /**
     * One-element output array for the texture query. Field initializers run at construction, so
     * it exists before onCreate even though it is declared after its users.
     */
    int[] maxSize = new int[1];

    /**
     * Builds a throwaway EGL setup: the default display, a config from the attribute list, a 64 by
     * 64 pbuffer surface and a client version 1 context. It is made current so that the GLES10
     * query has a context, and afterwards everything is torn down.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void getGLESTextureLimitEqualAboveLollipop()  //获取Android 5.0 以后的手机支持的最大纹理尺寸。
    {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        //创建EGL
        EGLDisplay display = egl.eglGetDisplay(egl.EGL_DEFAULT_DISPLAY);
        //初始化EGL
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        // RGB颜色缓冲、层级0、Pbuffer表面
        int[] configAttribs = {12351, 12430, 12329, 0, 12339, 1, 12344};
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // configs has length 1, so only the first matching config is returned; numConfigs receives
        // the number of matches.
        egl.eglChooseConfig(display, configAttribs, configs, configs.length, numConfigs);
        EGLConfig config = configs[0];
        //创建eglCreatePbufferSurface
        EGLSurface eglSurface = egl.eglCreatePbufferSurface(display, config, new int[]{
                egl.EGL_WIDTH, 64,
                egl.EGL_HEIGHT, 64,
                egl.EGL_NONE
        });
        //创建EGLContext
        int[] contextAttribs2 = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL14.EGL_NONE
        };
        EGLContext eglContext = egl.eglCreateContext(display, config, egl.EGL_NO_CONTEXT, contextAttribs2);
        egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);

        // maxSize[0] receives the limit reported by the temporary context.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);


        // Unbinds first so the surface and context are no longer current when they are destroyed,
        // then destroys them and terminates the display.
        egl.eglMakeCurrent(display, egl.EGL_NO_SURFACE, egl.EGL_NO_SURFACE, egl.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, eglSurface);
        egl.eglDestroyContext(display, eglContext);
        egl.eglTerminate(display);
    }
}
