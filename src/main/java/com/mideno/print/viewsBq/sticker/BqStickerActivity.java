package com.mideno.print.viewsBq.sticker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mideno.print.model.PagerListBO;
import com.mideno.print.model.TimeStyleBO;
import com.mideno.print.model.Ttf;
import com.mideno.print.timelibrary.adapter.ScrollPickerAdapter;
import com.mideno.print.timelibrary.view.ScrollPickerView;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.mideno.print.viewsBq.sticker.adpter.TypefaceAdapter;
import com.glidebitmappool.GlideBitmapPool;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;

/**
 * This label editor activity receives bubble click, sticker click and sticker rotation callbacks
 * from the ExNoScrollSticker canvas.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    /**
     * This matches only strings whose every character is ASCII (0x00-0x7f). A-Z, 0-9 and '|' are
     * inside that range, so "AB-12" passes and "é" fails. An empty string also matches because of
     * the '*'.
     */
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";
    /**
     * This matches each run of one or more characters outside the ASCII set accepted above. In
     * "ab中c" the single run is "中".
     */
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";
    /**
     * The allowed set is uppercase A-Z, digits, '|', + * % $ . / whitespace and '-'. Lowercase is
     * rejected, so "ABC-12" passes and "abc" fails.
     */
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";
    /**
     * This is the complement of the pattern above, matching each run of characters that pattern
     * would reject.
     */
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";
    public static String FILTER_NUMBER = "^[0-9]*$";
    /**
     * Unlike the other complement patterns, this matches one non-digit at a time rather than a
     * run.
     */
    private static String FILTER_NUMBER_FEI = "[^0-9]";
    /**
     * The request and result codes shown here are all distinct, so a returning result can be told
     * apart by its code. They are public static but not final, so reassigning one at runtime would
     * change how results are matched.
     */
    public static int INPUT_EXCEL = 1400;
    public static int INPUT_LOGO = 1237;
    private static final int REQUEST_CODE_CHOOSE = 111;
    public static int SCAN_CODE = 1236;
    private static final int UPLOAD_REQUEST_CODE = 18;

    DisplayMetrics dm;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    /**
     * These three codes, together with SCAN_CODE and INPUT_LOGO, form the run 1234 to 1238. A new
     * code must avoid every value already in use.
     */
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int SET_TEXT_FONT = 1238;
    public int mInputCodeType;
    public String sticker_name = "";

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
    @BindView(R.id.iv_move_center)
    ImageView ivMoveCenter;
    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;
    @BindView(R.id.iv_move_horcenter)
    ImageView ivMoveHorcenter;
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
    private String lable_back;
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
    @BindView(R.id.ly_guide)
    ImageView lyGuide;
    @BindView(R.id.ly_move_center)
    LinearLayout lyMoveCenter;
    @BindView(R.id.ly_move_down)
    LinearLayout lyMoveDown;
    @BindView(R.id.ly_move_horcenter)
    LinearLayout lyMoveHorcenter;
    @BindView(R.id.ly_move_up)
    LinearLayout lyMoveUp;
    @BindView(R.id.ly_move_vercenter)
    LinearLayout lyMoveVercenter;
    private int mDayOfMonth;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    private int mHeightSzie;
    private int mMonthOfYear;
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
    private String pager_back;
    private String pager_id;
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
    TypefaceAdapter ttfAdapter;
    private int tts_position;
    @BindView(R.id.tv_size)
    TextView tvSize;
    private int type_page;
    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;
    boolean[] chooseTimeStyle = {true, true, true, false, false, false};
    String dateFormatStr = "yyyy年MM月dd日";
    int maxWidth = 0;
    int maxHeight = 0;
    private double screen_width = 0.0;
    private double screen_height = 0.0;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private int maxStickerSize = 100;
    private String sort_id = "1";
    private String to_id = "1";
    private volatile long hisTimeToDelete = -1L;
    private boolean isCopy = false;
    private boolean isEdit = false;
    int textDialogType = 0;
    List<Ttf> ttfs = new ArrayList<>();
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    public String time_sytle = "2";
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    private List<PagerListBO> pager_list = new ArrayList<>();
    private List<String> page_type = new ArrayList<>();
    private boolean mLocationVer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_sticker);
        // The bind must come before initData and initView, because every @BindView field stays
        // null until it runs.
        ButterKnife.bind(this);
        // This empties the shared bitmap pool before the editor starts allocating its own bitmaps.
        GlideBitmapPool.clearMemory();
        // This converts 100 dp to pixels for the current screen density, giving about 200 px at
        // density 2.0.
        mHeightSzie = DisplayUtil.dip2px(this, 100.0F);

        initData();
        initView();
        // A missing user is skipped. Only an Is_labler value of "1" swaps print for post, and
        // every other value leaves the layout defaults.
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }

        // The flag defaults to false when it is unset, so the guide shows until something stores
        // true under BQ_GUIDE_JX.
        if (((Boolean) SPUtil.get(this, Contants.BQ_GUIDE_JX, false))) {
            lyGuide.setVisibility(View.GONE);
        } else {
            lyGuide.setVisibility(View.VISIBLE);
        }

        // ask for storage access when it is not granted yet
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This only asks for access and does not stop setup. Everything above has already run
            // whether or not the permission is later granted.
            showPowerDialog("编辑内容,需要授权手机的存储读写", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onResume() {
        super.onResume();

        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);

        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);

        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);

        operateLy.setVisibility(View.GONE);

    }

    /**
     * This pager holds the background pages, with titles taken from bk_list.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {

        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // This indexes bk_list with a pager position that is bounded by bk_fragments, so both
            // lists must stay the same length and in the same order. If bk_list is shorter, the
            // tab titles throw IndexOutOfBoundsException.
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment is attached yet for that
            // position. Replacing an entry in bk_fragments after its page was shown does not
            // change the page.
            return bk_fragments.get(position);
        }

        /**
         * The layout is inflated with a null parent, so the root's XML layout params are not
         * applied to the returned tab view.
         */
        public View getView(int position) {
            LayoutInflater lf = LayoutInflater.from(BqStickerActivity.this);
            View view = lf.inflate(R.layout.view_tab_material, null);
            TextView tv_name = view.findViewById(R.id.number);
            tv_name.setText(bk_list.get(position).getName());
            return view;
        }
    }

    private String shop_url;

    /**
     * This pager holds the symbol pages, with titles taken from fh_list. It follows the same
     * parallel-list rule as BkPagerAdapter.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {

        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {

            // This indexes fh_list with a pager position that is bounded by fh_fragments. The two
            // lists must be kept parallel, with one name per fragment at the same index.
            return fh_list.get(position).getName();

        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        public View getView(int position) {
            LayoutInflater lf = LayoutInflater.from(BqStickerActivity.this);
            View view = lf.inflate(R.layout.view_tab_material, null);
            TextView tv_name = view.findViewById(R.id.number);
            tv_name.setText(fh_list.get(position).getName());
            return view;
        }
    }

}
