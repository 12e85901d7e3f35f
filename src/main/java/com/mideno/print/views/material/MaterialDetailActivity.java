/*
 * Shows one group of materials and lets the user act on it. The group comes either from an intent
 * extra or, when a detail id is passed, from a server fetch. initView renders the author, counters
 * and image grid, and creates the comment adapter, so it must run before getCommentList. The
 * materials list and its per-image collected flags are shared by the grid, the full-screen browser
 * overlay, the folder picker and checkCollct. select_id chooses between collecting one image and
 * collecting the whole group, and p_id / reply_comment_id set the reply target of the next
 * comment. Changes are posted on EventBus with f_position and class_id so another screen can
 * update its list item.
 */
package com.mideno.print.views.material;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.CollectFileBO;
import com.mideno.print.model.CommentBO;
import com.mideno.print.model.Material;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.model.ScoreInitBO;
import com.mideno.print.model.SingleMaterial;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.StringValidator;
import com.mideno.print.tools.view.FilterEmojiTextWatcher;
import com.mideno.print.tools.view.MyRecycleView;
import com.mideno.print.tools.view.MyScrollview;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.SaveBitmapToPhoto;
import com.mideno.print.utils.SoftKeyBoardListener;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.FriendDetailActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is mostly held in fields: the view references bound below, the loaded group, and
 * flags mirrored from server replies. Every server call goes through MidenoService.postOkhttp and
 * reports back in onFinish, which updates these fields and the views.
 */
public class MaterialDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_pic)
    MyRecycleView rvPic;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.iv_collect_group)
    ImageView ivCollectGroup;
    @BindView(R.id.iv_zan_group)
    ImageView ivZanGroup;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.sort_name)
    TextView sortName;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_daren)
    ImageView ivDaren;
    @BindView(R.id.btn_att)
    ImageView btnAtt;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.hudong_ly)
    LinearLayout hudongLy;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Not bound by ButterKnife; they point into the image browser overlay inflated on each grid
     * click. The page-change listener, the folder picker's item click and the AUTO_POST_SC event
     * handler all write to them, so they are null until an image has been opened.
     */
    ImageView iv_sc;
    TextView tv_sc;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleview;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.comment_ly)
    LinearLayout commentLy;
    @BindView(R.id.comment_size)
    TextView commentSize;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.ly_jubao)
    LinearLayout lyJubao;
    /**
     * Created in initView; checkCollct, meterialCollct, meterialDelect and singleDelect call
     * notifyDataSetChanged on it to redraw the collected state of the images.
     */
    private MaterialDetailPicAdapter mAdapter;
    /**
     * Filled from mMaterialInfo.getMaterial() in initView, in the same order as sourceImageList,
     * so a browser page index is also an index into this list. Each Material carries its own
     * collected flag, and its ids and mc_id when collected singly.
     */
    private List<Material> materials = new ArrayList<>();
    private MaterialGroup mMaterialInfo;
    /**
     * True when the whole group is in a collection folder, as reported by checkCollct; the group
     * collect button then removes it instead of opening the folder picker.
     */
    private boolean isCollect = false;
    private boolean isZan = false;
    /**
     * Review status from the intent; "0" and "2" hide the share button and block collecting single
     * images in the browser.
     */
    private String status;
    private PopupWindow popupWindow;
    /**
     * When non-empty the group is fetched by getDetail, and this id (not mMaterialInfo.getId()) is
     * sent as mm_id for the comment list and new comments.
     */
    private String detail_id;
    private String class_id;
    private boolean isConcern = false;
    /**
     * Taken from the intent only when no detail id is given; otherwise it stays 0 and class_id
     * stays null. Both are passed through unchanged in every EventBusEntity this screen posts.
     */
    private int f_position;
    /**
     * Folder id and image id string of the whole-group collection, set by checkCollct and passed
     * to meterialDelect when the group is removed from its folder.
     */
    private String mc_id;
    private String materia_ids;
    /**
     * Together with p_id, decides what a new comment answers. Both empty means a top-level
     * comment. p_id alone means a reply to a top-level comment. Both set means a reply to a child
     * comment under p_id.
     */
    private String reply_comment_id;
    private MaterialGalleryAdapter materialGalleryAdapter;
    private ImageEngine imageEngine = new GlideImageEngine();
    /**
     * Image URLs handed to the full-screen browser; rebuilt in initView so its indices match
     * materials.
     */
    final ArrayList<String> sourceImageList = new ArrayList<>();
    /**
     * Page of the collection-folder list; reset to 1 whenever the picker opens or a collect
     * succeeds.
     */
    private int currentPage = 1;
    private TextView emptyTv;
    private RecyclerView recycleView;
    private FileAdapter mFileAdapter;
    private List<CollectFileBO> file_list = new ArrayList<>();
    private String p_id;
    private CommentAdpater mCommentAdapter;
    private List<CommentBO> comment_list = new ArrayList<>();
    /**
     * Page of the comment list; incremented by the adapter's load-more callback and reset to 1
     * after loading or posting.
     */
    private int currentcommentPage = 1;
    /**
     * Total comment count shown in the counters; seeded from the group's comment_count and
     * incremented locally after each successful post instead of being refetched.
     */
    private int now_comment_count;
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * Non-empty means the folder picker or AUTO_POST_SC collects only this image id; empty means
     * every image of the group is collected.
     */
    private String select_id;


    /**
     * Views must be bound before the intent extras are applied, because the extras hide buttons
     * straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);
        ButterKnife.bind(this);
        status = getIntent().getStringExtra("status");
        detail_id = getIntent().getStringExtra("detail_id");

        // The "fiald" flag hides like, collect and share together, whatever the status extra says.
        if(getIntent().getBooleanExtra("fiald", false)){
            //审核不通过
            ivZanGroup.setVisibility(View.GONE);
            ivCollectGroup.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        }
        // Status "0" or "2" only hides sharing; like and collect stay visible unless the flag
        // above is also set.
        if (!TextUtils.isEmpty(status) && (status.equals("0") || status.equals("2"))) {
            //待审核 or 审核不通过
            btnShare.setVisibility(View.GONE);
        }
        // With no detail id the group arrives as a serialized extra and its collected state is
        // queried at once; otherwise getDetail loads it and runs the same steps in its callback.
        if (TextUtils.isEmpty(detail_id)) {
            mMaterialInfo = (MaterialGroup) getIntent().getSerializableExtra("info");
            f_position = getIntent().getIntExtra("position", 0);
            class_id = getIntent().getStringExtra("class_id");
            checkCollct();
        } else {
            getDetail();
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("group_type", "查看详情");
            SensorsDataAPI.sharedInstance().track("x15_1_4_1", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In the detail-id path mMaterialInfo is still null here, so initView and the first
        // comment page are left to getDetail's callback. getCommentList needs the adapter that
        // initView creates.
        if (TextUtils.isEmpty(detail_id)) {
            initView();
            currentcommentPage = 1;
            getCommentList(currentcommentPage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * On success it repeats the no-detail-id startup order: initView, then checkCollct, then
     * comment page 1. On failure the content is replaced by the empty view and the like and
     * collect buttons are hidden.
     */
    private void getDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm_id", detail_id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_material_detail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    mMaterialInfo = JSON.parseObject(data, MaterialGroup.class);
                    initView();
                    checkCollct();
                    currentcommentPage = 1;
                    getCommentList(currentcommentPage);
                } else {
                    ivZanGroup.setVisibility(View.GONE);
                    ivCollectGroup.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The page size is treated as 10. For example, page 1 returns 10 rows, so load-more stays
     * open. Page 2 then returns 4, so loadMoreEnd is called and the list holds 14. The header
     * shows now_comment_count, not the list size.
     */
    private void getCommentList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(detail_id)) {
            map.put("mm_id", mMaterialInfo.getId());
            Log.e("mm_id", mMaterialInfo.getId());
        } else {
            map.put("mm_id", detail_id);
            Log.e("mm_id", detail_id);
        }
        map.put("theorder", "1");
        map.put("page", "" + page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_comment_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    List<CommentBO> commentBOList = JSON.parseArray(data, CommentBO.class);
                    // Page 1 replaces the list so that a reload after posting does not duplicate
                    // rows; later pages append.
                    if (page == 1) {
                        comment_list.clear();
                    }
                    if (commentBOList.size() < 10) {
                        mCommentAdapter.loadMoreEnd();
                    } else {
                        mCommentAdapter.loadMoreComplete();
                    }
                    comment_list.addAll(commentBOList);
                    mCommentAdapter.notifyDataSetChanged();
                    if (comment_list != null && comment_list.size() > 0) {
                        commentSize.setText("评论 " + now_comment_count);
                        commentLy.setVisibility(View.VISIBLE);
                    } else {
                        commentLy.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until a group is present. Each call builds new adapters and listeners, and it
     * also triggers a read-count request for the group.
     */
    private void initView() {
        if (mMaterialInfo == null)
            return;
        // Integer.valueOf throws if comment_count is present but not numeric; an empty value
        // leaves the count at its previous value.
        if (!TextUtils.isEmpty(this.mMaterialInfo.getComment_count())) {
            now_comment_count = Integer.valueOf(this.mMaterialInfo.getComment_count());
        }

        if (!TextUtils.isEmpty(this.mMaterialInfo.getId()))
            addRead(this.mMaterialInfo.getId());
        // getIs_dz() must be non-null here; "1" means the current user has liked the group, and
        // isZan mirrors that for meterialZan's toggle.
        if (this.mMaterialInfo.getIs_dz().equals("1")) {
            isZan = true;
            ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_p);
        } else {
            isZan = false;
            ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_n);
        }
        // Follow button rules: hidden for the author's own group, and hidden when is_concern is
        // empty (isConcern is then set true). When is_concern is "0" the button shows unfollowed,
        // otherwise followed. With no logged-in session it always shows unfollowed.
        if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            if (MyApplication.mUser.getId().equals(mMaterialInfo.getMember_id())) {
                btnAtt.setVisibility(View.GONE);
            } else {
                btnAtt.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(this.mMaterialInfo.getIs_concern())) {
                    isConcern = true;
                    btnAtt.setVisibility(View.GONE);
                } else {
                    btnAtt.setVisibility(View.VISIBLE);
                    //  0 未关注 1已关注
                    if (this.mMaterialInfo.getIs_concern().equals("0")) {
                        isConcern = false;
                        btnAtt.setImageResource(R.drawable.btn_un_sc);
                    } else {
                        isConcern = true;
                        btnAtt.setImageResource(R.drawable.btn_sc);
                    }
                }
            }
        } else {
            isConcern = false;
            btnAtt.setImageResource(R.drawable.btn_un_sc);
        }

        editComment.addTextChangedListener(new FilterEmojiTextWatcher(this));

        // Wraps comment_list itself, so getCommentList only mutates the list and notifies.
        // Load-more asks for the next page number.
        mCommentAdapter = new CommentAdpater(comment_list);
        commentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        commentRecycleview.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentcommentPage++;
                getCommentList(currentcommentPage);
            }
        }, commentRecycleview);

        nickName.setText(this.mMaterialInfo.getScreen_name());
        sortName.setText(this.mMaterialInfo.getTag_name());
        if (!TextUtils.isEmpty(this.mMaterialInfo.getRemark())) {
            contentLy.setVisibility(View.VISIBLE);
            tvTitle.setText(mMaterialInfo.getRemark());
        }
        if (!TextUtils.isEmpty(this.mMaterialInfo.getIs_daren()) && this.mMaterialInfo.getIs_daren().equals("1")) {
            ivDaren.setVisibility(View.VISIBLE);
            logoBgDr.setVisibility(View.VISIBLE);
            logoTextDr.setVisibility(View.VISIBLE);
        } else {
            ivDaren.setVisibility(View.GONE);
            logoBgDr.setVisibility(View.GONE);
            logoTextDr.setVisibility(View.GONE);
        }

        // Counters are the server's string values passed through StringValidator.numberToK for
        // display; tvZan's text is later parsed back as an integer by meterialZan.
        tvView.setText(StringValidator.numberToK(this.mMaterialInfo.getRead_count_f()));
        tvCollect.setText(StringValidator.numberToK(this.mMaterialInfo.getCollection_f()));
        tvPrint.setText(StringValidator.numberToK(this.mMaterialInfo.getPrint_num_f()));
        tvZan.setText(StringValidator.numberToK(this.mMaterialInfo.getDz_f()));
        tvComment.setText(StringValidator.numberToK(this.mMaterialInfo.getComment_count()));
        tvTime.setText(this.mMaterialInfo.getCreate_time());

        NetWorkImageLoader.loadCircularImage(null, mMaterialInfo.getProfile_image_url(), ivAvatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);

        // Both lists are rebuilt from the same getMaterial() list in one pass order, which keeps
        // grid position, browser page and materials index aligned.
        sourceImageList.clear();
        for (int i = 0; i < mMaterialInfo.getMaterial().size(); i++) {
            sourceImageList.add(mMaterialInfo.getMaterial().get(i).getImage_url());
        }
        materials.clear();
        materials.addAll(mMaterialInfo.getMaterial());
        mAdapter = new MaterialDetailPicAdapter(this, materials);
        // Opening an image first requires both storage permissions; without them a permission
        // dialog is shown and the tap is dropped. It then proceeds only when
        // ClickUtils.isFastClick() returns true.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean readpermission = ContextCompat.checkSelfPermission(MaterialDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(MaterialDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!readpermission) {
                    showPowerDialog("查看详情图片功能,需要授权手机的存储读写权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    ImageView imageView = view.findViewById(R.id.iv_pic);
                    // A new overlay is inflated for each opening and given to the browser as its
                    // custom shade view; its buttons act on whichever page is current.
                    View custom = LayoutInflater.from(MaterialDetailActivity.this).inflate(R.layout.layout_imgdetail_view, null);
                    ImageView iv_close = custom.findViewById(R.id.iv_close);
                    LinearLayout btn_download = custom.findViewById(R.id.btn_download);
                    LinearLayout btn_sc = custom.findViewById(R.id.btn_sc);
                    LinearLayout btn_charu = custom.findViewById(R.id.btn_charu);
                    LinearLayout btn_print = custom.findViewById(R.id.btn_print);
                    // Rebinds the shared fields to this overlay so that later page changes, folder
                    // picks and AUTO_POST_SC update the overlay now on screen.
                    iv_sc = custom.findViewById(R.id.iv_sc);
                    tv_sc = custom.findViewById(R.id.tv_sc);

                    if (materials.get(position).is_collct()) {
                        iv_sc.setImageResource(R.drawable.ic_m_sced);
                        tv_sc.setText("已收藏");
                    } else {
                        iv_sc.setImageResource(R.drawable.ic_m_sc);
                        tv_sc.setText("收藏");
                    }
                    TextView tv_number_indicator = custom.findViewById(R.id.tv_number_indicator);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MNImageBrowser.finishImageBrowser();
                        }
                    });
                    // Saves the bitmap shown on the current browser page, not the tapped grid
                    // item. Each getter in the check is non-null before the drawable is cast to
                    // BitmapDrawable.
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 500);
                            if (ClickUtils.isFastClick()) {
                                try {
                                    JSONObject properties = new JSONObject();
                                    properties.put("img_type", "下载");
                                    SensorsDataAPI.sharedInstance().track("x15_1_4_2", properties);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                    boolean isSaveSuccess = SaveBitmapToPhoto.saveImageToGallery(MaterialDetailActivity.this, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                    if (isSaveSuccess) {
                                        toast("保存成功");
                                    } else {
                                        toast("保存失败");
                                    }
                                } else {
                                    toast("图片异常");
                                }
                            }
                        }
                    });
                    // After a 500 ms delay it checks login and review status, then acts on the
                    // current browser page. For a collected image it asks the server for its
                    // collection record and removes it. Otherwise it sets select_id so the folder
                    // picker collects just this image.
                    btn_sc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;

                                        if (!TextUtils.isEmpty(status) && (status.equals("0") || status.equals("2"))) {
                                            //待审核 or 审核不通过
                                            toast("未通过审核，无法操作");
                                            return;
                                        }

                                        if (materials.get(MNImageBrowser.getCurrentPosition()).is_collct()) {
                                            Log.e("setOnClickListener", "删除收藏");
                                            check_is_collect_by_one("" + materials.get(MNImageBrowser.getCurrentPosition()).getId());
                                            // The overlay shows "not collected" right away, before
                                            // check_is_collect_by_one and singleDelect have
                                            // replied.
                                            iv_sc.setImageResource(R.drawable.ic_m_sc);
                                            tv_sc.setText("收藏");
                                        } else {
                                            Log.e("setOnClickListener", "收藏");
                                            select_id = "" + materials.get(MNImageBrowser.getCurrentPosition()).getId();
                                            showPopView(custom);  //可收藏
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });
                    // Writes the current page's bitmap to the file from FileUtil.getOtherFile via
                    // StickerUtils and opens the sticker editor with that file path.
                    btn_charu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        try {
                                            JSONObject properties = new JSONObject();
                                            properties.put("img_type", "插入编辑器");
                                            SensorsDataAPI.sharedInstance().track("x15_1_4_2", properties);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        File file = FileUtil.getOtherFile();
                                        if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            File saveFile = StickerUtils.saveMeterialToGallery(file, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            String path = saveFile.getPath();
                                            Intent in = new Intent(MaterialDetailActivity.this, StickerActivity.class);
                                            in.putExtra("img_path", path);
                                            startActivity(in);
                                        } else {
                                            toast("图片异常");
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });
                    // Login is checked at tap time, before the delay. The print count is reported
                    // for the group id, not the image id, and then the saved bitmap's path is
                    // passed to the pre-print screen.
                    btn_print.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        try {
                                            JSONObject properties = new JSONObject();
                                            properties.put("img_type", "打印");
                                            SensorsDataAPI.sharedInstance().track("x15_1_4_2", properties);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            JSONObject properties = new JSONObject();
                                            properties.put("user_type", LoginUtils.getUserType(MaterialDetailActivity.this));
                                            properties.put("print_type", "素材打印");
                                            SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            addPrintNum("" + mMaterialInfo.getId());
                                            File oldfile = FileUtil.getOtherFile();
                                            File newFile = StickerUtils.saveMeterialToGallery(oldfile, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            String path = newFile.getPath();
                                            Intent intent = new Intent(MaterialDetailActivity.this, PrePrintNormalActivity.class);
                                            intent.putExtra("path", path);
                                            startActivity(intent);
                                        } else {
                                            toast("图片异常");
                                        }
                                    }
                                }
                            }, 500);

                        }
                    });
                    // The indicator is 1-based. For example, tapping the third of five images
                    // gives position 2 and the text "3/5".
                    if (sourceImageList != null && sourceImageList.size() > 0) {
                        tv_number_indicator.setText(position + 1 + "/" + sourceImageList.size());
                        // Any exception thrown while configuring or showing the browser is caught
                        // and dropped, so the tap then has no visible effect.
                        try {
                            MNImageBrowser.with(MaterialDetailActivity.this)
                                    .setTransformType(ImageBrowserConfig.TransformType.Transform_Default) //图片动画类型
                                    .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number) //指示器类型
                                    .setIndicatorHide(false)//是否隐藏指示器
                                    .setCustomShadeView(custom)//自定义蒙层布局
                                    .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)//自定义加载进度条
                                    .setCurrentPosition(position)//当前位置
                                    .setImageEngine(imageEngine)//加载引擎
                                    .setImageList(sourceImageList)//集合
                                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(FragmentActivity activity, ImageView view, int position, String url) {
                                        }
                                    })
                                    .setOnLongClickListener(new OnLongClickListener() {
                                        @Override
                                        public void onLongClick(FragmentActivity activity, ImageView view, int position, String url) {

                                        }
                                    })
                                    .setOnPageChangeListener(new OnPageChangeListener() {
                                        @Override
                                        public void onPageSelected(int position) {
                                            if (tv_number_indicator != null) {
                                                tv_number_indicator.setText(position + 1 + "/" + MNImageBrowser.getImageList().size());
                                            }
                                            if (materials.get(position).is_collct()) {
                                                Log.e("setOnPageChangeListener", "已收藏");
                                                iv_sc.setImageResource(R.drawable.ic_m_sced);
                                                tv_sc.setText("已收藏");
                                            } else {
                                                Log.e("setOnPageChangeListener", "未收藏");
                                                iv_sc.setImageResource(R.drawable.ic_m_sc);
                                                tv_sc.setText("收藏");
                                            }

                                        }
                                    })
                                    .setFullScreenMode(false)
                                    .setActivityOpenAnime(R.anim.fade_in)
                                    .setActivityExitAnime(R.anim.fade_out)
                                    .show(imageView);
                        } catch (Exception e) {

                        }
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("group_type", "查看素材图片");
                            SensorsDataAPI.sharedInstance().track("x15_1_4_1", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Three-column grid; the gallery adapter below is built over the same materials list.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPic.setAdapter(mAdapter);

        materialGalleryAdapter = new MaterialGalleryAdapter(getFragmentManager(), materials);


        // While the keyboard is up, the send button replaces the interaction bar. When it closes
        // with empty text, the reply target is cleared and the default hint returns; with text
        // left in the field, the send button stays.
        SoftKeyBoardListener.setListener(MaterialDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘弹出的时候回调的方法
                btnComment.setVisibility(View.VISIBLE);
                hudongLy.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘关闭的时候回调的方法
                if (editComment.getText().length() > 0) {
                    btnComment.setVisibility(View.VISIBLE);
                    hudongLy.setVisibility(View.GONE);
                } else {
                    p_id = null;
                    reply_comment_id = null;
                    editComment.setHint("说点什么吧~");
                    btnComment.setVisibility(View.GONE);
                    hudongLy.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Forwards activity results to the share SDK so it can deliver share callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports one print of the target with type "4"; the reply is ignored.
     */
    private void addPrintNum(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", id);
        map.put("type", "4");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_print_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
            }
        });
    }

    /**
     * Dismisses whichever popup (share or folder picker) was opened last, since both are kept in
     * the same field.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_zan_group, R.id.iv_collect_group, R.id.btn_att, R.id.ly_avatar, R.id.btn_comment, R.id.btn_share, R.id.ly_jubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_iv:
            case R.id.add_tv:
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
                jumpToOtherActivity(new Intent(this, CreateFileActivity.class), false);
                break;
            case R.id.ly_avatar:
                jumpToOtherActivity(new Intent(this, FriendDetailActivity.class).putExtra("memberid", mMaterialInfo.getMember_id()), false);
                break;
            case R.id.ly_jubao:
                //举报
                jumpToOtherActivity(new Intent(this, RepotActivity.class).putExtra("mm_id", mMaterialInfo.getId()).putExtra("user_name", mMaterialInfo.getScreen_name()), false);
                break;
            case R.id.iv_back:
                MaterialDetailActivity.this.finish();
                break;
            // If the group is collected, it needs the folder id from checkCollct and otherwise
            // does nothing. If it is not collected, select_id is cleared so the picker collects
            // every image of the group.
            case R.id.iv_collect_group:
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
                if (isCollect) {
                    if (TextUtils.isEmpty(mc_id)) {
                        return;
                    }
                    meterialDelect(mc_id, materia_ids);  //取消收藏
                } else {
                    select_id = "";
                    showPopView(titleLy); //可收藏
                }
                break;
            case R.id.btn_share:
                showShare(titleLy);
                break;
            // Type "1" follows and "2" unfollows, chosen from isConcern; concernFriend flips the
            // local state after the server accepts.
            case R.id.btn_att:
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
                if (isConcern) {
                    concernFriend(mMaterialInfo.getMember_id(), "2");//取消关注
                } else {
                    concernFriend(mMaterialInfo.getMember_id(), "1");//关注
                }
                break;
            // The same request both likes and unlikes; meterialZan decides which happened from
            // isZan.
            case R.id.iv_zan_group:
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
                Log.e("mMaterialInfo.getId()", "" + mMaterialInfo.getId());
                meterialZan("" + mMaterialInfo.getId());
                break;
            case R.id.btn_comment:
                comtment();
                break;
        }
    }

    /**
     * Needs the group and at least one image, whose thumbnail becomes the share thumbnail. All
     * three platform buttons share the same web media and listener.
     */
    private void showShare(View view) {
        if (mMaterialInfo == null || materials.size() < 1) return;
        View v = getLayoutInflater().inflate(R.layout.pop_share_material, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, v, view, 1, 0, 0, 0.5f, true);
        LinearLayout ly_pyq = (LinearLayout) v.findViewById(R.id.ly_pyq);
        LinearLayout ly_weixin = v.findViewById(R.id.ly_weixin);
        LinearLayout ly_qq = v.findViewById(R.id.ly_qq);
        TextView btn_cancle = (TextView) v.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        UMWeb web = new UMWeb("https://share.example/api/index/material_detail?id=" + mMaterialInfo.getUuid());
        UMImage image = new UMImage(this, materials.get(0).getImage_url_thumb());
        web.setTitle("我发布的新素材，快来给我点波关注！");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("小象打印-迷你口袋打印机");//描述
        ly_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(MaterialDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        ly_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(MaterialDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        ly_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(MaterialDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
    }

    /**
     * A successful share asks for share points only when the user is logged in.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MaterialDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            if (!LoginUtils.isNoLogin(MaterialDetailActivity.this))
                getScore();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MaterialDetailActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MaterialDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Requests points for action type "5" and shows a points toast only when the awarded amount is
     * not "0".
     */
    private void getScore() {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "5");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_score, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
                    ScoreInitBO scoreInitBO = JSON.parseObject(data, ScoreInitBO.class);
                    if (scoreInitBO == null)
                        return;
                    if (!scoreInitBO.getGet_score().equals("0")) {
                        toastIntegral("分享成功", "获得" + scoreInitBO.getGet_score()+"象币");
                    }
                }
            }
        });
    }

    /**
     * Opens the collection-folder picker anchored on the given view. Each call rebinds
     * recycleView, emptyTv and mFileAdapter, which getFile then fills. Picking a folder collects
     * either the single image in select_id or the whole group.
     */
    private void showPopView(View view) {

        View v = getLayoutInflater().inflate(R.layout.pop_sc_file, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, v, view, 1, 0, 0, 0.5f, true);
        recycleView = (RecyclerView) v.findViewById(R.id.recycle_view);
        emptyTv = v.findViewById(R.id.empty_tv);
        ImageView add_iv = v.findViewById(R.id.add_iv);
        TextView add_tv = v.findViewById(R.id.add_tv);
        TextView btn_cancle = (TextView) v.findViewById(R.id.cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens folder creation and closes the picker; nothing in this screen waits for a
                // result from that activity.
                Intent intent = new Intent(MaterialDetailActivity.this, CreateFileActivity.class);
                startActivityForResult(intent, -1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaterialDetailActivity.this, CreateFileActivity.class);
                startActivityForResult(intent, -1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        mFileAdapter = new FileAdapter(file_list);
        mFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-image path: the overlay is switched to "collected" before meterialCollct
                // replies.
                if (!TextUtils.isEmpty(select_id)) {
                    String ids = select_id;
                    iv_sc.setImageResource(R.drawable.ic_m_sced);
                    tv_sc.setText("已收藏");
                    Log.e("ids", ids);
                    //收藏单个素材到收藏夹
                    meterialCollct(false, file_list.get(position).getId(), ids);
                } else {
                    // Whole-group path joins every image id with commas; for example, ids 11, 12
                    // and 13 become "11,12,13".
                    String ids = "";
                    for (int i = 0; i < mMaterialInfo.getMaterial().size(); i++) {
                        if (ids.equals("")) {
                            ids = "" + mMaterialInfo.getMaterial().get(i).getId();
                        } else {
                            ids = ids + "," + mMaterialInfo.getMaterial().get(i).getId();
                        }
                    }
                    Log.e("ids", ids);
                    //收藏多个素材到收藏夹
                    meterialCollct(true, file_list.get(position).getId(), ids);
                }
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mFileAdapter);
        // Always starts the picker from page 1, and getFile clears the old folder rows on a page-1
        // reply.
        currentPage = 1;
        getFile(currentPage);
    }

    /**
     * 点赞
     */
    private void meterialZan(String id) {
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.dz_material, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    if (isZan) {
                        //取消点赞
                        isZan = false;
                        ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_n);
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNZAN", f_position, class_id, 1));
                        try {
                            // Decrements only while the shown number is above zero, so the label
                            // never goes negative.
                            if (Integer.valueOf(tvZan.getText().toString()) > 0)
                                tvZan.setText(StringValidator.numberToK("" + (Integer.valueOf(tvZan.getText().toString()) - 1)));
                        } catch (Exception ex) {
                        }
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("group_type", "取消点赞");
                            SensorsDataAPI.sharedInstance().track("x15_1_4_1", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isZan = true;
                        ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_p);
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_ZAN", f_position, class_id, 1));
                        try {
                            tvZan.setText(StringValidator.numberToK("" + (Integer.valueOf(tvZan.getText().toString())+ 1)));
                        }catch (Exception ex){

                        }
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("group_type", "点赞");
                            SensorsDataAPI.sharedInstance().track("x15_1_4_1", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ScoreInitBO scoreInitBO = JSON.parseObject(data, ScoreInitBO.class);
                        if (scoreInitBO == null)
                            return;
                        if (!scoreInitBO.getGet_score().equals("0")) {
                            toastIntegral("点赞成功", "获得" + scoreInitBO.getGet_score() + "象币");
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads one page of the user's collection folders into file_list. An empty or null reply only
     * shows the empty text and leaves existing rows in place. A non-empty page 1 replaces the
     * list.
     */
    public void getFile(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.my_collect_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    List<CollectFileBO> collectFileBOS = JSON.parseArray(data, CollectFileBO.class);
                    if (collectFileBOS == null || collectFileBOS.size() < 1) {
                        emptyTv.setVisibility(View.VISIBLE);
                    } else {
                        if (page == 1) {
                            file_list.clear();
                        }
                        emptyTv.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                        file_list.addAll(collectFileBOS);
                        mFileAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 是否收藏
     */
    private void checkCollct() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm_id", mMaterialInfo.getId());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.check_is_collect_by_group, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    MaterialGroup materialGroup = JSON.parseObject(data, MaterialGroup.class);
                    if (materialGroup.getIs_collect().equals("1")) {
                        isCollect = true;
                        mc_id = "" + materialGroup.getMc_id();
                        materia_ids = materialGroup.getIds();
                        ivCollectGroup.setImageResource(R.drawable.ic_sc_collcet_p);
                        for (int i = 0; i < materials.size(); i++) {
                            materials.get(i).setIs_collct(true);
                        }
                    } else {
                        isCollect = false;
                        ivCollectGroup.setImageResource(R.drawable.ic_sc_collcet_n);
                        for (int i = 0; i < materials.size(); i++) {
                            for (int j = 0; j < materialGroup.getList_data().size(); j++) {
                                if (materialGroup.getList_data().get(j).getMaterial_id() == materials.get(i).getId()) {
                                    materials.get(i).setIs_collct(true);
                                    Log.e("已收藏", "" + materials.get(i).getId());
                                    materials.get(i).setIds(materialGroup.getList_data().get(j).getId());
                                    materials.get(i).setMc_id(materialGroup.getList_data().get(j).getMc_id());
                                }
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //加入到收藏夹
    public void meterialCollct(boolean is_group, String mcId, String ids) {
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
        showLoading("请稍后");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm_id", mMaterialInfo.getId());
        map.put("mc_id", mcId);
        map.put("ids", "" + ids);

        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_mc_image, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (MaterialDetailActivity.this == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                    return;
                }
                dismissLoading();
                if (isSuccess) {
                    toast("收藏成功");
                    // Refreshes both the folder list and the collected state from the server
                    // rather than trusting the local flags alone.
                    currentPage = 1;
                    getFile(currentPage);
                    checkCollct();
                    if (is_group) {
                        // The group count grows by the number of images; for example, 5 with three
                        // images becomes 8. The same sum is stored back into the model so that
                        // later changes start from it.
                        tvCollect.setText(StringValidator.numberToK("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) + materials.size())));
                        mMaterialInfo.setCollection_f("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) + materials.size()));
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_SC", f_position, class_id, materials.size()));

                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("group_type", "收藏");
                            SensorsDataAPI.sharedInstance().track("x15_1_4_1", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Clears the single-image selection so the next picker use defaults to the
                        // whole group, adds one to the count, and flags the image whose id equals
                        // ids.
                        select_id = "";
                        tvCollect.setText(StringValidator.numberToK("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) + 1)));
                        mMaterialInfo.setCollection_f("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) + 1));
                        for (int i = 0; i < materials.size(); i++) {
                            if (ids.equals("" + materials.get(i).getId())) {
                                materials.get(i).setIs_collct(true);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("img_type", "收藏");
                            SensorsDataAPI.sharedInstance().track("x15_1_4_2", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    //从收藏夹移除
    public void meterialDelect(String mcId, String ids) {
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
        showLoading("请稍后");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mc_id", mcId);
        map.put("ids", "" + ids);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.del_mc_image, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (MaterialDetailActivity.this == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                    return;
                }
                dismissLoading();
                if (isSuccess) {
                    toast("取消收藏");
                    isCollect = false;
                    ivCollectGroup.setImageResource(R.drawable.ic_sc_collcet_n);
                    for (int i = 0; i < materials.size(); i++) {
                        materials.get(i).setIs_collct(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    checkCollct();
                    EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNSC", f_position, class_id, materials.size()));
                    tvCollect.setText(StringValidator.numberToK("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) - materials.size())));
                    mMaterialInfo.setCollection_f("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) - materials.size()));

                }
            }
        });
    }

    //取消单个素材收藏
    public void singleDelect(String ids, String material_id) {
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.del_mc_image, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (MaterialDetailActivity.this == null) return;
                dismissLoading();
                if (isSuccess) {
                    for (int i = 0; i < materials.size(); i++) {
                        if (material_id.equals("" + materials.get(i).getId())) {
                            Log.e("position", "" + i);
                            materials.get(i).setIs_collct(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    toast("取消收藏");
                    // The decrement is computed from the model count, and the label is formatted
                    // from it.
                    tvCollect.setText(StringValidator.numberToK("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) - 1)));
                    mMaterialInfo.setCollection_f("" + (Integer.valueOf(mMaterialInfo.getCollection_f()) - 1));

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("img_type", "取消收藏");
                        SensorsDataAPI.sharedInstance().track("x15_1_4_1", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    checkCollct();
                }
            }
        });
    }

    //查看单个素材是否收藏
    public void check_is_collect_by_one(String id) {
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("material_id", id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.check_is_collect_by_one, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (MaterialDetailActivity.this == null) return;
                if (isSuccess) {
                    SingleMaterial singleMaterial = JSON.parseObject(data, SingleMaterial.class);
                    if (singleMaterial.getIs_collect().equals("1")) {
                        singleDelect("" + singleMaterial.getIds(), id);
                    }
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("img_type", "取消收藏");
                        SensorsDataAPI.sharedInstance().track("x15_1_4_2", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 评论
     */
    public void comtment() {
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            toast("请输入内容");
            return;
        }

        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(detail_id)) {
            map.put("mm_id", mMaterialInfo.getId());  // 作品id
            Log.e("mm_id", mMaterialInfo.getId());
        } else {
            map.put("mm_id", detail_id);  // 作品id
            Log.e("mm_id", detail_id);
        }
        map.put("content", (editComment.getText().toString()));  //评论内容
        if (!TextUtils.isEmpty(p_id)) {
            map.put("pid", p_id);  //评论id
            Log.e("pid", p_id);
        }
        if (!TextUtils.isEmpty(reply_comment_id)) {
            map.put("reply_comment_id", reply_comment_id);  //被回复的评论id
            Log.e("reply_comment_id", reply_comment_id);
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.comment, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
                    CommentBO commentBO = JSON.parseObject(data, CommentBO.class);
                    if (commentBO == null)
                        return;
                    // On success it resets the input area, reloads comments from page 1, hides the
                    // keyboard and adds one to the local count.
                    btnComment.setVisibility(View.GONE);
                    hudongLy.setVisibility(View.VISIBLE);
                    editComment.setText("");
                    editComment.setHint("说点什么吧~");
                    currentcommentPage = 1;
                    getCommentList(currentcommentPage);
                    KeyBoardUtils.hideInputForce(MaterialDetailActivity.this);
                    now_comment_count = now_comment_count + 1;
                    tvComment.setText(StringValidator.numberToK("" + Integer.valueOf(now_comment_count)));
                    commentSize.setText("评论 " + now_comment_count);
                    Log.e("position", "" + f_position);
                    // Only a top-level comment posts MATERIAL_COMMENT with the new comment. The
                    // reply targets are cleared after this check, because the check reads them.
                    if (TextUtils.isEmpty(p_id) && TextUtils.isEmpty(reply_comment_id)) {
                        toast("评论成功");
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_COMMENT", f_position, class_id, commentBO));
                    } else {
                        toast("回复成功");
                    }
                    reply_comment_id = null;
                    p_id = null;
                    // Compares with "0" as the receiver, so a null score still shows the points
                    // toast with "null".
                    if (!"0".equals(commentBO.getGet_score())) {
                        toastIntegral("评论成功", "获得" + commentBO.getGet_score()+"象币");
                    }
                }
            }
        });
    }

    /**
     * Folder row: the name and the number of collected images.
     */
    public class FileAdapter extends BaseQuickAdapter<CollectFileBO, BaseViewHolder> {

        public FileAdapter(@Nullable List<CollectFileBO> data) {
            super(R.layout.item_sc_file, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectFileBO item) {
            TextView textView = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            textView.setText(item.getName());
            number.setText(item.getCollect_count() + "张");
        }
    }

    /**
     * Top-level comment row. An author badge appears when the commenter is the group's author.
     * Tapping the user row makes the next comment a reply to this comment.
     */
    public class CommentAdpater extends BaseQuickAdapter<CommentBO, BaseViewHolder> {
        public CommentAdpater(@Nullable List<CommentBO> data) {
            super(R.layout.item_material_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentBO item) {
            TextView nick_name = helper.getView(R.id.nick_name);
            TextView comment = helper.getView(R.id.comment);
            TextView time = helper.getView(R.id.time);
            TextView more_tv = helper.getView(R.id.more_tv);
            ImageView is_auth = helper.getView(R.id.is_auth);
            LinearLayout more_ly = helper.getView(R.id.more_ly);
            LinearLayout ly_user = helper.getView(R.id.user_ly);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            RecyclerView child_recycleview = helper.getView(R.id.child_recycleview);
            ImageView logo_bg_dr = helper.getView(R.id.logo_bg_dr); //达人
            ImageView logo_text_dr = helper.getView(R.id.logo_text_dr); //达人

            NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), iv_avatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
            nick_name.setText(item.getScreen_name());
            comment.setText(item.getContent());
            time.setText(item.getCreate_time());
            if (item.getMember_id().equals(mMaterialInfo.getMember_id()))
                is_auth.setVisibility(View.VISIBLE);
            else
                is_auth.setVisibility(View.GONE);

            if (item.getIs_daren() != null && item.getIs_daren().equals("1")) {
                logo_bg_dr.setVisibility(View.VISIBLE);
                logo_text_dr.setVisibility(View.VISIBLE);
            } else {
                logo_bg_dr.setVisibility(View.GONE);
                logo_text_dr.setVisibility(View.GONE);
            }

            ly_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editComment.setFocusable(true);
                    editComment.setHint("回复@" + item.getScreen_name());
                    // A reply to a top-level comment uses its id as the parent and no reply
                    // target.
                    p_id = item.getId();
                    reply_comment_id = null;
                    Log.e("pid", "" + p_id);
                    KeyBoardUtils.showInput(MaterialDetailActivity.this, editComment);
                }
            });

            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOtherActivity(new Intent(MaterialDetailActivity.this, FriendDetailActivity.class).putExtra("memberid", item.getMember_id()), false);
                }
            });

            // Each bind builds a fresh child list and adapter. More than two children shows the
            // first two and an expand link; for example, 5 children show 2 and offer 3 more.
            // Tapping the link shows all of them.
            if (item.getChild_comment() != null && item.getChild_comment().size() > 0) {
                child_recycleview.setVisibility(View.VISIBLE);
                final List<CommentBO> list = new ArrayList<>();
                CommentChildAdpater comment_adapter = new CommentChildAdpater(list);
                child_recycleview.setLayoutManager(new GridLayoutManager(MaterialDetailActivity.this, 1));
                child_recycleview.setAdapter(comment_adapter);
                Log.e("size", "" + item.getChild_comment().size());
                if (item.getChild_comment().size() > 2) {
                    list.clear();
                    for (int i = 0; i < 2; i++) {
                        list.add(item.getChild_comment().get(i));
                    }
                    comment_adapter.notifyDataSetChanged();
                    more_ly.setVisibility(View.VISIBLE);
                    more_tv.setText("展开" + (Integer.valueOf(item.getChild_comment().size()) - 2) + "条评论");
                    more_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            more_ly.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(item.getChild_comment());
                            comment_adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    list.addAll(item.getChild_comment());
                    more_ly.setVisibility(View.GONE);
                }
            } else {
                child_recycleview.setVisibility(View.GONE);
                more_ly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Child comment row. A reply shows "reply <name>: content" with the name greyed.
     */
    public class CommentChildAdpater extends BaseQuickAdapter<CommentBO, BaseViewHolder> {
        public CommentChildAdpater(@Nullable List<CommentBO> data) {
            super(R.layout.item_material_child_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentBO item) {
            LinearLayout ly_user = helper.getView(R.id.user_ly);
            TextView nick_name = helper.getView(R.id.nick_name);
            TextView comment = helper.getView(R.id.comment);
            TextView time = helper.getView(R.id.time);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            ImageView is_auth = helper.getView(R.id.is_auth);
            ImageView logo_bg_dr = helper.getView(R.id.logo_bg_dr); //达人
            ImageView logo_text_dr = helper.getView(R.id.logo_text_dr); //达人

            NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), iv_avatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
            if (!TextUtils.isEmpty(item.getReply_member_name())) {
                // user text is escaped so it cannot inject markup
                String str = "回复 <font color='#999999'>" + TextUtils.htmlEncode(item.getReply_member_name()) + "</font>：" + TextUtils.htmlEncode(String.valueOf(item.getContent()));
                Log.e("str", str);
                comment.setText(Html.fromHtml(str));
            } else {
                comment.setText(item.getContent());
            }

            if (item.getMember_id().equals(mMaterialInfo.getMember_id()))
                is_auth.setVisibility(View.VISIBLE);
            else
                is_auth.setVisibility(View.GONE);

            if (item.getIs_daren() != null && item.getIs_daren().equals("1")) {
                logo_bg_dr.setVisibility(View.VISIBLE);
                logo_text_dr.setVisibility(View.VISIBLE);
            } else {
                logo_bg_dr.setVisibility(View.GONE);
                logo_text_dr.setVisibility(View.GONE);
            }

            nick_name.setText(item.getScreen_name());
            time.setText(item.getCreate_time());

            ly_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editComment.setFocusable(true);
                    editComment.setHint("回复@" + item.getScreen_name());
                    // Replying to a child keeps the child's parent as pid, so the reply lands in
                    // the same thread, and records the child's id as the reply target.
                    p_id = item.getPid();
                    reply_comment_id = item.getId();
                    KeyBoardUtils.showInput(MaterialDetailActivity.this, editComment);
                }
            });

            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOtherActivity(new Intent(MaterialDetailActivity.this, FriendDetailActivity.class).putExtra("memberid", item.getMember_id()), false);
                }
            });
        }
    }

    /*
  * 关注
  * type  1关注 2取消关注
  * */
    public void concernFriend(String target_id, String type) {
        Log.e("target_id", target_id);
        Log.e("type", type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", target_id);
        map.put("type", type);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_member_concern, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    if (isConcern) {
                        //取消关注
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNATTR", f_position, class_id, 1));
                        isConcern = false;
                        btnAtt.setImageResource(R.drawable.btn_un_sc);
                        mMaterialInfo.setIs_concern("0");
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("uid", MyApplication.mUser.getId());
                            properties.put("other_id", "" + target_id);
                            properties.put("select_sort", "取消关注");
                            SensorsDataAPI.sharedInstance().track("x17_12_0_0", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //已关注
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_ATTR", f_position, class_id, 1));
                        isConcern = true;
                        btnAtt.setImageResource(R.drawable.btn_sc);
                        mMaterialInfo.setIs_concern("1");
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("uid", MyApplication.mUser.getId());
                            properties.put("other_id", "" + target_id);
                            properties.put("select_sort", "关注");
                            SensorsDataAPI.sharedInstance().track("x17_12_0_0", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Reports one view of the group; the reply is ignored.
     */
    public void addRead(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_read_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (MaterialDetailActivity.this == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed() && isFinishing()) {
                }
            }
        });
    }

    /**
     * Handles AUTO_POST_SC, whose data is used as a folder id. It collects into that folder like a
     * folder pick: only select_id when it is set, otherwise every image of the group, joined with
     * commas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "AUTO_POST_SC":
                if (!TextUtils.isEmpty(String.valueOf(event.getData()))) {
                    String mc_id = String.valueOf(event.getData());
                    if (!TextUtils.isEmpty(select_id)) {
                        String ids = select_id;
                        iv_sc.setImageResource(R.drawable.ic_m_sced);
                        tv_sc.setText("已收藏");
                        meterialCollct(false, mc_id, ids); //收藏单个素材到收藏夹
                    } else {
                        String ids = "";
                        for (int i = 0; i < mMaterialInfo.getMaterial().size(); i++) {
                            if (ids.equals("")) {
                                ids = "" + mMaterialInfo.getMaterial().get(i).getId();
                            } else {
                                ids = ids + "," + mMaterialInfo.getMaterial().get(i).getId();
                            }
                        }
                        meterialCollct(true, mc_id, ids); //收藏多个素材到收藏夹
                    }
                }
                break;
        }
    }
}
