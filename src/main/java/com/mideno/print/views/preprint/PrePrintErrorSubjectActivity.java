/*
 * Lets the user preview and print one question record. The record is rendered through two bundled
 * HTML templates, horizontal and vertical, in two WebViews, and each page is captured as a bitmap.
 * The static mDetail is serialized with Gson into each template, and sections are shown or hidden
 * by editing the HTML strings. When a WebView reaches full progress, its chrome client waits 2.5
 * s, snapshots the page and passes the bitmap to showBitmap, which builds dithered, resized and
 * enhanced variants off the main thread. Mode, orientation, density and section choices are kept
 * in fields and mirrored to ACache, so a later visit restores them. Printing runs PrintUtil on
 * worker threads; mHandler paces a 200-step progress bar from the measured paper length, and
 * PRINT_SUCESS events resend the image until the copy count is reached.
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
import com.google.gson.Gson;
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
 * @Description: 错题打印设置页面
 */
public class PrePrintErrorSubjectActivity extends BaseActivity {
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_gray)
    TextView printModeGray;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Unprocessed snapshot most recently passed to showBitmap; setPrint compresses it for
     * image-text printing on models other than X1B, X3B, X5S and GE240.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Static, so the launching screen assigns it before this activity starts; showVertical and
     * showHorazontal serialize it with Gson, and a null value becomes the JSON literal null inside
     * the brackets.
     */
    public static QuestionEntity mDetail;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.print_content_analysis)
    ImageView printContentAnalysis;
    @BindView(R.id.print_content_answer)
    ImageView printContentAnswer;
    @BindView(R.id.print_content_content)
    ImageView printContentContent;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.layout_printmode)
    RelativeLayout layoutPrintmode;
    @BindView(R.id.layout_nongdu)
    RelativeLayout layoutNongdu;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Whether the settings panel setView is open; it starts true, and pressing print collapses the
     * panel first through onClickExpand.
     */
    private boolean is_expand = true;
    /**
     * Visibility flags for the question, analysis and answer sections; initData may overwrite them
     * from the cache, and the click handlers refuse to clear whichever flag is the last one still
     * true.
     */
    private boolean have_content = true;
    private boolean have_analysis = true;
    private boolean have_answer = true;
    /**
     * True while the progress animation runs; it blocks density changes and stops setPrint and
     * onEvent from starting a second tick chain on top of a running one.
     */
    private boolean is_start;
    /**
     * Progress step from 0 to 200, advanced by one per handler tick and reset to 0 when the run
     * ends or the connection drops.
     */
    private int mProgressNum = 0;
    /**
     * Copy of mPrintLength taken when a preview finishes; unlike mPrintLength it is not reset to
     * "0" when settings change, and it is the length startPrintImg receives.
     */
    private String add_printlength;
    /**
     * Copy count parsed from the input field when printing starts; onEvent compares select_postion
     * against it to decide whether another copy is due.
     */
    private int print_num;
    private ACache mAcache;
    /**
     * Black-and-white dithered bitmap from the printer SDK; used directly for image-text printing
     * on X1B, X3B, X5S and GE240, and for every repeated copy in image-text mode.
     */
    private Bitmap ImgPrintAyBitmap;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.horizontal_view)
    WebView horizontalView;
    @BindView(R.id.vertical_view)
    WebView verticalView;
    private boolean clip;

    /**
     * Temporary credentials returned by getSts; initSTS reads all three of its fields, so it must
     * run only after this is set.
     */
    private StsBO mSts;
    private OSS oss;

    /**
     * Builds the OSS client from the temporary key pair and security token in mSts, with the
     * limits noted below; calling it while mSts is null throws a NullPointerException.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts
                .getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        oss = new OSSClient(getApplicationContext(), "", credentialProvider, conf);
    }

    /**
     * Posts an empty parameter map to the credentials endpoint. On success it parses the result
     * into StsBO and rebuilds the client; on failure nothing changes and oss keeps its previous
     * value.
     */
    private void getSts() {
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap()), ServiceInterface.get_sts_info,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean status, String msg, String result) {
                        if (status) {
                            mSts = JSON.parseObject(result, StsBO.class);
                            initSTS();
                        }

                    }
                });
    }

    /**
     * Full HTML of each template after data injection and section toggles; the click handlers edit
     * these strings and reload them, so they decide what each WebView shows.
     */
    private String horizontal, vertical;
    /**
     * mPrintLength is the preview length in centimetres as a string from DisplayUtil; "0" means no
     * preview is ready, and setPrint refuses to print then. mModule selects which cache keys the
     * toggles write to.
     */
    private String mPrintLength, mModule;
    private int mPrintPotency, mPrintType, mPrintOrientations;
    /**
     * Delay in milliseconds between progress ticks, derived from the print length so that longer
     * prints animate for longer.
     */
    private int mPrintSpace;
    /**
     * Cached snapshots, filled only when the snapshot had to use BitmapUtil because the WebView
     * was not visible; an orientation click reuses them instead of reloading the page.
     */
    private Bitmap horizontalImg, verticalImg;
    /**
     * Each flag stops its chrome client from taking more than one snapshot per load; both are
     * cleared before each reload and after each preview is processed.
     */
    private boolean have_shot_vertical, have_shot;
    /**
     * Enhanced-text variant from PrintImgUtils.ShowRuihua, used for both preview and printing in
     * enhanced mode.
     */
    private Bitmap RuihuaPrintBitmap;
    /**
     * Dithered bitmap resized to the preview ImageView, shown in image-text mode.
     */
    private Bitmap ImgShowBitmap;
    /**
     * Initial WebView zoom percentage; initView may replace it with the "scale" extra, and
     * setPrintData then multiplies it per device.
     */
    private int mScale = 110;
    /**
     * Number of the copy being printed, counted from 1; setPrint resets it to 1 and each
     * PRINT_SUCESS event advances it.
     */
    private int select_postion = 1;
    /**
     * The call order matters. checkSdkVersion precedes setContentView because whole-document
     * drawing must be enabled before any WebView exists. initData fills the section flags before
     * the show methods build the HTML. setPrintData loads that HTML last, so the snapshot
     * callbacks see the final width and scale.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSdkVersion();
        setContentView(R.layout.activity_preprint_errorsubject);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        initView();
        initData();
        showVertical();
        showHorazontal();
        HPRTX1PrintUtil.judgePrintStuts(this);
        setPrintData();
        // A stored true means the print guide overlay was dismissed on an earlier visit; the
        // ly_guide_print click stores it.
        boolean guide_print = (boolean) SPUtil.get(this, Contants.GUIDE_PRINT, false);
        if (guide_print) {
            lyGuidePrint.setVisibility(View.GONE);
        } else {
            lyGuidePrint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes both WebViews and sets their zoom from the device size and model, then loads the
     * prepared HTML. For size "1" and model X3, 110 × 1.1 gives 121 and width 576; size "3" gives
     * 165 and width 1248. Models of size "1" not in the lists keep width 384 and the unchanged
     * scale. Both views share one LayoutParams object, so they get the same width.
     */
    private void setPrintData() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verticalView.getLayoutParams();
            params.width = 384;
        if (MyApplication.device_size.equals("1")) {

            if (MyApplication.device_type.equals("X1")
                    || MyApplication.device_type.equals("X2")
                    || MyApplication.device_type.equals("X1B")
                    || MyApplication.device_type.equals("GE220")) {
            mScale = (int) (mScale * 0.8);
                params.width = 384;
            } else if (MyApplication.device_type.equals("X3")
                    || MyApplication.device_type.equals("X4")
                    || MyApplication.device_type.equals("X3B")
                    || MyApplication.device_type.equals("X5S")
                    || MyApplication.device_type.equals("GE221")) {
            mScale = (int) (mScale * 1.1);
                params.width = 576;
            } else if (MyApplication.device_type.equals("X7")
                    || MyApplication.device_type.equals("GE240")) {
            mScale = (int) (mScale * 1.1);
                params.width = 576;
            }

        } else if (MyApplication.device_size.equals("2")) {
            mScale = (int) (mScale * 1.2);
            params.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            mScale = (int) (mScale * 1.5);
            params.width = 1248;
        }
        Log.e("params.width",""+params.width);
        horizontalView.setLayoutParams(params);
        horizontalView.setInitialScale(mScale);

        verticalView.setLayoutParams(params);
        verticalView.setInitialScale(mScale);
        // This loading indicator is dismissed in showBitmap's onPostExecute once a snapshot has
        // been processed.
        showLoading("");
        verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
        horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removing all pending callbacks stops the progress chain from touching views after the
     * activity is gone; only the two bitmaps derived inside showBitmap are recycled here.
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
     * Drives the progress bar one step per message. While connected and below 200, it shows the
     * bar, disables the print button and posts a runnable that bumps the step after mPrintSpace ms
     * and re-sends the same message. A full run therefore lasts about 200 × mPrintSpace ms, about
     * 10 s when mPrintSpace is 50. At 200 it shows the success toast and restores the button.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(final Message msg) {
            // The connection flag is checked on every tick, so a disconnect during printing ends
            // the animation at the next step without a toast.
            if (MyApplication.isConnected) {
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
                    btnPrint.setClickable(false);
                    btnPrint.setBackgroundResource(R.drawable.bg_gray);
                    btnPrint.setTextColor(Color.parseColor("#999999"));
                    sbProgress.setProgress(mProgressNum);
                    // postDelayed reads mPrintSpace when each tick is posted, so a change to the
                    // delay takes effect from the next step.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // Clears any still-queued tick message with the same what value before the
                    // state is reset.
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

            // Returning false lets Handler also call its own handleMessage, which does nothing in
            // the base class.
            return false;
        }
    });

    /**
     * Reads the module and scale extras and wires up input behaviour; the seek bar's touch
     * listener consumes every touch, so the user cannot drag the progress.
     */
    private void initView() {
        printModeGray.setVisibility(View.VISIBLE);
        mModule = getIntent().getStringExtra("module");
        mScale = getIntent().getIntExtra("scale", mScale);
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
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

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is handled, so clearing the field leaves the previous length
                // label in place; a value of 1 or more re-enables the minus icon before the label
                // is recomputed.
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    setPrintLength();
                }
            }
        });
    }

    /**
     * Loads the vertical template and enables JavaScript and single-column layout. It replaces the
     * {$thedata} placeholder with the Gson JSON of mDetail wrapped in an array. Each section whose
     * flag is false gets a display:none style on its div and an unchecked icon. The page itself is
     * loaded later by setPrintData.
     */
    private void showVertical() {
        vertical = getFromAssetsVetical();
        WebSettings settings = verticalView.getSettings();
        settings.setJavaScriptEnabled(true);//设置JS
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
        verticalView.setHorizontalScrollBarEnabled(false);//水平方向不显示滑条
        verticalView.setVerticalScrollBarEnabled(false); //垂直方向不显示滑条
        verticalView.setInitialScale(mScale);
        Gson gson = new Gson();
        String s = gson.toJson(mDetail);
        // If the template asset failed to load, vertical is empty and this replacement and the
        // ones below leave it empty.
        vertical = vertical.replace("{$thedata}", "[" + s + "]");
        Log.e("vertical",vertical);
        verticalView.setWebChromeClient(new WBChromeClientsVetical());
        if (!have_content) {
            printContentContent.setImageResource(R.drawable.ic_uncheck_c);
            vertical = vertical.replace("<div id=\"question\"", "<div id=\"question\" style=\"display:none\"");
        }
        if (!have_analysis) {
            printContentAnalysis.setImageResource(R.drawable.ic_uncheck_c);
            vertical = vertical.replace("<div id=\"analysis\"", "<div id=\"analysis\" style=\"display:none\"");
        }
        if (!have_answer) {
            printContentAnswer.setImageResource(R.drawable.ic_uncheck_c);
            vertical = vertical.replace("<div id=\"answer\"", "<div id=\"answer\" style=\"display:none\"");
        }
    }

    /**
     * Same steps as showVertical for the horizontal template, except that no single-column layout
     * algorithm is set, so the page keeps its own layout.
     */
    private void showHorazontal() {
        horizontal = getFromAssets();
        WebSettings settings = horizontalView.getSettings();
        settings.setJavaScriptEnabled(true);//设置JS
        settings.setLoadWithOverviewMode(true);
        horizontalView.setHorizontalScrollBarEnabled(false);//水平方向不显示滑条
        horizontalView.setVerticalScrollBarEnabled(false); //垂直方向不显示滑条
        horizontalView.setInitialScale(mScale);
        Gson gson = new Gson();
        String s = gson.toJson(mDetail);
        horizontal = horizontal.replace("{$thedata}", "[" + s + "]");
        Log.e("horizontal",horizontal);
        horizontalView.setWebChromeClient(new WBChromeClients());
        if (!have_content) {
            printContentContent.setImageResource(R.drawable.ic_uncheck_c);
            horizontal = horizontal.replace("<div id=\"question\"", "<div id=\"question\" style=\"display:none\"");
        }
        if (!have_analysis) {
            printContentAnalysis.setImageResource(R.drawable.ic_uncheck_c);
            horizontal = horizontal.replace("<div id=\"analysis\"", "<div id=\"analysis\" style=\"display:none\"");
        }
        if (!have_answer) {
            printContentAnswer.setImageResource(R.drawable.ic_uncheck_c);
            horizontal = horizontal.replace("<div id=\"answer\"", "<div id=\"answer\" style=\"display:none\"");
        }
    }

    /**
     * Draws the horizontal WebView into a bitmap. When the view is visible, the height is the
     * content height times the current scale, rounded by adding 0.5 before truncation: 1000 × 1.21
     * + 0.5 = 1210.5 gives 1210 px. Otherwise it falls back to BitmapUtil and caches the result in
     * horizontalImg. The bitmap reaches showBitmap only when horizontal is the chosen orientation.
     */
    private Bitmap getHorizontalSnapshot() {
        Bitmap bmp;
        if (horizontalView.getVisibility() == View.VISIBLE && horizontalView != null) {
            float scale = horizontalView.getScale(); // 获取缩放因子
            // 获得WebView的高(内部实际高度(乘以缩放因子))
            int height = (int) (horizontalView.getContentHeight() * scale + 0.5);
            Log.e("webViewHeight", "" + height);
            Log.e("getWidth()", "" + horizontalView.getWidth());
            // ARGB_8888 costs four bytes per pixel, so a tall page can exhaust memory; showBitmap
            // catches OutOfMemoryError for that case.
            bmp = Bitmap.createBitmap(horizontalView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            horizontalView.draw(canvas);
        } else {
            bmp = BitmapUtil.createBitmap(horizontalView);
            horizontalImg = bmp;
        }
        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
            Log.e("mPrintOrientations", "PRINT_ORIENTATIONS_HORIZONTAL");
            showBitmap(bmp);
        }
        return bmp;
    }

    /**
     * Mirror of getHorizontalSnapshot for the vertical view: the same scaled height and rounding,
     * the BitmapUtil fallback cached in verticalImg, and a preview only when vertical is the
     * chosen orientation.
     */
    private Bitmap getVerticalSnapshot() {
        Bitmap bmp;
        if (verticalView.getVisibility() == View.VISIBLE && verticalView != null) {
            float scale = verticalView.getScale(); // 获取缩放因子
            // 获得WebView的高(内部实际高度(乘以缩放因子))
            int height = (int) (verticalView.getContentHeight() * scale + 0.5);
            bmp = Bitmap.createBitmap(verticalView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            verticalView.draw(canvas);
        } else {
            bmp = BitmapUtil.createBitmap(verticalView);
            verticalImg = bmp;
        }

        if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
            Log.e("mPrintOrientations", "PRINT_ORIENTATIONS_VERTICAL");
            showBitmap(bmp);
        }
        return bmp;
    }

    /**
     * Restores saved settings from ACache, falling back to image-text mode, vertical orientation
     * and middle density when nothing is stored. Orientation and section flags are read from the
     * errorbook keys whatever mModule is, while the click handlers write subject keys for other
     * modules. The summary text uses the copy count currently in the field.
     */
    private void initData() {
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
        // Any stored orientation other than vertical selects the horizontal button, while
        // mPrintOrientations keeps the stored value as it is.
        if (mAcache.getAsObject(Contants.ERRORBOOK_PRINT_ORIENTATIONS) != null) {
            mPrintOrientations = (int) mAcache.getAsObject(Contants.ERRORBOOK_PRINT_ORIENTATIONS);
            if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL) {
                printOrientationsVertical.setSelected(true);
            } else {
                printOrientationsHorizontal.setSelected(true);
            }
        } else {
            mPrintOrientations = Contants.PRINT_ORIENTATIONS_VERTICAL;
            printOrientationsVertical.setSelected(true);
        }
        String directions = mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL ? "竖向" : "横向";
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                tvAttribute.setText("浓度淡、" + directions + "、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、" + directions + "、" + printNum.getText().toString() + "份");
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                tvAttribute.setText("浓度浓、" + directions + "、" + printNum.getText().toString() + "份");
            }
        } else {
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + directions + "、" + printNum.getText().toString() + "份");
        }
        if (mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_COTENT) != null) {
            have_content = (boolean) mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_COTENT);
        }
        if (mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_ANALYSIS) != null) {
            have_analysis = (boolean) mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_ANALYSIS);
        }
        if (mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_ANSWER) != null) {
            have_answer = (boolean) mAcache.getAsObject(Contants.ERRORBOOK_PIRNT_ANSWER);
        }
    }

    /**
     * Turns a WebView snapshot into preview and print bitmaps on a background task. The original
     * is kept as ImgPrintBitmap, and a compressed copy is dithered by the printer SDK into
     * ImgPrintAyBitmap. That is resized for the ImageView into ImgShowBitmap, and an enhanced
     * variant goes into RuihuaPrintBitmap. onPostExecute then shows the variant for the current
     * mode and derives the length and progress pacing from its height.
     */
    private void showBitmap(Bitmap bitmap) {
        // The width is read on the UI thread before the task starts, so the OutOfMemoryError
        // fallback has it without touching the view from the background thread.
        int olderWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                ImgPrintBitmap = bitmap;
            }

            @Override
            protected String doInBackground(String... voids) {
                try {
                    // compressPic is applied only before dithering; the enhanced variant is built
                    // from the uncompressed original.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintErrorSubjectActivity.this, bitmap, iv);
                } catch (OutOfMemoryError e) {
                    // The fallback scales the original to the ImageView width while keeping the
                    // aspect ratio: a 720 px view and a 1440 px bitmap give 0.5. The result serves
                    // as both preview and enhanced bitmap, while ImgPrintAyBitmap keeps whatever
                    // it held before.
                    float scaleWidth = ((float) olderWidth) / bitmap.getWidth();
                    //等比例压缩，计算压缩比率
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleWidth);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception e2) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                } catch (Exception e) {
                    Log.e("e", e.getMessage().toString());
                    ImgShowBitmap = bitmap;
                    RuihuaPrintBitmap = bitmap;
                }


                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                // The bitmap chosen here sets the displayed preview and the measured length, so
                // the length follows the current mode.
                final Bitmap shotBitmap;
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    shotBitmap = ImgShowBitmap;
                } else {
                    shotBitmap = RuihuaPrintBitmap;
                }
                dismissLoading();
                // On API 17 and later, a destroyed or finishing activity skips the view updates;
                // the loading indicator has already been dismissed just above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // Clearing both flags means that the next time either WebView reaches full
                // progress, it is snapshotted again.
                have_shot = false;
                have_shot_vertical = false;
                if (shotBitmap != null) {
                    try {
                        // The height in pixels is converted to dp and then to centimetres by
                        // DisplayUtil; the resulting string feeds both the length label and the
                        // tick delay.
                        mPrintLength = DisplayUtil.pxtocm(PrePrintErrorSubjectActivity.this, DisplayUtil.px2dip(PrePrintErrorSubjectActivity.this, shotBitmap.getHeight()));
                        add_printlength = mPrintLength;
                        // Tick delay per centimetre: 2.5 ms for X4, 7 for X1B, X3B and X5S, and 5
                        // otherwise. A 10 cm preview gives 25, 70 or 50 ms, so the 200-step bar
                        // runs about 5, 14 or 10 s. A length string that does not parse lands in
                        // the Exception branch below.
                        if (MyApplication.device_type.equals("X4")) {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                        } else if (MyApplication.device_type.equals("X1B")
                                || MyApplication.device_type.equals("X3B")
                                ||MyApplication.device_type.equals("X5S")) {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                        } else {
                            mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                        }
                        setPrintLength();
                        iv.setImageBitmap(shotBitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Log.e("OutOfMemoryError", e.getMessage().toString());
                        toast("图片太大，无法预览:" + e.getMessage().toString());
                        tvIncludeRight.setText("长度≈" + 0 + "cm");
                        iv.setImageBitmap(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("打印内容超过限制，无法预览");
                        tvIncludeRight.setText("长度≈" + 0 + "cm");
                        iv.setImageBitmap(null);
                    }
                }
            }

        }.execute();
    }

    /**
     * Shows the paper size and the estimated total length, computed as preview length × copies × a
     * size factor (1 for size "1", 1.3 for "2", 2.2 otherwise) and formatted to two decimals. A 5
     * cm preview with 3 copies on size "2" gives 19.50 cm. setPrint compares against the 4-inch
     * label text set here. Nothing changes when the length or the copy field is empty.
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
     * Single dispatcher for the bound clicks. Each settings change is saved to ACache at once. Any
     * change that alters the rendered content clears the preview and reloads a WebView, so a new
     * snapshot is taken.
     */
    @OnClick({R.id.print_mode_imgtext, R.id.print_mode_gray, R.id.print_mode_ruihua, R.id.print_orientations_horizontal,
            R.id.print_orientations_vertical, R.id.btn_num_reduce, R.id.btn_num_add, R.id.print_nd1,
            R.id.print_nd2, R.id.print_nd3, R.id.print_content_content, R.id.print_content_analysis,
            R.id.print_content_answer, R.id.iv_include_back, R.id.btn_print, R.id.set_ly, R.id.ly_guide_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.set_ly:
                onClickExpand();
                break;
            // Switching orientation saves it under the module's key, clears the preview and sets
            // the length to "0", so printing is refused until the new preview is ready. A cached
            // horizontalImg is reprocessed directly; otherwise the page is reloaded and
            // snapshotted again.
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
                if (horizontalImg != null) {
                    showBitmap(horizontalImg);
                } else {
                    showLoading("");
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                }
                setPrintText();
                break;
            case R.id.print_orientations_vertical:
                mPrintOrientations = Contants.PRINT_ORIENTATIONS_VERTICAL;
                printOrientationsVertical.setSelected(true);
                printOrientationsHorizontal.setSelected(false);
                if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                    mAcache.put(Contants.ERRORBOOK_PRINT_ORIENTATIONS, mPrintOrientations);
                } else {
                    mAcache.put(Contants.SUBJECT_PRINT_ORIENTATIONS, mPrintOrientations);
                }
                // The vertical branch also writes the shared PRINT_ORIENTATIONS key, in addition
                // to the module key.
                mAcache.put(Contants.PRINT_ORIENTATIONS, mPrintOrientations);
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                if (verticalImg != null) {
                    showBitmap(verticalImg);
                } else {
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                }
                setPrintText();
                break;
            // A mode change needs no re-render, because both variants already exist from the last
            // showBitmap run; the preview just swaps bitmaps.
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
            // Returns without change when the answer and analysis are both already hidden, so this
            // click never hides the last visible section.
            case R.id.print_content_content:
                if (!have_answer && !have_analysis) {
                    return;
                }
                if (have_content) {
                    have_content = false;
                    printContentContent.setImageResource(R.drawable.ic_print_unselect);
                    // Hiding inserts a display:none style right after the div's id attribute, and
                    // showing removes exactly that inserted text. The templates must therefore
                    // open each section div with this exact id text for the literal match to work.
                    vertical = vertical.replace("<div id=\"question\"", "<div id=\"question\" style=\"display:none\"");
                    horizontal = horizontal.replace("<div id=\"question\"", "<div id=\"question\" style=\"display:none\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_COTENT, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_COTENT, false);
                    }
                } else {
                    have_content = true;
                    printContentContent.setImageResource(R.drawable.ic_print_select);
                    vertical = vertical.replace("<div id=\"question\" style=\"display:none\"", "<div id=\"question\"");
                    horizontal = horizontal.replace("<div id=\"question\" style=\"display:none\"", "<div id=\"question\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_COTENT, true);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_COTENT, true);
                    }
                }
                // The reset to "0" blocks printing until onPostExecute stores the new length. Only
                // the WebView for the current orientation is reloaded; the other view's HTML
                // string still changes and takes effect on its next load.
                iv.setImageBitmap(null);
                mPrintLength = "0";
                setPrintLength();
                showLoading("");
                if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                } else {
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                }
                break;
            // Same toggle as the question section, applied to the analysis div and the analysis
            // cache keys, with the same guard that keeps at least one other section shown.
            case R.id.print_content_analysis:
                if (!have_answer && !have_content) {
                    return;
                }
                if (have_analysis) {
                    have_analysis = false;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
                    vertical = vertical.replace("<div id=\"analysis\"", "<div id=\"analysis\" style=\"display:none\"");
                    horizontal = horizontal.replace("<div id=\"analysis\"", "<div id=\"analysis\" style=\"display:none\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANALYSIS, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANALYSIS, false);
                    }
                } else {
                    have_analysis = true;
                    printContentAnalysis.setImageResource(R.drawable.ic_print_select);
                    vertical = vertical.replace("<div id=\"analysis\" style=\"display:none\"", "<div id=\"analysis\"");
                    horizontal = horizontal.replace("<div id=\"analysis\" style=\"display:none\"", "<div id=\"analysis\"");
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
                if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                } else {
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                }
                break;
            // Same toggle again for the answer div and the answer cache keys.
            case R.id.print_content_answer:
                if (!have_content && !have_analysis) {
                    return;
                }
                if (have_answer) {
                    have_answer = false;
                    printContentAnswer.setImageResource(R.drawable.ic_print_unselect);
                    vertical = vertical.replace("<div id=\"answer\"", "<div id=\"answer\" style=\"display:none\"");
                    horizontal = horizontal.replace("<div id=\"answer\"", "<div id=\"answer\" style=\"display:none\"");
                    if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                        mAcache.put(Contants.ERRORBOOK_PIRNT_ANSWER, false);
                    } else {
                        mAcache.put(Contants.SUBJECT_PIRNT_ANSWER, false);
                    }
                } else {
                    have_answer = true;
                    printContentAnswer.setImageResource(R.drawable.ic_print_select);
                    vertical = vertical.replace("<div id=\"answer\" style=\"display:none\"", "<div id=\"answer\"");
                    horizontal = horizontal.replace("<div id=\"answer\" style=\"display:none\"", "<div id=\"answer\"");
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
                if (mPrintOrientations == Contants.PRINT_ORIENTATIONS_HORIZONTAL) {
                    have_shot = false;
                    horizontalView.loadDataWithBaseURL(null, horizontal, "text/html", "UTF-8", null);
                } else {
                    have_shot_vertical = false;
                    verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                }
                break;
            // Density cannot change during printing; otherwise the choice is saved, sent to the
            // printer through PrintUtil and shown in the summary. The other two density buttons
            // follow the same steps.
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
            // An empty field or "0" is corrected to 1. At 1 the minus icon is greyed and nothing
            // else happens; otherwise the count drops by one, and the icon greys again on reaching
            // 1. The TextWatcher recomputes the length after each setText.
            case R.id.btn_num_reduce:
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }
                if (Integer.valueOf(printNum.getText().toString()).intValue() == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }
                btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                printNum.setText("" + (Integer.valueOf(printNum.getText().toString()).intValue() - 1));
                printNum.setSelection(printNum.length());
                if (Integer.valueOf(printNum.getText().toString()).intValue() == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                setPrintText();
                break;
            // An empty field becomes 1, and 99 is the ceiling: 98 becomes 99, and a further click
            // leaves 99.
            case R.id.btn_num_add:
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    return;
                }
                if (Integer.valueOf(printNum.getText().toString()).intValue() == 99) {
                    printNum.setText("99");
                    printNum.setSelection(printNum.length());
                    return;
                }
                if (Integer.valueOf(printNum.getText().toString()).intValue() >= 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                printNum.setText("" + (Integer.valueOf(printNum.getText().toString()).intValue() + 1));
                printNum.setSelection(printNum.length());
                setPrintText();
                break;
            // The settings panel collapses before printing, and setPrint runs only when
            // ClickUtils.isFastClick returns true.
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
            // Dismissing the guide stores the flag that onCreate reads, so the overlay stays
            // hidden on later visits.
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
        }
    }

    /**
     * Validates and starts a print. Without a connection it opens the device dialog. It rejects
     * 4-inch paper on X1, X2, X3 and X4, replaces an empty copy count with 1 and returns so the
     * user presses again, and refuses a "0" length. It then pushes the density, picks the bitmap
     * for the mode and model, starts the progress chain if idle, logs analytics and hands the
     * bitmap to PrintUtil on a new thread.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            if (pagerType.getText().toString().equals("纸张类型：4寸")
                    && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3")
                    || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4"))) {
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }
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
            print_num = Integer.valueOf(printNum.getText().toString());
            Bitmap printBitmap;
            // Image-text mode sends the pre-dithered bitmap to X1B, X3B, X5S and GE240, and a
            // compressed raw snapshot to other models; enhanced mode compresses RuihuaPrintBitmap.
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                if (MyApplication.device_type.equals("X1B")
                        || MyApplication.device_type.equals("X3B")
                        || MyApplication.device_type.equals("X5S")
                        || MyApplication.device_type.equals("GE240")) {
                    printBitmap = ImgPrintAyBitmap;
                } else {
                    printBitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                }
            } else {
                printBitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
            }

            // A missing bitmap, for example when no preview has completed, stops here before any
            // progress or analytics starts.
            if (printBitmap == null) {
                toast("图片打印失败");
                return;
            }
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }
            if (!TextUtils.isEmpty(mModule)) {
                AddPoint();
            }
            // Resets the copy counter, so onEvent's repeat printing begins with copy 2.
            select_postion = 1;
            // GE240 is matched on device_name rather than device_type. It gets a 15 ms-per-cm tick
            // delay (a 10 cm preview gives 150 ms, about 30 s in all) and prints one copy through
            // JrpPrintImg, with later copies coming from PRINT_SUCESS events. The first tick
            // message is handled only after this click handler returns, so the new delay applies
            // from the first step.
            if (MyApplication.device_name.contains("GE240")) {
                mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtil printUtil = new PrintUtil(PrePrintErrorSubjectActivity.this);
                        printUtil.JrpPrintImg(printBitmap, false, mPrintPotency);
                    }
                }).start();
            } else {
                // Other models pass the mode, copy count and saved length to startPrintImg in a
                // single call.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtil printUtil = new PrintUtil(PrePrintErrorSubjectActivity.this);
                        printUtil.startPrintImg(printBitmap,
                                mPrintType, print_num, add_printlength, false, mPrintPotency);
                    }
                }).start();
            }

        } else {
            DialogUtils.initDeviceDialog(PrePrintErrorSubjectActivity.this);
        }
    }

    /**
     * Runs on the main thread for each EventBus event. On PRINT_SUCESS it advances select_postion
     * and, while that does not exceed print_num, prints the next copy with JrpPrintImg. With
     * print_num 3, setPrint prints the first copy, events move the counter to 2 and 3 for two
     * more, and the move to 4 stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PRINT_SUCESS":
                select_postion = select_postion + 1;
                if (select_postion <= print_num) {
                    // Repeated copies in image-text mode use ImgPrintAyBitmap whatever the model,
                    // unlike the first copy chosen in setPrint.
                    final Bitmap printBitmaps = mPrintType == Contants.PRINT_MODE_IMG_TEXT
                            ? ImgPrintAyBitmap : BitmapFlex.compressPic(RuihuaPrintBitmap);
                    //执行打印命令
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PrintUtil printUtil = new PrintUtil(PrePrintErrorSubjectActivity.this);
                            printUtil.JrpPrintImg(printBitmaps, false, mPrintPotency);
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Toggles the settings panel and its arrow icon, then refreshes the summary line so it
     * reflects the current settings.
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
     * Rebuilds the summary as density, orientation and copy count, such as middle density,
     * vertical, 2 copies. It marks the chosen density button selected with white text and sets the
     * mode label.
     */
    private void setPrintText() {
        String directions = mPrintOrientations == Contants.PRINT_ORIENTATIONS_VERTICAL ? "竖向" : "横向";
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            printNd1.setSelected(true);
            printNd1.setTextColor(Color.parseColor("#ffffff"));
            tvAttribute.setText("浓度淡、" + directions + "、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            printNd2.setSelected(true);
            printNd2.setTextColor(Color.parseColor("#ffffff"));
            tvAttribute.setText("浓度适中、" + directions + "、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            printNd3.setSelected(true);
            printNd3.setTextColor(Color.parseColor("#ffffff"));
            tvAttribute.setText("浓度浓、" + directions + "、" + printNum.getText().toString() + "份");
        }
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }
    }

    /**
     * Sends one analytics event with the mode, density and copy count. The errorbook and subject
     * modules report the same event name, and any other module value sends nothing. The only
     * caller, setPrint, calls this only when mModule is non-empty, so equals is never called on
     * null here.
     */
    private void AddPoint() {
        String print_mode = "";
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            print_mode = "图文打印";
        } else {
            print_mode = "文本增强";
        }
        String print_rongdu = "";
        // Any density value other than low or middle is reported as the darkest label.
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            print_rongdu = "浅";
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            print_rongdu = "中";
        } else {
            print_rongdu = "深";
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("print_mode", print_mode);
            properties.put("print_rongdu", print_rongdu);
            properties.put("print_num", print_num);
            if (mModule.equals(Contants.MODULE_EROORBOOK)) {
                SensorsDataAPI.sharedInstance().track("x6_4_2_0", properties);
            } else if (mModule.equals(Contants.MODULE_SUBJECT)) {
                SensorsDataAPI.sharedInstance().track("x6_4_2_0", properties);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    //读取assets 文件
    public String getFromAssets() {
        // Reads the horizontal template line by line, restoring each newline. Any read failure is
        // printed and yields an empty string, so the placeholder replacement then has nothing to
        // work on.
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("horizonal2.html"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null)
                Result += line + "\n";
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same reading loop for the vertical template, with the same empty-string result on failure.
     */
    public String getFromAssetsVetical() {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("vertical.html"));

            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null)
                Result += line + "\n";
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Snapshots the horizontal page once per load. The first progress report of 100 sets have_shot
     * and schedules getHorizontalSnapshot 2500 ms later on a new main-thread Handler, so anything
     * the page changes within that time is included in the capture. Each reload path clears
     * have_shot first; otherwise no new snapshot would be taken.
     */
    public class WBChromeClients extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //判断加载的进度是否是100，可以防止onProgressChange()回调多次
            if (newProgress >= 100 && !have_shot) {
                have_shot = true; //标志位置为true
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("getContentHeight()", "" + horizontalView.getContentHeight());
                        getHorizontalSnapshot();
                    }
                }, 2500);
            }
        }


    }

    /**
     * Same once-per-load snapshot logic for the vertical page, guarded by have_shot_vertical and
     * ending in getVerticalSnapshot.
     */
    public class WBChromeClientsVetical extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //判断加载的进度是否是100，可以防止onProgressChange()回调多次
            if (newProgress >= 100 && !have_shot_vertical) {
                have_shot_vertical = true; //标志位置为true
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


    /**
     * From API 21, WebView can draw just the visible part of the page; enabling whole-document
     * drawing lets draw() in the snapshot methods capture the full content height. The call has to
     * come before any WebView is created, which is why onCreate makes it before setContentView.
     */
    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }
}
