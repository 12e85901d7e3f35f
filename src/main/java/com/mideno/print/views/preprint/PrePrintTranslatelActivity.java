/*
 * Shows a print preview of a source text and its translation, and sends the chosen rendering to
 * the connected printer. The two text views inside the preview scroll view are sized for the
 * device class and captured as one bitmap after a short delay. A background task turns that
 * capture into a black-and-white image and an enhanced image; the one for the current mode is
 * shown, and its height sets the printed length and the pace of the progress bar. Choices for
 * mode, density and which texts to include are written to the cache and restored on the next
 * launch. Printing runs on a worker thread while a handler drives a 200-step progress bar, and
 * print-success events print any remaining copies one at a time.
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
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EnglishExampleBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.WordBO;
import com.mideno.print.printutils.HPRTX1PrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.TextHighLight;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.PrintImgUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PrePrintTranslatelActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.print_content_word)
    ImageView printContentWord;
    @BindView(R.id.print_content_result)
    ImageView printContentResult;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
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
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;

    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.set_view2)
    View setView2;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.pre_ly)
    ScrollView preLy;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    /**
     * mPrintType holds one of the PRINT_MODE constants and mPrintPotency one of the PRINT_POTENCE
     * constants, both restored from the cache. mPrintSpace is the delay in milliseconds between
     * progress-bar steps, derived from the preview length in showBitmap and setPrint.
     */
    private int mPrintType, mPrintPotency, mPrintSpace;
    private WordBO mWord;
    /**
     * mModule comes from the "module" intent extra and only decides whether analytics are sent.
     * mPrintLength is the per-copy length in centimetres as text; it stays empty until the first
     * preview finishes, and until then setPrintLength does nothing.
     */
    private String mModule,mPrintLength;
    /**
     * ImgPrintBitmap is the raw screenshot, ImgPrintAyBitmap its black-and-white version,
     * ImgShowBitmap the version scaled for the preview, and RuihuaPrintBitmap the enhanced
     * version. The background task writes them and the main thread reads them.
     */
    private Bitmap ImgPrintBitmap,ImgPrintAyBitmap,ImgShowBitmap,RuihuaPrintBitmap;
    private ACache mAcache;
    /**
     * is_expand is true while the settings panel is open. have_content and have_result say which
     * text views are printed. The toggle handlers refuse to hide one while the other is hidden, so
     * at least one stays visible.
     */
    private boolean is_expand=true,have_content=true,have_result=true;
    /**
     * is_start is true while the progress loop runs. It blocks density changes and stops a second
     * loop from starting.
     */
    private boolean is_start;
    /**
     * Counts progress steps from 0 to 200; the handler resets it to 0 when the bar completes or
     * the printer disconnects.
     */
    private int mProgressNum=0;
    /**
     * Delay in milliseconds before each capture of the preview, so that size and visibility
     * changes get a layout pass before the view is drawn to a bitmap.
     */
    private int SHOOT_TIME=300;
    private float text_scale;

    /**
     * Number of copies already sent during the event-driven copy loop; setPrint resets it to 1.
     */
    private int select_postion=1;
    private StsBO mSts;
    /**
     * Copy of the per-copy length, passed to startPrintImg with each print job.
     */
    private String add_printlength;

    private OSS oss;
    /**
     * Copy count parsed from the count field when printing starts; onEvent compares against it.
     */
    private int print_num;
    /**
     * The views must be bound before initView and initData run. initData sets which texts are
     * visible, so it must run before setPrintData captures the preview. The guide overlay stays
     * visible until it is tapped once, which stores the GUIDE_PRINT flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_translate);
        ButterKnife.bind(this);
        mAcache=ACache.get(this);
        // setTextSize takes sp, and sp are multiplied by scaledDensity, so text_scale*14-1 sp
        // renders as 35 minus scaledDensity pixels. At a density of 3 that is 32 px. The text's
        // pixel size therefore barely changes across screens, matching the fixed pixel widths set
        // below.
        text_scale = (float) (2.5/this.getResources().getDisplayMetrics().scaledDensity);
        initView();
        initData();
        HPRTX1PrintUtil.judgePrintStuts(this);
        setPrintData();
        boolean guide_print  = (boolean) SPUtil.get(this, Contants.GUIDE_PRINT,false);
        if(guide_print){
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
     * Gives the preview scroll view a fixed pixel width and text size for the device size class,
     * then captures it. Size "1" picks its width and text size by device type. Sizes "2" and "3"
     * use 15-scaled text, 60 px side margins and wider fixed widths. Any other size, or a size-"1"
     * type not listed, keeps the starting 384 px width and the layout's text size.
     */
    private void setPrintData() {
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) preLy.getLayoutParams();
        params.width=384;
        if(MyApplication.device_size.equals("1")){
            if(MyApplication.device_type.equals("X1")||MyApplication.device_type.equals("X2")||MyApplication.device_type.equals("X1B")||MyApplication.device_type.equals("GE220")){
                content.setTextSize(text_scale*14-1);
                result.setTextSize(text_scale*14-1);
                params.width=384;
            } else if (MyApplication.device_type.equals("X3")||MyApplication.device_type.equals("X4")||MyApplication.device_type.equals("X3B")||MyApplication.device_type.equals("X5S")||MyApplication.device_type.equals("GE221")){
                content.setTextSize(text_scale*15-2);
                result.setTextSize(text_scale*15-2);
                params.width=576;
            }else if(MyApplication.device_type.equals("X7")||MyApplication.device_type.equals("GE240")){
                content.setTextSize(text_scale*15-2);
                result.setTextSize(text_scale*15-2);
                params.width=576;
            }
        } else if(MyApplication.device_size.equals("2")){
            content.setTextSize(text_scale*15);
            result.setTextSize(text_scale*15);
            params.setMargins(60,0,60,0);
            params.width=876;
        } else if(MyApplication.device_size.equals("3")){
            content.setTextSize(text_scale*15);
            result.setTextSize(text_scale*15);
            params.setMargins(60,0,60,0);
            params.width=1248;
        }
        Log.e("content.size",""+content.getTextSize());
        Log.e("params.width",""+params.width);
        preLy.setLayoutParams(params);
        // The loading indicator shown here is dismissed in showBitmap's onPostExecute once the
        // preview bitmaps are ready.
        showLoading("");
        // The capture is posted SHOOT_TIME ms later so the new width and text sizes are laid out
        // before shotScrollView draws the scroll view.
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
        mHandler.removeCallbacksAndMessages(null);
        if(ImgShowBitmap!=null){
            ImgShowBitmap.recycle();
            ImgShowBitmap=null;
        }
        if(RuihuaPrintBitmap!=null){
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap=null;
        }
    }

    /**
     * Hides the gray-mode and orientation options. The seek bar's touch listener returns true,
     * consuming every touch, so the bar only reflects the progress set by mHandler and cannot be
     * dragged.
     */
    private void initView() {
        printModeGray.setVisibility(View.GONE);
        mModule=getIntent().getStringExtra("module");
        // Places the cursor after the existing count text and removes focus, so the keyboard does
        // not open on entry.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        layoutOrientations.setVisibility(View.GONE);
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Fills both text views from the intent, then restores mode, density and the two include flags
     * from the cache, falling back to image-text mode, middle density and both texts shown. If a
     * cached mode or density matches no known constant, no option is selected and its summary
     * label keeps its layout text.
     */
    private void initData() {
        content.setText(getIntent().getStringExtra("content"));
        result.setText(getIntent().getStringExtra("result"));

        if(mAcache.getAsObject(Contants.PRINT_MODE)!=null){
            mPrintType=(int) mAcache.getAsObject(Contants.PRINT_MODE);
            if(mPrintType==Contants.PRINT_MODE_IMG_TEXT){
                printModeImgtext.setSelected(true);
                tvType.setText("图文打印");
            } else if(mPrintType==Contants.PRINT_MODE_ENHANCE_TEXT){
                printModeRuihua.setSelected(true);
                tvType.setText("文字增强");
            }
        } else {
            mPrintType=Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            tvType.setText("图文打印");
        }
        if(mAcache.getAsObject(Contants.PRINT_POTENCE)!=null){
            mPrintPotency=(int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if(mPrintPotency==Contants.PRINT_POTENCE_LOW){
                printNd1.setSelected(true);
                tvAttribute.setText("浓度淡、" + printNum.getText().toString() + "份");
            } else if(mPrintPotency==Contants.PRINT_POTENCE_MIDDLE){
                printNd2.setSelected(true);
                tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
            } else if(mPrintPotency==Contants.PRINT_POTENCE_HIGH){
                printNd3.setSelected(true);
                tvAttribute.setText("浓度浓、" + printNum.getText().toString() + "份");
            }
        } else {
            mPrintPotency=Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        }

        // Each include flag is read only when cached; otherwise the field default of true applies.
        if(mAcache.getAsObject(Contants.TRANSLATE_CONTENT)!=null){
            have_content = (boolean) mAcache.getAsObject(Contants.TRANSLATE_CONTENT);
        }
        if(mAcache.getAsObject(Contants.TRANSLATE_RESULT)!=null){
            have_result = (boolean) mAcache.getAsObject(Contants.TRANSLATE_RESULT);
        }

        if(have_content){
            content.setVisibility(View.VISIBLE);
            printContentWord.setImageResource(R.drawable.ic_print_select);
        } else {
            content.setVisibility(View.GONE);
            printContentWord.setImageResource(R.drawable.ic_print_unselect);
        }

        if(have_result){
            result.setVisibility(View.VISIBLE);
            printContentResult.setImageResource(R.drawable.ic_print_select);
        } else {
            result.setVisibility(View.GONE);
            printContentResult.setImageResource(R.drawable.ic_print_unselect);
        }

        // Whenever the count text is not empty, the reduce icon is enabled for values of 1 or
        // more, and the add icon is disabled at 99 or more. The total length is then recomputed.
        // The reduce and add buttons change the text with setText, so this watcher also runs after
        // each button press.
        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(printNum.getText().toString())){
                    if(Integer.valueOf(printNum.getText().toString())>=1){
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if(Integer.valueOf(printNum.getText().toString())>=99){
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
     * Multiplies the per-copy length by the copy count and scales it by paper class. For example,
     * with mPrintLength "3.2" and 2 copies, size "1" shows 6.40, size "2" shows 3.2×2×1.3 = 8.32,
     * and any other size falls into the else branch and shows 3.2×2×2.2 = 14.08. The paper label
     * set here is later checked by setPrint.
     */
    private void setPrintLength() {
        if(!TextUtils.isEmpty(mPrintLength)) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            Log.e("length",mPrintLength);
            if(MyApplication.device_size.equals("1")) {
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString())) + "cm , 宽度≈4.8cm");
            } else if(MyApplication.device_size.equals("2")){
                pagerType.setText("纸张类型：3寸");
                Log.e("length",df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 1.3));
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 1.3) + "cm , 宽度≈7.2cm");
            } else {
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" + df.format(Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 2.2) + "cm , 宽度≈10.6cm");
            }
        }
    }

    /**
     * Builds the print and preview bitmaps from a screenshot of the preview. The ImageView width
     * is read on the calling thread before the task starts, because the out-of-memory fallback
     * needs it off the main thread.
     */
    private void showBitmap(final Bitmap bitmap) {
        final int newWidth = iv.getWidth();
        new AsyncTask<String,String,String>(){

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the main thread, so the raw screenshot is stored before any
                // background work. setPrint compresses it later in image-text mode for most device
                // types.
                ImgPrintBitmap=bitmap;
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // The black-and-white bitmap comes from the compressed screenshot. The preview
                    // is that result scaled to iv, and the enhanced bitmap is built separately
                    // from the original screenshot.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    ImgShowBitmap= PrintImgUtils.changeImgSize(ImgPrintAyBitmap,iv);
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintTranslatelActivity.this,bitmap, iv);
                } catch (OutOfMemoryError outOfMemoryError) {
                    float scaleWidht = ((float) newWidth / bitmap.getWidth());
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidht, scaleWidht);
                    try {
                        ImgShowBitmap= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap=ImgShowBitmap;
                    } catch (Exception | OutOfMemoryError exception) {
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                } catch (Exception e) {
                    Log.e("e",String.valueOf(e.getMessage()));
                    ImgShowBitmap = bitmap;
                    RuihuaPrintBitmap = bitmap;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String string) {
                dismissLoading();
                Bitmap mBitmap = null;
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    mBitmap = ImgShowBitmap;
                } else {
                    mBitmap = RuihuaPrintBitmap;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                try {
                    // Converts the chosen bitmap's height from pixels to dp and then to
                    // centimetres. If the bitmap is null, the exception branch below catches it
                    // and shows the length-limit toast.
                    mPrintLength = DisplayUtil.pxtocm(PrePrintTranslatelActivity.this, DisplayUtil.px2dip(PrePrintTranslatelActivity.this, mBitmap.getHeight()));
                    add_printlength=mPrintLength;
                    // The step delay is the length multiplied by 2.5, 7 or 5 depending on device
                    // type. For a 4 cm preview that gives 10, 28 or 20 ms per step, so the
                    // 200-step bar finishes in about 2, 5.6 or 4 seconds.
                    if (MyApplication.device_type.equals("X4")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                    } else if (MyApplication.device_type.equals("X1B")||MyApplication.device_type.equals("X3B")||MyApplication.device_type.equals("X5S")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7);
                    } else {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                    }

                    iv.setImageBitmap(mBitmap);
                    setPrintLength();
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                    Log.e("OutOfMemoryError",outOfMemoryError.getMessage().toString());
                    toast("图片太大，无法预览:"+outOfMemoryError.getMessage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception",e.getMessage().toString());
                    toast("打印长度超过限制，无法预览");
                }
            }
        }.execute();
    }

    /**
     * One handler for every clickable control, dispatched by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.print_mode_imgtext, R.id.print_mode_ruihua,R.id.btn_print,
            R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.btn_num_reduce, R.id.btn_num_add,
            R.id.set_view2, R.id.set_ly, R.id.print_content_word, R.id.print_content_result,R.id.ly_guide_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT,true);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            // Toggling the translation is refused while the source text is hidden, so at least one
            // text always prints. Hiding a text sets is_expand to true before calling
            // onClickExpand, which always collapses the settings panel. Either way the old preview
            // is cleared and the view is captured again after the delay.
            case R.id.print_content_result:
                if(!have_content){
                    return;
                }
                iv.setImageBitmap(null);
                if(have_result){
                    have_result=false;
                    result.setVisibility(View.GONE);
                    printContentResult.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.TRANSLATE_RESULT,false);
                    is_expand=true;
                    onClickExpand();
                }else{
                    have_result=true;
                    result.setVisibility(View.VISIBLE);
                    printContentResult.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.TRANSLATE_RESULT,true);
                }
                showLoading("");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(ScreeUtils.shotScrollView(preLy));
                    }
                }, SHOOT_TIME);
                break;
            // Same as the translation toggle above, with the roles of the two texts swapped.
            case R.id.print_content_word:
                if(!have_result){
                    return;
                }
                iv.setImageBitmap(null);
                if(have_content){
                    have_content=false;
                    content.setVisibility(View.GONE);
                    printContentWord.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.TRANSLATE_CONTENT,false);
                    is_expand=true;
                    onClickExpand();
                }else{
                    have_content=true;
                    content.setVisibility(View.VISIBLE);
                    printContentWord.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.TRANSLATE_CONTENT,true);
                }
                showLoading("");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(ScreeUtils.shotScrollView(preLy));
                    }
                }, SHOOT_TIME);
                break;
            // Switching mode only swaps which prebuilt bitmap is shown; it does not capture again.
            // mPrintLength and mPrintSpace keep the values from the last preview.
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
            // Density cannot change while the progress loop runs. The new value is stored, sent to
            // the print utility at once, and written into the summary label.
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
                setPrintText();
                PrintUtil.setNormalPrintDensti(mPrintPotency);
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
                setPrintText();
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                break;
            // If the count is empty or "0", it resets to 1. At 1 only the disabled icon is set.
            // Otherwise it decrements, for example "3" becomes "2", and the icon is disabled once
            // the count reaches 1. The early return after setPrintText skips the trailing break.
            case R.id.btn_num_reduce:
                if(!TextUtils.isEmpty(printNum.getText().toString())&&!printNum.getText().toString().equals("0")){
                    if(Integer.valueOf(printNum.getText().toString())==1){
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        return;
                    } else {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText(""+(Integer.valueOf(printNum.getText().toString())-1));
                    printNum.setSelection(printNum.length());
                    if(Integer.valueOf(printNum.getText().toString())==1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }
                    setPrintText();
                    return;
                } else {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                break;
            // If the count is empty, it becomes 1. At exactly 99 the text is rewritten unchanged
            // and nothing else happens. Otherwise it increments, and the watcher disables the add
            // icon once 99 is reached.
            case R.id.btn_num_add:
                if(TextUtils.isEmpty(printNum.getText().toString())){
                    printNum.setText("1");
                    printNum.setSelection(1);
                }else {
                    if(Integer.valueOf(printNum.getText().toString())==99){
                        printNum.setText("99");
                        printNum.setSelection(printNum.length());
                        return;
                    }
                    if(Integer.valueOf(printNum.getText().toString())>=1){
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText(""+(Integer.valueOf(printNum.getText().toString())+1));
                    printNum.setSelection(printNum.length());
                    setPrintText();
                }
                break;
            case R.id.set_view2:
            case R.id.set_ly:
                onClickExpand();
                break;
            // setPrint runs only when ClickUtils.isFastClick returns true.
            case R.id.btn_print:
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }
                break;
        }
    }

    /**
     * When no printer is connected, this opens the device dialog. Otherwise it rejects a 4-inch
     * paper label on the listed device types, and an empty count becomes 1 and returns, so a
     * second tap is needed to print. In image-text mode the listed types print the black-and-white
     * bitmap and others print the compressed screenshot; enhanced mode prints the compressed
     * enhanced bitmap. A null result aborts with a toast before the progress loop starts.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            if(pagerType.getText().toString().equals("纸张类型：4寸")&&(MyApplication.device_type.equals("X1")||MyApplication.device_type.equals("X3")||MyApplication.device_type.equals("X2")||MyApplication.device_type.equals("X4"))){
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
                return;
            }
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            PrintUtil.setNormalPrintDensti(mPrintPotency);
            print_num = Integer.valueOf(printNum.getText().toString());
            Bitmap mBitmapPrint=null;
            if(mPrintType==Contants.PRINT_MODE_IMG_TEXT){
                if(MyApplication.device_type.equals("X1B")||MyApplication.device_type.equals("X3B")||MyApplication.device_type.equals("X5S") ||MyApplication.device_type.equals("GE240")){
                    mBitmapPrint=ImgPrintAyBitmap;
                } else {
                    mBitmapPrint=BitmapFlex.compressPic(ImgPrintBitmap);
                }
            } else {
                mBitmapPrint=BitmapFlex.compressPic(RuihuaPrintBitmap);
            }
            if(mBitmapPrint==null){
                toast("图片打印失败");
                return;
            }
            // Starts the progress loop only when it is not already running. The message is handled
            // after this method returns, so a step delay changed further down is already in place
            // for the first step.
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }
            if(!TextUtils.isEmpty(mModule)){
                AddPoint();
            }
            select_postion=1;
            // This check uses device_name, not device_type. On this path the step delay becomes
            // length×15 (for example, 4 cm gives 60 ms per step) and only one copy is sent;
            // further copies come from onEvent. The other path passes the count and length to
            // startPrintImg.
            if(MyApplication.device_name.contains("GE240")){
                mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15);
                // The bitmap is copied to a local that is not reassigned, so the anonymous
                // Runnable can capture it.
                Bitmap finalMBitmapPrint1 = mBitmapPrint;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintTranslatelActivity.this).JrpPrintImg(finalMBitmapPrint1, false, mPrintPotency);
                    }
                }).start();
            } else {
                Bitmap finalMBitmapPrint = mBitmapPrint;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintTranslatelActivity.this).startPrintImg(finalMBitmapPrint, mPrintType, print_num, add_printlength,false,mPrintPotency);
                    }
                }).start();
            }
        } else {
            DialogUtils.initDeviceDialog(this);
        }
    }

    /**
     * Runs on the main thread. Each PRINT_SUCESS event advances select_postion and prints the next
     * copy while it is still within print_num. For example, with print_num 3, setPrint prints copy
     * 1, the first two events print copies 2 and 3, and the third event reaches 4 and stops. In
     * image-text mode this uses the black-and-white bitmap for every device type, and it restarts
     * the progress loop if that loop has already finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity mEvent) {
        switch (mEvent.getId()) {
            case "PRINT_SUCESS":
                select_postion++;
                if (select_postion <= print_num) {
                    Bitmap mbitmap;
                    if(mPrintType==Contants.PRINT_MODE_IMG_TEXT){
                        mbitmap=ImgPrintAyBitmap;
                    } else {
                        mbitmap=BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    Bitmap finalMbitmap = mbitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new PrintUtil(PrePrintTranslatelActivity.this).JrpPrintImg(finalMbitmap, false, mPrintPotency);
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Each message shows the progress bar, disables and greys the print button, and schedules one
     * more step after mPrintSpace ms. At 200 steps it reports success and restores the button and
     * bar. If the printer disconnects, the next message restores them immediately without a toast.
     * Returning false lets the handler also run its default handling.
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
                            mProgressNum = mProgressNum + 1;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // Drops any queued step messages with the same what before everything is
                    // reset, so the loop ends cleanly.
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

    private void AddMileage(final String length) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", "2");
        param.put("mileage", length);
        param.put("device", MyApplication.device_mode);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.add_mileage, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(PrePrintTranslatelActivity.this));
                    object.put("print_length", length);
                    SensorsDataAPI.sharedInstance().track("x17_11_1_0", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Toggles both settings views and the arrow icon, then refreshes the summary labels. The
     * include toggles call this with is_expand forced to true, so it always collapses the panel
     * there.
     */
    public void onClickExpand() {
        if (is_expand) {
            is_expand = false;
            setView.setVisibility(View.GONE);
            setView2.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.ic_print_setup);
        } else {
            is_expand = true;
            setView2.setVisibility(View.VISIBLE);
            setView.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.ic_print_setdown);
        }
        setPrintText();
    }

    /**
     * Rebuilds the density-and-count summary and the mode label from the current fields. A value
     * that matches no constant leaves the corresponding label unchanged.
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
     * Maps the mode and density to analytics labels. Any density other than low or middle falls
     * into the third label. The event is sent only when the module equals MODULE_ENGLISH; setPrint
     * calls this only when mModule is not empty, so equals has a non-null receiver.
     */
    private void AddPoint() {
        String print_mode = "", print_rongdu = "";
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("print_mode", print_mode);
            jsonObject.put("print_rongdu", print_rongdu);
            jsonObject.put("print_num", print_num);
            if (mModule.equals(Contants.MODULE_ENGLISH)) {
                SensorsDataAPI.sharedInstance().track("x7_3_2_0", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class ExampleAdapterPre extends BaseQuickAdapter<EnglishExampleBO, BaseViewHolder> {


        public ExampleAdapterPre(@Nullable List<EnglishExampleBO> data) {
            super(R.layout.item_example_pre, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnglishExampleBO item) {
            TextView en_example = helper.getView(R.id.en_example);
            TextView ch_example = helper.getView(R.id.ch_example);

            String[] strings = {mWord.getWord()};
            en_example.setText(TextHighLight.matcherContentBlack(item.getEn_example(), strings));
            ch_example.setText(TextHighLight.matcherContentBlack(item.getCh_example(), strings));
        }
    }
}
