/*
 * Lets the user publish a finished sticker as a post. It shows the sticker image passed in the
 * intent and collects a title, a description, at least one category label and up to three photos,
 * then uploads files to object storage and submits the post. On creation it loads the category
 * labels and fetches temporary storage credentials, which initSTS turns into the shared
 * MyApplication.oss client that every upload uses. Publishing is a chain, and each step starts the
 * next through an EventBus event: pushCover uploads the sticker image, pushBk the draft background
 * if any, pushDataImg each draft sticker file, then the PUSH_BANNER handler each selected photo.
 * When the last photo finishes, postUrl sends the storage keys, labels, texts and the draft as
 * JSON to the server, and a dialog then closes the screen. post_list, select_img and the upload
 * counters are shared between the grid adapter, the picker results and this chain.
 */
package com.mideno.print.viewsBq.find;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BqFindBO;
import com.mideno.print.model.BqFindTypeBO;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.PostBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.errorbook.BitmapUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostStickerActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.img_sticker)
    ImageView imgSticker;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.title_number)
    TextView titleNumber;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_select_img)
    TextView tvSelectImg;
    /**
     * Category types returned by getMaterialClass; replaced wholesale on each successful load and
     * handed to the LabelsView.
     */
    private List<BqFindTypeBO> mClasses = new ArrayList<>();
    /**
     * Grid entries: photos with isSelect true, in the order they were added, followed by one
     * placeholder with isSelect false that shows the add button. The placeholder is dropped while
     * three photos are held and restored when one is deleted.
     */
    private List<PostBO> post_list = new ArrayList<>();
    /**
     * Rebuilt on every publish tap from the selected entries of post_list that have a non-empty
     * path; the PUSH_BANNER chain uploads them in this order and postUrl reads their keys.
     */
    private List<PostBO> post_oss_list = new ArrayList<>();
    /**
     * Parsed from the saved "user" preference in initView; its id goes into each photo's storage
     * key.
     */
    private UserBean userBean;
    PostAdapter mPostAdapter;
    /**
     * Comma-separated ids of the selected labels, rebuilt by postUrl just before submitting.
     */
    String lables_id;
    /**
     * select_img is the number of photos in the grid. post_num is how many photos this publish
     * attempt must upload and post_sucess_num how many have finished; the two are compared to end
     * the photo chain.
     */
    int select_img, post_num, post_sucess_num;
    /**
     * File paths of the picked photos, handed to the image browser opened from a grid cell.
     */
    ArrayList<String> img_list = new ArrayList<>();
    /**
     * Upper bound on photos; it also sets the picker's maxNum and decides when the placeholder is
     * removed.
     */
    int img_max = 3;
    /**
     * lable_img and lable_bk are local file paths from the intent and the draft; url_cover and
     * url_bk hold the storage keys chosen for them while publishing.
     */
    private String lable_img, lable_bk, url_cover, url_bk;
    /**
     * Draft from the intent; publishing rewrites its background and sticker paths to "/" plus
     * their storage keys before it is serialized into the request.
     */
    private LabelDraft post_draft;
    private String data_urls;
    /**
     * Advanced only after a photo upload succeeds and reset to 0 just before the photo chain
     * starts, so after a failure it still points at the photo that failed.
     */
    private int now_push_position = 0;//当前上传位置
    /**
     * now_position walks the draft's sticker list in pushDataImg; draftimg_size counts stickers
     * with a non-empty path and decides whether that walk runs at all.
     */
    private int now_position, draftimg_size;

    String location_ver;

    /**
     * Intent extra passed through unchanged as the paper_type request field.
     */
    String paper_type;

    /**
     * Request codes matched in onActivityResult: 100 expects a single camera path under "result",
     * 200 a list of picked paths under "result".
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;

    /**
     * Back closes the screen; the right icon starts publishing. Checks run in order: login,
     * storage client, fast-click guard, a selected label, then title and description. The upload
     * chain begins only when at least one photo qualifies.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                if (LoginUtils.isNoLogin(this)) {
                    return;
                }
                if (MyApplication.oss == null) {
                    toast("网络异常，请重试");
                    return;
                }
                if (ClickUtils.isFastClickToast()) {
                    if (labels.getSelectLabels().size() < 1) {
                        toast("请选择分类");
                        return;
                    }
                    // Counters and the upload list are reset on each tap, so a retry after a
                    // failed upload starts again from the cover and uploads every photo again.
                    post_num = 0;
                    post_sucess_num = 0;
                    post_oss_list.clear();
                    // Only real photos with a path are queued; the placeholder and entries whose
                    // compression gave an empty path are skipped. For a grid of [a, b,
                    // placeholder] this gives post_oss_list [a, b] and post_num 2.
                    for (int i = 0; i < post_list.size(); i++) {
                        if (post_list.get(i).isSelect()) {
                            if (!TextUtils.isEmpty(post_list.get(i).getImg_url())) {
                                post_list.get(i).setPost(true);
                                post_oss_list.add(post_list.get(i));
                                post_num++;
                            }
                        }
                    }
                    if (titleEdit.getText().length() <= 0) {
                        toast("请输入标题");
                        return;
                    }
                    if (textEdit.getText().length() <= 0) {
                        toast("请输入描述");
                        return;
                    }
                    if (MyApplication.oss == null) {
                        toast("未知错误，请重启页面后重试");
                        return;
                    }
                    // The loading indicator shown here is hidden by PUSH_IMG_ERROR, by a failed
                    // photo upload or by the final postUrl response.
                    if (post_num > 0) {
                        showLoading("");
                        // pushCover only starts the asynchronous chain, so the click handler
                        // returns at once.
                        pushCover(lable_img);
                    } else {
                        dismissLoading();
                        toast("没有选择图片");
                    }
                }
                break;
        }
    }

    /**
     * Confirmation dialog built by showComfrimDialog; kept as a field so its confirm button can
     * dismiss it.
     */
    MaterialDialog dialog;

    /**
     * Renders post_list as grid cells: a photo with a delete button for selected entries, and an
     * add button for the placeholder.
     */
    public class PostAdapter extends BaseQuickAdapter<PostBO, BaseViewHolder> {

        /**
         * Taken from the enclosing activity and read on every bind to size cells from the screen
         * width.
         */
        private WindowManager wm1 = PostStickerActivity.this.getWindowManager();

        public PostAdapter(@Nullable List<PostBO> data) {
            super(R.layout.item_postimg, data);
        }

        /**
         * Each notifyDataSetChanged rebinds every cell, so click listeners are reattached with the
         * current item each time.
         */
        @Override
        protected void convert(BaseViewHolder helper, final PostBO item) {
            RelativeLayout progressLy = helper.getView(R.id.progress_ly);
            ProgressBar progressBar = helper.getView(R.id.progress);
            ImageView img = helper.getView(R.id.img);
            ImageView btnAdd = helper.getView(R.id.btn_add);
            ImageView delete = helper.getView(R.id.delete);
            // Opens the full-screen browser over img_list, starting at this cell's adapter
            // position, so the right image shows only while img_list keeps the same order as the
            // photos in post_list.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideImageEngine engine = new GlideImageEngine();
                    MNImageBrowser.with(PostStickerActivity.this)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                            .setIndicatorHide(false)
                            .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                            .setCurrentPosition(helper.getAdapterPosition())
                            .setImageEngine(engine)
                            .setImageList(img_list)
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            .setFullScreenMode(false)
                            .setActivityOpenAnime(R.anim.fade_in)
                            .setActivityExitAnime(R.anim.fade_out)
                            .show(img);
                }
            });
            if (item.isSelect()) {
                img.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                // The bitmap is decoded from the file path on the main thread on every bind.
                img.setImageBitmap(BitmapFactory.decodeFile(item.getImg_url()));
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting keeps the grid rule: the count drops by one and, if the grid
                        // was full, a placeholder is appended. With [a, b, c], deleting b leaves
                        // select_img 2, finds no unselected entry and gives [a, c, placeholder].
                        post_list.remove(item);
                        // List.remove(Object) drops only the first matching path string.
                        img_list.remove(item.getImg_url());
                        select_img--;
                        tvSelectImg.setText("上传图片(" + select_img + "/3)");
                        if (select_img == img_max-1) {
                            boolean add_view = false;
                            for (int i = 0; i < post_list.size(); i++) {
                                if (!post_list.get(i).isSelect()) {
                                    add_view = true;
                                }
                            }
                            if (!add_view) {
                                PostBO bo = new PostBO();
                                bo.setSelect(false);
                                post_list.add(bo);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                img.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                // Hides the add button once the photo limit is reached.
                if (select_img == img_max) {
                    btnAdd.setVisibility(View.GONE);
                } else {
                    btnAdd.setVisibility(View.VISIBLE);
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickAlbum();
                        }
                    });
                }
            }
            RelativeLayout item_ly =  helper.getView(R.id.item_ly);
            //获取屏幕宽度
            int scream_width1 = wm1.getDefaultDisplay().getWidth();
            int item_width = (scream_width1 - DensityUtils.dip2px(PostStickerActivity.this,70.0f)) / 4;
            RelativeLayout.LayoutParams lp_item = new RelativeLayout.LayoutParams(item_width,item_width);
            lp_item.setMargins(8,8,8,8);
            item_ly.setLayoutParams(lp_item);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views; the label request and the
        // credential request then run independently of each other.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poststicker);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("发布动态");
        ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
        ivIncludeRight.setVisibility(View.VISIBLE);
        initView();
        getMaterialClass();
        getSts();
    }

    /**
     * Builds the storage client from the temporary key id, secret and token that getSts stored in
     * MyApplication.mSts, pointed at the given endpoint. It stores the client in the shared static
     * MyApplication.oss used by every upload here.
     */
    private void initSTS(String endpoint) {
        String accessKeyId = MyApplication.mSts.getAccessKeyId();
        String accessKeySecret = MyApplication.mSts.getAccessKeySecret();
        String securityToken = MyApplication.mSts.getSecurityToken();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        MyApplication.oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Fetches temporary storage credentials with an empty parameter map. On success it stores
     * them, sets the bucket name and key prefix, and creates the client. On failure nothing
     * changes, and publishing is refused while MyApplication.oss is null.
     */
    private void getSts() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        MidenoService.postWithLoding(this, ParamUtil.requestParams(paramsMap), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String body) {
                if (isSuccess) {
                    MyApplication.mSts = JSON.parseObject(body, StsBO.class);
                    // Static fields on Contants, read by every key builder and upload request
                    // below; an empty prefix makes keys start directly with their folder name.
                    Contants.OSS_NAME = MyApplication.mSts.getBucket();
                    Contants.OSS_PREX = MyApplication.mSts.getPrex();
                    initSTS(MyApplication.mSts.getEndpoint());
                }
            }
        });
    }

    /**
     * Reads the saved user and the intent extras, seeds post_list with the placeholder, and wires
     * the counters and the grid. The intent must carry a LabelDraft under "lable_drafts", since
     * getPager_back is called on it directly.
     */
    private void initView() {
        if (!TextUtils.isEmpty(SPUtil.get(this, "user", "").toString())) {
            userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        }
        lable_img = getIntent().getStringExtra("path");
        post_draft = (LabelDraft) getIntent().getSerializableExtra("lable_drafts");
        location_ver = getIntent().getStringExtra("location_ver");
        paper_type = getIntent().getStringExtra("paper_type");
        lable_bk = post_draft.getPager_back();
        imgSticker.setImageBitmap(BitmapFactory.decodeFile(lable_img));
        PostBO postBO = new PostBO();
        postBO.setSelect(false);
        post_list.add(postBO);
        // Both watchers update their counter and then recheck the publish icon with the same four
        // conditions used by the label click listener and by onActivityResult.
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 60; the text only displays the count and does
                // not cut input.
                textNumber.setText(textEdit.getText().toString().length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textEdit.getText().length() > 0 && titleEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
                    ivIncludeRight.setImageResource(R.drawable.ic_pubish);
                } else {
                    ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
                }
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current title length against 20, display only.
                titleNumber.setText(titleEdit.getText().toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (titleEdit.getText().length() > 0 && textEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
                    ivIncludeRight.setImageResource(R.drawable.ic_pubish);
                } else {
                    ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
                }
            }
        });
        mPostAdapter = new PostAdapter(post_list);
        // Four columns, matching the cell width computed in convert.
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setAdapter(mPostAdapter);
    }

    /**
     * Loads the category list with type "1" and page "1" and shows each type's name as a
     * selectable label.
     */
    public void getMaterialClass() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("type", "1");
        maps.put("page", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(maps), ServiceInterface.getBq, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String body) {
                if (isSuccess) {
                    BqFindBO bqFindBO = JSON.parseObject(body, BqFindBO.class);
                    mClasses = bqFindBO.getType_list();


                    labels.setLabels(mClasses, new LabelsView.LabelTextProvider<BqFindTypeBO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, BqFindTypeBO data) {
                            return data.getName();
                        }
                    });

                    // Selecting or clearing a label changes one of the publish conditions, so the
                    // icon is rechecked on every click.
                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {
                            if (textEdit.getText().length() > 0 && titleEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
                                ivIncludeRight.setImageResource(R.drawable.ic_pubish);
                            } else {
                                ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Drives the upload chain. ThreadMode.MAIN delivers events on the main thread, even when they
     * are posted from storage callbacks. PUSH_MORE carries the next draft sticker index,
     * PUSH_BANNER uploads the photo at now_push_position, PUSH_IMG submits the post and
     * PUSH_IMG_ERROR stops the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "PUSH_IMG":
                postUrl();
                break;
            case "PUSH_BANNER":
                Log.e("now_push_position", "" + now_push_position);
                // Photos are uploaded one at a time with the blocking putObject inside
                // doInBackground; each success posts the next event instead of looping.
                new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        showLoading("");
                        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
                            // Key format: optional prefix, then Square/Square_, the user id,
                            // current milliseconds and an eight-digit random number. Math.random()
                            // is in [0, 1), so times 9 plus 1 lies in [1, 10), and times 10000000,
                            // truncated, gives 10000000 to 99999999. This key has no file
                            // extension.
                            post_oss_list.get(now_push_position).setPost_ur(Contants.OSS_PREX + "/Square/Square_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + "");
                        } else {
                            post_oss_list.get(now_push_position).setPost_ur("Square/Square_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + "");
                        }
                    }

                    @Override
                    protected String doInBackground(String... strings) {
                        try {
                            // Uploads the local file at img_url, under the key set in
                            // onPreExecute, into the bucket set by getSts.
                            PutObjectResult putResult = MyApplication.oss.putObject(new PutObjectRequest(Contants.OSS_NAME, post_oss_list.get(now_push_position).getPost_ur(), post_oss_list.get(now_push_position).getImg_url()));
                            Log.d("PutObject", "UploadSuccess");
                            Log.d("ETag", putResult.getETag());
                            Log.d("RequestId", putResult.getRequestId());
                            // An empty string marks success; the null returned after either catch
                            // tells onPostExecute that the upload failed.
                            return "";
                        } catch (ClientException e) {
                            e.printStackTrace();
                        } catch (ServiceException e) {
                            Log.e("RequestId", e.getRequestId());
                            Log.e("ErrorCode", e.getErrorCode());
                            Log.e("HostId", e.getHostId());
                            Log.e("RawMessage", e.getRawMessage());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        dismissLoading();
                        // A failed photo ends the chain here; the next publish tap rebuilds the
                        // list and uploads everything again from the cover.
                        if (s == null) {
                            toast("网络异常，请重试");
                            return;
                        }
                        post_oss_list.get(now_push_position).setPost_sucess(true);
                        now_push_position++;
                        post_sucess_num++;
                        Log.e("post_sucess_num", "" + post_sucess_num);
                        // With two photos, the first success makes post_sucess_num 1, which is not
                        // 2, so PUSH_BANNER uploads index 1; the second makes it 2 and PUSH_IMG
                        // submits.
                        if (post_sucess_num == post_num) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
                        }
                    }
                }.execute();
                break;
            case "PUSH_MORE":
                // data is the Integer sticker index posted by pushCover, pushBk or the previous
                // pushDataImg step.
                pushDataImg((Integer) entity.getData());
                break;
            case "PUSH_IMG_ERROR":
                dismissLoading();
                toast("网络异常，请重试");
                break;
        }
    }

    /**
     * Submits the post after all uploads. It joins the keys of photos marked successful with
     * commas, for example "k1,k2", and joins the selected label ids the same way, so ids 3 and 7
     * give "3,7". The draft is sent as JSON with its background and sticker paths already
     * rewritten to storage keys, while the cover key is sent as it is, without a leading slash.
     */
    private void postUrl() {
        showLoading("");
        String post_urls = "";
        for (int i = 0; i < post_oss_list.size(); i++) {
            if (post_oss_list.get(i).isPost_sucess()) {
                if (post_urls.equals("")) {
                    post_urls = post_oss_list.get(i).getPost_ur();
                } else {
                    post_urls = post_urls + "," + post_oss_list.get(i).getPost_ur();
                }
            }
        }
        lables_id = "";
        // The loop counts getSelectLabels but reads ids from getSelectLabelDatas, casting each
        // entry to BqFindTypeBO as set in getMaterialClass.
        for (int i = 0; i < labels.getSelectLabels().size(); i++) {
            if (TextUtils.isEmpty(lables_id)) {
                lables_id = ((BqFindTypeBO) labels.getSelectLabelDatas().get(i)).getId() + "";
            } else {
                lables_id = lables_id + "," + ((BqFindTypeBO) labels.getSelectLabelDatas().get(i)).getId();
            }
        }
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("tag_ids", lables_id);
        maps.put("cover", url_cover);
        maps.put("image_urls", post_urls);
        maps.put("title", titleEdit.getText().toString());
        maps.put("remark", textEdit.getText().toString());
        maps.put("thedata", JSON.toJSONString(post_draft));
        Log.e("thedata",JSON.toJSONString(post_draft));
        maps.put("type", "1");
        maps.put("paper_type", paper_type);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(maps), ServiceInterface.pubBqMaterial, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String body) {
                // Loading is hidden on both outcomes; only success shows the dialog, after which
                // the screen closes.
                dismissLoading();
                if (isSuccess) {
                    showComfrimDialog();
                }
            }
        });
    }

    /**
     * Shows a custom-view dialog saying the post awaits review by an administrator; its confirm
     * button dismisses it and finishes the activity.
     */
    private void showComfrimDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        dialog = new MaterialDialog.Builder(this).customView(view, false).build();
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_confrim = view.findViewById(R.id.comfirm);
        tv_content.setText("发布素材后，请耐心等待管理员审核");
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Reached from the placeholder's add button, which is shown only while fewer than img_max
     * photos are held.
     */
    public void onClickAlbum() {
        getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(img_max - select_img)
                .build();
        // onActivityResult reads the picked paths under REQUEST_LIST_CODE. maxNum limits the pick
        // to the free slots; with one photo chosen, at most two more can be picked.
        ISNav.getInstance().toListActivity(PostStickerActivity.this, config, REQUEST_LIST_CODE);
    }


    /**
     * Both request codes compress each chosen file with BitmapUtils.compressImageUpload off the
     * main thread and insert the compressed path before the placeholder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                Log.e("result", data.getStringExtra("result"));
                if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                    new android.os.AsyncTask<String, String, String>() {
                        @Override
                        protected void onPreExecute() {
                            showLoading("请稍后");
                        }

                        @Override
                        protected String doInBackground(String... strings) {
                            // The compressed file's path, not the camera original, is what gets
                            // shown and uploaded.
                            return BitmapUtils.compressImageUpload(PostStickerActivity.this, data.getStringExtra("result"));
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            PostBO bo = new PostBO();
                            bo.setSelect(true);
                            bo.setImg_url(s);
                            // Same insertion before the placeholder as in the picker branch below.
                            post_list.add(post_list.size() - 1, bo);
                            img_list.add(img_list.size(), bo.getImg_url());
                            mPostAdapter.notifyDataSetChanged();
                            select_img = post_list.size() - 1;
                            if (select_img == img_max) {
                                post_list.remove(post_list.size() - 1);
                            }
                            img_list.clear();
                            tvSelectImg.setText("上传图片(" + select_img + "/3)");
                            dismissLoading();
                        }
                    }.execute();
                }
            }
        }
        if (requestCode == REQUEST_LIST_CODE) {
            //这是本次选择的图片数据可能包括已选中的图片
            if (resultCode == RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                for (int i = 0; i < pathList.size(); i++) {
                    if (!TextUtils.isEmpty(pathList.get(i))) {
                        int finalI = i;
                        // Each non-empty path gets its own task; AsyncTask.execute runs tasks one
                        // after another by default, so photos are added in the order they were
                        // picked.
                        new android.os.AsyncTask<String, String, String>() {
                            @Override
                            protected void onPreExecute() {
                                showLoading("请稍后");
                            }

                            @Override
                            protected String doInBackground(String... strings) {
                                // A compression failure returns an empty path; the entry is still
                                // shown, but the publish loop skips entries with an empty path.
                                String inblack = "";
                                try {
                                    inblack = BitmapUtils.compressImageUpload(PostStickerActivity.this, pathList.get(finalI));
                                } catch (Exception e) {
                                }
                                return inblack;
                            }


                            @Override
                            protected void onPostExecute(String s) {
                                PostBO bo = new PostBO();
                                bo.setSelect(true);
                                bo.setImg_url(s);
                                // Inserting at size - 1 keeps the placeholder last. From [a,
                                // placeholder], adding b gives [a, b, placeholder] and select_img
                                // = 3 - 1 = 2. A third photo gives select_img 3, which equals
                                // img_max, so the placeholder is removed.
                                post_list.add(post_list.size() - 1, bo);
                                img_list.add(img_list.size(), bo.getImg_url());
                                mPostAdapter.notifyDataSetChanged();
                                select_img = post_list.size() - 1;
                                if (select_img == img_max) {
                                    post_list.remove(post_list.size() - 1);
                                }
                                tvSelectImg.setText("上传图片(" + select_img + "/3)");
                                dismissLoading();
                            }
                        }.execute();
                    }
                }
            }
        }
        // Runs when onActivityResult returns, before the compression tasks above have added their
        // photos.
        if (textEdit.getText().length() > 0 && titleEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
            ivIncludeRight.setImageResource(R.drawable.ic_pubish);
        } else {
            ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
        }
    }

    /**
     * Uploads the sticker image from the intent as the cover, asynchronously, under a key in
     * url_cover/ made of milliseconds and an eight-digit random number and ending in .jpg. On
     * success it continues with the background if the draft has one, otherwise with the draft
     * stickers if any has a path, otherwise straight with the photos.
     */
    private void pushCover(String url) {
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            url_cover = Contants.OSS_PREX + "/url_cover/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
        } else {
            url_cover = "url_cover/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
        }
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_cover, url);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                if (!TextUtils.isEmpty(lable_bk)) {
                    pushBk(lable_bk);
                } else {
                    // Counts stickers that have a file path; with none, the sticker step is
                    // skipped and the photo chain starts at index 0.
                    if (post_draft.getDraftStickers().size() > 0) {
                        now_position = 0;
                        draftimg_size = 0;
                        for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                            if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                                draftimg_size++;
                            }
                        }
                        if (draftimg_size > 0) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                        } else {
                            now_push_position = 0;
                            EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
                        }
                    } else {
                        now_push_position = 0;
                        EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any failure posts PUSH_IMG_ERROR, which hides loading and shows a toast; the
                // chain stops and nothing is submitted.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Uploads the draft background under url_bk/ and rewrites the draft's pager_back to "/" plus
     * that key. It then moves on to the stickers or the photos by the same rule as pushCover.
     */
    private void pushBk(String url) {
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            url_bk = Contants.OSS_PREX + "/url_bk/ElePrint_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
        } else {
            url_bk = "url_bk/ElePrint_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
        }
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_bk, url);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushBk", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushBk", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // The leading slash is added here and for sticker paths, so the submitted draft
                // stores "/" followed by the full key, prefix included.
                post_draft.setPager_back("/" + url_bk);
                if (post_draft.getDraftStickers().size() > 0) {
                    now_position = 0;
                    draftimg_size = 0;
                    for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                            draftimg_size++;
                        }
                    }
                    if (draftimg_size > 0) {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    } else {
                        now_push_position = 0;
                        EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
                    }
                } else {
                    now_push_position = 0;
                    EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // Blocks the calling thread until the upload and its callback have finished.
        task.waitUntilFinished();
    }

    /**
     * Handles one draft sticker per call. A sticker with a path is uploaded and its path replaced
     * by "/" plus the key; one without a path is skipped at once. Either way it posts PUSH_MORE
     * with the next index, or PUSH_BANNER once every sticker has been passed.
     */
    private void pushDataImg(int position) {
        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(position).getPath())) {
            Log.e("pushDataImg", "" + position);
            String url;
            if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
                url = Contants.OSS_PREX + "/url_data_img/ElePrint_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
            } else {
                url = "url_data_img/ElePrint_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
            }
            PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url, post_draft.getDraftStickers().get(position).getPath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("pushDataImg", request.getUploadFilePath());
                    Log.e("ETag", result.getETag());
                    Log.e("RequestId", result.getRequestId());
                    post_draft.getDraftStickers().get(position).setPath("/" + url);
                    now_position++;
                    Log.e("now_position", "" + now_position);
                    Log.e("draftimg_size", "" + draftimg_size);
                    // The chain moves on to the photos once every draft sticker has been looked
                    // at. With three stickers that all have paths, positions 0, 1 and 2 are
                    // uploaded; now_position then reaches 3 and PUSH_BANNER starts at photo 0.
                    if (now_position >= post_draft.getDraftStickers().size()) {
                        now_push_position = 0;
                        EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } else {
            // Skipping still advances now_position, so a list like [path, empty, path] visits
            // indexes 0, 1 and 2 and then starts the photos.
            now_position++;
            if (now_position >= post_draft.getDraftStickers().size()) {
                now_push_position = 0;
                EventBus.getDefault().post(new EventBusEntity("PUSH_BANNER"));
            } else {
                EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
            }
        }
    }
}
