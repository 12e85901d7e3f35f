/*
 * Shows a preview of an image to be printed on a connected printer, lets the user choose print
 * mode, density and copy count, then sends the image to a worker thread and records the job.
 * onCreate binds the views and reads intent extras and cached settings. Once the ImageView has
 * been laid out, the source image is loaded from HTTP through Glide or from a local file and
 * passed to showBitmap. showBitmap builds three preview bitmaps in the background and derives the
 * print length and a per-tick progress delay. Pressing print runs setPrint, which starts the
 * Handler-driven progress bar, launches PrintUtil on a new thread and saves a draft for the
 * current module; each "PRINT_SUCESS" event then starts the next copy. is_start, mProgressNum,
 * mPrintSpace and select_postion are shared by the click handlers, the Handler loop and the event
 * callback.
 */
package com.mideno.print.views.preprint;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.EGL14;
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

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.mideno.print.R;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Bill;
import com.mideno.print.model.BillCourseBO;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.ReturnCardBO;
import com.mideno.print.model.StickerDraft;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.TextBo;
import com.mideno.print.model.VisiteBO;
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
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.OpenCVTest2Utils;
import com.mideno.print.utils.PrintImgUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import static com.mideno.print.views.base.Contants.GUIDE_PRINT;
import static com.mideno.print.views.base.Contants.PRINT_BILL_DRAFTS;
import static com.mideno.print.views.base.Contants.PRINT_MODE;
import static com.mideno.print.views.base.Contants.PRINT_MODE_ENHANCE_TEXT;
import static com.mideno.print.views.base.Contants.PRINT_MODE_GREY;
import static com.mideno.print.views.base.Contants.PRINT_MODE_IMG_TEXT;
import static com.mideno.print.views.base.Contants.PRINT_POTENCE;
import static com.mideno.print.views.base.Contants.PRINT_POTENCE_HIGH;
import static com.mideno.print.views.base.Contants.PRINT_POTENCE_LOW;
import static com.mideno.print.views.base.Contants.PRINT_POTENCE_MIDDLE;
import static com.mideno.print.views.base.Contants.PRINT_STICKER_DRAFTS;

/**
 * The print screen itself. Its bitmap fields are written by a background AsyncTask and read by
 * click handlers, so the previews are only meaningful after onPostExecute has run.
 */
public class PrePrintNormalActivity extends BaseActivity {

    /**
     * Holds the cached PRINT_MODE and PRINT_POTENCE values. initData reads them, and the mode and
     * density buttons write them, so the next visit to this screen starts with the last choice.
     */
    private ACache mAcache;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_print)
    TextView btnPrint;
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
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.line_ly)
    LinearLayout lineLy;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.layout_nongdu)
    RelativeLayout layoutNongdu;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.layout_printmode)
    RelativeLayout layoutPrintmode;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    /**
     * True while the settings panel setView is visible. onClickExpand flips it, and the print
     * button collapses the panel first whenever it is open.
     */
    private boolean is_expand = true;
    /**
     * One of PRINT_MODE_IMG_TEXT, PRINT_MODE_GREY or PRINT_MODE_ENHANCE_TEXT. It selects both the
     * preview shown in iv and the bitmap sent to the printer.
     */
    private int mPrintType;
    /**
     * Density level LOW, MIDDLE or HIGH. It falls back to MIDDLE when nothing is cached, and is
     * passed to every PrintUtil call.
     */
    private int mPrintPotency;
    private ZtListBO mDetail;
    private OSS oss;
    private StsBO mSts;
    /**
     * Tick counter for the progress bar. The Handler adds one per tick and ends the run when it
     * reaches 200.
     */
    private int mProgressNum = 0;//进度条
    /**
     * Delay in milliseconds between progress ticks, derived from the print length, so longer
     * images fill the bar more slowly. Example: 3.00 cm on an "X4" gives (int)(3.00*2.5)=7 ms, so
     * 200 ticks take about 1.4 s.
     */
    private int mPrintSpace;//打印间隙
    /**
     * Preview height converted to centimetres, kept as a formatted string. It is set in
     * onPostExecute, and setPrintLength does nothing while it is still empty.
     */
    private String mPrintLength;//打印长度
    /**
     * Copy of mPrintLength that is handed to startPrintImg as the length of one copy.
     */
    private String add_printlength;
    /**
     * 1-based index of the copy now printing. setPrint resets it to 1, and each PRINT_SUCESS event
     * raises it until it passes print_num.
     */
    private int select_postion=1;//当前打印张数
    /**
     * Copy count parsed from printNum when print is pressed; onEvent uses it as the upper bound
     * for select_postion.
     */
    private int print_num;
    /**
     * The "lable" intent flag, forwarded unchanged to both PrintUtil entry points.
     */
    private boolean lable_print;
    /**
     * Set when a progress loop starts and cleared when it finishes or the printer disconnects.
     * While it is set, density changes are refused and a second loop is not started.
     */
    private boolean is_start;//是否正在打印纸张
    /**
     * mModule picks the analytics event and which draft list is saved. subject_json, when
     * non-empty, is posted to the print-log service.
     */
    private String mModule, subject_json;
    /**
     * Draft objects passed in through the intent. Only the one matching mModule is used, by its
     * save method and, for bills and text, by AddPoint.
     */
    private StickerDraft stickerDrafts;
    private Bill billDrafts;
    private TextBo textDrafts;
    private LabelDraft lableDrafts;
    private BillCourseBO courseDrafts;
    private VisiteBO visiteDrafts;
    private ReturnCardBO returncardDrafts;
    /**
     * When this equals "1", the grey and enhance previews are both built with
     * PrintImgUtils.ShowNormal instead of ShowText and bufferedImagePlusBlack.
     */
    private String is_black;
    /**
     * Unrotated source image. The rotate button always rebuilds its 0 or 90 degree view from this,
     * so rotations never accumulate.
     */
    private Bitmap rotateImg;
    private Bitmap TextShowBitmap;//灰阶图预览
    private Bitmap ImgShowBitmap;//图文图预览
    private Bitmap RuihuaPrintBitmap;//锐画图预览
    /**
     * Dithered result of getBWjitterBitmap. It is sent for image-text printing on some device
     * types and for every copy printed from onEvent in image-text mode.
     */
    private Bitmap ImgPrintAyBitmap;
    /**
     * The bitmap passed to showBitmap (possibly already rotated). It is compressed at print time
     * for image-text mode on device types that do not use the dithered version.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Either 0 or 90. It is only a toggle flag; the rotation actually applied is always 90 degrees
     * from rotateImg.
     */
    int mRotate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: ButterKnife.bind must come before initView touches the
        // views, and mAcache must be set before initData reads the cached settings.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_normal);
        ButterKnife.bind(this);
        //用GLES10获得最大支持的纹理分辨率
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and above a temporary EGL context is created for the query; below that,
            // the query runs with no context of its own. Both write into maxSize.
            getGLESTextureLimitEqualAboveLollipop();
        }else{
            getGLESTextureLimitBelowLollipop();
        }
        mAcache = ACache.get(this);
        initView();
        initData();
        HPRTX1PrintUtil.judgePrintStuts(this);
        // The guide overlay stays visible until it is tapped once; the ly_guide_print click stores
        // GUIDE_PRINT=true.
        boolean guide_print = (boolean) SPUtil.get(PrePrintNormalActivity.this, GUIDE_PRINT,false);
        if(guide_print){
            lyGuidePrint.setVisibility(View.GONE);
        }else{
            lyGuidePrint.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the current mode's preview is reapplied. Before
        // showBitmap has finished, these fields are null and setImageBitmap(null) leaves iv empty.
        super.onResume();
        // The grey-mode button is only ever revealed here, and only for a connected "X4"; nothing
        // in this class hides it again.
        if(MyApplication.isConnected && MyApplication.device_type.equals("X4")){
            printModeGray.setVisibility(View.VISIBLE);
        }
        if(mPrintType== PRINT_MODE_IMG_TEXT){
            iv.setImageBitmap(ImgShowBitmap);
        }else if(mPrintType==PRINT_MODE_GREY){
            iv.setImageBitmap(TextShowBitmap);
        }else{
            iv.setImageBitmap(RuihuaPrintBitmap);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all Handler callbacks stops the progress loop from posting ticks to views after
        // the activity is gone.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // The previews can all be the same object after a fallback in doInBackground. Each field
        // is nulled after recycle so onResume cannot show a recycled bitmap.
        if(ImgShowBitmap!=null){
            ImgShowBitmap.recycle();
            ImgShowBitmap=null;
        }
        if(TextShowBitmap!=null){
            TextShowBitmap.recycle();
            TextShowBitmap=null;
        }
        if(RuihuaPrintBitmap!=null){
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap=null;
        }
    }

    private void initView() {
        // All inputs come from intent extras; any draft whose extra is absent stays null.
        mDetail = (ZtListBO) getIntent().getSerializableExtra("info");
        subject_json=getIntent().getStringExtra("subject_json");
        lable_print =getIntent().getBooleanExtra("lable", false);
        stickerDrafts = (StickerDraft) getIntent().getSerializableExtra("sticker_drafts");
        lableDrafts= (LabelDraft) getIntent().getSerializableExtra("lable_drafts");
        billDrafts= (Bill)  getIntent().getSerializableExtra("bill_drafts");
        textDrafts =(TextBo)  getIntent().getSerializableExtra("text_drafts");
        courseDrafts =(BillCourseBO)  getIntent().getSerializableExtra("course_drafts");
        visiteDrafts =(VisiteBO)  getIntent().getSerializableExtra("visite_drafts");
        returncardDrafts =(ReturnCardBO)  getIntent().getSerializableExtra("returncard_drafts");
        mModule = getIntent().getStringExtra("module");
        // Only the course, visit and return-card modules get the rotate button; the other modules
        // have no way to rotate.
        if(Contants.MODULE_COURSE.equals(mModule) || Contants.MODULE_VISITE.equals(mModule)|| Contants.MODULE_RETURNCARD.equals(mModule)){
            rotate.setVisibility(View.VISIBLE);
        }
        is_black=getIntent().getStringExtra("is_black");
        // Puts the cursor after the preset copy count and drops focus, so the keyboard is not
        // raised on entry.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        layoutOrientations.setVisibility(View.GONE);
        // Loading waits for the first layout pass so that iv.getWidth(), read in showBitmap for
        // scaling, is non-zero. The listener removes itself so the load happens only once.
        iv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        try {
                            String picPath = getIntent().getStringExtra("path");
                            // A path beginning with "http" is fetched with Glide at original size,
                            // caching the source on disk. Anything else is decoded as a local
                            // file. A null path throws here and is caught by the generic handler.
                            boolean is_http= picPath.startsWith("http");
                            if(is_http){
                                Glide.with(PrePrintNormalActivity.this).load(picPath).asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                            @Override
                                            public void onResourceReady(Bitmap loadedImage, GlideAnimation anim) {
                                                // The Glide result is kept as rotateImg unrotated.
                                                // Network images are never auto-rotated, only local
                                                // ones for the three rotatable modules.
                                                rotateImg = loadedImage;
                                                showBitmap(loadedImage);
                                            }
                                        });
                            }else{
                                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                                rotateImg = bitmap;
                                if(Contants.MODULE_COURSE.equals(mModule) || Contants.MODULE_VISITE.equals(mModule)|| Contants.MODULE_RETURNCARD.equals(mModule)){
                                    // A landscape local image in a rotatable module is shown
                                    // rotated 90 degrees and mRotate is set to match. Example:
                                    // 800x600 becomes a 600x800 preview, while rotateImg keeps the
                                    // 800x600 original.
                                    if(bitmap.getWidth()>bitmap.getHeight()){
                                        mRotate=90;
                                        Matrix matrix = new Matrix();
                                        matrix.postRotate(90); /*翻转90度*/
                                        rotateImg=bitmap;
                                        Bitmap nbmp2 = Bitmap.createBitmap(rotateImg, 0, 0, rotateImg.getWidth(), rotateImg.getHeight(), matrix, true);
                                        showBitmap(nbmp2);
                                    }else{
                                        showBitmap(bitmap);
                                    }
                                }else{
                                    showBitmap(bitmap);
                                }
                            }


                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            Log.e("OutOfMemoryError",e.getMessage().toString());
                            toast("图片太大，内存溢出");
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("Exception",e.getMessage().toString());
                            toast("图片显示失败");
                        }
                    }
                });
        // Returning true consumes every touch, so the user cannot drag the bar; it only shows the
        // progress set by mHandler.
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
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so a cleared field does not trigger a parse. Otherwise
                // the add icon is greyed at 99 or more and the printed length is recomputed for
                // the new count.
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString())>=1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (Integer.valueOf(printNum.getText().toString())>=99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    }else{
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                    setPrintLength();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    private void setPrintLength() {
        // Shows one copy's length times the copy count, scaled by the paper width given by
        // device_size. Example: mPrintLength "2.50", 3 copies, size "2" gives 2.5*3*1.3=9.75,
        // shown as "长度≈9.75cm". The pagerType text set here is what setPrint later checks for 4寸
        // paper.
        if(!TextUtils.isEmpty(mPrintLength)){
            DecimalFormat df = new DecimalFormat("0.00");
            Log.e("length",mPrintLength);
            // "1" means 2寸 paper at the base length, "2" means 3寸 at ×1.3, and every other value
            // is treated as 4寸 at ×2.2.
            if(MyApplication.device_size.equals("1")){
                pagerType.setText("纸张类型："+"2寸");
                length.setText("长度≈"+df.format(Double.valueOf(mPrintLength)* Integer.valueOf(printNum.getText().toString()))+"cm , 宽度≈4.8cm");
            }else if(MyApplication.device_size.equals("2")){
                pagerType.setText("纸张类型："+"3寸");
                Log.e("length",df.format(Double.valueOf(mPrintLength)* Integer.valueOf(printNum.getText().toString())*1.3));
                length.setText("长度≈"+df.format(Double.valueOf(mPrintLength)* Integer.valueOf(printNum.getText().toString())*1.3)+"cm , 宽度≈7.2cm");
            }else{
                pagerType.setText("纸张类型："+"4寸");
                length.setText("长度≈"+df.format(Double.valueOf(mPrintLength)* Integer.valueOf(printNum.getText().toString())*2.2)+"cm , 宽度≈10.6cm");
            }
        }
    }

    private void initData() {
        // A cached mode takes priority over the intent's "type_print". A cached value matching
        // none of the three constants selects no button and leaves tvType unchanged.
        if (mAcache.getAsObject(PRINT_MODE) != null) {
            mPrintType = (int) mAcache.getAsObject(PRINT_MODE);
            if (mPrintType == PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                tvType.setText("图文打印");
            } else if (mPrintType == PRINT_MODE_GREY) {
                printModeGray.setSelected(true);
                tvType.setText("灰阶打印");
            } else if (mPrintType == PRINT_MODE_ENHANCE_TEXT) {
                printModeRuihua.setSelected(true);
                tvType.setText("文字增强");
            }
        } else {
            // Without a cached mode, "type_print" decides, defaulting to image-text. Any value
            // other than image-text or grey is treated as text enhancement.
            mPrintType = getIntent().getIntExtra("type_print", PRINT_MODE_IMG_TEXT);
            if (mPrintType == PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                tvType.setText("图文打印");
            } else if(mPrintType == PRINT_MODE_GREY) {
                printModeGray.setSelected(true);
                tvType.setText("灰阶打印");
            }else{
                printModeRuihua.setSelected(true);
                tvType.setText("文字增强");
            }
        }
        // Density comes from the cache if present, otherwise MIDDLE. The summary text combines the
        // density with the current copy count in printNum.
        if (mAcache.getAsObject(PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(PRINT_POTENCE);
            if (mPrintPotency == PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                tvAttribute.setText("浓度淡、"+printNum.getText().toString()+"份");
            } else if (mPrintPotency == PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、"+printNum.getText().toString()+"份");
            } else if (mPrintPotency == PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                tvAttribute.setText("浓度浓、"+printNum.getText().toString()+"份");
            }
        } else {
            mPrintPotency = PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、"+printNum.getText().toString()+"份");
        }
    }

    private void showBitmap(final Bitmap bitmap) {
        // The view width is read on the main thread before the task starts; it is only used for
        // the fallback scaling after memory exhaustion.
        final int newWidth = iv.getWidth();
        new AsyncTask<String, String, String>(){
            @Override
            protected void onPreExecute() {
                // The loading dialog stays up until onPostExecute. ImgPrintBitmap is set here so
                // setPrint can compress the unprocessed source for image-text printing.
                showLoading("");
                ImgPrintBitmap=bitmap;
            }

            @Override
            protected String doInBackground(String... params) {
                // Set to the source first, so this field is not left with an older bitmap if
                // dithering throws.
                ImgPrintAyBitmap = bitmap;
                try {
                    // The image-text preview is the dithered print bitmap resized for iv. The grey
                    // and enhance previews are built from the original bitmap, not the dithered
                    // one.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap),1);
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    if(!TextUtils.isEmpty(is_black) && is_black.equals("1")){
                        TextShowBitmap = PrintImgUtils.ShowNormal(PrePrintNormalActivity.this, bitmap, iv);
                        RuihuaPrintBitmap = PrintImgUtils.ShowNormal(PrePrintNormalActivity.this, bitmap, iv);
                    }else{
                        TextShowBitmap = PrintImgUtils.ShowText(PrePrintNormalActivity.this, bitmap, iv);
                        RuihuaPrintBitmap = OpenCVTest2Utils.bufferedImagePlusBlack(PrePrintNormalActivity.this, bitmap, 35);
                    }

                } catch (OutOfMemoryError e) {
                    // Fallback after memory exhaustion: scale the source to the view width,
                    // keeping proportions, and use it for all three previews. Example: a 2000 px
                    // wide image in a 1000 px view is scaled by 0.5 on both axes.
                    float scaleWidth = ((float) newWidth) / bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleWidth);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        TextShowBitmap = ImgShowBitmap;
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception e1) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                }catch (Exception e){
                    Log.e("e",String.valueOf(e.getMessage()));
                    ImgShowBitmap = bitmap;
                    TextShowBitmap = bitmap;
                    RuihuaPrintBitmap=bitmap;
                }
                return "";
            }
            @Override
            protected void onPostExecute(String s) {
                // The preview for the current mode is chosen here. The length below is measured
                // from that preview's height, so it depends on the mode and on the view size.
                dismissLoading();
                final Bitmap bmImg;
                if (mPrintType == PRINT_MODE_IMG_TEXT) {
                    bmImg = ImgShowBitmap;
                }else if (mPrintType == PRINT_MODE_GREY) {
                    bmImg = TextShowBitmap;
                }else{
                    bmImg = RuihuaPrintBitmap;
                }
                // isDestroyed exists from API 17, hence the version check; below that, only
                // isFinishing is not consulted and the update proceeds.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (PrePrintNormalActivity.this.isDestroyed() || PrePrintNormalActivity.this.isFinishing()) {
                        return;
                    }
                }
                try {
                    // Height in pixels is converted to dip and then to centimetres by DisplayUtil;
                    // the resulting string is reused as the per-copy length.
                    mPrintLength = DisplayUtil.pxtocm(PrePrintNormalActivity.this, DisplayUtil.px2dip(PrePrintNormalActivity.this, bmImg.getHeight()));
                    add_printlength=mPrintLength;
                    // The tick delay multiplier depends on the device type: 2.5 for "X4", 7 for
                    // "X1B", "X3B" or "X5S", and 5 otherwise. Example: 4.0 cm gives 10, 28 or 20
                    // ms per tick, so the 200 ticks take 2 s, 5.6 s or 4 s.
                    if (MyApplication.device_type.equals("X4")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                    } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") ||MyApplication.device_type.equals("X5S")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                    } else {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                    }
                    setPrintLength();
                    iv.setImageBitmap(bmImg);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e("OutOfMemoryError",e.getMessage().toString());
                    toast("图片太大，无法预览:"+e.getMessage().toString());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("Exception",e.getMessage().toString());
                    toast("打印长度超过限制，无法预览");
                }
            }
        }.execute();

    }

    @OnClick({R.id.btn_print, R.id.print_mode_imgtext, R.id.print_mode_gray, R.id.print_mode_ruihua,
            R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.rotate, R.id.set_ly, R.id.iv_include_back,R.id.btn_num_reduce,R.id.btn_num_add,R.id.ly_guide_print})
    public void onViewClicked(View view) {
        // One handler for every bound clickable view, dispatched on the view id.
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_print:
                // Printing collapses an open settings panel first. setPrint then runs only when
                // ClickUtils.isFastClick returns true.
                if(is_expand){
                    onClickExpand();
                }
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
            case R.id.print_mode_imgtext:
                // All three previews were already built by showBitmap, so switching mode only
                // swaps the shown bitmap, caches the choice and refreshes the summary; nothing is
                // reprocessed.
                mPrintType = PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_gray:
                mPrintType = PRINT_MODE_GREY;
                printModeGray.setSelected(true);
                printModeImgtext.setSelected(false);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(TextShowBitmap);
                mAcache.put(PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua:
                mPrintType = PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeGray.setSelected(false);
                printModeImgtext.setSelected(false);
                iv.setImageBitmap(RuihuaPrintBitmap);
                mAcache.put(PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_nd1:
                // Density changes are refused while a progress loop runs. Otherwise the new level
                // is cached, passed to PrintUtil.setNormalPrintDensti and shown in the summary.
                if(is_start){
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = PRINT_POTENCE_LOW;
                printNd1.setSelected(true);
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                mAcache.put(PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd2:
                if(is_start){
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = PRINT_POTENCE_MIDDLE;
                printNd2.setSelected(true);
                printNd3.setSelected(false);
                printNd1.setSelected(false);
                mAcache.put(PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd3:
                if(is_start){
                    toast("打印过程禁止设置浓度");
                    return;
                }
                mPrintPotency = PRINT_POTENCE_HIGH;
                printNd3.setSelected(true);
                printNd2.setSelected(false);
                printNd1.setSelected(false);
                mAcache.put(PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.set_ly:
                onClickExpand();
                break;
            case R.id.rotate:
                // Rotating back to 0 rebuilds from the original, and rotating to 90 builds a
                // rotated copy. Either way showBitmap reruns, regenerating all previews, the
                // length and the tick delay.
                if(mRotate==90){
                    mRotate=0;
                    showBitmap(rotateImg);
                }else{
                    mRotate=90;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90); /*翻转90度*/
                    int rotateWidth =rotateImg.getWidth();
                    int rotateHeight = rotateImg.getHeight();
                    Bitmap nbmp2 = Bitmap.createBitmap(rotateImg, 0, 0, rotateWidth, rotateHeight, matrix, true);
                    showBitmap(nbmp2);
                }
                break;
            case R.id.btn_num_add:
                // An empty field becomes "1". Setting text fires the TextWatcher, which updates
                // the icons and the length.
                if(TextUtils.isEmpty(printNum.getText().toString())){
                    printNum.setText("1");
                    printNum.setSelection(1);
                }else{
                    // 99 is the ceiling; at 99 the text is rewritten unchanged and the summary is
                    // not refreshed.
                    if(Integer.valueOf(printNum.getText().toString())==99){
                        printNum.setText("99");
                        printNum.setSelection(printNum.length());
                        return;
                    }
                    if (Integer.valueOf(printNum.getText().toString())>=1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText(""+(Integer.valueOf(printNum.getText().toString())+1));
                    printNum.setSelection(printNum.length());
                    setPrintText();
                }
               break;
            case R.id.btn_num_reduce:
                // An empty field or "0" is reset to 1 with the reduce icon greyed; 1 is the floor.
                if(TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0") ) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }
                if(Integer.valueOf(printNum.getText().toString())==1){
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }else{
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    // After decrementing, the reduce icon is greyed again if the count has just
                    // reached 1.
                    printNum.setText(""+(Integer.valueOf(printNum.getText().toString())-1));
                    printNum.setSelection(printNum.length());
                    if (Integer.valueOf(printNum.getText().toString())==1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }
                    setPrintText();
                }
                break;
            case R.id.ly_guide_print:
                // Hiding the guide also stores GUIDE_PRINT, so onCreate keeps it hidden from then
                // on.
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(PrePrintNormalActivity.this,Contants.GUIDE_PRINT,true);
                break;
        }

    }

    private void setPrint() {
        // Without a connected printer, only the device dialog is shown and nothing is printed or
        // saved.
        if (MyApplication.isConnected) {

            // The check matches the label text that setPrintLength writes, so 4寸 paper is refused
            // on the "X1", "X3", "X2" and "X4" device types.
            if(pagerType.getText().toString().equals("纸张类型："+"4寸") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4"))){
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }
            // An empty count is set to 1 and the method returns, so the user has to press print
            // again.
            if(TextUtils.isEmpty(printNum.getText().toString())){
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            // Only one progress loop runs at a time; a second press during a run reuses the loop
            // already running.
            if(!is_start){
                is_start=true;//打印过程标志
                mHandler.sendEmptyMessage(0);//打印进度条
            }
            print_num= Integer.valueOf(printNum.getText().toString());//打印张数
            final Bitmap bitmap1;
            // The image-text bitmap depends on the device type: the dithered bitmap for "X1B",
            // "X3B", "X5S" and "GE240", the compressed source otherwise. Grey and enhance modes
            // both send the compressed RuihuaPrintBitmap.
            if (mPrintType == PRINT_MODE_IMG_TEXT) {
                if(MyApplication.device_type.equals("X1B")|| MyApplication.device_type.equals("X3B")|| MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")){
                    bitmap1 = ImgPrintAyBitmap;
                }else {
                    bitmap1 = BitmapFlex.compressPic(ImgPrintBitmap);
                }
            } else {
                bitmap1 = BitmapFlex.compressPic(RuihuaPrintBitmap);
            }
            // Analytics and the server log are sent when print is pressed, before any printer
            // result is known.
            if(!TextUtils.isEmpty(mModule)){
                AddPoint();
            }
            if(!TextUtils.isEmpty(subject_json)){
                addSubjectHistory();
            }
            select_postion=1;//打印第1张纸
            // A device name containing "GE240" gets a ×15 tick delay and prints a single copy
            // here; the remaining copies are driven by PRINT_SUCESS events in onEvent. Note that
            // this test reads device_name, while the bitmap choice above reads device_type.
            if(MyApplication.device_name.contains("GE240")){
                mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintNormalActivity.this).JrpPrintImg(bitmap1,lable_print,mPrintPotency);
                    }
                }).start();
            }else {
                // Other devices receive the whole job at once: mode, copy count and per-copy
                // length. Both branches print on a new thread so the main thread keeps driving the
                // progress bar.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintNormalActivity.this).startPrintImg(bitmap1, mPrintType, print_num, add_printlength, lable_print, mPrintPotency);
                    }
                }).start();
            }
            // A draft is saved for the current module right after printing starts. Modules with no
            // branch here, such as word, character and mistake-book, save nothing.
            if(!TextUtils.isEmpty(mModule)){
              if(mModule.equals(Contants.MODULE_STICKER)){//贴纸打印
                  saveStickerLog(bitmap1);
              }else if(mModule.equals(Contants.MODULE_BILL)){
                  saveBillLog(bitmap1);
              }else if(mModule.equals(Contants.MODULE_COURSE)){
                  saveCourse(bitmap1);
              }else if(mModule.equals(Contants.MODULE_VISITE)){
                  saveVisite(bitmap1);
              }else if(mModule.equals(Contants.MODULE_RETURNCARD)){
                  saveReturncard(bitmap1);
              }else if(mModule.equals(Contants.MODULE_LABLE)){//标签打印
                  saveLableLog(bitmap1);
              } else if(mModule.equals(Contants.MODULE_TEXT)){
                  saveTextLog(bitmap1);
              }
            }
        } else {
            DialogUtils.initDeviceDialog(this);
        }
    }

    /**
     * Delivered on the main thread, so it can update select_postion and mHandler without extra
     * locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity info) {
        switch (info.getId()) {
            case "PRINT_SUCESS"://打印成功加1.
                // Example with print_num 3: setPrint prints copy 1, the first event prints copy 2,
                // the second prints copy 3, and the third raises the index to 4 and stops.
                select_postion+=1;
                if(select_postion<=print_num){
                    final Bitmap bitmap1;
                    // Later copies in image-text mode always use the dithered bitmap, whatever the
                    // device type; other modes recompress the enhance preview.
                    if (mPrintType == PRINT_MODE_IMG_TEXT) {
                        bitmap1 = ImgPrintAyBitmap;
                    } else {
                        bitmap1 = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    // If the progress loop already finished between copies, it is restarted so the
                    // bar reflects the new copy.
                    if(!is_start){
                        is_start=true;//打印过程标志
                        mHandler.sendEmptyMessage(0);
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PrintUtil(PrePrintNormalActivity.this).JrpPrintImg(bitmap1,lable_print,mPrintPotency);
                        }
                    }).start();
                }
                break;
        }
    }

    public void onClickExpand() {
        // Toggles the settings panel and its arrow icon; the summary is refreshed in both
        // directions.
        if(is_expand){
            is_expand=false;
            setView.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.ic_print_setup);
        }else{
            is_expand=true;
            setView.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.ic_print_setdown);
        }
        setPrintText();
    }

    private void setPrintText() {
        // Rebuilds the one-line summary from density, copy count and mode. Values matching no
        // constant leave the earlier text in place.
        if (mPrintPotency == PRINT_POTENCE_LOW) {
            tvAttribute.setText("浓度淡、"+printNum.getText().toString()+"份");
        } else if (mPrintPotency == PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText("浓度适中、"+printNum.getText().toString()+"份");
        } else if (mPrintPotency == PRINT_POTENCE_HIGH) {
            tvAttribute.setText("浓度浓、"+printNum.getText().toString()+"份");
        }

        if (mPrintType == PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == PRINT_MODE_GREY) {
            tvType.setText("灰阶打印");
        } else if (mPrintType == PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }
    }

    private void addSubjectHistory() {
        // subject_json is sent as "datajson" to batch_add_print_log. The response is ignored, so a
        // failure here does not affect printing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("datajson", subject_json);
        MidenoService.postOkhttp(PrePrintNormalActivity.this, ParamUtil.requestBody(map), ServiceInterface.batch_add_print_log, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String json) {
            }
        });
    }

    //贴纸打印本地存储
    private void saveStickerLog(Bitmap bitmap) {
        // Reads the stored list, or starts an empty one, and inserts this draft at index 0 so the
        // newest draft comes first. The printed bitmap is written to a file keyed by the draft's
        // time, then the list is saved back.
        List<StickerDraft> stickerDraftsList = (List<StickerDraft>) SPUtil.readObject(PRINT_STICKER_DRAFTS);
        if (stickerDraftsList == null) {
            stickerDraftsList = new ArrayList<>();
        }
        stickerDraftsList.add(0, stickerDrafts);
        String imagePath = FileUtil.getStickerDraftFile(stickerDrafts.getTime());
        StickerUtils.saveImageToGallery(imagePath, bitmap);
        SPUtil.saveObject(PRINT_STICKER_DRAFTS, stickerDraftsList);
    }
    //标签打印本地存储
    private void saveLableLog(Bitmap bitmap) {
        // Same newest-first scheme as stickers. Label images go to the path built by
        // getStickerDraftFile from the label draft's time.
        List<LabelDraft> labelDrafts = (List<LabelDraft>) SPUtil.readObject(Contants.PRINT_LABEL_DRAFTS);
        if (labelDrafts == null) {
            labelDrafts = new ArrayList<>();
        }
        labelDrafts.add(0, lableDrafts);
        String imagePath = FileUtil.getStickerDraftFile(lableDrafts.getTime());
        StickerUtils.saveImageToGallery(imagePath, bitmap);
       SPUtil.saveObject(Contants.PRINT_LABEL_DRAFTS, labelDrafts);
    }
    //账单打印本地存储
    private void saveBillLog(Bitmap bitmap) {
        // Bill drafts follow the same pattern. The bill time is passed through Long.valueOf before
        // building the image path.
        List<Bill> billList = (List<Bill>) SPUtil.readObject(PRINT_BILL_DRAFTS);
        if (billList == null) {
            billList = new ArrayList<>();
        }
        billList.add(0, billDrafts);
        String imagePath = FileUtil.getStickerDraftFile(Long.valueOf(billDrafts.getTime()));
        StickerUtils.saveImageToGallery(imagePath, bitmap);
        SPUtil.saveObject(PRINT_BILL_DRAFTS, billList);
    }
    private void saveTextLog(Bitmap bitmap) {
        // Text drafts are prepended and their image saved under a path derived from the draft
        // time.
        List<TextBo> textBos = (List<TextBo>) SPUtil.readObject(Contants.PRINT_TEXT_DRAFTS);
        if (textBos == null) {
            textBos = new ArrayList<>();
        }
        textBos.add(0, textDrafts);
        String imagePath = FileUtil.getStickerDraftFile(Long.valueOf(textDrafts.getTime()));
        StickerUtils.saveImageToGallery(imagePath, bitmap);
        SPUtil.saveObject(Contants.PRINT_TEXT_DRAFTS, textBos);
    }
    private void saveCourse(Bitmap bitmap) {
        // Unlike the sticker, label, bill and text variants, no image file is written here; only
        // the course draft list is updated, newest first.
        List<BillCourseBO> courseBOS = (List<BillCourseBO>) SPUtil.readObject(Contants.PRINT_COURSE_DRAFTS);
        if (courseBOS == null) {
            courseBOS = new ArrayList<>();
        }
        courseBOS.add(0, courseDrafts);
        SPUtil.saveObject(Contants.PRINT_COURSE_DRAFTS, courseBOS);
    }
    private void saveVisite(Bitmap bitmap) {
        // Visit drafts are stored the same way: list only, with the new draft at index 0.
        List<VisiteBO> visiteBOS = (List<VisiteBO>) SPUtil.readObject(Contants.PRINT_VISITE_DRAFTS);
        if (visiteBOS == null) {
            visiteBOS = new ArrayList<>();
        }
        visiteBOS.add(0, visiteDrafts);
        SPUtil.saveObject(Contants.PRINT_VISITE_DRAFTS, visiteBOS);
    }
    private void saveReturncard(Bitmap bitmap) {
        // Return-card drafts are stored as a list only, with the newest at index 0.
        List<ReturnCardBO> returnCardBOS = (List<ReturnCardBO>) SPUtil.readObject(Contants.PRINT_RETURNCARD_DRAFTS);
        if (returnCardBOS == null) {
            returnCardBOS = new ArrayList<>();
        }
        returnCardBOS.add(0, returncardDrafts);
        SPUtil.saveObject(Contants.PRINT_RETURNCARD_DRAFTS, returnCardBOS);
    }
    private void AddPoint() {
        String print_mode;
        String print_rongdu;
        // The mode label is chosen by comparing mPrintType with the raw values 0 and 1 rather than
        // the constants; anything else is reported as text enhancement.
        if(mPrintType==0){
            print_mode="图文打印";
        }else if(mPrintType==1){
            print_mode="文本打印";
        }else{
            print_mode="文本增强";
        }
        try {
            // Low density maps to "浅", middle to "中", and any other value to "深".
            if (mPrintPotency == PRINT_POTENCE_LOW) {
                print_rongdu = "浅";
            } else {
                if (mPrintPotency == PRINT_POTENCE_MIDDLE) {
                    print_rongdu = "中";
                } else {
                    print_rongdu = "深";
                }
            }
            JSONObject properties = new JSONObject();
            properties.put("print_mode", print_mode);//打印方式
            properties.put("print_rongdu", print_rongdu);//打印浓度
            properties.put("print_num", print_num);//打印张数

            // Each module sends its own analytics event with the same base properties; a module
            // matching no branch sends nothing.
            if (mModule.equals(Contants.MODULE_STICKER)) {//贴纸模块
                SensorsDataAPI.sharedInstance().track("x4_10_3_0", properties);
            } else if (mModule.equals(Contants.MODULE_LABLE)) {//标签模块
                SensorsDataAPI.sharedInstance().track("x5_4_3_0", properties);
            } else if (mModule.equals(Contants.MODULE_BILL)) {
                // Bill events also carry the user type and the bill draft's id.
                int user_type = LoginUtils.getUserType(PrePrintNormalActivity.this);
                properties.put("user_type",user_type );
                properties.put("mode_id", billDrafts.getId());
                SensorsDataAPI.sharedInstance().track("x9_8_3_0", properties);
            } else if (mModule.equals(Contants.MODULE_TEXT)) {
                String select_sort="";
                // Text events describe the draft type. Type 1 also adds the orientation as
                // wall_type, and type 3 adds the page length as length_num. Example: a type 3
                // draft yields select_sort "横向固定长度" plus length_num.
                if(textDrafts.getType()==0){
                    select_sort="常规";
                }else if(textDrafts.getType()==1){
                    select_sort="打横幅";
                    if(textDrafts.isLy_vertical()){
                        properties.put("wall_type", "竖向");
                    }else{
                        properties.put("wall_type", "横向");
                    }
                }else if(textDrafts.getType()==2){
                    select_sort="打小字";
                }else if(textDrafts.getType()==3){
                    select_sort="横向固定长度";
                    properties.put("length_num", textDrafts.getPage_length());
                }
                properties.put("select_sort",select_sort );
                SensorsDataAPI.sharedInstance().track("x12_7_3_0", properties);
            }else if (mModule.equals(Contants.MODULE_ENGLISH)) {//单词模块
                SensorsDataAPI.sharedInstance().track("x7_3_2_0", properties);
            } else if (mModule.equals(Contants.MODULE_CHINA)) {//生字模块
                SensorsDataAPI.sharedInstance().track("x8_6_3_0", properties);
            } else if (mModule.equals(Contants.MODULE_EROORBOOK)) {//错题模块
                SensorsDataAPI.sharedInstance().track("x6_4_2_0", properties);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress bar runs on a timer: one tick per mPrintSpace ms up to 200, with no feedback
     * from the printer. Each tick posts a delayed runnable that increments mProgressNum and
     * re-sends the same message. Example: with mPrintSpace 20, the bar fills in about 4 s.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if(MyApplication.isConnected){
                // While below 200, the print button stays disabled and grey, so it cannot be
                // pressed during a run.
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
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
                    mHandler.removeMessages(msg.what);
                    toast("打印成功");
                    mProgressNum = 0;
                    is_start=false;
                    sbProgress.setProgress(0);
                    sbProgress.setVisibility(View.GONE);
                    btnPrint.setClickable(true);
                    btnPrint.setBackgroundResource(R.drawable.bg_theme);
                    btnPrint.setTextColor(Color.parseColor("#ffffff"));
                }
            }else{
                // After a disconnect, the same reset runs silently without the success toast,
                // which ends the loop.
                mProgressNum = 0;
                is_start=false;
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
                btnPrint.setClickable(true);
                btnPrint.setBackgroundResource(R.drawable.bg_theme);
                btnPrint.setTextColor(Color.parseColor("#ffffff"));
            }
            return false;
        }
    });

    //用GLES10获得最大支持的纹理分辨率
    int[] maxSize = new int[1];//记录结果
    /**
     * Reads GL_MAX_TEXTURE_SIZE into maxSize[0] using whatever GL context is current on this
     * thread; no context is created here.
     */
    private void getGLESTextureLimitBelowLollipop() {
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
    }
    //用GLES10获得最大支持的纹理分辨率,适用于Android5.0（API 21）及以上的设备
    private void getGLESTextureLimitEqualAboveLollipop() {
        // Creates a throwaway EGL display, a 64x64 pbuffer surface and an OpenGL ES 1 context so
        // that glGetIntegerv has a current context. It then unbinds and destroys them and
        // terminates the display, in the reverse order of creation.
        EGL10 gl = (EGL10) EGLContext.getEGL();
        //获取默认显示
        EGLDisplay display = gl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        //2个用于记录version
        int[] version = new int[2];
        //初始化
        gl.eglInitialize(display, version);
        //RGB颜色缓冲、支持Pbuffer的配置
        int[] configAttributes ={
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        // Room for one config only: the first config matching the attributes is the one used.
        EGLConfig[] correspondingConfig =new EGLConfig[1];
        //返回匹配的EGLConfig数量
        int[] configsNum =new int[1];
        //根据属性过滤条件，返回对应的 EGL frame buffer configurations.
        gl.eglChooseConfig(display, configAttributes, correspondingConfig, 1, configsNum);
        // Taken as returned by eglChooseConfig; the number of matches written to configsNum is not
        // checked before use.
        EGLConfig config = correspondingConfig[0];
        //创建64x64的离屏Pbuffer surface
        EGLSurface eglPbufferSurface = gl.eglCreatePbufferSurface(display, config,
                new int[]{
                        EGL10.EGL_WIDTH, 64,
                        EGL10.EGL_HEIGHT, 64,
                        EGL10.EGL_NONE
                });
        //创建OpenGL ES 1.x上下文
        EGLContext elgContext = gl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{
                        EGL14.EGL_CONTEXT_CLIENT_VERSION,
                        1,
                        EGL10.EGL_NONE
                });
        //设为当前上下文
        gl.eglMakeCurrent(display, eglPbufferSurface, eglPbufferSurface,
                elgContext);
        //获取最大纹理尺寸
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        //在上下文复位时进行清理
        gl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_CONTEXT);
        //销毁EGL surface实例
        gl.eglDestroySurface(display,eglPbufferSurface);
        //销毁EGLContext实例
        gl.eglDestroyContext(display, elgContext);
        //关闭EGL
        gl.eglTerminate(display);
    }
}
