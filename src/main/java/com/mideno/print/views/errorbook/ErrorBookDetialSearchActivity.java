/*
 * Shows one error-book entry, passed in the launching Intent as a BookDetailBO under "info", and
 * lets the user zoom it, edit its remark and send it to a print preview. onCreate starts
 * checkRealName, and only that request's callback calls initView, so no view is filled until the
 * server answers. initView picks a layout by the entry's type: "2" fills three WebViews (title,
 * analysis, content); any other type fills the single verticalView. A worker thread resolves the
 * wrong-answer image to a local path and posts it as a "SHOW_IMG" EventBus event, which onEvent
 * decodes on the main thread. The fields scale, img_path and mBookDetail are shared by the
 * rendering, the click handlers and the print routing.
 */
package com.mideno.print.views.errorbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.BookDetailBO;
import com.mideno.print.model.QuestionEntity;
import com.mideno.print.model.ZtListBO;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintErrorSubjectActivity;
import com.mideno.print.views.preprint.PrePrintErrorSubjectNewActivity;
import com.mideno.print.views.preprint.PrePrintSubjectDetailActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.mideno.print.views.subject.SimilarActivity;
import com.google.gson.Gson;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBookDetialSearchActivity extends BaseActivity {
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.kemu)
    TextView kemu;
    @BindView(R.id.iv_remarkedit)
    ImageView ivRemarkedit;
    @BindView(R.id.remark_ly)
    LinearLayout remarkLy;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.hint_ly)
    LinearLayout hintLy;
    @BindView(R.id.answer_ly)
    LinearLayout answerLy;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.content_view)
    WebView contentView;
    @BindView(R.id.hint_view)
    WebView hintView;
    @BindView(R.id.answer_view)
    WebView answerView;
    @BindView(R.id.similar_ly)
    RelativeLayout similarLy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.insert)
    ImageView insert;
    @BindView(R.id.vertical_view)
    WebView verticalView;

    /**
     * True while the remark is open for editing; each tap on iv_remarkedit flips it, and switching
     * it back to false is what saves the remark.
     */
    boolean is_edit;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    /**
     * 竖版 show
     */
    @BindView(R.id.result_img)
    ImageView resultImg;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.result_ly)
    LinearLayout resultLy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Decoded wrong-answer image, set by onEvent once the worker thread in initView has resolved
     * img_path.
     */
    Bitmap bitmap;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.ly_reduce)
    LinearLayout lyReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    QuestionEntity info;
    /**
     * Entry shown by this screen, read from the "info" extra in initView; every click branch that
     * uses it assumes initView has already run.
     */
    BookDetailBO mBookDetail;
    /**
     * Local path of the wrong-answer image, written by the worker thread in initView; it stays
     * null until that thread finishes, and insert clicks are ignored while it is empty.
     */
    String img_path;
    @BindView(R.id.content_loding)
    AVLoadingIndicatorView contentLoding;
    @BindView(R.id.hint_loding)
    AVLoadingIndicatorView hintLoding;
    @BindView(R.id.answer_loding)
    AVLoadingIndicatorView answerLoding;
    @BindView(R.id.ic_print)
    ImageView icPrint;

    //存在身份证
    public boolean check_true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_detial_search);
        // Keeps the soft keyboard hidden when the screen opens; it only appears when remark
        // editing calls KeyBoardUtils.showInput.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        // Every view is filled from this request's callback, so the check's result is known before
        // rendering and printing.
        checkRealName();
    }

    /**
     * 实名认证
     */
    private void checkRealName() {
        MidenoService.postOkhttpNoToast(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.check_membervalid, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                // On success check_true is set and the answer and hint sections are hidden;
                // initView runs afterwards and, for type "2", decides each section's visibility
                // again from the entry's text.
                if (status) {
                    check_true = true;
                    answerLy.setVisibility(View.GONE);
                    hintLy.setVisibility(View.GONE);
                } else {
                    check_true = false;
                }
                // Called in both branches, so the entry is rendered whether the check passes or
                // fails.
                initView();
            }
        });

    }

    private void initView() {
        // The "info" extra must be present; it is dereferenced on the next line without a null
        // check.
        mBookDetail = (BookDetailBO) getIntent().getSerializableExtra("info");
        kemu.setText(mBookDetail.getSubject_name());
        editRemark.setText(mBookDetail.getRemark());
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the remark at 100 characters: typing a 101st shows a toast and keeps the
                // first 100. That setText runs this callback again, but the length is then 100, so
                // it does not loop.
                if (ErrorBookDetialSearchActivity.this.editRemark.getText().toString().length() >= 101) {
                    toast("备注不能超过100个字");
                    ErrorBookDetialSearchActivity.this.editRemark.setText(ErrorBookDetialSearchActivity.this.editRemark.getText().toString().substring(0, 100));
                }
            }
        });
        // getType() must be non-null here. Type "2" uses the split title, analysis and content
        // views; every other type goes to the single vertical view in the else branch.
        if (mBookDetail.getType().equals("2")) {
            Log.e("mBookDetail", JSON.toJSONString(mBookDetail));
            resultImg.setVisibility(View.GONE);
            insert.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            verticalView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mBookDetail.getTitle())) {
                // Applies the current zoom, which starts at 100 and is later changed by the ly_add
                // and ly_reduce clicks.
                contentView.getSettings().setTextZoom(scale);

                contentView.getSettings().setJavaScriptEnabled(true);//启用js
                contentView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                // Adds an inline style to every <img tag; its max-width:100% keeps pictures within
                // the WebView's width instead of forcing horizontal scrolling.
                String data = mBookDetail.getTitle().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                contentView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                // An empty title hides the whole content block, matching how the hint and answer
                // blocks below are hidden when their text is empty.
                contentLy.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mBookDetail.getAnalysis())) {
                Log.e("getAnalysis", mBookDetail.getAnalysis());
                hintLy.setVisibility(View.VISIBLE);
                hintView.getSettings().setTextZoom(scale);
                hintView.getSettings().setJavaScriptEnabled(true);
                hintView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                String data = mBookDetail.getAnalysis().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                hintView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                hintLy.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mBookDetail.getContent())) {
                answerLy.setVisibility(View.VISIBLE);
                answerView.getSettings().setTextZoom(scale);
                answerView.getSettings().setJavaScriptEnabled(true);
                answerView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                String data = mBookDetail.getContent().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                answerView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                answerLy.setVisibility(View.GONE);
            }
            // Each of these three clients shows its section's loading indicator while progress is
            // below 100 and hides it at 100. The null checks cover callbacks that arrive when the
            // indicator view is not bound.
            contentView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        if (null != contentLoding) {
                            contentLoding.hide();
                        }
                    } else {
                        if (null != contentLoding) {
                            contentLoding.show();
                        }
                    }
                }
            });
            hintView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        if (null != hintLoding) {
                            hintLoding.hide();
                        }
                    } else {
                        if (null != hintLoding) {
                            hintLoding.show();
                        }
                    }
                }
            });
            answerView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        if (null != answerLoding) {
                            answerLoding.hide();
                        }
                    } else {
                        if (null != answerLoding) {
                            answerLoding.show();
                        }
                    }
                }
            });
        } else {
            // Non-"2" entries replace the scrolling three-part layout with one WebView and show
            // the result image.
            scrollView.setVisibility(View.GONE);
            verticalView.setVisibility(View.VISIBLE);

            resultImg.setVisibility(View.VISIBLE);
            verticalView.getSettings().setTextZoom(scale);
            verticalView.getSettings().setJavaScriptEnabled(true);
            // Overview mode with SINGLE_COLUMN layout fits the page to the view's width.
            verticalView.getSettings().setLoadWithOverviewMode(true);
            verticalView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            verticalView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            String temp;
            // Type "3" content is already complete HTML and is loaded as is; other types are built
            // from the vertical.html asset template.
            if (mBookDetail.getType().equals("3")) {
                temp = mBookDetail.getContent();
            } else {
                temp = getFromAssetsVetical();
                QuestionEntity thredata = new QuestionEntity();
                thredata.setAnswer(mBookDetail.getContent());
                thredata.setQuestion(mBookDetail.getTitle());
                thredata.setHint(mBookDetail.getAnalysis());
                Gson mGson = new Gson();
                String json = mGson.toJson(thredata);
                Log.e("json", json);

                // The template's "{$thedata}" placeholder becomes a one-element JSON array holding
                // the Gson-serialized QuestionEntity, with the title as question, the analysis as
                // hint and the content as answer. If the asset could not be read, temp is empty
                // and the page is blank.
                temp = temp.replace("{$thedata}", "[" + json + "]");
                Log.e("vertical", temp);
            }
            verticalView.loadDataWithBaseURL(null, temp, "text/html", "UTF-8", null);
        }
        // Resolves the image off the main thread. The path returns through EventBus so that
        // decoding and setImageBitmap happen on the main thread in onEvent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                img_path = NetWorkImageLoader.getPath(ErrorBookDetialSearchActivity.this, mBookDetail.getWrong_images());
                EventBus.getDefault().post(new EventBusEntity("SHOW_IMG", img_path));
            }
        }).start();
    }

    /**
     * Receives EventBus events on the main thread and acts only on "SHOW_IMG", whose data is the
     * local image path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "SHOW_IMG":
                Log.e("img_path", String.valueOf(event.getData()));
                // decodeFile returns null for a missing or undecodable file, which leaves
                // resultImg empty.
                bitmap = BitmapFactory.decodeFile(String.valueOf(event.getData()));
                resultImg.setImageBitmap(bitmap);
                break;
        }
    }

    /**
     * Handles all taps for the screen; each case reads shared fields such as mBookDetail, img_path
     * and scale that initView and the worker thread fill in.
     */
    @OnClick({R.id.ic_print, R.id.similar_ly, R.id.iv_include_back, R.id.iv_remarkedit, R.id.insert, R.id.result_img, R.id.ly_add, R.id.ly_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_print:
                // Without a connected device, the device dialog is shown and the click stops
                // before tracking or navigation.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                try {
                    // Sends the "x20_1_0_2" analytics event with the user type and the print type;
                    // a JSON error is only logged and printing continues.
                    JSONObject js = new JSONObject();
                    js.put("user_type", LoginUtils.getUserType(this));
                    js.put("print_type", "错题本");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", js);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("mBookDetail.getType()", mBookDetail.getType());
                // Routes to a preview by type. The zoom passed along is scale times 1.4, truncated
                // to an int: 100 gives 140, 110 gives 154 and 180 gives 252.
                if (mBookDetail.getType().equals("2")) {
                    ZtListBO item = new ZtListBO();
                    item.setqBodys(mBookDetail.getTitle());
                    item.setqAnalysiss(mBookDetail.getAnalysis());
                    item.setqAnswers(mBookDetail.getContent());
                    Intent intent = new Intent(this, PrePrintSubjectDetailActivity.class);
                    intent.putExtra("module", Contants.MODULE_SUBJECT);
                    intent.putExtra("info", item);
                    intent.putExtra("scale", (int) (scale * 1.4));
                    intent.putExtra("show_subject_title", false);
                    startActivity(intent);
                } else if (mBookDetail.getType().equals("3")) {
                    Intent intent = new Intent(this, PrePrintErrorSubjectNewActivity.class);
                    intent.putExtra("module", Contants.MODULE_EROORBOOK);
                    intent.putExtra("scale", (int) (scale * 1.4));
                    intent.putExtra("check_true", check_true);
                    intent.putExtra("vertical", mBookDetail.getContent());
                    intent.putExtra("horizontal", mBookDetail.getAnalysis());
                    intent.putExtra("show_subject_title", false);
                    startActivity(intent);
                } else {
                    // Other types pass the question through the static
                    // PrePrintErrorSubjectActivity.mDetail rather than the Intent. It is created
                    // if absent or overwritten, and must be filled before startActivity.
                    if (PrePrintErrorSubjectActivity.mDetail == null) {
                        PrePrintErrorSubjectActivity.mDetail = new QuestionEntity();
                        PrePrintErrorSubjectActivity.mDetail.setQuestion(mBookDetail.getTitle());
                        PrePrintErrorSubjectActivity.mDetail.setHint(mBookDetail.getAnalysis());
                        PrePrintErrorSubjectActivity.mDetail.setAnswer(mBookDetail.getContent());
                    } else {
                        PrePrintErrorSubjectActivity.mDetail.setQuestion(mBookDetail.getTitle());
                        PrePrintErrorSubjectActivity.mDetail.setHint(mBookDetail.getAnalysis());
                        PrePrintErrorSubjectActivity.mDetail.setAnswer(mBookDetail.getContent());
                    }
                    Intent intent = new Intent(this, PrePrintErrorSubjectActivity.class);
                    intent.putExtra("module", Contants.MODULE_EROORBOOK);
                    intent.putExtra("scale", (int) (scale * 1.4));
                    intent.putExtra("show_subject_title", false);
                    startActivity(intent);
                }
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.similar_ly://相似题
                // Opens similar questions, keyed by the entry's question_id and qCourse.
                jumpToOtherActivity(new Intent(ErrorBookDetialSearchActivity.this, SimilarActivity.class).putExtra("id", mBookDetail.getQuestion_id()).putExtra("qCourse", mBookDetail.getqCourse()), false);
                break;
            case R.id.iv_remarkedit:
                // A second tap locks the field, restores the edit icon and saves the current text
                // through editBook. The first tap unlocks the field, puts the cursor at the end of
                // the text and shows the keyboard.
                if (is_edit) {
                    is_edit = false;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_edit);
                    editRemark.setEnabled(false);
                    editBook(mBookDetail.getId());
                } else {
                    is_edit = true;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_right);
                    editRemark.setEnabled(true);
                    editRemark.setSelection(editRemark.getText().length());
                    KeyBoardUtils.showInput(this, editRemark);
                }
                break;
            case R.id.insert:
                // Ignored until the worker thread has supplied a non-empty img_path.
                if (TextUtils.isEmpty(img_path)) {
                    return;
                }
                jumpToOtherActivity(new Intent(this, StickerActivity.class).putExtra("img_path", img_path), false);
                break;
            case R.id.result_img:
                // Opens a full-screen browser on the single local image, loaded through
                // GlideImageEngine and animated from resultImg.
                GlideImageEngine imageEngine = new GlideImageEngine();
                ArrayList<String> imageList = new ArrayList<>();//这里放一些图片的地址
                imageList.add(img_path);
                MNImageBrowser.with(this)
                        //页面转换效果
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        //指示器样式
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        //是否隐藏指示器
                        .setIndicatorHide(false)
                        //自定义图片加载的布局
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        //图片加载引擎
                        .setImageEngine(imageEngine)
                        //图片加载集合，如果是网络图片，就是图片的url,如果是本地图片，就是图片的路径。
                        .setImageList(imageList)
                        //屏幕方向
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        //是否开启全屏模式
                        .setFullScreenMode(false)
                        //打开的时候的动画（资源id）
                        .setActivityOpenAnime(R.anim.fade_in)
                        //退出的时候的动画（资源id）
                        .setActivityExitAnime(R.anim.fade_out)
                        .show(resultImg);
                break;
            case R.id.ly_add:
                // Zoom rises in steps of 10 up to 180: from 170 a tap gives 180 and greys the add
                // icon, and at 180 further taps do nothing. Any value above 100 re-enables the
                // reduce icon.
                if (scale >= 180) {
                    return;
                }
                scale = scale + 10;
                if (scale > 100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (scale >= 180) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                // The new zoom is applied to all four WebViews, whichever layout is visible, so
                // switching views keeps the same size.
                contentView.getSettings().setTextZoom(scale);
                hintView.getSettings().setTextZoom(scale);
                answerView.getSettings().setTextZoom(scale);
                verticalView.getSettings().setTextZoom(scale);
                break;
            case R.id.ly_reduce:
                // Zoom falls in steps of 10 down to 100: from 110 a tap gives 100 and greys the
                // reduce icon, and at 100 further taps do nothing.
                if (scale <= 100) {
                    return;
                }
                scale = scale - 10;
                if (scale > 100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (scale >= 180) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                contentView.getSettings().setTextZoom(scale);
                hintView.getSettings().setTextZoom(scale);
                answerView.getSettings().setTextZoom(scale);
                verticalView.getSettings().setTextZoom(scale);
                break;
        }
    }

    /**
     * Asks the server to delete the given ids within the entry's subject; on success it shows a
     * toast and closes the screen.
     */
    private void deleteBook(String ids) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("subject_id", mBookDetail.getSubject_id());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.delete_member_wrong, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (status) {
                    toast("删除成功");
                    finish();
                }
            }
        });

    }

    /**
     * Saves the remark text currently in editRemark for the given entry id; a toast confirms
     * success, and failures show nothing here.
     */
    private void editBook(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", editRemark.getText().toString());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_wrong_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (status) {
                    toast("修改成功");
                }
            }
        });
    }

    /**
     * Asks for confirmation first: only the positive button calls deleteBook, and the negative
     * callback does nothing.
     */
    public void showDeleteDialog(String id) {

        new MaterialDialog.Builder(this).content(R.string.delete_errorbook_list).positiveText(R.string.confirm)
                .negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deleteBook(id);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).show();

    }

    /**
     * 将Bitmap转换成字节数组
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        // Writes the bitmap as PNG, where the quality argument of 100 has no effect because PNG is
        // lossless, and returns the bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Text zoom percentage shared by all four WebViews; it starts at 100 and the add and reduce
     * clicks keep it between 100 and 180.
     */
    private int scale = 100;

    /**
     * 从Asset文件中获取html文件
     */
    public String getFromAssetsVetical() {
        // Returns the contents of the vertical.html asset with a newline after each line. On any
        // read error the result stays empty, because it is only assigned after the loop finishes.
        String result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("vertical.html"));

            bufReader = new BufferedReader(inputReader);
            StringBuilder top = new StringBuilder();

            String line = "";
            while ((line = bufReader.readLine()) != null) {
                top.append(line + "\n");
            }

            result = top.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped asset stream; an error while closing is
            // only logged.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
