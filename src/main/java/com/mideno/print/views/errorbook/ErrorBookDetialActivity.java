/*
 * Shows one saved error-book entry, taken from the "info" Intent extra, as an image on an
 * ExSticker canvas, and offers print, text recognition, question search, image editing, remark
 * editing and deletion. A worker thread resolves the entry's image to a local path and posts
 * "SHOW_IMG" on EventBus; onEvent, running on the main thread, decodes that file into the shared
 * bitmap field and adds it to the canvas a moment later. Print and upload results come back the
 * same way: the canvas save arrives as "ERRRORBOOK_PRINT", and pushImg's OSS upload posts
 * "PUSH_IMG", which starts searchQuestionNew with the url_error key that pushImg set. Search
 * results are cached in ACache under "errorbook_search_result" before QuestionResultActivity is
 * opened, and remark and delete changes go to the server through MidenoService.
 */
package com.mideno.print.views.errorbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mideno.print.Http.Base64Encoder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BookDetailBO;
import com.mideno.print.model.OCRResult;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.NetWorkImageLoader;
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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBookDetialActivity extends BaseActivity {

    /**
     * ButterKnife fills these views in onCreate through ButterKnife.bind, so none of them can be
     * read before that call, and they must stay non-private for the generated binding to reach
     * them.
     */
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_ocr)
    LinearLayout lyOcr;
    @BindView(R.id.ly_edit)
    LinearLayout lyEdit;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ic_print)
    ImageView icPrint;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.kemu)
    TextView kemu;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.insert)
    ImageView insert;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.iv_remarkedit)
    ImageView ivRemarkedit;
    @BindView(R.id.remark_ly)
    LinearLayout remarkLy;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Usable image area in pixels: the display size minus 50dp across and 130dp down. For example,
     * on a 1080-pixel-wide display where 50dp converts to 150 px, screen_width is 930.
     */
    int screen_width, screen_height;
    /**
     * Entry passed in under the "info" extra; every action below reads its id, subject, remark or
     * is_black value from it.
     */
    BookDetailBO mBookDetail;
    /**
     * True while the remark field is open for typing; each tap on the edit icon flips it.
     */
    boolean is_edit;
    /**
     * Local file of the entry image, written by the loader thread in initView. Until it is set,
     * the insert, print and edit taps return without doing anything.
     */
    String img_path;
    /**
     * Decoded copy of the current image, used to choose sticker sizing and as the source for text
     * recognition and search; onActivityResult replaces it.
     */
    Bitmap bitmap;
    /**
     * OSS object key of the last upload, set by pushImg and sent as "imgurl" by searchQuestionNew.
     */
    private String url_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_detial);
        // Keeps the soft keyboard closed when the screen opens, even though the layout contains
        // the remark EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Dimensions are worked out before initView, so they are ready by the time the delayed
        // sticker runnable reads them.
        screen_width = wm.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(ErrorBookDetialActivity.this, 50);
        screen_height = wm.getDefaultDisplay().getHeight() - DisplayUtil.dip2px(ErrorBookDetialActivity.this, 130);
        initView();
    }

    private void initView() {
        // The search entry stays hidden unless Contants.IS_PS is exactly "1".
        if ("1".equals(Contants.IS_PS)) lySearch.setVisibility(View.VISIBLE);
        // A missing "info" extra leaves mBookDetail null, and the next line then throws.
        mBookDetail = (BookDetailBO) getIntent().getSerializableExtra("info");
        kemu.setText(mBookDetail.getSubject_name());
        editRemark.setText(mBookDetail.getRemark());
        // Resolving the image path runs off the main thread. The result is handed back through
        // EventBus so the decoding and view work in onEvent happen on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                img_path = NetWorkImageLoader.getPath(ErrorBookDetialActivity.this, mBookDetail.getWrong_images());
                EventBus.getDefault().post(new EventBusEntity("SHOW_IMG", img_path));
            }
        }).start();
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the remark to 100 characters. Pasting 120 characters shows the toast and
                // keeps the first 100. The setText call fires this watcher again, but at length
                // 100 the check fails, so it does not loop.
                if (editRemark.getText().toString().length() >= 101) {
                    toast("备注不能超过100个字");
                    editRemark.setText(editRemark.getText().toString().substring(0, 100));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Events are told apart by string id; any other id, such as "PUSH_IMG_ERROR", falls
        // through with no effect.
        switch (event.getId()) {
            case "SHOW_IMG":
                String path = String.valueOf(event.getData());
                // decodeFile gives null when the path cannot be decoded, which the delayed
                // runnable checks before sizing.
                bitmap = BitmapFactory.decodeFile(path);
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                        R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());
                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                        R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());
                BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                        R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
                rotateIcon.setIconEvent(new RotateIconEvent());
                // Only the zoom and rotate handles are given to the canvas.
                mExSticker.setIcons(Arrays.asList(zoomIcon, rotateIcon));
                mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The canvas's built-in text field is disabled so that taps go to the image
                // sticker.
                mExSticker.getEdittext().setEnabled(false);
                mExSticker.getEdittext().setClickable(false);
                // The new Handler is created inside a MAIN-mode subscriber, so the sticker is
                // added on the main thread 300 ms after the event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) return;
                        // Chooses how the image is sized. Wide or square images, and tall images
                        // higher than screen_height, use the overload that takes screen_width;
                        // shorter tall images use the one that takes screen_height. With
                        // screen_height 1790, an 800x2400 image takes the width form and an
                        // 800x1200 image takes the height form.
                        if (bitmap.getWidth() >= bitmap.getHeight()) {
                            mExSticker.addSticker(new DrawableSticker(path, screen_width, Sticker.ELE_IMG), Sticker.TOP);
                        } else {
                            if (bitmap.getHeight() > screen_height) {
                                mExSticker.addSticker(new DrawableSticker(path, screen_width, Sticker.ELE_IMG), Sticker.TOP);
                            } else {
                                mExSticker.addSticker(new DrawableSticker(screen_height, path, Sticker.ELE_IMG), Sticker.TOP);
                            }
                        }
                    }
                }, 300);
                break;
            // This id must match the tag passed to mExSticker.save in the print branch; the event
            // data is the File written there.
            case "ERRRORBOOK_PRINT":
                dismissLoading();
                File file = (File) event.getData();
                // A failed save leaves no file, so the user gets a retry toast instead of the
                // preview.
                if (file.exists()) {
                    Intent intent = new Intent(this, PrePrintNormalActivity.class);
                    intent.putExtra("path", file.getPath());
                    intent.putExtra("module", Contants.MODULE_EROORBOOK);
                    jumpToOtherActivity(intent, false);
                } else {
                    dismissLoading();
                    toast("打印预览失败，请重试!");
                }
                break;
            // Posted by pushImg's success callback once the OSS upload completes, so url_error is
            // already set.
            case "PUSH_IMG":
                searchQuestionNew();
                break;
        }
    }

    @OnClick({R.id.iv_include_back, R.id.ic_print,
            R.id.ly_ocr, R.id.ly_edit, R.id.ly_search, R.id.ly_delete, R.id.insert, R.id.iv_remarkedit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.insert:
                // Ignored until the background loader has produced img_path.
                if (TextUtils.isEmpty(img_path)) return;
                jumpToOtherActivity(new Intent(this, StickerActivity.class).putExtra("img_path", img_path), false);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ic_print:
                // Printing requires MyApplication.isConnected; without it, only the device dialog
                // is shown.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                if (TextUtils.isEmpty(img_path)) return;
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(this));
                    properties.put("print_type", "错题本");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Selection and cursor are cleared and the canvas redrawn before saving, so the
                // file is written from the unselected canvas.
                mExSticker.setSelect(false);
                mExSticker.setCursorVisible(false);
                mExSticker.refresh();
                File file = FileUtil.getStickerFile();
                // The save result comes back to onEvent under the "ERRRORBOOK_PRINT" tag, which
                // opens PrePrintNormalActivity with the file path and the error-book module code.
                mExSticker.save(file, "ERRRORBOOK_PRINT");
                break;
            case R.id.ly_ocr:
                if (ClickUtils.isFastClick()) {
                    getORC();
                }
                break;
            case R.id.ly_edit:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "图片编辑");
                    SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(img_path)) return;
                // The editor opens only when the entry carries an is_black value, which is passed
                // along with the path and entry id.
                if (mBookDetail.getIs_black() != null) {
                    ErrorPicEditActivity.turnToShowPicActivity2(this, 0, 0, img_path, mBookDetail.getIs_black(), mBookDetail.getId());
                }
                break;
            case R.id.ly_search:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "在线搜题");
                    SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Writes the current bitmap to a file and uploads it through searchQuestion.
                    // Any exception while saving or posting is reported as "no question found"
                    // instead of crashing.
                    if (ClickUtils.isFastClickToast()) {
                        File file1 = FileUtil.getOtherFile();
                        StickerUtils.saveImageToGallery(file1, bitmap);
                        searchQuestion(file1);
                    }
                } catch (Exception e) {
                    toast("搜不到题目");
                }

                break;
            case R.id.ly_delete:
                showDeleteDialog(mBookDetail.getId());
                break;
            case R.id.iv_remarkedit:
                // The second tap closes editing and sends the remark. An empty remark is never
                // sent, so clearing the text does not change the stored remark.
                if (is_edit) {
                    is_edit = false;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_edit);
                    editRemark.setEnabled(false);
                    if (TextUtils.isEmpty(editRemark.getText().toString())) return;
                    editBook(mBookDetail.getId());
                } else {
                    is_edit = true;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_right);
                    editRemark.setEnabled(true);
                    // Puts the cursor after the existing remark so typing appends to it.
                    editRemark.setSelection(editRemark.getText().length());
                }
                break;
        }
    }

    /**
     * Sends the current bitmap to RecognizeService and opens StickerActivity with the recognized
     * text.
     */
    private void getORC() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("select_sort", "文本识别");
            SensorsDataAPI.sharedInstance().track("x6_8_0_0", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (bitmap == null) return;
        // The recognizer is not used for sides over 4095 px: a 3000x4096 bitmap is rejected with a
        // toast before any loading dialog appears.
        if (bitmap.getHeight() > 4095 || bitmap.getWidth() > 4095) {
            toast("图片长度不能超过4096像素");
            return;
        }
        showLoading("加载中...");
        File file = FileUtil.getOtherFile();
        // saveImageToGallery returns the file actually written, and its path is what the
        // recognizer reads.
        file = StickerUtils.saveImageToGallery(file, bitmap);
        RecognizeService.recGeneral(
                ErrorBookDetialActivity.this,
                file.getPath(), new RecognizeService.ServiceListener() {

                    @Override
                    public void onResult(String result) {
                        try {
                            // The recognizer's JSON string is parsed with fastjson. A result that
                            // is null or has no words_result list is shown as a network timeout.
                            OCRResult ocrResult = JSON.parseObject(result, OCRResult.class);
                            if (ocrResult == null || ocrResult.getWords_result() == null) {
                                dismissLoading();
                                // Toasts in this callback go through runOnUiThread so they still
                                // work if the callback arrives off the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast("网络超时！");
                                    }
                                });
                                return;
                            }
                            String str = "";
                            // Recognized lines are joined with no separator: lines "ab" and "cd"
                            // become "abcd".
                            for (int i = 0; i < ocrResult.getWords_result().size(); i++) {
                                Log.e("" + i, ocrResult.getWords_result().get(i).getWords());
                                str += ocrResult.getWords_result().get(i).getWords();
                            }
                            dismissLoading();
                            jumpToOtherActivity(new Intent(ErrorBookDetialActivity.this, StickerActivity.class).putExtra("ocr_text", str), false);
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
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
     * Encodes the bitmap as Base64 JPEG and posts it as "ct_image" to the ydct endpoint.
     */
    private void searchYdQuestion(final Bitmap bitmap) {
        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(Integer... params) {
                // Compression and encoding run in doInBackground, off the main thread.
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                int options = 100;
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bitmap.compress(format, options, os);
                String result = Base64Encoder.encode(os.toByteArray());
                // Quality starts at 100 and drops by 10 until the Base64 text is at most 512*1024
                // = 524288 characters. Base64 is about 4/3 of the byte size, so this is roughly
                // 393 KB of JPEG. For example, if quality 100 and 90 are too large and 80 fits,
                // three encodings are done.
                while (result.length() > 512 * 1024) {
                    options -= 10;// the percentage of picture compression
                    os = new ByteArrayOutputStream();
                    bitmap.compress(format, options, os);
                    result = Base64Encoder.encode(os.toByteArray());
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Log.e("result", result);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("ct_image", result);
                    FormBody.Builder requestParam = ParamUtil.requestBody(params);
                    MidenoService.postOkhttp(ErrorBookDetialActivity.this, requestParam, ServiceInterface.ydct, new MidenoService.Listener() {
                        @Override
                        public void onFinish(boolean success, String message, String result) {
                            dismissLoading();
                            if (success && !TextUtils.isEmpty(result)) {
                                // The response is cached in ACache instead of being put in the
                                // Intent; the result screen receives only the image path and the
                                // fast_search flag.
                                ACache.get(ErrorBookDetialActivity.this).put("errorbook_search_result", result);
                                Intent intent = new Intent(ErrorBookDetialActivity.this, QuestionResultActivity.class);
                                intent.putExtra("path", img_path);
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
     * Request code 400 with an "img_url" extra brings back an edited image. It is decoded into
     * bitmap and added to the canvas using the same icons, delay and sizing rules as the
     * "SHOW_IMG" event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400 && resultCode == RESULT_OK && data != null) {
            final String result = data.getStringExtra("img_url");
            bitmap = BitmapFactory.decodeFile(result);
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                    R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
            deleteIcon.setIconEvent(new DeleteIconEvent());
            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                    R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
            zoomIcon.setIconEvent(new ZoomIconEvent());
            BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                    R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
            rotateIcon.setIconEvent(new RotateIconEvent());
            mExSticker.setIcons(Arrays.asList(zoomIcon, rotateIcon));
            mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mExSticker.getEdittext().setEnabled(false);
            mExSticker.getEdittext().setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bitmap.getWidth() >= bitmap.getHeight()) {
                        mExSticker.addSticker(new DrawableSticker(result, screen_width, Sticker.ELE_IMG), Sticker.TOP);
                    } else {
                        if (bitmap.getHeight() > screen_height) {
                            mExSticker.addSticker(new DrawableSticker(result, screen_width, Sticker.ELE_IMG), Sticker.TOP);
                        } else {
                            mExSticker.addSticker(new DrawableSticker(screen_height, result, Sticker.ELE_IMG), Sticker.TOP);
                        }
                    }
                }
            }, 300);

        }
    }

    /**
     * Uploads the image file as the multipart part "ct_image" alongside an otherwise empty
     * parameter map, then opens the result screen.
     */
    public void searchQuestion(final File file) {
        showLoading("");
        try {
            HashMap<String, Object> params = new HashMap<>();
            MultipartBody.Builder requestParam = ParamUtil.requestMulBody(params);
            // A null file sends the request with no image part.
            if (file != null) {
                requestParam.addFormDataPart("ct_image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            MidenoService.postFileOkhttp(ErrorBookDetialActivity.this, requestParam, ServiceInterface.qywsearchquestions, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean success, String message, String result) {
                    dismissLoading();
                    // On success the response is cached under the shared ACache key, and the
                    // result screen is opened with the uploaded file's absolute path, is_black "1"
                    // and fast_search true.
                    if (success) {
                        ACache.get(ErrorBookDetialActivity.this).put("errorbook_search_result", result);
                        Intent intent = new Intent(ErrorBookDetialActivity.this, QuestionResultActivity.class);
                        intent.putExtra("path", file.getAbsolutePath());
                        intent.putExtra("is_black", "1");
                        intent.putExtra("fast_search", true);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Sends the OSS key from pushImg as "imgurl" instead of uploading the image bytes. It opens
     * the result screen with fast_search false and dismisses the loading dialog that pushImg
     * showed.
     */
    private void searchQuestionNew() {
        Log.e("url_error", url_error);
        HashMap<String, Object> params = new HashMap<>();
        params.put("imgurl", url_error);
        FormBody.Builder requestParam = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(ErrorBookDetialActivity.this, requestParam, ServiceInterface.searchQuestions, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String result) {
                dismissLoading();
                if (success && !TextUtils.isEmpty(result)) {
                    ACache.get(ErrorBookDetialActivity.this).put("errorbook_search_result", result);
                    Intent intent = new Intent(ErrorBookDetialActivity.this, QuestionResultActivity.class);
                    intent.putExtra("path", img_path);
                    intent.putExtra("is_black", "1");
                    intent.putExtra("fast_search", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Uploads a local image to OSS under a fresh key in url_error. On success it posts "PUSH_IMG",
     * which leads to searchQuestionNew.
     */
    private void pushImg(String img_path) {
        showLoading("");
        // objectKey 必须唯一：时间戳加随机数
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            // The random suffix is (r*9+1)*10^7 with r in [0,1), which gives an 8-digit number
            // from 10000000 to 99999999. The key then has the form
            // prefix/url_error/ElePrint__<millis>_<8 digits>.jpg, without the prefix when OSS_PREX
            // is empty.
            url_error = Contants.OSS_PREX + "/" + "url_error/ElePrint__" + System.currentTimeMillis() + "_" + ((int) (((Math.random() * 9 + 1) * 10000000))) + ".jpg";
        } else {
            url_error = "url_error/ElePrint__" + System.currentTimeMillis() + "_" + ((int) (((Math.random() * 9 + 1) * 10000000))) + ".jpg";
        }
        // The object goes to bucket Contants.OSS_NAME under url_error, read from the local file
        // img_path.
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, url_error, img_path);
// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        //oss为OSSClient实例。
        OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // The loading dialog is left open here; searchQuestionNew closes it when its
                // request finishes.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dismissLoading();
                // No case in onEvent matches "PUSH_IMG_ERROR", so on failure only the dialog
                // dismissal above is visible to the user.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // Blocks the calling thread until the upload task finishes.
        task.waitUntilFinished(); // 等待任务完成
    }

    /**
     * Deletes the entry by id within its subject; on success it shows a toast and closes this
     * screen, and failures produce no message.
     */
    private void deleteBook(String ids) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("subject_id", mBookDetail.getSubject_id());
        FormBody.Builder requestParam = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(ErrorBookDetialActivity.this, requestParam, ServiceInterface.delete_member_wrong, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String result) {
                if (success) {
                    toast("删除成功");
                    finish();
                }
            }
        });
    }

    /**
     * Sends the current remark text for the given entry id; only success is reported, with a
     * toast.
     */
    private void editBook(String id) {
        Log.e("id", id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("remark", editRemark.getText().toString());
        FormBody.Builder requestParam = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(ErrorBookDetialActivity.this, requestParam, ServiceInterface.change_wrong_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String result) {
                if (success) {
                    toast("修改成功");
                }
            }
        });
    }

    /**
     * Confirmation dialog before deletion: confirm calls deleteBook with the given ids, and cancel
     * only closes the dialog.
     */
    public void showDeleteDialog(final String ids) {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_errorbook_list)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteBook(ids);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                }).show();
    }

    /**
     * Rotates a bitmap by angle degrees with a Matrix, using filtering. For angle 90 on a 300x200
     * bitmap the result is 200x300.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Bitmap.createBitmap can return the same instance when nothing changes, as with angle 0,
        // so the source is recycled only when a new bitmap was produced. Callers must not use the
        // argument again after a real rotation.
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
