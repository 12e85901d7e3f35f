/*
 * Shows one image as a print preview in three processed styles, lets the user pick a style, a
 * density and a copy count, and sends the chosen bitmap to the connected thermal printer using the
 * SDK that matches MyApplication.device_type. The image path comes in the intent and is decoded
 * after the first layout pass. An AsyncTask in showBitmap then builds dithered, grey and sharpened
 * variants, which the mode buttons swap into the preview. Every print goes through printImg, whose
 * AsyncTask talks to the printer while a Handler loop advances a 200-step progress bar paced by
 * mPrintSpace; is_start blocks density changes during that loop. When split_num is above one, the
 * image is cut into pieces that are printed one at a time through two dialogs, with print_position
 * as the index of the next piece. A successful print reports its length to the server as mileage,
 * and a print longer than 10 cm also requests points.
 */
package com.mideno.print.views.preprint;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES10;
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.ImagePiece;
import com.mideno.print.model.ScoreInitBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.printutils.HPRTX1PrintUtil;
import com.mideno.print.printutils.JrpPrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.ImageSplitter;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.DdUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.PrintImgUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.util.BitmapUtil;

import cpcl.Interface;
import cpcl.Print;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife fills the view fields below in onCreate, so they stay null until bind has run. The
 * click handlers, initView and initData all assume bind has already happened.
 */
public class PrePrintImgActivity extends BaseActivity {
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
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
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.line_ly)
    LinearLayout lineLy;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    /**
     * Holds one of the three Contants.PRINT_MODE values. initData restores it from ACache, and
     * each mode click stores it back. It chooses both the preview shown in iv and the bitmap that
     * is sent to the printer.
     */
    private int mPrintType;
    /**
     * True while the settings panel setView is visible. Only onClickExpand flips it, and the print
     * button collapses the panel first when it is open.
     */
    private boolean is_expand = true;
    /**
     * Density constant. onResume, setPrint and the density buttons push it to the printer through
     * PrintUtil, and the GE240 path also passes it straight to Vtr_PrintBitmap.
     */
    private int mPrintPotency;
    /**
     * Estimated length in cm of one full copy, kept as a two-decimal string in Locale.US format so
     * that Float.valueOf can read it back. It stays null until the onPostExecute of showBitmap
     * sets it, and setPrintLength guards against that with isEmpty.
     */
    private String mPrintLength;
    /**
     * Milliseconds between progress ticks, derived from mPrintLength per device type. The bar
     * takes 200 ticks, so a value of 308 keeps the progress loop running for about 61.6 seconds.
     */
    private int mPrintSpace;
    /**
     * Runs from 0 up to 200. The Handler resets it to 0 when the bar completes or when the printer
     * is found disconnected.
     */
    private int mProgressNum = 0;//模拟打印进度
    private Bitmap GreyShowBitmap;//灰阶
    private Bitmap ImgShowBitmap;//图文
    private Bitmap RuihuaPrintBitmap;//锐化
    private Bitmap ImgPrintAyBitmap;//抖动处理后的图文位图
    /**
     * The bitmap exactly as it was loaded, before any processing. Printers without pre-dithering
     * get it through compressPic, and printDialog splits it for image-text prints.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Length of one split piece, which equals mPrintLength divided by line_num. It is reported as
     * mileage after each successful piece.
     */
    private String add_printlength;
    private ACache mAcache;
    private static int pager_width = 576;
    private OSS oss;
    private StsBO mSts;
    /**
     * Either an http URL, which Glide loads, or a local file path, which BitmapFactory decodes. It
     * comes from the "path" intent extra.
     */
    private String path;
    /**
     * Pieces built by ImageSplitter in printDialog. While it holds one entry or none, the
     * onPostExecute of printImg treats a print as a single print.
     */
    private List<ImagePiece> split_list = new ArrayList<>();
    /**
     * Number of parts the image is split into, taken from the "split_num" extra with a default of
     * 1. It scales every length estimate and is the total shown in the progress text.
     */
    private int line_num = 1;
    MaterialDialog mPirntDialog, mContiueDialog;
    /**
     * Assigned in contiueDialog. The split branch of printImg's onPostExecute changes their
     * clickability and text.
     */
    TextView before_print, after_print, progress;
    boolean afterPprint = false;
    private boolean clip;
    /**
     * Copy counter for the GE240 flow. It is reset to 1 before the first copy and raised by each
     * PRINT_SUCESS event, until it passes print_num.
     */
    private int select_postion = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_normal);
        ButterKnife.bind(this);
        // Reads GL_MAX_TEXTURE_SIZE into maxSize. From Lollipop on, a throwaway EGL context is
        // built first; older versions query directly without creating a context of their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getGLESTextureLimitEqualAboveLollipop();
        } else {
            getGLESTextureLimitBelowLollipop();
        }
        // The cache must exist before initData reads the stored mode and density.
        mAcache = ACache.get(this);
        initView();
        initData();
        HPRTX1PrintUtil.judgePrintStuts(this);
        // The guide overlay stays visible until it is tapped once. The ly_guide_print click stores
        // GUIDE_PRINT as true so the overlay is hidden on later visits.
        if ((boolean) SPUtil.get(this, Contants.GUIDE_PRINT, false)) {
            lyGuidePrint.setVisibility(View.GONE);
        } else {
            lyGuidePrint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds an OSS client from the temporary STS credentials in mSts, with 15 s connect and
     * socket timeouts, at most 5 concurrent requests and 2 retries on error. mSts must be non-null
     * before this is called.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "", credentialProvider, conf);
    }

    /**
     * Re-applies the preview for the current mode and pushes the stored density again each time
     * the screen returns to the foreground. Before showBitmap has finished, the chosen preview
     * bitmap is still null and the view is simply cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            iv.setImageBitmap(ImgShowBitmap);
        } else if (mPrintType == Contants.PRINT_MODE_GREY) {
            iv.setImageBitmap(GreyShowBitmap);
        } else {
            iv.setImageBitmap(RuihuaPrintBitmap);
        }
        PrintUtil.setNormalPrintDensti(mPrintPotency);
    }

    /**
     * Recycles the three preview bitmaps and nulls them so nothing draws them afterwards.
     * ImgPrintBitmap and ImgPrintAyBitmap are not recycled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ImgShowBitmap != null) {
            ImgShowBitmap.recycle();
            ImgShowBitmap = null;
        }

        if (GreyShowBitmap != null) {
            GreyShowBitmap.recycle();
            GreyShowBitmap = null;
        }
        if (RuihuaPrintBitmap != null) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap = null;
        }
    }

    /**
     * Reads the intent extras, sets up the copy controls, and starts loading the image once iv has
     * been laid out.
     */
    private void initView() {
        line_num = getIntent().getIntExtra("split_num", 1);
        path = getIntent().getStringExtra("path");
        // For a split print the copy controls are locked: both buttons lose clicks and the field
        // loses focus, so the copy count stays at whatever printNum already holds.
        if (line_num > 1) {
            lineLy.setVisibility(View.VISIBLE);
            btnNumAdd.setClickable(false);
            btnNumReduce.setClickable(false);
            printNum.setClickable(false);
            printNum.setFocusable(false);
            btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
        } else {
            lineLy.setVisibility(View.GONE);
        }

        // Places the cursor after the existing count, then drops focus so no keyboard opens on
        // entry.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        layoutOrientations.setVisibility(View.GONE);
        // Waits for the first layout pass so that iv.getWidth, which showBitmap reads, is no
        // longer 0. The listener removes itself on its first call, so loading happens once.
        iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                try {
                    // Remote images go through Glide at SIZE_ORIGINAL, so the full-resolution
                    // bitmap arrives in onResourceReady with the source cached on disk. Local
                    // paths are decoded synchronously on the main thread.
                    if (path.startsWith("http")) {
                        Glide.with(PrePrintImgActivity.this).load(path).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                showBitmap(resource);
                            }
                        });
                    } else {
                        Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                        showBitmap(bitmap1);
                    }

                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    Log.e("OutOfMemoryError", error.getMessage().toString());
                    toast("图片太大，内存溢出");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.getMessage().toString());
                    toast("图片显示失败");
                }
            }
        });
        // Returning true consumes every touch, so the user cannot drag the seek bar; it only
        // displays progress.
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

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped, so clearing the text does not recompute the length.
                // Any count of 1 or more re-enables the minus icon and refreshes the length label.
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
     * Label length equals mPrintLength times the copy count. For example, "61.60" and 3 copies
     * give 184.80 cm. The paper width text depends on device_size, where "1" and "2" are matched
     * and any other value falls to the last branch.
     */
    private void setPrintLength() {
        if (!TextUtils.isEmpty(mPrintLength) && Integer.valueOf(printNum.getText().toString()) >= 1) {
            if (MyApplication.device_size.equals("1")) { //2寸
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" + new DecimalFormat("#####0.00").format((Float.valueOf(mPrintLength)) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈4.8cm");
            } else if (MyApplication.device_size.equals("2")) { //3寸
                pagerType.setText("纸张类型：3寸");
                length.setText("长度≈" + new DecimalFormat("#####0.00").format((Float.valueOf(mPrintLength)) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈7.2cm");//3寸
            } else { //4寸
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" + new DecimalFormat("#####0.00").format((Float.valueOf(mPrintLength)) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈10.08cm");//4寸
            }
        }
    }

    /**
     * Restores the mode and the density from ACache and selects the matching buttons. With nothing
     * cached it falls back to image-text mode and middle density.
     */
    private void initData() {
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            mPrintType = (int) mAcache.getAsObject(Contants.PRINT_MODE);
            // A cached value that matches none of the three modes still becomes mPrintType, but
            // then no button is selected and tvType keeps its layout text.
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
            mPrintType = Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            tvType.setText("图文打印");
        }
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            // The summary line repeats the copy count from printNum, so it shows whatever the
            // field held at creation.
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
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        }
    }

    /**
     * Builds the three preview variants off the main thread and then derives the length and timing
     * estimates from the preview's aspect ratio.
     */
    private void showBitmap(Bitmap bitmap) {
        // The view width is read here on the main thread before the task starts. Only the
        // out-of-memory fallback uses it, to scale the preview.
        final int newWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                // Runs before doInBackground, so ImgPrintBitmap holds the original even when the
                // processing below fails.
                ImgPrintBitmap = bitmap;
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // The image is compressed first and then Stucki-dithered. The dithered result
                    // is what the X1B, X3B, X5S and GE240 printers receive in image-text mode.
                    ImgPrintAyBitmap = DdUtil.stuckiDithering(BitmapFlex.compressPic(bitmap));
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    GreyShowBitmap = PrintImgUtils.ShowGrey(PrePrintImgActivity.this, bitmap, iv);
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintImgActivity.this, bitmap, iv);
                } catch (OutOfMemoryError error) {
                    float scale = ((float) newWidth) / bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        GreyShowBitmap = HPRTPrinterHelper.getGrayBitmap(bitmap, 1.0f, 1);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception e) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }

                } catch (Exception e) {
                    Log.e("e", e.getMessage().toString());
                    ImgShowBitmap = bitmap;
                    GreyShowBitmap = bitmap;
                    RuihuaPrintBitmap = bitmap;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                Bitmap showBitmap;
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    showBitmap = ImgShowBitmap;
                } else if (mPrintType == Contants.PRINT_MODE_GREY) {
                    showBitmap = GreyShowBitmap;
                } else {
                    showBitmap = RuihuaPrintBitmap;
                }
                // isDestroyed exists only from API 17, so on older versions only the later calls
                // can observe a finished activity.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (PrePrintImgActivity.this.isDestroyed() || PrePrintImgActivity.this.isFinishing()) {
                        return;
                    }
                }
                try {
                    iv.setImageBitmap(showBitmap);
                    DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
                    // Width-to-height ratio of the bitmap actually shown in iv. A 700 by 1400
                    // preview gives 0.5.
                    double bitmap_ratio = (Double.valueOf(BitmapUtil.drawableToBitmap(iv.getDrawable()).getWidth()) / Double.valueOf(BitmapUtil.drawableToBitmap(iv.getDrawable()).getHeight()));
                    double per_width;
                    // Printable width in cm for the current paper size. Dividing it by the ratio
                    // gives the length of one part.
                    if (MyApplication.device_size.equals("1")) { //2寸
                        per_width = 5.7;
                    } else if (MyApplication.device_size.equals("2")) { //3寸
                        per_width = 7.7;
                    } else { //4寸
                        per_width = 10.7;
                    }
                    // Example: device_size "2" with a ratio of 0.5 gives 7.7 / 0.5 = 15.4 cm per
                    // part. With line_num 2, mPrintLength becomes 15.4 * 2 * 2 = 61.60 and
                    // add_printlength becomes 30.80.
                    double perpager_length = per_width / bitmap_ratio;
                    mPrintLength = df.format(perpager_length * line_num * line_num);
                    add_printlength = df.format(perpager_length * line_num);
                    // Tick spacing scales with length. 61.6 cm gives 154 ms on X4, 431 ms on X1B,
                    // X3B and X5S, and 308 ms on any other device.
                    if (MyApplication.device_type.equals("X4")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                    } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                    } else {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                    }
                    setPrintLength();
                    // lineLy is made as tall as the preview. line_num minus 1 equal-weight empty
                    // views are then added into it, so the overlay is divided according to the
                    // split count.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineLy.getLayoutParams();
                    params.height = BitmapUtil.drawableToBitmap(iv.getDrawable()).getHeight();
                    lineLy.setLayoutParams(params);
                    Log.e("height", lineLy.getHeight() + "");
                    if (line_num > 1) {
                        for (int i = 1; i < line_num; i++) {
                            View view = new View(PrePrintImgActivity.this);
                            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                            lineLy.addView(view);
                        }
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    Log.e("OutOfMemoryError", error.getMessage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.getMessage().toString());
                }
            }
        }.execute();
    }


    /**
     * Single click handler for the bound controls, dispatched on the view id.
     */
    @OnClick({R.id.btn_num_add, R.id.btn_print, R.id.iv_include_back, R.id.print_mode_imgtext, R.id.print_mode_gray,
            R.id.print_mode_ruihua, R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.set_ly, R.id.btn_num_reduce, R.id.ly_guide_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_num_add:
                // Plus button: an empty field becomes "1", the count stops at 99, and otherwise
                // the count goes up by one. Each setText fires the TextWatcher, which refreshes
                // the length label.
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
                    printNum.setText("" + (Integer.valueOf(printNum.getText().toString()) + 1));
                    printNum.setSelection(printNum.length());
                }
                break;
            case R.id.btn_num_reduce:
                // Minus button: an empty field or "0" is reset to "1". The count never goes below
                // 1, and the minus icon turns grey once it reaches 1.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }

                if (Integer.valueOf(printNum.getText().toString()) == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    printNum.setText("" + (Integer.valueOf(printNum.getText().toString()) - 1));
                    printNum.setSelection(printNum.length());
                    if (Integer.valueOf(printNum.getText().toString()) == 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }
                }
                break;
            case R.id.iv_include_back:
                finish();
                break;

            // The settings panel is collapsed before printing when it is open, and setPrintText
            // refreshes the summary as part of that.
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }
                setPrint();
                break;
            case R.id.print_mode_imgtext:
                // Each mode button switches the preview to the matching pre-built bitmap, stores
                // the mode, and updates the summary. No image processing happens on click.
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_gray:
                mPrintType = Contants.PRINT_MODE_GREY;
                printModeGray.setSelected(true);
                printModeImgtext.setSelected(false);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(GreyShowBitmap);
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
                // While is_start is true the progress loop is running, so density changes are
                // refused until the Handler clears the flag.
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
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
        }
    }

    /**
     * Chooses the bitmap for the current mode and device, then either opens the split dialog or
     * starts printing copies on a worker thread. Without a connection it only shows the device
     * dialog.
     */
    private void setPrint() {
        Bitmap bitmap = null;
        if (MyApplication.isConnected) {
            // An empty count is set to "1" and nothing is printed; the user has to press print
            // again.
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            // print_num is stored in a field because the loop below, printDialog and onEvent all
            // read it later.
            print_num = Integer.valueOf(printNum.getText().toString());
            PrintUtil.setNormalPrintDensti(mPrintPotency);
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                // Image-text mode sends the pre-dithered bitmap to X1B, X3B, X5S and GE240, and a
                // compressed copy of the original to the other printers. Both other modes send the
                // compressed sharpened bitmap.
                if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")) {
                    bitmap = ImgPrintAyBitmap;
                } else {
                    bitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                }

            } else if (mPrintType == Contants.PRINT_MODE_GREY) {
                bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
            } else {
                bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
            }
            // A null result, for example when processing never produced a bitmap, aborts with a
            // toast.
            if (bitmap == null) {
                toast("图片打印失败");
                return;
            }
            final Bitmap finalBitmap = bitmap;
            if (line_num > 1) {
                printDialog();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // GE240 prints only the first copy here, with select_postion set to 1.
                        // Further copies are started one by one from onEvent as each PRINT_SUCESS
                        // arrives.
                        if (MyApplication.device_name.contains("GE240")) {
                            select_postion = 1;
                            printImg(finalBitmap, false);
                        } else {
                            // Other printers queue print_num tasks back to back. Each call to
                            // printImg starts its own AsyncTask.
                            if (print_num > 0) {
                                for (int i = 0; i < print_num; i++) {
                                    printImg(finalBitmap, false);
                                }
                            }
                        }
                    }

                }).start();
            }
        } else {
            DialogUtils.initDeviceDialog(PrePrintImgActivity.this);
        }

    }

    /**
     * True from the first printImg of a job until the progress loop finishes or sees a disconnect.
     * printImg uses it to start the loop only once, and the density buttons check it.
     */
    private boolean is_start;
    /**
     * Created in a field initializer during activity construction, so messages are handled on the
     * main thread even when printImg sends them from a worker thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected) {
                // Each message shows the bar at mProgressNum and greys out the print button. It
                // then schedules a runnable after mPrintSpace ms that raises the counter and sends
                // the same message again, which forms a self-repeating loop.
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
     * Copy count read from printNum in setPrint. It bounds the copy loops and the GE240 event
     * chain.
     */
    private int print_num;

    /**
     * Handles bus events on the main thread. PRINT_SUCESS starts the next GE240 copy until
     * print_num copies have been sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "PRINT_SUCESS":

                select_postion++;
                Bitmap bitmap = null;
                // Example with print_num 3: the first copy starts with select_postion at 1, the
                // two events raise it to 2 and 3 and each prints again, and the third event raises
                // it to 4, which prints nothing.
                if (select_postion <= print_num) {
                    // Same bitmap choice as setPrint, except that grey and sharpened modes are
                    // handled together here.
                    if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                        if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")) {
                            bitmap = ImgPrintAyBitmap;
                        } else {
                            bitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                        }

                    } else {
                        bitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    final Bitmap finalPrintBitmap1 = bitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            printImg(finalPrintBitmap1, false);
                        }
                    }).start();
                }


                break;
        }
    }

    /**
     * Sends one bitmap to the printer inside an AsyncTask. before marks a reprint of the previous
     * split piece, so print_position does not advance. The synchronized lock is held only while
     * the task is created and executed, not while it prints.
     */
    private synchronized void printImg(final Bitmap mPrintBitmap, final boolean before) {
        new AsyncTask<Integer, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the thread that calls execute, which in this class is
                // usually a worker thread. The Handler still processes the progress message on the
                // main thread.
                MyApplication.isPrinting = true;
                if (MyApplication.device_name.contains("GE240"))// 根据长度来设置等待时间
                {
                    // GE240 overrides the tick spacing with 15 ms per cm, so 61.6 cm gives 924 ms
                    // per tick.
                    mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                }
                // The first call of a job starts the progress loop. Later calls find is_start true
                // and leave the running loop alone.
                if (!is_start) {
                    is_start = true;
                    mHandler.sendEmptyMessage(0);
                }

            }

            @Override
            protected Integer doInBackground(Integer... strings) {
                int result = 0;
                // X1B, X3B and X5S print through MainActivity.printPP. The printer is woken, a
                // paper type number is chosen from Contants.PRINT_PAGE_NAME with 0 as the default,
                // the image is printed, 140 dot lines are fed, and the job is stopped. result
                // stays 0 on this path.
                if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                    MainActivity.printPP.enablePrinter();
                    MainActivity.printPP.printerWakeup();
                    if (!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME) && ("官方十年不干胶纸".equals(Contants.PRINT_PAGE_NAME) || "三寸十年不干胶纸".equals(Contants.PRINT_PAGE_NAME))) {
                        MainActivity.printPP.choosePaperType(4);
                    } else if (!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME) && "官方普通不干胶纸".equals(Contants.PRINT_PAGE_NAME)) {
                        MainActivity.printPP.choosePaperType(2);
                    } else if (!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME) && "官方普通热敏纸".equals(Contants.PRINT_PAGE_NAME)) {
                        MainActivity.printPP.choosePaperType(0);
                    } else if (!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME) && "官方多彩热敏纸".equals(Contants.PRINT_PAGE_NAME)) {
                        MainActivity.printPP.choosePaperType(1);
                    } else if (!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME) && ("官方十年热敏纸".equals(Contants.PRINT_PAGE_NAME) || "三寸十年热敏纸".equals(Contants.PRINT_PAGE_NAME))) {
                        MainActivity.printPP.choosePaperType(3);
                    } else {
                        MainActivity.printPP.choosePaperType(0);
                    }
                    MainActivity.printPP.printLinedots(0);
                    MainActivity.printPP.printBitmapZip(mPrintBitmap, 0);
                    MainActivity.printPP.printLinedots(140);
                    MainActivity.printPP.stopPrintJob();
                } else if (MyApplication.device_type.equals("GE240")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Bitmap> list = new ArrayList<>();
                            list.add(mPrintBitmap);
                            JrpPrintUtil.printPP.Vtr_PrintBitmap("连续纸", mPrintPotency, 0, 60, list, 0, 0, false, false);
                            JrpPrintUtil.printPP.Vtr_GetPrintStatus();
                        }
                    }).start();

                } else {
                    try {
                        // Enhanced-text mode is passed to both SDKs as type 0. The other mode
                        // values are passed unchanged.
                        int type = mPrintType;
                        if (type == Contants.PRINT_MODE_ENHANCE_TEXT) {
                            type = 0;
                        }
                        // X1 uses the cpcl Print SDK, and any other device type uses
                        // HPRTPrinterHelper. Either call's return value becomes result.
                        if (MyApplication.device_type.equals("X1")) {
                            result = Print.printBitmap(mPrintBitmap, type, new Interface.OnPrintBitmapProgress() {
                                @Override
                                public void onProgress(int i) {
                                }

                                @Override
                                public void onPrintFinish() {
                                    MyApplication.isPrinting = false;
                                }
                            });
                        } else {
                            // X4 prints at speed 20 and the other HPRT devices at 10. X7 also
                            // needs its dot width set per paper size: 576, 864 or 1248.
                            if (MyApplication.device_type.equals("X4")) {
                                HPRTPrinterHelper.setSpeed(20);
                            } else {
                                HPRTPrinterHelper.setSpeed(10);
                            }
                            if (MyApplication.device_type.equals("X7")) {
                                if (MyApplication.device_size.equals("1")) {
                                    HPRTPrinterHelper.setPrintWidth(576);
                                } else if (MyApplication.device_size.equals("2")) {
                                    HPRTPrinterHelper.setPrintWidth(864);
                                } else {
                                    HPRTPrinterHelper.setPrintWidth(1248);
                                }
                            }
                            result = HPRTPrinterHelper.printBitmap(mPrintBitmap, type, new HPRTPrinterHelper.setOnPrintProgress() {
                                @Override
                                public void onProgress(int i) {
                                }

                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onPrintFinish() {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = -1;
                    }
                    // After the image, these models feed 100 units through HPRTPrinterHelper; the
                    // rest feed 10 lines through Print. This runs even when printing threw.
                    if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("GE221") || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X7")) {
                        HPRTPrinterHelper.setPrintFeed(100);
                    } else {
                        Print.setPrintFeedLine(10);
                    }
                }
                // Only -1 is treated as failure in onPostExecute. A caught exception sets result
                // to -1.
                return result;
            }

            // Runs on the main thread. It clears isPrinting, then reports the result either for a
            // single print or for one split piece.
            @Override
            protected void onPostExecute(Integer integer) {
                MyApplication.isPrinting = false;
                if (split_list.size() <= 1) {
                    if (integer != -1) {
                        AddMileage(mPrintLength);
                        // Points are requested only when one copy is longer than 10 cm. "61.60"
                        // qualifies, while a missing length converts to 0 and does not.
                        if (convertToFloat(mPrintLength, 0) > 10) {
                            getScore();
                        }
                    } else {
                        toast("打印失败");
                    }
                } else {
                    before_print.setClickable(true);
                    after_print.setClickable(true);
                    after_print.setBackgroundResource(R.drawable.bg_theme);
                    if (integer != -1) {
                        // A normal piece advances print_position, so the progress text moves from
                        // "1/3" to "2/3". A reprint of the previous piece keeps the position
                        // unchanged.
                        if (!before) {
                            print_position++;

                        }
                        if (progress != null)
                            progress.setText("第" + (print_position + 1) + "/" + line_num + "张");
                        // The continue dialog is shown again while pieces remain, unless it is
                        // already visible or the activity has been destroyed.
                        if (mContiueDialog != null && !mContiueDialog.isShowing() && print_position < line_num && !PrePrintImgActivity.this.isDestroyed()) {
                            mContiueDialog.show();
                        }
                        AddMileage(add_printlength);
                    } else {
                        toast("打印失败");
                    }
                }
            }
        }.execute();
    }

    /**
     * Parses a float and falls back to defaultValue for null, empty or unparsable text. For
     * example, "61.60" gives 61.6 and "abc" gives the default.
     */
    public static float convertToFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Posts a request of type "8" to get_score and parses the reply in msg as ScoreInitBO. A toast
     * with the points is shown only when get_score is not "0".
     */
    private void getScore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "8");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_score, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String responseInfo, String msg) {
                if (isSuccess) {
                    ScoreInitBO initBO = JSON.parseObject(msg, ScoreInitBO.class);
                    if (initBO == null) return;
                    if (!initBO.getGet_score().equals("0")) {
                        toastIntegral("打印成功", "获得" + initBO.getGet_score() + "象币");
                    }
                }
            }
        });
    }

    /**
     * Posts the printed length in cm, with type "2" and the device model, to add_mileage.
     */
    private void AddMileage(final String length) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("mileage", length);
        map.put("device", MyApplication.device_mode);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_mileage, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String responseInfo, String msg) {
                //神策埋点
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("user_type", LoginUtils.getUserType(PrePrintImgActivity.this));
                    obj.put("print_length", length);
                    SensorsDataAPI.sharedInstance()
                            .track("x17_11_1_0", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Toggles the settings panel and its arrow icon, then refreshes the one-line summary.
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
     * Rebuilds the summary texts from the current density, copy count and mode. A value that
     * matches no constant leaves the previous text in place.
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
        } else if (mPrintType == Contants.PRINT_MODE_GREY) {
            tvType.setText("灰阶打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }
    }

    /**
     * Splits the chosen bitmap into line_num parts and shows a dialog with the piece count, paper
     * width, per-piece length and total length. Printing starts only from the dialog's print
     * button.
     */
    private void printDialog() {
        Bitmap bitmap = null;
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")) {
                bitmap = ImgPrintAyBitmap;
            } else {
                bitmap = ImgPrintBitmap;
            }
            // Image-text mode splits the same bitmap that setPrint would choose, uncompressed.
            // Every other mode splits the sharpened bitmap.
            split_list = ImageSplitter.split(bitmap, line_num, 1);
        } else {
            split_list = ImageSplitter.split(RuihuaPrintBitmap, line_num, 1);
        }
        DecimalFormat df = new DecimalFormat("#####0.00");
        View view = getLayoutInflater().inflate(R.layout.dialog_pic_print, null);
        mPirntDialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        TextView number = view.findViewById(R.id.number);
        TextView pager_width = view.findViewById(R.id.pager_width);
        TextView pager_length = view.findViewById(R.id.pager_length);
        TextView all_length = view.findViewById(R.id.all_length);
        number.setText("切割份数：" + split_list.size());
        // Same estimate as in showBitmap. A ratio of 0.5 on 3-inch paper with line_num 2 shows
        // 30.80 cm per piece and 61.60 cm in total.
        double bitmap_ratio = (Double.valueOf(BitmapUtil.drawableToBitmap(iv.getDrawable()).getWidth()) / Double.valueOf(BitmapUtil.drawableToBitmap(iv.getDrawable()).getHeight()));
        double per_width;
        if (MyApplication.device_size.equals("1")) { //2寸
            per_width = 5.7;
            pager_width.setText("纸宽：5.7cm");
        } else if (MyApplication.device_size.equals("2")) { //3寸
            per_width = 7.7;
            pager_width.setText("纸宽：7.7cm");
        } else { //4寸
            per_width = 10.7;
            pager_width.setText("纸宽：10.7cm");
        }
        double perpager_length = per_width / bitmap_ratio;
        pager_length.setText("每份长度：" + df.format(perpager_length * line_num) + "cm");
        all_length.setText("总长度：" + df.format(perpager_length * line_num * line_num) + "cm");
        TextView cancle = view.findViewById(R.id.btn_cancle);
        TextView btn_print = view.findViewById(R.id.btn_print);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPirntDialog.dismiss();
            }
        });
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPirntDialog.dismiss();

                // Starting from piece 0, the worker prints the current piece. GE240 prints one
                // copy and lets the PRINT_SUCESS events drive the rest, while other printers queue
                // print_num copies of it.
                print_position = 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyApplication.device_name.contains("GE240")) {
                            select_postion = 1;
                            Bitmap bitmap1 = BitmapFlex.compressPic(split_list.get(print_position).getBitmap());
                            printImg(bitmap1, false);

                        } else {
                            for (int i = 0; i < print_num; i++) {
                                Bitmap bitmap = BitmapFlex.compressPic(split_list.get(print_position).getBitmap());
                                printImg(bitmap, false);
                            }
                        }

                    }
                }).start();
                // The continue dialog opens with its buttons disabled. The onPostExecute of
                // printImg enables them once the piece has been printed.
                if (split_list.size() > 1) {
                    contiueDialog();
                    after_print.setClickable(false);
                    before_print.setClickable(false);
                    after_print.setBackgroundResource(R.drawable.bg_gray_e4);
                }

                // 用户点击了打印按钮
                try {
                    // Analytics: records that the print button was pressed for an image print.
                    JSONObject obj = new JSONObject();
                    obj.put("user_type", LoginUtils.getUserType(PrePrintImgActivity.this));
                    obj.put("print_type", "图片打印");
                    SensorsDataAPI.sharedInstance()
                            .track("x20_1_0_2", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    // Analytics: records how many pieces the image was split into.
                    JSONObject obj = new JSONObject();
                    obj.put("user_type", LoginUtils.getUserType(PrePrintImgActivity.this));
                    obj.put("slip_num", split_list.size());//  拆分截图份数
                    SensorsDataAPI.sharedInstance()
                            .track("x11_3_3_0", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        mPirntDialog.show();
    }


    /**
     * Index in split_list of the next piece to print. printDialog resets it to 0, and the
     * onPostExecute of printImg advances it after each successful normal piece.
     */
    private int print_position = 0;

    /**
     * Builds the non-cancellable step dialog used between split pieces. It offers reprinting the
     * last piece or printing the next one, and shows which piece is current.
     */
    private void contiueDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_pic_contiue, null);
        mContiueDialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        before_print = view.findViewById(R.id.before_print);
        after_print = view.findViewById(R.id.after_print);
        progress = view.findViewById(R.id.progress);
        progress.setText("第" + (print_position + 1) + "/" + line_num + "张");
        before_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reprints the previous piece. print_position minus 1 is the piece that was just
                // printed: after piece 0 succeeds the position is 1, so piece 0 is printed again
                // with before set to true.
                afterPprint = false;
                after_print.setClickable(false);
                after_print.setBackgroundResource(R.drawable.bg_gray_e4);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        select_postion = 1;
                        Bitmap bitmap = BitmapFlex.compressPic(split_list.get(print_position - 1).getBitmap());
                        printImg(bitmap, true);
                    }
                }).start();
            }
        });
        after_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prints the piece at print_position. When this is the last index, line_num minus
                // 1, the dialog is dismissed first because nothing follows.
                afterPprint = true;
                if (print_position == line_num - 1) {
                    mContiueDialog.dismiss();
                }
                // Both buttons stay disabled until the onPostExecute of printImg re-enables them
                // for this piece.
                before_print.setClickable(false);
                after_print.setClickable(false);
                after_print.setBackgroundResource(R.drawable.bg_gray_e4);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        select_postion = 1;
                        Bitmap bitmap = BitmapFlex.compressPic(split_list.get(print_position).getBitmap());
                        printImg(bitmap, false);
                    }
                }).start();
            }
        });
        // Only the two buttons can move the flow forward, since touching outside does not close
        // the dialog.
        mContiueDialog.setCanceledOnTouchOutside(false);
        mContiueDialog.show();

    }

    /**
     * One-element output array for glGetIntegerv. maxSize[0] receives GL_MAX_TEXTURE_SIZE.
     */
    int[] maxSize = new int[1];

    private void getGLESTextureLimitBelowLollipop() {
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
    }

    private void getGLESTextureLimitEqualAboveLollipop() {
        // A temporary EGL display, config, pbuffer surface and context are created only so that a
        // GLES1 context is current while the limit is read.
        EGL10 egl10 = (EGL10) EGLContext.getEGL();

        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];

        egl10.eglInitialize(display, version);

        // Requests an RGB colour buffer at level 0 that supports pbuffer surfaces. The list ends
        // with EGL_NONE.
        int[] configAttributes =
                {
                        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                        EGL10.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                        EGL10.EGL_NONE
                };

        EGLConfig[] configs = new EGLConfig[1];

        int[] numConfig = new int[1];

        // Asks for at most one matching config and uses the first entry.
        egl10.eglChooseConfig(display, configAttributes, configs, 1, numConfig);

        EGLConfig config = configs[0];

        // A 64 by 64 off-screen surface is enough, because nothing is drawn to it.
        int[] surfAttr =
                {
                        EGL10.EGL_WIDTH, 64,
                        EGL10.EGL_HEIGHT, 64,
                        EGL10.EGL_NONE
                };

        EGLSurface surf = egl10.eglCreatePbufferSurface(display, config, surfAttr);

        // EGL10 declares no constant for the context client version attribute, so it is written
        // out. The value 1 asks for an OpenGL ES 1.x context, which fits the GLES10 query.
        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        int[] ctxAttrib =
                {
                        EGL_CONTEXT_CLIENT_VERSION, 1,
                        EGL10.EGL_NONE
                };

        EGLContext ctx = egl10.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttrib);

        // glGetIntegerv needs a current context, so the temporary context is bound before the
        // query.
        egl10.eglMakeCurrent(display, surf, surf, ctx);

        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // The context is unbound first and then the surface and the context are destroyed.
        // Terminating the display releases the EGL resources that were set up for this one query.
        egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

        egl10.eglDestroySurface(display, surf);

        egl10.eglDestroyContext(display, ctx);

        egl10.eglTerminate(display);
    }
}
