/*
 * Shows a photo, passed in as the "path" extra, as a movable image sticker and offers several
 * actions on it: print preview, a server-side erase, text recognition, online question search,
 * saving to the error book and adding stickers. onResume fetches temporary storage credentials and
 * builds the OSS upload client, which the erase path needs before it can upload. Results that
 * arrive later come back through EventBus into onEvent on the main thread. "ERRRORBOOK_PRINT"
 * opens the print preview, and "PUSH_IMG2" triggers getErase, which replaces img_path and bitmap
 * with the processed image. Later actions therefore work on the erased picture.
 */
package com.mideno.print.views.errorbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.mideno.print.Http.Base64Encoder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.NetUtil;
import com.mideno.print.model.ImageBO;
import com.mideno.print.model.OCRResult;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.TextBo;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.ocr.RecognizeService;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.mideno.print.views.textprint.TextPrintActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.exsticker.ExSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Holds the image being worked on in two forms: img_path, the file on disk, and bitmap, the
 * decoded pixels. Most actions read one of them. Only getErase replaces both together.
 */
public class BoostImageActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.notice_ly)
    LinearLayout noticeLy;
    @BindView(R.id.ly_errorbook)
    LinearLayout lyErrorbook;
    @BindView(R.id.ly_ocr)
    LinearLayout lyOcr;
    @BindView(R.id.ly_edit)
    LinearLayout lyEdit;
    @BindView(R.id.ly_guide_error)
    ImageView lyGuideError;
    @BindView(R.id.ic_print)
    ImageView icPrint;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.insert)
    ImageView insert;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    private RelativeLayout lyXpc;

    ACache mAcache;
    private AlertDialog addDialog;
    private AlertDialog.Builder addDialogBuild;
    /**
     * Starts as the "path" extra and is overwritten by getErase with the downloaded file.
     * StickerActivity, AddErrorBookActivity and the search methods read whichever value is
     * current.
     */
    String img_path;
    /**
     * Never read here. It is passed unchanged to the print preview, the error book screen and the
     * question results screen.
     */
    String is_black;
    /**
     * Decoded once from img_path in initView and replaced only in getErase. Edits made in the
     * sticker view do not reach it, so OCR and the xpc upload use the plain image. It is null if
     * the file cannot be decoded.
     */
    Bitmap bitmap;
    int screen_height, screen_width;
    /**
     * Filled by getSts. It stays null until the first successful response, and initSTS reads it
     * without a null check, so initSTS must run only after it is set.
     */
    public StsBO mSts;
    /**
     * Null until getSts succeeds. pushXpcImg checks for this and reports an upload error instead
     * of sending.
     */
    public OSS oss;
    private int picWidth, picHeight;         //   照片的宽度、高度
    private WindowManager wm1;
    Handler handler = new Handler();
    /**
     * push_url is written by pushXpcImg and read later by getErase. url_error is written only by
     * pushImg.
     */
    private String url_error, push_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sticker view contains an edit text, and this keeps the soft keyboard from opening
        // when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_errorbook_boostimage);
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        mAcache = ACache.get(this);
        WindowManager manager1 = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Display size minus fixed margins of 50 dp across and 220 dp down, converted to pixels by
        // DisplayUtil.dip2px.
        screen_width = manager1.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(this, 50);
        screen_height = manager1.getDefaultDisplay().getHeight() - DisplayUtil.dip2px(this, 220);
        initView();
        // The guide overlay shows until the user taps it once. That tap stores true under
        // Contants.GUIDE_ERROR, so on later launches this branch hides it straight away.
        if ((Boolean) SPUtil.get(BoostImageActivity.this, Contants.GUIDE_ERROR, false)) {
            lyGuideError.setVisibility(View.GONE);
        } else {
            lyGuideError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the credentials and the OSS client are
        // rebuilt after coming back from any screen opened here.
        getSts();
    }

    private void initView() {
        // The "path" extra must be present: new File(null) throws NullPointerException.
        img_path = getIntent().getStringExtra("path");
        is_black = getIntent().getStringExtra("is_black");
        bitmap = BitmapFactory.decodeFile(new File(img_path).getPath());
        //自定义贴纸的按钮。
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());

        // Only the zoom and rotate handles are attached, so the image sticker shows no delete
        // handle.
        mExSticker.setIcons(Arrays.asList(zoomIcon, rotateIcon));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The text part of the sticker view is disabled, so this screen handles only the image
        // element.
        mExSticker.getEdittext().setEnabled(false);
        mExSticker.getEdittext().setClickable(false);
        // The view reports a width of 0 until it has been laid out, so the image is added one
        // second later. It is sized to the view's width minus 30 px.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mExSticker.addSticker(new DrawableSticker(img_path, mExSticker.getStickerView().getWidth() - 30, Sticker.ELE_IMG));
            }
        }, 1000);

        lyXpc = (RelativeLayout) findViewById(R.id.ly_xpc);

    }

    @OnClick({R.id.ic_print, R.id.insert, R.id.ly_xpc, R.id.iv_include_back, R.id.ly_errorbook, R.id.ly_guide_error, R.id.ly_ocr, R.id.ly_search, R.id.ly_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ic_print:
                // Printing needs a connected device. Without one, a device dialog opens and
                // nothing is saved.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(BoostImageActivity.this);
                    return;
                }
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(BoostImageActivity.this));
                    properties.put("print_type", "错题本");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // 去掉选中状态
                mExSticker.setSelect(false);
                // The cursor is hidden and the view redrawn before saving, so selection and cursor
                // marks are not captured in the printed file.
                mExSticker.setCursorVisible(false);
                mExSticker.refresh();
                File f = FileUtil.getStickerFile();
                // The tag "ERRRORBOOK_PRINT" matches the onEvent case that reads the saved File
                // from the event and opens the print preview.
                mExSticker.save(f, "ERRRORBOOK_PRINT");
                break;
            case R.id.insert:
                jumpToOtherActivity(new Intent(BoostImageActivity.this, StickerActivity.class).putExtra("img_path", img_path), false);
                break;
            case R.id.ly_xpc:
                // The decoded bitmap, not the edited sticker view, is written to a new file and
                // uploaded. The rest happens in pushXpcImg and then getErase.
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap);
                pushXpcImg(file.getPath());
                break;
            case R.id.ly_guide_error:
                lyGuideError.setVisibility(View.GONE);
                SPUtil.put(BoostImageActivity.this, Contants.GUIDE_ERROR, true);
                break;
            case R.id.ly_edit:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "图片编辑");
                    SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // Editing means returning to the previous screen, so this only records the choice
                // and closes.
                finish();
                break;
            case R.id.ly_search:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "在线搜题");
                    SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                try {
                    // Compression and search start only when ClickUtils.isFastClickToast() returns
                    // true. Otherwise the tap does nothing further.
                    if (ClickUtils.isFastClickToast()) {
                        // Luban compresses a copy of img_path before upload. A failed compression
                        // shows a toast, and no loading dialog has been opened yet.
                        Luban.with(this).load(new File(img_path)).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The search uploads the compressed copy, so the results screen
                                // receives that copy's path, not img_path.
                                searchQuestion(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast("搜不到题目");
                            }
                        }).launch();
                    }
                } catch (Exception e) {
                    toast("搜不到题目");
                }

                break;
            case R.id.ly_errorbook:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "保存笔记本");
                    SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // Hands the current img_path to the error book screen. After an erase, that is the
                // processed image.
                jumpToOtherActivity(new Intent(BoostImageActivity.this, AddErrorBookActivity.class).putExtra("path", img_path).putExtra("is_black", is_black), false);
                break;
            case R.id.ly_ocr:
                getOCR();
                break;
        }
    }

    /**
     * Builds the OSS client from the credentials in mSts against the endpoint given in point.
     * Connection and socket timeouts are 15 s each, at most 5 requests run at once and a failed
     * request is retried up to 2 times. The new client replaces any earlier one in oss.
     */
    private void initSTS(String point) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时
        conf.setSocketTimeout(1000 * 15); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // point为OSS的endpoint地址
        oss = new OSSClient(getApplicationContext(), point, credentialProvider, conf);
    }

    /**
     * Requests credentials with an empty parameter map. On success it stores them in mSts, sets
     * the static Contants.OSS_NAME (bucket) and Contants.OSS_PREX (key prefix) used by both upload
     * methods, and rebuilds oss. On failure nothing changes, so on a first launch oss stays null.
     */
    private void getSts() {
        Map<String, Object> map = new HashMap<>();
        MidenoService.postWithLoding(BoostImageActivity.this, ParamUtil.requestParams(map), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String msg, String result) {
                if (b) {
                    mSts = JSON.parseObject(result, StsBO.class);
                    Contants.OSS_NAME = mSts.getBucket();
                    Contants.OSS_PREX = mSts.getPrex();
                    initSTS(mSts.getEndpoint());
                }
            }
        });
    }

    /**
     * Builds the object key as prefix + "/xpc/ElePrint__" + milliseconds + "_" + an 8-digit random
     * number. Math.random() lies in [0,1), so (r*9+1)*10000000 lies in [10000000, 100000000). For
     * example, r = 0.5 gives 5.5 * 10000000 = 55000000. Without a prefix, "avator" is used as the
     * first path part.
     */
    private void pushXpcImg(String path) {
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            push_url = Contants.OSS_PREX + "/xpc" + "/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        } else {
            push_url = "avator" + "/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        }
        // push_url has already been updated, but getErase runs only on "PUSH_IMG2", so an aborted
        // upload never reaches the erase request.
        if (oss == null) {
            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            return;
        }
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, push_url, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // The upload runs in the background without blocking the caller. The outcome is reported only
        // through EventBus: "PUSH_IMG2" on success, which onEvent turns into getErase, and
        // "PUSH_IMG_ERROR" on failure.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG2"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            }
        });

    }

    /**
     * Sends push_url as "imgurl" and expects an ImageBO whose show_url points to the processed
     * picture. Glide loads it at full size with the source cached on disk. On arrival, the bitmap
     * is saved to a new file, and both img_path and bitmap are switched to it. It does nothing if
     * no upload key has been built yet.
     */
    public void getErase() {
        if (TextUtils.isEmpty(push_url)) return;
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("imgurl", push_url);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getErase, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String msg, String result) {
                dismissLoading();
                if (b) {
                    ImageBO bo = JSON.parseObject(result, ImageBO.class);
                    Glide.with(BoostImageActivity.this).load(bo.getShow_url()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap newBitmap, GlideAnimation glideAnimation) {
                            if (newBitmap != null) {
                                // All stickers are removed first, so exactly one image remains,
                                // now the processed one.
                                mExSticker.removeAllStickers();
                                File file = FileUtil.getOtherFile();
                                StickerUtils.saveImageToGallery(file, newBitmap);
                                img_path = file.getAbsolutePath();
                                bitmap = newBitmap;
                                mExSticker.addSticker(new DrawableSticker(file.getAbsolutePath(), mExSticker.getStickerView().getWidth() - 30, Sticker.ELE_IMG));
                            }
                        }
                    });
                } else {
                    toast(msg);
                }
            }
        });
    }


    /**
     * Handles results from work started elsewhere in this class: the sticker save for printing and
     * the xpc upload. It runs on the main thread because it shows toasts and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "ERRRORBOOK_PRINT":
                dismissLoading();
                File f = (File) event.getData();
                // The preview opens only if the saved file exists. It is tagged
                // Contants.MODULE_EROORBOOK so the preview knows the source module.
                if (f.exists()) {
                    jumpToOtherActivity(new Intent(this, PrePrintNormalActivity.class).putExtra("path", f.getPath()).putExtra("is_black", is_black).putExtra("module", Contants.MODULE_EROORBOOK), false);
                } else {
                    dismissLoading();
                    toast("打印预览失败，请重试!");
                }
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
            case "PUSH_IMG2":
                // Posted by pushXpcImg after a successful upload, so push_url now names an object
                // that exists in the bucket.
                getErase();
                break;
        }
    }

    /**
     * Checks run in order: NetUtil.getAPNType returning -1 means no network, either side above
     * 4095 px is rejected, and then the click gate applies. For example, 4096x3000 is refused and
     * 4095x4095 passes. If ClickUtils.isFastClick() returns false, it returns silently with no
     * loading dialog. The bitmap is saved to a new file whose path goes to
     * RecognizeService.recGeneral.
     */
    private void getOCR() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("select_sort", "文本识别");
            SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        if (NetUtil.getAPNType(this) == -1) {
            toast("请连接网络");
            return;
        }
        if (bitmap.getHeight() > 4095 || bitmap.getWidth() > 4095) {
            toast("图片长度不能超过4096像素");
            return;
        }
        if (ClickUtils.isFastClick()) {
            showLoading("加载中...");
        } else {
            return;
        }
        // 调用通用文字识别, 图片参数为本地图片路径
        RecognizeService.recGeneral(this, StickerUtils.saveImageToGallery(FileUtil.getOtherFile(), bitmap).getPath(), new RecognizeService.ServiceListener() {
            @Override
            public void onResult(final String result) {
                try {
                    final OCRResult response = JSON.parseObject(result, OCRResult.class);
                    // A response that cannot be parsed into words is reported as a timeout. Toasts
                    // here go through runOnUiThread.
                    if (response == null || response.getWords_result() == null) {
                        dismissLoading();
                        BoostImageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("网络超时！");
                            }
                        });
                        return;
                    }
                    // Recognised lines are joined with no separator: lines "ab" and "cd" give
                    // "abcd".
                    String text = "";
                    for (int i = 0; i < response.getWords_result().size(); i++) {
                        Log.e("" + i, response.getWords_result().get(i).getWords());
                        text += response.getWords_result().get(i).getWords();
                    }
                    dismissLoading();
                    jumpToOtherActivity(new Intent(BoostImageActivity.this, TextPrintActivity.class).putExtra("ocr_text", text), false);
                    TextBo bo = new TextBo();
                    bo.setText(text);
                    // One second after TextPrintActivity starts with the "ocr_text" extra, the
                    // same text is also posted as a TextBo under "TEXT_DRAFT_SHOW".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEntity("TEXT_DRAFT_SHOW", bo));
                        }
                    }, 1000);
                } catch (Exception e) {
                    BoostImageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("识别失败，请重试");
                        }
                    });
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Sends the file as the multipart part "ct_image". On success, the raw response is cached in
     * ACache under "errorbook_search_result" and QuestionResultActivity opens with the file's path
     * and fast_search false. On failure, only the loading dialog is closed.
     */
    public void searchQuestion(File file) {
        showLoading("");
        try {
            MultipartBody.Builder builder = ParamUtil.requestMulBody(new HashMap<>());
            Log.e("result.getName()", file.getName());
            Log.e("result", file.getPath());
            Log.e("size", FileUtil.getFileSizes(file));
            if (file != null) {
                builder.addFormDataPart("ct_image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            MidenoService.postFileOkhttp(this, builder, ServiceInterface.qywsearchquestions, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean b, String msg, String result) {
                    dismissLoading();
                    if (b) {
                        ACache.get(BoostImageActivity.this).put("errorbook_search_result", result);
                        Intent intent = new Intent(BoostImageActivity.this, QuestionResultActivity.class);
                        intent.putExtra("path", file.getAbsolutePath());
                        intent.putExtra("is_black", is_black);
                        intent.putExtra("fast_search", false);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

    }


    /**
     * Encodes the bitmap as Base64 JPEG, lowering quality by 10 from 100 until the encoded string
     * is at most 512 * 1024 = 524288 characters. For example, 700000 characters at 100 leads to
     * another try at 90, then 80, until one fits. The string is posted as form field "ct_image" to
     * hwlct. A non-empty success is cached like the File variant and opens the results with
     * img_path.
     */
    private void searchQuestion(Bitmap file) {
        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(Integer... integers) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                file.compress(Bitmap.CompressFormat.JPEG, 100, out);
                String result = Base64Encoder.encode(out.toByteArray());
                int rate = 100;  //压缩率
                int lenth = 512 * 1024;//512K
                int length = result.length();
                while (length > lenth) {
                    rate = rate - 10;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    file.compress(Bitmap.CompressFormat.JPEG, rate, byteArrayOutputStream);
                    result = Base64Encoder.encode(byteArrayOutputStream.toByteArray());
                    length = result.length();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Log.e("result", result);
                    Map<String, Object> map = new HashMap<>();
                    map.put("ct_image", result);
                    FormBody.Builder builder = ParamUtil.requestBody(map);
                    MidenoService.postOkhttp(BoostImageActivity.this, builder, ServiceInterface.hwlct, new MidenoService.Listener() {
                        @Override
                        public void onFinish(boolean b, String msg, String result) {
                            dismissLoading();
                            if (b && !TextUtils.isEmpty(result)) {
                                ACache.get(BoostImageActivity.this).put("errorbook_search_result", result);
                                Intent intent = new Intent(BoostImageActivity.this, QuestionResultActivity.class);
                                intent.putExtra("path", img_path);
                                intent.putExtra("is_black", is_black);
                                intent.putExtra("fast_search", false);
                                startActivity(intent);
                            }
                        }
                    });
                }

            }
        }.execute();
    }

    /**
     * Same size-limited Base64 encoding and result handling as searchQuestion(Bitmap). The only
     * difference is that the form is posted to the ydct endpoint.
     */
    private void searchYdQuestion(Bitmap file) {
        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(Integer... integers) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                file.compress(Bitmap.CompressFormat.JPEG, 100, out);
                String result = Base64Encoder.encode(out.toByteArray());
                int rate = 100;  //压缩率
                int lenth = 512 * 1024;//512K
                int length = result.length();
                while (length > lenth) {
                    rate = rate - 10;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    file.compress(Bitmap.CompressFormat.JPEG, rate, byteArrayOutputStream);
                    result = Base64Encoder.encode(byteArrayOutputStream.toByteArray());
                    length = result.length();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Log.e("result", result);
                    Map<String, Object> map = new HashMap<>();
                    map.put("ct_image", result);
                    FormBody.Builder builder = ParamUtil.requestBody(map);
                    MidenoService.postOkhttp(BoostImageActivity.this, builder, ServiceInterface.ydct, new MidenoService.Listener() {
                        @Override
                        public void onFinish(boolean b, String msg, String result) {
                            dismissLoading();
                            if (b && !TextUtils.isEmpty(result)) {
                                ACache.get(BoostImageActivity.this).put("errorbook_search_result", result);
                                Intent intent = new Intent(BoostImageActivity.this, QuestionResultActivity.class);
                                intent.putExtra("path", img_path);
                                intent.putExtra("is_black", is_black);
                                intent.putExtra("fast_search", false);
                                startActivity(intent);
                            }
                        }
                    });
                }

            }
        }.execute();
    }


    /**
     * Uploads img_path through MyApplication.oss, not this activity's client. The key is prefix +
     * "/url_error/ElePrint__" + milliseconds + "_" + an 8-digit random number + ".jpg". Success
     * posts "PUSH_IMG". Failure closes the loading dialog and posts "PUSH_IMG_ERROR".
     */
    private void pushImg(String img_path) {
        showLoading("");
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            url_error = Contants.OSS_PREX + "/url_error" + "/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
        } else {
            url_error = "url_error" + "/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".jpg";
        }
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_error, img_path);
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
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                dismissLoading();
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });

        // Blocks the calling thread until the upload finishes, so this method returns only after
        // one of the callbacks above has run.
        task.waitUntilFinished(); // 可以等待直到任务完成
    }


    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect on the
     * output.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Rotates by angle degrees with filtering, so 90 on a 400x300 bitmap yields 300x400. The input
     * is recycled only when a different bitmap comes back, so callers must use the returned bitmap
     * afterwards and must not reuse the one they passed in.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
