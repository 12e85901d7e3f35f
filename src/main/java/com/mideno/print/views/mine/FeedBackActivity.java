/*
 * Runs a feedback form: the user types a message and a contact number, picks a feedback kind and a
 * machine model, attaches up to four compressed photos, and submits. Machine models come from a
 * server list request in onCreate and fill a bottom panel. On submit, each chosen photo is flagged
 * for upload and a refresh of the photo grid starts the object-storage uploads inside the
 * adapter's convert. The shared counters post_num and post_sucess_num track those uploads, and an
 * EventBus "PUSH_IMG" event fires when all have finished. That event calls addFeedback, which
 * posts the form with the keys of the uploaded images.
 */
package com.mideno.print.views.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.MachineBO;
import com.mideno.print.model.PostBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.SystemUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.errorbook.BitmapUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feedback screen activity; the two inner adapters read and change its fields (post_list,
 * select_img, post_num, post_sucess_num, model_id) directly.
 */
public class FeedBackActivity extends BaseActivity{

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.bug_select)
    ImageView bugSelect;
    @BindView(R.id.optimize_select)
    ImageView optimizeSelect;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.set_name_delete)
    ImageView setNameDelete;
    @BindView(R.id.tv_machine)
    TextView tvMachine;
    @BindView(R.id.set_phone_edit)
    EditText setPhoneEdit;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.mode_recycle_view)
    RecyclerView modeRecycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.bug_ly)
    LinearLayout bugLy;
    @BindView(R.id.optimize_ly)
    LinearLayout optimizeLy;
    @BindView(R.id.type_ly)
    LinearLayout typeLy;
    @BindView(R.id.tv_select_img)
    TextView tvSelectImg;

    PostAdapter mPostAdapter;
    MachineAdapter mMachineAdapter;
    /**
     * Feedback kind sent as "type_name"; it is set by the bug/optimize toggles and starts as the
     * bug value in initView.
     */
    String type_name;
    private List<MachineBO> machine_list =new ArrayList<>();
    private List<PostBO> post_list =new ArrayList<>();
    private UserBean userBean;
    /**
     * Id of the chosen machine model, set only by a MachineAdapter row click; while empty, submit
     * is refused.
     */
    String model_id;
    /**
     * Count of photos currently attached; post_list holds these plus at most one unselected "add"
     * placeholder.
     */
    int select_img;
    /**
     * Cap on attached photos; the picker's maxNum and the placeholder removal both compare against
     * it.
     */
    int img_max =4;

    /**
     * Held as a field so the confirm button's listener can dismiss the dialog it belongs to.
     */
    MaterialDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Reuses the shared title bar: the right icon acts as the submit button.
        tvIncludeTitle.setText("问题反馈");
        ivIncludeRight.setImageResource(R.drawable.ic_pubish);
        ivIncludeRight.setVisibility(View.VISIBLE);
        initView();
        getMachine();
    }


    private void initView() {
        // The logged-in user is stored as JSON under "user"; userBean stays null when nothing is
        // stored, and the upload key building reads its id.
        if(!TextUtils.isEmpty(SPUtil.get(this,"user","").toString())){
            userBean= JSON.parseObject(SPUtil.get(this,"user","").toString(), UserBean.class);
        }
        type_name ="问题反馈";
        // Seeds the grid with one unselected PostBO, which the adapter draws as the "add photo"
        // tile; new photos are inserted before it so it stays last.
        PostBO postBO =new PostBO();
        postBO.setSelect(false);
        post_list.add(postBO);

        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the counter from the full text length, e.g. 37 characters shows
                // "37/100".
                textNumber.setText(textEdit.getText().toString().length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPostAdapter =new PostAdapter(post_list);
        // Four columns fit the four-photo cap in one row.
        recycleView.setLayoutManager(new GridLayoutManager(this,4));
        recycleView.setAdapter(mPostAdapter);


        mMachineAdapter =new MachineAdapter(machine_list);
        modeRecycleView.setLayoutManager(new GridLayoutManager(this,1));
        modeRecycleView.setAdapter(mMachineAdapter);
    }

    /**
     * Runs on the main thread when an event with id "PUSH_IMG" is delivered, which the upload
     * callbacks post once every flagged image has either succeeded or failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity){
        switch (entity.getId()){
            case "PUSH_IMG":
                addFeedback();
                break;
        }
    }

    /**
     * Sends an empty parameter map; on success the response body is parsed as a JSON array of
     * MachineBO and appended to the list shown in the bottom panel. Failures are ignored, leaving
     * the list empty.
     */
    private void getMachine() {
        HashMap<String,Object> params =new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_machine_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String message, String res) {
                if (result){
                    List<MachineBO> find_machine_list = JSON.parseArray(res, MachineBO.class);
                    // Appends rather than replaces, so calling this twice would list each model
                    // twice.
                    machine_list.addAll(find_machine_list);
                    mMachineAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * One handler for the title bar, the feedback-kind toggles and the machine bottom panel; the
     * submit branch validates before any upload starts.
     */
    @OnClick({R.id.tv_include_right,R.id.bug_ly,R.id.optimize_ly,R.id.iv_include_back, R.id.iv_include_right,R.id.type_ly,R.id.cancle, R.id.empty_view,R.id.tv_machine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                // The whole submit path runs only when the click guard returns true.
                if(ClickUtils.isFastClickToast()){
                    if(TextUtils.isEmpty( textEdit.getText().toString())){
                        toast("请填写反馈内容");
                        return;
                    }
                    if(TextUtils.isEmpty(setPhoneEdit.getText().toString())){
                        toast("请填写联系方式");
                        return;
                    }
                    if(TextUtils.isEmpty(model_id)){
                        toast("请选择机器类型");
                        return;
                    }
                    // The storage client lives on the application object; submitting is blocked
                    // while it is null because the uploads need it.
                    if(MyApplication.oss==null){
                        toast("网络异常，请重试");
                        return;
                    }
                    // A size above 1 means at least one real photo is in the list; the lone
                    // placeholder alone gives size 1 and goes straight to addFeedback.
                    if(post_list.size()>1){
                        post_num=0;
                        post_sucess_num=0;
                        // Both counters are reset before counting, so a second submit starts a
                        // fresh round. Only selected items with a compressed file path are flagged
                        // for upload.
                        for (int i=0;i<post_list.size();i++){
                            if(post_list.get(i).isSelect()&&!TextUtils.isEmpty(post_list.get(i).getImg_url())){
                                post_list.get(i).setPost(true);
                                post_num++;
                            }
                        }
                        Log.e("post_num",post_num+"");
                        // Refreshing the adapter rebinds the rows, and convert starts an upload
                        // for each item whose post flag is set. The loading indicator stays up
                        // until addFeedback's request returns.
                        if(post_num>0){
                            showLoading("加载中");
                            mPostAdapter.notifyDataSetChanged();
                        }else{
                            toast("没有选择图片");
                        }
                    }else{
                        // No photos attached: the feedback is sent at once, without images.
                        addFeedback();
                    }
                }
                break;
            case R.id.empty_view:
            case R.id.cancle:
                // The empty area behind the bottom panel and its cancel button both close the
                // panel.
                bottomLy.setVisibility(View.GONE);
                break;
            case R.id.bug_ly:
                bugSelect.setVisibility(View.VISIBLE);
                optimizeSelect.setVisibility(View.GONE);
                // Each toggle shows one check mark, hides the other, and records the matching
                // kind.
                type_name ="问题反馈";
                break;
            case R.id.optimize_ly:
                bugSelect.setVisibility(View.GONE);
                optimizeSelect.setVisibility(View.VISIBLE);
                type_name ="优化建议";
                break;
            case R.id.tv_machine:
            case R.id.type_ly:
                // Tapping either the machine label or the type row opens the machine list panel.
                bottomLy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Number of uploads started in the current submit round.
     */
    int post_num;
    /**
     * Uploads finished in this round, counting failures as well as successes, so the round always
     * ends and the form is still sent when an upload fails.
     */
    int post_sucess_num;

    /**
     * Gathers the keys of successfully uploaded images and posts them with the form fields and
     * device details; a success response opens the thank-you dialog.
     */
    private void addFeedback() {
        String  oss_names="";
        // Joins keys with commas in list order, e.g. keys "a" and "b" give "a,b"; items whose
        // upload failed are skipped.
        for(int i=0;i<post_list.size();i++){
            if(post_list.get(i).isPost_sucess()){
                if(oss_names.equals("")){
                    oss_names=post_list.get(i).getPost_ur();
                }else{
                    oss_names=oss_names+","+post_list.get(i).getPost_ur();
                }
            }
        }
        Log.e("oss_names",oss_names);
        HashMap<String,Object> params_ =new HashMap<>();
        params_.put("type_name",type_name);
        params_.put("content",textEdit.getText().toString());
        params_.put("model_id",model_id);
        params_.put("contact_tel",setPhoneEdit.getText().toString());
        params_.put("machine", SystemUtil.getDeviceBrand()+ SystemUtil.getSystemModel());
        params_.put("sys_version", SystemUtil.getSystemVersion());
        params_.put("platform","1");
        // The "images" parameter is sent only when at least one upload succeeded.
        if(!oss_names.equals("")){
            params_.put("images",oss_names);
        }
        showLoading("");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params_), ServiceInterface.add_feedback, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String message, String res) {
                dismissLoading();
                if(result){
                    // On failure the loading indicator is dismissed and the user stays on the
                    // form.
                    showComfrimDialog();
                }
            }
        });
    }

    /**
     * Inflates the custom confirm layout into a MaterialDialog; its button closes both the dialog
     * and the activity.
     */
    private void showComfrimDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        dialog = new MaterialDialog.Builder(this)
                .customView(dialogView, false)
                .build();
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        TextView comfrim = dialogView.findViewById(R.id.comfirm);
        tv_content.setText("感谢您的反馈，我们会尽快处理！");

        comfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Leaves the screen after the feedback has been accepted.
                finish();
            }

        });

        dialog.show();

    }

    /**
     * Opens the multi-select image picker, or asks for permissions first when either camera or
     * storage write access is missing.
     */
    public void onClickAlbum() {

        // Both permissions must be granted; if either is missing, the explanation dialog requests
        // the two together.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED){

            showPowerDialog("问题上传图片使用到手机相册或摄像头功能，需要授权手机的存储读写/相机权限", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }else {
            //打开选择,本次允许选择的数量
            Display display = this.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            // maxNum limits the picker to the remaining slots, e.g. with one photo attached, 4 - 1
            // = 3 more may be chosen.
            ISListConfig config = new ISListConfig.Builder()
                    //是否多选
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
                    .maxNum(img_max-select_img)
                    .build();

            // The picked paths come back in onActivityResult under REQUEST_LIST_CODE.
            ISNav.getInstance().toListActivity(FeedBackActivity.this, config, REQUEST_LIST_CODE);
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the single-path result from the picker's
     * path list.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;

    /**
     * 选择照片方式：拍照、相册
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single-image result: one file path in the "result" string extra, compressed off the main
        // thread.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                AsyncTask<String, String, String> asyncTask  = new AsyncTask<String, String, String>() {

                    @Override
                    protected void onPreExecute() {
                        showLoading("请稍后");

                    }

                    // Compression runs in the background; the returned path is what is displayed
                    // and later uploaded.
                    @Override
                    protected String doInBackground(String... strings) {
                        //压缩图片
                        return BitmapUtils.compressImageUpload(FeedBackActivity.this, data.getStringExtra("result"));
                    }

                    @Override
                    protected void onPostExecute(String url) {
                        PostBO postBO =new PostBO();
                        postBO.setSelect(true);
                        postBO.setImg_url(url);
                        // Inserting at index 0 keeps the add placeholder at the end of the list.
                        post_list.add(0,postBO);
                        mPostAdapter.notifyDataSetChanged();
                        // The count subtracts one for the placeholder, e.g. placeholder plus three
                        // photos gives size 4 and count 3.
                        select_img=post_list.size()-1;
                        // Once four photos are attached the placeholder at the end is dropped, so
                        // no add tile remains.
                        if(select_img==img_max){
                            post_list.remove(post_list.size()-1);
                        }
                        tvSelectImg.setText("上传图片("+select_img+"/4)");
                        dismissLoading();
                    }

                };

                asyncTask.execute();
            }
        }
        // Picker result: a list of paths in the "result" extra; each non-empty path gets its own
        // compression task.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {

                final ArrayList<String> pathList = data.getStringArrayListExtra("result");

                // Each task adds its photo when it completes, so photos can appear in a different
                // order than they were picked.
                for(int i=0;i<pathList.size();i++){
                    if(!TextUtils.isEmpty(pathList.get(i))){
                        // Copies the loop index into a variable that the background task can
                        // capture.
                        int finalI = i;
                        AsyncTask<String, String, String> asyncTask  = new AsyncTask<String, String, String>() {

                            @Override
                            protected void onPreExecute() {
                                showLoading("请稍后");

                            }

                            @Override
                            protected String doInBackground(String... strings) {
                                //压缩图片
                                return BitmapUtils.compressImageUpload(FeedBackActivity.this, pathList.get(finalI));
                            }

                            @Override
                            protected void onPostExecute(String url) {
                                PostBO postBO =new PostBO();
                                postBO.setSelect(true);
                                postBO.setImg_url(url);

                                post_list.add(0,postBO);
                                mPostAdapter.notifyDataSetChanged();
                                select_img=post_list.size()-1;
                                if(select_img==img_max){
                                    post_list.remove(post_list.size()-1);
                                }
                                tvSelectImg.setText("上传图片("+select_img+"/4)");
                                dismissLoading();
                            }

                        };

                        asyncTask.execute();
                    }

                }
            }
        }
    }

    /**
     * Draws photo tiles and the add placeholder, and starts the storage upload for any item
     * flagged by the submit handler.
     */
    public  class PostAdapter extends BaseQuickAdapter<PostBO,BaseViewHolder> {

        private WindowManager wm;

        public PostAdapter(@Nullable List<PostBO> data) {
            super(R.layout.item_postimg,data);
            // Kept to read the screen width when sizing each tile.
            wm = getWindowManager();
        }


        @Override
        protected void convert(BaseViewHolder helper, PostBO item) {
            RelativeLayout progress_ly = helper.getView(R.id.progress_ly);
            ProgressBar progress = helper.getView(R.id.progress);
            ImageView img = helper.getView(R.id.img);
            ImageView btn_add = helper.getView(R.id.btn_add);
            ImageView delete = helper.getView(R.id.delete);
            // Selected items are real photos: show the decoded file and a delete button, and hide
            // the add button.
            if(item.isSelect()){
                img.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.GONE);
                // Decodes the full compressed file on each bind, from the path set in
                // onActivityResult.
                Bitmap bitmap= BitmapFactory.decodeFile(item.getImg_url());
                img.setImageBitmap(bitmap);

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting lowers the count, and when it drops from four to three, re-adds
                        // the placeholder unless an unselected item is already present.
                        post_list.remove(item);
                        select_img=select_img-1;
                        tvSelectImg.setText("上传图片("+select_img+"/4)");
                        // Equals img_max - 1 only right after leaving the full state, the one case
                        // where the placeholder was removed.
                        if(select_img==img_max-1){
                            boolean isHad=false;
                            for(int i=0;i<post_list.size();i++){
                                if(!post_list.get(i).isSelect()){
                                    isHad=true;
                                }
                            }
                            if(!isHad){
                                PostBO postBO =new PostBO();
                                postBO.setSelect(false);
                                post_list.add(postBO);
                            }
                        }
                        mPostAdapter.notifyDataSetChanged();
                    }
                });

                // Upload starts here, during a bind after the submit handler set the flag.
                if(item.isPost()){
                    progress_ly.setVisibility(View.VISIBLE);
                    // The flag is cleared at once so later rebinds of the same item do not upload
                    // it again.
                    item.setPost(false);
                    // Object key: optional prefix, then "feedback/ElePrint_", user id, current
                    // millis and an 8-digit random number. (random*9+1)*10000000 lies in
                    // [10000000, 100000000), so the int cast gives 10000000 to 99999999.
                    if(!TextUtils.isEmpty(Contants.OSS_PREX)){
                        item.setPost_ur(Contants.OSS_PREX + "/feedback/ElePrint_"+userBean.getId()+"_"+System.currentTimeMillis()+"_" + (int)((Math.random() * 9 + 1) * 10000000));
                    }else{
                        item.setPost_ur( "feedback/ElePrint_"+userBean.getId()+"_"+System.currentTimeMillis()+ "_" + (int)((Math.random() * 9 + 1) * 10000000));
                    }

                    // Uploads the local compressed file to the bucket Contants.OSS_NAME under the
                    // key just built, which addFeedback later sends.
                    PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, item.getPost_ur(), item.getImg_url());

                    // 异步上传时可以设置进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            double d1= Double.valueOf(currentSize);
                            double d2=Double.valueOf(totalSize);
                            // Percent from bytes sent, e.g. 512 of 2048 gives 25.
                            double f= (d1/d2)*100;
                            progress.setProgress((int) f);
                        }
                    });
                    // The completion callbacks switch to the UI thread before touching the
                    // counters and views, which keeps the count updates in step with the main
                    // thread.
                    OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Counts the finished upload and marks it successful; the last one to
                            // finish in the round posts PUSH_IMG.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    post_sucess_num++;
                                    progress_ly.setVisibility(View.GONE);
                                    item.setPost_sucess(true);
                                    Log.e("post_sucess_num",post_sucess_num+"");
                                    // Fires once, when the finished count reaches the number
                                    // started in this round.
                                    if(post_sucess_num==post_num){
                                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                                    }
                                }
                            });
                            Log.e("PutObject", "UploadSuccess");
                            Log.e("ETag", result.getETag());
                            Log.e("RequestId", result.getRequestId());
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // A failure is counted the same way but marked unsuccessful, so
                            // addFeedback leaves its key out.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    post_sucess_num++;
                                    item.setPost_sucess(false);
                                    progress_ly.setVisibility(View.GONE);
                                    Log.e("post_sucess_num",post_sucess_num+"");
                                    if(post_sucess_num==post_num){
                                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                                    }
                                }
                            });

                            // Either exception may be null, depending on whether the failure was
                            // local or a service error.
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                Log.e("ErrorCode", serviceException.getErrorCode());
                                Log.e("RequestId", serviceException.getRequestId());
                                Log.e("HostId", serviceException.getHostId());
                                Log.e("RawMessage", serviceException.getRawMessage());
                            }
                        }
                    });
                }

            }else{
                // Unselected item: the add placeholder, with no image or delete button.
                img.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                // At the cap the add button is hidden even if a placeholder is bound.
                if(select_img==img_max){
                    btn_add.setVisibility(View.GONE);
                }else{
                    btn_add.setVisibility(View.VISIBLE);
                    btn_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickAlbum();
                        }
                    });
                }
            }
            RelativeLayout item_ly = helper.getView(R.id.item_ly);
            // Tiles are square: width is the screen width minus 70dp, split by four. E.g. 1080px
            // at density 3: 1080 - 210 = 870, so each side is 217px.
            int w = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(FeedBackActivity.this,70);
            // The 8px margins are set on top of this size.
            int s=w/4;
            LayoutParams lp=new LayoutParams(s, s);
            lp.setMargins(8, 8, 8, 8);
            item_ly.setLayoutParams(lp);
        }

    }
    /**
     * Lists the machine models in the bottom panel; tapping a row selects that model.
     */
    public class MachineAdapter extends BaseQuickAdapter<MachineBO,BaseViewHolder> {

        public MachineAdapter(@Nullable List<MachineBO> data) {
            super(R.layout.item_machine,data);
        }


        @Override
        protected void convert(BaseViewHolder helper, MachineBO item) {
            LinearLayout item_ly = helper.getView(R.id.item_ly);;
            helper.<TextView>getView(R.id.name).setText(item.getName());
            item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomLy.setVisibility(View.GONE);
                    // Stores the id that submit requires, shows the name on the form, and closes
                    // the panel.
                    model_id=item.getId();
                    tvMachine.setText(item.getName());
                }
            });
        }
    }

}
