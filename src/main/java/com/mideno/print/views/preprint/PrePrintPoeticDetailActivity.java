/*
 * Lays out a poem's title, author, text and translation in a scroll view sized to the printer's
 * head width, snapshots that view into a bitmap and prints it on a background thread. onCreate
 * fills the views from the "detail" extra and from cached settings. setPrintData then resizes the
 * layout and, after SHOOT_TIME, passes the snapshot to showBitmap, whose AsyncTask builds the
 * dithered, enhanced and preview bitmaps and derives the print length in cm. Mode, density and the
 * content/analysis toggles persist in ACache, and each toggle repeats the delayed snapshot.
 * setPrint hands the chosen bitmap to PrintUtil and starts mHandler's timed 200-tick progress bar,
 * while onEvent prints further copies on each PRINT_SUCESS event.
 */
package com.mideno.print.views.preprint;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.mideno.print.model.PoetyBO;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps one snapshot per layout state, and every bitmap field below is rebuilt from
 * it by showBitmap. The preview, length estimate and print path all read those fields, so they
 * stay consistent only after the latest snapshot's AsyncTask has finished.
 */
public class PrePrintPoeticDetailActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.name_pre)
    TextView namePre;
    @BindView(R.id.auth_pre)
    TextView authPre;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.content_pre_ly)
    LinearLayout contentPreLy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.analysis_ly_pre)
    LinearLayout analysisLyPre;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
    @BindView(R.id.introduction_pre)
    TextView introductionPre;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_gray)
    TextView printModeGray;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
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
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.content_pre)
    TextView contentPre;
    @BindView(R.id.print_content_content)
    ImageView printContentContent;
    @BindView(R.id.print_content_analysis)
    ImageView printContentAnalysis;
    @BindView(R.id.pre_ly)
    ScrollView preLy;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    /**
     * True while the settings panel setView is shown; onClickExpand flips it, and tapping print
     * collapses the panel first.
     */
    private boolean is_expand = true;
    /**
     * Whether the poem text section is part of the snapshot. The toggle in onViewClicked only acts
     * while the other section is shown, so starting from both shown, the two are never hidden
     * together.
     */
    private boolean have_content = true;
    /**
     * Whether the analysis section is part of the snapshot; it follows the same pairing rule as
     * have_content.
     */
    private boolean have_analysis = true;
    private PoetyBO info;
    /**
     * Holds Contants.PRINT_MODE_IMG_TEXT or PRINT_MODE_ENHANCE_TEXT and picks which bitmap is
     * previewed, printed and reported.
     */
    private int mPrintType;//图文打印、文字增强
    /**
     * One of the PRINT_POTENCE_* constants, sent to PrintUtil.setNormalPrintDensti and passed to
     * each print call.
     */
    private int mPrintPotency;//低、中、高
    /**
     * Delay in ms between progress ticks. showBitmap derives it from the length, for example 4.0
     * cm × 5 = 20 ms, so the 200 ticks take about 4 s.
     */
    private int mPrintSpace;
    /**
     * Tick counter for mHandler, running from 0 to 200 and reset to 0 when a run ends or the
     * printer is disconnected.
     */
    private int mProgressNum = 0;
    /**
     * Length in cm of one copy, kept as a string from DisplayUtil.pxtocm. The toggles set it to
     * "0" while a new snapshot is pending, and setPrint refuses to print in that state.
     */
    private String mPrintLength;
    /**
     * Copy of the single-copy length passed to startPrintImg; the toggles do not reset it to "0".
     */
    private String add_printlength;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    /**
     * Copy count captured when printing starts; onEvent stops re-printing once select_postion
     * passes it.
     */
    private int print_num;
    /**
     * Raw snapshot of preLy, stored in onPreExecute and compressed for image-text printing on most
     * device types.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Enhanced-text bitmap from PrintImgUtils.ShowRuihua; it is both the preview and, after
     * compression, the print source in enhance mode.
     */
    private Bitmap RuihuaPrintBitmap;
    /**
     * Dithered result of HPRTPrinterHelper.getBWjitterBitmap on the compressed snapshot, printed
     * directly in image-text mode on some device types and by every onEvent copy.
     */
    private Bitmap ImgPrintAyBitmap;
    private Bitmap ImgShowBitmap;   // 显示用位图，根据预览控件调整尺寸
    private ACache mAcache;
    private boolean clip;
    /**
     * True from the first print tap until the progress run ends. It blocks density changes and
     * keeps a second tap from starting a parallel tick chain.
     */
    private boolean is_start;
    /**
     * Delay in ms before each snapshot, giving the new text sizes, width and visibility time to be
     * laid out before preLy is drawn to a bitmap.
     */
    private int SHOOT_TIME = 2000;
    /**
     * 1-based index of the copy being printed. setPrint resets it to 1, and each PRINT_SUCESS
     * event advances it.
     */
    private int select_postion = 1;
    private int normal_txt_size; // 正文内容字体大小
    private int x1_txt_size;
    private int x3_txt_size;
    private String mModule; //外链打印记录
    private StsBO mSts;
    private OSS oss;


    /**
     * Order matters here: info must be read before initData dereferences it, and initView must set
     * normal_txt_size before setPrintData scales text from it. The guide overlay stays visible
     * until the user has dismissed it once, which sets the GUIDE_PRINT flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_poeticdetail);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // initData calls getTitle on this object, so the "detail" extra must hold a PoetyBO.
        info = (PoetyBO) getIntent().getSerializableExtra("detail");
        initView();
        initData();

        HPRTX1PrintUtil.judgePrintStuts(this);
        setPrintData();
        // Written as true by the ly_guide_print click, so the guide shows only until it is first
        // dismissed.
        boolean is_look_guide_print = (boolean) SPUtil.get(this, Contants.GUIDE_PRINT, false);
        if (is_look_guide_print) {
            lyGuidePrint.setVisibility(View.GONE);
        } else {
            lyGuidePrint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** 设置打印布局大小：1.适配大标签：设置大标签标题字体、内容字体大小  2.适配小标签：设置小标签标题字体、内容字体大小 */
    private void setPrintData() {
        // Sets the layout width in pixels by device_size and device_type: "1" gives 384 or 576,
        // "2" gives 876 and "3" gives 1248. Any other size, or a size-"1" type not listed below,
        // keeps 384 and the layout's own text sizes.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) preLy.getLayoutParams();
        params.width = 384;
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220") ) {
                // Title is the scaled size + 2 and author is the scaled size − 1. For example,
                // normal_txt_size 20 gives 16 for content and translation, 18 for the title and 15
                // for the author.
                namePre.setTextSize((float) (normal_txt_size*0.8) + 2);
                authPre.setTextSize((float) (normal_txt_size*0.8) - 1);
                contentPre.setTextSize((float) (normal_txt_size*0.8));
                introductionPre.setTextSize((float) (normal_txt_size*0.8));

                params.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4")
                    || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE221")) { // x3 机型文字尺寸
                // Same pattern with a 1.2 factor: size 20 gives 24 for the body, 26 for the title
                // and 23 for the author.
                namePre.setTextSize((float) (normal_txt_size*1.2) + 2);
                authPre.setTextSize((float) (normal_txt_size*1.2) - 1);
                contentPre.setTextSize((float) (normal_txt_size*1.2));
                introductionPre.setTextSize((float) (normal_txt_size*1.2));

                params.width = 576;
            } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) { // x7 机型文字尺寸
                namePre.setTextSize((float) (normal_txt_size*1.2) + 2);
                authPre.setTextSize((float) (normal_txt_size*1.2) - 1);
                contentPre.setTextSize((float) (normal_txt_size*1.2));
                introductionPre.setTextSize((float) (normal_txt_size*1.2));

                params.width = 576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            // The 1.3 factor here matches the 1.3 length multiplier setPrintLength applies for
            // device_size "2".
            namePre.setTextSize((float) (normal_txt_size*1.3) + 2);
            authPre.setTextSize((float) (normal_txt_size*1.3) - 1);
            contentPre.setTextSize((float) (normal_txt_size*1.3));
            introductionPre.setTextSize((float) (normal_txt_size*1.3));
            params.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            namePre.setTextSize((float) (normal_txt_size*1.6) + 2);
            authPre.setTextSize((float) (normal_txt_size*1.6) - 1);
            contentPre.setTextSize((float) (normal_txt_size*1.6));
            introductionPre.setTextSize((float) (normal_txt_size*1.6));
            params.width = 1248;
        }
        // Width and text changes only take effect on the next layout pass, so the snapshot below
        // is delayed rather than taken at once.
        preLy.setLayoutParams(params);
        Log.e("preLy",preLy.getWidth()+"");
        // The loading dialog stays up until showBitmap's onPostExecute dismisses it.
        showLoading("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBitmap(ScreeUtils.shotScrollView(preLy));
            }
        }, SHOOT_TIME);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued progress ticks and their runnables, so no tick touches the views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (ImgShowBitmap != null) {
            ImgShowBitmap.recycle();
            ImgShowBitmap = null;
        }
        if (RuihuaPrintBitmap != null) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap = null;
        }
    }

    /**
     * Fakes print progress from elapsed time. Each message draws the bar at mProgressNum and posts
     * a runnable that increments it after mPrintSpace ms and re-sends the message, so a run lasts
     * about 200 × mPrintSpace ms. If the connection flag drops on any tick, the bar and button
     * reset at once.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected) {
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
                    // The print button stays disabled and grey until the 200th tick or a
                    // disconnect re-enables it.
                    btnPrint.setClickable(false);
                    btnPrint.setBackgroundResource(R.drawable.bg_gray);
                    btnPrint.setTextColor(Color.parseColor("#999999"));
                    sbProgress.setProgress(mProgressNum);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);

                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // Clears any duplicate queued tick before ending the run and resetting
                    // is_start.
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
     * Only two modes remain selectable because the gray option is hidden. Copy-count and
     * orientation rows are hidden too, and the print count is edited through printNum instead.
     */
    private void initView() {
        printModeGray.setVisibility(View.GONE);
        mModule = getIntent().getStringExtra("module");

        // When the extra is missing, the fallback is the value of Contants.PRINT_MODE_IMG_TEXT;
        // setPrintData multiplies whatever arrives here.
        normal_txt_size = getIntent().getIntExtra("content_size", Contants.PRINT_MODE_IMG_TEXT);

        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        layoutCell.setVisibility(View.GONE);
        layoutOrientations.setVisibility(View.GONE);
        // 进度条仅用于展示，屏蔽拖动
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the bar.
                return true;
            }
        });

        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so that Integer.valueOf is never given an empty string;
                // the reduce icon is only re-enabled here, and the add icon greys out from 99
                // upward.
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (Integer.valueOf(printNum.getText().toString()) >= 99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                    // Every non-empty edit, including the programmatic setText calls from the +/-
                    // buttons, recomputes the total length shown.
                    setPrintLength();
                }
            }
        });
    }

    /**
     * Total length = single-copy length × copies × a size factor of 1 for "1", 1.3 for "2" and 2.2
     * otherwise. For example, "3.50" cm, 2 copies and size "2" give 9.10. It also writes the paper
     * label, which setPrint later compares as text.
     */
    private void setPrintLength() {
        // Does nothing until showBitmap has produced a length and the count field is non-empty; a
        // length of "0" shows 0.00.
        if (!TextUtils.isEmpty(mPrintLength) && !TextUtils.isEmpty(printNum.getText().toString())) {
            DecimalFormat df = new DecimalFormat("0.00");
            Log.e("length", mPrintLength);
            if (MyApplication.device_size.equals("1")) {
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈4.8cm");
            } else if (MyApplication.device_size.equals("2")) {
                pagerType.setText("纸张类型：3寸");
                Log.e("length", df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 1.3));
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 1.3) + "cm , 宽度≈7.2cm");
            } else {
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 2.2) + "cm , 宽度≈10.6cm");
            }
        }
    }


    private void initData() {
        // type 1 left-aligns the poem body; any other value keeps the layout's gravity.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            contentPre.setGravity(Gravity.LEFT);
        }
        namePre.setText(info.getTitle());
        authPre.setText(info.getAuth());
        contentPre.setText(info.getContent());
        introductionPre.setText(info.getTranslation());
        // A cached mode other than the two known constants selects no button and leaves tvType
        // unchanged.
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            mPrintType = (int) mAcache.getAsObject(Contants.PRINT_MODE);
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                tvType.setText("图文打印");
            } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
                printModeRuihua.setSelected(true);
                tvType.setText("文字增强");
            }
        } else {
            mPrintType = Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            tvType.setText("图文打印");
        }

        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                // The summary reads the count field's current text, which at this point is the
                // layout's initial value.
                tvAttribute.setText("浓度淡、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                tvAttribute.setText("浓度浓、" + printNum.getText().toString() + "份");
            }
        } else {
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        }

        // These flags are cached by the toggles in onViewClicked; absent values keep both sections
        // shown.
        if (mAcache.getAsObject(Contants.POETIC_PIRNT_CONTENT) != null) {
            have_content = (boolean) mAcache.getAsObject(Contants.POETIC_PIRNT_CONTENT);
        }

        if (mAcache.getAsObject(Contants.POETIC_PIRNT_ANALYSIS) != null) {
            have_analysis = (boolean) mAcache.getAsObject(Contants.POETIC_PIRNT_ANALYSIS);
        }
        if (have_content) {
            contentPreLy.setVisibility(View.VISIBLE);
            printContentContent.setImageResource(R.drawable.ic_print_select);
        } else {
            contentPreLy.setVisibility(View.GONE);
            printContentContent.setImageResource(R.drawable.ic_print_unselect);
        }
        if (have_analysis) {
            analysisLyPre.setVisibility(View.VISIBLE);
            printContentAnalysis.setImageResource(R.drawable.ic_print_select);
        } else {
            analysisLyPre.setVisibility(View.GONE);
            printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
        }

    }



    /**
     * The preview width is read on the main thread before the task starts. doInBackground builds
     * the print and preview bitmaps, and onPostExecute shows the one matching mPrintType, then
     * derives the length and tick interval from it.
     */
    private void showBitmap(final Bitmap bitmap) {
        final int newWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                ImgPrintBitmap = bitmap;
                Log.e("onPreExecute", "1");
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Dithering runs on the compressed snapshot; changeImgSize then fits that
                    // result to iv for preview.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintPoeticDetailActivity.this, bitmap, iv);
                    Log.e("doInBackground", "1");
                } catch (OutOfMemoryError e) {
                    Log.e("doInBackground", "2");
                    // Fallback after running out of memory: the raw snapshot is scaled to the
                    // preview width and used for both modes, while ImgPrintAyBitmap keeps whatever
                    // value it held before.
                    float scaleWidth = (float) newWidth / bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleWidth);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth()
                                , bitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception e1) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }

                } catch (Exception e) {
                    Log.e("doInBackground", "3");
                    Log.e("e", e.getMessage().toString());
                    // On any other failure, both preview fields fall back to the unscaled
                    // snapshot.
                    ImgShowBitmap = bitmap;
                    RuihuaPrintBitmap = bitmap;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                Bitmap bitmap;
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    bitmap = ImgShowBitmap;
                } else {
                    bitmap = RuihuaPrintBitmap;
                }


                // Returns before touching views if the activity finished while the task ran;
                // isDestroyed needs API 17.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                try {
                    // The length comes from the preview bitmap's height, converted px → dip → cm.
                    // A null preview bitmap throws here and lands in the generic catch, which
                    // shows the length-limit toast.
                    int bwPrintLength = bitmap.getHeight();
                    mPrintLength = DisplayUtil.pxtocm(PrePrintPoeticDetailActivity.this, DisplayUtil.px2dip(PrePrintPoeticDetailActivity.this, bwPrintLength));
                    add_printlength = mPrintLength;

                    // 按机型设置进度条刷新间隔
                    if (MyApplication.device_type.equals("X4")) {
                        // The tick interval is length × a per-type factor. For example, 3.0 cm
                        // gives 7 ms for X4, 21 ms for X1B, X3B and X5S, and 15 ms otherwise.
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                    } else if(MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")){
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                    } else {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                    }
                    iv.setImageBitmap(bitmap);
                    setPrintLength();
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


    /**
     * One handler for every clickable setting. Count and mode changes only refresh the summary,
     * density changes are pushed to PrintUtil at once, and section toggles trigger a fresh delayed
     * snapshot.
     */
    @OnClick({R.id.btn_num_reduce, R.id.btn_num_add,
            R.id.print_mode_imgtext, R.id.print_mode_imgtext_tips, R.id.print_mode_ruihua,
            R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.set_ly, R.id.btn_print, R.id.iv_include_back,
            R.id.print_content_content, R.id.print_content_analysis,R.id.ly_guide_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_num_reduce:
                // An empty or "0" count is reset to 1 and the reduce icon greyed; the setText also
                // fires the watcher, which recomputes the length.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }
                // At 1 nothing is decremented. Otherwise the count is decremented, and reaching 1
                // greys the reduce icon.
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
                break;
            case R.id.btn_num_add:
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    return;
                }
                // The ceiling check compares for exactly 99, so 99 is rewritten unchanged and
                // anything below it is incremented by one.
                if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                    printNum.setSelection(printNum.length());
                    return;
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText((Integer.valueOf(printNum.getText().toString()) + 1) + "");
                    printNum.setSelection(printNum.length());
                    setPrintText();
                }
                break;

            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                // Both mode bitmaps already exist from the last snapshot, so switching only swaps
                // the preview without re-rendering.
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua:
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeGray.setSelected(false);
                printModeImgtext.setSelected(false);
                iv.setImageBitmap(RuihuaPrintBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;

            case R.id.print_nd1:
                // Density changes are refused while a progress run is active.
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = Contants.PRINT_POTENCE_LOW;
                printNd1.setSelected(true);
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                // Applied immediately and again in setPrint, so the printer receives the newest
                // density either way.
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd2:
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
                printNd2.setSelected(true);
                printNd3.setSelected(false);
                printNd1.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd3:
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                printNd3.setSelected(true);
                printNd2.setSelected(false);
                printNd1.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.set_ly:
                onClickExpand();
                break;
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }

                // setPrint runs only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.print_content_content:
                // Refuses to hide the text while the analysis is hidden, so one section always
                // remains.
                if (!have_analysis) {
                    return;
                }
                if (have_content) {
                    have_content = false;
                    contentPreLy.setVisibility(View.GONE);
                    printContentContent.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.POETIC_PIRNT_CONTENT, false);
                } else {
                    have_content = true;
                    contentPreLy.setVisibility(View.VISIBLE);
                    printContentContent.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.POETIC_PIRNT_CONTENT, true);
                }
                showLoading("");
                // Setting the length to "0" makes setPrint refuse until the new snapshot's
                // onPostExecute sets a real length; the preview is cleared meanwhile.
                mPrintLength = "0";
                setPrintLength();
                iv.setImageBitmap(null);
                // After SHOOT_TIME the layout reflects the new visibility, and the snapshot
                // restarts the bitmap pipeline.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(ScreeUtils.shotScrollView(preLy));
                    }
                }, SHOOT_TIME);
                break;
            case R.id.print_content_analysis:
                // Mirrors the content toggle: the analysis can be hidden only while the text is
                // shown.
                if (!have_content) {
                    return;
                }
                if (have_analysis) {
                    have_analysis = false;
                    analysisLyPre.setVisibility(View.GONE);
                    printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.POETIC_PIRNT_ANALYSIS, false);
                } else {
                    have_analysis = true;
                    analysisLyPre.setVisibility(View.VISIBLE);
                    printContentAnalysis.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.POETIC_PIRNT_ANALYSIS, true);
                }
                showLoading("");
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(ScreeUtils.shotScrollView(preLy));
                    }
                }, SHOOT_TIME);
                break;
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                // Persists the dismissal read by onCreate, so the guide is not shown again.
                SPUtil.put(this,Contants.GUIDE_PRINT,true);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: connection, then the paper/model mismatch, then an empty count, then an
     * empty snapshot. Only if all pass is the density applied, the count captured and the print
     * thread started; when disconnected, the device dialog opens instead.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            // Matches the label text set by setPrintLength, which reads "4寸" whenever device_size
            // is neither "1" nor "2".
            if (pagerType.getText().toString().equals("纸张类型：4寸") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3"))) {
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }
            // An empty count is set to 1 and this tap ends; the user must tap print again.
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            if (!TextUtils.isEmpty(mPrintLength) && mPrintLength.equals("0")) {
                toast("打印内容不能为空");
                return;
            }

            PrintUtil.setNormalPrintDensti(mPrintPotency);
            // print_num is captured here before AddPoint and the threads read it.
            print_num = Integer.valueOf(printNum.getText().toString());
            Bitmap bitmap;
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                // In image-text mode, these types print the pre-dithered bitmap as is, while the
                // others print a compressed copy of the raw snapshot.
                if(MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")){
                    bitmap = ImgPrintAyBitmap;
                } else {
                    bitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                }
            } else {
                bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
            }
            if (bitmap == null) {
                toast("图片打印失败");
                return;
            }
            // sendEmptyMessage only queues the first tick, which runs after this method returns on
            // the main thread, so the GE240 interval set below already applies to every tick.
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }
            // Analytics is recorded only when a "module" extra came with the intent, which also
            // keeps AddPoint off a null mModule.
            if(!TextUtils.isEmpty(mModule)){
                AddPoint();
            }

            select_postion = 1;
            // This branch is chosen by device_name, not device_type. It prints one copy with
            // JrpPrintImg, and later copies come from PRINT_SUCESS events in onEvent.
            if(MyApplication.device_name.contains("GE240")){
                // For example, 4.0 cm gives 60 ms per tick, so about 12 s for the 200 ticks.
                mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtil printUtil = new PrintUtil(PrePrintPoeticDetailActivity.this);
                        printUtil.JrpPrintImg(bitmap, false, mPrintPotency);
                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtil printUtil = new PrintUtil(PrePrintPoeticDetailActivity.this);
                        // Count, length and mode go to startPrintImg together in a single call.
                        printUtil.startPrintImg(bitmap, mPrintType, print_num, add_printlength, false, mPrintPotency);
                    }
                }).start();
            }

        } else {
            DialogUtils.initDeviceDialog(this);
        }
    }

    /**
     * Runs on the main thread. Each PRINT_SUCESS advances select_postion and prints one more copy
     * with JrpPrintImg until it passes print_num. For example, with print_num 3, events bring it
     * to 2 and 3, and a third event (4) stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity e) {
        switch (e.getId()) {
            case "PRINT_SUCESS": //打印成功，继续打印
                select_postion++;
                if (select_postion > print_num) {
                    return;
                } else {
                    Bitmap bitmap;
                    if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                        // Continuation copies in image-text mode always use the dithered bitmap,
                        // whatever the device type.
                        bitmap = ImgPrintAyBitmap;
                    } else {
                        bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    // Restarts the progress run if the previous one already ended before this copy
                    // began.
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PrintUtil printUtil = new PrintUtil(PrePrintPoeticDetailActivity.this);
                            printUtil.JrpPrintImg(bitmap, false, mPrintPotency);

                        }
                    }).start();
                }
                break;

        }
    }

    /**
     * Writes bmp as a JPEG at quality 100 to a "Boohee" folder under the app's external DCIM
     * directory, named by the current millisecond time. It then registers the file with MediaStore
     * and broadcasts a media scan. Write errors are only printed, and the insert and broadcast
     * still run.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                .getAbsolutePath(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
        sendBroadcast(intent);
    }


    /**
     * Toggles the settings panel and its arrow icon, then refreshes the summary shown in the
     * collapsed header.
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
     * Rebuilds the collapsed-panel summary from the current density, count text and mode; unknown
     * constants leave the previous text in place.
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
     * 外链打印记录
     */
    private void AddPoint() {
        // Any mode other than image-text is reported as text-enhanced, and any density other than
        // low or middle is reported as the darkest. The event is sent only when mModule equals
        // Contants.MODULE_CHINA, and a JSON error just prints its stack trace.
        String print_mode = "";
        String mPrintEffect = "";
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            print_mode = "图文打印";
        } else {
            print_mode = "文本增强";
        }
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            mPrintEffect = "浅";
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            mPrintEffect = "中";
        } else {
            mPrintEffect = "深";
        }
        try {
            JSONObject props = new JSONObject();
            props.put("print_mode", print_mode);
            props.put("print_rongdu", mPrintEffect);
            props.put("print_num",print_num);
            if (mModule.equals(Contants.MODULE_CHINA)) {
                SensorsDataAPI.sharedInstance().track("x8_6_3_0", props);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
