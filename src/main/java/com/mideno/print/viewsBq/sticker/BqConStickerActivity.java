/*
 * A label editor for continuous paper whose length can change while the user edits. It reads the
 * label size and an optional draft from the intent, sizes the label background once the canvas has
 * been measured, and restores stickers from a local draft (showDraft) or a server draft
 * (showDraftNet). Buttons, the text and date panels, the drawing popup and the EventBus handler
 * onEvent all add stickers to mExSticker or change the shared finalsticker and push it back with
 * replace; dragging, rotating and resizing call refreshWidth so the paper length follows the
 * content unless the width is locked. Save, print and publish each take a LabelDraft snapshot in
 * an AsyncTask and then ask the sticker view to render an image file, passing an event name that
 * onEvent switches on to store drafts or open the next screen. hava_save tracks unsaved edits so
 * back navigation can offer to save first.
 */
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
import com.mideno.print.tools.view.DensityUtils;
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
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DraftSticker;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import java.io.File;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest.permission;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import butterknife.OnClick;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.CodeUtil;
import com.mideno.print.utils.DialogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.framework.util.KeyBoardUtils;
import java.util.HashMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;
import android.support.v7.widget.LinearLayoutManager;
import com.mideno.print.timelibrary.provider.MyItemViewProvider;
import android.widget.CompoundButton;
import android.widget.Switch;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.utils.FileUtil;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Vibrator;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 做标签  有很多定义的贴纸
 * Label editor. It receives bubble, click and rotation events from mExSticker, and those listeners
 * are registered in initView.
 * Label editor built on HorizontalExSticker. It receives that view's bubble, sticker click and
 * rotation callbacks, and all toolbar buttons go through onClick.
 * Sticker editing screen with two tabbed pickers, bk and fh, whose tabs and pages come from
 * separate server lists; it listens for bubble, sticker click and rotation events from the sticker
 * view.
 * Screen for editing a text sticker on a HorizontalExSticker canvas. It receives bubble, click and
 * rotation callbacks from that view, and editTextPop wires up all of the editing controls.
 * Sticker editing screen. This method drives the time-sticker panel, and the interfaces receive
 * bubble, click and rotation callbacks from the sticker view.
 * Editor screen around the HorizontalExSticker: it receives that view's bubble, sticker-click and
 * rotation callbacks, and opens two popups, one for drawing a graffiti image and one for the paper
 * length.
 * Label editor whose canvas can grow horizontally. It reacts to sticker callbacks and renders the
 * label as a draft, print preview or upload.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener,
        HorizontalExSticker.OnStickerClickLisener,
        HorizontalExSticker.OnStickerRotationLisener {

    /**
     * Pager for the fh picker. Its page count comes from fh_fragments and its titles from fh_list,
     * which getFhList fills together, one fragment per entry, so position i means the same
     * category in both lists.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {

        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list while getPageTitle and getView index fh_list,
            // so the two lists have to stay the same length; getFhList clears and refills both in
            // one callback.
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout.setupWithViewPager in getFhList reads these titles to label the tabs.
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        /**
         * Builds a custom tab view showing the item's name. It is inflated without a parent, so
         * the caller has to attach it.
         * Inflates a new tab view on every call. With a null parent, the root layout params from
         * the XML are not applied.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(
                    R.layout.view_tab_material, null);
            TextView textView = (TextView) view.findViewById(R.id.number);
            textView.setText(fh_list.get(position).getName());
            return view;
        }
    }

    /**
     * Pager for the bk picker, the counterpart of FhPagerAdapter. It reads bk_fragments and
     * bk_list, which getBkList fills in step, one BkFragment per bk_list entry.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {

        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows bk_fragments; getPageTitle indexes bk_list with the same position,
            // so both lists must keep equal length.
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
         * Same tab view as FhPagerAdapter.getView, labelled from bk_list: a new view_tab_material
         * view is inflated with no parent on each call and returned for the caller to attach.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(
                    R.layout.view_tab_material, null);
            TextView textView = (TextView) view.findViewById(R.id.number);
            textView.setText(bk_list.get(position).getName());
            return view;
        }
    }

    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";
    /**
     * Matches strings made only of ASCII digits; because of * the empty string matches as well.
     * For example "0123" matches and "12a" does not.
     */
    public static String FILTER_NUMBER = "^[0-9]*$";
    private static String FILTER_NUMBER_FEI = "[^0-9]";
    public static int INPUT_EXCEL = 1400;
    public static int INPUT_LOGO = 1237;
    /**
     * onActivityResult handles this request code by compressing the file named in the "result"
     * extra and posting it as a TAKE_PHOTO event.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    private static final int REQUEST_CODE_CHOOSE = 111;
    /**
     * Request code for the multi-select image picker opened in onClickAlbum; onActivityResult
     * compresses each path it returns and posts it as PICTURE_LIST.
     */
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
    /**
     * Must be set before editTextPop runs. Every size conversion between the seek bar's dp value
     * and the sticker's pixel size uses dm.density.
     */
    // 时间贴纸
    DisplayMetrics dm;
    /**
     * Draft list that saveToDraft reads from preferences in its background step, with the new
     * draft put at index 0. onEvent writes it back only once the rendered image file exists, so a
     * failed render leaves the stored list unchanged.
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
    private FhPagerAdapter fh_adapter;
    /**
     * The text sticker that the panels and toolbar currently edit. editTextPop, editTimePop,
     * onStickerClick and the add_time button set it; every size, font, spacing, style and
     * alignment handler changes it in place and then calls mExSticker.replace to redraw it.
     */
    TextSticker finalsticker;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    private PopupWindow grafficPop;
    /**
     * False after any edit. img_back reads it to decide whether to offer saving before finishing.
     * Set to false by every edit callback. onBackPressed reads it to decide whether to prompt for
     * a save.
     */
    private boolean hava_save;
    /**
     * Label height in pixels, fixed at 120dp in onCreate. It never changes, so the label height in
     * millimetres alone decides the pixels-per-millimetre scale mRate.
     */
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
    /**
     * From the is_net extra. When true, initView restores nowDraft right away through
     * showDraftNet, which rescales sticker matrices to this screen, instead of using the delayed
     * showDraft.
     */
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
    /**
     * Set by the add_qrcode and add_barcocode buttons before showCodeView. showCodeView and
     * code_comfirm read it to pick which EditText to clear or read and which code generator to
     * call.
     */
    public int mInputCodeType;//1，二维码  2，条形码
    /**
     * Loaded from a draft and passed to every addSticker call except the picture-list one.
     * Mirrors the lock state last pushed to mExSticker, so a reopened paper popup can show the
     * switch in the same position.
     * When true, the label width stays fixed and refreshWidth does nothing.
     */
    private boolean mLockWidht;
    /**
     * Kept 1-based, with January as 1, because the date text shows it directly. Each
     * DatePicker.init call subtracts 1 because the picker counts months from 0.
     */
    private int mMonthOfYear;
    /**
     * Pixels per millimetre of label, set by notifyLabelView as height / sticker_height. For
     * example 120dp at density 3 is 360px, so a 40mm label gives 9.0 and a 50mm length maps to
     * 450px. refreshWidth divides by it to turn content pixels back into millimetres.
     */
    private double mRate;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    ScrollPickerAdapter mScrollPickerAdapter;
    private int mYear;
    private ComDialog makeSureDialog;
    /**
     * Draft passed in the LabelDraft extra. When it is null and is_net is false, initView adds a
     * default text sticker instead.
     */
    private LabelDraft nowDraft;
    private double oldScale;
    @BindView(R.id.operate_ly)
    LinearLayout operateLy;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    /**
     * Kept as a field so the popup's cancel and confirm listeners, created inside showPagerSize,
     * can dismiss the window.
     */
    private PopupWindow pagerWindow;           //纸张固定长宽
    private ArrayAdapter<String> pager_adapter;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    /**
     * Snapshot built by postDraft in the background. The LABEL_DRAFT_POST case serializes it with
     * fastjson into the intent for the publish screen.
     */
    private LabelDraft post_draft;
    private LabelDraft preDraft;
    /**
     * Snapshot built by preLable. The LABEL_PRINT case passes it to the preview screen next to the
     * rendered image path.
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
    @BindView(R.id.title_ly2)
    LinearLayout titleLy2;
    TypefaceAdapter ttfAdapter;
    /**
     * Index in ttfs of the font last chosen in the text panel or the REFRESH_TEXTSTORE list. After
     * the font list is reloaded, REFRESH_TEXTSTORE marks this index as selected again.
     */
    private int tts_position;
    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;
    private int width_space;
    boolean[] chooseTimeStyle = new boolean[]{true, true, true, false, false, false};
    String dateFormatStr = "yyyy年MM月dd日";
    int maxWidth = 0;
    int maxHeight = 0;
    /**
     * Usable canvas width in pixels. A value of 0 means the layout has not been measured yet,
     * which setLabelSize uses to decide whether to wait for a layout pass. Default sticker sizes
     * are fractions of it: emoji and graffiti a third, symbols and album pictures a quarter.
     */
    private double screen_width=0;
    /**
     * Display height minus 300dp and the sticker view's vertical padding, computed in the layout
     * listener and passed to the sticker view by notifyLabelView.
     */
    private double screen_height = 0d;
    /**
     * Label length in millimetres. It comes from the lable_width extra, from a restored draft,
     * from the +/- buttons in showPagerSize (never below 10) or from refreshWidth, which derives
     * it from the sticker view's content width divided by mRate.
     */
    private int sticker_width = 0;        //贴纸长度
    /**
     * Label height in millimetres from the lable_height extra. Since the pixel height is fixed,
     * this value alone sets mRate.
     */
    private int sticker_height = 0;      //贴纸高度
    private int maxStickerSize = 100;
    private String sort_id = "1";
    private String to_id = "1";
    private volatile long hisTimeToDelete = -1;
    private boolean isCopy = false;
    private boolean isEdit = false;
    /**
     * Name stored in saved, printed and published drafts. initData uses the current time text when
     * the name extra is empty, and saveLabelDialog prefills its name field with it.
     */
    public String sticker_name = "";
    int textDialogType = 0;
    /**
     * Font entries for the font grids, loaded from preferences. When nothing is stored, the list
     * is seeded with two entries whose names 默认字体 and 字体库 the click handlers treat as "clear the
     * font" and "open the font store"; every other entry is a downloadable font found by its id.
     */
    List<Ttf> ttfs = new ArrayList<>();
    /**
     * Filled once, by editTextPop, with the six line-spacing multipliers used as tab labels. The
     * tab listener parses the tab text back into a float, so these labels must stay numeric
     * strings.
     */
    List<String> line_tablist = new ArrayList<>();//行间隙
    List<String> list_tablist = new ArrayList<>();//字间隙
    /**
     * Id of the chosen date format, "1" to "4". The style picker sets it and the DatePicker
     * listener reads it to format a newly picked date; it starts at "2", the year-month-day form
     * with dashes.
     */
    public String time_sytle = "2";
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    /**
     * Index i here and in bk_fragments describe the same server category; getBkList rebuilds both
     * together.
     */
    private List<BQBKdataBo> bk_list = new ArrayList<>(); //标签
    private List<Fragment> bk_fragments = new ArrayList<>(); // 标签fragment
    /**
     * Index i here and in fh_fragments describe the same server category; getFhList rebuilds both
     * together.
     */
    private List<BQBKdataBo> fh_list = new ArrayList<>(); //标签
    private List<Fragment> fh_fragments = new ArrayList<>(); // 标签fragment
    private List<String> page_type = new ArrayList<>();
    /**
     * Four date-format entries with ids "1" to "4", built once by editTimePop. The DatePicker
     * listener rewrites the names at indexes 0 to 3 so the style picker previews the picked date
     * in each format.
     */
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bq_consticker);
        ButterKnife.bind(this);
        // Every label is drawn 120dp tall. width_space is a 15dp horizontal margin subtracted when
        // screen_width is computed.
        height = DensityUtils.dip2px(this, 120);
        width_space = DensityUtils.dip2px(this, 15);
        // Clears the shared bitmap pool before any draft images are decoded for this screen.
        GlideBitmapPool.clearMemory();
        // initData must run before initView: initView reads is_net and nowDraft, and
        // notifyLabelView needs sticker_width and sticker_height to size the label.
        initData();
        initView();
        // Label makers publish templates instead of printing them
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }
        // Only shows the prompt; editing goes on without the grant. onClickAlbum and btn_print
        // check both permissions again before they touch storage.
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
        // Each resume starts with nothing selected: rotate and size buttons greyed out and
        // unclickable and the layer panel hidden, until onStickerClick turns them back on.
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
        // Both values are millimetres; the title shows them as height-width, and notifyLabelView
        // turns them into pixels.
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
        sticker_name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(sticker_name)) {
            sticker_name = TimeUtils.getCurrentTime();
        }
        sort_id = getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        // Null when no draft was passed in; initView then starts from a blank label with one text
        // sticker.
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        // This activity implements all three listener interfaces, so sticker view events arrive in
        // onBubbleClick, onBubbleCancel, onStickerClick, onStickerDelete, onTouch, onStickerDrag
        // and the rotation callbacks below.
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);
        mExSticker.setAutoScorll(true);
        lableBack.setBackground(getResources().getDrawable(R.drawable.bg_label_xx));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // setLabelSize may wait for the first layout pass. The 200ms delays below give that pass
        // time to run, so that dm and screen_width are set before showDraft or addTextNormal reads
        // dm.density.
        setLabelSize();
        if (is_net) {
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
            // A blank label gets one default text sticker after the same delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addTextNormal();
                }
            }, 200);
        }
    }

    /**
     * Slides a hidden view up from one view-height below its place to its place over 300ms. A view
     * that is already visible is left alone, so repeated calls do not restart the animation.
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
     * Hides without animation, and only when the view is VISIBLE; an INVISIBLE view stays as it
     * is.
     */
    private void hideAnim(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * screen_width is 0 until the first measurement, so the first call registers a one-shot layout
     * listener and resizes from inside it; later calls, such as those after a width change, resize
     * at once.
     */
    public void setLabelSize() {
        if (screen_width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps it one-shot; notifyLabelView changes
                    // layout params, which would otherwise cause another global layout pass and
                    // call this listener again.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    // For example a 1080px wide display with a 45px margin (15dp at density 3) and
                    // 30px of horizontal padding gives screen_width 1005.
                    screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                    // Keeps 300dp of the display height out of the canvas, along with the sticker
                    // view's top and bottom padding.
                    screen_height = dm.heightPixels - DensityUtils.dip2px(BqConStickerActivity.this, 300) - mExSticker.getPaddingBottom() - mExSticker.getPaddingTop();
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
     * Adds the starter sticker without the mLockWidht flag that the add_text button passes, and
     * opens no editing panel, so the user starts with only the text on the canvas.
     */
    public void addTextNormal() {
        hava_save = false;

        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
        textSticker.setText("双击编辑");
        // Size is 55dp converted to pixels, the same dp scale the font seek bars use, so a seek
        // bar opened on this sticker can show 55.
        textSticker.setMaxTextSize(dm.density * 55);
        textSticker.setFontBold(true);
        // Order matters: init prepares the sticker, the box width is set to the measured text
        // length plus 20px, and resizeText then fits the text into that box.
        textSticker.init().setScaleTextWidth(textSticker.getTextLength() + 20).resizeText();
        mExSticker.addSticker(textSticker);
    }



    public void notifyLabelView() {

        // Resizes the label background to the current millimetre size at the fixed pixel height,
        // then gives the same pixel width to the sticker view.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        // Pixels per millimetre, for example 360px over a 40mm label gives 9.0.
        mRate = (double) height / sticker_height;
        // Width uses the same scale, so 50mm at 9.0 gives 450px; the cast cuts off any fraction.
        layoutParams.width = (int) (mRate * sticker_width);
        layoutParams.height = height;
        Log.e(" params.width ", layoutParams.width + "");
        Log.e(" params.height ", layoutParams.height + "");
        lableBack.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
        // The outer frame around the label is 30dp larger than the label in each dimension.
        layoutParams1.width = layoutParams.width + DisplayUtil.dip2px(BqConStickerActivity.this, 30);
        layoutParams1.height = layoutParams.height + DisplayUtil.dip2px(BqConStickerActivity.this, 30);
        lableBackXx.setLayoutParams(layoutParams1);

        mExSticker.setViewHeight((int) screen_height - 50, height);

        // The sticker view's width matches the label background, so stickers are laid out over the
        // printable area.
        mExSticker.setViewWidth(layoutParams.width);
        Log.e("rate", "" + mRate);
        Log.e(" params.width", "" + layoutParams.width);
        // The corner icons are installed again after each resize.
        setRadius();


    }

    /**
     * Builds the four corner controls and gives each its own icon event class; setIcons then hands
     * the sticker view this set of four.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                1);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon rihgtIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        rihgtIcon.setIconEvent(new HorizontalIconEvent());

        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, rihgtIcon));
    }


    /**
     * Restores a locally saved draft: marks the label as saved, drops the current stickers, takes
     * the width lock and length from the draft, then rebuilds each sticker by its draft type.
     */
    public void showDraft(LabelDraft draft) {
        hava_save = true;
        Log.e("draft", JSON.toJSONString(draft));
        // Clearing the live list means loading a draft replaces what is on the canvas instead of
        // merging with it.
        mExSticker.getStickers().clear();
        // The lock state and length from the draft override the lable_width extra that initData
        // read.
        mLockWidht = draft.isLock_width();
        sticker_width = draft.getLable_width();
        for (DraftSticker stickerDraft : draft.getDraftStickers()) {
            if (stickerDraft instanceof DrawableDraftSticker) {
                // A drawable entry with a file path is rebuilt from that file and keeps its code
                // text, code type and code location; one without a path is rebuilt from its type,
                // fill flag, paint width and radius.
                if (!TextUtils.isEmpty(stickerDraft.getPath())) {
                    DrawableSticker drawableSticker = new DrawableSticker(stickerDraft.getPath(), Sticker.ELE_LOGO);
                    // The nine saved matrix values give back the sticker's position, scale and
                    // rotation.
                    drawableSticker.getMatrix().setValues(stickerDraft.getMartixValues());
                    drawableSticker.setTyep(stickerDraft.getType());
                    drawableSticker.setCode(((DrawableDraftSticker) stickerDraft).getCode());
                    drawableSticker.setCode_type(((DrawableDraftSticker) stickerDraft).getCode_type());
                    drawableSticker.setCode_location(((DrawableDraftSticker) stickerDraft).getCode_location());
                    mExSticker.addDraftSticker(drawableSticker);
                } else {
                    DrawableSticker sticker = new DrawableSticker(stickerDraft.getType(),stickerDraft.is_fill(), stickerDraft.getPainWidth(),stickerDraft.getRadius());
                    sticker.getMatrix().setValues(stickerDraft.getMartixValues());
                    mExSticker.addDraftSticker(sticker);
                }

            } else if (stickerDraft instanceof TextDraftSticker) {

                // Text entries keep their content, size, weight, alignment and box width; spacing
                // and font are applied only when the draft holds a value for them.
                TextDraftSticker stickerTextDraft = (TextDraftSticker) stickerDraft;
                TextSticker sticker_text = new TextSticker(getApplicationContext(),stickerTextDraft.getType());

                sticker_text.setText(stickerTextDraft.getEditContent());
                sticker_text.setMaxTextSize(stickerTextDraft.getTextSize());
                sticker_text.setFontBold(stickerTextDraft.isTextBold());

                sticker_text.setTextAlign(stickerTextDraft.getTextGravity());
                sticker_text.setScaleTextWidth(stickerTextDraft.getWidth());
                // Italic is stored as a skew value: -0.5 means italic, and any other value leaves
                // the text upright.
                if(stickerTextDraft.getTextItalic()==-0.5f){
                    sticker_text.setFontItalic(true);
                }
                // Zero means no value was stored, so the sticker keeps its default spacing.
                if(stickerTextDraft.getLetter_spacing()!=0f){
                    sticker_text.setLetterSpacing(stickerTextDraft.getLetter_spacing());
                }
                if(stickerTextDraft.getLine_spacing()!=0f){
                    sticker_text.setLineSpacing(0,stickerTextDraft.getLine_spacing());
                }
                // A custom font is applied only if its file is still on disk. Otherwise the text
                // uses the default typeface and the font path, id and URL are not copied to the
                // new sticker.
                if (!TextUtils.isEmpty(stickerTextDraft.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", stickerTextDraft.getTextTypefacePath());
                    File filett = new File(stickerTextDraft.getTextTypefacePath());
                    if (filett.exists()) {
                        //设置字体
                        Typeface typeface = Typeface.createFromFile(stickerTextDraft.getTextTypefacePath());
                        sticker_text.setTextTypefacePath(stickerTextDraft.getTextTypefacePath());
                        sticker_text.setTextTypefaceId(stickerTextDraft.getTextTypefaceId());
                        sticker_text.setTextTypefaceUrl(stickerTextDraft.getTextTypefaceUrl());
                        sticker_text.setTypeface(typeface);
                    }
                }
                // The saved matrix is applied last, after the text has been measured again with
                // its restored font and size.
                sticker_text.resizeText();
                sticker_text.getMatrix().setValues(stickerDraft.getMartixValues());
                mExSticker.addDraftSticker(sticker_text);
            }
        }

    }

    //构造－比例放大宽高

    public void showDraftNet(LabelDraft draft) {

        Log.e("draft", JSON.toJSONString(draft));
        // Rescales a server draft to this screen. rate is millimetres per screen pixel here, and
        // now_scale = draft scale / rate. For example a draft scale of 0.05 with a 60mm label on
        // 1200px gives rate 0.05 and now_scale 1.0; on 600px, rate is 0.1 and stickers shrink to
        // 0.5.
        screen_width = getResources().getDisplayMetrics().widthPixels - width_space;
        Double rate = Double.valueOf(sticker_width) / screen_width;
        Double now_rate=Double.valueOf(draft.getScale());
        Double now_scale=now_rate/rate;
        Log.e("now_scale",now_scale+"");
        // As in showDraft, the canvas is emptied before the draft's stickers are added.
        mExSticker.getStickers().clear();
        for (DraftSticker stickerDraft : draft.getDraftStickers()) {
            if (!TextUtils.isEmpty(stickerDraft.getPath())) {
                // Downloaded images are cached under PATH_NET_LABEL by sticker id, so opening the
                // same draft again uses the local file and needs no download.
                String local_path = Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id();

                File localFile = new File(local_path);
                if (localFile.exists()) {
                    DrawableSticker localSticker = new DrawableSticker(local_path, Sticker.ELE_LOGO);
                    localSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale));
                    mExSticker.addDraftSticker(localSticker);
                } else {
                    // Otherwise the image is fetched with OkGo, tagged with this activity, and
                    // added when the download finishes; such stickers can appear after the text
                    // stickers and in a different order than in the draft.
                    OkGo.<File>get(stickerDraft.getPath()).tag(this)
                            .execute(new FileCallback(Contants.PATH_NET_LABEL, stickerDraft.getSticker_id() + "") {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    //file 即为文件数据，文件保存在指定目录
                                    stickerDraft.setPath(Contants.PATH_NET_LABEL + "/" + stickerDraft.getSticker_id());
                                    DrawableSticker pathSticker = new DrawableSticker(stickerDraft.getPath(), Sticker.ELE_LOGO);
                                    pathSticker.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(), now_scale));
                                    mExSticker.addDraftSticker(pathSticker);
                                }
                            });
                }
            }
            else {
                // Entries without a path become text stickers, with the same style handling as
                // showDraft plus the matrix rescale.
                TextSticker sticker_text = new TextSticker(getApplicationContext(),stickerDraft.getType());

                sticker_text.setText(stickerDraft.getEditContent());
                sticker_text.setMaxTextSize(stickerDraft.getTextSize());
                sticker_text.setFontBold(stickerDraft.isTextBold());
                sticker_text.setScaleTextWidth(stickerDraft.getWidth());

                sticker_text.setTextAlign(stickerDraft.getTextGravity());
                if(stickerDraft.getTextItalic()==-0.5f){
                    sticker_text.setFontItalic(true);
                }
                if(stickerDraft.getLetter_spacing()!=0f){
                    sticker_text.setLetterSpacing(stickerDraft.getLetter_spacing());
                }
                if(stickerDraft.getLine_spacing()!=0f){
                    sticker_text.setLineSpacing(0,stickerDraft.getLine_spacing());
                }
                if (!TextUtils.isEmpty(stickerDraft.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", stickerDraft.getTextTypefacePath());
                    File filett = new File(stickerDraft.getTextTypefacePath());
                    if (filett.exists()) {
                        //设置字体
                        Typeface typeface = Typeface.createFromFile(stickerDraft.getTextTypefacePath());
                        sticker_text.setTextTypefacePath(stickerDraft.getTextTypefacePath());
                        sticker_text.setTextTypefaceId(stickerDraft.getTextTypefaceId());
                        sticker_text.setTextTypefaceUrl(stickerDraft.getTextTypefaceUrl());
                        sticker_text.setTypeface(typeface);
                    }
                }
                sticker_text.resizeText();
                sticker_text.getMatrix().setValues(stickerDraft.getMartixValues());
                sticker_text.getMatrix().setValues(matrixToscale(stickerDraft.getMartixValues(),now_scale));
                mExSticker.addDraftSticker(sticker_text);
            }
        }
    }

    /**
     * Multiplies entries 0 and 4 (x and y scale) and 2 and 5 (x and y translation) of a 3x3 matrix
     * stored row by row; entries 1 and 3 are left as they are. The given array is changed in place
     * and returned. For example [2,0,100,0,2,50,0,0,1] at 0.5 becomes [1,0,50,0,1,25,0,0,1].
     */
    public float[] matrixToscale(float[] martixValues, double now_rate) {

        martixValues[0]= (float) ((Double.valueOf(martixValues[0])*now_rate));
        martixValues[4]= (float) (Double.valueOf(martixValues[4])*now_rate);
        martixValues[2]= (float) (Double.valueOf(martixValues[2])*now_rate);
        martixValues[5]= (float) (Double.valueOf(martixValues[5])*now_rate);
        return martixValues;
    }

    /**
     * EventBus handler run on the main thread. Render results, pickers, the drawing popup,
     * onActivityResult and the font lists post here; the event id picks one outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventbus) {
        switch (eventbus.getId()) {
            // Result of saveToDraft without finishing. The rendered image's existence decides
            // success, and only then is the drafts list written and the label marked saved.
            case "LABEL_DRAFT":

                dismissLoading();
                File draft = (File) eventbus.getData();
                if (draft.exists()) {
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
                break;

            // Same as LABEL_DRAFT, but the activity finishes after a successful save, so hava_save
            // is not updated.
            case "LABEL_DRAFT_FINISH":
                dismissLoading();
                File draft_finsh = (File) eventbus.getData();
                if (draft_finsh.exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;

            // Print path: opens the preview with the snapshot from preLable, the rendered image
            // path, lable_print true and lable_type 2.
            case "LABEL_PRINT":
                dismissLoading();
                File labelprint = (File) eventbus.getData();
                if (labelprint.exists()) {
                    Intent intent = new Intent(BqConStickerActivity.this, BqPrePrintActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("lable_print", true);
                    intent.putExtra("path", labelprint.getPath());
                    intent.putExtra("lable_type", 2);
                    startActivity(intent);

                } else {
                    toast("打印失败");
                }
                break;
            // Publish path: the rendered image path and post_draft as JSON go to the publish
            // screen with pager_type "2"; the file is checked for null before it is tested for
            // existence.
            case "LABEL_DRAFT_POST":
                dismissLoading();
                File postfile = (File) eventbus.getData();
                if (postfile != null && postfile.exists()) {
                    Intent intent = new Intent(this, PushActivity.class)
                            .putExtra("label_draft", JSON.toJSONString(post_draft))
                            .putExtra("pager_type", "2")
                            .putExtra("lable_img", postfile.getPath());
                    jumpToOtherActivity(intent, false);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });

                }
                break;
            // The event carries only the emoji file name, which is joined with the emoji folder.
            // The sticker is a third of the canvas width, and onStickerClick then turns on the
            // toolbar for the current sticker.
            case "ADD_EMOJI":
                hava_save = false;
                if (!TextUtils.isEmpty((String) eventbus.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) eventbus.getData());
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) eventbus.getData(),
                            (int) screen_width / 3.0F), mLockWidht);
                }
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            // Image saved by the drawing popup, added at a third of the canvas width with the
            // width-lock flag.
            case "ADD_GRAFFITI":
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), (int) screen_width / 3, 0), mLockWidht);
                break;
            // Path picked in the fh pager, added at a quarter of the canvas width.
            case "SELECTED_FH":
                hava_save = false;
                Log.e("SELECTED_FH", (String) eventbus.getData());
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), (int) screen_width / 4, 0), mLockWidht);
                break;
            // Background image, width height / 12 * 26 in integer math (360px gives 30 * 26 =
            // 780px). It is locked, so onBubbleClick ignores it, and moved to the bottom layer so
            // other stickers draw above it; the bk panel closes after one pick.
            case "ADD_BQBK"://标签底片添加
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), height / 12 * 26, Sticker.ELE_BK));
                mExSticker.getCurrentSticker().setIs_lock(true);
                mExSticker.moveDownSticker();
                bkLy.setVisibility(View.GONE);
                break;
            // refreshWidth recomputes the label length from the content, and does nothing while
            // the width is locked.
            case "REFRESH_WIDHT":
                refreshWidth();

                break;
            // With a text sticker selected, clears its font path and typeface and measures it
            // again; with anything else, only the sticker view's default font path is cleared.
            case "NO_TYPEFACE":
                //恢复默认字体
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker stamp = (TextSticker) mExSticker.getCurrentSticker();
                    stamp.setTextTypefacePath("");
                    stamp.setTypeface(null);
                    stamp.resizeText();

                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                }
                break;
            // Compressed album image from onActivityResult, added at a quarter of the canvas width
            // and without the width-lock flag.
            case "PICTURE_LIST":
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) eventbus.getData(), (int) screen_width / 4, 0));
                break;

            // Reloads fonts, for example after the font store screen, rebuilds the adapter and
            // marks tts_position as selected again.
            case "REFRESH_TEXTSTORE":
                ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
                // Same two-entry fallback as editTextPop when nothing is stored.
                if (ttfs == null) {
                    ttfs = new ArrayList<>();
                    Ttf ttf = new Ttf();
                    ttf.setName("默认字体");
                    ttf.setSelect(true);
                    ttfs.add(ttf);
                    Ttf ttf1 = new Ttf();
                    ttf1.setName("字体库");
                    ttf1.setSelect(false);
                    ttfs.add(ttf1);
                }
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(tts_position).setSelect(true);

                Log.e("ttfs", JSON.toJSONString(ttfs));

                ttfAdapter = new TypefaceAdapter(ttfs);

                // Same selection logic as the adapter built in editTextPop; it is needed here
                // because this case replaces ttfAdapter with a new instance.
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        // Entries are told apart by name: 默认字体 clears the font through a
                        // NO_TYPEFACE event, 字体库 opens the font store without changing the
                        // selection, and any other entry loads the font file named by its id.
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                            jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                        } else {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            // Fonts are cached as PATH_STICKER_TTF_FILE/<id>; for example id 12 is
                            // stored as .../12, and the download below writes to that same name.
                            final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            File ttfPath = new File(ttfFilePath);
                            if (ttfPath.exists()) {
                                //设置字体
                                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                finalsticker.setTextTypefacePath(ttfFilePath);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(typeface);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            } else {
                                // When the file is missing it is downloaded to that path and then
                                // applied; onSuccess dismisses the loading dialog.
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf()).tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if (BqConStickerActivity.this == null) {
                                                    return;
                                                }
                                                // A download can finish after the screen has closed;
                                                // the callback then returns early instead of
                                                // touching finalsticker and the views.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                    if (isDestroyed() || isFinishing()) {
                                                        return;
                                                    }
                                                }
                                                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                                finalsticker.setTextTypefacePath(ttfFilePath);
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
                // Fonts are shown in a two-column grid.
                mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                mRvTypeface.setAdapter(ttfAdapter);
                break;
        }
    }

    /**
     * With both storage permissions, opens a multi-select picker of at most three images with a
     * camera entry; otherwise shows the permission prompt. Picked images come back through
     * onActivityResult with REQUEST_LIST_CODE.
     */
    public void onClickAlbum() {
        if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this,permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {//先判断有没有权限
            this.getWindowManager().getDefaultDisplay().getWidth();
            // The picker does not remember earlier picks, so each visit starts with nothing
            // selected.
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(true)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLACK)
                    //设置状态栏颜色
                    .statusBarColor(Color.parseColor("#ffffff"))
                    // 返回图标ResId
                    .backResId(R.drawable.icon_close)
                    // 标题
                    .title("图片选择")
                    // 标题文字颜色
                    .titleColor(Color.BLACK)
                    //设置标题背景颜色
                    .titleBgColor(Color.parseColor("#ffffff"))
                    // 是否显示拍照
                    .needCamera(true)
                    // 最大选择图片数量
                    .maxNum(3)
                    .build();
            // 跳转到图片选择器
            ISNav.getInstance().toListActivity(BqConStickerActivity.this, config, REQUEST_LIST_CODE);
        } else {//无权限 进行申请
            showPowerDialog("编辑内容,需要授权手机的存储读写", new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * One handler for every toolbar and panel button bound through ButterKnife. Each path that
     * returns early calls the analytics helper itself, because the shared call at the end is then
     * skipped.
     */
    @OnClick({R.id.img_back, R.id.btn_rotate, R.id.code_comfirm, R.id.btn_reducesize, R.id.btn_addsize, R.id.btn_rotatescreen, R.id.add_text, R.id.add_emojy,
            R.id.add_fuhao, R.id.add_tuya, R.id.add_barcocode, R.id.add_qrcode, R.id.add_bk, R.id.add_time, R.id.btn_templet_ly, R.id.btn_post, R.id.btn_print,
            R.id.btn_save, R.id.bk_comfirm, R.id.fh_comfirm, R.id.time_comfirm, R.id.add_img, R.id.ly_move_vercenter, R.id.ly_move_up, R.id.ly_move_down, R.id.btn_shop})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {



            // Adds a default text sticker with the width-lock flag, shows the text panel with the
            // keyboard, and binds the panel to the new sticker.
            case R.id.add_text:
                 hava_save = false;
                TextSticker sticker = new TextSticker(getApplicationContext(),Sticker.ELE_TEXT);
                sticker.setText("双击编辑");
                sticker.setMaxTextSize(dm.density*55);
                sticker.setFontBold(true);
                sticker.init().setScaleTextWidth(sticker.getTextLength()+20).resizeText();
                mExSticker.addSticker(sticker,mLockWidht);
               showInputView();
               editTextPop(sticker);
                break;

            // Adds a date sticker with today's date. It becomes finalsticker before editTimePop
            // runs, and the time seek bar starts at 55 to match its 55dp size.
            case R.id.add_time:
                TextSticker sticker2 = new TextSticker(getApplicationContext(),Sticker.ELE_TIME_TEXT);
                sticker2.setText(TimeUtils.getCurrentTimeDay());
                sticker2.setFontBold(true);
                sticker2.setMaxTextSize(dm.density*55);
                sticker2.init().setScaleTextWidth(sticker2.getTextLength()+20).resizeText();
                mExSticker.addSticker(sticker2,mLockWidht);
                finalsticker = sticker2;
                sbTimeFont.setProgress(55);
                sbTimeFont.setValue("55");
                // The picker counts months from 0, so the 1-based month is reduced by one; March
                // (3) becomes 2.
                if (timeDatepicker!=null) {
                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                    timeDatepicker.init(mYear, mMonthOfYear-1, mDayOfMonth, null);
                }
                editTimePop(sticker2);
                break;
            case R.id.add_tuya:
                hava_save=false;
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            // The fh categories load from the server only on the first open; later opens reuse
            // fh_fragments.
            case R.id.add_fuhao:
                hava_save=false;
                showAnim(fhLy);
                if (fh_fragments.size()<=0) {
                    getFhList();
                }
                break;

            // The bk categories load from the server only on the first open; later opens reuse
            // bk_fragments.
            case R.id.add_bk:
                showAnim(bkLy);
                if (bk_fragments.size()<=0) {
                    getBkList();
                }
                break;
            case R.id.add_emojy:
                hava_save=false;
                if (ClickUtils.isFastClick()) {
                    startActivityForResult(new Intent(this,BqEmojiToolActivity.class),0);
                }
                break;

            case R.id.add_img:
                onClickAlbum();
                break;
            case R.id.btn_post:
                postDraft();
                break;
            case R.id.btn_save:
                saveLabelDialog(false);
                break;
            // Grows the selected text by 1dp up to 100. The date and text panels have separate
            // seek bars, so the one matching the selected sticker's type is stepped; at density 3,
            // 55 to 56 sets 168px.
            case R.id.btn_addsize:
                hava_save = false;
                if (mExSticker.getCurrentSticker().type ==TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress()<100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress()+1);
                        sbTimeFont.setValue(sbTimeFont.getProgress()+"");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress()*dm.density);
                    }
                }else {
                    if (mSbFont.getProgress()<100) {
                        mSbFont.setProgress(mSbFont.getProgress()+1);
                        mSbFont.setValue(mSbFont.getProgress()+"");
                        finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    }
                }
                // When isOrientataion_hor is true the box is one text size plus 30px wide, a
                // single-column box; otherwise it spans the text's measured length. refreshWidth
                // then lets the paper length follow.
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                }else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            // Shrinks by 1dp but not below 4; at 4 nothing changes, though the box is still refit
            // and replaced.
            case R.id.btn_reducesize:
                hava_save=false;
                if (mExSticker.getCurrentSticker().type ==TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress()>4) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress()-1);
                        sbTimeFont.setValue(sbTimeFont.getProgress()+"");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress()*dm.density);
                    }
                }else {
                    if (mSbFont.getProgress()>4) {
                        mSbFont.setProgress(mSbFont.getProgress()-1);
                        mSbFont.setValue(mSbFont.getProgress()+"");
                        finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    }
                }
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                }else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            // Turns the selected sticker by 90 degrees; with nothing selected the click is only
            // tracked.
            case R.id.btn_rotate:
                if (!mExSticker.getStickerSelectStatus()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                hava_save=false;
                mExSticker.setRotatAngle90();
                break;
            // Printing needs both storage permissions, a connected printer, and a device name
            // without "Q1"; only then does preLable render, and the LABEL_PRINT event opens the
            // preview.
            case R.id.btn_print:
                if (ContextCompat.checkSelfPermission(this,permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(this,permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
                        ) {
                    if (!MyApplication.isConnected) {
                        DialogUtils.initBqDeviceDialog(BqConStickerActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Device names containing Q1 are refused with a message about continuous
                    // paper.
                    if (MyApplication.device_name.contains("Q1")||MyApplication.device_name.contains("Q1A")) {
                        toast("当前设备不支持连续纸打印，请使用间隙标签");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    preLable();
                }else {
                    // Runtime permission requests exist only from API 23, so older versions just
                    // get the toast.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE,permission.WRITE_EXTERNAL_STORAGE},0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                break;
            // With unsaved edits and at least one sticker, the save dialog opens in finishing
            // mode, which leaves the screen after saving or cancelling; otherwise the screen
            // closes at once.
            case R.id.img_back:
                if (!hava_save&&mExSticker.getStickers().size()!=0) {
                    saveLabelDialog(true);
                    break;
                }
                finish();
                break;
            // Opens the configured shop URL through ACTION_VIEW; when none is set a toast is shown
            // instead.
            case R.id.btn_shop:
                if (!TextUtils.isEmpty(Contants.SHOP_CON_PAGER_URL)){
                    Uri uri = Uri.parse(Contants.SHOP_CON_PAGER_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    toast("暂未配置购买链接");
                }
                break;
            // The QR field takes any text, while the barcode field below uses a numeric keyboard;
            // only the chosen field is shown.
            case R.id.add_qrcode:
                mInputCodeType=1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            // The barcode field is shown with the QR field hidden, and mInputCodeType 2 tells
            // code_comfirm which one to read.
            case R.id.add_barcocode:
                mInputCodeType=2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();
                break;
            // The panel closes before the input is checked, so an empty entry closes it with only
            // a toast.
            case R.id.code_comfirm:
                hava_save=false;
                codeeditLy.setVisibility(View.GONE);
                hideInputView();
                if (mInputCodeType==1) {
                    if (TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                    }else {
                        // The QR bitmap is 100dp square and the sticker is 100dp wide.
                        Bitmap qrcode = CodeUtil.createQrCode(qrcodeEdit.getText().toString(),DisplayUtil.dip2px(this,100),DisplayUtil.dip2px(this,100), null);
                        mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(qrcode),DisplayUtil.dip2px(this,100)),mLockWidht);
                        onStickerClick(mExSticker.getCurrentSticker());
                    }
                }else if (mInputCodeType==2) {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                    }else {
                        // The barcode is drawn at 1000x250dp and shown as wide as the canvas minus
                        // 100dp.
                        Bitmap qrcode = CodeUtil.createBarCode(codeEdit.getText().toString(),DisplayUtil.dip2px(this,1000),DisplayUtil.dip2px(this,250));
                        mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(qrcode),(int)screen_width-DisplayUtil.dip2px(this,100)),mLockWidht);
                        onStickerClick(mExSticker.getCurrentSticker());
                    }
                }
                break;
            // Toggles the selected text between its two layouts. The left corner position is read
            // first so that, after the rotation and box change, the text can be moved back near
            // where it was, shifted 55dp up or down.
            case R.id.btn_rotatescreen:
                hava_save = false;
                if (mExSticker.getCurrentSticker() instanceof TextSticker) {
                    int x = finalsticker.getLeftLocationX();
                    int y = finalsticker.getLeftLocationY();
                    Log.e("x,y",x+","+y);
                // From isOrientataion_hor true: turn 90 degrees and set the box to the text
                // length. From false: set the box to one text size plus 30px, turn 270 degrees,
                // and set the flag.
                if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
                    btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_normal);
                    finalsticker.setOrientataion_hor(false);
                    mExSticker.setRotatAngle90();
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength());
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    mExSticker.moveStickerTo(x,y-DisplayUtil.dip2px(this,55));
                }else {
                    btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);
                    finalsticker.setOrientataion_hor(true);
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    mExSticker.setRotatAngle270();

                    Log.e("x,y",mExSticker.getCurrentSticker().getLeftLocationX()+","+mExSticker.getCurrentSticker().getLeftLocationY());
                    mExSticker.moveStickerTo(x,y+DisplayUtil.dip2px(this,55));


                }
                // Same repositioning call as ly_move_vercenter, with the flag set from the new
                // orientation.
                if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,true);
                }else {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,false);
                }
                // Alignment is reset to code 1 with the matching icons, whatever it was before.
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                mExSticker.refresh();
                }
                break;
            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);
                break;
            // The paper length popup is anchored to the title bar.
            case R.id.btn_templet_ly:
                showPagerSize(titleLy);
                break;
            case R.id.fh_comfirm:
                fhLy.setVisibility(View.GONE);
                break;
            // Moves the sticker one layer, then calls onStickerClick again so the up and down
            // icons show whether a further move is possible.
            case R.id.ly_move_up:
                mExSticker.moveUpSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            // Calls setMoveMatrixhor with mode 2 and the text's orientation flag, then sets
            // alignment to code 1 with the matching icons.
            case R.id.ly_move_vercenter:
                if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,true);
                }else {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(),2,false);
                }
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                mExSticker.refresh();
                break;
        }
        // Analytics call for every path that reaches the end of the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Loads the bk categories. On success both lists are cleared and rebuilt, one BkFragment per
     * category with its items, and a new adapter is attached; a failed request leaves earlier
     * pages in place.
     */
    public void getBkList(){
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
            return;
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.bk_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSucceed, String message, String data) {
                dismissLoading();
                if (!isSucceed) {
                    return;
                }
                // The lists are cleared just before the refill, so a repeated load never stacks
                // duplicate pages.
                bk_list.clear();
                bk_fragments.clear();
                List<com.mideno.print.model.BQBKdataBo> lists = JSON.parseArray(data, BQBKdataBo.class);
                bk_list.addAll(lists);

                for (int i = 0; i < bk_list.size(); i++) {
                    BkFragment fragment = BkFragment.newInstance(bk_list.get(i).getList(), "");
                    bk_fragments.add(fragment);
                }
                // The support-v13 FragmentPagerAdapter takes the framework FragmentManager, which
                // is why getFragmentManager is used here.
                bk_adapter = new BkPagerAdapter(getFragmentManager());
                bkViewpager.setAdapter(bk_adapter);
                bkTabLayout.setupWithViewPager(bkViewpager);
                // Keeps up to three pages on each side of the current one, so switching tabs does
                // not rebuild nearby fragments.
                bkViewpager.setOffscreenPageLimit(3);

            }
        });
    }
    /**
     * Same flow as getBkList, for the fh lists, fragments and pager.
     */
    public void getFhList(){
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
            return;
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.fh_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSucceed, String message, String data) {
                dismissLoading();
                if (!isSucceed) {
                    return;
                }
                fh_list.clear();
                fh_fragments.clear();
                List<com.mideno.print.model.BQBKdataBo> lists = JSON.parseArray(data, BQBKdataBo.class);
                fh_list.addAll(lists);

                for (int i = 0; i < fh_list.size(); i++) {
                    FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(), "");
                    fh_fragments.add(fragment);
                }
                fh_adapter = new FhPagerAdapter(getFragmentManager());
                fhViewpager.setAdapter(fh_adapter);
                fhTabLayout.setupWithViewPager(fhViewpager);
                fhViewpager.setOffscreenPageLimit(3);

            }
        });
    }
    /**
     * Swaps the bottom toolbar for the text panel and opens the keyboard on editTv.
     */
    private void showInputView() {
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(this, editTv);
        showAnim(texteditLy);
    }
    /**
     * The chosen field is cleared each time, so earlier input is not reused for the next code.
     */
    private void showCodeView() {
        hideAnim(bottomLy);
        if (mInputCodeType==2){
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(this, codeEdit);
        }else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(this, qrcodeEdit);
        }

        showAnim(codeeditLy);
    }
    /**
     * Closes the keyboard on all three fields and hides the text, code and date panels before the
     * toolbar comes back; hideAnim skips panels that are already hidden.
     */
    private void hideInputView() {
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv, this);
        KeyBoardUtils.closeKeybord(codeEdit, this);
        KeyBoardUtils.closeKeybord(qrcodeEdit, this);
        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }
    /**
     * Deselects in the sticker view and greys out the selection-only buttons. The rotate-text icon
     * depends on the orientation of the last text sticker held in finalsticker.
     */
    private void hideSelectView() {
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        }else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
    }


    // 文字
    private void editTextPop(final TextSticker ts) {
        // Binds the text panel to ts. The seek bar and buttons are wired on every call, the
        // spacing tabs and font grid only on first use. Seek bar progress is the font size in dp:
        // progress 40 at density 2 sets 80px.
        finalsticker = ts;
        mSbFont.setMax(100);
        // The listener is set before the progress below, so setProgress also runs it and applies
        // the sticker's own size to it again.
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                finalsticker.setMaxTextSize(progress * dm.density);
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }

                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        // Tabs are built only once; the two lists act as the guard, which is why they stay filled
        // after the first call.
        if (line_tablist.size() == 0 && list_tablist.size() == 0) {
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
                lineTab.addTab(lineTab.newTab());    //因为是动态布局 所以我们在这边还要设置它TabView的数目
                listTab.addTab(listTab.newTab());
            }
            for (int i = 0; i < line_tablist.size(); i++) {
                View localView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                ((TextView) localView.findViewById(R.id.number)).setText(line_tablist.get(i));
                lineTab.getTabAt(i).setCustomView(localView);
                // The tab text is set next to the custom view because the listeners parse
                // tab.getText, not the custom view.
                lineTab.getTabAt(i).setText(line_tablist.get(i));
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                View localView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                ((TextView) localView.findViewById(R.id.number)).setText(list_tablist.get(i));
                listTab.getTabAt(i).setCustomView(localView);
                listTab.getTabAt(i).setText(list_tablist.get(i));
            }
            lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // Line spacing with no extra added and the multiplier parsed from the tab, for
                    // example 1.5.
                    finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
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
                    // Letter spacing parsed from the tab, from 0.0 to 1.0.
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

        // Fonts are loaded once per screen; in the fallback pair, the default entry gets id -1.
        if (ttfs.size() == 0) {
            ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
            if (ttfs == null) {
                ttfs = new ArrayList<>();
                Ttf ttf = new Ttf();
                ttf.setId(-1);
                ttf.setName("默认字体");
                ttf.setSelect(true);
                ttfs.add(ttf);

                ttf = new Ttf();
                ttf.setName("字体库");
                ttf.setSelect(false);
                ttfs.add(ttf);
            }
            ttfAdapter = new TypefaceAdapter(ttfs);
            ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < ttfs.size(); i++) {
                        ttfs.get(i).setSelect(false);
                    }
                    if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")){ //清除字体
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    }else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {    //跳转字体商店
                        jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                    } else {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);

                        // Downloaded fonts are stored by id under PATH_STICKER_TTF_FILE, so one
                        // file is shared by all stickers that use the same font.
                        final String textTypefacePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                        File file = new File(textTypefacePath);
                        if (file.exists()) {
                            Typeface typeface = Typeface.createFromFile(textTypefacePath);//路径获取typeface
                            finalsticker.setTextTypefacePath(textTypefacePath);
                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                            finalsticker.setTypeface(typeface);
                            finalsticker.resizeText();
                            mExSticker.replace(finalsticker);
                        } else {
                            // The loading dialog is dismissed in onSuccess, or in onError if the
                            // download fails.
                            showLoading("请稍后。。。");
                            Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                            OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                    .tag(this)
                                    .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            if (BqConStickerActivity.this == null) {
                                                return;
                                            }
                                            // Stops when the activity is finishing or destroyed by
                                            // the time the download ends.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                                return;
                                            }
                                            Typeface typeface = Typeface.createFromFile(textTypefacePath);//路径获取typeface
                                            finalsticker.setTextTypefacePath(textTypefacePath);
                                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                            finalsticker.setTypeface(typeface);
                                            finalsticker.resizeText();
                                            mExSticker.replace(finalsticker);
                                            ttfAdapter.notifyDataSetChanged();
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onError(Response<File> response) {
                                            super.onError(response);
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
        }

        // Syncs the controls with ts. Font size is maxTextSizePixels / density, for example 165px
        // / 3 = 55; a result of 0 is taken as unset and shown as 55.
        if (ts != null) {
            editTv.setText(ts.getText());
            editTv.setSelection(editTv.getText().length());

            // Rounding down can make the shown size 1 less than the stored size when the pixel
            // value is not a whole multiple of the density.
            if ((int) (ts.maxTextSizePixels / dm.density) == 0) {
                mSbFont.setProgress(55);
                mSbFont.setValue("55");
            } else {
                mSbFont.setProgress((int) (ts.maxTextSizePixels / dm.density));
                mSbFont.setValue((int) (ts.maxTextSizePixels / dm.density) + "");
            }
            // getFontItalic returns the skew: 0 means upright, and any other value is set to
            // italic again, which also brings it to the value the italic toggle expects.
            if (finalsticker.getFontItalic() == 0) {
                finalsticker.setFontItalic(false);
                iv_italic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                iv_italic.setImageResource(R.drawable.icon_italic_p);
            }
            // Bold and underline are set to their current values; only the icons change.
            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                iv_bold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                iv_bold.setImageResource(R.drawable.icon_bold_n);
            }
            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                iv_underline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                iv_underline.setImageResource(R.drawable.icon_underline_n);
            }
            // Code 0 shows left, 1 shows centre, and any other value shows right.
            if (finalsticker.getTextAlign() == 0) { //左
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {  //中
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            } else {    //右
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }
            // Matches by string: a multiplier of 1.5f prints as "1.5" and selects that tab, while
            // a value not in the list, such as 1.3, selects none. Selecting a tab runs
            // onTabSelected, which applies the same spacing again.
            for (int i = 0; i < line_tablist.size(); i++) {
                if (line_tablist.get(i).equals(finalsticker.getLineSpacingMultiplier() + "")){
                    lineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals(finalsticker.getLetterSpacingExtra() + "")){
                    listTab.getTabAt(i).select();
                }
            }
            // The font entry whose id equals the sticker's font id is marked; a sticker with no
            // font id leaves every entry unmarked.
            for (int i = 0; i < ttfs.size(); i++) {
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                    ttfs.get(i).setSelect(true);
                } else {
                    ttfs.get(i).setSelect(false);
                }
            }
            ttfAdapter.notifyDataSetChanged();
        } else {
            // With a null ts, a new sticker that is not on the canvas takes the place of
            // finalsticker, and the first spacing tabs are selected.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();
        }

        //拉伸 text
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change copies the text into finalsticker and refits its box: one text size
                // wide when isOrientataion_hor is true, otherwise the text length. calculateWidth
                // then lets the sticker view recompute its content width.
                finalsticker.setText(editTv.getText().toString());
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize());
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                mExSticker.calculateWidth();
            }
        });

        // The three tab icons switch among text entry, font and alignment; line1 to line3 mark the
        // active tab, and the keyboard opens only for text entry.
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
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.VISIBLE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                iv_dq.setImageResource(R.drawable.ic_text_dq);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq_p);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same 1dp step, capped at 100, as the toolbar button, but the paper length is not
        // recomputed.
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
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
                // Lower bound of 4dp, as on the toolbar.
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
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
                // Each toggle changes the flag, updates its icon, measures the text again and
                // redraws it through replace.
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
                // -0.5 is the italic skew stored by setFontItalic(true); toggling from it turns
                // italic off.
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

        // Alignment codes are 0 left, 1 centre and 2 right; the icons and the sticker are updated
        // together.
        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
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

        // Edits were applied as they happened, so confirming only closes the panels and clears the
        // selection.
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
     * Binds the date panel to sticker. It has the same size, spacing, font, style and alignment
     * controls as the text panel, on separate views, plus a DatePicker and a four-format style
     * picker.
     */
    private void editTimePop(TextSticker sticker) {
        showAnim(timeLy);
        this.finalsticker = sticker;
        sbTimeFont.setMax(100);
        // Unlike the text panel, a size change here only measures the text again; the box width is
        // not refit.
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                finalsticker.setMaxTextSize(i * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {

//            行距 1.0 ,1.2 ,1.5 ,2.0 ,2.5 ,3.0
//            字间距 0 0.2 0.4 0.6 0.8 1.0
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

            for (int j = 0; j < time_line_tablist.size(); j++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }

            for (int j = 0; j < time_line_tablist.size(); j++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tv_title = (TextView) view.findViewById(R.id.number);
                tv_title.setText(time_line_tablist.get(j));
                timeLineTab.getTabAt(j).setCustomView(view);
                timeLineTab.getTabAt(j).setText(time_line_tablist.get(j));
            }
            for (int j = 0; j < time_list_tablist.size(); j++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tv_title = (TextView) view.findViewById(R.id.number);
                tv_title.setText(time_list_tablist.get(j));
                timeListTab.getTabAt(j).setCustomView(view);
                timeListTab.getTabAt(j).setText(time_list_tablist.get(j));
            }

            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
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
                    finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }


        if (finalsticker != null) {
            // The style picker is built once. Its entries' names show sample dates in each format,
            // and today's date seeds mYear, mMonthOfYear and mDayOfMonth.
            if (timestyle_list.size() == 0) {
                mYear = Integer.valueOf(TimeUtils.getYear());
                mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                TimeStyleBO timeStyleBO = new TimeStyleBO();
                timeStyleBO.id = "1";
                timeStyleBO.name = TimeUtils.getDay2();
                timestyle_list.add(timeStyleBO);
                TimeStyleBO timeStyleBO2 = new TimeStyleBO();
                timeStyleBO2.id = "2";
                timeStyleBO2.name = TimeUtils.getDay();
                timestyle_list.add(timeStyleBO2);
                TimeStyleBO timeStyleBO3 = new TimeStyleBO();
                timeStyleBO3.id = "3";
                timeStyleBO3.name = TimeUtils.getMonth3();
                timestyle_list.add(timeStyleBO3);
                TimeStyleBO timeStyleBO4 = new TimeStyleBO();
                timeStyleBO4.id = "4";
                timeStyleBO4.name = TimeUtils.getMonth();
                timestyle_list.add(timeStyleBO4);

                // Three rows are visible and offset 1 marks the middle row as the selection.
                ScrollPickerAdapter.ScrollPickerAdapterBuilder mScrollPickerAdapterBuilder = new ScrollPickerAdapter
                        .ScrollPickerAdapterBuilder<TimeStyleBO>(this)
                        .setDataList(timestyle_list)
                        .selectedItemOffset(1)
                        .visibleItemNumber(3)
                        .setDivideLineColor("#36D1BF")
                        .setItemViewProvider(new MyItemViewProvider());
                // Formats from the stored date, for year y, month 3, day 7: "1" gives y37 with no
                // separators or padding, "2" y-3-7, "3" 3月7日, "4" 3-7.
                mScrollPickerAdapterBuilder.setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View v) {
                        TimeStyleBO timeStyleBO = (TimeStyleBO) v.getTag();
                        time_sytle = timeStyleBO.id;
                        if (time_sytle.equals("1")) {
                            finalsticker.setText(mYear + "" + mMonthOfYear + mDayOfMonth);
                        } else if (time_sytle.equals("2")) {
                            finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                        } else if (time_sytle.equals("3")) {
                            finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                        } else if (time_sytle.equals("4")) {
                            finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                        }
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);
                    }
                });
                // Tapping the selected row applies its format the same way as scrolling to it.
                mScrollPickerAdapterBuilder.setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View v) {
                        TimeStyleBO timeStyleBO = (TimeStyleBO) v.getTag();
                        time_sytle = timeStyleBO.id;
                        if (time_sytle.equals("1")) {
                            finalsticker.setText(mYear + "" + mMonthOfYear + mDayOfMonth);
                        } else if (time_sytle.equals("2")) {
                            finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                        } else if (time_sytle.equals("3")) {
                            finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                        } else if (time_sytle.equals("4")) {
                            finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                        }
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);
                    }
                });
                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                mScrollPickerAdapter = mScrollPickerAdapterBuilder.build();
                timeStylePickerview.setAdapter(mScrollPickerAdapter);
            }

            // A size of 0 is shown as 60 here, where the text panel shows 55.
            if ((int) (finalsticker.maxTextSizePixels / dm.density) == 0) {
                sbTimeFont.setProgress(60);
                sbTimeFont.setValue("60");
            } else {
                sbTimeFont.setProgress((int) (finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue("" + (int) (finalsticker.maxTextSizePixels / dm.density));
            }

            // 0 means upright; any other value becomes italic.
            if (finalsticker.getFontItalic() == 0f) {
                finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }

            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }

            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }


            if (finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }

            for (int j = 0; j < time_line_tablist.size(); j++) {
                if (time_line_tablist.get(j).equals(finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(j).select();
                }
            }
            for (int j = 0; j < time_list_tablist.size(); j++) {
                if (time_list_tablist.get(j).equals(finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(j).select();
                }
            }
            // A date already stored on the sticker (year not 0) replaces today's date, so
            // reopening a date sticker shows its own date.
            if (timeDatepicker != null) {
                if (finalsticker.getYear() != 0) {
                    mYear = finalsticker.getYear();
                    mMonthOfYear = finalsticker.getMonth();
                    mDayOfMonth = finalsticker.getDay();
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
            }
        } else {
            // With a null sticker, a new one that is not on the canvas takes the place of
            // finalsticker.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();

        }


        // Unlike editTextPop, this reads fonts from preferences on every call, and the fallback
        // pair starts with nothing marked.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {

            ttfs = new ArrayList<>();
            Ttf ttf1 = new Ttf();
            ttf1.setName("默认字体");
            ttf1.setSelect(false);
            ttfs.add(ttf1);

            Ttf ttf2 = new Ttf();
            ttf2.setName("字体库");
            ttf2.setSelect(false);
            ttfs.add(ttf2);


        }

        // Marks the sticker's own font by id; with no sticker, the first entry is marked.
        if (finalsticker != null) {
            for (int i = 0; i < ttfs.size(); i++) {
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals("" + ttfs.get(i).getId())) {
                    ttfs.get(i).setSelect(true);
                }
            }
        } else {
            ttfs.get(0).setSelect(true);

        }

        // A new adapter is built on each call and attached to the date panel's grid.
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                // The entry is marked before its type is checked, so choosing 字体库 also marks it.
                ttfs.get(position).setSelect(true);
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                    Intent it = new Intent(BqConStickerActivity.this, TextStoreActivity.class);
                    jumpToOtherActivity(it, false);
                } else {
                    final String filePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    File ttfFile = new File(filePath);
                    if (ttfFile.exists()) {
                        Typeface ttf = Typeface.createFromFile(filePath);
                        finalsticker.setTextTypefacePath(filePath);
                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                        finalsticker.setTypeface(ttf);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                    } else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (BqConStickerActivity.this == null) {
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if (isDestroyed() || isFinishing()) {
                                                return;
                                            }
                                        }
                                        Typeface ttf = Typeface.createFromFile(filePath);
                                        finalsticker.setTextTypefacePath(filePath);
                                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                                        finalsticker.setTypeface(ttf);
                                        finalsticker.resizeText();
                                        mExSticker.replace(finalsticker);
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

        // DatePicker.setOnDateChangedListener exists only from API 26; on older versions the date
        // is set only through init.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
                    if (time_sytle.equals("1")) {
                        // The picker's month is 0-based, hence the +1 in every format.
                        finalsticker.setText("" + year + (month + 1) + dayOfMonth);
                    } else if (time_sytle.equals("2")) {
                        finalsticker.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    } else if (time_sytle.equals("3")) {
                        finalsticker.setText((month + 1) + "月" + dayOfMonth + "日");
                    } else if (time_sytle.equals("4")) {
                        finalsticker.setText((month + 1) + "-" + dayOfMonth);
                    }

                    // The date is kept 1-based both here and on the sticker, so a reopened panel
                    // can pass it back to init with a -1.
                    mYear = year;
                    mMonthOfYear = month + 1;
                    mDayOfMonth = dayOfMonth;
                    finalsticker.setYear(mYear);
                    finalsticker.setMonth(mMonthOfYear);
                    finalsticker.setDay(mDayOfMonth);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    // The four preview names are rewritten in the same formats so the style picker
                    // shows the new date.
                    timestyle_list.get(0).name = mYear + "" + mMonthOfYear + mDayOfMonth;
                    timestyle_list.get(1).name = mYear + "-" + mMonthOfYear + "-" + mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear + "月" + mDayOfMonth + "日";
                    timestyle_list.get(3).name = mMonthOfYear + "-" + mDayOfMonth;
                    mScrollPickerAdapter.notifyDataSetChanged();
                }
            });
        }


        // The four tab icons switch among date, style, font and alignment; timeLine1 to timeLine4
        // mark the active one.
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
        // Date text size steps by 1dp within 4 to 100, with no box refit.
        ivTimeFontAdd.setOnClickListener(v -> {
            if (sbTimeFont.getProgress() < 100) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        ivTimeFontReduce.setOnClickListener(v -> {
            if (sbTimeFont.getProgress() > 4) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });

        // Style toggles work as in the text panel, on the date panel's own icons.
        ivTimeBold.setOnClickListener(v -> {
            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            } else {
                finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            }
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        // -0.5 is the italic skew; any other value toggles to italic.
        ivTimeItalic.setOnClickListener(v -> {
            if (finalsticker.getFontItalic() == -0.5f) {
                finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeUnderline.setOnClickListener(v -> {
            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            } else {
                finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            }
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });

        // Alignment codes 0, 1 and 2 as in the text panel.
        ivTimeAlignLeft.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            finalsticker.setTextAlign(0);
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeAlignCenter.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            finalsticker.setTextAlign(1);
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeAlignRight.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
            finalsticker.setTextAlign(2);
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });


        // Edits were applied as they happened; confirming only closes panels and clears the
        // selection.
        timeComfirm.setOnClickListener(v -> {
            hideInputView();
            hideSelectView();
        });
    }



    /**
     * Builds a new drawing popup on each call. Five pen chips set widths 15, 20, 25, 30 and 40,
     * and five eraser chips the same sizes. The save button turns the drawing into an ADD_GRAFFITI
     * event that onEvent adds as a sticker.
     */
    private void showGraffiPop() {
        View view_graffic = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        // The popup is kept in grafficPop so the save button can dismiss it.
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, view_graffic, parentLy, 0, 0,
                1, 0.3f, true);
        GraffitiView graffiti_view = (GraffitiView) view_graffic.findViewById(R.id.graffiti_view);
        LinearLayout btnLeft = (LinearLayout) view_graffic.findViewById(R.id.graffiti_left);
        LinearLayout btnRight = (LinearLayout) view_graffic.findViewById(R.id.graffiti_right);
        LinearLayout btnTy = (LinearLayout) view_graffic.findViewById(R.id.graffiti_pan);
        LinearLayout btnXpc = (LinearLayout) view_graffic.findViewById(R.id.graffiti_xpc);

        View lin1 = view_graffic.findViewById(R.id.ty_lin1);
        View lin2 = view_graffic.findViewById(R.id.ty_lin2);

        View ly_pan = view_graffic.findViewById(R.id.view_paint);  //笔工具
        View ly_earser = view_graffic.findViewById(R.id.view_eraser);   //橡皮擦工具
        ImageView btn_graffic = (ImageView) view_graffic.findViewById(R.id.btn_graffic);
        ImageView btn_left = (ImageView) view_graffic.findViewById(R.id.img_graffiti_left);
        ImageView btn_right = (ImageView) view_graffic.findViewById(R.id.img_graffiti_right);
        ImageView btn_pan = (ImageView) view_graffic.findViewById(R.id.img_pen);
        ImageView btn_xpc = (ImageView) view_graffic.findViewById(R.id.img_xpc);

        ImageView mIvPaint1 = (ImageView) view_graffic.findViewById(R.id.iv_paint1);
        ImageView mIvPaint2 = (ImageView) view_graffic.findViewById(R.id.iv_paint2);
        ImageView mIvPaint3 = (ImageView) view_graffic.findViewById(R.id.iv_paint3);
        ImageView mIvPaint4 = (ImageView) view_graffic.findViewById(R.id.iv_paint4);
        ImageView mIvPaint5 = (ImageView) view_graffic.findViewById(R.id.iv_paint5);

        ImageView mIvEarser1 = (ImageView) view_graffic.findViewById(R.id.iv_eraser1);
        ImageView mIvEarser2 = (ImageView) view_graffic.findViewById(R.id.iv_eraser2);
        ImageView mIvEarser3 = (ImageView) view_graffic.findViewById(R.id.iv_eraser3);
        ImageView mIvEarser4 = (ImageView) view_graffic.findViewById(R.id.iv_eraser4);
        ImageView mIvEarser5 = (ImageView) view_graffic.findViewById(R.id.iv_eraser5);


        // One-element arrays let the anonymous listeners change the chosen chip, since captured
        // locals must be effectively final; switching between pen and eraser reads them to restore
        // the size.
        int[] paint_type = new int[1];
        int[] earser_type = new int[1];
        paint_type[0] = 1;
        mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
        mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
        mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
        mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
        mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
        // The first pen chip, width 15, starts selected.
        graffiti_view.setPaintWidth(15);
        // the second eraser size is preselected
        earser_type[0] = 2;
        mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
        mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
        mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
        mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
        mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
        graffiti_view.eraser(20);


        // Each chip records its index, highlights itself and sets the width, so the tool buttons
        // can restore it later.
        mIvPaint1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 1;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 2;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_p);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 3;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_p);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 4;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_p);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 5;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_p);
                graffiti_view.setPaintWidth(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Eraser chips work the same way as the pen chips, with eraser sizes 15 to 40.
        mIvEarser1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 1;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_p);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 2;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 3;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_p);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 4;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_p);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 5;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_p);
                graffiti_view.eraser(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        graffiti_view.setGraffitiable(true);
        graffiti_view.setPaintColor(R.color.black);
        // Saves the drawing as an image in a new sticker file and posts ADD_GRAFFITI with its
        // path.
        btn_graffic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                try {
                    File file = FileUtil.getStickerFile();
                    StickerUtils.saveImageToGallery(file,
                           BitmapUtil.createBitmap(graffiti_view));
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI",file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // The popup closes in finally, so it also closes when saving throws.
                    grafficPop.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        // Undo, then refresh both arrow icons: cando controls the left one and canundo the right
        // one.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                graffiti_view.undo();
                if (graffiti_view.cando()) {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffiti_view.canundo()) {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Redo, then refresh both arrows the same way.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                graffiti_view.reundo();
                if (graffiti_view.cando()) {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffiti_view.canundo()) {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Back to the pen: shows the pen chips and applies the remembered width and black paint
        // again.
        btnTy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ly_pan.setVisibility(View.VISIBLE);
                ly_earser.setVisibility(View.GONE);
                if (paint_type[0] == 1) {
                    graffiti_view.setPaintWidth(15);
                } else if (paint_type[0] == 2) {
                    graffiti_view.setPaintWidth(20);
                } else if (paint_type[0] == 3) {
                    graffiti_view.setPaintWidth(25);
                } else if (paint_type[0] == 4) {
                    graffiti_view.setPaintWidth(30);
                } else if (paint_type[0] == 5) {
                    graffiti_view.setPaintWidth(40);
                }
                graffiti_view.setPaintColor(R.color.black);
                btn_pan.setImageResource(R.drawable.ic_bq_ty);
                btn_xpc.setImageResource(R.drawable.ic_bq_xpc_n);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // To the eraser: shows the eraser chips and applies the remembered eraser size.
        btnXpc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ly_pan.setVisibility(View.GONE);
                ly_earser.setVisibility(View.VISIBLE);
                if (earser_type[0] == 1) {
                    graffiti_view.eraser(15);
                } else if (earser_type[0] == 2) {
                    graffiti_view.eraser(20);
                } else if (earser_type[0] == 3) {
                    graffiti_view.eraser(25);
                } else if (earser_type[0] == 4) {
                    graffiti_view.eraser(30);
                } else if (earser_type[0] == 5) {
                    graffiti_view.eraser(40);
                }
                btn_pan.setImageResource(R.drawable.ic_bq_ty_n);
                btn_xpc.setImageResource(R.drawable.ic_bq_xpc);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Popup for the paper length. The switch locks the width in both mLockWidht and the sticker
     * view; +/- change the length by 1mm, update the title, tell the sticker view the new width
     * and scale, and resize through notifyLabelView.
     */
    private void showPagerSize(View v) {
        View pagerView = getLayoutInflater().inflate(R.layout.pop_conpager, null);
        pagerWindow = CommonFunction.getInstance().InitPopupWindow(this, pagerView, v, 1, 0,
                0, 0.5f, false);
        TextView cancel = (TextView) pagerView.findViewById(R.id.cancel);
        TextView comfirm = (TextView) pagerView.findViewById(R.id.comfirm);
        TextView tv_width=(TextView)pagerView.findViewById(R.id.lable_width);
        tv_width.setText(sticker_width+"mm");
        // The switch shows mLockWidht, and while it is on the +/- buttons only show a toast.
        Switch btnSwitch = (Switch) pagerView.findViewById(R.id.lock_width);
        ImageView btnAdd = (ImageView) pagerView.findViewById(R.id.btn_add);
        ImageView btnMinus = (ImageView) pagerView.findViewById(R.id.btn_reduce);

        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check) {
                    mLockWidht = true;
                    mExSticker.setIslockWidth(true);
                }else{
                    mLockWidht=false;
                    mExSticker.setIslockWidth(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // The switch is set from the current lock state, so a reopened popup matches it.
        if(mLockWidht){
            btnSwitch.setChecked(true);
        }else{
            btnSwitch.setChecked(false);
        }
        // For example 50mm becomes 51mm; at mRate 9 the label grows by 9px.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // setCalculateWidth gets both the millimetre length and mRate, and notifyLabelView
                // then resizes the background to match.
                sticker_width++;
                tv_width.setText(sticker_width+"mm");
                btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
                mExSticker.setCalculateWidth(sticker_width, mRate);
                notifyLabelView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The length does not go below 10mm; at 10 a toast is shown instead.
                if (sticker_width > 10) {
                    sticker_width--;
                    tv_width.setText(sticker_width+"mm");
                    btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
                    mExSticker.setCalculateWidth(sticker_width, mRate);
                    notifyLabelView();
                } else {
                    toast("纸张长度不得小于10mm");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Length changes were applied as they happened, so confirm only dismisses, like cancel.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }





    /**
     * Asks for a draft name. A non-empty name dismisses the dialog and saves; cancel dismisses
     * and, when whether_finish is set, leaves the screen without saving.
     */
    public void saveLabelDialog(boolean whether_finish){

        saveDialogBuild = new AlertDialog.Builder(BqConStickerActivity.this);

        View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.dialog_save, null);
        TextView confirm = (TextView) view.findViewById(R.id.comfirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        EditText edit_tv=view.findViewById(R.id.edit_tv);
        ImageView delete_tv=view.findViewById(R.id.delete_tv);


        // Prefilled with sticker_name, or with the current time when that is empty.
        if(!TextUtils.isEmpty(sticker_name))
        {
            edit_tv.setText(sticker_name);
        }else{
            edit_tv.setText(TimeUtils.getCurrentTime());
        }
        edit_tv.setSelection(edit_tv.getText().length());

        // An empty name keeps the dialog open with a toast.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(edit_tv.getText().toString())){
                    toast("请输入名称");
                }else{
                    saveDialog.dismiss();
                    saveToDraft(whether_finish,edit_tv.getText().toString());
                }
            }
        });

        // In finishing mode, cancel closes the screen and drops the unsaved edits.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();

                if(whether_finish){
                    finish();
                }

            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_tv.setText("");
            }
        });

        saveDialogBuild.setView(view);
        saveDialogBuild.setCancelable(true);
        // saveDialog holds the shown dialog so the button handlers can dismiss it.
        saveDialog =saveDialogBuild.show();


    }



    /**
     * Runs in three steps: on the UI thread it clears the selection before rendering; in the
     * background it builds a LabelDraft and puts it first in the drafts list; back on the UI
     * thread it renders the label to a file named from the draft time, and onEvent stores the
     * list.
     */
    public void saveToDraft(boolean whether_finish,String sticker_name){

        new AsyncTask<String, String, Long>(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                //将模板保存到草稿中
                mExSticker.setSelect(false);
                // Lines are hidden along with the selection so the rendered image shows only the
                // label content.
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();

                showLoading("请稍后");


            }
            @Override
            protected Long doInBackground(final String... strings) {

                // The list is read here but written in onEvent, after the image file exists.
                drafts= (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if(drafts==null){
                    drafts=new ArrayList<>();
                }


                // 保存草稿
                LabelDraft draft = new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                // Drawable stickers keep their width and height explicitly; text stickers are
                // captured by the TextDraftSticker constructor. Stickers of any other class are
                // left out.
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(draft, sticker);
                        drawableDraftSticker.setWidth(sticker.getWidth());
                        drawableDraftSticker.setHeight(sticker.getHeight());
                        draft.getDraftStickers().add(drawableDraftSticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(draft,sticker);
                        draft.getDraftStickers().add(textDraftSticker);
                    }
                }


                // Type "2" marks drafts from this editor; the print and publish paths also pass 2.
                draft.setPager_type("2");

                draft.setLock_width(mLockWidht);

                // The new draft goes first, so the list stays newest first.
                drafts.add(0,draft);



                Log.e("result",JSON.toJSONString(draft));

                // The draft time becomes the key for its image file name.
                return draft.getTime();



            }
            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);

                if(BqConStickerActivity.this==null){
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed()||isFinishing())) {
                    return;
                }



                // The file name comes from the draft time, so the image and draft can be matched.
                File file= FileUtil.getLabelDraftFile(aLong);

                // The event name decides which onEvent case handles the result, and whether the
                // screen then closes.
                if(whether_finish){
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(),"LABEL_DRAFT_FINISH");
                }else{
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(),"LABEL_DRAFT");
                }



            }
        }.execute();

    }


    /**
     * Takes the same snapshot as saveToDraft into preDrafts without touching the stored list, then
     * renders with LABEL_PRINT, which opens the preview.
     */
    public void preLable() {
        new AsyncTask<String, String, Long>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");

            }
            @Override
            protected Long doInBackground(final String... strings) {

                // The name, size and width lock match what a saved draft would hold.
                preDrafts = new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(preDrafts, sticker);
                        drawableDraftSticker.setWidth(sticker.getWidth());
                        drawableDraftSticker.setHeight(sticker.getHeight());
                        preDrafts.getDraftStickers().add(drawableDraftSticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(preDrafts,sticker);
                        preDrafts.getDraftStickers().add(textDraftSticker);
                    }
                }

                preDrafts.setPager_type("2");
                preDrafts.setLock_width(mLockWidht);




                return preDrafts.getTime();

            }
            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);


                if(BqConStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed()||isFinishing())) {
                    return;
                }

                File file = FileUtil.getLabelDraftFile(aLong);
                // Renders at the label's current pixel size.
                mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_PRINT");


            }
        }.execute();
    }



    /**
     * Takes a snapshot into post_draft along with its scale, then renders with save() at the
     * label's pixel height; LABEL_DRAFT_POST opens the publish screen.
     */
    @SuppressLint("StaticFieldLeak")
    public void postDraft() {
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Only the selection is cleared here; the lines are left on.
                mExSticker.setSelect(false);
                mExSticker.refresh();


                showLoading("上传中");

            }

            @Override
            protected Long doInBackground(final String... strings) {

                post_draft = new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(post_draft, sticker);
                        drawableDraftSticker.setWidth(sticker.getWidth());
                        drawableDraftSticker.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(drawableDraftSticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(post_draft,sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }

                // Millimetres per screen pixel, which showDraftNet uses to rescale. For example
                // 60mm over 1005px is about 0.0597.
                post_draft.setScale(sticker_width/screen_width);


                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);

                if(BqConStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed()||isFinishing())) {
                    return;
                }

                // The loading dialog is dismissed before rendering starts; the LABEL_DRAFT_POST
                // case dismisses it again.
                dismissLoading();

                File file = FileUtil.getLabelDraftFile(aLong);
                // The height is sticker_height * mRate, the label's pixel height.
                mExSticker.save(file, mExSticker.getBackRUL(), (int)(sticker_height*mRate),"LABEL_DRAFT_POST");

            }
        }.execute();
    }



    /**
     * Opens the editor for the tapped sticker: locked stickers such as backgrounds are only
     * deselected, text opens the text panel on the entry tab, and date text opens the date panel;
     * image, time, barcode and QR types do nothing.
     */
    @Override
    public void onBubbleClick(Sticker sticker) {
        // Marked unsaved before the null check, so even a tap with no sticker counts as an edit.
        hava_save=false;

        if (sticker == null) {
            return;
        }

        // A locked sticker is deselected, so it cannot be moved or edited.
        if(sticker.is_lock()){
            mExSticker.setSelect(false);
            return;
        }




        // The editor opens only when ClickUtils.isFastClick1000 returns true.
        if (ClickUtils.isFastClick1000()) {

            // These types have no editor.
            if (sticker.type == Sticker.ELE_IMG|| sticker.type == Sticker.ELE_TIME|| sticker.type == Sticker.ELE_BARCODE|| sticker.type == Sticker.ELE_QRCODE){

            } else if (sticker.type == Sticker.ELE_TEXT) {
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

            }else if(sticker.type == Sticker.ELE_TIME_TEXT){

                // Date text is edited in its own panel, which binds itself to this sticker.
                editTimePop((TextSticker) sticker);
            }

        }



    }


    /**
     * Selection cleared: size and rotate buttons are greyed out and unclickable, with the
     * rotate-text icon chosen by the last text sticker's orientation.
     */
    @Override
    public void onBubbleCancel() {

        hava_save=false;


        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);

        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);

        if(finalsticker!=null&&finalsticker.isOrientataion_hor()){
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        }else{
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);





    }


    /**
     * Runs on selection and after layer moves or additions. It closes any open panel, enables
     * rotate, and for text or date text makes the sticker finalsticker and enables the size and
     * rotate-text buttons; other types disable only the size buttons.
     */
    @Override
    public void onStickerClick(Sticker sticker) {

        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);

        // The up and down icons show whether the sticker can move another layer.
        if(mExSticker.canMoveUp()){
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        }else{
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }

        if(mExSticker.canMoveDown()){
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        }else{
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);
        }



        // Panels close so they do not stay bound to a sticker that is no longer selected.
        hideInputView();








        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);

        // Only text stickers become finalsticker, so the size buttons always act on text.
        if(sticker!=null&& (sticker.type == Sticker.ELE_TEXT||sticker.type == Sticker.ELE_TIME_TEXT)){

            finalsticker=(TextSticker)sticker;
            btnAddsize.setImageResource(R.drawable.ic_add_normal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_normal);



            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);

            btnAddsize.setClickable(true);
            btnReducesize.setClickable(true);

            btnRotatescreen.setClickable(true);
        }else{
            // For other types the rotate-text button keeps its previous state.
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);



            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);
        }



        operateLy.setVisibility(View.VISIBLE);


    }

    /**
     * After deletion, the panels close and the selection buttons and layer panel are reset as when
     * nothing is selected.
     */
    @Override
    public void onStickerDelete(Sticker sticker) {

        hideInputView();

        hava_save=false;

        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);

        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);

        if(finalsticker!=null&&finalsticker.isOrientataion_hor()){
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        }else{
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);





        operateLy.setVisibility(View.GONE);




    }

    /**
     * Closes the panels, disables rotate and hides the layer panel; the size buttons are not
     * changed.
     */
    @Override
    public void onTouch() {

        hideInputView();

        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }

    /**
     * Each drag recomputes the paper length so it follows the content.
     */
    @Override
    public void onStickerDrag(Sticker sticker) {


        hava_save=false;

        refreshWidth();

    }

    /**
     * While the width is unlocked, sets the length in millimetres to the content width in pixels /
     * mRate (900px / 9 = 100mm) and resizes the background and its frame.
     */
    public void refreshWidth(){


        // A locked width keeps the label length fixed while stickers move.
        if(!mLockWidht){

            Log.e("refreshWidth","1111111111");


            // The cast drops any fraction, so 905px at mRate 9 still gives 100mm.
            sticker_width=(int)(mExSticker.getHorizontalWidth()/mRate);



            // The title is left unchanged when the result is 0.
            if(sticker_width!=0){
                btnTempletLy.setText("纸张规格:"+sticker_height+"-"+sticker_width+"mm");
            }

            RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
            // The width is the integer part of mRate times the length, plus a 5dp margin.
            params.width=(int)mRate*sticker_width+DisplayUtil.dip2px(this,5f);
            params.height=height;

            Log.e(" params.width ",params.width+"");
            Log.e(" params.height ",params.height+"");

            lableBack.setLayoutParams(params);



            // The frame stays 30dp larger than the label in each dimension.
            RelativeLayout.LayoutParams params2  = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
            params2.width=params.width+DisplayUtil.dip2px(this,30f);
            params2.height=params.height+DisplayUtil.dip2px(this,30f);

            lableBackXx.setLayoutParams(params2);

        }



    }

    /**
     * Same check as img_back: unsaved edits with at least one sticker open the save dialog in
     * finishing mode.
     */
    @Override
    public void onBackPressed() {

        if((!hava_save)&&mExSticker.getStickers().size()!=0){

            saveLabelDialog(true);
        }else{
            finish();
        }


    }

    /**
     * Only the value 500 triggers a 50ms vibration; every other value is ignored.
     */
    @Override
    public void onStickerRotation(float value) {


        if(value==500f){
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }


    }

    /**
     * A rotated sticker can span a different width, so the length is recomputed when rotation
     * ends.
     */
    @Override
    public void onStickerRotationEnd() {

        refreshWidth();


    }

    @Override
    public void onClick() {

    }

    @Override
    public void onStickerRotationManual(float value) {


    }

    /**
     * Camera results: one file is compressed and posted as TAKE_PHOTO. Album results: each path is
     * compressed separately and posted as PICTURE_LIST, which onEvent adds as a sticker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled; the camera path comes from the "result"
        // extra.
        if(requestCode==REQUEST_CAMERA_CODE&&resultCode==RESULT_OK&&data!=null){
            Luban.with(this)
                    .load(new File(data.getStringExtra("result")))
                    .setCompressListener(new OnCompressListener(){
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
                            dismissLoading();
                        }
                    }).launch();
        }
        // The picker returns its paths as a string list in the "result" extra.
        if(requestCode==REQUEST_LIST_CODE&&resultCode==RESULT_OK&&data!=null){


            List<String> result=data.getStringArrayListExtra("result");

            // Each image starts its own compression, so with three images the loading dialog is
            // shown and dismissed once per image, and stickers are added as each compression
            // finishes.
            for(String temp:result){
                Luban.with(this)
                        .load(new File(temp))
                        .setCompressListener(new OnCompressListener(){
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
                                dismissLoading();
                            }
                        }).launch();
            }
        }






    }}
