/*
 * Runs a label editor around one ExNoScrollSticker canvas. initData and initView take the label
 * size, paper and an optional local or server draft from the launch intent. setLabelSize waits for
 * the first layout pass, which measures dm and the screen sizes, before notifyLabelView sizes the
 * label area, and density-based sizing elsewhere relies on that pass having run. Stickers come
 * from button taps and from EventBus events handled in onEvent, which also receives the exported
 * image file for saving, printing, posting and sharing under the ids passed to mExSticker.save.
 * editTextPop and editTimePop bind their panels to the shared finalsticker field and push every
 * change back with replace, while hava_save decides whether leaving first opens the save dialog.
 */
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
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import com.alibaba.fastjson.JSON;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DraftSticker;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.tools.view.DensityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import java.io.File;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.find.PostStickerActivity;
import com.xiaopo.flying.util.BitmapUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.Uri;
import android.text.InputType;
import butterknife.OnClick;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.CodeUtil;
import com.mideno.print.utils.DialogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import android.graphics.Color;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import java.util.HashMap;
import java.util.Map;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;
import android.support.v7.widget.LinearLayoutManager;
import com.mideno.print.timelibrary.provider.MyItemViewProvider;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.utils.FileUtil;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.StickerUtils;
import android.os.AsyncTask;
import com.mideno.print.viewsBq.sticker.adpter.PagerListAdapter;
import android.os.Vibrator;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * This label editor activity receives bubble click, sticker click and sticker rotation callbacks
 * from the ExNoScrollSticker canvas.
 * Label editor that lays out the printable area from the label size in mm and restores local or
 * server drafts onto an ExNoScrollSticker.
 * Label editor that builds the sticker canvas from EventBus events and hands the exported file to
 * print, share or post screens.
 * Sticker text editor screen; editTextPop binds every panel control to one TextSticker and pushes
 * each change back into mExSticker.
 * Hosts the sticker canvas and receives its bubble, click and rotation callbacks. This part edits
 * date text stickers.
 * Sticker editing screen. It receives bubble clicks, sticker clicks and rotation callbacks from
 * ExNoScrollSticker, and hosts the drawing popup and the paper-type switch.
 * Label editor screen: picks a paper size and background, rotates the canvas and saves the
 * stickers as a draft.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    /**
     * Anchored pattern for whole strings. Inside the brackets the '|' is a literal bar, and the
     * range \x00-\x7f already spans the uppercase letters and digits listed before it, so any
     * string made only of 7-bit ASCII characters matches. Because of the star, the empty string
     * matches as well.
     */
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";
    /**
     * Unanchored complement of FILTER_CODE128: each match is a run of one or more characters above
     * \x7f, so a string that is entirely ASCII yields no match at all.
     */
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";
    /**
     * Anchored pattern allowing uppercase letters, digits, a literal bar, the symbols + * % $ . /
     * and '-', plus any whitespace through \s. The '-' is literal because it sits last in the
     * class, and an empty string matches because of the star.
     */
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";
    /**
     * Complement of FILTER_CODE39: each match is a run of characters outside that set, so a
     * lowercase word such as "ab" counts as one run.
     */
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";
    /**
     * Digits only, from start to end. Because of the star the empty string also matches, so a
     * caller that needs at least one digit must check the length separately.
     */
    public static String FILTER_NUMBER = "^[0-9]*$";
    /**
     * Matches a single non-digit character, so each match covers exactly one character rather than
     * a whole run.
     */
    private static String FILTER_NUMBER_FEI = "[^0-9]";
    /**
     * Request codes kept as public non-final statics so other classes can read them. In this class
     * onActivityResult reacts only to REQUEST_CAMERA_CODE and REQUEST_LIST_CODE.
     */
    public static int INPUT_EXCEL = 1400;
    public static int INPUT_LOGO = 1237;
    private static final int REQUEST_CODE_CHOOSE = 111;
    public static int SCAN_CODE = 1236;
    private static final int UPLOAD_REQUEST_CODE = 18;

    /**
     * Assigned only inside the global-layout callback of setLabelSize. Every density conversion
     * that reads this field depends on that first layout pass having already run: text sizes on
     * new stickers, seek-bar values and size steps.
     */
    DisplayMetrics dm;
    /**
     * The result of this request carries a single photo path in the "result" extra.
     * onActivityResult compresses that photo and posts it as TAKE_PHOTO.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    /**
     * Passed to the image selector by onClickAlbum. The result holds a list of paths under
     * "result", and each path is compressed and posted as PICTURE_LIST so it becomes a picture
     * sticker.
     */
    public static final int REQUEST_LIST_CODE = 200;
    /**
     * Filled once by editTimePop with four formats whose ids "1" to "4" match the branches that
     * read time_sytle. The date-change listener rewrites the names at indexes 0 to 3 in place, so
     * the list must keep that order.
     */
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int SET_TEXT_FONT = 1238;
    /**
     * code_comfirm branches only on 1 and 2. With any other value the confirm tap adds nothing but
     * still hides the code panel.
     */
    public int mInputCodeType;//1是二维码，2是条形码
    /**
     * Template name shown on the template button and offered as the default draft name. A paper
     * picked from the size popup, or a loaded draft, overwrites it.
     */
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
    /**
     * Recreated after each successful background list fetch. It reads bk_fragments and bk_list
     * live, so both lists must be rebuilt together before the adapter is set on the pager.
     */
    private BkPagerAdapter bk_adapter;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_post)
    ImageView btnPost;
    @BindView(R.id.btn_print)
    ImageView btnPrint;


    //新标签模式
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
    /**
     * The whole draft list is read and extended by saveToDraft on its background thread. The
     * LABEL_DRAFT and LABEL_DRAFT_FINISH cases persist it only once the exported image file
     * exists, so a failed export stores nothing.
     */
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
    /**
     * Built the same way as bk_adapter, after getFhList has refilled fh_list and fh_fragments
     * together.
     */
    private FhPagerAdapter fh_adapter;
    /**
     * The text sticker that the edit panels act on. editTextPop, editTimePop and onStickerClick
     * replace it. Every panel listener reads this field when it fires rather than the sticker it
     * was registered with, so the panels follow whichever text sticker was bound most recently.
     */
    TextSticker finalsticker;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    private PopupWindow grafficPop;
    /**
     * False after any edit. True after a local draft is loaded or a LABEL_DRAFT save succeeds. The
     * back button and img_back leave at once only when it is true or the canvas is empty;
     * otherwise they open the save dialog.
     */
    private boolean hava_save;//是否已经保存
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
    /**
     * True when the draft in the launch intent comes from the server. initView then reads nowDraft
     * without a null check and restores it through showDraftNet, which downloads each image first.
     */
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
    /**
     * Date fields shared by the time panel. The month is 1-based here, which is why every
     * DatePicker.init call passes mMonthOfYear - 1 and the date listener adds 1 back.
     */
    private int mDayOfMonth;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;

    /**
     * Base size in pixels, computed in onCreate as 100 dp; for example it is 300 px at density 3.
     * The label area's short side uses it, new stickers are sized from it, and exported drafts
     * store 12 divided by it as their scale.
     */
    private int mHeightSzie;
    private int mMonthOfYear;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    ScrollPickerAdapter mScrollPickerAdapter;
    private int mYear;
    private ComDialog makeSureDialog;
    /**
     * Draft passed in the launch intent, or null for a new label. When saving, the stored entry
     * whose id equals this draft's id is removed, so the new save takes its place in the list.
     */
    private LabelDraft nowDraft;
    private double oldScale;
    @BindView(R.id.operate_ly)
    LinearLayout operateLy;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    private PopupWindow pagerWindow;
    private ArrayAdapter<String> pager_adapter;
    /**
     * Local file path of the current paper background. It is stored with every draft and re-posted
     * as CHANGE_BQBK after the canvas is rotated, so the background is rebuilt for the new
     * orientation.
     */
    private String pager_back;
    /**
     * Id of the selected paper. It names the downloaded background file and marks the matching
     * entry in pager_list as selected.
     */
    private String pager_id;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    /**
     * Filled by postDraft's background task and read when LABEL_DRAFT_POST arrives, so it holds
     * the snapshot taken just before that export.
     */
    private LabelDraft post_draft;
    private LabelDraft preDraft;
    /**
     * Snapshot built by preLable. The LABEL_PRINT and LABEL_SHARE cases both pass it on as the
     * "lable_drafts" extra.
     */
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
    /**
     * Index in ttfs of the chosen font. REFRESH_TEXTSTORE marks the entry at this index as
     * selected, so the index must stay within the reloaded list's size.
     */
    private int tts_position;
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Paper type from the launch intent or from the chosen paper entry. It is stored in drafts and
     * passed to the print and share screens, and value 1 makes btn_print refuse to print on the
     * device models it checks.
     */
    private int type_page;
    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;
    boolean[] chooseTimeStyle = {true, true, true, false, false, false};
    String dateFormatStr = "yyyy年MM月dd日";
    /**
     绘制画布，手机画布最大值
     */
    int maxWidth =0;
    int maxHeight = 0;
    /**
     * Usable width in pixels after the canvas padding. A value of 0 means layout has not been
     * measured yet, and setLabelSize uses that to decide whether to wait for a layout pass. In
     * horizontal mode, text width is capped at this value.
     */
    private double screen_width = 0;
    /**
     * Display height minus 300 dp and the vertical padding. notifyLabelView passes this value less
     * 50 dp to the canvas as its view height.
     */
    private double screen_height = 0;
    /**
     * Label width in millimetres, from the intent or the chosen paper. Only this dimension feeds
     * the label-area length in notifyLabelView; sticker_height is only displayed and saved.
     */
    private int sticker_width=0;//画布宽度
    private int sticker_height = 0;
    private int maxStickerSize = 100;
    private String sort_id = "1";
    private String to_id = "1";
    private volatile long hisTimeToDelete = -1L;
    private boolean isCopy = false;
    private boolean isEdit = false;
    int textDialogType = 0;
    /**
     * Font entries from shared preferences, or two built-in entries (default font and font
     * library) when none are stored. REFRESH_TEXTSTORE and editTimePop assign a new list, so an
     * adapter built earlier keeps the old one.
     */
    List<Ttf> ttfs = new ArrayList<>();
    /**
     * Tab labels for line-spacing multipliers. They are parsed back with Float.valueOf when a tab
     * is picked, and compared as strings with the sticker's value to preselect a tab.
     */
    List<String> line_tablist = new ArrayList<>();
    /**
     * Tab labels for extra letter spacing, used the same way as line_tablist.
     */
    List<String> list_tablist = new ArrayList<>();
    /**
     * Same values as the text panel's lists, but for the date panel's own tabs; they are built
     * once on the first editTimePop call.
     */
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();

    /**
     * Active date format id, "1" to "4"; the picker callbacks and the date listener choose the
     * text layout from it. The default "2" joins year, month and day with dashes and no zero
     * padding, so month 3 is written as 3.
     */
    public String time_sytle = "2";
    /**
     * Background groups from the server, with bk_fragments holding one page per entry in the same
     * order.
     */
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    /**
     * Paper entries from the server. At most one has select set, and that entry is the paper
     * currently applied.
     */
    private List<PagerListBO> pager_list = new ArrayList<>();
    private List<String> page_type = new ArrayList<>();
    /**
     * When true, incoming background images are rotated 90 degrees before use.
     * Canvas orientation flag. Rotating toggles it, and it is stored with each draft.
     */
    private boolean mLocationVer = false;

    /**
     * Views are bound before anything reads them, and mHeightSzie is computed before initView
     * because the label sizing and the placeholder sticker use it. initData must come before
     * initView, which branches on the intent values initData stores.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_sticker);
        ButterKnife.bind(this);
        // Drops the bitmaps pooled by GlideBitmapPool before the canvas allocates new ones.
        GlideBitmapPool.clearMemory();
        mHeightSzie = DisplayUtil.dip2px(this, 100.0F);

        initData();
        initView();
        // Accounts flagged as label makers see the post button in place of the print button.
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }

        // The guide overlay stays visible until it is tapped once; that tap stores BQ_GUIDE_JX as
        // true.
        if (((Boolean) SPUtil.get(this, Contants.BQ_GUIDE_JX, false))) {
            lyGuide.setVisibility(View.GONE);
        } else {
            lyGuide.setVisibility(View.VISIBLE);
        }

        // ask for storage access when it is not granted yet
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showPowerDialog("编辑内容,需要授权手机的存储读写", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

    }

    /**
     * Each time the screen resumes, the size, rotate and operation controls return to their
     * no-selection state. Only a later sticker tap re-enables them, through onStickerClick.
     */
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
     * The page count comes from bk_fragments but the titles come from bk_list, so both lists must
     * have the same length and matching order.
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
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        /**
         * Inflates a standalone tab view labelled with the group name; position must be a valid
         * index into bk_list.
         */
        public View getView(int position) {
            View tabIndicator;

                tabIndicator = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);

            TextView number = (TextView) tabIndicator.findViewById(R.id.number);
            number.setText(bk_list.get(position).getName());

            return tabIndicator;
        }

    }

    private String shop_url;

    /**
     * This pager holds the symbol pages, with titles taken from fh_list. It follows the same
     * parallel-list rule as BkPagerAdapter.
     * Same rule as BkPagerAdapter: fh_fragments and fh_list must have the same length and matching
     * order.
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
        public CharSequence getPageTitle(int position) {

            return fh_list.get(position).getName();

        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        /**
         * Inflates a standalone tab view labelled with the symbol group name; position must be a
         * valid index into fh_list.
         */
        public View getView(int position) {
            View tabIndicator;

            tabIndicator = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);

            TextView number = (TextView) tabIndicator.findViewById(R.id.number);
            number.setText(fh_list.get(position).getName());

            return tabIndicator;
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Copies the launch extras into fields. Absent int extras read as 0 and absent strings as
     * null, and every later step reads these fields rather than the intent.
     */
    private void initData() {
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        type_page = getIntent().getIntExtra("lable_type", 0);
        pager_id= getIntent().getStringExtra("pager_id");
        lable_back= getIntent().getStringExtra("lable_back");
        shop_url= getIntent().getStringExtra("shop_url");
        sticker_name= getIntent().getStringExtra("name");
        sort_id= getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    /**
     * Registers this activity for the canvas callbacks, then restores the label in one of three
     * ways: from a server draft, from a local draft, or as a new label with one placeholder text
     * sticker.
     */
    private void initView() {
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);

        // Forces software rendering for the canvas view.
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Server path, where nowDraft must be non-null. The paper fields come from the draft
        // before setLabelSize and setLabelBack run, and the stickers are rebuilt 200 ms later on
        // the main thread by showDraftNet.
        if (is_net) {
            pager_back= nowDraft.getPager_back();
            pager_id= nowDraft.getPager_id();
            sticker_name= nowDraft.getLable_name();
            shop_url = nowDraft.getShop_url();
            setLabelSize();
            setLabelBack();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDraftNet(nowDraft);
                }
            }, 200);
        } else {
            // Local path. setLabelSize defers notifyLabelView to the first layout pass, which runs
            // after onCreate returns, so the orientation copied from the draft below is already
            // set when the label area is sized.
            setLabelSize();
            setLabelBack();
            if (nowDraft != null) {
                pager_back= nowDraft.getPager_back();
                pager_id = nowDraft.getPager_id();
                sticker_name= nowDraft.getLable_name();
                shop_url = nowDraft.getShop_url();
                mLocationVer = nowDraft.isLocation_ver();
                showDraft(nowDraft);
            } else {
                // New label: a placeholder text sticker is added after 500 ms. It reads
                // dm.density, which only the layout callback in setLabelSize assigns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                        textSticker.setText("双击编辑");
                        textSticker.setMaxTextSize(dm.density * 50);
                        // Vertical labels get a fixed width of mHeightSzie - 50 px (250 px when
                        // mHeightSzie is 300). Horizontal ones are as wide as the text plus 20 px.
                        if (mLocationVer) {
                            textSticker.init().setScaleTextWidth(mHeightSzie-50).resizeText();
                        } else {
                            textSticker.init().setScaleTextWidth(textSticker.getTextLength()+20).resizeText();//设置初始宽度
                        }
                        mExSticker.addSticker(textSticker);
                    }
                }, 500);
            }
        }
    }



    /**
     * 设置纸张的大小比例
     */
    public void setLabelSize() {
        // The first call waits for a layout pass so the canvas padding and parent size are known,
        // and the listener removes itself so it runs once. Later calls, such as after a rotation
        // or a paper change, find screen_width set and resize immediately.
        if (screen_width==0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    screen_width= dm.widthPixels-mExSticker.getPaddingLeft()-mExSticker.getPaddingRight();
                    // Height left for the canvas. For a 1920 px display at density 3 this is 1920
                    // - 900, minus the vertical padding.
                    screen_height = dm.heightPixels-DensityUtils.dip2px(BqStickerActivity.this,300)-mExSticker.getPaddingBottom()-mExSticker.getPaddingTop();
                    // Parent layout size, captured once in this callback.
                    maxHeight=canvasLy.getHeight();//获取根布局高度
                    maxWidth=canvasLy.getWidth();
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }

    /**
     * Updates the size and template captions and resizes the label area from sticker_width. In
     * horizontal mode the height is mHeightSzie and the width is (int)(mHeightSzie / 12.0) times
     * (sticker_width - 2). The vertical branch swaps the two roles, but it truncates only after
     * multiplying.
     */
    public void notifyLabelView() {
        tvSize.setText("规格：" + sticker_height + " * " + sticker_width + "mm");
        btnTempletLy.setText("模板：" + sticker_name);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        // With mHeightSzie 275 and a 40 mm label, horizontal mode gives 22 * 38 = 836 px wide,
        // while vertical mode gives (int)(22.92 * 38) = 870 px tall. The two orientations can
        // therefore differ in length by a few pixels.
        if (!mLocationVer) {
            params.height = mHeightSzie;
            params.width = (int) (params.height / 12.0) * (sticker_width - 2);
        } else {
            params.width = mHeightSzie;
            params.height = (int) (params.width / 12.0 * (sticker_width - 2));
        }
        Log.e(" params.width ", "" + params.width);
        Log.e(" params.height ", "" + params.height);
        lableBack.setLayoutParams(params);
        // The canvas receives the space below the captions (screen_height less 50 dp) and the
        // label's height. setRadius then rebuilds the corner icons, so every resize also recreates
        // them.
        mExSticker.setViewHeight((int) screen_height - DisplayUtil.dip2px(this,50), params.height);
        setRadius();
    }

    /**
     * 控制四个角操作icon
     */
    public void setRadius() {
        // Builds four handles, each pairing a drawable with the event that handles it: delete,
        // zoom, rotate and horizontal. The second constructor argument is passed through as given.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                1);
        rotateIcon.setIconEvent(new RotateIconEvent());
        BitmapStickerIcon horizontalIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        horizontalIcon.setIconEvent(new HorizontalIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon,horizontalIcon));
    }

    /**
     * 下载网络图片，设置纸张背景
     */
    private void setLabelBack() {
        // With a background URL, the file is downloaded into PATH_OHTER under the paper id,
        // pager_back takes its path, and CHANGE_BQBK applies it once the download finishes.
        // Without a URL, an empty CHANGE_BQBK clears the background straight away.
        if (!TextUtils.isEmpty(lable_back)) {
            OkGo.<File>get(lable_back).tag(this)
                    .execute(new FileCallback(Contants.PATH_OHTER, "" + pager_id) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            pager_back=response.body().getAbsolutePath();
                            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getAbsolutePath()));
                        }

                    });
        } else {
            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", ""));
        }
    }

    /**
     * 加载控件默认动画
     */
    private void showAnim(View view) {
        // Slides the view up into place from one of its own heights below, over 300 ms. A view
        // that is already visible, or only INVISIBLE, is left untouched, so repeat calls do not
        // restart the animation.
        if (view.getVisibility() == View.GONE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translateAnimation);
        }
    }

    /**
     * 控件隐藏效果
     */
    private void hideAnim(View view) {
        // Hides at once without animation, and only from VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 加载草稿
     */
    public void showDraft(LabelDraft draft) {
        // Rebuilds a local draft onto the canvas. It marks the state as saved, empties the sticker
        // list in place, posts the background as CHANGE_BQBK and re-adds each sticker with its
        // saved matrix.
        hava_save = true;
        Log.e("draft", JSON.toJSONString(draft));
        mExSticker.getStickers().clear();
        if (!TextUtils.isEmpty(draft.getPager_back())) {
            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", draft.getPager_back()));
        }
        // EventBus delivers the CHANGE_BQBK above synchronously when it is posted on the main
        // thread. That handler therefore sees the orientation set before this line, which initView
        // has already copied from the same draft.
        mLocationVer = draft.isLocation_ver();
        for (DraftSticker d : draft.getDraftStickers()) {
            if (d instanceof DrawableDraftSticker) {
                // An image sticker has a path. Along with its matrix it keeps its type plus any
                // code text, code type and code position.
                if (!TextUtils.isEmpty(d.getPath())) {
                    DrawableSticker sticker = new DrawableSticker(d.getPath(), Sticker.ELE_LOGO);
                    sticker.getMatrix().setValues(d.getMartixValues());
                    sticker.setTyep(d.getType());
                    sticker.setCode(((DrawableDraftSticker) d).getCode());
                    sticker.setCode_type(((DrawableDraftSticker) d).getCode_type());
                    sticker.setCode_location(((DrawableDraftSticker) d).getCode_location());
                    mExSticker.addDraftSticker(sticker);
                } else {
                    DrawableSticker sticker = new DrawableSticker(d.getType(), d.is_fill(), d.getPainWidth(), d.getRadius());
                    sticker.getMatrix().setValues(d.getMartixValues());
                    mExSticker.addDraftSticker(sticker);
                }
            } else if (d instanceof TextDraftSticker) {
                TextDraftSticker stickerDraft = (TextDraftSticker) d;
                TextSticker textSticker = new TextSticker(getApplicationContext(), stickerDraft.getType());
                textSticker.setText(stickerDraft.getEditContent());
                textSticker.setMaxTextSize(stickerDraft.getTextSize());
                textSticker.setFontBold(stickerDraft.isTextBold());
                textSticker.setTextAlign(stickerDraft.getTextGravity());
                textSticker.setScaleTextWidth(stickerDraft.getWidth());
                // Italic is stored as the text skew. Only exactly -0.5f restores italic; any other
                // value leaves the sticker upright.
                if (stickerDraft.getTextItalic() == -0.5f) {
                    textSticker.setFontItalic(true);
                }
                // Zero spacing values are skipped, so the sticker keeps its own defaults for them.
                if (stickerDraft.getLetter_spacing()!=0) {
                    textSticker.setLetterSpacing(stickerDraft.getLetter_spacing());
                }
                if (stickerDraft.getLine_spacing()!=0) {
                    textSticker.setLineSpacing(0,stickerDraft.getLine_spacing());
                }
                // The saved font is reapplied only if its file still exists on this device.
                // Otherwise the sticker keeps the default typeface and carries no font id or URL.
                if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()",stickerDraft.getTextTypefacePath());
                    if (new File(stickerDraft.getTextTypefacePath()).exists()) {
                        Typeface tf = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefacePath(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefaceId(stickerDraft.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(stickerDraft.getTextTypefaceUrl());
                        textSticker.setTypeface(tf);
                    }
                }
                // Size is recomputed before the saved matrix is applied, so the matrix from the
                // draft is the last thing set.
                textSticker.resizeText();
                textSticker.getMatrix().setValues(d.getMartixValues());
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }

    /**
     * 加载服务器的草稿
     */
    public void showDraftNet(final LabelDraft draft) {
        // Restores a server draft. Image stickers are downloaded first and join the canvas from
        // their download callbacks, which run on the main thread after this method returns. They
        // are therefore added after all the text stickers that the loop below adds synchronously.
        Log.e("draft", JSON.toJSONString(draft));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Ratio of this device's base size to the one the draft was saved with, because exported
        // scales are 12 / mHeightSzie. A draft saved at 300 px has scale 0.04, and opening it here
        // at 275 px gives 0.04 / (12 / 275) ≈ 0.917. A stored scale of 0 gives 1.
        Double now_scale = draft.getScale() == 0 ? 1 : (draft.getScale() / (Double.valueOf(12.0 / mHeightSzie)));
        Log.e("rata", "" + ((Double.valueOf(12.0 / mHeightSzie))));
        Log.e("draft.getScale()", "" + draft.getScale());
        Log.e("mHeightSzie", "" + mHeightSzie);
        Log.e("now_scale", "" + now_scale);
        // The background goes into PATH_NET_LABEL under the paper id and is applied by CHANGE_BQBK
        // only after the download succeeds. A failed download leaves the label without it.
        if (!TextUtils.isEmpty(draft.getPager_back())) {
            OkGo.<File>get(draft.getPager_back()).tag(this)
                    .execute(new FileCallback(Contants.PATH_NET_LABEL, draft.getPager_id()) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.e("加载背景图片—", response.body().getPath());
                            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getPath()));
                        }
                    });
        }
        mExSticker.getStickers().clear();
        for (final DraftSticker stickerDraft : draft.getDraftStickers()) {
            // Any entry with a path is treated as an image. Entries without one are rebuilt as
            // text below, whatever their stored type.
            if (!TextUtils.isEmpty(stickerDraft.getPath()) ) {
                Log.e("stickerDraft.getPath()", stickerDraft.getPath());
                OkGo.<File>get(stickerDraft.getPath()).tag(this)
                        .execute(new FileCallback(Contants.PATH_NET_LABEL, "" + stickerDraft.getSticker_id()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // The callback saved the file as PATH_NET_LABEL/sticker_id, so the
                                // draft entry's path is pointed at that local copy before the
                                // sticker reads it.
                                stickerDraft.setPath(Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id());
                                Log.e("下载模板图片", stickerDraft.getPath());
                                DrawableSticker sticker = new DrawableSticker(stickerDraft.getPath(), stickerDraft, now_scale, true);
                                // Image matrices go through matrixToscale with is2_3 true, which
                                // selects the 1.18 horizontal factor on larger base sizes.
                                sticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale, true));
                                mExSticker.addDraftSticker(sticker);
                            }

                        });
            } else {
                TextSticker textSticker = new TextSticker(getApplicationContext(), stickerDraft.getType());
                textSticker.setText(stickerDraft.getEditContent());
                textSticker.setMaxTextSize(stickerDraft.getTextSize());
                textSticker.setFontBold(stickerDraft.isTextBold());
                textSticker.setScaleTextWidth(stickerDraft.getWidth());
                textSticker.setTextAlign(stickerDraft.getTextGravity());

                // Shows the stored size in dp on the text seek bar. With several text stickers,
                // the last one processed sets the value.
                Double sz = Double.valueOf(stickerDraft.getTextSize() / dm.density);
                mSbFont.setProgress(sz.intValue());
                mSbFont.setValue(sz.intValue() + "");

                if (stickerDraft.getTextItalic() == -0.5f) {
                    textSticker.setFontItalic(true);
                }
                if (stickerDraft.getLetter_spacing()!=0) {
                    textSticker.setLetterSpacing(stickerDraft.getLetter_spacing());
                }
                if (stickerDraft.getLine_spacing()!=0) {
                    textSticker.setLineSpacing(0,stickerDraft.getLine_spacing());
                }
                if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                    if (new File(stickerDraft.getTextTypefacePath()).exists()) {
                        Typeface tf = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefacePath(stickerDraft.getTextTypefacePath());
                        textSticker.setTextTypefaceId(stickerDraft.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(stickerDraft.getTextTypefaceUrl());
                        textSticker.setTypeface(tf);
                    }
                }
                textSticker.resizeText();
                // Text matrices use is2_3 false, so on larger base sizes their horizontal offset
                // is multiplied by 1.15 instead of 1.18.
                textSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale, false));
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }


    /**
     * Scales a saved 3x3 matrix array in place and returns the same array, so a second call on one
     * draft compounds the scaling. When mHeightSzie is at most 300 and not 275, the scale and
     * offsets are multiplied by scaleXY. Otherwise the scale is multiplied by 1.1 * scaleXY and
     * the X offset by 1.18 or 1.15 times scaleXY. Example: with mHeightSzie 350, scaleXY 1 and an
     * X offset of 100, an image ends at 118 and text at 115.
     */
    public float[] matrixToscale(float[] values, double scaleXY, boolean is2_3) {

        if (mHeightSzie <= 300 && mHeightSzie != 275) {
            values[Matrix.MSCALE_X] = (float) (values[Matrix.MSCALE_X] * scaleXY);
            values[Matrix.MSCALE_Y] = (float) (values[Matrix.MSCALE_Y] * scaleXY);
            values[Matrix.MTRANS_X] = (float) (values[Matrix.MTRANS_X] * scaleXY);
            values[Matrix.MTRANS_Y] = (float) (values[Matrix.MTRANS_Y] * scaleXY);
        } else {
            values[Matrix.MSCALE_X] = (float) (values[Matrix.MSCALE_X] * (1.1 * scaleXY));
            values[Matrix.MSCALE_Y] = (float) (values[Matrix.MSCALE_Y] * (1.1 * scaleXY));
            if (is2_3)
                values[Matrix.MTRANS_X] = (float) (1.18 * scaleXY * values[Matrix.MTRANS_X]);
            else
                values[Matrix.MTRANS_X] = (float) (1.15 * scaleXY * values[Matrix.MTRANS_X]);
            values[Matrix.MTRANS_Y] = (float) (values[Matrix.MTRANS_Y] * scaleXY);
        }
        return values;
    }


    /**
     * Main-thread EventBus handler. Posts made from the main thread are delivered synchronously,
     * so a post inside another method runs this switch before that method continues. Cases that
     * add or change content clear hava_save. The LABEL_* ids are the ones passed to
     * mExSticker.save, and those cases expect a File as data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            // Emoji file names are resolved under PATH_STICKER_EMOJI at a width of mHeightSzie -
            // 20 px. The toolbar is refreshed for the current sticker even when the name was
            // empty.
            case "ADD_EMOJI":
                hava_save = false;
                //表情贴图
                if (!TextUtils.isEmpty((String) eventBusEntity.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) eventBusEntity.getData());
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) eventBusEntity.getData(), mHeightSzie - 20));
                }
                onStickerClick(mExSticker.getCurrentSticker());
                break;

            // An empty path clears the background. In vertical mode the decoded image is turned 90
            // degrees and rewritten to a compressed file, because setBackURL takes a path rather
            // than a bitmap.
            case "CHANGE_BQBK"://更换底片
                hava_save = false;
                if (TextUtils.isEmpty((String) eventBusEntity.getData())) {
                    mExSticker.setBackURL("", lableBack);
                } else {
                    if (mLocationVer) {
                        Bitmap bitmap = BitmapFactory.decodeFile((String) eventBusEntity.getData());
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        Bitmap rotateB = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        File ss = BitmapUtil.compressImageFile(this, rotateB);
                        mExSticker.setBackURL(ss.getPath(), lableBack);
                    } else {
                        mExSticker.setBackURL((String) eventBusEntity.getData(), lableBack);
                    }
                }
                break;

            case "PICTURE_LIST"://相册加载
                hava_save = false;
                // Album images and drawings are added at mHeightSzie - 20 px wide, which is 280 px
                // when mHeightSzie is 300.
                DrawableSticker drawableSticker = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie - 20, 0);
                mExSticker.addSticker(drawableSticker);
                break;

            case "ADD_GRAFFITI"://涂鸦添加
                hava_save = false;
                DrawableSticker drawableSticker2 = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie - 20, 0);
                mExSticker.addSticker(drawableSticker2);
                break;

            // Horizontal backgrounds use integer math, mHeightSzie / 12 * 26: 300 gives 650 px and
            // 275 gives 22 * 26 = 572 px. Vertical ones are rotated in memory and sized to
            // mHeightSzie.
            case "ADD_BQBK"://标签底片添加
                hava_save = false;
                DrawableSticker drawableSticker1;
                if (!mLocationVer) {
                    drawableSticker1 = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie / 12 * 26, Sticker.ELE_BK);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile((String) eventBusEntity.getData());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap rotateB = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    drawableSticker1 = new DrawableSticker(new BitmapDrawable(rotateB), mHeightSzie, Sticker.ELE_BK);
                }
                // After the add, the new sticker is the current one. It is locked, so bubble taps
                // deselect it instead of editing it, and it is moved down one layer.
                mExSticker.addSticker(drawableSticker1, 1);
                mExSticker.getCurrentSticker().setIs_lock(true);
                mExSticker.moveDownSticker();
                bkLy.setVisibility(View.GONE);
                break;

            case "SELECTED_FH"://符号标签添加
                hava_save = false;
                Log.e("SELECTED_FH", (String) eventBusEntity.getData());
                DrawableSticker drawableSticker3 = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie - 20, 0);
                mExSticker.addSticker(drawableSticker3);
                bkLy.setVisibility(View.GONE);
                break;

            // Reloads the font list after the font store changes it, falling back to the two
            // built-in entries. It then reselects tts_position and gives both the text and date
            // panels one new shared adapter.
            case "REFRESH_TEXTSTORE"://刷新字体列表
                List<Ttf> ttfs1 = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
                if (ttfs1 == null) {
                    ttfs1 = new ArrayList<>();
                    Ttf e = new Ttf();
                    e.setName("默认字体");
                    e.setSelect(true);
                    ttfs1.add(e);
                    Ttf eE = new Ttf();
                    eE.setName("字体库");
                    eE.setSelect(false);
                    ttfs1.add(eE);
                }
                ttfs = ttfs1;
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                // tts_position must be below the reloaded list's size here.
                ttfs.get(tts_position).setSelect(true);
                ttfAdapter = new TypefaceAdapter(ttfs);
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        // The default entry is matched by its display name and clears the font
                        // through NO_TYPEFACE. The library entry opens the font store and leaves
                        // tts_position unchanged.
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                            jumpToOtherActivity(new Intent(BqStickerActivity.this, TextStoreActivity.class), false);
                        } else {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            // Font files are cached under PATH_STICKER_TTF_FILE, named by font id.
                            // A cached file is applied at once; otherwise it is downloaded under
                            // that same name and applied in the callback.
                            String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            if (new File(path).exists()) {
                                Typeface typeface = Typeface.createFromFile(path);
                                finalsticker.setTextTypefacePath(path);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(typeface);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            } else {
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                        .tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {  //文件下载时，需要指定下载的文件目录和文件名
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if(BqStickerActivity.this==null)
                                                    return;
                                                // The download can finish after the screen is
                                                // closing, so the callback returns without touching
                                                // the sticker once the activity is finishing or
                                                // destroyed.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                                    return;
                                                }
                                                Typeface typeface = Typeface.createFromFile(path);
                                                finalsticker.setTextTypefacePath(path);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                                finalsticker.setTypeface(typeface);
                                                finalsticker.resizeText();
                                                mExSticker.replace(finalsticker);
                                                ttfAdapter.notifyDataSetChanged();
                                                dismissLoading();
                                            }
                                        });
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                mRvTypeface.setAdapter(ttfAdapter);
                rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                rvTimeTypeface.setAdapter(ttfAdapter);
                break;

            // Clears the font of the current sticker when it is text. With no text sticker
            // selected, the canvas-wide font path is cleared instead.
            case "NO_TYPEFACE"://无字体
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker ttl = (TextSticker) mExSticker.getCurrentSticker();
                    ttl.setTextTypefacePath("");
                    ttl.setTypeface(null);
                    ttl.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                }
                break;

            // The data is the exported label image. If the file exists, the save counts as done
            // and the drafts list assembled by saveToDraft is persisted.
            case "LABEL_DRAFT"://草稿箱保存
                dismissLoading();
                File pref_f = (File) eventBusEntity.getData();
                if (pref_f.exists()) {
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
                break;

            // Same as LABEL_DRAFT, but the screen closes after a successful save; hava_save is
            // left unchanged because the screen is closing.
            case "LABEL_DRAFT_FINISH"://草稿箱保存，直接退出界面
                dismissLoading();
                File pref_fs = (File) eventBusEntity.getData();
                if (pref_fs.exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;

            // Hands the print screen the snapshot from preLable, the exported image path and the
            // orientation. A missing file only shows a toast.
            case "LABEL_PRINT"://打印
                dismissLoading();
                // 传递标签草稿对象和标签文件路径过去
                File f = (File) eventBusEntity.getData();
                if (f.exists()) {
                    Intent intent = new Intent(BqStickerActivity.this, BqPrePrintActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("path", f.getPath());
                    intent.putExtra("location_ver", mLocationVer);
                    intent.putExtra("pager_type", "1");
                    intent.putExtra("lable_type", type_page);
                    startActivity(intent);
                } else {
                    toast("打印失败");
                }
                break;

            // A null or missing file only dismisses the loading indicator. Otherwise the post
            // screen receives post_draft as JSON plus the image path.
            case "LABEL_DRAFT_POST"://发布,传递标签草稿对象过去
                dismissLoading();
                File lable_f = (File) eventBusEntity.getData();
                if (lable_f == null || !lable_f.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                } else {
                    Intent intent_post = new Intent(BqStickerActivity.this, PushActivity.class);
                    intent_post.putExtra("label_draft", JSON.toJSONString(post_draft))
                            .putExtra("pager_type", "1")
                            .putExtra("lable_img", lable_f.getPath());
                    jumpToOtherActivity(intent_post, false);

                }
                break;

            // Sends the print snapshot and the image to the sharing screen. When the file is
            // missing, nothing happens beyond dismissing the loading indicator.
            case "LABEL_SHARE"://分享
                dismissLoading();
                File f_s = (File) eventBusEntity.getData();
                if (f_s.exists()) {
                    Intent intent = new Intent(BqStickerActivity.this, PostStickerActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("path", f_s.getPath());
                    intent.putExtra("location_ver", mLocationVer);
                    intent.putExtra("paper_type", "" + type_page);
                    startActivity(intent);
                }
                break;
        }
    }





    /**
     * Single handler for every bound id. Branches that return early call
     * SensorsDataAutoTrackHelper.trackViewOnClick themselves, so each path reports the click
     * exactly once.
     */
    @OnClick(value = {R.id.img_back, R.id.btn_rotate, R.id.code_comfirm, R.id.btn_reducesize, R.id.btn_addsize, R.id.btn_rotatescreen, R.id.add_text, R.id.add_emojy,
            R.id.add_fuhao, R.id.add_tuya, R.id.add_barcocode, R.id.add_qrcode, R.id.add_bk, R.id.add_time, R.id.btn_templet_ly, R.id.btn_post, R.id.btn_print,
            R.id.btn_save, R.id.bk_comfirm, R.id.fh_comfirm, R.id.time_comfirm, R.id.add_img, R.id.ly_move_center, R.id.ly_move_vercenter, R.id.ly_move_horcenter, R.id.ly_move_up,
            R.id.ly_move_down, R.id.btn_shop, R.id.ly_guide})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_guide:
                //引导页
                lyGuide.setVisibility(View.GONE);
                SPUtil.put(BqStickerActivity.this, Contants.BQ_GUIDE_JX, true);
                break;
            case R.id.btn_shop:
                //商城
                if (TextUtils.isEmpty(shop_url)) shop_url = "https://item.jd.com/8014368.html";
                Uri uri = Uri.parse(shop_url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.btn_templet_ly:
                //模板

                if (pager_list.size() <= 0) {
                    getPagerList();
                } else {
                    showPagerSize(titleLy);
                }

                break;
            case R.id.add_bk:
                //背景
                showAnim(bkLy);

                // Pages are fetched only while none exist, so a failed fetch is retried on the
                // next tap.
                if (bk_fragments.size() <= 0) {
                    getBkList();
                }

                break;
            case R.id.add_fuhao:
                //符号
                hava_save = false;

                showAnim(fhLy);
                if (fh_fragments.size() <= 0) {
                    getFhList();
                }

                break;
            case R.id.add_text: {
                hava_save = false;
                //添加文字
                TextSticker finalsticker;
                // Vertical labels use a 43 dp maximum size and a width of the text size plus 10
                // px. Horizontal ones use 50 dp and the text length plus 20 px.
                if (mLocationVer) {
                    finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                    finalsticker.setText("双击编辑");
                    finalsticker.setMaxTextSize(43 * dm.density);
                    finalsticker.init().setScaleTextWidth(finalsticker.getTextSize() + 10).resizeText();

                } else {
                    finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                    finalsticker.setText("双击编辑");
                    finalsticker.setMaxTextSize(50 * dm.density);
                    finalsticker.init().setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                }

                mExSticker.addSticker(finalsticker);
                showInputView();
                editTextPop(finalsticker);
                // Centres the new sticker on the canvas with mode 1, the same mode the centre
                // button uses.
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;
            }

            case R.id.add_emojy:
                hava_save = false;
                //添加表情
                if (ClickUtils.isFastClick()) {
                    startActivityForResult(new Intent(BqStickerActivity.this, BqEmojiToolActivity.class), 0);
                }
                break;

            case R.id.add_img:
                //添加图片
                onClickAlbum();
                break;
            case R.id.add_time: {
                //添加时间

                TextSticker finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TIME_TEXT);
                // A time sticker starts with today's date at 40 dp, and the date seek bar is set
                // to match.
                finalsticker.setText(TimeUtils.getCurrentTimeDay());
                finalsticker.setMaxTextSize(40 * dm.density);
                finalsticker.init().setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();

                mExSticker.addSticker(finalsticker);
                sbTimeFont.setProgress(40);
                sbTimeFont.setValue("40");

                //初始化时间控件
                if (timeDatepicker != null) {

                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                    Log.e("data", "" + mYear + "," + mMonthOfYear + "," + mDayOfMonth);

                    // DatePicker months are 0-based, hence mMonthOfYear - 1.
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
                editTimePop(finalsticker);

                break;
            }
            case R.id.add_tuya:
                hava_save = false;
                //图涂鸦
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.add_qrcode:
                //二维码

                mInputCodeType = 1;
                // QR input accepts any text, while the barcode branch below uses its own field
                // with a numeric keypad. showCodeView clears and focuses whichever field matches
                // mInputCodeType, so the type is set first.
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:
                //条形码

                mInputCodeType = 2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容(Q1A机型只支持10位数)");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();

                break;
            case R.id.ly_move_vercenter:
                //上下居中
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 2);
                // Besides moving the sticker with mode 2, this branch centre-aligns the text of
                // finalsticker and updates the text panel's align icons.
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);

                if (finalsticker != null) {
                    finalsticker.setTextAlign(1);
                }


                mExSticker.refresh();

                break;
            // Move modes map to the buttons as follows: 1 for centre, 2 for vertical centre, 3 for
            // horizontal centre.
            case R.id.ly_move_horcenter:
                //左右居中
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 3);
                mExSticker.refresh();
                break;
            case R.id.ly_move_center:
                //居中

                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;

            case R.id.ly_move_up:
                //上移动一层
                mExSticker.moveUpSticker();
                // Layer order has changed, so onStickerClick refreshes whether the up and down
                // icons look enabled.
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:
                //下移动一层
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;

            // A 90-degree rotation is applied only while a sticker is selected on the canvas.
            case R.id.btn_rotate:
                //旋转
                if (!mExSticker.getStickerSelectStatus()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hava_save = false;
                mExSticker.setRotatAngle90();
                break;

            // Size steps change the seek-bar value and derive the pixel size as progress times
            // density, e.g. 41 * 3 = 123 px. Date text steps only while the value is below 100;
            // other text steps only while it is above 4. The branch is picked from the current
            // sticker's type, but the size is written to finalsticker.
            case R.id.btn_addsize:
                //增加尺寸

                if (finalsticker == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hava_save = false;

                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() + 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }


                // Text width then follows the orientation: a fixed 80 dp when vertical, otherwise
                // the text length plus 20 px, capped at screen_width. For example, with
                // screen_width at 1020, a 1100 px text is held to 1020.
                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this, 80)).resizeText();

                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }


                mExSticker.replace(finalsticker);

                break;
            // Mirror of btn_addsize, stepping by -1 under the same progress checks.
            case R.id.btn_reducesize:
                //减小尺寸
                if (finalsticker == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hava_save = false;

                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() - 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }


                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this, 80)).resizeText();
                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }


                mExSticker.replace(finalsticker);


                break;

            case R.id.btn_post:
                //入库

                postDraft();
                break;

            // Saving and printing both need read and write storage access. Without it, access is
            // requested on Android 6.0 and later and a toast is shown; the action itself is not
            // started in that case.
            case R.id.btn_save:
                //保存本地

                if ((ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    //检查权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, 0);
                    }

                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");

                } else {
                    saveLabelDialog(false);
                }
                break;
            case R.id.btn_print:
                //打印

                if ((ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    //检查权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, 0);
                    }

                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");

                } else {
                    // Printing also needs a connected printer; without one, the device dialog is
                    // shown instead.
                    if (!MyApplication.isConnected) {
                        DialogUtils.initBqDeviceDialog(BqStickerActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Paper type 1 is refused on the device models whose names are checked here.
                    if (type_page == 1 && (MyApplication.device_name.contains("Q1") || MyApplication.device_name.contains("Q1A"))) {
                        toast("当前设备不支持透明纸打印，请重选纸张");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    preLable();
                }
                break;

            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);


                break;

            case R.id.fh_comfirm:
                fhLy.setVisibility(View.GONE);
                break;


            case R.id.img_back:
                // Same rule as onBackPressed: leave at once when saved or empty, otherwise ask for
                // a name and save first.
                if (hava_save || mExSticker.getStickers().size() == 0) {
                    finish();
                } else {
                    saveLabelDialog(true);
                }

                break;


            case R.id.code_comfirm:
                hava_save = false;
                // Empty input keeps the panel open. A QR code is drawn as a square as wide as the
                // canvas view and added at mHeightSzie - 50 px. A barcode is drawn at 1000 by 250
                // dp and added at twice mHeightSzie.
                if (mInputCodeType == 1) {

                    if (TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    Bitmap bitmap = CodeUtil.createQrCode(qrcodeEdit.getText().toString(), mExSticker.getStickerView().getWidth(), mExSticker.getStickerView().getWidth(), null);
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), mHeightSzie - 50));
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                } else if (mInputCodeType == 2) {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Bitmap bitmap = CodeUtil.createBarCode(codeEdit.getText().toString(), DisplayUtil.dip2px(BqStickerActivity.this, 1000), DisplayUtil.dip2px(BqStickerActivity.this, 250));
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), Float.valueOf(mHeightSzie) * 2));
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                }
                codeeditLy.setVisibility(View.GONE);
                break;

            case R.id.btn_rotatescreen:
                //屏幕翻转
                showMakeDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Without storage access this only asks for it. With access it opens the selector for up to
     * three images, including a camera entry, and the picks arrive in onActivityResult under
     * REQUEST_LIST_CODE.
     */
    public void onClickAlbum() {
        if (ActivityCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissionList = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            showPowerDialog("编辑内容,需要授权手机的存储读写",mPermissionList);
        }else {
            getWindowManager().getDefaultDisplay().getWidth();
            //自由配置选项
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(true)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLACK)
                    // 状态栏颜色
                    .statusBarColor(Color.parseColor("#ffffff"))
                    // 返回图标ResId
                    .backResId(R.drawable.icon_close)
                    .title("图片选择")
                    .titleColor(Color.BLACK)
                    .titleBgColor(Color.parseColor("#ffffff"))
                    .needCamera(true)
                    .maxNum(3)
                    .build();

            //跳转到图片选择器
            ISNav.getInstance().toListActivity(BqStickerActivity.this, config, REQUEST_LIST_CODE);
        }
    }

    /**
     * Fetches background groups and rebuilds bk_list and bk_fragments together, clearing both
     * first, so BkPagerAdapter sees lists of equal length. On failure both lists keep their
     * previous contents.
     */
    public void getBkList(){
        showLoading("");
        // The request is skipped when the activity is already finishing or destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.bk_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String code, String result) {
                dismissLoading();
                if (isSuccess) {
                    bk_list.clear();
                    bk_fragments.clear();
                    List<BQBKdataBo> bk_beans = JSON.parseArray(result, BQBKdataBo.class);
                    bk_list.addAll(bk_beans);
                    for (int i = 0 ; i < bk_list.size() ; i ++){
                        BkFragment fragment = BkFragment.newInstance(bk_list.get(i).getList(),"");
                        bk_fragments.add(fragment);
                    }
                    // The v13 FragmentPagerAdapter takes the platform FragmentManager, matching
                    // the platform Fragment pages held in the lists.
                    bk_adapter = new BkPagerAdapter(getFragmentManager());
                    bkViewpager.setAdapter(bk_adapter);
                    bkTabLayout.setupWithViewPager(bkViewpager);
                    // Keeps up to three pages on each side alive, so swiping back does not rebuild
                    // them.
                    bkViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }

    /**
     * Same flow as getBkList for symbol groups: fh_list and fh_fragments are cleared and refilled
     * together on success, and stay as they were on failure.
     */
    public void getFhList(){
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.fh_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String code, String result) {
                dismissLoading();
                if (isSuccess) {
                    fh_list.clear();
                    fh_fragments.clear();
                    List<BQBKdataBo> bk_beans = JSON.parseArray(result, BQBKdataBo.class);
                    fh_list.addAll(bk_beans);
                    for (int i = 0 ; i < fh_list.size() ; i ++){
                        FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(),"");
                        fh_fragments.add(fragment);
                    }
                    fh_adapter = new FhPagerAdapter(getFragmentManager());
                    fhViewpager.setAdapter(fh_adapter);
                    fhTabLayout.setupWithViewPager(fhViewpager);
                    fhViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }
    /**
     * Swaps the bottom bar for the text panel and raises the keyboard on the text field.
     */
    private void showInputView(){
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(BqStickerActivity.this, editTv);
        showAnim(texteditLy);
    }

    /**
     * Clears and focuses the field that matches mInputCodeType, so callers must set the type
     * first.
     */
    private void showCodeView(){
        hideAnim(bottomLy);
        if (mInputCodeType == 2) {
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, codeEdit);
        }else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, qrcodeEdit);
        }
        showAnim(codeeditLy);
    }

    /**
     * Restores the bottom bar and closes every edit panel and keyboard, whichever one was open.
     */
    private void hideInputView(){
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv,BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(codeEdit,BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(qrcodeEdit,BqStickerActivity.this);
        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }

    /**
     * Deselects on the canvas and greys out the rotate and size buttons; operateLy is left as it
     * is.
     */
    private void hideSelectView(){
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }
    /**
     * Binds the text panel to sticker. Each call reassigns the seek-bar and button listeners,
     * builds the spacing tabs and font list only the first time, and then loads the sticker's
     * current values into the controls.
     */
    private void editTextPop(TextSticker sticker) {
        this.finalsticker = sticker;
        mSbFont.setMax(100);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in dp, and multiplying by density gives pixels; for example, 20 at
                // density 3 is 60 px.
                mSbFont.setValue("" + seekBar.getProgress());
                finalsticker.setMaxTextSize(progress*dm.density);
                if(mLocationVer){
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                }else{
                    if(finalsticker.getTextLength()>screen_width){
                        finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                    }else{
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                    }
                }
                mExSticker.replace(finalsticker);
            }

        });

        // Both tab lists are empty only before the first call, so the tabs and their listeners are
        // built once.
        if(line_tablist.size()==0&&list_tablist.size()==0){
            line_tablist.add("1.0");
            line_tablist.add("1.2");
            line_tablist.add("1.5");
            line_tablist.add("2.0");
            line_tablist.add("2.5");
            line_tablist.add("3.0");

            list_tablist.add("0.0");
            list_tablist.add("0.2");
            list_tablist.add("0.4");
            list_tablist.add("0.6");
            list_tablist.add("0.8");
            list_tablist.add("1.0");

            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }

            for (int i = 0; i < line_tablist.size(); i++) {
                View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.text_tab_number, null);
                TextView number = (TextView) view.findViewById(R.id.number);
                number.setText(line_tablist.get(i));
                lineTab.getTabAt(i).setCustomView(view);
                // The tab text mirrors the label, so the selection listener can parse it back as a
                // float.
                lineTab.getTabAt(i).setText(line_tablist.get(i));
            }

            for (int i = 0; i < list_tablist.size(); i++) {

                View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.text_tab_number, null);
                TextView number = (TextView) view.findViewById(R.id.number);
                number.setText(list_tablist.get(i));
                listTab.getTabAt(i).setCustomView(view);
                listTab.getTabAt(i).setText(list_tablist.get(i));

            }

            lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // Only the multiplier is set here; the extra-spacing argument stays 0.
                    finalsticker.setLineSpacing(0.0f,Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


        }
        // Built only while the list is empty. The default entry gets id -1.
        if (ttfs.size() == 0) {

            ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);

            if (ttfs == null) {
                ttfs = new ArrayList<>();
                Ttf ttf = new Ttf();
                ttf.setId(-1);
                ttf.setName("默认字体");
                ttf.setSelect(true);
                ttfs.add(ttf);

                Ttf ttf1 = new Ttf();
                ttf1.setName("字体库");
                ttf1.setSelect(false);
                ttfs.add(ttf1);
            }

            ttfAdapter = new TypefaceAdapter(ttfs);
            ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    for (int i = 0; i < ttfs.size(); i++) {
                        ttfs.get(i).setSelect(false);
                    }

                    // position is read again inside the download callback, which is why the
                    // parameters are final.
                    if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                        Intent it = new Intent(BqStickerActivity.this, TextStoreActivity.class);
                        jumpToOtherActivity(it, false);
                    } else {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                        if (new File(ttfFilePath).exists()) {
                            Typeface typeface = Typeface.createFromFile(ttfFilePath);
                            finalsticker.setTextTypefacePath(ttfFilePath);
                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                            finalsticker.setTextTypefaceId(ttfs.get(position).getId()+"");
                            finalsticker.setTypeface(typeface);
                            finalsticker.resizeText();
                            mExSticker.replace(finalsticker);
                        } else {
                            //下载字体文件
                            showLoading("请稍后。。。");
                            Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                            OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                    .tag(this)
                                    .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttfs.get(position).getId()) {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            if (BqStickerActivity.this == null)
                                                return;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                                                    return;
                                                }
                                            }
                                            Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                            finalsticker.setTextTypefacePath(ttfFilePath);
                                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                            finalsticker.setTextTypefaceId(ttfs.get(position).getId()+"");
                                            finalsticker.setTypeface(typeface);
                                            finalsticker.resizeText();
                                            mExSticker.replace(finalsticker);
                                            ttfAdapter.notifyDataSetChanged();

                                            dismissLoading();
                                        }

                                    });

                        }

                    }
                    adapter.notifyDataSetChanged();
                }
            });
            mRvTypeface.setLayoutManager(new GridLayoutManager(BqStickerActivity.this, 2));
            mRvTypeface.setAdapter(ttfAdapter);
        }


        if(finalsticker!=null){

            editTv.setText(finalsticker.getText());
            editTv.setSelection(editTv.getText().length());
            // A zero size shows 60 on the seek bar. Otherwise the pixel size is converted back to
            // dp with truncation, so 123 px at density 3 shows 41.
            if((int)(finalsticker.maxTextSizePixels/dm.density)==0){
                mSbFont.setProgress(60);
                mSbFont.setValue("60");
            }else{
                mSbFont.setProgress((int)(finalsticker.maxTextSizePixels/dm.density));
                mSbFont.setValue(""+(int)(finalsticker.maxTextSizePixels/dm.density));
            }

            // Italic is read from the text skew: 0 means upright, and any other value is shown as
            // italic and set as italic again.
            if (finalsticker.getFontItalic() == 0f) {
                finalsticker.setFontItalic(false);
                iv_italic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                iv_italic.setImageResource(R.drawable.icon_italic_p);
            }
            if(finalsticker.isFontBold()){
                finalsticker.setFontBold(true);
                iv_bold.setImageResource(R.drawable.icon_bold_p);
            }else{
                finalsticker.setFontBold(false);
                iv_bold.setImageResource(R.drawable.icon_bold_n);
            }

            if(finalsticker.isFontUnderline()){
                finalsticker.setFontUnderline(true);
                iv_underline.setImageResource(R.drawable.icon_underline_p);
            }else{
                finalsticker.setFontUnderline(false);
                iv_underline.setImageResource(R.drawable.icon_underline_n);
            }

            // 0 = left, 1 = center, otherwise right
            if(finalsticker.getTextAlign()== 0){
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }else if(finalsticker.getTextAlign()== 1){
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            }else{
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }
            for(int i=0;i<line_tablist.size();i++){
                Log.e("line",""+finalsticker.getLineSpacingMultiplier());
                Log.e("line2",""+line_tablist.get(i));
                // Preselects a tab by comparing strings. A multiplier of 1.2f prints as "1.2" and
                // matches; selecting a tab fires its listener, which reapplies the same value.
                if(line_tablist.get(i).equals(""+finalsticker.getLineSpacingMultiplier())){
                    lineTab.getTabAt(i).select();
                }
            }
            for(int i=0;i<list_tablist.size();i++){
                Log.e("list",""+finalsticker.getLetterSpacingExtra());
                Log.e("list2",""+list_tablist.get(i));
                if(list_tablist.get(i).equals(""+finalsticker.getLetterSpacingExtra())){
                    listTab.getTabAt(i).select();
                }
            }

            // Marks the font entry whose id equals the sticker's stored font id. A sticker without
            // a font id leaves every entry unmarked.
            for (int i = 0; i < ttfs.size(); i++) {
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) &&finalsticker.getTextTypefaceId().equals("" + ttfs.get(i).getId()))
                    ttfs.get(i).setSelect(true);
                else
                    ttfs.get(i).setSelect(false);
            }
            ttfAdapter.notifyDataSetChanged();

        }
        // addTextChangedListener adds another watcher on each call. The equality check at the top
        // makes every watcher after the first return early, because the sticker text already
        // matches the field.
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(finalsticker.getText().equals(editTv.getText().toString())){
                    return;
                }
                // Width is recomputed after each text change by the same orientation rule as the
                // size buttons, then the text is resized once more before the canvas redraws.
                finalsticker.setText(editTv.getText().toString());
                if(mLocationVer){
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                }else{
                    if(finalsticker.getTextLength()>screen_width){
                        finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                    }else{
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                    }
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editTv.setVisibility(View.VISIBLE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.showKeyboard(editTv);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The font and align tabs switch after 100 ms, while the keyboard closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTv.setVisibility(View.GONE);
                        ll_font.setVisibility(View.VISIBLE);
                        ll_align.setVisibility(View.GONE);

                        iv_edit.setImageResource(R.drawable.ic_text_jp);
                        iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                        iv_dq.setImageResource(R.drawable.ic_text_dq);

                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.GONE);
                    }
                }, 100);
                KeyBoardUtils.closeKeybord(editTv,BqStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTv.setVisibility(View.GONE);
                        ll_font.setVisibility(View.GONE);
                        ll_align.setVisibility(View.VISIBLE);
                        iv_edit.setImageResource(R.drawable.ic_text_jp);
                        iv_zt.setImageResource(R.drawable.ic_text_zt);
                        iv_dq.setImageResource(R.drawable.ic_text_dq_p);
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        line3.setVisibility(View.VISIBLE);
                    }
                }, 100);

                KeyBoardUtils.closeKeybord(editTv,BqStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The plus button stops at 100. The minus button below stops once the value
                // reaches 4.
                if(mSbFont.getProgress()<100){
                    mSbFont.setProgress(mSbFont.getProgress()+1);
                    mSbFont.setValue(""+mSbFont.getProgress());
                    finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    if(mLocationVer){
                        finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                    }else{
                        if(finalsticker.getTextLength()>screen_width){
                            finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                        }else{
                            finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                        }
                    }

                    mExSticker.replace(finalsticker);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(mSbFont.getProgress()>4){
                    mSbFont.setProgress(mSbFont.getProgress()-1);
                    mSbFont.setValue(""+mSbFont.getProgress());
                    finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    if(mLocationVer){
                        finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                    }else{
                        if(finalsticker.getTextLength()>screen_width){
                            finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                        }else{
                            finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                        }
                    }
                    mExSticker.replace(finalsticker);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (finalsticker.isFontBold()) {
                    finalsticker.setFontBold(false);
                    iv_bold.setImageResource(R.drawable.icon_bold_n);
                } else {
                    finalsticker.setFontBold(true);
                    iv_bold.setImageResource(R.drawable.icon_bold_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The toggle state is read from the skew value, where exactly -0.5f counts as
                // italic.
                if (finalsticker.getFontItalic() == -0.5f) {
                    finalsticker.setFontItalic(false);
                    iv_italic.setImageResource(R.drawable.icon_italic_n);
                } else {
                    finalsticker.setFontItalic(true);
                    iv_italic.setImageResource(R.drawable.icon_italic_p);
                }

                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (finalsticker.isFontUnderline()) {
                    finalsticker.setFontUnderline(false);
                    iv_underline.setImageResource(R.drawable.icon_underline_n);
                } else {
                    finalsticker.setFontUnderline(true);
                    iv_underline.setImageResource(R.drawable.icon_underline_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });



        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                // Align codes are 0 for left, 1 for centre and 2 for right.
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Confirm closes every panel and deselects the sticker, leaving finalsticker bound for
        // later size-button taps.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideInputView();
                hideSelectView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the date panel to a time sticker. It shows the panel, sets the shared finalsticker and
     * builds the spacing tabs and style picker once. It then loads the sticker's size, styles,
     * alignment and date into the controls, and reloads the font list on every call.
     */
    private void editTimePop(TextSticker finalsticker) {
        showAnim(timeLy);
        this.finalsticker = finalsticker;
        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                BqStickerActivity.this.finalsticker.setMaxTextSize(i * dm.density);
                BqStickerActivity.this.finalsticker.resizeText();
                mExSticker.replace(BqStickerActivity.this.finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {
            time_line_tablist.add("1.0");
            time_line_tablist.add("1.2");
            time_line_tablist.add("1.5");
            time_line_tablist.add("2.0");
            time_line_tablist.add("2.5");
            time_line_tablist.add("3.0");
            time_list_tablist.add("0.0");
            time_list_tablist.add("0.2");
            time_list_tablist.add("0.4");
            time_list_tablist.add("0.6");
            time_list_tablist.add("0.8");
            time_list_tablist.add("1.0");
            for (int i = 0; i < time_line_tablist.size(); i++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                View views = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView names = views.findViewById(R.id.number);
                names.setText(time_line_tablist.get(i));
                timeLineTab.getTabAt(i).setCustomView(views);
                timeLineTab.getTabAt(i).setText(time_line_tablist.get(i));
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                View views = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView names = views.findViewById(R.id.number);
                names.setText(time_list_tablist.get(i));
                timeListTab.getTabAt(i).setCustomView(views);
                timeListTab.getTabAt(i).setText(time_list_tablist.get(i));
            }
            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    BqStickerActivity.this.finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    BqStickerActivity.this.finalsticker.resizeText();
                    mExSticker.replace(BqStickerActivity.this.finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            timeListTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    BqStickerActivity.this.finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    BqStickerActivity.this.finalsticker.resizeText();
                    mExSticker.replace(BqStickerActivity.this.finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        if (this.finalsticker != null) {
            // The style list and picker are built once, and later calls reuse them with the names
            // from that first build.
            if (timestyle_list.size() == 0) {
                mYear = Integer.valueOf(TimeUtils.getYear());
                mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                TimeStyleBO timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "1";
                timestyle_bo.name = TimeUtils.getDay2();
                timestyle_list.add(timestyle_bo);
                timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "2";
                timestyle_bo.name = TimeUtils.getDay();
                timestyle_list.add(timestyle_bo);
                timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "3";
                timestyle_bo.name = TimeUtils.getMonth3();
                timestyle_list.add(timestyle_bo);
                timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "4";
                timestyle_bo.name = TimeUtils.getMonth();
                timestyle_list.add(timestyle_bo);
                // Three rows are visible, and the selected row sits at offset 1, the middle one.
                ScrollPickerAdapter.ScrollPickerAdapterBuilder builder = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                        .setDataList(timestyle_list)
                        .selectedItemOffset(1)
                        .visibleItemNumber(3)
                        .setDivideLineColor("#36D1BF")
                        .setItemViewProvider(new MyItemViewProvider())
                        .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                            TimeStyleBO timeStyleBO;

                            @Override
                            public void onScrolled(View v) {
                                timeStyleBO = (TimeStyleBO) v.getTag();
                                time_sytle = timeStyleBO.id;
                                // The ids select the layout: "1" is year, month and day with unit
                                // characters, "2" is year-month-day with dashes, "3" is month and
                                // day with unit characters, and "4" is month-day with a dash. None
                                // of them pad with zeros.
                                if (time_sytle.equals("1")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);

                                } else if (time_sytle.equals("3")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");

                                } else if (time_sytle.equals("4")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);

                                }
                                BqStickerActivity.this.finalsticker.resizeText();
                                mExSticker.replace(BqStickerActivity.this.finalsticker);
                            }
                        })
                        .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                            TimeStyleBO timeStyleBO;

                            @Override
                            public void onSelectedItemClicked(View v) {
                                timeStyleBO = (TimeStyleBO) v.getTag();
                                time_sytle = timeStyleBO.id;
                                if (time_sytle.equals("1")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);

                                } else if (time_sytle.equals("3")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");

                                } else if (time_sytle.equals("4")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);

                                }
                                BqStickerActivity.this.finalsticker.resizeText();
                                mExSticker.replace(BqStickerActivity.this.finalsticker);
                            }
                        });
                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                mScrollPickerAdapter = builder.build();
                timeStylePickerview.setAdapter(mScrollPickerAdapter);
            }
            // A zero size shows 50. Otherwise the pixel size is converted back to dp.
            if ((int) (this.finalsticker.maxTextSizePixels / dm.density) == 0) {
                sbTimeFont.setProgress(50);
                sbTimeFont.setValue(50 + "");
            } else {
                sbTimeFont.setProgress((int) (this.finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue((int) (this.finalsticker.maxTextSizePixels / dm.density) + "");
            }

            if (this.finalsticker.getFontItalic() == 0) {
                this.finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                this.finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            if (this.finalsticker.isFontBold()) {
                this.finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                this.finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }
            if (this.finalsticker.isFontUnderline()) {
                this.finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                this.finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }
            if (this.finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (this.finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);

            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                if (time_line_tablist.get(i).equals(this.finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(i).select();

                }
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                if (time_list_tablist.get(i).equals(this.finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(i).select();

                }
            }
            if (timeDatepicker != null) {
                // A stored year of 0 means the sticker carries no date, so the picker keeps the
                // date it had before this call.
                if (this.finalsticker.getYear() != 0) {
                    mYear = this.finalsticker.getYear();
                    mMonthOfYear = this.finalsticker.getMonth();
                    mDayOfMonth = this.finalsticker.getDay();
                    Log.e("data", mYear + "," + mMonthOfYear + "," + mDayOfMonth);
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
            }


        } else {
            // With no sticker passed in, a plain text sticker is created so the listeners below
            // always have a target, and the first tab of each list is selected.
            this.finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();
        }
        // Fonts are reloaded from preferences on every call, and the entry whose id matches the
        // sticker's font id is marked selected.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            // 加载默认字体
            ttfs = new ArrayList<>();
            Ttf ttf = new Ttf();
            ttf.setName("默认字体");
            ttf.setSelect(false);
            ttfs.add(ttf);
            ttf = new Ttf();
            ttf.setName("字体库");
            ttf.setSelect(false);
            ttfs.add(ttf);

        }
        if (this.finalsticker != null) {

            for (int j = 0; j < ttfs.size(); j++) {
                if (!TextUtils.isEmpty(this.finalsticker.getTextTypefaceId())) {
                    if (this.finalsticker.getTextTypefaceId().equals(ttfs.get(j).getId() + "")) {
                        ttfs.get(j).setSelect(true);
                    }
                }
            }
        } else {
            ttfs.get(0).setSelect(true);
        }
        Log.e("ttfs", JSON.toJSONString(ttfs));
        ttfAdapter = new TypefaceAdapter(ttfs);
        // Unlike the text panel's handler, this one marks the tapped entry before branching,
        // including the library entry, and leaves tts_position unchanged.
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // based on text style set typeface
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                    Intent intent = new Intent(BqStickerActivity.this, TextStoreActivity.class);
                    jumpToOtherActivity(intent, false);
                } else {
                    String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    File ttf_file = new File(ttfFilePath);
                    if (ttf_file.exists()) {
                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        BqStickerActivity.this.finalsticker.setTextTypefacePath(ttfFilePath);
                        BqStickerActivity.this.finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        BqStickerActivity.this.finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                        BqStickerActivity.this.finalsticker.setTypeface(typeface);
                        BqStickerActivity.this.finalsticker.resizeText();
                        mExSticker.replace(BqStickerActivity.this.finalsticker);
                    } else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (BqStickerActivity.this == null) {
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                                return;
                                            }
                                        }

                                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                        BqStickerActivity.this.finalsticker.setTextTypefacePath(ttfFilePath);
                                        BqStickerActivity.this.finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        BqStickerActivity.this.finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                        BqStickerActivity.this.finalsticker.setTypeface(typeface);
                                        BqStickerActivity.this.finalsticker.resizeText();
                                        mExSticker.replace(BqStickerActivity.this.finalsticker);
                                        dismissLoading();
                                    }
                                });
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);
        // DatePicker.setOnDateChangedListener exists only from API 26, so on older devices picking
        // a date does not update the sticker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                    if (time_sytle.equals("1")) {
                        // Picker months are 0-based, so 1 is added before the month is formatted
                        // and stored.
                        BqStickerActivity.this.finalsticker.setText(i + "年" + (i1 + 1) + "月" + i2 + "日");
                    } else if (time_sytle.equals("2")) {
                        BqStickerActivity.this.finalsticker.setText(i + "-" + (i1 + 1) + "-" + i2);

                    } else if (time_sytle.equals("3")) {
                        BqStickerActivity.this.finalsticker.setText((i1 + 1) + "月" + i2 + "日");

                    } else if (time_sytle.equals("4")) {
                        BqStickerActivity.this.finalsticker.setText((i1 + 1) + "-" + i2);

                    }
                    mYear = i;
                    mMonthOfYear = i1 + 1;
                    mDayOfMonth = i2;
                    // The date is stored on the sticker, so a later editTimePop call restores the
                    // picker to it.
                    BqStickerActivity.this.finalsticker.setYear(mYear);
                    BqStickerActivity.this.finalsticker.setMonth(mMonthOfYear);
                    BqStickerActivity.this.finalsticker.setDay(mDayOfMonth);

                    BqStickerActivity.this.finalsticker.resizeText();
                    mExSticker.replace(BqStickerActivity.this.finalsticker);

                    // Style names are refreshed for the new date. In this path, entries 0 and 2
                    // join the numbers without separators.
                    timestyle_list.get(0).name = mYear + "" + mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(1).name = mYear + "-" + mMonthOfYear + "-" + mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear + "-" + mDayOfMonth;
                    mScrollPickerAdapter.notifyDataSetChanged();

                }
            });
        }


        // The four tab buttons each show one of date, style, font or alignment, and move the
        // underline to match.
        ivTimedata.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.VISIBLE);
            timeStylePickerview.setVisibility(View.GONE);
            llTimeFont.setVisibility(View.GONE);
            llTimeAlign.setVisibility(View.GONE);
            ivTimedata.setImageResource(R.drawable.ic_time_data_n);
            ivTimestyle.setImageResource(R.drawable.ic_time_style);
            ivTimezt.setImageResource(R.drawable.ic_text_zt);
            ivTimedq.setImageResource(R.drawable.ic_text_dq);
            timeLine1.setVisibility(View.VISIBLE);
            timeLine2.setVisibility(View.GONE);
            timeLine3.setVisibility(View.GONE);
            timeLine4.setVisibility(View.GONE);
        });
        ivTimestyle.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.GONE);
            timeStylePickerview.setVisibility(View.VISIBLE);
            llTimeFont.setVisibility(View.GONE);
            llTimeAlign.setVisibility(View.GONE);
            ivTimedata.setImageResource(R.drawable.ic_time_data);
            ivTimestyle.setImageResource(R.drawable.ic_time_style_n);
            ivTimezt.setImageResource(R.drawable.ic_text_zt);
            ivTimedq.setImageResource(R.drawable.ic_text_dq);
            timeLine1.setVisibility(View.GONE);
            timeLine2.setVisibility(View.VISIBLE);
            timeLine3.setVisibility(View.GONE);
            timeLine4.setVisibility(View.GONE);
        });
        ivTimezt.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.GONE);
            timeStylePickerview.setVisibility(View.GONE);
            llTimeFont.setVisibility(View.VISIBLE);
            llTimeAlign.setVisibility(View.GONE);
            ivTimedata.setImageResource(R.drawable.ic_time_data);
            ivTimestyle.setImageResource(R.drawable.ic_time_style);
            ivTimezt.setImageResource(R.drawable.ic_text_zt_p);
            ivTimedq.setImageResource(R.drawable.ic_text_dq);
            timeLine1.setVisibility(View.GONE);
            timeLine2.setVisibility(View.GONE);
            timeLine3.setVisibility(View.VISIBLE);
            timeLine4.setVisibility(View.GONE);
        });
        ivTimedq.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.GONE);
            timeStylePickerview.setVisibility(View.GONE);
            llTimeFont.setVisibility(View.GONE);
            llTimeAlign.setVisibility(View.VISIBLE);
            ivTimedata.setImageResource(R.drawable.ic_time_data);
            ivTimestyle.setImageResource(R.drawable.ic_time_style);
            ivTimezt.setImageResource(R.drawable.ic_text_zt);
            ivTimedq.setImageResource(R.drawable.ic_text_dq_p);
            timeLine1.setVisibility(View.GONE);
            timeLine2.setVisibility(View.GONE);
            timeLine3.setVisibility(View.GONE);
            timeLine4.setVisibility(View.VISIBLE);
        });
        ivTimeFontAdd.setOnClickListener(v -> {
            // Same bounds as the text panel: up to 100, down to 4.
            if (sbTimeFont.getProgress() < 100) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                BqStickerActivity.this.finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                BqStickerActivity.this.finalsticker.resizeText();
                mExSticker.replace(BqStickerActivity.this.finalsticker);
            }
        });
        ivTimeFontReduce.setOnClickListener(v -> {
            if (sbTimeFont.getProgress() > 4) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");

                BqStickerActivity.this.finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                BqStickerActivity.this.finalsticker.resizeText();
                mExSticker.replace(BqStickerActivity.this.finalsticker);
            }
        });
        ivTimeBold.setOnClickListener(v -> {
            if (BqStickerActivity.this.finalsticker.isFontBold()) {
                BqStickerActivity.this.finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            } else {
                BqStickerActivity.this.finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            }
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeItalic.setOnClickListener(v -> {
            if (BqStickerActivity.this.finalsticker.getFontItalic() == -0.5f) {
                BqStickerActivity.this.finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                BqStickerActivity.this.finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeUnderline.setOnClickListener(v -> {
            if (BqStickerActivity.this.finalsticker.isFontUnderline()) {
                BqStickerActivity.this.finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            } else {
                BqStickerActivity.this.finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            }
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeAlignLeft.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            BqStickerActivity.this.finalsticker.setTextAlign(0);
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeAlignCenter.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            BqStickerActivity.this.finalsticker.setTextAlign(1);
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeAlignRight.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
            BqStickerActivity.this.finalsticker.setTextAlign(2);
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });

        // Confirm closes the date panel along with the others and deselects the sticker.
        timeComfirm.setOnClickListener(v -> {
            hideInputView();
            hideSelectView();
        });

    }


    /**
     * Opens a drawing pop-up over parentLy. The pen and the eraser each have five widths, 15, 20,
     * 25, 30 and 40 for types 1 to 5. The chosen type is remembered, so switching between pen and
     * eraser restores its width. Confirm renders the drawing to a file and posts ADD_GRAFFITI.
     */
    private void showGraffiPop() {
        LayoutInflater inflater = getLayoutInflater();
        View popupLayout = inflater.inflate(R.layout.dialog_graffic, null);
        // The pop-up is kept in grafficPop so the confirm listener can dismiss it; the
        // InitPopupWindow arguments are passed through as given.
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, popupLayout, parentLy, 0, 0, 1, 0.3f, true);
        GraffitiView graffitiView = popupLayout.findViewById(R.id.graffiti_view);
        LinearLayout left = popupLayout.findViewById(R.id.graffiti_left);
        LinearLayout right = popupLayout.findViewById(R.id.graffiti_right);
        LinearLayout pan = popupLayout.findViewById(R.id.graffiti_pan);
        LinearLayout eraser = popupLayout.findViewById(R.id.graffiti_xpc);

        View lin1 = popupLayout.findViewById(R.id.ty_lin1);
        View lin2 = popupLayout.findViewById(R.id.ty_lin2);
        View viewPaint = popupLayout.findViewById(R.id.view_paint);
        View viewEraser = popupLayout.findViewById(R.id.view_eraser);
        ImageView btnGraffic = popupLayout.findViewById(R.id.btn_graffic);
        ImageView imgLeft = popupLayout.findViewById(R.id.img_graffiti_left);
        ImageView imgRight = popupLayout.findViewById(R.id.img_graffiti_right);
        ImageView imgPan = popupLayout.findViewById(R.id.img_pen);
        ImageView imgEraser = popupLayout.findViewById(R.id.img_xpc);


        ImageView mIvPaint1 = popupLayout.findViewById(R.id.iv_paint1);
        ImageView mIvPaint2 = popupLayout.findViewById(R.id.iv_paint2);
        ImageView mIvPaint3 = popupLayout.findViewById(R.id.iv_paint3);
        ImageView mIvPaint4 = popupLayout.findViewById(R.id.iv_paint4);
        ImageView mIvPaint5 = popupLayout.findViewById(R.id.iv_paint5);

        ImageView mIvEarser1 = popupLayout.findViewById(R.id.iv_eraser1);
        ImageView mIvEarser2 = popupLayout.findViewById(R.id.iv_eraser2);
        ImageView mIvEarser3 = popupLayout.findViewById(R.id.iv_eraser3);
        ImageView mIvEarser4 = popupLayout.findViewById(R.id.iv_eraser4);
        ImageView mIvEarser5 = popupLayout.findViewById(R.id.iv_eraser5);

        // One-element arrays let the anonymous listeners below change these values, because
        // captured locals must be effectively final.
        final int[] paintType = {1};
        final int[] eraserType = {1};

        mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
        mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
        mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
        mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
        mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
        graffitiView.setPaintWidth(15);


        mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
        mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
        mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
        mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
        mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
        graffitiView.eraser(20);

        mIvPaint1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 1;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 2;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_p);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 3;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_p);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 4;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_p);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 5;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_p);
                graffitiView.setPaintWidth(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 1;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_p);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 2;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 3;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_p);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 4;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_p);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 5;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_p);
                graffitiView.eraser(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        graffitiView.setGraffitiable(true);
        graffitiView.setPaintColor(R.color.black);
        btnGraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    // The drawing is saved to a new sticker file and added through ADD_GRAFFITI.
                    // The pop-up closes in finally, so it also closes when saving throws.
                    File bitmapFile = FileUtil.getStickerFile();
                    StickerUtils.saveImageToGallery(bitmapFile, BitmapUtil.createBitmap(graffitiView));
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI", bitmapFile.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    grafficPop.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // After undo or redo, both arrow icons are refreshed from cando and canundo.
                graffitiView.undo();
                if (graffitiView.cando()) {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffitiView.canundo()) {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                graffitiView.reundo();
                if (graffitiView.cando()) {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffitiView.canundo()) {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                viewPaint.setVisibility(View.VISIBLE);
                viewEraser.setVisibility(View.GONE);
                // Leaving eraser mode restores the width of the last chosen pen size and resets
                // the colour.
                if (paintType[0] == 1) {
                    graffitiView.setPaintWidth(15);
                } else if (paintType[0] == 2) {
                    graffitiView.setPaintWidth(20);
                } else if (paintType[0] == 3) {
                    graffitiView.setPaintWidth(25);
                } else if (paintType[0] == 4) {
                    graffitiView.setPaintWidth(30);
                } else if (paintType[0] == 5) {
                    graffitiView.setPaintWidth(40);
                }
                graffitiView.setPaintColor(R.color.black);
                imgPan.setImageResource(R.drawable.ic_bq_ty);
                imgEraser.setImageResource(R.drawable.ic_bq_xpc_n);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                viewPaint.setVisibility(View.GONE);
                viewEraser.setVisibility(View.VISIBLE);
                // Entering eraser mode restores the width of the last chosen eraser size.
                if (eraserType[0] == 1) {
                    graffitiView.eraser(15);
                } else if (eraserType[0] == 2) {
                    graffitiView.eraser(20);
                } else if (eraserType[0] == 3) {
                    graffitiView.eraser(25);
                } else if (eraserType[0] == 4) {
                    graffitiView.eraser(30);
                } else if (eraserType[0] == 5) {
                    graffitiView.eraser(40);
                }
                imgPan.setImageResource(R.drawable.ic_bq_ty_n);
                imgEraser.setImageResource(R.drawable.ic_bq_xpc);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks before switching paper type, because the current content is cleared. Type 2 opens the
     * continuous-paper editor with a 10 by 15 size, type 1 selects spinner index 1, and cancel
     * resets the spinner to index 0. type_page changes only after confirmation.
     */
    private void showChangePagerDialog(final int type) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("切换后，您现在编辑的内容将被清空！\n · 间隙纸：纸之间有间隙，长度固定。\n · 透明纸：纸之间有黑色间隙，长度固定。\n · 连续纸：纸是连续的，长度不固定。");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                if (type == 2) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, BqConStickerActivity.class)
                            .putExtra("lable_width", 10).putExtra("lable_height", 15), true);
                } else if (type == 1) {
                    pagerSpinner.setSelection(1);
                }
                type_page = type;
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
                pagerSpinner.setSelection(0);
            }
        });
        makeSureDialog.show(getFragmentManager(), "");
    }


    /**
     * A confirmed rotation flips mLocationVer first, so setLabelSize and the background handler
     * both use the new orientation. setLabelSize resizes at once here because the layout is
     * already measured. All stickers are removed, and the tool panels and buttons are reset.
     */
    private void showMakeDialog() {
        makeSureDialog = new ComDialog();
            makeSureDialog.setContent("是否确定旋转画布？旋转后您画布里的内容将被清空!");
            makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {

                @Override
                public void onSureClick() {
                    mLocationVer = !mLocationVer;
                    makeSureDialog.dismiss();
                    setLabelSize();
                    mExSticker.removeAllStickers();

                    // The background is reapplied through CHANGE_BQBK, whose handler rotates it in
                    // vertical mode.
                    if (TextUtils.isEmpty(pager_back)) {
                        mExSticker.setBackURL("", lableBack);

                    } else {
                        EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", pager_back));
                    }

                    bkLy.setVisibility(View.GONE);
                    codeeditLy.setVisibility(View.GONE);
                    btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
                    btnRotate.setClickable(false);
                    btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
                    btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
                    btnAddsize.setClickable(false);
                    btnReducesize.setClickable(false);

                }

                @Override
                public void onCancelClick() {
                    makeSureDialog.dismiss();
                }
            });
            makeSureDialog.show(BqStickerActivity.this.getFragmentManager(), "");

    }

    /**
     * Loads the paper list, marks the entry whose id equals pager_id, and opens the size popup. On
     * failure only the loading indicator is dismissed.
     */
    private void getPagerList() {
        showLoading("");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap()), ServiceInterface.get_paper_list_new, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String errorCode, String resultMap) {
                dismissLoading();
                if (success) {
                    pager_list.clear();
                    List<PagerListBO> tempList = JSON.parseArray(resultMap, PagerListBO.class);
                    pager_list.addAll(tempList);

                    for (int i = 0; i < pager_list.size(); i++) {
                        if (pager_list.get(i).getId().equals(pager_id)) {
                            pager_list.get(i).setSelect(true);
                        }
                    }
                    showPagerSize(titleLy);

                }

            }
        });

    }

    /**
     * Shows the paper list below view. A tap downloads that paper's image into PATH_OHTER, named
     * by its id. When the download succeeds, the background is applied or cleared, and the paper's
     * name, id, link, type and size are copied into the fields before the label is resized. Cancel
     * and confirm only close the popup, because the tap has already applied the choice.
     */
    private void showPagerSize(View view) {
        View viewNew = getLayoutInflater().inflate(R.layout.pop_pager, null);
        pagerWindow = CommonFunction.getInstance().InitPopupWindow(this, viewNew, view, 1, 0, 0, 0.5f, false);
        TextView cancel = (TextView) viewNew.findViewById(R.id.cancel);
        TextView confirm = (TextView) viewNew.findViewById(R.id.comfirm);
        final PagerListAdapter pagerListAdapter = new PagerListAdapter(this, pager_list);
        RecyclerView recyclerView = (RecyclerView) viewNew.findViewById(R.id.list_recycelview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(pagerListAdapter);
        pagerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                OkGo.<File>get(pager_list.get(position).getUse_image())
                        .tag(this)
                        .execute(new FileCallback(Contants.PATH_OHTER, pager_list.get(position).getId()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // Tapping the selected paper clears the background and deselects
                                // it. Tapping another paper selects it alone and uses its image.
                                if (pager_list.get(position).isSelect()) {
                                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", ""));
                                } else {
                                    pager_back = response.body().getAbsolutePath();
                                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getAbsolutePath()));
                                }

                                if (pager_list.get(position).isSelect()) {
                                    pager_list.get(position).setSelect(false);
                                } else {
                                    for (int i = 0; i < pager_list.size(); i++) {
                                        pager_list.get(i).setSelect(false);
                                    }
                                    pager_list.get(position).setSelect(true);
                                }
                                sticker_name = pager_list.get(position).getName();
                                pager_id = pager_list.get(position).getId();
                                shop_url = pager_list.get(position).getUrl();
                                type_page = pager_list.get(position).getPaper_type();
                                pagerListAdapter.notifyDataSetChanged();
                                // Width and height arrive as strings and are parsed with
                                // Integer.valueOf, which throws NumberFormatException on
                                // non-numeric text.
                                sticker_width = Integer.valueOf(pager_list.get(position).getWidth());
                                sticker_height = Integer.valueOf(pager_list.get(position).getHeigh());
                                //默认要切换宽高
                                setLabelSize();

                            }

                        });

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }

            }
        });


    }

    /**
     * Asks for a draft name, prefilled with sticker_name or the current time. Confirm needs a
     * non-empty name and starts saveToDraft 500 ms after the dialog closes. When finish is true,
     * cancel closes the screen without saving.
     */
    public void saveLabelDialog(final boolean finish) {
        saveDialogBuild = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView comfirm = (TextView) dialogView.findViewById(R.id.comfirm);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        final EditText nameTv = (EditText) dialogView.findViewById(R.id.edit_tv);
        ImageView deleteTv = (ImageView) dialogView.findViewById(R.id.delete_tv);

        if (!TextUtils.isEmpty(sticker_name)) {
            nameTv.setText(sticker_name);
        } else {
            nameTv.setText(TimeUtils.getCurrentTime());
        }

        nameTv.setSelection(nameTv.getText().length());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(nameTv.getText().toString())) {
                    toast("请输入名称");
                    return;
                }
                saveDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveToDraft(finish, nameTv.getText().toString());
                    }

                }, 500);


            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                if (finish) {
                    finish();

                }

            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameTv.setText("");
            }
        });


        saveDialogBuild.setView(dialogView);
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

    /**
     * Copies the canvas into a new LabelDraft on a background thread, puts it first in the stored
     * list and removes the entry with nowDraft's id, then has the canvas write its image. The
     * LABEL_DRAFT or LABEL_DRAFT_FINISH case persists the list once the file exists.
     */
    public void saveToDraft(final boolean finish, final String sticker_name) {
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                // Selection and guide lines are hidden before export, so they do not appear in the
                // saved image.
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");


            }

            @Override
            protected Long doInBackground(String... params) {
                // Runs on a worker thread, so the stored list is read from preferences off the
                // main thread.
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name, "1");

                // Drawable stickers also record their width and height explicitly; text stickers
                // are copied through TextDraftSticker alone.
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker draftChild = new DrawableDraftSticker(draft, s);
                        draftChild.setWidth(s.getWidth());
                        draftChild.setHeight(s.getHeight());
                        draft.getDraftStickers().add(draftChild);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker draftChild = new TextDraftSticker(draft, s);
                        draft.getDraftStickers().add(draftChild);
                    }
                }
                // The timestamp serves as both id and time, and it names the exported image file
                // through FileUtil.getLabelDraftFile.
                draft.setId(System.currentTimeMillis());
                draft.setTime(draft.getId());
                draft.setLocation_ver(mLocationVer);
                draft.setPager_type(type_page + "");
                draft.setPager_id(pager_id);
                draft.setPager_back(pager_back);
                draft.setShop_url(shop_url);
                drafts.add(0, draft);
                for (int i = 0; i < drafts.size(); i++) {

                    // Dropping the entry with the opened draft's id makes a re-save replace that
                    // draft in the list.
                    if (nowDraft != null && nowDraft.getId() == drafts.get(i).getId()) {
                        drafts.remove(i);
                    }
                }
                String result = JSON.toJSONString(draft);
                Log.e("result", result);
                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long id) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // The event id chosen here decides whether onEvent stays on screen or finishes
                // after storing the drafts.
                File output = FileUtil.getLabelDraftFile(id);
                if (finish) {
                    mExSticker.save(output, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.save(output, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT");
                }

            }
        }.execute();
    }

    /**
     * Copies the canvas for printing into preDrafts with scale 12 / mHeightSzie (0.04 at 300 px),
     * so showDraftNet can rescale it for another base size. It then exports the image under
     * LABEL_PRINT.
     */
    public void preLable(){
        new AsyncTask<String, String, Long>(){
            @Override
            protected void onPreExecute(){
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");
            }
            @Override
            protected Long doInBackground(String... voids){
                preDrafts=new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                for(Sticker sticker:mExSticker.getStickers()){
                    if(sticker instanceof DrawableSticker){
                        DrawableDraftSticker drawabldraftsticker=new DrawableDraftSticker(preDrafts,sticker);
                        drawabldraftsticker.setWidth(sticker.getWidth());
                        drawabldraftsticker.setHeight(sticker.getHeight());
                        preDrafts.getDraftStickers().add(drawabldraftsticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(preDrafts,sticker);
                        preDrafts.getDraftStickers().add(textDraftSticker);
                    }
                }
                preDrafts.setScale( 12 /Double.valueOf(mHeightSzie));
                preDrafts.setId(System.currentTimeMillis());
                preDrafts.setTime(preDrafts.getId());
                preDrafts.setPager_type("" + type_page);
                preDrafts.setPager_id(pager_id);
                preDrafts.setPager_back(pager_back);
                preDrafts.setShop_url(shop_url);
                return preDrafts.getTime();
            }

            @Override
            protected void onPostExecute(Long id){
                if(BqStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                        return;
                    }
                }
                File file=FileUtil.getLabelDraftFile(id);
                // An empty background URL is passed for the print export, whereas saveToDraft
                // passes the canvas's own.
                mExSticker.save(file,lableBack,"",1,"LABEL_PRINT");

            }

        }.execute();
    }


    /**
     * Same snapshot as preLable, but into post_draft with the same 12 / mHeightSzie scale, ending
     * with an export under LABEL_DRAFT_POST.
     */
    @SuppressLint("StaticFieldLeak")
    public void postDraft(){
        new AsyncTask<String, String, Long>(){
            @Override
            protected void onPreExecute(){
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("上传中");
            }
            @Override
            protected Long doInBackground(String... voids){
                post_draft=new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                for(Sticker sticker:mExSticker.getStickers()){
                    if(sticker instanceof DrawableSticker){
                        DrawableDraftSticker drawabldraftsticker=new DrawableDraftSticker(post_draft,sticker);
                        drawabldraftsticker.setWidth(sticker.getWidth());
                        drawabldraftsticker.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(drawabldraftsticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(post_draft,sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }
                post_draft.setScale( 12 /Double.valueOf(mHeightSzie));
                post_draft.setId(System.currentTimeMillis());
                post_draft.setTime(post_draft.getId());
                post_draft.setPager_type("" + type_page);
                post_draft.setPager_id(pager_id);
                post_draft.setPager_back(pager_back);
                post_draft.setShop_url(shop_url);
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long id){
                if(BqStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                        return;
                    }
                }
                // The loading indicator is dismissed before the export starts; LABEL_DRAFT_POST
                // dismisses it again when the file arrives.
                dismissLoading();
                File file=FileUtil.getLabelDraftFile(id);
                mExSticker.save(file,lableBack,"",1,"LABEL_DRAFT_POST");

            }

        }.execute();
    }




    /**
     * Called by the canvas when a sticker's bubble is tapped, with checks in this order. Null does
     * nothing, and a locked sticker is deselected. Taps within the 1000 ms debounce are dropped,
     * and image, time, barcode and QR types are ignored. Only text and date text open their
     * panels.
     */
    @Override
    public void onBubbleClick(Sticker sticker) {
        mExSticker.allLineGone(View.GONE);
        // Unsaved is set before the null check, so even an empty tap marks the label as changed.
        hava_save=false;
        if (sticker == null) {
            return;
        }
        if(sticker.is_lock()){
            mExSticker.setSelect(false);
            return;//锁定状态
        }
        if (!ClickUtils.isFastClick1000()) {
            return;
        }
        if (sticker.type == Sticker.ELE_IMG||sticker.type == Sticker.ELE_TIME) {
            return;
        }
        if (sticker.type == Sticker.ELE_BARCODE) {
            return;
        }
        if (sticker.type == Sticker.ELE_QRCODE) {
            return;
        }
        if (sticker.type == Sticker.ELE_TEXT) {  //点击编辑文字的按钮
            // Text always opens on the keyboard tab.
            showInputView();
            editTv.setVisibility(View.VISIBLE);
            ll_font.setVisibility(View.GONE);
            ll_align.setVisibility(View.GONE);
            iv_edit.setImageResource(R.drawable.ic_text_jp_n);
            iv_zt.setImageResource(R.drawable.ic_text_zt);
            iv_dq.setImageResource(R.drawable.ic_text_dq);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            editTextPop((TextSticker) sticker);
        }else if (sticker.type == Sticker.ELE_TIME_TEXT) {  //点击编辑日期文字的按钮
            editTimePop((TextSticker) sticker);
        }
    }

    /**
     * Selection ended: the rotate and size buttons are greyed out and made unclickable.
     */
    @Override
    public void onBubbleCancel() {
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

    /**
     * Refreshes the toolbar for the tapped sticker. The layer icons reflect whether it can move up
     * or down, and rotate is enabled. The size buttons are enabled only for text and date text,
     * which also become finalsticker; other types leave finalsticker pointing at the last text
     * sticker.
     */
    @Override
    public void onStickerClick(Sticker sticker) {
        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);
        if (mExSticker.canMoveUp()) {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        } else {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }
        if (mExSticker.canMoveDown()) {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        } else {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);
        }
        hideInputView();

        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);

        if (sticker != null) {
            if (sticker.type == Sticker.ELE_TEXT) {
                finalsticker = (TextSticker) sticker;
                btnAddsize.setImageResource(R.drawable.ic_add_normal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
                btnAddsize.setClickable(true);
                btnReducesize.setClickable(true);
            }else if (sticker.type == Sticker.ELE_TIME_TEXT) {
                finalsticker = (TextSticker) sticker;
                btnAddsize.setImageResource(R.drawable.ic_add_normal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
                btnAddsize.setClickable(true);
                btnReducesize.setClickable(true);
            } else {
                btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
                btnAddsize.setClickable(false);
                btnReducesize.setClickable(false);
            }
        } else {
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);
        }
        operateLy.setVisibility(View.VISIBLE);
    }


    /**
     * Deletion counts as an edit and returns the toolbar to its no-selection state.
     */
    @Override
    public void onStickerDelete() {
        hava_save=false;
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }

    /**
     * Touching the canvas closes any edit panel and hides the operation bar.
     */
    @Override
    public void onTouch() {
        hideInputView();
        operateLy.setVisibility(View.GONE);
    }


    /**
     * Any drag marks the label as unsaved.
     */
    @Override
    public void onStickerDrag(Sticker sticker) {
        hava_save=false;

    }

    @Override
    public void onStickerDragFinished() {
    }

    /**
     * Leaves at once when the label is saved or the canvas is empty; otherwise it opens the save
     * dialog in finishing mode.
     */
    @Override
    public void onBackPressed() {
        if (!hava_save && mExSticker.getStickers().size()!=0) {
            saveLabelDialog(true);
        } else {
            finish();
        }
    }

    @Override
    public void onStickerRotation(float value) {
        // A 50 ms vibration fires only when the canvas reports exactly 500.
        if(value==500){
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    @Override
    public void onStickerRotationEnd() {
    }

    @Override
    public void onStickerRotationManual(float value) {
    }



    /**
     * Both branches compress each picked image before posting it. Every compression start shows
     * the loading indicator, every success dismisses it and posts the file, and compression errors
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CAMERA_CODE&&resultCode==RESULT_OK&&data!=null){
            Luban.with(this)
                    .load(new File(data.getStringExtra("result")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading("请稍后");
                        }
                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO",file.getPath()));
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();

        }
        if(requestCode==REQUEST_LIST_CODE&&resultCode==RESULT_OK&&data!=null){
            // Each result path gets its own compression run, so several images finish, and are
            // added, in completion order.
            ArrayList<String> picture_list=data.getStringArrayListExtra("result");
            for(String path:picture_list){
                Luban.with(this)
                        .load(new File(path))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("请稍后");
                            }
                            @Override
                            public void onSuccess(File file) {
                                dismissLoading();
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST",file.getPath()));
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }
        }

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onDoubleClick() {

    }}
