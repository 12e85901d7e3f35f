/*
 * Previews one question before it is printed on a connected label printer, then sends it to the
 * printer. The question body, analysis and answer come from the launching intent and are rendered
 * twice. The vertical form is a set of stacked WebViews in a scroll container. The horizontal form
 * is one WebView filled from an HTML asset template. When a page finishes loading, a delayed
 * snapshot goes to showBitmap, which builds dithered and sharpened bitmaps in the background,
 * shows the one for the chosen mode and estimates the paper length. setPrint sends a bitmap on a
 * worker thread while mHandler animates a progress bar, and settings persist in an ACache.
 */
package com.mideno.print.views.preprint;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.ZtListBO;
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
import com.xiaopo.flying.util.BitmapUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state here is read and written on the UI thread. The exception is the four bitmap
 * fields, which showBitmap's background step assigns and later UI handlers read.
 */
public class PrePrintSubjectDetailActivity extends BaseActivity {

    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_mode_gray)
    TextView printModeGray;
    @BindView(R.id.layout_printmode)
    RelativeLayout layoutPrintmode;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.layout_nongdu)
    RelativeLayout layoutNongdu;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    @BindView(R.id.content_title)
    LinearLayout contentTitle;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.analysis_view_pre)
    WebView analysisViewPre;
    @BindView(R.id.analysis_title)
    LinearLayout analysisTitle;
    @BindView(R.id.result_view_pre)
    WebView resultViewPre;
    @BindView(R.id.result_title)
    LinearLayout resultTitle;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.content_ly_pre)
    LinearLayout contentLyPre;
    @BindView(R.id.analysis_ly_pre)
    LinearLayout analysisLyPre;
    @BindView(R.id.result_ly_pre)
    LinearLayout resultLyPre;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.horizontal_view)
    WebView horizontalView;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.print_content_content)
    ImageView printContentContent;
    @BindView(R.id.print_content_analysis)
    ImageView printContentAnalysis;
    @BindView(R.id.print_content_answer)
    ImageView printContentAnswer;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;//打印引导图
    /**
     * Persistent store for the chosen mode, density, orientation and section flags. initData reads
     * them back, and only under the subject-module keys.
     */
    private ACache mAcache;
    /**
     * Set from the copy box only when setPrint runs, so onEvent compares against the count that
     * was in place when printing started.
     */
    private int print_num;         //打印的份数

    /**
     * Question record from the "info" extra. For each section the plural getter (for example
     * getqBodys) wins, and the singular one is used only when the plural is empty.
     */
    private ZtListBO mDetail;
    /**
     * True while the settings panel is shown. It starts true to match the panel's initial
     * visibility, and onClickExpand flips it.
     */
    private boolean is_expand = true;
    /**
     * Which sections are printed. onViewClicked never lets all three become false, because a
     * section's toggle is ignored when the other two are already off.
     */
    private boolean have_content = true;
    private boolean have_analysis = true;
    private boolean have_answer = true;
    /**
     * Set from the first progress tick until the handler reaches 200 steps or sees a disconnect.
     * While it is set, density changes are refused and no second progress loop is started.
     */
    private boolean is_start = false;
    private int mProgressNum = 0;           //进度条进度
    /**
     * Initial WebView zoom in percent. The "scale" extra may replace 160 in initView, and
     * setPrintData then multiplies the result by a device factor: 160 on a size "2" device gives
     * (int)(160 * 1.2) = 192.
     */
    private int mScale = 160;
    private int mPrintType;         //打印模式
    private int mPrintPotency;      //打印浓度
    private int mPrintOrientations;  //打印方向
    /**
     * Starts at 1 for the copy that setPrint sends; each PRINT_SUCESS event advances it.
     */
    private int select_postion = 1;     //当前打印到第几份

    /**
     * Height of one copy in centimetres, as a decimal string written after preview processing. The
     * value "0" marks a preview being rebuilt, and setPrint refuses to print while it holds.
     */
    private String mPrintLength;     //打印长度
    /**
     * Length handed to startPrintImg. It is set alongside mPrintLength, but the section toggles do
     * not reset it to "0".
     */
    private String add_printlength;     //打印长度
    /**
     * Used as the delay in milliseconds between progress-bar steps and derived from the length: 4
     * cm at the default rate of 5 gives 20 ms per step, so the 200 steps take about 4 seconds.
     */
    private int mPrintSpace;         //打印速度
    /**
     * Chooses which cache keys are written (error-book or subject) and whether initData restores
     * settings at all. It is dereferenced directly, so the "module" extra must be present.
     */
    private String mModule;               // 模块

    /**
     * Body HTML for the vertical page with image widths capped. It stays null when both body
     * getters are empty.
     */
    String content;
    /**
     * Horizontal page: the asset template with the enabled sections filled in, edited further by
     * the section toggles before each reload.
     */
    String horizontal;

    /**
     * Results of the latest snapshot. ImgShowBitmap is the dithered preview sized to iv,
     * ImgPrintAyBitmap the full dithered image, ImgPrintBitmap the raw snapshot, and
     * RuihuaPrintBitmap the sharpened version used outside image-text mode.
     */
    private Bitmap ImgShowBitmap;
    private Bitmap ImgPrintAyBitmap;
    private Bitmap ImgPrintBitmap;
    private Bitmap RuihuaPrintBitmap;
    /**
     * Raw JSON from the intent. When it is non-empty, it is posted to the print-log service on
     * each print.
     */
    private String subject_json;

    /**
     * Storage client that initSTS builds from the temporary credentials in mSts.
     */
    private OSS oss;
    private StsBO mSts;

    /**
     * The call order matters. checkSdkVersion must run before setContentView inflates the
     * WebViews, and initView must read the intent before initData and showHorazontal use mDetail.
     * setPrintData comes last because it applies the device factor on top of the intent scale and
     * starts the loads whose completion triggers the first snapshot.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSdkVersion();
        setContentView(R.layout.activity_preprint_subjectdetail);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);


        initView();
        initData();
        showHorazontal();
        HPRTX1PrintUtil.judgePrintStuts(this);


        setPrintData();

        // The guide overlay stays until it is tapped once. That tap stores GUIDE_PRINT as true, so
        // later visits hide the overlay here.
        if ((Boolean) SPUtil.get(PrePrintSubjectDetailActivity.this, Contants.GUIDE_PRINT, false)) {
            lyGuidePrint.setVisibility(View.GONE);
        } else {
            lyGuidePrint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs mSts to be set beforehand. The client uses 15 second connection and socket timeouts,
     * up to five concurrent requests and two retries after a failure.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        oss = new OSSClient(getApplicationContext(), "", credentialProvider, conf);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets rendering width and zoom for the paper size, then starts loading both snapshot sources.
     * Widths are in pixels: 384 by default and for the first size-1 group, 576 for the other
     * size-1 groups, 876 for size "2" and 1248 for size "3". A size-1 device matching no group
     * keeps 384 and an unchanged scale.
     */
    private void setPrintData() {
        //设置width
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) horizontalView.getLayoutParams();
        params.width = 384;
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                // The cast truncates: 160 * 0.8 gives 128, and on size "3" 160 * 1.3 gives 208.
                mScale = (int) (mScale * 0.8);
                params.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE221")) {
                mScale = (int) (mScale * 1.2);
                params.width = 576;
            } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) {
                mScale = (int) (mScale * 1.2);
                params.width = 576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            mScale = (int) (mScale * 1.2);
            params.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            mScale = (int) (mScale * 1.3);
            params.width = 1248;
        }
        Log.e("params.width", params.width + "");
        horizontalView.setLayoutParams(params);
        // The same params object, typed as LinearLayout params, is applied to the vertical scroll
        // container, so both snapshot sources share one width.
        scrollViewPre.setLayoutParams(params);

        //网页显示
        contentViewPre.setInitialScale(mScale);
        analysisViewPre.setInitialScale(mScale);
        resultViewPre.setInitialScale(mScale);
        horizontalView.setInitialScale(mScale);

        // The indicator stays up until showBitmap's post-execute step dismisses it. That happens
        // after the page loads, the 3.5 second delay passes and background processing ends.
        showLoading("");
        // Only the content view carries WBChromeClientsVetical, so its load is what triggers the
        // vertical snapshot. The analysis and answer views were already loaded in initView and are
        // not reloaded here.
        contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
    }


    /**
     * Removing every pending handler callback stops the progress loop from touching views after
     * destroy. Only the preview and sharpened bitmaps are recycled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
     * Reads the intent extras and prepares the vertical page. Each section's HTML gets an inline
     * style on every <img> tag that caps it at the page width. The analysis and answer views load
     * immediately, while the content view waits for setPrintData.
     */
    private void initView() {
        printModeGray.setVisibility(View.GONE);
        mDetail = (ZtListBO) getIntent().getSerializableExtra("info");
        subject_json = getIntent().getStringExtra("subject_json");
        mModule = getIntent().getStringExtra("module");
        // Replaces the default only when the extra is present; setPrintData later multiplies
        // whatever value results.
        mScale = getIntent().getIntExtra("scale", mScale);
        // Puts the cursor after the existing count text and removes focus from the copy box.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        contentViewPre.getSettings().setJavaScriptEnabled(true);
        contentViewPre.setHorizontalScrollBarEnabled(false);
        contentViewPre.setVerticalScrollBarEnabled(false);

        // The plural getter wins. A null or empty singular value then leaves content unset.
        if (TextUtils.isEmpty(mDetail.getqBodys())) {
            if (!TextUtils.isEmpty(mDetail.getqBody())) {
                content = mDetail.getqBody().replace("<img", "<img style=\"display: " + "       " + ";max-width:100%;\"");
            }
        } else {
            content = mDetail.getqBodys().replace("<img", "<img style=\"display: " + "       " + ";max-width:100%;\"");
        }
        contentViewPre.setWebChromeClient(new WBChromeClientsVetical());


        analysisViewPre.getSettings().setJavaScriptEnabled(true);
        analysisViewPre.setHorizontalScrollBarEnabled(false);
        analysisViewPre.setVerticalScrollBarEnabled(false);

        String analysis = "";

        if (TextUtils.isEmpty(mDetail.getqAnalysiss())) {
            if (!TextUtils.isEmpty(mDetail.getqAnalysis())) {
                analysis = mDetail.getqAnalysis().replace("<img", "<img style=\"display: " + "       " + ";max-width:100%;\"");
            }
        } else {
            analysis = mDetail.getqAnalysiss().replace("<img", "<img style=\"display: " + "       " + ";max-width:100%;\"");
        }
        analysisViewPre.loadDataWithBaseURL(null, analysis, "text/html", "UTF-8", null);


        resultViewPre.getSettings().setJavaScriptEnabled(true);
        resultViewPre.setHorizontalScrollBarEnabled(false);
        resultViewPre.setVerticalScrollBarEnabled(false);
        String answer = "";

        if (TextUtils.isEmpty(mDetail.getqAnswers())) {
            if (!TextUtils.isEmpty(mDetail.getqAnswer())) {
                answer = mDetail.getqAnswer().replace("<img", "<img style=\"display: " + "       " + ";max-width:100%;\"");
            }
        } else {
            answer = mDetail.getqAnswers().replace("<img", "<img style=\"display: " + "       " + ";max-width:100%;\"");
        }

        resultViewPre.loadDataWithBaseURL(null, answer, "text/html", "UTF-8", null);


        // Returning true consumes every touch, so the bar moves only through mHandler and cannot
        // be dragged.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

            // Runs on every edit of the copy box, including the setText calls in onViewClicked, so
            // the button icons and the length estimate follow the count. An empty box is skipped
            // and leaves the previous estimate on screen. Counts of 99 or more show the disabled
            // add icon.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (Integer.valueOf(printNum.getText().toString()) >= 99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                    setPrintLength();
                }

            }
        });
    }


    /**
     * Fills the asset template for the horizontal page. It depends on empty title, parsing and
     * answer div placeholders and on section containers marked display:block. A disabled section
     * has its container switched to display:none instead of being filled. Runs after initData, so
     * restored section flags apply.
     */
    private void showHorazontal() {
        horizontal = getFromAssets();
        horizontalView.getSettings().setJavaScriptEnabled(true);
        horizontalView.getSettings().setLoadWithOverviewMode(true);
        horizontalView.setHorizontalScrollBarEnabled(false);
        horizontalView.setVerticalScrollBarEnabled(false);
        horizontalView.setInitialScale(mScale);
        horizontalView.setWebChromeClient(new WBChromeClients());

        //题文
        if (have_content) {
            if (TextUtils.isEmpty(mDetail.getqBodys())) {
                // Unlike the vertical page, the HTML inserted here keeps its original image tags
                // without the width style.
                horizontal = horizontal.replace("<div class=\"title\"></div>", "<div class=\"title\">" + mDetail.getqBody() + "</div>");
            } else {
                horizontal = horizontal.replace("<div class=\"title\"></div>", "<div class=\"title\">" + mDetail.getqBodys() + "</div>");
            }
        } else {
            horizontal = horizontal.replace("id=\"title_ly\" style=\"display:block\"", "id=\"title_ly\" style=\"display:none\"");
        }
        //解析
        if (have_analysis) {
            // An empty singular analysis leaves the placeholder empty while its container stays
            // visible; the answer below works the same way.
            if (TextUtils.isEmpty(mDetail.getqAnalysiss())) {
                if (!TextUtils.isEmpty(mDetail.getqAnalysis())) {
                    horizontal = horizontal.replace("<div class=\"parsing\"></div>", "<div class=\"parsing\">" + mDetail.getqAnalysis() + "</div>");
                }
            } else {
                horizontal = horizontal.replace("<div class=\"parsing\"></div>", "<div class=\"parsing\">" + mDetail.getqAnalysiss() + "</div>");
            }
        } else {
            horizontal = horizontal.replace("id=\"parsing_ly\" style=\"display:block\"", "id=\"parsing_ly\" style=\"display:none\"");
        }

        //答案
        if (have_answer) {
            if (TextUtils.isEmpty(mDetail.getqAnswers())) {
                if (!TextUtils.isEmpty(mDetail.getqAnswer())) {
                    horizontal = horizontal.replace("<div class=\"answer\"></div>", "<div class=\"answer\">" + mDetail.getqAnswer() + "</div>");
                }
            } else {
                horizontal = horizontal.replace("<div class=\"answer\"></div>", "<div class=\"answer\">" + mDetail.getqAnswers() + "</div>");
            }
        } else {
            horizontal = horizontal.replace("id=\"answer_ly\" style=\"display:block\"", "id=\"answer_ly\" style=\"display:none\"");
        }
    }


    /**
     * Draws the whole horizontal page into a bitmap. When the view is visible, the height is
     * content height times the current zoom, rounded: 1000 at scale 1.28 gives (int)(1280 + 0.5) =
     * 1280. RGB_565 stores no alpha and uses half the memory of ARGB_8888. Off-screen parts draw
     * because checkSdkVersion enabled whole-document drawing.
     */
    private Bitmap getAllSnapshot() {
        Bitmap bm;
        if (horizontalView.getVisibility() == View.VISIBLE && horizontalView != null) {
            float scale = horizontalView.getScale();
            int height = (int) (horizontalView.getContentHeight() * scale + 0.5);
            bm = Bitmap.createBitmap(horizontalView.getWidth(), height, Bitmap.Config.RGB_565);// RGB_565代表不显示透明色
            Canvas canvas = new Canvas(bm);
            horizontalView.draw(canvas);
        } else {
            // A hidden view is captured through the library BitmapUtil helper instead.
            bm = BitmapUtil.createBitmap(horizontalView);
        }
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
            showBitmap(bm);
        }
        return bm;
    }


    /**
     * Restores saved settings and selects the matching buttons, but only in the subject module;
     * other modules keep field defaults. The attribute line combines density, orientation and the
     * copy box text. The section flags are applied last for any module, by unchecking the
     * section's icon and hiding its vertical layout.
     */
    private void initData() {
        if (mModule.equals(Contants.MODULE_SUBJECT)) {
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

            // Reads the subject-specific orientation key; the shared key written by the vertical
            // button is not read here.
            if (mAcache.getAsObject(Contants.SUBJECT_PRINT_ORIENTATIONS) != null) {
                mPrintOrientations = (int) mAcache.getAsObject(Contants.SUBJECT_PRINT_ORIENTATIONS);
                if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
                    printOrientationsVertical.setSelected(true);
                } else {
                    printOrientationsHorizontal.setSelected(true);
                }
            } else {
                mPrintOrientations = Contants.PRINT_ORIENTATIONS_VERTICAL;
                printOrientationsVertical.setSelected(true);
            }
            String pagerString;
            if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
                pagerString = "竖向";
            } else {
                pagerString = "横向";
            }
            //获取打印浓度
            if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
                mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
                // A stored density matching none of the three constants selects no button and
                // leaves the attribute line unchanged.
                if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                    printNd1.setSelected(true);
                    tvAttribute.setText("浓度淡、" + pagerString + "、" + printNum.getText().toString() + "份");
                } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                    printNd2.setSelected(true);
                    tvAttribute.setText("浓度适中、" + pagerString + "、" + printNum.getText().toString() + "份");
                } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                    printNd3.setSelected(true);
                    tvAttribute.setText("浓度浓、" + pagerString + "、" + printNum.getText().toString() + "份");
                }
            } else {
                mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
                printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、" + pagerString + "、" + printNum.getText().toString() + "份");
            }


            if (mAcache.getAsObject(Contants.SUBJECT_PIRNT_COTENT) != null) {
                have_content = (boolean) mAcache.getAsObject(Contants.SUBJECT_PIRNT_COTENT);
            }

            if (mAcache.getAsObject(Contants.SUBJECT_PIRNT_ANALYSIS) != null) {
                have_analysis = (boolean) mAcache.getAsObject(Contants.SUBJECT_PIRNT_ANALYSIS);
            }

            if (mAcache.getAsObject(Contants.SUBJECT_PIRNT_ANSWER) != null) {
                have_answer = (boolean) mAcache.getAsObject(Contants.SUBJECT_PIRNT_ANSWER);
            }

        }

        if (!have_content) {
            printContentContent.setImageResource(R.drawable.ic_uncheck_c);
            contentLyPre.setVisibility(View.GONE);
        }

        if (!have_analysis) {
            printContentAnalysis.setImageResource(R.drawable.ic_uncheck_c);
            analysisLyPre.setVisibility(View.GONE);
        }

        if (!have_answer) {
            printContentAnswer.setImageResource(R.drawable.ic_uncheck_c);
            resultLyPre.setVisibility(View.GONE);
        }
    }


    /**
     * Turns a raw snapshot into the preview and print bitmaps on a background task. The width of
     * iv is read here, on the UI thread, so the fallback branch has a fixed target width to scale
     * to.
     */
    private void showBitmap(final Bitmap bitmap) {
        final int newWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");
                // The raw snapshot is kept for setPrint, which compresses it for image-text
                // printing on most device types.
                ImgPrintBitmap = bitmap;
            }

            @Override
            protected String doInBackground(String... arg0) {
                try {
                // Normal path: compress, then dither to black and white. The preview is sized to
                // iv from the dithered image, and the sharpened version comes from the original
                // snapshot.
                ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintSubjectDetailActivity.this, bitmap, iv);
                } catch (OutOfMemoryError e) {
                    //横图像过大时使用缩放方式
                    float scaleWidht = ((float) newWidth) / bitmap.getWidth();
                    // Out-of-memory fallback: scale the original uniformly to iv's width, so a
                    // 576-pixel snapshot in a 288-pixel view gets a factor of 0.5. The scaled
                    // image serves as both preview and sharpened bitmap, while ImgPrintAyBitmap
                    // keeps whatever it held before.
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidht, scaleWidht);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception er) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                } catch (Exception e) {
                    //处理失败时直接使用原图
                    Log.e("e", String.valueOf(e.getMessage()));
                    // Any other failure uses the unprocessed snapshot for both the preview and the
                    // sharpened bitmap.
                    ImgShowBitmap = bitmap;
                    RuihuaPrintBitmap = bitmap;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                // The mode picks what is previewed: the dithered image for image-text, the
                // sharpened one otherwise.
                Bitmap showBitmap;
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    showBitmap = ImgShowBitmap;
                } else {
                    showBitmap = RuihuaPrintBitmap;
                }
                dismissLoading();
                // isDestroyed needs API 17, so on older versions the result is applied without
                // these checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                }
                // Clearing both guards lets the next completed page load, such as a reload after a
                // section toggle, take a fresh snapshot.
                have_shot = false;
                have_shot_vertical = false;
                if (showBitmap != null) {
                    try {
                        // Length comes from the height of the bitmap being shown, converted from
                        // px to dp to cm. The step delay uses a per-device rate of 2.5 for one
                        // type, 7 for three others and 5 for the rest, so 8 cm gives 20, 56 or 40
                        // ms.
                        mPrintLength = DisplayUtil.pxtocm(PrePrintSubjectDetailActivity.this, DisplayUtil.px2dip(PrePrintSubjectDetailActivity.this, showBitmap.getHeight()));
                        add_printlength = mPrintLength;
                        if (MyApplication.device_type.equals("X4")) {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                        } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                        } else {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                        }
                        setPrintLength();
                        iv.setImageBitmap(showBitmap);
                    } catch (OutOfMemoryError e) {
                        // On failure the preview is cleared and the title shows zero length.
                        // mPrintLength keeps whatever value it had before the failing step.
                        e.printStackTrace();
                        Log.e("OutOfMemoryError", e.getMessage().toString());
                        toast("图片太大，无法预览:" + e.getMessage().toString());
                        tvIncludeRight.setText("长度≈0cm");
                        iv.setImageBitmap(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("打印内容超过限制，无法预览");
                        tvIncludeRight.setText("长度≈0cm");
                        iv.setImageBitmap(null);
                    }
                }

            }


        }.execute();

    }


    /**
     * Shows the paper type and the total length for all copies, and is skipped while the length or
     * the count is empty. Size "1" uses the length unchanged, size "2" multiplies by 1.3 and any
     * other size by 2.2: 3.5 cm times 2 copies on size "2" shows 9.10 cm.
     */
    private void setPrintLength() {
        if (!TextUtils.isEmpty(mPrintLength) && !TextUtils.isEmpty(printNum.getText().toString())) {
            DecimalFormat df = new DecimalFormat("0.00");
            if (MyApplication.device_size.equals("1")) {
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈4.8cm");
            } else if (MyApplication.device_size.equals("2")) {
                pagerType.setText("纸张类型：3寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 1.3) + "cm , 宽度≈7.2cm");
            } else {
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 2.2) + "cm , 宽度≈10.6cm");
            }
        }
    }


    /**
     * One-shot guards for the two chrome clients. Each is set when a capture is scheduled and
     * cleared when a preview finishes or a reload is requested, so repeated 100% progress reports
     * for one load schedule only one capture.
     */
    private boolean have_shot = false;
    private boolean have_shot_vertical = false;

    /**
     * Raw snapshots reused when orientation is switched. verticalImg is stored by the vertical
     * chrome client, and the horizontal button reloads its page whenever horizontalImg is null.
     */
    private Bitmap verticalImg;
    private Bitmap horizontalImg;

    /**
     * Animates the progress bar on a timer. Each message draws step mProgressNum and posts a
     * runnable that, after mPrintSpace ms, increments the step and resends the same message. At
     * 200 steps it reports success and restores the print button. A disconnect at any tick resets
     * everything without the toast. mPrintSpace is read on every tick, so a later change affects
     * the remaining steps.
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
                    // Drops any queued message with the same code before resetting the state.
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
     * Single click handler for all bound controls. Each settings change is saved to mAcache at
     * once and the summary refreshed through setPrintText. The three section toggles also
     * invalidate the current preview and reload both pages.
     */
    @OnClick({R.id.btn_num_add, R.id.iv_include_back, R.id.print_mode_gray, R.id.print_mode_imgtext, R.id.print_mode_ruihua, R.id.btn_num_reduce, R.id.print_orientations_horizontal, R.id.print_orientations_vertical,
            R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.btn_print, R.id.set_ly, R.id.print_content_content, R.id.print_content_analysis, R.id.print_content_answer, R.id.ly_guide_print})
    public void onViewClicked(View view) {
        Bitmap curBitmap;
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(PrePrintSubjectDetailActivity.this, Contants.GUIDE_PRINT, true);
                break;

            // 图文打印
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                // Switching mode needs no new processing: both bitmaps came from the last
                // showBitmap run, so the preview just swaps.
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            //文字增强
            case R.id.print_mode_ruihua:
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeGray.setSelected(false);
                printModeImgtext.setSelected(false);
                iv.setImageBitmap(RuihuaPrintBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;


            // Buttons keep the count between 1 and 99. An empty or "0" box becomes 1, a 1 stays 1
            // with the reduce icon disabled, and anything else drops by one, so 5 becomes 4.
            case R.id.btn_num_reduce:
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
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
                printNum.setText(Integer.valueOf(printNum.getText().toString()) - 1 + "");
                printNum.setSelection(printNum.length());
                if (Integer.valueOf(printNum.getText().toString()) == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                setPrintText();
                break;
            // An empty box becomes 1 without incrementing, and 99 is the cap: 98 becomes 99, and a
            // further press leaves it at 99.
            case R.id.btn_num_add:
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    return;
                }
                if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                    printNum.setSelection(printNum.length());
                    return;
                } else if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                printNum.setText(Integer.valueOf(printNum.getText().toString()) + 1 + "");
                printNum.setSelection(printNum.length());
                setPrintText();
                break;

            // 竖向打印
            case R.id.print_orientations_vertical:
                // Saves the orientation under the module's key and the shared key. It previews the
                // cached vertical snapshot if there is one; otherwise it clears the vertical guard
                // and reloads the content view so its chrome client captures again.
                mPrintOrientations = Contants.PRINT_ORIENTATIONS_VERTICAL;
                printOrientationsVertical.setSelected(true);
                printOrientationsHorizontal.setSelected(false);
                if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                    mAcache.put(Contants.ERRORBOOK_PRINT_ORIENTATIONS, mPrintOrientations);
                } else {
                    mAcache.put(Contants.SUBJECT_PRINT_ORIENTATIONS, mPrintOrientations);
                }
                mAcache.put(Contants.PRINT_ORIENTATIONS, mPrintOrientations);
                horizontalView.setVisibility(View.VISIBLE);
                if (verticalImg != null) {
                    curBitmap = verticalImg;
                    showBitmap(curBitmap);
                } else {
                    have_shot_vertical = false;
                    contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }

                setPrintText();
                break;
            // Saves only the module-specific key, then previews the cached horizontal snapshot
            // when one exists.
            case R.id.print_orientations_horizontal:
                mPrintOrientations = Contants.PRINT_ORIENTATIONS_HORIZONTAL;
                printOrientationsHorizontal.setSelected(true);
                printOrientationsVertical.setSelected(false);
                if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                    mAcache.put(Contants.ERRORBOOK_PRINT_ORIENTATIONS, mPrintOrientations);
                } else {
                    mAcache.put(Contants.SUBJECT_PRINT_ORIENTATIONS, mPrintOrientations);
                }
                horizontalView.setVisibility(View.VISIBLE);
                if (horizontalImg != null) {
                    curBitmap = horizontalImg;
                    showBitmap(curBitmap);
                } else {
                    // Reloading with the guard cleared makes getAllSnapshot run again and, with
                    // horizontal now selected, pass its result to showBitmap.
                    showLoading("");
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                }
                setPrintText();
                break;

            // 浓度
            case R.id.print_nd1:
                // Density is locked while a print is in progress. Otherwise the choice is stored
                // and sent to the printer utility at once.
                if (is_start) {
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
                // Print first collapses the settings panel, then runs setPrint only when
                // ClickUtils.isFastClick returns true.
                if (is_expand) {
                    onClickExpand();
                }
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
            // Toggling analysis is ignored when answer and body are both off, so one section
            // always remains. Turning it off hides the vertical layout and sets the horizontal
            // container to display:none. Turning it on reverses that and fills the empty
            // placeholder if present. The choice is stored under the module's key.
            case R.id.print_content_analysis:
                if (!have_answer && !have_content) {
                    return;
                }
                if (have_analysis) {
                    have_analysis = false;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
                    analysisLyPre.setVisibility(View.GONE);
                    horizontal = horizontal.replace("id=\"parsing_ly\" style=\"display:block\"", "id=\"parsing_ly\" style=\"display:none\"");
                    if (TextUtils.isEmpty(mDetail.getqAnalysiss())) {
                        horizontal = horizontal.replace("<div class=\"parsing\">\" + mDetail.getqAnalysis() + \"</div>", "<div class=\"parsing\"></div>");
                    } else {
                        horizontal = horizontal.replace("<div class=\"parsing\">\" + mDetail.getqAnalysiss() + \"</div>", "<div class=\"parsing\"></div>");
                    }
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANALYSIS, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANALYSIS, false);
                    }
                } else {
                    have_analysis = true;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_select);
                    analysisLyPre.setVisibility(View.VISIBLE);
                    horizontal = horizontal.replace("id=\"parsing_ly\" style=\"display:none\"", "id=\"parsing_ly\" style=\"display:block\"");
                    if (TextUtils.isEmpty(mDetail.getqAnalysiss())) {
                        horizontal = horizontal.replace("<div class=\"parsing\"></div>", "<div class=\"parsing\">" + mDetail.getqAnalysis() + "</div>");
                    } else {
                        horizontal = horizontal.replace("<div class=\"parsing\"></div>", "<div class=\"parsing\">" + mDetail.getqAnalysiss() + "</div>");
                    }
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANALYSIS, true);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANALYSIS, true);
                    }
                }
                // Invalidates the preview: clearing the image and setting the length to "0" blocks
                // setPrint until new snapshots arrive. Clearing both guards lets the two reloads
                // below capture again.
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                have_shot = false;
                have_shot_vertical = false;
                contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                break;
            // Same pattern as the analysis toggle, applied to the answer section and its
            // placeholder.
            case R.id.print_content_answer:
                if (!have_content && !have_analysis) {
                    return;
                }
                if (have_answer) {
                    have_answer = false;
                    printContentAnswer.setImageResource(R.drawable.ic_print_unselect);
                    resultLyPre.setVisibility(View.GONE);
                    horizontal = horizontal.replace("id=\"answer_ly\" style=\"display:block\"", "id=\"answer_ly\" style=\"display:none\"");
                    if (TextUtils.isEmpty(mDetail.getqAnswers())) {
                        horizontal = horizontal.replace("<div class=\"answer\">\" + mDetail.getqAnswer() + \"</div>", "<div class=\"answer\"></div>");
                    } else {
                        horizontal = horizontal.replace("<div class=\"answer\">\" + mDetail.getqAnswers() + \"</div>", "<div class=\"answer\"></div>");
                    }
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANSWER, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANSWER, false);
                    }
                } else {
                    have_answer = true;
                    printContentAnswer.setImageResource(R.drawable.ic_print_select);
                    resultLyPre.setVisibility(View.VISIBLE);
                    horizontal = horizontal.replace("id=\"answer_ly\" style=\"display:none\"", "id=\"answer_ly\" style=\"display:block\"");
                    if (TextUtils.isEmpty(mDetail.getqAnswers())) {
                        horizontal = horizontal.replace("<div class=\"answer\"></div>", "<div class=\"answer\">" + mDetail.getqAnswer() + "</div>");
                    } else {
                        horizontal = horizontal.replace("<div class=\"answer\"></div>", "<div class=\"answer\">" + mDetail.getqAnswers() + "</div>");
                    }
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANSWER, true);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANSWER, true);
                    }
                }
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                have_shot = false;
                have_shot_vertical = false;
                contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                break;
            // Same pattern again for the question body; it is ignored when analysis and answer are
            // both off.
            case R.id.print_content_content:
                if (!have_answer && !have_analysis) {
                    return;
                }
                if (have_content) {
                    have_content = false;
                    printContentContent.setImageResource(R.drawable.ic_print_unselect);
                    contentLyPre.setVisibility(View.GONE);
                    horizontal = horizontal.replace("id=\"title_ly\" style=\"display:block\"", "id=\"title_ly\" style=\"display:none\"");
                    if (TextUtils.isEmpty(mDetail.getqBodys())) {
                        horizontal = horizontal.replace("<div class=\"title\">\" + mDetail.getqBody() + \"</div>", "<div class=\"title\"></div>");
                    } else {
                        horizontal = horizontal.replace("<div class=\"title\">\" + mDetail.getqBodys() + \"</div>", "<div class=\"title\"></div>");
                    }
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_COTENT, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_COTENT, false);
                    }
                } else {
                    have_content = true;
                    printContentContent.setImageResource(R.drawable.ic_print_select);
                    contentLyPre.setVisibility(View.VISIBLE);
                    horizontal = horizontal.replace("id=\"title_ly\" style=\"display:none\"", "id=\"title_ly\" style=\"display:block\"");
                    if (TextUtils.isEmpty(mDetail.getqBodys())) {
                        horizontal = horizontal.replace("<div class=\"title\"></div>", "<div class=\"title\">" + mDetail.getqBody() + "</div>");
                    } else {
                        horizontal = horizontal.replace("<div class=\"title\"></div>", "<div class=\"title\">" + mDetail.getqBodys() + "</div>");
                    }
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_COTENT, true);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_COTENT, true);
                    }
                }
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                have_shot = false;
                have_shot_vertical = false;
                contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                break;
        }
    }

    /**
     * Checks run in order, and each failing one returns. No connection opens the device dialog,
     * and 4-inch paper on the listed types is refused. An empty count is set to 1 and needs a
     * second tap, and a length of "0" means the preview is still rebuilding. Then density is sent,
     * the bitmap chosen, progress started, analytics and history fired, and printing begun on a
     * new thread.
     */
    private void setPrint() {
        //未连接
        if (!MyApplication.isConnected) {
            DialogUtils.initDeviceDialog(this);
        }
        //已连接
        else {
            //2寸机型禁止打印4寸
            if (pagerType.getText().toString().equals("纸张类型：4寸") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4"))) {
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }

            //如果当前打印的张数为空时 自动默认为 1 张
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }

            //如果当前打印长度为0时 提醒内容不能为空
            if (!TextUtils.isEmpty(mPrintLength) && mPrintLength.equals("0")) {
                toast("打印内容不能为空");
                return;
            }

            //设置打印浓度
            PrintUtil.setNormalPrintDensti(mPrintPotency);

            print_num = Integer.valueOf(printNum.getText().toString());

            Bitmap bitmap = null;
            // Image-text mode sends the already dithered ImgPrintAyBitmap to four listed device
            // types and a compressed raw snapshot to the rest. Enhance mode compresses the
            // sharpened bitmap.
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")||MyApplication.device_type.equals("GE240")) {
                    bitmap = ImgPrintAyBitmap;
                }else {
                    bitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                }

            } else {
                bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
            }


            // A null here means no snapshot has been processed yet or processing produced nothing.
            if (bitmap == null) {
                toast("图片打印失败");
                return;
            }
            //开始打印进度
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }

            if (!TextUtils.isEmpty(mModule)) {
                AddPoint();
            }

            if (!TextUtils.isEmpty(subject_json)) {
                addSubjectHistory();
            }
            // The copy sent here is copy 1; onEvent sends copies 2 through print_num.
            select_postion = 1;



            // When device_name contains this type string, printing goes through JrpPrintImg, which
            // is given no copy count. The progress rate becomes 15 ms per cm, so 4 cm gives 60 ms
            // per step and about 12 seconds for 200 steps.
            if (MyApplication.device_name.contains("GE240")) {
                mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                final Bitmap finalBitmap = bitmap;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtil printUtil = new PrintUtil(PrePrintSubjectDetailActivity.this);
                        printUtil.JrpPrintImg(finalBitmap, false, mPrintPotency);
                    }
                }).start();
            } else {
                // Other devices receive the mode, the copy count and the measured length through
                // startPrintImg.
                final Bitmap finalBitmap1 = bitmap;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtil printUtil = new PrintUtil(PrePrintSubjectDetailActivity.this);
                        printUtil.startPrintImg(finalBitmap1, mPrintType, print_num, add_printlength, false, mPrintPotency);
                    }
                }).start();
            }
        }
    }

    /**
     * Delivered on the main thread. Each PRINT_SUCESS advances the counter and, while it does not
     * exceed print_num, prints one more copy with JrpPrintImg. With print_num 3, the first two
     * events bring the counter to 2 and 3 and send two copies, and the third (counter 4) sends
     * nothing. Image-text mode sends the dithered bitmap here for every device type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PRINT_SUCESS":
                select_postion++;
                if (select_postion <= print_num) {
                    Bitmap bitmap;
                    if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                        bitmap = ImgPrintAyBitmap;
                    } else {
                        bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    final Bitmap finalBitmap = bitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PrintUtil printUtil = new PrintUtil(PrePrintSubjectDetailActivity.this);
                            printUtil.JrpPrintImg(finalBitmap, false, mPrintPotency);
                        }
                    }).start();
                }
                break;

        }
    }

    /**
     * Toggles the settings panel and its arrow icon, then refreshes the summary line.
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
     * Rebuilds the summary from density, orientation, the copy box text and the mode label. It
     * re-selects the current density button without clearing the others; the density handlers in
     * onViewClicked do that.
     */
    private void setPrintText() {
        String pagerString;
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
            pagerString = "竖向";
        } else {
            pagerString = "横向";
        }
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            printNd1.setSelected(true);
            tvAttribute.setText("浓度淡、" + pagerString + "、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + pagerString + "、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            printNd3.setSelected(true);
            tvAttribute.setText("浓度浓、" + pagerString + "、" + printNum.getText().toString() + "份");
        }

        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }
    }


    /**
     * Posts subject_json under "datajson" to the print-log endpoint. The callback ignores the
     * result, so a failed upload does not affect printing.
     */
    private void addSubjectHistory() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("datajson", subject_json);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.batch_add_print_log, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
            }
        });
    }


    /**
     * Sends one analytics event with the mode label, a light, medium or dark density label and the
     * copy count. Any density other than low or middle is labelled dark. Error-book and subject
     * modules send the same event name, and any other module sends nothing.
     */
    private void AddPoint() {
        String print_mode = "";
        String print_rongdu = "";

        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            print_mode = "图文打印";
        } else {
            print_mode = "文本增强";
        }

        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            print_rongdu = "浅";
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            print_rongdu = "中";
        } else {
            print_rongdu = "深";
        }

        try {
            JSONObject properties = null;
            properties = new JSONObject();
            properties.put("print_mode", print_mode);
            properties.put("print_rongdu", print_rongdu);
            properties.put("print_num", print_num);

            if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                SensorsDataAPI.sharedInstance().track("x6_4_2_0", properties);
            } else if (mModule.equals(Contants.MODULE_SUBJECT)) {
                SensorsDataAPI.sharedInstance().track("x6_4_2_0", properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Reads the horizontal template asset into one string, joining lines without their line breaks
     * before showHorazontal matches its placeholders. Any failure returns an empty string, so
     * those replacements find nothing and the horizontal page loads empty.
     */
    public String getFromAssets() {
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("horizonal.html"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            return Result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The reader is closed on both success and failure, and errors from closing are
            // ignored.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * Schedules one capture of the horizontal page per load. Once progress reaches 100 and
     * have_shot is clear, it sets the guard and calls getAllSnapshot 3.5 seconds later, so the
     * page has time to finish drawing first.
     */
    public class WBChromeClients extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100 && !have_shot) {
                have_shot = true;
                // The Handler is bound to the thread delivering the callback, which is the UI
                // thread for WebView callbacks, so the capture runs there too.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加延时防止过早截取
                        Log.e("getContentHeight()",
                                horizontalView.getContentHeight() + "");
                        getAllSnapshot();

                    }
                }, 3500);
            }
        }
    }

    /**
     * Vertical counterpart: after the content view loads, it captures the whole scroll container
     * and caches it in verticalImg for either orientation. The capture is previewed only when
     * vertical is selected. A failed capture dismisses the loading indicator and clears the
     * preview.
     */
    public class WBChromeClientsVetical extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100 && !have_shot_vertical) {
                have_shot_vertical = true;
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加延时防止过早截取
                        try {
                            Bitmap curBitmap = null;
                            curBitmap = ScreeUtils.shotScrollView(scrollViewPre);
                            verticalImg = curBitmap;
                            if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
                                showBitmap(curBitmap);
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            iv.setImageBitmap(null);
                            toast("图片生成失败，请重试");
                        }
                    }
                }, 3500);
            }

        }
    }

    /**
     * Whole-document drawing must be enabled before any WebView is created, so onCreate calls this
     * ahead of setContentView. Without it, draw() on Android 5.0 and later renders only the
     * visible part, and snapshots would be cut off.
     */
    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }
}
