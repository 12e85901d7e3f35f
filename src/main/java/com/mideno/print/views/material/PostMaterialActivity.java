/*
 * Lets a signed-in user publish a material post made of a description, one or more category labels
 * fetched from the server, and up to 12 local images. Picked images are compressed off the main
 * thread and stored in post_list, whose last entry is a placeholder drawn as the add button until
 * the limit is reached. Publishing copies the chosen images into post_oss_list and uploads them to
 * the OSS client one at a time, with each finished upload posting the next EventBus event. Once
 * every upload succeeds, postUrl sends the object keys, label ids and text to the pub_material
 * endpoint. The counters now_push_position, post_num and post_sucess_num are shared by these
 * asynchronous steps and are reset on each publish tap.
 */
package com.mideno.print.views.material;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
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
import com.mideno.print.model.MaterialClass;
import com.mideno.print.model.MaterialClasses;
import com.mideno.print.model.PostBO;
import com.mideno.print.model.ScoreInitBO;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布素材
 */
public class PostMaterialActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.tv_select_img)
    TextView tvSelectImg;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    /**
     * Official material classes from the server, in the same order as the labels, so a selected
     * label position indexes straight into this list.
     */
    private List<MaterialClass> mClasses = new ArrayList<>();
    /**
     * Grid items for the adapter: picked images (select true) followed by one placeholder (select
     * false) that renders as the add button, dropped once 12 images are held.
     */
    private List<PostBO> post_list = new ArrayList<>();
    /**
     * Items queued for upload, rebuilt on every publish tap; now_push_position indexes into it.
     */
    private List<PostBO> post_oss_list = new ArrayList<>();
    /**
     * Local paths handed to the image browser when a thumbnail is tapped.
     */
    ArrayList<String> img_list = new ArrayList<>();
    PostAdapter mPostAdapter;
    /**
     * Number of images currently picked, kept as post_list size minus the trailing placeholder and
     * used for the picker limit and the counter text.
     */
    int select_img;
    private UserBean userBean;
    int img_max = 12;
    int post_sucess_num, post_num;//上传成功的图片数量，需要上传的图片数量
    private int now_push_position = 0;//当前正在上传到OSS的图片位置
    MaterialDialog dialog;
    /**
     * Comma-joined ids of the selected classes, built in postUrl and reused in the analytics
     * payload after the request returns.
     */
    String lables_id;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postmaterial);
        ButterKnife.bind(this);

        tvIncludeTitle.setText("发布素材");
        ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
        ivIncludeRight.setVisibility(View.VISIBLE);

        // initView must run before getMaterialClass because the label click listener set there
        // reads post_list and textEdit.
        initView();
        getMaterialClass();
    }

    private void initView() {
        // The cached user JSON is only parsed when present; userBean stays null otherwise, and the
        // upload key in onEvent reads its id.
        if (!TextUtils.isEmpty(SPUtil.get(this, "user", "").toString())) {
            userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        }
        // Seeds the list with the placeholder entry, so later inserts at size - 1 always land
        // before it and keep the add button last.
        PostBO postBO = new PostBO();
        postBO.setSelect(false);
        post_list.add(postBO);
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 60, e.g. a 7-character description shows "7/60".
                textNumber.setText(textEdit.getText().toString().length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish icon only changes appearance here; onViewClicked repeats its own
                // checks before uploading.
                if (textEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
                    ivIncludeRight.setImageResource(R.drawable.ic_pubish);
                } else {
                    ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
                }
            }
        });
        mPostAdapter = new PostAdapter(post_list);
        // Four columns per row, matching the width divided by 4 in the adapter's item sizing.
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setAdapter(mPostAdapter);
    }

    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                if (LoginUtils.isNoLogin(this)){
                    return;
                }
                if (MyApplication.oss == null) {
                    toast("网络异常，请重试");
                    return;
                }
                // All publish work sits inside this guard, so a tap rejected by ClickUtils does
                // nothing further.
                if (ClickUtils.isFastClickToast()) {
                    if (labels.getSelectLabels().size() < 1) {
                        toast("请选择分类");
                        return;
                    }
                    // Counters and the queue are reset so a retry after a failed upload starts
                    // again from the first image instead of resuming.
                    post_num = 0;
                    post_sucess_num = 0;
                    post_oss_list.clear();
                    for (int i = 0; i < post_list.size(); i++) {
                        // Only real images with a non-empty path are queued; the placeholder and
                        // any image whose compression produced an empty path are skipped.
                        if (post_list.get(i).isSelect() && !TextUtils.isEmpty(post_list.get(i).getImg_url())) {
                            post_list.get(i).setPost(true);
                            post_oss_list.add(post_list.get(i));
                            post_num++;
                        }
                    }
                    // The description check comes after the queue is built, so an empty
                    // description still leaves post_oss_list filled but starts no upload.
                    if (textEdit.getText().length() <= 0) {
                        toast("请输入描述");
                        return;
                    }
                    if (post_num > 0) {
                        // Uploads run in sequence: this posts the first PUSH_OSS and each
                        // successful upload posts the next one.
                        now_push_position = 0;
                        EventBus.getDefault().post(new EventBusEntity("PUSH_OSS"));
                    } else {
                        dismissLoading();
                        toast("没有选择图片");
                    }
                }
                break;
        }
    }

    /**
     * Loads the selectable classes with type "1"; on success the official list becomes both
     * mClasses and the label texts, keeping positions aligned, and each label click refreshes the
     * publish icon. On failure nothing is shown and no labels exist, so publishing stops at the
     * class check.
     */
    public void getMaterialClass() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_material_type_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isComplete, String msg, String data) {
                if (isComplete) {
                    MaterialClasses materialClass = JSON.parseObject(data, MaterialClasses.class);
                    mClasses = materialClass.getOfficial();
                    labels.setLabels(mClasses, new LabelsView.LabelTextProvider<MaterialClass>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, MaterialClass data) {
                            return data.getClass_name();
                        }
                    });
                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {
                            if (textEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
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
     * Runs on the main thread, which the AsyncTask below needs because it must be created and
     * executed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String EventType = event.getId();
        switch (EventType) {
            // Posted only after post_sucess_num reaches post_num, i.e. every queued image
            // uploaded.
            case "PUSH_IMG":
                postUrl();
                break;
            case "PUSH_OSS":
                Log.e("now_push_position", now_push_position + "");
                // A one-element array lets the anonymous task assign the request from inside its
                // methods, since captured locals must be final.
                final PutObjectRequest[] put = new PutObjectRequest[1];
                new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        showLoading("");
                        // Builds the object key before the upload, e.g. with an empty prefix
                        // "material/ElePrint_<user id>_<millis>_<n>"; n is 1 plus Math.random()
                        // times 9, times 10,000,000, so it lies in 10,000,000..99,999,999 (random
                        // 0.5 gives 55,000,000).
                        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
                            post_oss_list.get(now_push_position).setPost_ur(Contants.OSS_PREX + "/material/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + ((int) ((1 + Math.random() * (9)) * (10000000))));
                        } else {
                            post_oss_list.get(now_push_position).setPost_ur("material/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + ((int) ((1 + Math.random() * (9)) * (10000000))));
                        }

                    }

                    @Override
                    protected String doInBackground(String... params) {
                        // The key stored on the item is reused here, so onPreExecute must run
                        // first, which AsyncTask guarantees.
                        put[0] = new PutObjectRequest(Contants.OSS_NAME, post_oss_list.get(now_push_position).getPost_ur(), post_oss_list.get(now_push_position).getImg_url());
                        try {
                            // A blocking upload, allowed here because doInBackground runs off the
                            // main thread.
                            PutObjectResult putResult = MyApplication.oss.putObject(put[0]);
                            Log.d("PutObject", "UploadSuccess");
                            Log.d("ETag", putResult.getETag());
                            Log.d("RequestId", putResult.getRequestId());
                            // An empty string means success; null, returned after either
                            // exception, means failure to onPostExecute.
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
                    protected void onPostExecute(String file_path) {
                        dismissLoading();
                        // A failed upload ends the chain; items already uploaded keep post_sucess
                        // true, but the next publish tap rebuilds the queue and uploads all images
                        // again.
                        if (file_path == null) {
                            toast("网络异常，请重试");
                            return;
                        }
                        post_oss_list.get(now_push_position).setPost_sucess(true);
                        now_push_position = now_push_position + 1;
                        post_sucess_num = post_sucess_num + 1;
                        Log.e("post_sucess_num", post_sucess_num + "");
                        // Example with 3 queued images: successes bring the count to 1, 2, 3,
                        // posting PUSH_OSS twice and then PUSH_IMG once.
                        if (post_sucess_num == post_num) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_OSS"));
                        }
                    }
                }.execute();
                break;
        }
    }

    /**
     * Builds the publish request from the upload results and the form, then on success records an
     * analytics event, shows any score reward and opens the confirmation dialog.
     */
    private void postUrl() {
        showLoading("");
        String oss_names = "";
        // Joins the keys of uploaded items with commas, e.g. keys a and b give "a,b"; the empty
        // check keeps a leading comma out.
        for (int i = 0; i < post_oss_list.size(); i++) {
            if (post_oss_list.get(i).isPost_sucess()) {
                if (oss_names.equals("")) {
                    oss_names = post_oss_list.get(i).getPost_ur();
                } else {
                    oss_names = oss_names + "," + post_oss_list.get(i).getPost_ur();
                }
            }
        }
        lables_id = "";
        // Maps each selected label position to its class id, e.g. positions 0 and 2 with ids 5 and
        // 9 give "5,9"; this relies on mClasses matching the label order.
        for (int j = 0; j < labels.getSelectLabels().size(); j++) {
            if (TextUtils.isEmpty(lables_id)) {
                lables_id = "" + mClasses.get(labels.getSelectLabels().get(j)).getId();
            } else {
                lables_id = lables_id + "," + mClasses.get(labels.getSelectLabels().get(j)).getId();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("tag_id", lables_id);
        params.put("oss_names", oss_names);
        params.put("remark", textEdit.getText().toString());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.pub_material, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isComplete, String msg, String data) {
                dismissLoading();
                // A failed request only removes the loading indicator; no message is shown and the
                // activity stays open.
                if (isComplete) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uid", MyApplication.mUser.getId());
                        // img_num counts the whole upload queue, which at this point has fully
                        // succeeded.
                        jsonObject.put("img_num", post_oss_list.size());
                        jsonObject.put("sort", lables_id);
                        SensorsDataAPI.sharedInstance().track("x15_6_4_0",jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ScoreInitBO scoreInitBO = JSON.parseObject(data, ScoreInitBO.class);
                    // Without a parsed score body, neither the reward toast nor the confirmation
                    // dialog appears.
                    if (scoreInitBO == null) return;
                    // A score of "0" skips the reward toast but still shows the confirmation.
                    if (!scoreInitBO.getGet_score().equals("0")) {
                        toastIntegral("发布成功", "获得" + scoreInitBO.getGet_score() + "象币");
                    }
                    showComfrimDialog();
                }
            }
        });
    }

    //显示弹出框
    private void showComfrimDialog() {
        // The dialog's only button closes it and finishes the activity, ending the flow after a
        // successful publish.
        View view = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView comfirm = view.findViewById(R.id.comfirm);
        tv_content.setText("发布素材后，请耐心等待管理员审核");
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Binds post_list to the four-column grid: a picked image shows its decoded thumbnail and a
     * delete button, while the placeholder shows the add button until 12 images are held.
     */
    public class PostAdapter extends BaseQuickAdapter<PostBO, BaseViewHolder> {
        /**
         * Window manager of the enclosing activity, used to size every cell from the screen width.
         */
        private WindowManager wm1 = getWindowManager();

        public PostAdapter(@Nullable List<PostBO> data) {
            super(R.layout.item_postimg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostBO item) {

            RelativeLayout progress_ly = helper.getView(R.id.progress_ly);
            ProgressBar mProgressBar = helper.getView(R.id.progress);
            ImageView img = helper.getView(R.id.img);
            ImageView btn_add = helper.getView(R.id.btn_add);
            ImageView delete = helper.getView(R.id.delete);
            // Opens the browser over img_list at this cell's adapter position, so the position
            // only matches while img_list and the grid hold the same images in the same order.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlideImageEngine glideImageEngine = new GlideImageEngine();
                    MNImageBrowser.with(PostMaterialActivity.this)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                            .setIndicatorHide(false)
                            .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                            .setCurrentPosition(helper.getAdapterPosition())
                            .setImageEngine(glideImageEngine)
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
                btn_add.setVisibility(View.GONE);
                // Decodes the full file on the main thread for every bind; the path points to the
                // compressed copy made in onActivityResult.
                Bitmap bitmap = BitmapFactory.decodeFile(item.getImg_url());
                img.setImageBitmap(bitmap);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry by identity and its path by value, then lowers the
                        // count used by the counter and the picker limit.
                        post_list.remove(item);
                        img_list.remove(item.getImg_url());
                        select_img = select_img - 1;
                        tvSelectImg.setText("上传图片(" + select_img + "/12)");
                        // Only when dropping from 12 to 11 can the placeholder be missing; e.g. 12
                        // images and no placeholder, delete one, select_img is 11, no unselected
                        // entry is found, so a placeholder is appended.
                        if (select_img == img_max - 1) {
                            boolean selectEmpty = false;
                            for (int i = 0; i < post_list.size(); i++) {
                                if (!post_list.get(i).isSelect()) {
                                    selectEmpty = true;
                                }
                            }
                            if (!selectEmpty) {
                                PostBO add_postbo = new PostBO();
                                add_postbo.setSelect(false);
                                post_list.add(add_postbo);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                img.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                // At 12 images the placeholder, if still present, is hidden instead of offering
                // more picks.
                if (select_img == img_max) {
                    btn_add.setVisibility(View.GONE);
                } else {
                    btn_add.setVisibility(View.VISIBLE);
                    btn_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickAlbum();
                        }
                    });
                }
            }
            RelativeLayout item_ly = helper.getView(R.id.item_ly);
            // Cell side is the screen width minus 70dp, split four ways; on a 1080px screen where
            // 70dp is 210px that gives (1080 - 210) / 4 = 217px after integer division.
            int width = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(PostMaterialActivity.this, 70)) / 4;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            // Margins are raw pixels, not converted from dp.
            layoutParams.setMargins(8, 8, 8, 8);
            item_ly.setLayoutParams(layoutParams);
        }
    }

    //打开图片选择
    public void onClickAlbum() {
        // Opens the multi-select picker with the camera option; the result arrives in
        // onActivityResult under REQUEST_LIST_CODE.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Remaining capacity sets maxNum, e.g. 3 images held allows up to 9 more.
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
                .maxNum(img_max - select_img)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single-path result: compresses the image in the background, then inserts it before the
        // placeholder.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            Log.e("result", data.getStringExtra("result"));
            if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                new AsyncTask<String, String, String>() {
                    @Override
                    protected void onPreExecute() {
                        showLoading("请稍后");
                    }

                    @Override
                    protected String doInBackground(String... params) {
                        return BitmapUtils.compressImageUpload(PostMaterialActivity.this,
                                data.getStringExtra("result"));
                    }

                    @Override
                    protected void onPostExecute(String file_path) {
                        final PostBO postBO = new PostBO();
                        postBO.setSelect(true);
                        postBO.setImg_url(file_path);
                        // Inserting at size - 1 keeps the placeholder last, so select_img = size -
                        // 1 counts images only.
                        post_list.add(post_list.size() - 1, postBO);
                        img_list.add(img_list.size(), postBO.getImg_url());
                        mPostAdapter.notifyDataSetChanged();
                        select_img = post_list.size() - 1;

                        // Reaching 12 removes the trailing placeholder so no add button remains.
                        if (select_img == img_max) {
                            post_list.remove(post_list.size() - 1);
                        }
                        img_list.clear();
                        tvSelectImg.setText("上传图片(" + select_img + "/12)");
                        dismissLoading();
                    }
                }.execute();
            }
        }
        // Multi-select result: each non-empty path gets its own background compression task, and
        // each completion inserts its image and recalculates the count.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            final List<String> pathList = data.getStringArrayListExtra("result");
            for (int i = 0; i < pathList.size(); i++) {
                if (!TextUtils.isEmpty(pathList.get(i))) {
                    final int index = i;
                    new AsyncTask<String, String, String>() {
                        @Override
                        protected void onPreExecute() {
                            showLoading("请稍后");
                        }

                        @Override
                        protected String doInBackground(String... params) {
                            // If compression throws, the empty string is returned and the item is
                            // added with an empty path, which the publish step later skips.
                            String bitmap = "";
                            try {
                                bitmap = BitmapUtils.compressImageUpload(PostMaterialActivity.this, pathList.get(index));
                            } catch (Exception e) {
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(String file_path) {
                            final PostBO postBO = new PostBO();
                            postBO.setSelect(true);
                            postBO.setImg_url(file_path);
                            post_list.add(post_list.size() - 1, postBO);
                            img_list.add(img_list.size(), postBO.getImg_url());
                            mPostAdapter.notifyDataSetChanged();
                            select_img = post_list.size() - 1;

                            // With several tasks finishing, only the one that makes the count 12
                            // removes the placeholder.
                            if (select_img == img_max) {
                                post_list.remove(post_list.size() - 1);
                            }
                            tvSelectImg.setText("上传图片(" + select_img + "/12)");
                            dismissLoading();

                        }
                    }.execute();
                }
            }

        }
        // Same three-part check as the text watcher and label click; it runs before the
        // compression tasks finish, so it sees the list as it was.
        if (textEdit.getText().length() > 0 && labels.getSelectLabels().size() > 0 && post_list.size() > 0) {
            ivIncludeRight.setImageResource(R.drawable.ic_pubish);
        } else {
            ivIncludeRight.setImageResource(R.drawable.ic_unpublish);
        }
    }
}
