/*
 * Shows a Word document on screen and turns it into printable image strips. onCreate refuses files
 * of 50 MB or more; otherwise loadWord has WordReader convert the file on an io thread and loads
 * the returned path into two WebViews: webview for reading, and webviewPre, which onResume sizes
 * to the printer's width. The print button runs setPaging, which draws webviewPre into one bitmap
 * and splits it into strips; setImgList then saves each strip to a file and passes the paths to
 * FilePageActivity. mScale is the shared text zoom that the add and reduce buttons change for both
 * views. is_normal, set only by a successful read, gates printing, zooming and inserting.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.model.ImageBO;
import com.mideno.print.model.ImagePiece;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.ImageSplitter;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.HtmlActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WordDetailActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.ly_reduce)
    LinearLayout lyReduce;

    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.ly_insert)
    LinearLayout lyInsert;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    @BindView(R.id.webview_pre)
    WebView webviewPre;
    @BindView(R.id.notice)
    TextView notice;

    /**
     * True only after WordReader.read returned true; written on the io thread in loadWord and
     * checked first by the print, zoom and insert branches of onViewClicked.
     */
    private boolean is_normal;
    private FileDetail mDetail;


    /**
     * Whole-page render of webviewPre made in setPaging, the source that the strips are cut from;
     * recycled and set to null in onPause.
     */
    private Bitmap webViewBitmap;
    /**
     * Strips cut from webViewBitmap; setImgList's tasks read them by index.
     */
    private List<ImagePiece> split_list;
    /**
     * Bitmap size for setPaging, measured on the UI thread in onPreExecute before doInBackground
     * reads it.
     */
    private int webViewWidth;
    private int webViewHeight;
    /**
     * Paths of the saved strips, filled as each save task completes and passed to FilePageActivity
     * as the page list.
     */
    private List<ImageBO> img_list = new ArrayList<>();
    WindowManager wm1;
    /**
     * Screen width minus 30 dp of margin, set in onCreate.
     */
    int screen_width;
    /**
     * 2.55 divided by the font scaled density, for example 2.55 / 3.0 = 0.85 on a device whose
     * scaledDensity is 3.
     */
    private float text_scale;
    /**
     * Reader created in loadWord; its returnPath is the URL that both WebViews load.
     */
    private WordReader fr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the WebViews are created when the layout is inflated,
        // and whole-document drawing has to be enabled before any WebView exists.
        checkSdkVersion();
        setContentView(R.layout.activity_worddetail);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("WORD\u6253\u5370");
        // The caller must put a FileDetail under "info"; if it is missing, mDetail is null, the
        // size check below throws, and the catch only prints the stack trace.
        mDetail = (FileDetail) getIntent().getSerializableExtra("info");
        wm1 = this.getWindowManager();
        screen_width = wm1.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(this, 30);
        text_scale = (float) (2.55 / this.getResources().getDisplayMetrics().scaledDensity);

        try {
            // 50 * 1024 * 1024 = 52,428,800 bytes; files of that size or larger get a toast and
            // the empty image, and smaller files are converted.
            if (FileUtil.getFileSizeLong(new File(mDetail.getPath())) < 1024 * 1024 * 50) {
                loadWord(mDetail.getPath());
            } else {
                toast("\u6587\u4ef6\u8fc7\u5927\uff0c\u8bfb\u53d6\u5931\u8d25");
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so webviewPre's width follows whatever printer values
        // MyApplication holds at that moment.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webviewPre.getLayoutParams();
        // print width in dots, depending on the connected printer model
        params.width = 384;
        // With device_size "1" the width depends on the model: 384 for the first group, 576 for
        // the two wider groups. "2" gives 876 and "3" gives 1248. Any other size, or an unlisted
        // model, keeps the default of 384.
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                params.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("GE221")) {
                params.width = 576;
            } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240") || MyApplication.device_type.equals("X5S")) {
                params.width = 576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            params.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            params.width = 1248;
        }
        Log.e("params.width", params.width + "");
        webviewPre.setLayoutParams(params);
        // The preview text zoom is a fraction of mScale: at mScale 100 it is 25 for size "3" and
        // 20 otherwise, and at 150 it is 37 (37.5 cut to int) and 30.
        if (MyApplication.device_size.equals("3")) {
            webviewPre.getSettings().setTextZoom((int) (mScale * 0.25));
        } else {
            webviewPre.getSettings().setTextZoom((int) (mScale * 0.2));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the print bitmap each time the screen is left, and WordReader removes its images
        // from storage; a later print run creates a new bitmap.
        if (webViewBitmap != null) {
            webViewBitmap.recycle();
            webViewBitmap = null;
        }
        WordReader.DeletSDImg();
    }

    private void loadWord(String path) {
        // The reading view is fixed-size with no built-in zoom, so text size changes only through
        // setTextZoom and mScale.
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.setHapticFeedbackEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDisplayZoomControls(false);
        // The reading view starts at the current mScale; webviewPre gets its scaled zoom in
        // onResume and in the zoom handlers.
        webview.getSettings().setTextZoom(mScale);
        webviewPre.getSettings().setJavaScriptEnabled(true);
        webviewPre.setHorizontalScrollBarEnabled(false);
        webviewPre.setVerticalScrollBarEnabled(false);
        webviewPre.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewPre.getSettings().setLoadWithOverviewMode(true);
        webviewPre.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewPre.getSettings().setAllowFileAccess(true);

        // A path that does not exist does nothing here: no loading dialog and no empty image.
        if (new File(path).exists()) {
            showLoading("");
            // The map step runs on the io scheduler. On failure it shows the empty image and
            // notice through runOnUiThread and returns either returnPath or an empty string. The
            // subscriber on the main thread loads that value into both views whatever it is.
            Observable.just(path)
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            try {
                                fr = new WordReader(WordDetailActivity.this, s);
                                is_normal = fr.read();
                                if (!is_normal) {
                                    is_normal = false;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                            emptyView.setVisibility(View.VISIBLE);
                                            notice.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                                return fr.returnPath;
                            } catch (Exception e) {
                                is_normal = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        emptyView.setVisibility(View.VISIBLE);
                                        notice.setVisibility(View.VISIBLE);
                                    }
                                });
                                return "";
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            dismissLoading();
                            // The views are null once the binding's unbind has run, so a read that
                            // finishes after that point skips them.
                            if (webview != null) {
                                webview.loadUrl(s);
                                webview.getSettings().setLoadWithOverviewMode(true);
                            }
                            if (webviewPre != null) {
                                webviewPre.loadUrl(s);
                                webviewPre.getSettings().setLoadWithOverviewMode(true);
                            }

                        }
                    });
        }
    }

    /**
     * One handler for all six clickable views, routed by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_help, R.id.iv_print, R.id.ly_add, R.id.ly_reduce, R.id.ly_insert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_help:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "\u6587\u6863\u6253\u5370\u5e2e\u52a9")
                        .putExtra("witch_html", "https://help.example/document-print"), false);
                break;
            case R.id.iv_print:
                // Without a connected printer, a dialog asking to connect is shown instead.
                if (MyApplication.isConnected) {
                    if (!is_normal) {
                        return;
                    }
                    // Turns webviewPre's content height into DisplayUtil's units through px2dip
                    // and then pxtocm; values above 280 get a too-long toast and are not printed.
                    Float height = Float.valueOf(DisplayUtil.pxtocm(this, DisplayUtil.px2dip(this, Float.valueOf(webviewPre.getContentHeight()))));
                    if (height > 280) {
                        toast("\u6587\u6863\u5185\u5bb9\u8fc7\u957f\uff0c\u8bf7\u5220\u9664\u90e8\u5206\u5185\u5bb9\uff01");
                    } else {
                        setPaging();
                    }

                } else {
                    DialogUtils.initDeviceDialog(WordDetailActivity.this);
                }
                break;
            case R.id.ly_add:
                if (!is_normal) {
                    return;
                }
                // Zoom goes up 10 at a time: 100, 110, ... 150; a press at 150 returns without
                // changing anything.
                if (mScale < 150) {
                    mScale = mScale + 10;
                } else {
                    return;
                }
                // The icons show which way zoom can still move: reduce is greyed out at 100 and
                // add at 150. The same block is repeated in the reduce branch.
                if (mScale > 100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (mScale >= 150) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                webview.getSettings().setTextZoom(mScale);
                if (MyApplication.device_size.equals("3")) {
                    webviewPre.getSettings().setTextZoom((int) (mScale * 0.25));
                } else {
                    webviewPre.getSettings().setTextZoom((int) (mScale * 0.2));
                }
                break;
            case R.id.ly_reduce:
                if (!is_normal) {
                    return;
                }
                // Zoom goes down 10 at a time and never below 100; a press at 100 returns without
                // changing anything.
                if (mScale > 100) {
                    mScale = mScale - 10;
                } else {
                    return;
                }
                if (mScale > 100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (mScale >= 150) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                webview.getSettings().setTextZoom(mScale);
                if (MyApplication.device_size.equals("3")) {
                    webviewPre.getSettings().setTextZoom((int) (mScale * 0.25));
                } else {
                    webviewPre.getSettings().setTextZoom((int) (mScale * 0.2));
                }
                break;
            case R.id.ly_insert:
                if (!is_normal) {
                    return;
                }
                // Takes the plain text of the file; an empty result opens no screen.
                String txt = WordReader.readWordFile(mDetail.getPath(), mDetail.getType());
                ACache cache = ACache.get(WordDetailActivity.this);
                // The cached flag word_insert_notice picks the target. When it is stored as true,
                // the text goes straight to StickerActivity; when it is absent or false,
                // InsertDialogActivity is shown with the text first.
                if (cache.getAsObject("word_insert_notice") != null && (boolean) cache.getAsObject("word_insert_notice")) {
                    if (!TextUtils.isEmpty(txt)) {
                        jumpToOtherActivity(new Intent(this, StickerActivity.class).putExtra("ocr_text", txt), false);
                    }
                } else {
                    if (!TextUtils.isEmpty(txt)) {
                        jumpToOtherActivity(new Intent(this, InsertDialogActivity.class).putExtra("txt", txt), false);
                    }
                }
                break;
        }
    }

    /**
     * Renders the whole preview into one bitmap on a background task, splits it on the UI thread,
     * then hands the strips to setImgList.
     */
    private void setPaging() {
        new AsyncTask<String, String, Bitmap>() {

            @Override
            protected void onPreExecute() {
                showTextLoading();
                lodingText.setText("\u6587\u6863\u751f\u6210\u4e2d");
                // Height is content height times zoom plus one, for example 2000 × 0.5 + 1 = 1001
                // px; these views can only be read on the UI thread, so the measuring is done
                // here.
                float scale = webviewPre.getScale(); // current zoom factor of the preview
                webViewWidth = webviewPre.getMeasuredWidth();
                webViewHeight = (int) (webviewPre.getContentHeight() * scale + 1);
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    // Creates an empty RGB_565 bitmap of the measured size, passes it through
                    // BitmapUtil.compressQualityPng and keeps a mutable copy, so a Canvas can draw
                    // into it. If this fails, webViewBitmap keeps its old value, which is null on
                    // the first run or after onPause.
                    webViewBitmap = BitmapUtil.compressQualityPng(Bitmap.createBitmap(webViewWidth,
                            webViewHeight, Bitmap.Config.RGB_565)).copy(Bitmap.Config.RGB_565, true);
                } catch (OutOfMemoryError | Exception e) {
                    toast("\u5185\u5bb9\u957f\u5ea6\u8d85\u51fa\u9650\u5236\uff0c\u751f\u6210\u5931\u8d25");
                }
                return webViewBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap s) {
                // A null bitmap ends the run; only the loading dialog is closed.
                if (s == null) {
                    dismissLoading();
                    return;
                }
                // Drawing happens here on the UI thread; the call in checkSdkVersion lets the draw
                // cover the full document, not just the visible area.
                Canvas bigCanvas = new Canvas(s);
                // render the whole preview page into the bitmap
                webviewPre.draw(bigCanvas);

                // split into pieces of half the screen height
                int x = 1;
                // Number of strips = content height divided by half the screen height, plus one.
                // With a height of 3000 and a 1920 px screen, y is 960 and count is 3, so split
                // gets x 1 and 4.
                int y = WordDetailActivity.this.getWindowManager().getDefaultDisplay().getHeight() / 2;
                int count = webViewHeight / y;
                split_list = ImageSplitter.split(webViewBitmap, x, count + 1);
                setImgList();
            }
        }.execute();
    }

    /**
     * Saves each strip on its own AsyncTask and opens FilePageActivity once the last one is done.
     */
    private void setImgList() {
        img_list.clear();
        for (int i = 0; i < split_list.size(); i++) {
            // Each task needs its own copy of i.
            int index = i;
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    // Each strip is written to a new file from FileUtil.getOtherFile; that file's
                    // path is the task's result.
                    File f = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(f, split_list.get(index).getBitmap());
                    return f.getAbsolutePath();
                }

                @Override
                protected void onPostExecute(String s) {
                    ImageBO bo = new ImageBO();
                    bo.setImage_url(s);
                    bo.setSelect(true);
                    img_list.add(bo);
                    // Progress shows index + 1 out of the number of strips.
                    lodingText.setText("\u6253\u5370\u5207\u5272(" + (index + 1) + "/" + split_list.size() + ")");

                    // The hand-off happens when the task for the last index completes. execute
                    // uses AsyncTask's serial executor, so tasks finish in start order, and
                    // img_list is complete and in strip order at that point.
                    if (index == split_list.size() - 1) {
                        dismissLoading();
                        Intent intent = new Intent(WordDetailActivity.this, FilePageActivity.class);
                        intent.putExtra("page_list", (Serializable) img_list);
                        startActivity(intent);
                    }
                }
            }.execute();
        }
    }

    /**
     * Text zoom in percent for webview, 100 to 150 in steps of 10; webviewPre uses 0.2 or 0.25 of
     * it.
     */
    private int mScale = 100;

    /**
     * From API 21 on, WebView draws only the visible part of a page unless this is enabled; it has
     * to be called before any WebView is created.
     */
    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

}
