/*
 * Shows a print preview of a Chinese character and sends it to a connected thermal printer. The
 * character value from the intent, the grid and analysis toggles and an extra grid count go into a
 * page request loaded by the WebView. When loading finishes, WVChromeClient waits SHOOT_TIME ms
 * and captures the scroll view, and showBitmap turns the capture into a dithered print bitmap, a
 * preview bitmap and an enhanced-text bitmap. That result sets mPrintLength and mPrintSpace, which
 * drive the paper-length label and the speed of a timed progress bar run by mHandler. setPrint
 * picks a bitmap by mode and device type and prints it on a worker thread, and onEvent drives any
 * further copies.
 */
package com.mideno.print.views.preprint;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.StsBO;
import com.mideno.print.printutils.HPRTX1PrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.PrintImgUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:汉字打印预览界面
 */
public class PrePrintChineseDetailActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.web_view_print)
    WebView webViewPrint;
    @BindView(R.id.scrollViewPre)
    ScrollView scrollViewPre;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_mode_gray)
    TextView printModeGray;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.layout_printmode)
    RelativeLayout layoutPrintmode;
    @BindView(R.id.layout_nongdu)
    RelativeLayout layoutNongdu;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.print_content_cell)
    ImageView printContentCell;
    @BindView(R.id.print_content_analysis)
    ImageView printContentAnalysis;
    /**
     * True while the settings panel (setView) is shown; onClickExpand flips it, and a print tap
     * collapses it first.
     */
    private boolean is_expand = true;
    /**
     * Content toggles persisted in ACache. Their 0/1 mirrors, have_cell_int and have_analysis_int,
     * are what the page request carries, and the click handlers never let a tap switch both off.
     */
    private boolean have_cell = true;
    private boolean have_analysis = true;
    /**
     * Step count of the progress bar, from 0 up to 200; mHandler advances it by one every
     * mPrintSpace ms.
     */
    private int mProgressNum = 0;
    private int SHOOT_TIME = 1000;//截图时间
    /**
     * Extra grid count sent as wg_count; editCellNum's watcher parses it and caps it at 5.
     */
    private int mAddCellNum = 0;
    private int have_cell_int = 1;
    private int have_analysis_int = 1;
    /**
     * Passed to WebView.setInitialScale as a percentage; setPrintData replaces it for recognised
     * device sizes and types.
     */
    private int mScale=140;//初始缩放比例
    /**
     * Number of the copy being printed on the event-driven path. setPrint resets it to 1 and each
     * success event in onEvent increments it.
     */
    private int select_postion=1;

    /**
     * These four hold, in order, the raw capture, its dithered form, the scaled preview and the
     * enhanced-text version; showBitmap fills all four from one capture.
     */
    private Bitmap ImgPrintBitmap;
    private Bitmap ImgPrintAyBitmap;
    private Bitmap ImgShowBitmap;
    private Bitmap RuihuaPrintBitmap;
    private String mValue;
    private int mPrintType;
    private int mPrintPotency;
    /**
     * Length in cm of one copy, as text. It is null before the first capture and "0" after any
     * content change until a new capture finishes; setPrint refuses to print while it is "0".
     */
    private String mPrintLength;
    /**
     * Copy of mPrintLength handed to PrintUtil.startPrintImg.
     */
    private String add_printlength;
    private String mModule;
    private OSS oss;
    private StsBO mSts;
    /**
     * Delay in ms between progress steps, derived from mPrintLength in showBitmap; it stays 0
     * until a capture has been processed.
     */
    private int mPrintSpace;
    /**
     * True while the progress animation runs. It blocks density changes and stops a second
     * animation from starting.
     */
    private boolean is_start;
    private ACache mAcache;
    private int print_num;//打印份数
    /**
     * Reset to false before every page load, so each load yields one capture.
     */
    private boolean have_shot;//是否已经截屏
    /**
     * Runs the progress animation on the main thread. While connected and under 200 steps, it
     * shows the bar, greys out the print button and posts a runnable after mPrintSpace ms that
     * increments the step and resends the same message. For example, mPrintSpace 50 gives 200 × 50
     * ms ≈ 10 s.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected) {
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
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // At 200 steps, queued messages with this id are dropped and the button and
                    // bar are restored, ready for the next print.
                    mHandler.removeMessages(msg.what);
                    toast("打印成功");
                    //打印完成后的进度
                    mProgressNum = 0;
                    is_start = false;
                    sbProgress.setProgress(mProgressNum);
                    sbProgress.setVisibility(View.GONE);
                    btnPrint.setClickable(true);
                    btnPrint.setBackgroundResource(R.drawable.bg_theme);
                    btnPrint.setTextColor(Color.parseColor("#ffffff"));

                }
            } else {
                //未连接时重置进度
                mProgressNum = 0;
                is_start = false;
                sbProgress.setProgress(mProgressNum);
                sbProgress.setVisibility(View.GONE);
                btnPrint.setClickable(true);
                btnPrint.setBackgroundResource(R.drawable.bg_theme);
                btnPrint.setTextColor(Color.parseColor("#ffffff"));
            }

            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_chinesedetail);
        // Views must be bound before any of the following calls touch them.
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // initView reads mValue and initData sets have_cell_int and have_analysis_int; both must
        // run before setPrintData builds the first page request from them.
        initView();
        initData();
        HPRTX1PrintUtil.judgePrintStuts(this);
        setPrintData();
        // The guide overlay stays visible until a tap on it stores GUIDE_PRINT as true.
        if ((boolean) SPUtil.get(this, Contants.GUIDE_PRINT, false)) {
            lyGuidePrint.setVisibility(View.GONE);
        } else {
            lyGuidePrint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sizes the preview area in pixels for the connected device and loads the first page. For
     * example, device_size "1" with type "X3" gives width 576 and scale 168. An unknown type under
     * size "1" keeps width 384 and the default scale 140, and sizes "2" and "3" also get margins
     * of 60, 200, 60, 0.
     */
    private void setPrintData() {
        //根据设备的打印宽度，动态设置预览区域的大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollViewPre.getLayoutParams();
        // Default width when device_size matches none of the branches below.
        params.width = 384;

        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1")||MyApplication.device_type.equals("X2")||MyApplication.device_type.equals("X1B")||MyApplication.device_type.equals("GE220")) {
                mScale=112;
               params.width=384;
            }else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4")||MyApplication.device_type.equals("X3B")||MyApplication.device_type.equals("X5S")||MyApplication.device_type.equals("GE221")) {
                mScale=168;
                params.width=576;
            }else if(MyApplication.device_type.equals("X7")||MyApplication.device_type.equals("GE240")){
                mScale=168;
                params.width=576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            mScale=168;
            params.setMargins(60, 200, 60, 0);
            params.width=876;
        }else if(MyApplication.device_size.equals("3")){
            mScale=168;
            params.setMargins(60, 200, 60, 0);
            params.width=1248;
        }

        Log.e("params.width",""+params.width);
        scrollViewPre.setLayoutParams(params);
        webViewPrint.setInitialScale(mScale);
        // Cleared so the load below produces a fresh capture.
        have_shot = false;
        // The same request is rebuilt everywhere the content changes: sizes "1" and "2" send
        // tz_count 4, and every other size sends 6.
        if (MyApplication.device_size.equals("1")) {
            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                    + "&value=" + mValue + "&tz_count=" + 4);
        }else if (MyApplication.device_size.equals("2")) {
            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                    + "&value=" + mValue + "&tz_count=" + 4);
        }else{
            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                    + "&value=" + mValue + "&tz_count=" + 6);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending progress steps so no runnable touches the views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Only the preview and enhanced bitmaps are recycled here; the raw and dithered captures
        // are left to the garbage collector.
        if (ImgShowBitmap != null) {
            ImgShowBitmap.recycle();
            ImgShowBitmap=null;
        }

        if (RuihuaPrintBitmap != null) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap=null;
        }
    }

    private void initView() {
        printModeGray.setVisibility(View.GONE);
        mModule = getIntent().getStringExtra("module");
        // Puts the cursor at the end of the copy count.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        layoutCell.setVisibility(View.VISIBLE);
        layoutOrientations.setVisibility(View.GONE);
        mValue = getIntent().getStringExtra("value");
        //设置属性，启用JavaScript脚本
        webViewPrint.getSettings().setJavaScriptEnabled(true);
        webViewPrint.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webViewPrint.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webViewPrint.getSettings().setLoadWithOverviewMode(true);
        // This client triggers the screenshot once the page reports full progress.
        webViewPrint.setWebChromeClient(new WVChromeClient());
        // Consuming every touch keeps the user from dragging the bar, so only mHandler moves it.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    private void initData() {
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            // The cached Object is unboxed as an int. A cached value matching none of the three
            // constants leaves no mode button selected and the label unchanged.
            mPrintType = (int) mAcache.getAsObject(Contants.PRINT_MODE);
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                tvType.setText("图文打印");
            } else if (mPrintType == Contants.PRINT_MODE_GREY) {
                printModeGray.setSelected(true);
                tvType.setText("灰阶打印");
            } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
                printModeRuihua.setSelected(true);
                tvType.setText("文字增强");
            }

        } else {
            //默认图文打印
            mPrintType = Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            tvType.setText("图文打印");
        }
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            // Same pattern for density. The summary joins the density word with the current copy
            // count, for example "浓度适中、1份".
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                tvAttribute.setText("浓度淡、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
               printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                tvAttribute.setText("浓度浓、" + printNum.getText().toString() + "份");
            }

        } else {
            //默认浓度适中
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
           printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        }

        //读取打印内容的显示设置

        if (mAcache.getAsObject(Contants.CHINESE_PIRNT_CELL) != null) {
            // A missing cache entry keeps the default of true for both toggles.
            have_cell = (boolean) mAcache.getAsObject(Contants.CHINESE_PIRNT_CELL);
        }
        if (mAcache.getAsObject(Contants.CHINESE_PIRNT_ANALYSIS) != null) {
            have_analysis = (boolean) mAcache.getAsObject(Contants.CHINESE_PIRNT_ANALYSIS);
        }
        // The 0/1 values chosen here feed the first page request in setPrintData.
        if (have_cell) {
            printContentCell.setImageResource(R.drawable.ic_print_select);
            have_cell_int = 1;
        } else {
            printContentCell.setImageResource(R.drawable.ic_print_unselect);
            have_cell_int = 0;
        }
        if (have_analysis) {
            printContentAnalysis.setImageResource(R.drawable.ic_print_select);
            have_analysis_int = 1;
        } else {
            printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
            have_analysis_int = 0;
        }
        // Copy-count watcher: empty text is ignored, the add icon greys out at 99, and the total
        // length label is recomputed for the new count.
        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (Integer.valueOf(printNum.getText().toString()) == 99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                    setPrintLength();

                }
            }
        });

        // Grid-count watcher. A value above 5 is rewritten to "5"; that setText re-enters this
        // watcher with 5, and the nested call performs the reload, so the outer call skips it. For
        // example, typing "8" yields text "5" and one request with wg_count=5.
        editCellNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editCellNum.getText().toString())) {
                    mAddCellNum = Integer.valueOf(editCellNum.getText().toString());
                    if (mAddCellNum >= 1) {
                        btnCellReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (mAddCellNum > 5) {
                        mAddCellNum = 5;
                        editCellNum.setText(mAddCellNum + "");
                        editCellNum.setSelection(editCellNum.getEditableText().length());
                    } else {
                        if (mAddCellNum == 5) {
                            btnCellAdd.setImageResource(R.drawable.ic_picprint_un_add);
                        } else {
                            btnCellAdd.setImageResource(R.drawable.ic_picprint_add);
                        }
                        // Any accepted count clears have_shot and reloads the page, so the preview
                        // is recaptured.
                        have_shot = false;
                        if (MyApplication.device_size.equals("1")) {
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 4);
                        } else if (MyApplication.device_size.equals("2")) {
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 4);
                        }else{
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 6);
                        }

                    }
                }
            }
        });

    }

    /**
     * Fills in the paper type and the total length: per-copy cm × copies × a size factor (1 for
     * size "1", 1.3 for "2", 2.2 otherwise), shown to two decimals. For example, size "2" with
     * "5.00" and 2 copies gives 5 × 2 × 1.3 = 13.00 cm. With mPrintLength or the copy count empty,
     * it does nothing and the labels keep their old text.
     */
    private void setPrintLength() {
        if (!TextUtils.isEmpty(mPrintLength) && !TextUtils.isEmpty(printNum.getText().toString())) {
            DecimalFormat df = new DecimalFormat("0.00");
            Log.e("length", mPrintLength);
            if (MyApplication.device_size.equals("1")) {
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈4.8cm");
            }else if (MyApplication.device_size.equals("2")) {
                pagerType.setText("纸张类型：3寸");
                Log.e("length",df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())*1.3));
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())*1.3) + "cm , 宽度≈7.2cm");
            }else{
                // setPrint later reads this "4寸" label to refuse 4-inch paper on the X1 to X4
                // types.
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())*2.2) + "cm , 宽度≈10.6cm");
            }

        }
    }


    @OnClick({R.id.iv_include_back, R.id.btn_cell_reduce, R.id.btn_cell_add, R.id.btn_num_reduce, R.id.btn_num_add,
            R.id.print_mode_imgtext,  R.id.print_mode_ruihua, R.id.print_mode_gray,
            R.id.print_nd1,  R.id.print_nd2, R.id.print_nd3, R.id.btn_print, R.id.set_ly, R.id.print_content_cell, R.id.print_content_analysis,R.id.ly_guide_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Add grid: empty text becomes "1" and nothing happens at 5. Otherwise setText runs
            // the watcher synchronously, which already updates mAddCellNum and loads the page;
            // this handler then clears the preview, marks the length "0" and loads the same
            // request again.
            case R.id.btn_cell_add:
                if (TextUtils.isEmpty(editCellNum.getText().toString())) {
                    editCellNum.setText("1");
                    editCellNum.setSelection(1);
                    btnCellReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    if (Integer.valueOf(editCellNum.getText().toString()) == 5) {
                        btnCellAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        editCellNum.setText(Integer.valueOf(editCellNum.getText().toString()) + 1 + "");
                        if (Integer.valueOf(editCellNum.getText().toString()) > 0) {
                            btnCellReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        }
                        if (Integer.valueOf(editCellNum.getText().toString()) == 5) {
                            btnCellAdd.setImageResource(R.drawable.ic_picprint_un_add);
                        }
                        have_shot = false;
                        // "0" marks that no valid capture exists, so setPrint refuses until
                        // showBitmap writes the new length.
                        mPrintLength = "0";
                        iv.setImageBitmap(null);
                        setPrintLength();
                        if (MyApplication.device_size.equals("1")) {
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 4);
                        }else if (MyApplication.device_size.equals("2")) {
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 4);
                        }else{
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 6);
                        }
                    }

                }

                break;
            // Remove grid: empty text becomes "1" rather than decrementing, and at 0 or below only
            // the icon changes. The watcher called by setText updates mAddCellNum before the
            // request below is built.
            case R.id.btn_cell_reduce:
                if (TextUtils.isEmpty(editCellNum.getText().toString())) {
                    editCellNum.setText("1");
                    editCellNum.setSelection(1);
                    btnCellReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    if (Integer.valueOf(editCellNum.getText().toString()) <= 0) {
                        btnCellReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    } else {
                        btnCellReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        editCellNum.setText((Integer.valueOf(editCellNum.getText().toString()) - 1) + "");
                        if (Integer.valueOf(editCellNum.getText().toString()) == 0) {
                            btnCellReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        }
                        if (Integer.valueOf(editCellNum.getText().toString()) < 5) {
                            btnCellAdd.setImageResource(R.drawable.ic_picprint_add);
                        }
                        have_shot = false;
                        mPrintLength = "0";
                        setPrintLength();
                        iv.setImageBitmap(null);
                        if (MyApplication.device_size.equals("1")) {
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 4);
                        }else if (MyApplication.device_size.equals("2")) {
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 4);
                        }else{
                            webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                                    + "&value=" + mValue + "&tz_count=" + 6);
                        }
                    }
                }
                break;

            case R.id.btn_print:
                // The settings panel is collapsed before printing. setPrint then runs only when
                // ClickUtils.isFastClick() returns true.
                if (is_expand) {
                    onClickExpand();
                }
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
            case R.id.print_content_cell:
                // This tap is ignored while analysis is off, and the analysis case mirrors it, so
                // taps never leave both off. For example, with both on, tapping cell turns it off,
                // and a later tap on analysis returns early.
                if (!have_analysis) return;
                if (have_cell) {
                    have_cell = false;
                    have_cell_int = 0;
                    printContentCell.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.CHINESE_PIRNT_CELL, false);
                } else {
                    have_cell = true;
                    have_cell_int = 1;
                    printContentCell.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.CHINESE_PIRNT_CELL, true);
                }
                // A content change clears the preview, marks the length "0" and reloads, which
                // leads to a new capture.
                have_shot = false;
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                if (MyApplication.device_size.equals("1")) {
                    webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                            + "&value=" + mValue + "&tz_count=" + 4);
                }else if (MyApplication.device_size.equals("2")) {
                    webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                            + "&value=" + mValue + "&tz_count=" + 4);
                }else{
                    webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                            + "&value=" + mValue + "&tz_count=" + 6);
                }
                break;
            case R.id.print_content_analysis:
                if (!have_cell) return;
                if (have_analysis) {
                    have_analysis = false;
                    have_analysis_int = 0;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.CHINESE_PIRNT_ANALYSIS, false);
                } else {
                    have_analysis = true;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_select);
                    have_analysis_int = 1;
                    mAcache.put(Contants.CHINESE_PIRNT_ANALYSIS, true);
                }
                have_shot = false;
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                if (MyApplication.device_size.equals("1")) {
                    webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                            + "&value=" + mValue + "&tz_count=" + 4);
                }else if (MyApplication.device_size.equals("2")) {
                    webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                            + "&value=" + mValue + "&tz_count=" + 4);
                }else{
                    webViewPrint.loadUrl("https://lang-print.example/api/lang/printer?flag=test&lz_show=" + have_cell_int + "&wg_count=" + mAddCellNum + "&de_show=" + have_analysis_int
                            + "&value=" + mValue + "&tz_count=" + 6);
                }

                break;

            case R.id.print_mode_imgtext://图文打印
                // Switching mode reuses the bitmaps showBitmap already built, with no recapture,
                // and saves the choice in the cache.
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua://文字增强
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeGray.setSelected(false);
                printModeImgtext.setSelected(false);
                iv.setImageBitmap(RuihuaPrintBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_nd1://浓度淡
                // Density cannot change while the progress animation runs. Otherwise the choice is
                // saved, sent to the printer at once and shown in the summary.
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                } else {
                    mPrintPotency = Contants.PRINT_POTENCE_LOW;
                   printNd1.setSelected(true);
                    printNd2.setSelected(false);
                    printNd3.setSelected(false);
                    mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                    PrintUtil.setNormalPrintDensti(mPrintPotency);
                    setPrintText();
                }

                break;
            case R.id.print_nd2://浓度中
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                } else {
                    mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
                    printNd2.setSelected(true);
                    printNd3.setSelected(false);
                    printNd1.setSelected(false);
                    mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                    PrintUtil.setNormalPrintDensti(mPrintPotency);
                    setPrintText();
                }

                break;
            case R.id.print_nd3://浓度深
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                } else {
                    mPrintPotency =Contants.PRINT_POTENCE_HIGH;
                    printNd3.setSelected(true);
                    printNd2.setSelected(false);
                    printNd1.setSelected(false);
                    mAcache.put(Contants.PRINT_POTENCE,  mPrintPotency);
                    PrintUtil.setNormalPrintDensti(mPrintPotency);
                    setPrintText();
                }

                break;

            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_guide_print://新手提示
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
            case R.id.set_ly://展开/收起
                onClickExpand();
                break;

            case R.id.btn_num_reduce://减少打印份数
                // Empty or "0" becomes "1", and the count never goes below 1. The watcher then
                // refreshes the length label.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) == 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    } else {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        printNum.setText((Integer.valueOf(printNum.getText().toString()) - 1) + "");
                        printNum.setSelection(printNum.length());
                        if (Integer.valueOf(printNum.getText().toString()) == 1) {
                            btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        }
                        setPrintText();
                    }
                }
                break;
            case R.id.btn_num_add://增加打印份数
                // Empty becomes "1" and the count stops at 99. The watcher updates the icons and
                // length, and setPrintText updates the summary.
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) == 99) {
                        printNum.setText("99");
                        printNum.setSelection(printNum.length());
                    } else {
                        if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                            btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        }
                        printNum.setText(Integer.valueOf(printNum.getText().toString()) + 1 + "");
                        printNum.setSelection(printNum.length());
                        setPrintText();
                    }
                }
                break;


            default:
                break;
        }
    }

    /**
     * Checks run in order: connection, paper size against device type, an empty copy count (this
     * tap only fills in "1" and prints nothing), and a length of "0" (no content). Only then are
     * density and copy count applied and a bitmap chosen.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            if (pagerType.getText().toString().equals("纸张类型：4寸")&&(MyApplication.device_type.equals("X1")||MyApplication.device_type.equals("X3")||MyApplication.device_type.equals("X2")||MyApplication.device_type.equals("X4"))) {
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }

            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
            }else if (!TextUtils.isEmpty(mPrintLength) && mPrintLength.equals("0")) {
                //没有打印的内容
                toast("打印内容不能为空");
                return;
            }else{
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                print_num = Integer.valueOf(printNum.getText().toString());
                Bitmap bitmap;
                // In text-image mode, X1B, X3B, X5S and GE240 get the pre-dithered bitmap and
                // other types get the compressed raw capture; enhanced mode always uses the
                // compressed enhanced bitmap.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")||MyApplication.device_type.equals("GE240")) {
                        bitmap = ImgPrintAyBitmap;
                    } else {
                        bitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                    }
                } else {
                    bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
                }
                // A missing bitmap, for example before any capture finished, stops here with a
                // failure toast.
                if (bitmap == null) {
                    toast("图片打印失败");
                    return;
                }
                // The progress animation starts only if one is not already running.
                if (!is_start) {
                    is_start = true;
                    mHandler.sendEmptyMessage(0);
                }

                // Analytics are sent only when the caller passed a module name.
                if (!TextUtils.isEmpty(mModule)) {
                    AddPoint();
                }
                // Restarts the copy counter that onEvent advances.
                select_postion=1;
                // On GE240 devices JrpPrintImg prints one image, and onEvent issues the remaining
                // copies. Other devices get the full copy count and length through startPrintImg.
                if (MyApplication.device_name.contains("GE240")) {
                    final Bitmap finalBitmap = bitmap;
                    // Printing runs on a new thread so the call does not run on the main thread;
                    // the final local lets the runnable capture the chosen bitmap.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PrintUtil(PrePrintChineseDetailActivity.this).JrpPrintImg(finalBitmap, false, mPrintPotency);
                        }
                    }).start();
                } else {
                    final Bitmap finalBitmap = bitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PrintUtil(PrePrintChineseDetailActivity.this).startPrintImg(finalBitmap, mPrintType, print_num, add_printlength, false,mPrintPotency);
                        }
                    }).start();
                }

            }

        } else {
            // Without a connection, only the device dialog is shown.
            DialogUtils.initDeviceDialog(this);
        }
    }

    /**
     * Each "PRINT_SUCESS" event advances select_postion, and while it is at most print_num another
     * copy is sent through JrpPrintImg. For example, with print_num 3 setPrint starts at 1, the
     * first two events print copies 2 and 3, and the third event raises it to 4 and stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String handlerId = event.getId();
        switch (handlerId) {
            case "PRINT_SUCESS":
                select_postion++;
                if (select_postion <= print_num) {
                    //是否继续打印
                    Bitmap bitmap;
                    if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                        // This path uses the dithered bitmap in text-image mode and JrpPrintImg
                        // whatever the device type.
                        bitmap = ImgPrintAyBitmap;
                    } else {
                        bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    // Restarts the progress animation if the previous run already finished.
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    final Bitmap finalBitmap = bitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PrintUtil(PrePrintChineseDetailActivity.this).JrpPrintImg(finalBitmap, false,  mPrintPotency);
                        }
                    }).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the settings panel and its arrow icon, then refreshes the collapsed summary labels.
     */
    public void onClickExpand() {
        if (is_expand) {
            is_expand = false;
            setView.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.ic_print_setup);
        } else {
            is_expand = true;
            setView.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.ic_print_setdown);
        }
        setPrintText();
    }

    /**
     * Rebuilds the density/copies and mode labels; a value matching no constant leaves that label
     * as it was.
     */
    private void setPrintText() {
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            tvAttribute.setText("浓度淡、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            tvAttribute.setText("浓度浓、" + printNum.getText().toString() + "份");
        }

        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }

    }

    /**
     * showLoading is called on every progress update, and the loading view is dismissed in
     * showBitmap's onPostExecute. have_shot lets only the first 100% report per load schedule a
     * capture, which runs SHOOT_TIME ms later.
     */
    private class WVChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.e("newProgress", "" + newProgress);
            showLoading("");
            // 获得当前页面的进度
            if (newProgress >= 100) {
                //页面加载完成后延时截屏
                if(!have_shot){
                    have_shot = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A scroll view with zero width or height is not captured, and nothing
                            // further happens for this load.
                            if (scrollViewPre.getWidth() > 0 && scrollViewPre.getHeight() > 0) {
                                //截屏
                                try {
                                    // The capture goes to showBitmap; a failure during capture
                                    // shows a toast and skips processing.
                                    showBitmap(ScreeUtils.shotScrollView(scrollViewPre));
                                } catch (Exception e) {
                                    toast("图片生成失败，请重试");
                                }
                            }
                        }
                    }, SHOOT_TIME);
                }

            }
        }
    }

    /**
     * Maps mode and density to labels for analytics; any density other than low or middle is
     * labelled "深". The event is tracked only when mModule equals MODULE_CHINA.
     */
    private void AddPoint() {
        String print_type = mPrintType == Contants.PRINT_MODE_IMG_TEXT ? "图文打印" : "文本增强";
        String print_ndType = mPrintPotency == Contants.PRINT_POTENCE_LOW ? "浅" : mPrintPotency == Contants.PRINT_POTENCE_MIDDLE ? "中" : "深";
        try {
            JSONObject properties = new JSONObject();
            properties.put("print_mode", print_type);
            properties.put("print_rongdu", print_ndType);
            properties.put("print_num", print_num);
            if (mModule.equals(Contants.MODULE_CHINA)) {
                SensorsDataAPI.sharedInstance().track("x8_6_3_0", properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showBitmap(final Bitmap bitmap) {
        // The ImageView width is read on the main thread before the background task starts.
        final int newWidth=iv.getWidth();
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread and stores the raw capture that setPrint compresses for
                // devices without pre-dithering.
                ImgPrintBitmap = bitmap;
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // The dithered print bitmap is made from the compressed capture; the preview
                    // and the enhanced version are then derived and sized for iv.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintChineseDetailActivity.this, bitmap, iv);
                } catch (OutOfMemoryError e) {

                    // Out-of-memory fallback: the capture is scaled to the ImageView width, for
                    // example 540 / 1080 = 0.5 gives half size, and one bitmap serves as both
                    // preview and enhanced. ImgPrintAyBitmap keeps its earlier value unless
                    // dithering had already finished.
                    float scale = ((float) newWidth) / bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception ee) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                } catch (Exception e) {
                    // Any other failure uses the raw capture for both preview and enhanced
                    // bitmaps.
                    Log.e("e", String.valueOf(e.getMessage()));
                    ImgShowBitmap = bitmap;
                    RuihuaPrintBitmap = bitmap;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                Bitmap b;
                // The preview shown, and the length measured, follow the current print mode.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    b = ImgShowBitmap;
                } else {
                    b = RuihuaPrintBitmap;
                }

                // isDestroyed exists only from API 17, so older versions skip this guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        //Activity被销毁
                        return;
                    }
                }

                try {
                    // The per-copy length in cm comes from the bitmap height, converted from
                    // pixels to dip and then to cm by DisplayUtil.
                    mPrintLength = DisplayUtil.pxtocm(PrePrintChineseDetailActivity.this, DisplayUtil.px2dip(PrePrintChineseDetailActivity.this, b.getHeight()));
                    add_printlength = mPrintLength;
                    // mPrintSpace is the length times a device factor, truncated to whole ms. For
                    // example, "8.40" on an unlisted type gives 42 ms, so 200 steps take about 8.4
                    // s; on X4 it gives 21 ms.
                    if (MyApplication.device_type.equals("X4")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                    } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                    } else {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                    }
                    // The labels and preview are updated only after the length and step delay are
                    // known.
                    setPrintLength();
                    iv.setImageBitmap(b);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e("OutOfMemoryError", e.getMessage().toString());
                    toast("图片太大，无法预览:" + e.getMessage().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.getMessage().toString());
                    toast("打印长度超过限制，无法预览");
                }

            }
        }.execute();
    }
}
