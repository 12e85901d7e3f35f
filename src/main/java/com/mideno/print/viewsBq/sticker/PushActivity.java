/*
 * Lets the user publish a label draft, handed over through the intent, as a server template. It
 * shows the draft's preview image, size and paper kind, and loads the server's types and
 * categories into two spinners. Two template kinds are offered, chosen by the type field: kind 1
 * fills both spinners through getSort and getChildSort, and kind 2 fills only the category spinner
 * through getJdylSort. On push, pushCover uploads the cover to OSS and pushDataImg then uploads
 * the stickers one index at a time; each step posts an EventBus event that onEvent handles on the
 * main thread, and postLable submits the form at the end. The fields now_position, post_draft,
 * url_cover and labletype_id are shared across these steps, so the chain must run one step at a
 * time.
 */
package com.mideno.print.viewsBq.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BQPushBO;
import com.mideno.print.model.BQPushLableTypeBO;
import com.mideno.print.model.BQPushTypeBO;
import com.mideno.print.model.EntryTypeBO;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushActivity extends BaseActivity {


    /**
     * ButterKnife fills these view fields in onCreate through ButterKnife.bind, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lable_img)
    ImageView lableImg;
    @BindView(R.id.lable_size)
    TextView lableSize;
    @BindView(R.id.lable_name)
    EditText lableName;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.sort_spinner)
    Spinner sortSpinner;
    @BindView(R.id.btn_push)
    TextView btnPush;
    /**
     * Path of the preview image file from the intent; it is decoded for display and uploaded as
     * the cover.
     */
    private String lable_img;
    /**
     * Draft JSON exactly as received from the intent, kept unchanged so it can be parsed again on
     * every push.
     */
    private String lable_data;
    private String pager_type;
    private String lable_width;
    private String lable_height;
    /**
     * Working copy of the draft. Uploads overwrite its sticker paths with keys, and postLable
     * serializes it as the data field.
     */
    private LabelDraft post_draft;
    private ArrayAdapter<String> type_adapter;
    /**
     * Key of the chosen entry in the type spinner, sent as the_type. It starts at 1 and is kept
     * when the kind is switched, so getSort reselects it.
     */
    private String type_id = "1";
    private int mPrintRotate = 0;
    private List<BQPushLableTypeBO> labletype_list = new ArrayList<>();
    private List<EntryTypeBO> jdyltype_list = new ArrayList<>();
    private ArrayAdapter<String> labletype_adapter;
    private List<BQPushTypeBO> type_list = new ArrayList<>();
    /**
     * Id of the chosen category, taken from whichever list is bound to sortSpinner at the time:
     * labletype_list for kind 1, jdyltype_list for kind 2.
     */
    private String labletype_id;
    /**
     * OSS key of the cover. It is set before the cover upload starts and is sent as lable_cover.
     */
    private String url_cover;
    private String data_urls;
    /**
     * Count of stickers that have a path, worked out after the cover upload. It only decides
     * between starting the sticker chain and submitting at once.
     */
    private int draftimg_size;
    /**
     * Index of the sticker being handled in the upload chain.
     */
    private int now_position;
    @BindView(R.id.lable_pager)
    TextView lablePager;
    @BindView(R.id.type_mould)
    TextView typeMould;
    @BindView(R.id.type_jdyl)
    TextView typeJdyl;
    @BindView(R.id.ly_type)
    LinearLayout lyType;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    /**
     * Template kind: 1 posts to add_lable with lable_type, and any other value posts to
     * add_yl_lable. Only the two kind buttons set it.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        // initView must run before anything reads post_draft, lable_width or lable_height. getSort
        // then loads the lists for the default kind 1.
        initData();
        initView();
        getSort();
    }

    private void initView() {
        lable_img = getIntent().getStringExtra("lable_img");
        lable_data = getIntent().getStringExtra("label_draft");
        pager_type = getIntent().getStringExtra("pager_type");//   1 间隙纸   其余 连续纸
        // A missing extra gives null here, which also falls to the second paper label.
        if ("1".equals(pager_type)) {
            lablePager.setText("间隙纸");
        } else {
            lablePager.setText("连续纸");
        }
        Log.e("lable_data", lable_data);
        // decodeFile returns null for a missing or undecodable file; the image view then keeps
        // what the layout gives it.
        Bitmap bitmap = BitmapFactory.decodeFile(lable_img);
        if (bitmap != null) {
            lableImg.setImageBitmap(bitmap);
        }
        post_draft = JSON.parseObject(lable_data, LabelDraft.class);
        // The size text is built by plain string joining, so a width of 40 and a height of 30 show
        // as 40mm*30mm. The same strings are sent later as lable_width and lable_height.
        lable_width = post_draft.getLable_width() + "";
        lable_height = post_draft.getLable_height() + "";
        lableSize.setText(lable_width + "mm*" + lable_height + "mm");

    }

    private void initData() {
    }

    @OnClick({R.id.img_back, R.id.btn_push, R.id.type_mould,R.id.type_jdyl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.type_mould:
                // Back to kind 1: the type row is shown again and getSort reloads both spinners,
                // reselecting the type_id chosen before.
                type = "1";
                typeMould.setBackgroundResource(R.drawable.btn_theme);
                typeJdyl.setBackgroundResource(R.drawable.bg_white);
                lyType.setVisibility(View.VISIBLE);
                getSort();
                break;

            case R.id.type_jdyl:
                // Kind 2 has no type choice, so the type row is hidden and only the category
                // spinner is refilled, from a different endpoint.
                type = "2";
                typeMould.setBackgroundResource(R.drawable.bg_white);
                typeJdyl.setBackgroundResource(R.drawable.btn_theme);
                lyType.setVisibility(View.GONE);
                getJdylSort();
                break;
            case R.id.btn_push:
                // The loading dialog stays up across the whole upload chain and is dismissed in
                // postLable, or on PUSH_IMG_ERROR when an upload fails. Each try starts from the
                // draft as handed over, since an upload replaces a sticker's local path by its key.
                showLoading("");
                post_draft = JSON.parseObject(lable_data, LabelDraft.class);
                pushCover(lable_img);
                break;
        }
    }

    /**
     * ThreadMode.MAIN brings the events posted from the OSS callbacks onto the main thread, where
     * postLable reads the name field and shows toasts, and where the next upload is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "PUSH_IMG":
                Log.e("PUSH_IMG", "PUSH_IMG");
                postLable();
                //推送图片成功
                break;
            case "PUSH_MORE":
                // The index was posted as an int and arrives boxed in the Object data; the cast
                // unboxes it.
                int position = (int) (eventBusEntity.getData());
                pushDataImg(position);
                break;
            case "PUSH_IMG_ERROR":
                //推送图片失败
                dismissLoading();
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * Loads the type list and the categories of type_id in one request and rebuilds both spinners.
     * On a failed request the dialog is closed and both spinners keep their old content.
     */
    private void getSort() {
        showLoading("");
        HashMap hashMap = new HashMap();
        // the_type selects whose categories come back. It is the current type_id, which switching
        // kinds does not reset.
        hashMap.put("the_type", type_id);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(hashMap), ServiceInterface.get_all_labletype_list,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        dismissLoading();
                        if (result) {
                            BQPushBO bqPushBO = JSON.parseObject(data, BQPushBO.class);
                            type_list.clear();
                            // The list is refilled in place, so the listener below reads the same
                            // entries the adapter shows.
                            type_list.addAll(bqPushBO.getThe_type_list());
                            List<String> types = new ArrayList<>();
                            int chosen = 0;

                            for (int i = 0; i < type_list.size(); i++) {
                                types.add(type_list.get(i).getValues());
                                // When no key matches, chosen stays 0. When several match, the
                                // last one wins.
                                if (type_list.get(i).getKeys().equals(type_id)) {
                                    chosen = i;
                                }
                            }
                            // A new adapter replaces the old one on each load, so repeated loads
                            // never stack entries.
                            type_adapter = new ArrayAdapter<>(
                                    PushActivity.this, android.R.layout.simple_spinner_item, types);
                            type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            typeSpinner.setAdapter(type_adapter);
                            typeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
                                    // Only a type other than type_id reloads: any entry, the
                                    // first included, can be chosen again, and the call that
                                    // follows setSelection below does nothing. Choosing a type
                                    // reloads only the category spinner.
                                    if (!type_list.get(postion).getKeys().equals(type_id)) {
                                        type_id = type_list.get(postion).getKeys();
                                        getChildSort(type_id);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            // The categories below are those of type_id, so its entry stays
                            // chosen (the first one if the list lacks it). Assumes the server
                            // returns at least one entry. get(0) on an empty list throws.
                            typeSpinner.setSelection(chosen);
                            type_id = type_list.get(chosen).getKeys();

                            // The categories come from the same response, so they belong to the
                            // type selected above.
                            labletype_list.clear();
                            labletype_list.addAll(bqPushBO.getLabletype_list());
                            List<String> stringList = new ArrayList<>();

                            for (int i = 0; i < labletype_list.size(); i++) {
                                stringList.add(labletype_list.get(i).getName());
                            }
                            labletype_adapter = new ArrayAdapter<>(
                                    PushActivity.this, android.R.layout.simple_spinner_item, stringList);
                            labletype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sortSpinner.setAdapter(labletype_adapter);
                            sortSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
                                    labletype_id = labletype_list.get(postion).getId();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            // Seeds the category with the first entry, because setSelection(0)
                            // on a new list of the same row need not call the listener.
                            // postLable rejects an empty labletype_id.
                            labletype_id = labletype_list.get(0).getId();
                            sortSpinner.setSelection(0);
                        }
                    }
                });
    }

    /**
     * Refetches the categories for the type just picked in the type spinner. The parameter shadows
     * the field of the same name, which the caller has already updated.
     */
    private void getChildSort(String type_id) {
        showLoading("");
        HashMap hashMap = new HashMap();
        hashMap.put("the_type", type_id);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(hashMap), ServiceInterface.get_all_labletype_list,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        dismissLoading();
                        if (result) {
                            // Only the category list is rebuilt. The type spinner and type_id stay
                            // as chosen; the category becomes the new list's first, as shown.
                            BQPushBO bqPushBO = JSON.parseObject(data, BQPushBO.class);
                            labletype_list.clear();
                            labletype_list.addAll(bqPushBO.getLabletype_list());
                            List<String> stringList = new ArrayList<>();

                            for (int i = 0; i < labletype_list.size(); i++) {
                                stringList.add(labletype_list.get(i).getName());
                            }
                            labletype_adapter = new ArrayAdapter<>(
                                    PushActivity.this, android.R.layout.simple_spinner_item, stringList);
                            labletype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sortSpinner.setAdapter(labletype_adapter);
                            sortSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
                                    labletype_id = labletype_list.get(postion).getId();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            sortSpinner.setSelection(0);
                            // An empty list leaves labletype_id null, and postLable then reports
                            // that no category is chosen instead of submitting.
                            labletype_id = labletype_list.isEmpty() ? null : labletype_list.get(0).getId();
                        }
                    }
                });
    }

    /**
     * Loads the kind 2 categories with no parameters. The response data is a bare JSON array of
     * entries.
     */
    private void getJdylSort() {
        showLoading("");
        HashMap hashMap = new HashMap();
        MidenoService.postWithLoding(this, ParamUtil.requestParams(hashMap), ServiceInterface.get_yl_type,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        dismissLoading();
                        if (result) {
                            List<EntryTypeBO> recomList = JSON.parseArray(data, EntryTypeBO.class);
                            jdyltype_list.clear();
                            jdyltype_list.addAll(recomList);
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < jdyltype_list.size(); i++) {

                                strings.add(jdyltype_list.get(i).getName());
                            }

                            // Reuses labletype_adapter and sortSpinner, replacing the kind 1
                            // categories and their listener. labletype_list keeps its old content
                            // but is not read again until getSort runs.
                            labletype_adapter = new ArrayAdapter<>(
                                    PushActivity.this, android.R.layout.simple_spinner_item, strings);
                            labletype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sortSpinner.setAdapter(labletype_adapter);
                            sortSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
                                    // Reads jdyltype_list, so the index refers to the kind 2
                                    // entries shown.
                                    labletype_id =  jdyltype_list.get(postion).getId();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            sortSpinner.setSelection(0);
                            // As in getSort, index 0 is assigned directly because the listener
                            // need not be called for it.
                            labletype_id = jdyltype_list.get(0).getId();
                        }
                    }
                });
    }

    /**
     * Runs as the last step of the push chain, after the cover and every sticker image have been
     * uploaded. The checks therefore come after the uploads, and a retry after a failed check
     * uploads every image again under new keys.
     */
    private void postLable() {
        if (TextUtils.isEmpty(lableName.getText().toString())) {
            toast("情输入标签名称");
            dismissLoading();
            return;
        }

        if (TextUtils.isEmpty(labletype_id)) {
            toast("请选择分类");
            dismissLoading();
            return;
        }
        // Both branches send the same fields except lable_type, which only kind 1 adds, and they
        // post to different endpoints.
        if ("1".equals(type)){
            HashMap hashMap = new HashMap();
            hashMap.put("lable_cover", url_cover);
            hashMap.put("lable_name", lableName.getText().toString());
            hashMap.put("lable_width", lable_width);
            hashMap.put("lable_height", lable_height);
            hashMap.put("type_id", labletype_id);
            // The entered name is also written into the draft, so the data JSON and lable_name
            // agree.
            post_draft.setLable_name(lableName.getText().toString());
            // Every sticker that was uploaded now has a path of slash plus its key, so data
            // carries keys instead of local files.
            hashMap.put("data", JSON.toJSONString(post_draft));
            Log.e("data", JSON.toJSONString(post_draft));
            hashMap.put("type", "1");
            hashMap.put("lable_type", type_id);
            MidenoService.postWithLoding(this, ParamUtil.requestParams(hashMap), ServiceInterface.add_lable,
                    new MidenoService.Listener() {
                        @Override
                        public void onFinish(boolean result, String msg, String data) {
                            // The dialog from the push button closes here whether or not the post
                            // succeeded. Only success closes the screen.
                            dismissLoading();
                            if (result) {
                                toast("上传云模板成功");
                                finish();
                            }
                        }
                    });
        }else {
            HashMap hashMap = new HashMap();
            hashMap.put("lable_cover", url_cover);
            hashMap.put("lable_name", lableName.getText().toString());
            hashMap.put("lable_width", lable_width);
            hashMap.put("lable_height", lable_height);
            hashMap.put("type_id", labletype_id);
            post_draft.setLable_name(lableName.getText().toString());
            hashMap.put("data", JSON.toJSONString(post_draft));
            Log.e("data", JSON.toJSONString(post_draft));
            hashMap.put("type", "1");
            MidenoService.postWithLoding(this, ParamUtil.requestParams(hashMap), ServiceInterface.add_yl_lable,
                    new MidenoService.Listener() {
                        @Override
                        public void onFinish(boolean result, String msg, String data) {
                            dismissLoading();
                            if (result) {
                                toast("上传经典语录模板成功");
                                finish();
                            }
                        }
                    });
        }

    }

    /**
     * Uploads the image at path as the cover. On success it starts the sticker chain, or goes
     * straight to submit when no sticker has a path.
     */
    private void pushCover(String path) {
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            // The key joins an optional prefix, a folder, the time in milliseconds and an 8-digit
            // random number. Math.random() gives r in [0,1), so (r*9+1)*10000000 lies in
            // [10000000, 100000000); for example, r = 0.5 gives 55000000.
            url_cover = Contants.OSS_PREX + "/url_cover/ElePrint__" + System.currentTimeMillis() + "_" + (int) (((Math.random() * 9 + 1) * 10000000)) + ".jpg";
        } else {
            url_cover = "url_cover/ElePrint__" + System.currentTimeMillis() + "_" + (int) (((Math.random() * 9 + 1) * 10000000)) + ".jpg";
        }
        // Bucket name, key and local file path make up the request. The key is already in
        // url_cover, so postLable can send it later.
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_cover, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The upload runs in the background without blocking the caller. The rest of the chain
        // is driven by the EventBus posts in the callbacks.
        OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Stickers are counted only to decide whether any upload is needed. The chain
                // itself visits every index, pathless ones included.
                if (post_draft.getDraftStickers().size() > 0) {
                    // Reset here so that each push starts from the first sticker.
                    now_position = 0;
                    draftimg_size = 0;
                    for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                            draftimg_size++;
                        }
                    }
                    if (draftimg_size > 0) {
                        // Starts the sticker chain at list index 0. pushDataImg then re-posts
                        // PUSH_MORE for the next index until every sticker has been looked at.
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }

                } else {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Posting the error ends the chain, since no PUSH_MORE or PUSH_IMG follows.
                // onEvent closes the dialog and shows the failure toast.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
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

    // 逐个上传贴纸图片，全部完成后发出 PUSH_IMG 提交模板
    private void pushDataImg(int position) {
        // Only one upload is in flight at a time, because the next index is posted from the
        // success callback of the one before.
        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(position).getPath())) {
            Log.e("pushDataImg", position + "");
            String url_data_img;
            if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
                // Sticker keys follow the cover's scheme, but use the url_data_img folder and a
                // single underscore after the prefix word.
                url_data_img = Contants.OSS_PREX + "/url_data_img/ElePrint_" + System.currentTimeMillis() + "_" + (int) (((Math.random() * 9 + 1) * 10000000)) + ".jpg";
            } else {
                url_data_img = "url_data_img/ElePrint_" + System.currentTimeMillis() + "_" + (int) (((Math.random() * 9 + 1) * 10000000)) + ".jpg";
            }
            PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_data_img, post_draft.getDraftStickers().get(position).getPath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            final String url = url_data_img;
            OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The local path is replaced by slash plus key, so the draft sent by postLable
                    // points at the uploaded copy. position is the index this call was made for.
                    post_draft.getDraftStickers().get(position).setPath("/" + url);
                    // An empty data_urls marks the first uploaded image. Later uploads are joined
                    // with commas.
                    if (TextUtils.isEmpty(data_urls)) {
                        data_urls = "/" + url;
                    } else {
                        data_urls = data_urls + "," + url;
                    }
                    now_position++;
                    Log.e("pushDataImg", data_urls + "");
                    Log.e("now_position", now_position + "");
                    Log.e("draftimg_size", draftimg_size + "");
                    // The end test uses the full sticker count, not draftimg_size. For stickers
                    // with path, without, with: index 0 uploads and posts 1, index 1 skips and
                    // posts 2, and index 2 uploads, bringing now_position to 3, so PUSH_IMG is
                    // posted.
                    if (now_position >= post_draft.getDraftStickers().size()) {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // A failed sticker stops the chain in the same way as a failed cover. Paths
                    // already replaced exist only in this post_draft, which the next push parses
                    // afresh.
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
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
            // A sticker without a path uploads nothing and only advances the index. It submits
            // once every sticker has been looked at.
            now_position++;
            if (now_position >= post_draft.getDraftStickers().size()) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            } else {
                EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
            }
        }
    }
}
