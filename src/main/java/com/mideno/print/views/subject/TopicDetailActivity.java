/*
 * Shows one question fetched from the server by en_name and id, rendering its body, answer and
 * analysis as HTML in two sets of WebViews: a main set whose text zoom the user can change, and a
 * "_pre" set loaded with the same HTML. onCreate reads the intent extras and calls getDetail,
 * which posts the request and, on success, parses the reply into mDetail and calls initView to
 * fill both sets. The collect button loads the body into a separate WebView inside scrollViewBjb,
 * waits for the page to finish plus 500 ms, captures that scroll view as a bitmap, saves it to a
 * file on a background thread and opens the error-book screen with the file path. The scale field
 * is shared by the font buttons and the print intent.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ZtListBO;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.errorbook.AddErrorBookActivity;
import com.mideno.print.views.preprint.PrePrintSubjectDetailActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;

public class TopicDetailActivity extends BaseActivity {
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.subject_type)
    TextView subjectType;
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content_view)
    WebView contentView;
    @BindView(R.id.result_view)
    WebView resultView;
    @BindView(R.id.analysis_view)
    WebView analysisView;
    @BindView(R.id.btn_sc)
    ImageView btnSc;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.similar_ly)
    RelativeLayout similarLy;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.scrollView_bjb)
    ScrollView scrollViewBjb;
    @BindView(R.id.content_view_bjb)
    WebView contentViewBjb;
    @BindView(R.id.type_pre)
    TextView typePre;
    @BindView(R.id.subject_type_pre)
    TextView subjectTypePre;
    @BindView(R.id.degree_pre)
    TextView degreePre;
    @BindView(R.id.time_pre)
    TextView timePre;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.font_reduce)
    ImageView fontReduce;
    @BindView(R.id.font_add)
    ImageView fontAdd;
    @BindView(R.id.normal)
    TextView normal;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    @BindView(R.id.content_ly_pre)
    LinearLayout contentLyPre;
    @BindView(R.id.analysis_view_pre)
    WebView analysisViewPre;
    @BindView(R.id.analysis_ly_pre)
    LinearLayout analysisLyPre;
    @BindView(R.id.result_view_pre)
    WebView resultViewPre;
    @BindView(R.id.result_ly_pre)
    LinearLayout resultLyPre;
    /**
     * Sent as a request parameter in getDetail and forwarded unchanged to SimilarActivity.
     */
    private String en_name;
    /**
     * Stays null until getDetail gets a successful reply; only the similar_ly click checks it for
     * null before use.
     */
    private ZtListBO mDetail;
    private String sid;
    private boolean is_sc;
    /**
     * Text zoom percent for the three main WebViews. It starts at 110, the font buttons move it in
     * steps of 10 within 100..150, and the normal label resets it to 100.
     */
    private int scale = 110;
    /**
     * Not read here; it is passed through unchanged to the print screen.
     */
    private String subject_json;
    /**
     * When non-empty, this is sent as question_id to the error-book screen instead of the question
     * type id from mDetail.
     */
    private String history_question_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        en_name = getIntent().getStringExtra("en_name");
        sid = getIntent().getStringExtra("id");
        history_question_id = getIntent().getStringExtra("history_question_id");
        subject_json = getIntent().getStringExtra("subject_json");
        // A caller that passes similar=true gets a screen without the similar-questions entry.
        if (getIntent().getBooleanExtra("similar", false)) {
            similarLy.setVisibility(View.GONE);
        }
        getDetail();
    }

    /**
     * showLoading is shown before the request, and the callback dismisses it on both success and
     * failure. On failure nothing else happens, so mDetail keeps its previous value and the views
     * stay unfilled.
     */
    private void getDetail() {
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("en_name", en_name);
        params.put("id", sid);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getZtDetail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSucc, String msg, String json) {
                dismissLoading();
                if (isSucc) {
                    mDetail = JSON.parseObject(json, ZtListBO.class);
                    initView();
                }
            }
        });
    }

    /**
     * Requires mDetail to be set. Each metadata label is shown with its text in both view sets, or
     * hidden in both when the field is empty.
     */
    private void initView() {
        if (TextUtils.isEmpty(mDetail.getQuesType())) {
            type.setVisibility(View.GONE);
            typePre.setVisibility(View.GONE);
        } else {
            type.setVisibility(View.VISIBLE);
            type.setText(mDetail.getQuesType());

            typePre.setVisibility(View.VISIBLE);
            typePre.setText(mDetail.getQuesType());
        }

        if (TextUtils.isEmpty(mDetail.getqPaperType())) {
            subjectType.setVisibility(View.GONE);
            subjectTypePre.setVisibility(View.GONE);
        } else {
            subjectType.setVisibility(View.VISIBLE);
            subjectType.setText(mDetail.getqPaperType());

            subjectTypePre.setVisibility(View.VISIBLE);
            subjectTypePre.setText(mDetail.getqPaperType());
        }

        if (TextUtils.isEmpty(mDetail.getqDiff())) {
            degree.setVisibility(View.GONE);
            degreePre.setVisibility(View.GONE);
        } else {
            degree.setVisibility(View.VISIBLE);
            degree.setText(mDetail.getqDiff());
            degreePre.setVisibility(View.VISIBLE);
            degreePre.setText(mDetail.getqDiff());

        }
        // The time is set without an emptiness check, so an empty value leaves both labels visible
        // but blank.
        time.setText(mDetail.getqTime());
        timePre.setText(mDetail.getqTime());


        contentView.getSettings().setJavaScriptEnabled(true);// 启用js
        contentView.getSettings().setDomStorageEnabled(true);
        contentView.getSettings().setDatabaseEnabled(true);

        // Only the main views get the current scale; the _pre views keep the WebView default zoom.
        contentView.getSettings().setTextZoom(scale);

        contentViewPre.getSettings().setJavaScriptEnabled(true);// 启用js


        contentView.setHorizontalScrollBarEnabled(false);
        contentView.setVerticalScrollBarEnabled(false);

        contentViewPre.setHorizontalScrollBarEnabled(false);
        contentViewPre.setVerticalScrollBarEnabled(false);

        String content = "";
        // Prefers qBodys and falls back to qBody. The replace adds a style attribute to every img
        // tag, so max-width:100% keeps images within the WebView width.
        if (TextUtils.isEmpty(mDetail.getqBodys()))
            content = mDetail.getqBody().replace("<img", "<img style=\"display:        " +
                ";max-width:100%;\"");
        else
            content = mDetail.getqBodys().replace("<img", "<img style=\"display:        " +
                ";max-width:100%;\"");
        // A null base URL means relative links in the HTML have no origin to resolve against.
        contentView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);


        analysisView.getSettings().setJavaScriptEnabled(true);// 启用js
        analysisViewPre.getSettings().setJavaScriptEnabled(true);// 启用js
        analysisView.getSettings().setTextZoom(scale);
        analysisView.setHorizontalScrollBarEnabled(false);
        analysisView.setVerticalScrollBarEnabled(false);
        analysisViewPre.setHorizontalScrollBarEnabled(false);
        analysisViewPre.setVerticalScrollBarEnabled(false);
        String jiexi = "";
        // qAnalysiss wins when non-empty, then qAnalysis. When both are empty, jiexi stays "" and
        // the two analysis views load a blank page.
        if (!TextUtils.isEmpty(mDetail.getqAnalysiss()))
            jiexi = mDetail.getqAnalysiss().replace("<img", "<img style=\"display:        " +
                ";max-width:100%;\"");
        else {
            if (!TextUtils.isEmpty(mDetail.getqAnalysis()))
                jiexi = mDetail.getqAnalysis().replace("<img", "<img style=\"display:        " +
                    ";max-width:100%;\"");
        }
        analysisView.loadDataWithBaseURL(null, jiexi, "text/html", "UTF-8", null);
        analysisViewPre.loadDataWithBaseURL(null, jiexi, "text/html", "UTF-8", null);


        resultView.getSettings().setJavaScriptEnabled(true);// 启用js
        resultView.getSettings().setTextZoom(scale);

        resultViewPre.getSettings().setJavaScriptEnabled(true);// 启用js

        resultView.setHorizontalScrollBarEnabled(false);
        resultView.setVerticalScrollBarEnabled(false);
        resultViewPre.setHorizontalScrollBarEnabled(false);
        resultViewPre.setVerticalScrollBarEnabled(false);

        String result = "";
        // qAnswer is used only when qAnswers is empty. When both are empty, result stays "" and
        // the answer views are blank.
        if (TextUtils.isEmpty(mDetail.getqAnswers()) && !TextUtils.isEmpty(mDetail.getqAnswer()))
            result = mDetail.getqAnswer().replace("<img", "<img style=\"display:        " +
                ";max-width:100%;\"");
        else if (!TextUtils.isEmpty(mDetail.getqAnswers()))
            result = mDetail.getqAnswers().replace("<img", "<img style=\"display:        " +
                ";max-width:100%;\"");
        resultView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
        resultViewPre.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);


        //收藏
        contentViewBjb.getSettings().setJavaScriptEnabled(true);// 启用js
        // 自适应屏幕

        contentViewBjb.setHorizontalScrollBarEnabled(false);
        contentViewBjb.setVerticalScrollBarEnabled(false);
        // contentViewBjb is only configured here and is loaded on the collect click. Single-column
        // layout, overview mode, no cache and 80% zoom set how the captured image will look.
        contentViewBjb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewBjb.getSettings().setLoadWithOverviewMode(true);
        contentViewBjb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentViewBjb.getSettings().setTextZoom(80);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_sc, R.id.btn_print, R.id.similar_ly, R.id.iv_include_back, R.id.font_reduce, R.id.font_add, R.id.normal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sc:
                // The scroll view is made visible before loading so the WebView can lay out and
                // later be drawn into a bitmap. If an exception is thrown, it is hidden again.
                scrollViewBjb.setVisibility(View.VISIBLE);
                try {
                    String content = "";
                    if (!TextUtils.isEmpty(mDetail.getqBodys())) {
                        content = mDetail.getqBodys().replace("<img", "<img style=\"display:        " +
                            ";max-width:100%;\"");
                    } else {
                        content = mDetail.getqBody().replace("<img", "<img style=\"display:        " +
                            ";max-width:100%;\"");
                    }
                    contentViewBjb.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    // The HTML loads asynchronously and finishes on a later main-thread pass, so
                    // the client attached right after loadDataWithBaseURL still receives
                    // onPageFinished. Each tap installs a new client.
                    contentViewBjb.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            Log.e("progress", view.getProgress() + "");
                            // onPageFinished can arrive before progress reaches 100. The capture
                            // is scheduled only at 100, and the 500 ms delay is there so the page
                            // can lay out first.
                            if (view.getProgress() == 100) {
                                // give the page time to lay out before taking the screenshot
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddSubjectGetImg(mDetail);
                                    }
                                }, 500);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("TopicDetailActivity", "collect failed", e);
                    scrollViewBjb.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_print:
                // Printing is blocked while MyApplication.isConnected is false; the device dialog
                // is shown instead and nothing else happens.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(TopicDetailActivity.this);
                    return;
                }
                Intent intent = new Intent(TopicDetailActivity.this, PrePrintSubjectDetailActivity.class);
                intent.putExtra("info", mDetail);
                intent.putExtra("sid", sid);
                // The print screen gets a larger zoom, truncated to int: scale 110 gives 154.
                intent.putExtra("scale", (int) (scale * 1.4));
                intent.putExtra("module", Contants.MODULE_SUBJECT);
                intent.putExtra("subject_json", subject_json);
                intent.putExtra("show_subject_title", true);

                startActivity(intent);
                break;
            case R.id.similar_ly:
                if (mDetail == null) {
                    break;
                }
                jumpToOtherActivity(new Intent(TopicDetailActivity.this, SimilarActivity.class).putExtra("id", mDetail.getId()).putExtra("en_name", en_name), false);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.font_reduce:
                // The lower bound is 100, so a tap at 100 returns without changing anything. Going
                // from 110 to 100 greys the normal label and switches the reduce icon to its
                // disabled image.
                if (scale <= 100) {
                    return;
                }
                scale = scale - 10;
                if (scale > 100) {
                    fontReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    normal.setTextColor(Color.parseColor("#999999"));
                    fontReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                // The add icon shows disabled only when scale is at the 150 ceiling; after a
                // reduce it is at most 140, so the add icon is re-enabled.
                if (scale >= 150) {
                    fontAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    fontAdd.setImageResource(R.drawable.ic_question_add);
                }
                // Only the main views are rezoomed; the _pre views and contentViewBjb keep their
                // own zoom.
                contentView.getSettings().setTextZoom(scale);
                resultView.getSettings().setTextZoom(scale);
                analysisView.getSettings().setTextZoom(scale);
                break;
            case R.id.font_add:
                // The upper bound is 150. For example, 140 goes to 150, which disables the add
                // icon; any result above 100 re-enables reduce and darkens the normal label.
                if (scale >= 150) {
                    return;
                }
                scale = scale + 10;
                if (scale > 100) {
                    fontReduce.setImageResource(R.drawable.ic_question_reduce);
                    normal.setTextColor(Color.parseColor("#333333"));
                } else {
                    fontReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (scale >= 150) {
                    fontAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    fontAdd.setImageResource(R.drawable.ic_question_add);
                }
                contentView.getSettings().setTextZoom(scale);
                resultView.getSettings().setTextZoom(scale);
                analysisView.getSettings().setTextZoom(scale);
                break;

            case R.id.normal:
                // Resets to 100 and greys the label. With scale fixed at 100, the checks below
                // always show reduce as disabled and add as enabled.
                scale = 100;
                normal.setTextColor(Color.parseColor("#999999"));
                contentView.getSettings().setTextZoom(scale);
                resultView.getSettings().setTextZoom(scale);
                analysisView.getSettings().setTextZoom(scale);
                if (scale > 100) {
                    fontReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    fontReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (scale >= 150) {
                    fontAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    fontAdd.setImageResource(R.drawable.ic_question_add);
                }
                break;
        }
    }

    /**
     * The one-element array lets the anonymous AsyncTask's methods share the bitmap. onPreExecute
     * captures it on the main thread, where views can be drawn, and doInBackground writes it to a
     * file off the main thread.
     */
    public void AddSubjectGetImg(ZtListBO bo) {
        Bitmap[] loadBitmapFromView = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                //执行前

                loadBitmapFromView[0] = ScreeUtils.shotScrollView(scrollViewBjb);
            }

            @Override
            protected String doInBackground(String... strings) {
                //执行中
                File filePic = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(filePic, loadBitmapFromView[0]);
                // The absolute path returned here becomes the path argument of onPostExecute.
                return filePic.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                //执行后 得到最终结果
                dismissLoading();
                // onPostExecute runs on the main thread. It dismisses the loading dialog and opens
                // the error-book screen with the image path and fixed type and is_black values.
                Intent intent = new Intent(TopicDetailActivity.this, AddErrorBookActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("type", "2");
                intent.putExtra("is_black", "1");
                // A history_question_id from the intent takes precedence over the question type id
                // of the fetched detail.
                if (!TextUtils.isEmpty(history_question_id)) {
                    intent.putExtra("question_id", history_question_id);
                    Log.e("history_question_id", history_question_id);
                } else {
                    intent.putExtra("question_id", bo.getQuesType_id());
                    Log.e("question_id", bo.getQuesType_id() + "");
                }
                Log.e("qCourse", sid + "");
                intent.putExtra("qCourse", sid);
                // The title, content and analysis come from qBody, qAnswer and qAnalysis, not the
                // qBodys, qAnswers and qAnalysiss variants that the display prefers.
                intent.putExtra("title", bo.getqBody());
                intent.putExtra("content", bo.getqAnswer());
                intent.putExtra("analysis", bo.getqAnalysis());
                jumpToOtherActivity(intent, false);
            }
        }.execute();


    }

}
