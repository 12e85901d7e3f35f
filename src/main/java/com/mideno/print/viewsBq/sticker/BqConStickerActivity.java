package com.mideno.print.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.mideno.print.R;
import com.mideno.print.model.BQBKdataBo;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.TimeStyleBO;
import com.mideno.print.model.Ttf;
import com.mideno.print.timelibrary.adapter.ScrollPickerAdapter;
import com.mideno.print.timelibrary.view.ScrollPickerView;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.DensityUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.mideno.print.viewsBq.sticker.adpter.TypefaceAdapter;
import com.glidebitmappool.GlideBitmapPool;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;

/**
 * Label editor. It receives bubble, click and rotation events from mExSticker, and those listeners
 * are registered in initView.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener,
        HorizontalExSticker.OnStickerClickLisener,
        HorizontalExSticker.OnStickerRotationLisener {

    /**
     * Pages come from fh_fragments and titles from fh_list by the same index. The two lists must
     * stay the same length and in the same order, or getPageTitle throws.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        /**
         * Builds a custom tab view showing the item's name. It is inflated without a parent, so
         * the caller has to attach it.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            ((TextView) view.findViewById(R.id.number)).setText(fh_list.get(position).getName());
            return view;
        }
    }

    /**
     * Same pairing rule as FhPagerAdapter, between bk_fragments and bk_list.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            ((TextView) view.findViewById(R.id.number)).setText(bk_list.get(position).getName());
            return view;
        }
    }

    /**
     * Each filter comes in a pair. The plain pattern accepts a whole string, and the _FEI pattern
     * matches what the plain pattern rejects. FILTER_NUMBER_FEI matches one non-digit at a time,
     * not a run.
     */
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";
    public static String FILTER_NUMBER = "^[0-9]*$";
    private static String FILTER_NUMBER_FEI = "[^0-9]";
    public static int INPUT_EXCEL = 1400;
    public static int INPUT_LOGO = 1237;
    public static final int REQUEST_CAMERA_CODE = 100;
    private static final int REQUEST_CODE_CHOOSE = 111;
    public static final int REQUEST_LIST_CODE = 200;
    public static int SCAN_CODE = 1236;
    public static int SET_TEXT_FONT = 1238;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    private static final int UPLOAD_REQUEST_CODE = 18;
    @BindView(R.id.add_barcocode)
    LinearLayout addBarcocode;
    @BindView(R.id.add_bk)
    LinearLayout addBk;
    @BindView(R.id.add_emojy)
    LinearLayout addEmojy;
    @BindView(R.id.add_fuhao)
    LinearLayout addFuhao;
    @BindView(R.id.add_img)
    LinearLayout addImg;
    @BindView(R.id.add_qrcode)
    LinearLayout addQrcode;
    @BindView(R.id.add_text)
    LinearLayout addText;
    @BindView(R.id.add_time)
    LinearLayout addTime;
    @BindView(R.id.add_tuya)
    LinearLayout addTuya;
    private AlertDialog.Builder barcodeDialogBuild;
    @BindView(R.id.bk_comfirm)
    ImageView bkComfirm;
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;
    private BkPagerAdapter bk_adapter;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_post)
    ImageView btnPost;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.btn_save)
    ImageView btnSave;
    @BindView(R.id.btn_shop)
    ImageView btnShop;
    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;
    @BindView(R.id.code_comfirm)
    ImageView codeComfirm;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.comfirm)
    ImageView comfirm;
    DisplayMetrics dm;
    private List<LabelDraft> drafts;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.fh_comfirm)
    ImageView fhComfirm;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;
    private FhPagerAdapter fh_adapter;
    TextSticker finalsticker;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    private PopupWindow grafficPop;
    private boolean hava_save;
    private int height;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_backgroud)
    ImageView imgBackgroud;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    private PopupWindow imgPop;
    @BindView(R.id.img_table)
    ImageView imgTable;
    private boolean input_img;
    private boolean is_lock;
    private boolean is_net;
    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;
    @BindView(R.id.iv_move_up)
    ImageView ivMoveUp;
    @BindView(R.id.iv_move_vercenter)
    ImageView ivMoveVercenter;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;
    @BindView(R.id.iv_time_bold)
    ImageView ivTimeBold;
    @BindView(R.id.iv_time_font_add)
    ImageView ivTimeFontAdd;
    @BindView(R.id.iv_time_font_reduce)
    ImageView ivTimeFontReduce;
    @BindView(R.id.iv_time_italic)
    ImageView ivTimeItalic;
    @BindView(R.id.iv_time_underline)
    ImageView ivTimeUnderline;
    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq;
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle;
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.lable_back_xx)
    View lableBackXx;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;
    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.lock_name)
    TextView lockName;
    @BindView(R.id.ly_move_down)
    LinearLayout lyMoveDown;
    @BindView(R.id.ly_move_up)
    LinearLayout lyMoveUp;
    @BindView(R.id.ly_move_vercenter)
    LinearLayout lyMoveVercenter;
    private int mDayOfMonth;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    public int mInputCodeType;
    private boolean mLockWidht;
    private int mMonthOfYear;
    private double mRate;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    ScrollPickerAdapter mScrollPickerAdapter;
    private int mYear;
    private ComDialog makeSureDialog;
    private LabelDraft nowDraft;
    private double oldScale;
    @BindView(R.id.operate_ly)
    LinearLayout operateLy;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    private PopupWindow pagerWindow;
    private ArrayAdapter<String> pager_adapter;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    private LabelDraft post_draft;
    private LabelDraft preDraft;
    private LabelDraft preDrafts;
    private AlertDialog.Builder qrcodeDialogBuild;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    private AlertDialog.Builder ragtanleDialogBuild;
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;
    AlertDialog saveDialog;
    private AlertDialog.Builder saveDialogBuild;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    private AlertDialog sizeDialog;
    private AlertDialog.Builder sizeDialogBuild;
    @BindView(R.id.size_Ly)
    LinearLayout sizeLy;
    private Spinner spinner;
    @BindView(R.id.table_name)
    TextView tableName;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    private AlertDialog.Builder timeDialogBuild;
    @BindView(R.id.time_line1)
    View timeLine1;
    @BindView(R.id.time_line2)
    View timeLine2;
    @BindView(R.id.time_line3)
    View timeLine3;
    @BindView(R.id.time_line4)
    View timeLine4;
    @BindView(R.id.time_line_tab)
    TabLayout timeLineTab;
    @BindView(R.id.time_list_tab)
    TabLayout timeListTab;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.title_ly2)
    LinearLayout titleLy2;
    TypefaceAdapter ttfAdapter;
    private int tts_position;
    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;
    private int width_space;
    /**
     * Six flags, with the first three on by default.
     */
    boolean[] chooseTimeStyle = new boolean[]{true, true, true, false, false, false};
    /**
     * A SimpleDateFormat pattern: four-digit year, then zero-padded month and day, each followed
     * by its Chinese unit character.
     */
    String dateFormatStr = "yyyy年MM月dd日";
    int maxWidth = 0;
    int maxHeight = 0;
    private double screen_width = 0;
    private double screen_height = 0;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private int maxStickerSize = 100;
    private String sort_id = "1";
    private String to_id = "1";
    /**
     * This is volatile so a write from another thread is seen here. It stays -1 until it is set.
     */
    private volatile long hisTimeToDelete = -1;
    private boolean isCopy = false;
    private boolean isEdit = false;
    public String sticker_name = "";
    int textDialogType = 0;
    List<Ttf> ttfs = new ArrayList<>();
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    public String time_sytle = "2";
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    private List<String> page_type = new ArrayList<>();
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bq_consticker);
        ButterKnife.bind(this);
        // height is 120 dp in pixels. width_space is 15 dp and is taken off the usable screen
        // width in setLabelSize.
        height = DensityUtil.dip2px(this, 120);
        width_space = DensityUtil.dip2px(this, 15);
        GlideBitmapPool.clearMemory();
        // initData must run before initView, because initView branches on is_net and nowDraft.
        // setLabelSize also relies on width_space, which is set just above.
        initData();
        initView();
        // Label makers publish templates instead of printing them
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }
        // A prompt appears if either storage permission is missing. The editor still opens without
        // waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            showPowerDialog("编辑内容,需要授权手机的存储读写",
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onResume() {
        super.onResume();
        // No sticker is selected on return to the foreground, so the rotate and size buttons are
        // shown disabled and made unclickable, and the operation bar is hidden.
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        operateLy.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // A missing width or height extra becomes 0. The label text lists height before width:
        // height 30 and width 40 show as "纸张规格:30-40mm".
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
        sticker_name = getIntent().getStringExtra("name");
        // A null or empty name falls back to the current time string.
        if (TextUtils.isEmpty(sticker_name)) {
            sticker_name = TimeUtils.getCurrentTime();
        }
        // This replaces the default "1" and becomes null when the extra is absent.
        sort_id = getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        // nowDraft is null when no draft was passed in. initView then starts a fresh label.
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);
        mExSticker.setAutoScorll(true);
        lableBack.setBackground(getResources().getDrawable(R.drawable.bg_label_xx));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setLabelSize();
        if (is_net) {
            // A network draft is shown at once, with no delay, and even when nowDraft is null.
            showDraftNet(nowDraft);
        } else if (nowDraft != null) {
            // Wait for the canvas to be measured before restoring the draft
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDraft(nowDraft);
                }
            }, 200);
        } else {
            // addTextNormal reads dm, which is assigned only in setLabelSize's layout callback.
            // The 200 ms delay gives that callback time to run before a new, empty label gets its
            // default text sticker.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addTextNormal();
                }
            }, 200);
        }
    }

    /**
     * This only animates a view that is GONE. The view slides up from one full height below its
     * place over 300 ms. VISIBLE is set before the animation starts so the view is drawn during
     * it. Visible and INVISIBLE views are left alone.
     */
    private void showAnim(View view) {
        if (view.getVisibility() == View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    /**
     * This hides without any animation. INVISIBLE views are not changed.
     */
    private void hideAnim(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A screen_width of 0 means the view has not been measured yet. The first call defers the work
     * until mExSticker is laid out, and later calls go straight to notifyLabelView.
     */
    public void setLabelSize() {
        if (screen_width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the sizes are computed only once and
                    // not on every later layout pass.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    // Example: widthPixels 1080 at density 3, where the 15 dp width_space is 45
                    // px, with no padding, gives 1035.
                    screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                    // Example: heightPixels 1920 at density 3, minus 300 dp (900 px), with no
                    // padding, gives 1020.
                    screen_height = dm.heightPixels - DensityUtil.dip2px(BqConStickerActivity.this, 300) - mExSticker.getPaddingBottom() - mExSticker.getPaddingTop();
                    maxHeight = canvasLy.getHeight();
                    maxWidth = canvasLy.getWidth();
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }

    /**
     * The new text counts as an unsaved change.
     */
    public void addTextNormal() {
        hava_save = false;

        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
        textSticker.setText("双击编辑");
        // The maximum text size is 55 dp in pixels, for example 165 px at density 3.
        textSticker.setMaxTextSize(dm.density * 55);
        textSticker.setFontBold(true);
        // The chain runs in order: init, then the width is set to the text length plus 20, then
        // resizeText.
        textSticker.init().setScaleTextWidth(textSticker.getTextLength() + 20).resizeText();
        mExSticker.addSticker(textSticker);
    }
}
