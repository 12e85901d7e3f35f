/*
 * Shows a word entry (word, pronunciations, translation, analysis and examples) in a layout sized
 * to the connected printer's paper width, snapshots that layout after a short delay, and converts
 * the snapshot in a background task into a dithered bitmap and an enhanced bitmap for preview and
 * printing. The print mode, density and section flags are kept in ACache, restored in initData and
 * written back on every change. Switching a section on or off hides its view, sets the length to
 * "0" and takes a new snapshot. setPrint sends one bitmap on a worker thread through PrintUtil;
 * each "PRINT_SUCESS" event sends the next copy until print_num is reached. mHandler drives a
 * 200-step seek bar whose step delay comes from the print length, and is_start blocks density
 * changes while that loop runs.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.mideno.print.tools.view.MyScrollview;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the bound views, the bitmaps produced from the latest snapshot and the print state shared
 * between the click handlers, the background conversion task, the EventBus callback and the
 * progress handler.
 */
public class PrePrintEnglishDeTaillActivity extends BaseActivity {
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.pre_ly)
    MyScrollview preLy;
    @BindView(R.id.analysis_pre_ly)
    LinearLayout analysisPreLy;
    @BindView(R.id.btn_cell_add)
    ImageView btnCellAdd;
    @BindView(R.id.edit_cell_num)
    EditText editCellNum;
    @BindView(R.id.btn_cell_reduce)
    ImageView btnCellReduce;
    @BindView(R.id.layout_cell)
    RelativeLayout layoutCell;
    @BindView(R.id.print_orientations_horizontal)
    TextView printOrientationsHorizontal;
    @BindView(R.id.print_orientations_vertical)
    TextView printOrientationsVertical;
    @BindView(R.id.layout_orientations)
    RelativeLayout layoutOrientations;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.m_fayin_pre)
    TextView mFayinPre;
    @BindView(R.id.fayin_pre_ly)
    LinearLayout fayinPreLy;
    @BindView(R.id.content_pre)
    TextView contentPre;
    @BindView(R.id.name_pre)
    TextView namePre;
    @BindView(R.id.y_fayin_pre)
    TextView yFayinPre;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.print_content_word)
    ImageView printContentWord;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fayin)
    TextView tvFayin;
    @BindView(R.id.print_content_fayin)
    ImageView printContentFayin;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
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
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.print_content_analysis)
    ImageView printContentAnalysis;
    @BindView(R.id.print_content_example)
    ImageView printContentExample;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.print_content_ly)
    LinearLayout printContentLy;
    @BindView(R.id.example_ly_pre)
    LinearLayout exampleLyPre;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;

    /**
     * Number of copies read from printNum when printing starts; onEvent keeps sending copies while
     * select_postion is at most this value.
     */
    private int print_num;
    /**
     * Dithered snapshot scaled to fit iv, shown in image-text mode; recycled and nulled in
     * onDestroy.
     */
    private Bitmap ImgShowBitmap;
    /**
     * Bitmap shown in every mode other than image-text, and compressed before it is sent in those
     * modes; after a failed conversion it can be the same object as ImgShowBitmap or the raw
     * snapshot.
     */
    private Bitmap RuihuaPrintBitmap;
    /**
     * Output of getBWjitterBitmap for the latest snapshot, set to null at the start of each
     * conversion so a failed run leaves nothing to send; sent as is for some device types and for
     * later copies in image-text mode.
     */
    private Bitmap ImgPrintAyBitmap;
    /**
     * Raw snapshot of preLy from the latest conversion; compressed before sending in image-text
     * mode on device types that do not take the dithered bitmap.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Length of one copy in cm, stored as a string; the value "0" marks a preview that is still
     * being rebuilt after a section toggle, and setPrint refuses to print while it holds that
     * value.
     */
    private String mPrintLength;
    /**
     * Copy of mPrintLength taken when a preview finishes; it is passed to startPrintImg and is not
     * reset by section toggles.
     */
    private String add_printlength;
    /**
     * Delay in ms between progress steps, derived from the length; with 200 steps a 3 cm print on
     * the default factor of 5 gives 15 ms per step, about 3 s in all.
     */
    private int mPrintSpace;
    private ACache mAcache;
    private int mPrintType;
    private int mPrintPotency;
    /**
     * Set to 2.5 / scaledDensity, so a size of text_scale * n in sp comes out as 2.5 * n px on any
     * screen; for example text_scale * 14 + 6 gives 35 px plus 6 sp that still scales with
     * density.
     */
    private float text_scale;
    /**
     * Whether the settings panel setView is open; onClickExpand flips it.
     */
    private boolean is_expand = true;
    /**
     * Section flags for word, pronunciation, example and analysis; all default to true and are
     * replaced by cached values in initData.
     */
    private boolean have_word = true;
    private boolean have_fayin = true;
    private boolean have_example = true;
    private boolean is_chinese;
    private boolean have_analysis = true;
    /**
     * Value of the "module" intent extra; analytics are sent only when it is non-empty.
     */
    private String mModule;
    private WordBO mWord;
    private StsBO mSts;//token
    private OSS oss;
    /**
     * Step counter of the progress loop, running from 0 to 200; it is reset to 0 when the loop
     * ends or the printer disconnects.
     */
    private int mProgressNum = 0;
    /**
     * Delay in ms before each snapshot, which gives the layout time to apply new sizes or
     * visibility before shotScrollView measures it.
     */
    private int SHOOT_TIME = 500;
    /**
     * True while the progress loop runs; it blocks density changes and keeps setPrint and onEvent
     * from starting a second loop.
     */
    private boolean is_start;

    /**
     * Backing list shared with mAdapterPre; initData clears it and refills it from the word's
     * examples.
     */
    List<EnglishExampleBO> example_list = new ArrayList<>();
    ExampleAdapterPre mAdapterPre;
    @BindView(R.id.recycle_view_pre)
    RecyclerView recycleViewPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_englishdetail);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // The word can be missing; initData then skips all word-specific views but still restores
        // the settings.
        mWord = (WordBO) getIntent().getSerializableExtra("word");
        is_chinese = getIntent().getBooleanExtra("chinese", false);
        DisplayMetrics dm1 = getResources().getDisplayMetrics();
        // With scaledDensity 3.0 this gives about 0.833, so text_scale * 14 is about 11.67 sp,
        // which is 35 px.
        text_scale = (float) (2.5 / dm1.scaledDensity);
        // initData must run before setPrintData, because setPrintData pushes mPrintPotency to
        // PrintUtil and snapshots the views that initData fills and hides.
        initView();
        initData();
        HPRTX1PrintUtil.judgePrintStuts(this);
        setPrintData();
        // The guide overlay stays visible until it is tapped once; that tap stores GUIDE_PRINT as
        // true in SPUtil.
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
     * 设置预览信息
     */
    private void setPrintData() {
        // The preview width is set in pixels to match the paper: 384 by default and for size "1"
        // models X1, X2, X1B and GE220; 576 for the other listed size "1" models; 876 for size "2"
        // and 1248 for size "3". Sizes "2" and "3" also get margins. A size "1" model not listed,
        // or a size other than 1, 2 or 3, keeps 384 and the layout's own text sizes.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) preLy.getLayoutParams();
        params1.width = 384;
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                namePre.setTextSize(text_scale * 14 + 6);
                yFayinPre.setTextSize(text_scale * 14 - 2);
                mFayinPre.setTextSize(text_scale * 14 - 2);
                contentPre.setTextSize(text_scale * 14 - 2);
                params1.width = 384;
            }
            else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")||MyApplication.device_type.equals("GE221")) {
                namePre.setTextSize(text_scale * 15 + 6);
                yFayinPre.setTextSize(text_scale * 15 - 2);
                mFayinPre.setTextSize(text_scale * 15 - 2);
                contentPre.setTextSize(text_scale * 15 - 2);
                params1.width = 576;
            }
            else if (MyApplication.device_type.equals("X7")||MyApplication.device_type.equals("GE240")) {
                namePre.setTextSize(text_scale * 15 + 6);
                yFayinPre.setTextSize(text_scale * 15 - 2);
                mFayinPre.setTextSize(text_scale * 15 - 2);
                contentPre.setTextSize(text_scale * 15 - 2);
                params1.width = 576;

            }
        }
        else {
            if (MyApplication.device_size.equals("2")) {
                namePre.setTextSize(text_scale * 15 + 6);
                yFayinPre.setTextSize(text_scale * 15 - 2);
                mFayinPre.setTextSize(text_scale * 15 - 2);
                contentPre.setTextSize(text_scale * 15 - 2);
                params1.setMargins(60, 200, 60, 0);
                params1.width = 876;

            } else if (MyApplication.device_size.equals("3")) {
                namePre.setTextSize(text_scale * 15 + 6);
                yFayinPre.setTextSize(text_scale * 15 - 2);
                mFayinPre.setTextSize(text_scale * 15 - 2);
                contentPre.setTextSize(text_scale * 15 - 2);
                params1.setMargins(60, 200, 60, 0);
                params1.width = 1248;

            }
        }
        Log.e("params.width",params1.width+"");
        preLy.setLayoutParams(params1);
        // Applies the restored density to PrintUtil before anything is printed.
        PrintUtil.setNormalPrintDensti(mPrintPotency);
        // The loading indicator shown here is dismissed in showBitmap's onPostExecute once the
        // conversion ends.
        showLoading("");
        // The snapshot waits SHOOT_TIME so the new width and text sizes are laid out first; taken
        // at once, it could capture the old measurements.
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
        // Removes pending progress steps so the loop stops touching views after the activity is
        // gone.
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

    private void initView() {
        printModeGray.setVisibility(View.GONE);
        mModule = getIntent().getStringExtra("module");
        // Puts the cursor after the existing copy count.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        // The cell-count and orientation controls are hidden for this screen.
        layoutCell.setVisibility(View.GONE);
        layoutOrientations.setVisibility(View.GONE);
        // The listener consumes every touch, so the user cannot drag the seek bar; mHandler alone
        // sets its progress.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });
    }

    private void initData() {
        if (mWord != null) {
            // The adapter is created only when a word is present, so mAdapterPre stays null
            // otherwise.
            mAdapterPre = new ExampleAdapterPre(example_list);
            recycleViewPre.setLayoutManager(new GridLayoutManager(this, 1));
            recycleViewPre.setAdapter(mAdapterPre);
            namePre.setText(mWord.getWord());
            contentPre.setText(mWord.getTranslate());
            // Each pronunciation line is shown only when its text is non-empty, with a
            // one-character prefix in front.
            if (!TextUtils.isEmpty(mWord.getY_pronunciation())) {
                yFayinPre.setVisibility(View.VISIBLE);
                yFayinPre.setText("英" + mWord.getY_pronunciation());
            } else {
                yFayinPre.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mWord.getM_pronunciation())) {
                mFayinPre.setVisibility(View.VISIBLE);
                mFayinPre.setText("美" + mWord.getM_pronunciation());
            } else {
                mFayinPre.setVisibility(View.GONE);
            }
            // Shows the example section only when the word has examples; the have_example flag is
            // applied further down and sets its final visibility.
            if (mWord.getExample() != null && mWord.getExample().size() > 0) {
                example_list.clear();
                example_list.addAll(mWord.getExample());
                exampleLyPre.setVisibility(View.VISIBLE);
                mAdapterPre.notifyDataSetChanged();
            } else {
                exampleLyPre.setVisibility(View.GONE);
            }
            // In Chinese mode the pronunciation preview and its toggle are hidden and the name
            // label is changed.
            if (is_chinese) {
                tvFayin.setVisibility(View.GONE);
                fayinPreLy.setVisibility(View.GONE);
                printContentFayin.setVisibility(View.GONE);
                tvName.setText("语句");
            }

        }
        //初始化模式
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            // A cached mode other than the three listed values leaves every mode button unselected
            // and tvType unchanged; with no cached value the mode defaults to image-text.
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
            mPrintType = Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            tvType.setText("图文打印");
        }

        //初始化浓度
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            // The density is restored the same way, defaulting to middle; the summary includes the
            // current text of printNum.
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
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        }

        // Each section flag is replaced only when ACache holds a value for it, so an empty cache
        // leaves all four sections on.
        if (mAcache.getAsObject(Contants.ENGLISH_WORD) != null) {
            have_word = (boolean) mAcache.getAsObject(Contants.ENGLISH_WORD);
        }
        if (mAcache.getAsObject(Contants.ENGLISH_FAYIN) != null) {
            have_fayin = (boolean) mAcache.getAsObject(Contants.ENGLISH_FAYIN);
        }
        if (mAcache.getAsObject(Contants.ENGLISH_ANALYSIS) != null) {
            have_analysis = (boolean) mAcache.getAsObject(Contants.ENGLISH_ANALYSIS);
        }
        if (mAcache.getAsObject(Contants.ENGLISH_EXAMPLE) != null) {
            have_example = (boolean) mAcache.getAsObject(Contants.ENGLISH_EXAMPLE);
        }
        // These flags run after the word-specific setup above, so they decide the final visibility
        // of each section.
        if (have_word) {
            namePre.setVisibility(View.VISIBLE);
            printContentWord.setImageResource(R.drawable.ic_print_select);
        } else {
            namePre.setVisibility(View.GONE);
            printContentWord.setImageResource(R.drawable.ic_print_unselect);
        }
        if (have_fayin) {
            fayinPreLy.setVisibility(View.VISIBLE);
            printContentFayin.setImageResource(R.drawable.ic_print_select);
        } else {
            fayinPreLy.setVisibility(View.GONE);
            printContentFayin.setImageResource(R.drawable.ic_print_unselect);
        }
        if (have_example) {
            exampleLyPre.setVisibility(View.VISIBLE);
            printContentExample.setImageResource(R.drawable.ic_print_select);
        } else {
            exampleLyPre.setVisibility(View.GONE);
            printContentExample.setImageResource(R.drawable.ic_print_unselect);
        }
        if (have_analysis) {
            analysisPreLy.setVisibility(View.VISIBLE);
            printContentAnalysis.setImageResource(R.drawable.ic_print_select);
        } else {
            analysisPreLy.setVisibility(View.GONE);
            printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
        }
        // After every non-empty edit the add and reduce icons are updated and the length is
        // recalculated. Setting the text to "99" greys out the add icon, and "0" leaves the reduce
        // icon unchanged.
        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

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
                    setPrintLength();
                }
            }
        });


    }

    /**
     * Shows the paper type and the total length for all copies. mPrintLength is one copy in cm,
     * multiplied by 1 for size "1", 1.3 for "2" and 2.2 otherwise. For example, 3.50 cm with 2
     * copies on size "2" gives 9.10 cm. Nothing is updated while printNum is empty.
     */
    private void setPrintLength() {
        // A length of "0" passes this check, so after a section toggle the label shows 0.00 cm
        // until the new snapshot is measured.
        if (!TextUtils.isEmpty(mPrintLength) && !TextUtils.isEmpty(printNum.getText().toString())) {
            DecimalFormat df = new DecimalFormat("0.00");
            if (MyApplication.device_size.equals("1")) {
                pagerType.setText("纸张类型：2寸");
                length.setText("长度≈" + df.format((Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()))) + "cm , 宽度≈4.8cm");
            } else if (MyApplication.device_size.equals("2")) {
                pagerType.setText("纸张类型：3寸");
                length.setText("长度≈" + df.format(((Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 1.3))) + "cm , 宽度≈7.2cm");
            } else {
                pagerType.setText("纸张类型：4寸");
                length.setText("长度≈" + df.format(((Double.valueOf(mPrintLength) * Integer.valueOf(printNum.getText().toString()) * 2.2))) + "cm , 宽度≈10.6cm");
            }
        }
    }

    /**
     * 加载图片,并根据类型转化
     */
    private void showBitmap(Bitmap bitmap) {
        // The view width is read on the main thread before the task starts, because the fallback
        // path runs on a worker thread.
        final Bitmap finalBitmap = bitmap;
        final int newWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the UI thread. It keeps the raw snapshot for printing and clears the old
                // dithered bitmap, so a failed conversion never leaves a bitmap from an earlier
                // snapshot to send.
                ImgPrintBitmap = finalBitmap;
                ImgPrintAyBitmap = null;
            }

            @Override
            protected String doInBackground(String... uri) {
                try {
                    // Compresses the snapshot, dithers it with getBWjitterBitmap in mode 1, then
                    // scales the result to iv for display; the enhanced bitmap is built separately
                    // from the raw snapshot.
                    ImgPrintAyBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(finalBitmap), 1);
                    ImgShowBitmap = PrintImgUtils.changeImgSize(ImgPrintAyBitmap, iv);
                    RuihuaPrintBitmap = PrintImgUtils.ShowRuihua(PrePrintEnglishDeTaillActivity.this, finalBitmap, iv);
                } catch (OutOfMemoryError e) {
                    // The fallback scales the snapshot to iv's width, keeping the aspect ratio,
                    // and uses it for both preview modes. For example, a 576 px snapshot in a 288
                    // px view scales by 0.5. ImgPrintAyBitmap holds only what this run produced.
                    float scaleWidth = ((float) newWidth) / finalBitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleWidth);
                    try {
                        ImgShowBitmap = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), matrix, true);
                        RuihuaPrintBitmap = ImgShowBitmap;
                    } catch (Exception e1) {
                        ImgShowBitmap = null;
                        RuihuaPrintBitmap = null;
                        ToastUtil.toast("打印内容过长，生成失败，请重试！");
                    }
                } catch (Exception e) {
                    Log.e("e", String.valueOf(e.getMessage()));
                    ImgShowBitmap = finalBitmap;
                    RuihuaPrintBitmap = finalBitmap;
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                // Loading is dismissed before the lifecycle check, so the indicator is cleared
                // even when the activity is closing.
                dismissLoading();
                Bitmap showing;
                // Only image-text mode measures and shows ImgShowBitmap; every other mode uses
                // RuihuaPrintBitmap.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    showing = ImgShowBitmap;
                } else {
                    showing = RuihuaPrintBitmap;
                }
                // isDestroyed exists only from API 17, so on older releases neither check runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                try {
                    // Converts the preview height from px to dip to cm; a null bitmap here throws,
                    // and the generic catch reports that the length is over the limit.
                    mPrintLength = DisplayUtil.pxtocm(PrePrintEnglishDeTaillActivity.this, DisplayUtil.px2dip(PrePrintEnglishDeTaillActivity.this, showing.getHeight()));
                    add_printlength = mPrintLength;
                    // Step delay is the length in cm times 2.5 for X4, times 7 for X1B, X3B and
                    // X5S, and times 5 otherwise. For 4 cm that is 10, 28 or 20 ms, which is 2,
                    // 5.6 or 4 s over 200 steps.
                    if (MyApplication.device_type.equals("X4")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 2.5);
                    } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 7f);
                    } else {
                        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5f);
                    }
                    setPrintLength();
                    iv.setImageBitmap(showing);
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
     * One ButterKnife handler serves all listed ids and dispatches on the view id.
     */
    @OnClick({R.id.set_ly, R.id.print_mode_imgtext, R.id.print_mode_gray,
            R.id.print_mode_ruihua, R.id.print_nd1, R.id.print_nd2, R.id.print_nd3,
            R.id.btn_num_add, R.id.btn_num_reduce, R.id.print_content_word,
            R.id.print_content_fayin, R.id.iv_include_back, R.id.btn_print, R.id.ly_guide_print,
            R.id.print_content_analysis, R.id.print_content_example
    })


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty field becomes 1, and 99 stays 99. Any other value is incremented and the
            // summary refreshed; setText also fires the watcher, which updates the icons and the
            // length.
            case R.id.btn_num_add:
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                } else if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                    printNum.setSelection(printNum.length());
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText((Integer.valueOf(printNum.getText().toString()) + 1) + "");
                    printNum.setSelection(printNum.length());
                    setPrintText();
                }
                break;
            // An empty field or "0" becomes 1. At 1 the count stays and the reduce icon is greyed.
            // Otherwise the count goes down by one and the icon is greyed once it reaches 1.
            case R.id.btn_num_reduce:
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
            // Changing the mode swaps in a bitmap already computed by showBitmap without a new
            // snapshot, and stores the mode for later visits.
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_gray:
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
            // Each density button is refused while the progress loop runs. Otherwise the choice is
            // stored, pushed to PrintUtil at once, and shown in the summary.
            case R.id.print_nd1:
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                    return;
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
            case R.id.print_nd2:
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                    return;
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
            case R.id.print_nd3:
                if (is_start) {
                    toast("打印过程禁止设置浓度");
                    return;
                } else {
                    mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                    printNd3.setSelected(true);
                    printNd2.setSelected(false);
                    printNd1.setSelected(false);
                    mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                    PrintUtil.setNormalPrintDensti(mPrintPotency);
                    setPrintText();
                }

                break;
            case R.id.set_ly:
                onClickExpand();
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_print:
                // setPrint runs only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    setPrint();
                }

                break;
            // Hides the guide overlay and records that it was seen, so onCreate keeps it hidden
            // from then on.
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
            case R.id.print_content_word:
                // Returns with no change when analysis, pronunciation and example are all off. In
                // Chinese mode a second check also keeps the word from being switched off while
                // analysis and example are both off.
                if (!have_analysis && !have_fayin && !have_example) {
                    return;
                }
                if (is_chinese && !have_analysis && !have_example && have_word) {
                    return;
                }
                if (have_word) {
                    have_word = false;
                    namePre.setVisibility(View.GONE);
                    printContentWord.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.ENGLISH_WORD, false);
                } else {
                    have_word = true;
                    namePre.setVisibility(View.VISIBLE);
                    printContentWord.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.ENGLISH_WORD, true);
                }
                // After any toggle the length is set to "0" and the preview cleared, so setPrint
                // refuses to print until the new snapshot has been measured.
                showLoading("");
                mPrintLength = "0";
                iv.setImageBitmap(null);
                setPrintLength();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBitmap(ScreeUtils.shotScrollView(preLy));
                    }
                }, SHOOT_TIME);
                break;
            //发音
            case R.id.print_content_fayin:
                // Pronunciation can be toggled only while at least one of word, analysis or
                // example is on; there is no Chinese-mode check because that section is hidden in
                // Chinese mode.
                if (!have_word && !have_analysis && !have_example) {
                    return;
                }
                if (have_fayin) {
                    have_fayin = false;
                    fayinPreLy.setVisibility(View.GONE);
                    printContentFayin.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.ENGLISH_FAYIN, false);
                } else {
                    have_fayin = true;
                    fayinPreLy.setVisibility(View.VISIBLE);
                    printContentFayin.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.ENGLISH_FAYIN, true);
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
            //分析
            case R.id.print_content_analysis:
                // Same guard for analysis: at least one other section must stay on, and in Chinese
                // mode word or example must be on before analysis can be switched off.
                if (!have_word && !have_fayin && !have_example) {
                    return;
                }
                if (is_chinese && !have_example && !have_word && have_analysis) {
                    return;
                }
                if (have_analysis) {
                    have_analysis = false;
                    analysisPreLy.setVisibility(View.GONE);
                    printContentAnalysis.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.ENGLISH_ANALYSIS, false);
                } else {
                    have_analysis = true;
                    analysisPreLy.setVisibility(View.VISIBLE);
                    printContentAnalysis.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.ENGLISH_ANALYSIS, true);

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
            case R.id.print_content_example:
                // Same guard for examples: in Chinese mode word or analysis must be on before
                // examples can be switched off.
                if (!have_word && !have_analysis && !have_fayin) {
                    return;
                }
                if (is_chinese && !have_analysis && !have_word && have_example) {
                    return;
                }
                if (have_example) {
                    have_example = false;
                    exampleLyPre.setVisibility(View.GONE);
                    printContentExample.setImageResource(R.drawable.ic_print_unselect);
                    mAcache.put(Contants.ENGLISH_EXAMPLE, false);

                } else {
                    have_example = true;
                    exampleLyPre.setVisibility(View.VISIBLE);
                    printContentExample.setImageResource(R.drawable.ic_print_select);
                    mAcache.put(Contants.ENGLISH_EXAMPLE, true);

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
        }
    }


    /**
     * Index of the copy being printed: setPrint sets it to 1, and each success event increases it.
     */
    private int select_postion = 1;

    /**
     * 打印
     */
    private void setPrint() {

        // With no printer connected, a device dialog opens instead of printing.
        if (MyApplication.isConnected) {
            // The 4-inch paper label comes from setPrintLength for any device_size other than 1 or
            // 2; on models X1, X2, X3 and X4 printing is refused with that paper.
            if (pagerType.getText().toString().equals("纸张类型：4寸") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4"))) {
                toast("2寸机型不能打印4寸规格的纸张，请返回首页更换纸张类型！");
            } else {
                // An empty count is set to 1 and this tap prints nothing; the next tap prints.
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
                Bitmap sendPrinrBitmap = null;
                // In image-text mode, X1B, X3B, X5S and GE240 get the dithered bitmap as is, and
                // other models get the raw snapshot compressed. Every other mode sends the
                // compressed enhanced bitmap.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")) {
                        sendPrinrBitmap = ImgPrintAyBitmap;
                    } else {
                        sendPrinrBitmap = BitmapFlex.compressPic(ImgPrintBitmap);
                    }
                } else {
                    sendPrinrBitmap = BitmapFlex.compressPic(RuihuaPrintBitmap);
                }

                if (sendPrinrBitmap == null) {
                    toast("图片打印失败");
                    return;
                }
                // The progress loop starts only if it is not already running.
                if (!is_start) {
                    is_start = true;
                    mHandler.sendEmptyMessage(0);
                }
                // Analytics are sent only when a module was passed in the intent.
                if (!TextUtils.isEmpty(mModule)) {
                    AddPoint();
                }
                select_postion = 1;
                final Bitmap finalSendPrinrBitmap = sendPrinrBitmap;
                // For GE240 the step delay becomes 15 times the cm length, for example 4 cm gives
                // 60 ms, about 12 s over 200 steps. The loop's first message is handled after this
                // method returns, so it already uses the new delay. Only one copy is sent here;
                // onEvent sends the rest.
                if (MyApplication.device_name.contains("GE240")) {
                    mPrintSpace = (int) (Float.valueOf(mPrintLength) * 15f);
                    new Thread(new Runnable() {
                        public void run() {
                            new PrintUtil(PrePrintEnglishDeTaillActivity.this).JrpPrintImg(finalSendPrinrBitmap, false, mPrintPotency);
                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        public void run() {
                            new PrintUtil(PrePrintEnglishDeTaillActivity.this).startPrintImg(finalSendPrinrBitmap, mPrintType, print_num, add_printlength, false, mPrintPotency);
                        }
                    }).start();
                }
            }
        } else {
            DialogUtils.initDeviceDialog(this);
        }
    }

    /**
     * Runs on the main thread. With print_num 3, setPrint sends copy 1, and success events raise
     * select_postion to 2 and 3 and send a copy each time. The fourth event raises it to 4 and
     * sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "PRINT_SUCESS":
                select_postion++;
                if (select_postion <= print_num) {
                    Bitmap sendPrint = null;
                    // In image-text mode the dithered bitmap is sent on every model here, and
                    // every copy goes through JrpPrintImg.
                    if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                        sendPrint = ImgPrintAyBitmap;
                    } else {
                        sendPrint = BitmapFlex.compressPic(RuihuaPrintBitmap);
                    }
                    // Starts the progress loop again if it already finished before the next copy.
                    if (!is_start) {
                        is_start = true;
                        mHandler.sendEmptyMessage(0);
                    }
                    final Bitmap finalSendPrint = sendPrint;
                    new Thread(new Runnable() {
                        public void run() {
                            new PrintUtil(PrePrintEnglishDeTaillActivity.this).JrpPrintImg(finalSendPrint, false, mPrintPotency);
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * 信息展开
     */
    public void onClickExpand() {
        // Opens or closes the settings panel, flips the arrow icon, and refreshes the summary
        // text.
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
     * Rebuilds the density and mode summary from the current fields and copy count; a value
     * outside the known constants leaves its text unchanged.
     */
    private void setPrintText() {
        //浓度
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            tvAttribute.setText("浓度淡、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText("浓度适中、" + printNum.getText().toString() + "份");
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            tvAttribute.setText("浓度浓、" + printNum.getText().toString() + "份");
        }
        //打印模式
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText("图文打印");
        } else if (mPrintType == Contants.PRINT_MODE_GREY) {
            tvType.setText("灰阶打印");
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText("文字增强");
        }
    }

    /**
     * A self-posting loop: each message sets the seek bar, then after mPrintSpace ms increments
     * mProgressNum and sends the same message again. At 200 it shows success and unlocks the print
     * button. A disconnect resets everything at once.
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
                    // Drops any queued copy of the message before resetting the state.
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
            // Returning false lets the Handler go on to its own handleMessage as well.
            return false;
        }
    });

    /**
     * 神策统计
     */
    private void AddPoint() {
        // Builds analytics labels; a mode outside the first two falls to the enhanced label, and a
        // density outside low and middle falls to the last label.
        String print_mode = "";
        String print_rongdu = "";
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            print_mode = "图文打印";
        } else if (mPrintType == Contants.PRINT_MODE_GREY) {
            print_mode = "文本打印";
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
            JSONObject properties = new JSONObject();
            properties.put("print_mode", print_mode);
            properties.put("print_rongdu", print_rongdu);
            properties.put("print_num", this.print_num);
            // The event is tracked only for the English module; callers check that mModule is
            // non-empty first.
            if (mModule.equals(Contants.MODULE_ENGLISH)) {
                SensorsDataAPI.sharedInstance().track("x7_3_2_0", properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so convert can read mWord and text_scale from the activity; it is used only
     * while a word is present.
     */
    public class ExampleAdapterPre extends BaseQuickAdapter<EnglishExampleBO, BaseViewHolder> {
        public ExampleAdapterPre(@Nullable List<EnglishExampleBO> data) {
            super(R.layout.item_example_pre, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, EnglishExampleBO item) {
            TextView enExample = helper.getView(R.id.en_example);
            TextView chExample = helper.getView(R.id.ch_example);
            // The word is highlighted wherever it appears in both the English and the Chinese
            // example lines.
            String[] words = {mWord.getWord()};
            enExample.setText(TextHighLight.matcherContentBlack(item.getEn_example(), words));
            chExample.setText(TextHighLight.matcherContentBlack(item.getCh_example(), words));
            // Example text is sized per device like the preview, but a little smaller. Only the
            // listed size "1" models get explicit sizes; other models keep the sizes from
            // item_example_pre.
            if (MyApplication.device_size.equals("1")) {
                if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B")) {
                    enExample.setTextSize(text_scale * 14);
                    chExample.setTextSize(text_scale * 14 - 3);
                }
                else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                    enExample.setTextSize(text_scale * 15 - 1);
                    chExample.setTextSize(text_scale * 15 - 4);
                }
                else if (MyApplication.device_type.equals("X7")) {
                    enExample.setTextSize(text_scale * 15 - 1);
                    chExample.setTextSize(text_scale * 15 - 4);
                }
            } else {
                if (MyApplication.device_size.equals("2")) {
                    enExample.setTextSize(text_scale * 15);
                    chExample.setTextSize(text_scale * 15 - 2);
                } else if (MyApplication.device_size.equals("3")) {
                    enExample.setTextSize(text_scale * 15);
                    chExample.setTextSize(text_scale * 15 - 2);
                }
            }
        }
    }


}
