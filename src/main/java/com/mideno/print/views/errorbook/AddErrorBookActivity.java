/*
 * Lets the user file a captured question image into one of their notebooks. On create it reads the
 * question's text fields and a local image path from the launching intent, then loads the user's
 * notebooks as labels and preselects one. Tapping the right title uploads the image to OSS. The
 * upload callback posts an EventBus event, and onEvent handles it on the main thread, either
 * calling saveError to submit the form or reporting the failure. A dialog can create a new
 * notebook with a chosen icon, after which the list is reloaded and the new notebook is selected
 * by name.
 */
package com.mideno.print.views.errorbook;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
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
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.BookListBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.FilterEmojiTextWatcher;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is kept in fields shared across the asynchronous callbacks: select_id and wrong_url
 * are filled before saveError reads them, and add_url is set by the icon grid before addErrorBook
 * sends it.
 */
public class AddErrorBookActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.add_class)
    TextView addClass;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    /**
     * Not bound by ButterKnife; addPop assigns it from the inflated dialog view each time the
     * dialog opens, and getimg's callback fills it.
     */
    RecyclerView recyclerView;
    @BindView(R.id.ly_guide_add)
    ImageView lyGuideAdd;

    /**
     * path is the local file handed to the OSS upload; is_black is passed through unchanged to the
     * save request.
     */
    private String path, is_black;
    /**
     * Object key chosen by pushWrongImg just before uploading, later sent as wrong_image by
     * saveError.
     */
    private String wrong_url;
    private UserBean userBean;
    /**
     * Id of the notebook the save goes to; set by getList's preselection or by label clicks, and
     * an empty value blocks saving.
     */
    private String select_id;
    private List<BookListBO> book_list = new ArrayList<>();
    private String add_name;
    /**
     * Icon URL for a notebook being created, kept in step with the icon grid selection in getimg.
     */
    private String add_url;
    private AlertDialog addDialog;
    private AlertDialog.Builder addDialogBuild;
    private List<BookListBO> img_list = new ArrayList<>();
    private String title, content, analysis, question_id, qCourse;
    String result_vertical, result_horizontal;
    /**
     * The default is overwritten in initView by the "type" extra, which is null when the intent
     * lacks it, and then saveError omits type.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_add);
        ButterKnife.bind(this);
        // initView must run before getList so the views are bound and the intent extras are loaded
        // before any callback uses them.
        initView();
        getList("");
        // The stored flag records that the guide overlay was dismissed once. Until then the
        // overlay is shown and the soft keyboard is forced closed so it does not cover it.
        boolean isFir = (boolean) SPUtil.get(this, Contants.GUIDE_ADDBJB, false);
        if (isFir) {
            lyGuideAdd.setVisibility(View.GONE);
        } else {
            KeyBoardUtils.hideInputForce(AddErrorBookActivity.this);
            lyGuideAdd.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        if (!TextUtils.isEmpty(SPUtil.get(this, "user", "").toString())) {
            // userBean stays null when no user JSON is stored, and pushWrongImg then has no id to
            // build the upload key from.
            userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        }
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        is_black = getIntent().getStringExtra("is_black");
        title = getIntent().getStringExtra("title");

        content = getIntent().getStringExtra("content");
        analysis = getIntent().getStringExtra("analysis");

        question_id = getIntent().getStringExtra("question_id");
        qCourse = getIntent().getStringExtra("qCourse");

        result_vertical = getIntent().getStringExtra("vertical");
        result_horizontal = getIntent().getStringExtra("horizontal");
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A paste that makes the remark 120 characters long is cut to its first 100. The
                // setText call fires this watcher again, but the length is then 100, so the check
                // does not repeat.
                if (editRemark.getText().toString().length() >= 101) {
                    toast("备注不能超过100个字");
                    editRemark.setText(editRemark.getText().toString().substring(0, 100));
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_include_back, R.id.tv_right_title, R.id.add_class, R.id.ly_guide_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // Checks run in order: a notebook must be selected, an image path must exist, and the
            // OSS client must be ready. Only then is the loading indicator shown, and it stays up
            // until the save or the upload finishes.
            case R.id.tv_right_title:
                if (TextUtils.isEmpty(select_id)) {
                    toast("请选择笔记本");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    toast("图片错误，请重新上传");
                    dismissLoading();
                    return;
                }
                if (MyApplication.oss == null) {
                    toast("网络异常，请重试");
                    return;
                }
                showLoading("");
                pushWrongImg(path);
                break;
            case R.id.add_class:
                addPop();
                break;
            case R.id.ly_guide_add:
                // Hiding the overlay and storing the flag together stops the guide from appearing
                // on later launches.
                lyGuideAdd.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_ADDBJB, true);

                break;
        }
    }

    /**
     * Upload results arrive here rather than in the OSS callback, so toasts and the save request
     * run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "SAVE_ERROR":
                saveError();
                break;
            case "PUSH_IMG_ERROR":
                dismissLoading();
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * Loads all notebooks, rebuilds the labels and picks a selection. With an empty name the first
     * notebook is selected. Otherwise every notebook whose name equals it is selected in turn, so
     * with duplicate names the last match sets select_id.
     */
    private void getList(String nmae) {
        showLoading("");
        Map<String, Object> param = new HashMap<>();
        FormBody.Builder p = ParamUtil.requestBody(param);
        MidenoService.postOkhttp(AddErrorBookActivity.this, p, ServiceInterface.get_topic_subject_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                dismissLoading();
                if (isSuccess) {
                    List<BookListBO> list = JSON.parseArray(data, BookListBO.class);
                    // A response that does not parse into a list leaves the existing labels and
                    // selection untouched.
                    if (null == list) {
                        return;
                    }
                    book_list.clear();
                    book_list.addAll(list);
                    labels.setLabels(book_list, new LabelsView.LabelTextProvider<BookListBO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, BookListBO data) {
                            return data.getName();
                        }
                    });
                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {

                            // Clicking the label whose id is the very object already held clears
                            // the selection. Any other click makes that notebook the selection.
                            if (select_id == book_list.get(position).getId()) {
                                select_id = "";
                            } else {
                                select_id = book_list.get(position).getId();
                            }
                        }
                    });
                    // An empty list leaves select_id unchanged. If a name is given and nothing
                    // matches, no label is selected.
                    if (book_list.size() > 0) {
                        if (!TextUtils.isEmpty(nmae)) {
                            for (int i = 0; i <book_list.size() ; i++) {
                                if(book_list.get(i).getName().equals(nmae)){
                                    labels.setSelects(i);
                                    select_id = book_list.get(i).getId();
                                }
                            }
                        } else {
                            labels.setSelects(0);
                            select_id = book_list.get(0).getId();

                        }

                    }

                }
            }
        });
    }

    /**
     * A new builder and view are created on every open. getimg(null) fills the dialog's icon grid
     * asynchronously, so the icon list may appear after the dialog is shown.
     */
    private void addPop() {
        addDialogBuild = new AlertDialog.Builder(AddErrorBookActivity.this);
        final View view = LayoutInflater.from(AddErrorBookActivity.this).inflate(R.layout.dialog_errorbook_add, null);
        TextView confirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        final EditText editName = view.findViewById(R.id.edit_name);
        /*过滤表情输入*/
        editName.addTextChangedListener(new FilterEmojiTextWatcher(this));
        recyclerView = view.findViewById(R.id.recycle_view);
        getimg(null);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank name is rejected before any request. add_url holds whatever icon the
                // grid selected, which is the first icon unless the user tapped another.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入科目名称");
                    return;
                }
                add_name = editName.getText().toString();
                addErrorBook(add_name, add_url);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }

    /**
     * On success the notebook list is reloaded with the new name, so getList selects the notebook
     * just created. The dialog is dismissed only on success, so a failed create keeps the typed
     * name.
     */
    private void addErrorBook(String name, String icon_url) {
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("icon_url", icon_url);
        MidenoService.postOkhttp(AddErrorBookActivity.this, ParamUtil.requestBody(param), ServiceInterface.add_member_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                dismissLoading();
                if (isSuccess) {
                    toast("笔记本创建成功");
                    getList(name);
                    addDialog.dismiss();
                } else {
                    toast("笔记本创建失败");
                }
            }
        });
    }


    /**
     * Fetches the icon choices for the new-notebook dialog and binds them to recyclerView. When
     * icon_url is given, any entry equal to it is marked selected. Otherwise, or when none
     * matches, the first icon is selected, so add_url is set whenever the list is non-empty.
     */
    public void getimg(final String icon_url) {
        MidenoService.postOkhttp(AddErrorBookActivity.this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.get_subject_icon_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                if (isSuccess) {
                    List<BookListBO> img = JSON.parseArray(data, BookListBO.class);
                    if (null == img) {
                        return;
                    }
                    img_list.clear();
                    img_list.addAll(img);
                    boolean hasDaNeng = false;
                    // In this loop every non-matching entry resets add_url to null, so add_url
                    // keeps a match only when the matching icon is the last one compared.
                    if (img_list != null && img_list.size() > 0&&!TextUtils.isEmpty(icon_url)) {
                        for (int i = 0; i < img_list.size(); i++) {
                            if (img_list.get(i).getIcon_url().equals(icon_url)) {
                                img_list.get(i).setSelect(true);
                                add_url = img_list.get(i).getIcon_url();
                                hasDaNeng = true;
                            } else {
                                img_list.get(i).setSelect(false);
                                add_url = null;
                            }
                        }
                    }
                    if (!hasDaNeng && img_list.size() > 0) {
                        img_list.get(0).setSelect(true);
                        add_url = img_list.get(0).getIcon_url();
                    }
                    ImgAdapter imgAdapter = new ImgAdapter(img_list);
                    imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Selection is exclusive: all flags are cleared before the tapped icon
                            // is marked. notifyDataSetChanged then redraws every cell's border
                            // from its flag.
                            for (int i = 0; i < img_list.size(); i++) {
                                img_list.get(i).setSelect(false);
                            }
                            add_url = img_list.get(position).getIcon_url();
                            img_list.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Two spans in a horizontal grid give two rows that scroll sideways.
                    GridLayoutManager manager = new GridLayoutManager(AddErrorBookActivity.this, 2);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(imgAdapter);

                }

            }
        });
    }


    /**
     * Draws each icon cell and picks its border drawable from the item's select flag, which getimg
     * and the click handler keep exclusive.
     */
    public class ImgAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {

        public ImgAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBO item) {
            RelativeLayout relativeLayout = helper.getView(R.id.ly_img);
            ImageView imageView = helper.getView(R.id.img);
            NetWorkImageLoader.loadNetworkImage(null, item.getIcon_urls(), imageView);
            if (item.isSelect()) {
                relativeLayout.setBackgroundResource(R.drawable.bg_border_theme_p);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.bg_border_theme);
            }
        }
    }

    /**
     * Builds the save form from the intent extras and the upload key, skipping each optional field
     * when it is empty. Later puts overwrite earlier ones under the same key.
     */
    private void saveError() {
        Map<String, Object> param = new HashMap<>();
        param.put("subject_id", select_id);
        param.put("is_black", is_black);
        if (!TextUtils.isEmpty(editRemark.getText().toString())) {
            param.put("remark", editRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(wrong_url)) {
            param.put("wrong_image", wrong_url);
        }
        if (!TextUtils.isEmpty(title)) {
            Log.e("title", title);
            param.put("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            Log.e("content", content);
            param.put("content", content);
        }
        // When both are present, result_vertical replaces content because it is put second.
        if (!TextUtils.isEmpty(result_vertical)) {
            Log.e("result_vertical", result_vertical);
            param.put("content", result_vertical);
        }
        // For type "2" with a non-empty analysis, the analysis put below replaces
        // result_horizontal under the same key.
        if (!TextUtils.isEmpty(result_horizontal)) {
            Log.e("result_horizontal", result_horizontal);
            param.put("analysis", result_horizontal);
        }


        if (!TextUtils.isEmpty(type)) {
            Log.e("type", type);
            param.put("type", type);
            if (type.equals("2") && !TextUtils.isEmpty(analysis)) {
                Log.e("analysis", analysis);
                param.put("analysis", analysis);
            }
        }

        if (!TextUtils.isEmpty(question_id)) {
            Log.e("question_id", question_id);
            param.put("question_id", question_id);
        }
        if (!TextUtils.isEmpty(qCourse)) {
            Log.e("qCourse", qCourse);
            param.put("qCourse", qCourse);
        }


        MidenoService.postOkhttp(AddErrorBookActivity.this, ParamUtil.requestBody(param), ServiceInterface.add_wrong_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                // Success closes the screen. Failure keeps the screen open, so the user can tap
                // save again, which uploads the image again under a new key.
                dismissLoading();
                if (isSuccess) {
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
            }
        });
    }

    /**
     * Uploads the local image under a fresh key and reports the result through EventBus. The key
     * is built from the user id, the current millisecond time and a random eight-digit number:
     * Math.random() in [0,1) times 9 plus 1 gives [1,10), and times 10000000 truncated gives
     * 10000000 to 99999999.
     */
    private void pushWrongImg(String path) {
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            wrong_url = Contants.OSS_PREX + "/wrongsubject/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        } else {
            wrong_url = "wrongsubject/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        }
        // wrong_url doubles as the object key, so the value sent to the server in saveError is
        // exactly where the file was stored.
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, wrong_url, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Posting SAVE_ERROR hands control to onEvent, which calls saveError with
                // wrong_url already set.
                EventBus.getDefault().post(new EventBusEntity("SAVE_ERROR"));
                Log.e("PutObject", "UploadSuccess");

                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure event is posted before any logging, so the loading indicator is
                // dismissed and the toast shown whichever kind of exception occurred.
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


}
