/*
 * Previews a question before it goes to a thermal label printer, and then prints it. The question
 * arrives as two HTML strings, one per orientation, taken from the intent. Each string is loaded
 * into its own WebView. When a page finishes loading, its chrome client waits 2.5 s and draws the
 * page into a bitmap. Only the snapshot for the current orientation goes to showBitmap, which
 * builds a dithered image and an enhanced-text image and estimates the paper length. Print
 * settings are restored from ACache in initData and written back on each change. setPrint hands
 * the chosen bitmap to PrintUtil on a worker thread, mHandler advances a timed progress bar, and
 * PRINT_SUCESS events send further copies one at a time.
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
import android.webkit.WebSettings;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.QuestionEntity;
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
 * Holds all preview and print state as plain fields, which are read and written on the UI thread.
 * The only exceptions are the AsyncTask in showBitmap and the print threads.
 */
public class PrePrintErrorSubjectNewActivity extends BaseActivity {
    public static QuestionEntity mDetail;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.print_mode_gray)
    TextView printModeGray;
    @BindView(R.id.tv_print_analysis)
    TextView tvPrintAnalysis;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
    @BindView(R.id.layout_nongdu)
    RelativeLayout layoutNongdu;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.layout_printmode)
    RelativeLayout layoutPrintmode;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.print_content_content)
    ImageView printContentContent;
    @BindView(R.id.print_content_analysis)
    ImageView printContentAnalysis;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;

    /**
     * ImgPrintBitmap is the raw page snapshot. ImgPrintAyBitmap is its dithered black and white
     * version. ImgShowBitmap is that dither scaled to the preview ImageView. RuihuaPrintBitmap is
     * the enhanced-text image, which is used both for preview and for printing in that mode. All
     * four are filled by showBitmap.
     */
    private Bitmap ImgPrintBitmap, ImgShowBitmap, RuihuaPrintBitmap, ImgPrintAyBitmap;
    private boolean clip;
    private int mPrintType;//打印类型：文字增强、图文打印
    private boolean is_expand = true;  //折叠按钮 true展开
    private int mPrintPotency;//打印浓度
    private ACache mAcache;
    private String mPrintLength;//打印长度
    private int mPrintOrientations;//打印方向：纵向，横向
    private String mModule;//使用模块
    /**
     * have_content and have_analysis decide whether the title and answer sections are hidden in
     * both HTML strings. have_answer is only read, as a guard on the two section toggles.
     */
    private boolean have_content = true;
    private boolean have_analysis = true;
    private boolean have_answer = true;
    /**
     * Counts progress ticks from 0 to 200. mHandler resets it to 0 when the run ends or the
     * printer disconnects.
     */
    private int mProgressNum = 0;
    /**
     * Delay in ms between progress ticks, so a whole run takes about 200 × mPrintSpace ms.
     * Example: a per-copy length of "5.0" on a device that uses factor 5 gives 25 ms per tick,
     * about 5 s in all.
     */
    private int mPrintSpace;
    /**
     * Initial WebView zoom percentage. The default of 110 can be replaced by the intent extra
     * "scale", and setPrintData then multiplies it by a device factor.
     */
    private int mScale = 110;
    /**
     * True while the progress bar is running. It blocks density changes and stops setPrint and
     * onEvent from starting a second progress loop.
     */
    private boolean is_start;
    /**
     * Copy count parsed when printing starts. onEvent compares select_postion against it to decide
     * whether another copy is sent.
     */
    private int print_num;
    /**
     * Length string saved when the preview was built and passed to startPrintImg. The section and
     * orientation toggles reset mPrintLength to "0" but leave this value unchanged.
     */
    private String add_printlength;
    /**
     * 1-based index of the copy now printing. setPrint sets it to 1, and each PRINT_SUCESS event
     * increments it.
     */
    private int select_postion = 1; //正在打印的第几张
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.horizontal_view)
    WebView horizontalView;
    @BindView(R.id.vertical_view)
    WebView verticalView;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    /**
     * Snapshots cached for reuse when the user switches orientation. They are only stored in the
     * branch of the snapshot methods where the WebView is not visible, so they can stay null.
     */
    private Bitmap horizontalImg, verticalImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WebView.enableSlowWholeDocumentDraw only takes effect if it is called before any WebView
        // is created. So this call must stay ahead of setContentView, which inflates both
        // WebViews.
        checkSdkVersion();
        setContentView(R.layout.activity_preprint_errorsubject_new);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);


        // The order matters. initView reads the HTML and module from the intent. initData restores
        // the section flags. showVertical and showHorazontal apply those flags to the HTML.
        // setPrintData then loads the edited strings.
        initView();
        initData();
        showVertical();
        showHorazontal();
        HPRTX1PrintUtil.judgePrintStuts(this);
        setPrintData();
        // The print guide overlay stays visible until the user taps it once. The ly_guide_print
        // click stores GUIDE_PRINT so that later launches hide it.
        if ((boolean) SPUtil.get(PrePrintErrorSubjectNewActivity.this, Contants.GUIDE_PRINT, false)) {
            lyGuidePrint.setVisibility(View.GONE);
        } else {
            lyGuidePrint.setVisibility(View.VISIBLE);
        }

    }

    /*************** OSS sts_token ******************/
    private StsBO mSts;
    private OSS oss;

    /**
     * Builds the OSS client from the temporary credentials in mSts, so mSts must already be set.
     * getSts calls this only after it has parsed a successful response.
     */
    private void initSTS() {
        String AccessKeyId = mSts.getAccessKeyId();
        String AccessKeySecret = mSts.getAccessKeySecret();
        String SecurityToken = mSts.getSecurityToken();


        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(this.getApplicationContext(), /**endpoint*/"", credentialProvider, conf);

    }

    /**
     * Posts an empty parameter map to get_sts_info. On success the JSON is parsed into StsBO and
     * the client is built. On failure nothing changes and oss keeps its previous value.
     */
    private void getSts() {
        MidenoService.postOkhttp(PrePrintErrorSubjectNewActivity.this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String jsonString) {
                if (isSuccess) {
                    mSts = JSON.parseObject(jsonString, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * Sizes both WebViews to a pixel width for the paper and scales the zoom to match. Example:
     * device_size "1" with type "X3" gives width 576 and mScale (int)(110 × 1.1) = 121. Size "3"
     * gives width 1248 and mScale 165.
     */
    private void setPrintData() {
        // One LayoutParams object, taken from verticalView, is assigned to both views, so the two
        // WebViews always share the same width.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) verticalView.getLayoutParams();
        params2.width = 384;
        // With device_size "1" and a type not listed in these branches, the width stays 384 and
        // mScale is left unchanged.
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                mScale = (int) (mScale * 0.8);
                params2.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE221")) {
                mScale = (int) (mScale * 1.1);
                params2.width = 576;
            } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) {
                mScale = (int) (mScale * 1.1);
                params2.width = 576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            mScale = (int) (mScale * 1.2);
            params2.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            mScale = (int) (mScale * 1.5);
            params2.width = 1248;
        }

        Log.e("params.width", "" + params2.width);
        horizontalView.setLayoutParams(params2);
        horizontalView.setInitialScale(mScale);
        verticalView.setLayoutParams(params2);
        verticalView.setInitialScale(mScale);
        // The loading indicator is dismissed in showBitmap's onPostExecute once a snapshot has
        // been processed.
        showLoading("");
        // Both pages load at the same time and each chrome client takes its own snapshot. Only the
        // snapshot matching mPrintOrientations is shown; the other is taken and dropped.
        verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
        horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
    }

    /**
     * Recycles the preview bitmaps and nulls the fields, so the recycled objects are no longer
     * reachable through them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ImgShowBitmap != null) {
            ImgShowBitmap.recycle();
            ImgShowBitmap = null;
        }
        if (RuihuaPrintBitmap != null) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap = null;
        }
    }

    private void initView() {
        // Gray print mode is never offered on this screen. Its button is hidden and no case in
        // onViewClicked selects it.
        printModeGray.setVisibility(View.GONE);

        mModule = getIntent().getStringExtra("module");
        // The intent may override the default zoom of 110. setPrintData later applies the device
        // multiplier on top of whichever value is kept.
        mScale = getIntent().getIntExtra("scale", mScale);
        vertical = getIntent().getStringExtra("vertical");
        horizontal = getIntent().getStringExtra("horizontal");
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        // Returning true consumes every touch, so the user cannot drag the seek bar. Only mHandler
        // moves it.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

            // Programmatic setText calls from the add and reduce buttons also land here. That is
            // how the shown length is recomputed whenever the copy count changes. Empty text is
            // skipped so the count can be cleared while typing.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    // Integer.valueOf throws NumberFormatException on text that is not a number,
                    // so this relies on the field holding digits only.
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    setPrintLength();
                }
            }
        });
    }

    /**
     * Configures the vertical WebView and edits the vertical HTML to match the restored section
     * flags. It must run before setPrintData loads that HTML.
     */
    private void showVertical(){

        verticalView.getSettings().setJavaScriptEnabled(true);
        verticalView.getSettings().setLoadWithOverviewMode(true);
        // SINGLE_COLUMN layout is applied only to the vertical view; showHorazontal does not set a
        // layout algorithm.
        verticalView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        verticalView.setHorizontalScrollBarEnabled(false);
        verticalView.setVerticalScrollBarEnabled(false);
        verticalView.setInitialScale(mScale);
        verticalView.setWebChromeClient(new PrePrintErrorSubjectNewActivity.WBChromeClientsVetical());


        Log.e("check_true", "" + getIntent().getBooleanExtra("check_true", false));
        // Without the check_true extra, the analysis section is hidden and its toggle is removed,
        // whatever was cached for it.
        if (!getIntent().getBooleanExtra("check_true", false)) {
            printContentAnalysis.setVisibility(View.GONE);
            tvPrintAnalysis.setVisibility(View.GONE);
            have_analysis = false;
        }
        if (!have_content) {
            printContentContent.setImageResource(R.drawable.ic_uncheck_c);
            // String.replace changes every occurrence. Each `xyb_title"` becomes `xyb_title"
            // style="display:none;"`, which hides every element whose attribute value ends in
            // xyb_title at the closing quote.
            vertical = vertical.replace("xyb_title\"", "xyb_title\" style=\"display:none;\"");
        }
        if (!have_analysis) {
            printContentAnalysis.setImageResource(R.drawable.ic_uncheck_c);
            // This insertion ends with a trailing space. The analysis toggle later removes the
            // text without that space, so one space is left behind; HTML ignores it.
            vertical = vertical.replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\" ");
        }

    }
    /**
     * Same setup and section edits as showVertical, but for the horizontal view and HTML.
     */
    private void showHorazontal(){
        horizontalView.getSettings().setJavaScriptEnabled(true);
        horizontalView.getSettings().setLoadWithOverviewMode(true);
        horizontalView.setHorizontalScrollBarEnabled(false);
        horizontalView.setVerticalScrollBarEnabled(false);
        horizontalView.setInitialScale(mScale);
        horizontalView.setWebChromeClient(new PrePrintErrorSubjectNewActivity.WBChromeClients());
        Log.e("check_true", "" + getIntent().getBooleanExtra("check_true", false));

        // Repeats the check_true test, so have_analysis ends up false from either method when the
        // extra is absent.
        if (!getIntent().getBooleanExtra("check_true", false)) {
            printContentAnalysis.setVisibility(View.GONE);
            tvPrintAnalysis.setVisibility(View.GONE);
            have_analysis = false;
        }
        if (!have_content) {
            printContentContent.setImageResource(R.drawable.ic_uncheck_c);
            horizontal = horizontal.replace("xyb_title\"", "xyb_title\" style=\"display:none;\"");
        }
        if (!have_analysis) {
            printContentAnalysis.setImageResource(R.drawable.ic_uncheck_c);
            horizontal = horizontal.replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\" ");
        }
    }
    /**
     * onProgressChanged can report 100 more than once for a page. have_shot allows only one
     * delayed snapshot until showBitmap's onPostExecute or a horizontal reload clears the flag.
     * The Handler is created on the thread that delivers this callback.
     */
    public class WBChromeClients extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                if (!have_shot) {
                    have_shot = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getHorizontalSnapshot();
                        }
                    }, 2500);

                }
            }
        }
    }

    private boolean have_shot, have_shot_vertical;

    /**
     * Draws the horizontal page into a bitmap. It is passed to showBitmap only when horizontal is
     * the current orientation.
     */
    private Bitmap getHorizontalSnapshot() {
        Bitmap bm;
        if (horizontalView.getVisibility() == View.VISIBLE && horizontalView != null) {
            float scale = horizontalView.getScale();
            // Full content height in screen pixels, rounded to the nearest pixel. Example: a
            // content height of 1000 at scale 1.21 gives (int)(1210 + 0.5) = 1210.
            int webViewHeight = (int) (horizontalView.getContentHeight() * scale + 0.5); //webView内容的实际高度
            Log.e("webViewHeight", "" + webViewHeight);
            Log.e("getWidth()", "" + horizontalView.getWidth());
            // ARGB_8888 uses 4 bytes per pixel, so a long page can need a very large allocation.
            // An OutOfMemoryError here is not caught in this method.
            bm = Bitmap.createBitmap(horizontalView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            horizontalView.draw(canvas);
        } else {
            // If the view is hidden, the bitmap comes from BitmapUtil.createBitmap instead. Only
            // this branch stores the result in horizontalImg for the orientation switch to reuse.
            bm = BitmapUtil.createBitmap(horizontalView);
            horizontalImg = bm;
        }
        // A snapshot for the orientation that is not selected is taken but not shown. Its return
        // value is not used by the chrome client.
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
            Log.e("mPrintOrientations", "PRINT_ORIENTATIONS_HORIZONTAL");
            showBitmap(bm);
        }

        return bm;
    }

    /**
     * Vertical version of getHorizontalSnapshot: the same full-height draw and the same caching
     * only in the hidden-view branch.
     */
    private Bitmap getVerticalSnapshot() {
        Bitmap bm;
        if (verticalView.getVisibility() == View.VISIBLE && verticalView != null) {
            float scale = verticalView.getScale();
            int webViewHeight = (int) (verticalView.getContentHeight() * scale + 0.5); //webView内容的实际高度
            bm = Bitmap.createBitmap(verticalView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            verticalView.draw(canvas);
        } else {
            bm = BitmapUtil.createBitmap(verticalView);
            verticalImg = bm;
        }
        // Only shown if vertical is the current orientation; otherwise the bitmap is dropped.
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
            Log.e("mPrintOrientations", "PRINT_ORIENTATIONS_VERTICAL");
            showBitmap(bm);
        }

        return bm;
    }


    /**
     * Restores the cached settings. The defaults are image-text mode, vertical orientation and
     * middle density. Orientation and section flags are read from the SUBJECT_ keys for a module
     * other than the error book, and from the ERRORBOOK_ keys otherwise. The answer flag is always
     * read from its ERRORBOOK_ key. If a cached value matches none of the options, no button is
     * selected.
     */
    private void initData() {
        // A null module makes isSubject false, so a null module reads the ERRORBOOK_ keys.
        boolean isSubject = mModule != null && !mModule.equals(Contants.MODULE_EROORBOOK);
        String orientationsKey = isSubject ? Contants.SUBJECT_PRINT_ORIENTATIONS : Contants.ERRORBOOK_PRINT_ORIENTATIONS;
        String contentKey = isSubject ? Contants.SUBJECT_PIRNT_COTENT : Contants.ERRORBOOK_PIRNT_COTENT;
        String analysisKey = isSubject ? Contants.SUBJECT_PIRNT_ANALYSIS : Contants.ERRORBOOK_PIRNT_ANALYSIS;
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            // The cast assumes an Integer was cached. onViewClicked stores these values as
            // autoboxed ints through mAcache.put.
            mPrintType = (Integer) mAcache.getAsObject(Contants.PRINT_MODE);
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
        if (mAcache.getAsObject(orientationsKey) != null) {
            mPrintOrientations = (Integer) mAcache.getAsObject(orientationsKey);
            if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
                printOrientationsVertical.setSelected(true);
            } else {
                printOrientationsHorizontal.setSelected(true);
            }
        } else {
            mPrintOrientations = Contants.PRINT_ORIENTATIONS_VERTICAL;
            printOrientationsVertical.setSelected(true);
        }
        // Orientation label used in the summary line: "竖向" (vertical) or "横向" (horizontal).
        String print_type = "竖向";
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
            print_type = "竖向";
        } else {
            print_type = "横向";
        }
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (Integer) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                // The summary joins density, orientation and the copy field's current text, for
                // example "浓度淡、竖向、1份".
                tvAttribute.setText("浓度淡、" + print_type + "、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、" + print_type + "、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                tvAttribute.setText("浓度浓、" + print_type + "、" + printNum.getText().toString() + "份");
            }
        } else {
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + print_type + "、" + printNum.getText().toString() + "份");
        }

        if (mAcache.getAsObject(contentKey) != null) {
            have_content = (boolean) mAcache.getAsObject(contentKey);

        }
        if (mAcache.getAsObject(analysisKey) != null) {
            have_analysis = (boolean) mAcache.getAsObject(analysisKey);

        }
        if (mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_ANSWER) != null) {
            have_answer = (boolean) mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_ANSWER);
        }

    }
    /**
     * Turns a page snapshot into the print and preview images on an AsyncTask, then updates the
     * preview and the length estimate. newWidth is read here on the UI thread, before the
     * background work starts.
     */
    private void showBitmap(final Bitmap bitmap) {
        final int newWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");
                // The raw snapshot is kept as ImgPrintBitmap. setPrint compresses and prints it in
                // image-text mode on devices that do not use the dithered image.
                ImgPrintBitmap = bitmap;
            }

            @Override
            protected String doInBackground(String... params) {
                try {


                    // Compresses the snapshot and dithers it to black and white. The dithered
                    // result is what image-text printing uses on X1B, X3B, X5S and GE240, and for
                    // every copy after the first sent by onEvent.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    // The enhanced-text image is built from the raw snapshot, not from the
                    // dithered one.
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintErrorSubjectNewActivity.this, bitmap, iv);
                } catch (OutOfMemoryError e) {
                    float scale = (float) newWidth / (float) bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception ex) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                } catch (Exception e) {
                    Log.e("e", "" + e.getMessage());
                    ImgShowBitmap = bitmap;
                    RuihuaPrintBitmap = ImgShowBitmap;
                }

                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                final Bitmap img;
                // The preview follows the selected mode: the dithered preview for image-text, the
                // enhanced image otherwise.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    img = ImgShowBitmap;
                } else {
                    img = RuihuaPrintBitmap;
                }
                dismissLoading();
                // isDestroyed exists only from API 17, so older devices skip this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // Clears both snapshot flags so the next finished page load takes a fresh
                // snapshot.
                have_shot = false;
                have_shot_vertical = false;
                if (img != null) {
                    try {
                        // The length is derived from the preview bitmap's height, converted from
                        // pixels to dp and then to a centimetre string. Later code parses it with
                        // Float.valueOf and Double.valueOf, so it must be numeric.
                        mPrintLength = DisplayUtil.pxtocm(PrePrintErrorSubjectNewActivity.this, DisplayUtil.px2dip(PrePrintErrorSubjectNewActivity.this, img.getHeight()));
                        add_printlength = mPrintLength;

                        // The tick-delay factor per device is 2.5 for X4, 7 for X1B, X3B and X5S,
                        // and 5 otherwise. Example: "4.0" on X5S gives (int)(4.0 × 7) = 28 ms per
                        // tick, about 5.6 s for 200 ticks.
                        if (MyApplication.device_type.equals("X4")) {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                        } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                        } else {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                        }
                        setPrintLength();
                        iv.setImageBitmap(img);
                    } catch (OutOfMemoryError e) {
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
     * Shows the total length: per-copy cm × copies × a size factor (1 for "1", 1.3 for "2", 2.2
     * otherwise). Example: 5.00 cm × 3 copies on size "2" gives 19.50. Nothing is shown while
     * mPrintLength or the copy count is empty, and "0" shows 0.00.
     */
    private void setPrintLength() {
        if (!TextUtils.isEmpty(mPrintLength) && !TextUtils.isEmpty(printNum.getText().toString())){
            DecimalFormat df = new DecimalFormat("0.00");
            if (MyApplication.device_size.equals("1")){
                // setPrint compares this exact label text to block 4-inch paper on some models, so
                // the two strings must stay identical.
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" +df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈4.8cm");
            }else if (MyApplication.device_size.equals("2")){
                pagerType.setText("纸张类型：3寸");
                length.setText("长度≈" +df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())*1.3) + "cm , 宽度≈7.2cm");
            }else {
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" +df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())*2.2) + "cm , 宽度≈10.6cm");
            }

        }
    }


    @OnClick({R.id.btn_num_add, R.id.btn_print, R.id.btn_num_reduce, R.id.iv_include_back, R.id.print_mode_gray,
            R.id.print_mode_imgtext, R.id.print_mode_ruihua, R.id.set_ly, R.id.print_nd1, R.id.print_nd2,
            R.id.print_nd3, R.id.ly_guide_print,R.id.print_content_content,R.id.print_content_analysis,R.id.print_orientations_vertical,R.id.print_orientations_horizontal})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_include_back:
                finish();
                break;
            // An empty field becomes 1, and the count stops at 99. setText triggers the
            // TextWatcher, which recomputes the length before setPrintText refreshes the summary.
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
                }
                if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                printNum.setText((Integer.valueOf(printNum.getText().toString()) + 1) + "");
                printNum.setSelection(printNum.length());
                setPrintText();
                break;
            // The count never goes below 1. Empty text or "0" is reset to 1, and the reduce icon
            // switches to its disabled image whenever the count reaches 1.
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
                }
                btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                printNum.setText((Integer.valueOf(printNum.getText().toString()) - 1) + "");
                printNum.setSelection(printNum.length());
                if (Integer.valueOf(printNum.getText().toString()) == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                setPrintText();
                break;
            // The settings panel collapses first if it is open. setPrint runs only when
            // ClickUtils.isFastClick() returns true.
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
            // Switching mode only swaps the preview bitmap, because showBitmap already built both
            // versions. No new snapshot is taken.
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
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
            case R.id.set_ly:
                onClickExpand();
                break;
            // Density cannot change during a print run. A new choice is cached and passed to
            // PrintUtil right away, and setPrint sends it again before printing.
            case R.id.print_nd1:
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
            //打印方向--纵向
            case R.id.print_orientations_vertical:
                mPrintOrientations = Contants.PRINT_ORIENTATIONS_VERTICAL;
                printOrientationsVertical.setSelected(true);
                printOrientationsHorizontal.setSelected(false);
                // mModule.equals is called directly, so these branches need the intent to have
                // supplied a module.
                if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                    mAcache.put(Contants.ERRORBOOK_PRINT_ORIENTATIONS, mPrintOrientations);
                } else {
                    mAcache.put(Contants.SUBJECT_PRINT_ORIENTATIONS, mPrintOrientations);
                }
                mAcache.put(Contants.PRINT_ORIENTATIONS, mPrintOrientations);
                // Clearing the preview and setting the length to "0" makes setPrint refuse to
                // print until a new snapshot arrives. setPrintLength then shows 0.00.
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                // A cached snapshot is reused through showBitmap. Otherwise the page is reloaded
                // with its flag cleared, so the chrome client takes a new snapshot.
                if (verticalImg!=null){
                    showBitmap(verticalImg);
                }else {
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                }

                setPrintText();
                break;
            //打印方向--横向
            case R.id.print_orientations_horizontal:
                mPrintOrientations = Contants.PRINT_ORIENTATIONS_HORIZONTAL;
                printOrientationsHorizontal.setSelected(true);
                printOrientationsVertical.setSelected(false);
                if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                    mAcache.put(Contants.ERRORBOOK_PRINT_ORIENTATIONS, mPrintOrientations);
                } else {
                    mAcache.put(Contants.SUBJECT_PRINT_ORIENTATIONS, mPrintOrientations);
                }
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                if (horizontalImg!=null){
                    showBitmap(horizontalImg);
                }else {
                    showLoading("");
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                }
                setPrintText();
                break;

            // Hides the guide and stores the flag that onCreate checks on later launches.
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(PrePrintErrorSubjectNewActivity.this, Contants.GUIDE_PRINT, true);

                break;
            // Nothing happens while both the answer and analysis flags are false. Otherwise the
            // title section is flipped in both HTML strings so the two orientations stay in step,
            // the flag is cached for the module, and only the current orientation is reloaded.
            case R.id.print_content_content:
                if (!have_answer && !have_analysis) {
                    return;
                }
                if (have_content) {
                    have_content = false;
                    printContentContent.setImageResource(R.drawable.ic_print_unselect);
                    vertical = vertical.replace("xyb_title\"", "xyb_title\" style=\"display:none;\"");
                    horizontal = horizontal.replace("xyb_title\"", "xyb_title\" style=\"display:none;\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_COTENT, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_COTENT, false);
                    }
                } else {
                    have_content = true;
                    printContentContent.setImageResource(R.drawable.ic_print_select);
                    // Showing the section again removes exactly the attribute text that the hide
                    // branch inserted.
                    vertical = vertical.replace("xyb_title\" style=\"display:none;\"", "xyb_title\"");
                    horizontal = horizontal.replace("xyb_title\" style=\"display:none;\"", "xyb_title\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_COTENT, true);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_COTENT, true);
                    }

                }
                // As in the orientation cases, the preview is cleared and the length set to "0"
                // until the reloaded page has been snapshotted.
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                //横向
                if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                } else {//纵向
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                }
                break;
            // Same flow as the content toggle, applied to the answer section. It is ignored while
            // both the answer and content flags are false.
            case R.id.print_content_analysis:
                if (!have_answer && !have_content) {
                    return;
                }
                if (have_analysis) {
                    have_analysis = false;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
                    vertical = vertical.replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\"");
                    horizontal = horizontal.replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANALYSIS, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANALYSIS, false);
                    }
                } else {
                    have_analysis = true;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_select);
                    vertical = vertical.replace("xyb_answer\" style=\"display:none;\"", "xyb_answer\"");
                    horizontal = horizontal.replace("xyb_answer\" style=\"display:none;\"", "xyb_answer\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANALYSIS, true);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANALYSIS, true);
                    }
                }
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                //横向
                if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);

                } else {//纵向
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);

                }
                break;


        }
    }

    /**
     * Checks the preconditions in order: printer connected, paper size allowed for the model, a
     * copy count, and a preview length other than "0". Only then does it pick a bitmap and start
     * printing on a worker thread.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            // With the 4-inch paper label shown, models X1, X2, X3 and X4 are refused with a
            // message to change the paper type.
            if (pagerType.getText().toString().equals("纸张类型：4寸") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4"))) {
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }
            // An empty copy field is set to 1 and the method returns without printing, so the user
            // has to tap print again.
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            // "0" means the preview was cleared and no new snapshot has been processed yet.
            if (!TextUtils.isEmpty(mPrintLength)){
                if (mPrintLength.equals("0")) {
                    toast("打印内容不能为空");
                    return;
                }
            }
            PrintUtil.setNormalPrintDensti(mPrintPotency);  //设置浓度

            print_num = Integer.valueOf(printNum.getText().toString());
            Bitmap img;
            // Image-text mode prints the dithered bitmap directly on X1B, X3B, X5S and GE240, and
            // a compressed raw snapshot on other devices. Enhanced mode always compresses
            // RuihuaPrintBitmap.
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")) {
                    img = ImgPrintAyBitmap;
                } else {
                    img = BitmapFlex.compressPic(ImgPrintBitmap);

                }
            } else {
                img = BitmapFlex.compressPic(RuihuaPrintBitmap);
            }
            if (img == null) {
                toast("图片打印失败");
                return;
            }
            // Starts the progress loop only if it is not already running.
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }


            // The analytics event is sent only when a module was passed in.
            if (!TextUtils.isEmpty(mModule)) {
                AddPoint();
            }
            select_postion = 1;
            // This test uses device_name, while the bitmap choice above uses device_type. Here
            // only one copy is sent, with a tick factor of 15, for example 60 ms per tick for
            // "4.0". onEvent sends the remaining copies.
            if (MyApplication.device_name.contains("GE240")) {
                mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                final Bitmap finalImg2 = img;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintErrorSubjectNewActivity.this).JrpPrintImg(finalImg2, false,
                                mPrintPotency);
                    }
                }).start();
            } else {
                // Other devices get the copy count and add_printlength in one startPrintImg call,
                // made on a worker thread so the UI thread is not blocked.
                final Bitmap finalImg = img;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintErrorSubjectNewActivity.this).startPrintImg(finalImg, mPrintType,
                                print_num, add_printlength, false,
                                mPrintPotency);
                    }
                }).start();
            }
        } else {
            DialogUtils.initDeviceDialog(PrePrintErrorSubjectNewActivity.this);
        }

    }

    /**
     * Each message either schedules the next tick or ends the run. While connected and below 200,
     * it shows the bar, disables the print button, sets the progress, and posts a runnable after
     * mPrintSpace ms that increments the count and sends the same message again.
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
                // If the printer disconnects, the bar and button are reset without a message, and
                // is_start is cleared so a new print can start.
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
     * Runs on the main thread. Each PRINT_SUCESS sends the next copy until print_num copies have
     * gone out. Example: with print_num 3, the first event sends copy 2, the second sends copy 3,
     * and the third raises select_postion to 4 and stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PRINT_SUCESS"://打印机返回打印成功后
                select_postion++;
                if (select_postion <= print_num) {
                    Bitmap img;
                    // Copies after the first always use JrpPrintImg, and in image-text mode always
                    // the dithered bitmap, whatever the device type.
                    if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                        img = ImgPrintAyBitmap;
                    } else {
                        img = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    // If the progress loop for the previous copy has already finished, it is
                    // restarted for this copy.
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    final Bitmap finalImg1 = img;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PrintUtil(PrePrintErrorSubjectNewActivity.this).JrpPrintImg(finalImg1, false,
                                    mPrintPotency);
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
     * Rebuilds the summary from the current orientation, density and copy text, and the mode
     * label. It selects the density button but does not clear the others; the density cases do
     * that themselves.
     */
    private void setPrintText() {
        String print_type;
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
            print_type = "竖向";
        } else {
            print_type = "横向";
        }
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            printNd1.setSelected(true);
            tvAttribute.setText("浓度淡、" + print_type + "、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + print_type + "、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            printNd3.setSelected(true);
            tvAttribute.setText("浓度浓、" + print_type + "、" + printNum.getText().toString() + "份");
        }
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }

    }

    /**
     * Sends one analytics event with the mode label, density label and copy count. The error-book
     * and subject modules use the same event name; other modules send nothing.
     */
    private void AddPoint() {
        String print_mode = "";
        String print_rongdu = "";

        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            print_mode = "图文打印";
        } else {
            print_mode = "文本增强";
        }
        try {
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                print_rongdu = "浅";
            } else {
                // Any density other than low or middle is reported as "深" (dark).
                print_rongdu = mPrintPotency == Contants.PRINT_POTENCE_MIDDLE ? "中" : "深";
            }

            JSONObject properties = new JSONObject();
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
     * The two page HTML strings from the intent. The section toggles edit them in place, and every
     * reload uses the edited text.
     */
    private String horizontal, vertical;

    /**
     * Reads a whole asset file and adds a newline after each line, including the last. Any
     * exception is printed and an empty string is returned.
     */
    public String getFromAssets() {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("test5.html"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line + "\n");
            return Result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same reading as getFromAssets, but for the vertical HTML asset.
     */
    public String getFromAssetsVetical() {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("vertical.html"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line + "\n");
            return Result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Vertical counterpart of WBChromeClients. have_shot_vertical limits each load to one delayed
     * snapshot until showBitmap or a vertical reload clears it.
     */
    public class WBChromeClientsVetical extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                if (!have_shot_vertical) {
                    have_shot_vertical = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("getContentHeight()", "" + verticalView.getContentHeight());
                            getVerticalSnapshot();
                        }
                    }, 2500);
                }
            }
        }
    }

    /**
     * Must run before any WebView exists in the process; onCreate calls it ahead of
     * setContentView. Below Lollipop nothing is enabled.
     */
    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许绘制整个网页内容，以便截取完整的WebView图片
            WebView.enableSlowWholeDocumentDraw();
        }
    }


}
