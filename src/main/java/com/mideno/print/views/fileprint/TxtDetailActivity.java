/*
 * Shows a text file in an on-screen view and in a print preview whose width follows the connected
 * printer, lets the user step the font size between 10 and 16, and turns the preview into page
 * images for printing. onCreate reads the FileDetail from the intent, sizes both text views and
 * loads files under 5 MB through getData on a background task. The print button captures the
 * preview ScrollView as one bitmap in setPaging and splits it with ImageSplitter. setImgList then
 * writes each piece to a file and, after the last one, opens FilePageActivity with the list of
 * paths. txt_size is the shared state: the add and reduce handlers change it, and both text views
 * derive their sizes from it.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mideno.print.utils.ScreeUtils;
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

public class TxtDetailActivity extends BaseActivity {


    WindowManager windowManager;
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
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txt_pre)
    TextView txtPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.notice)
    TextView notice;
    private FileDetail mDetail;
    private List<ImagePiece> split_list;
    /**
     * Whole-preview capture made in setPaging; onPause recycles it and sets it to null.
     */
    private Bitmap webViewBitmap;
    /**
     * Usable width in px: display width minus a 30 dp margin, so on-screen text scales with the
     * device.
     */
    int screen_width;
    /**
     * Base font size, kept between 10 and 16 by the add and reduce handlers.
     */
    private int txt_size = 10;
    /**
     * Rebuilt by setImgList with one entry per saved piece, then passed to FilePageActivity as a
     * Serializable extra.
     */
    private List<ImageBO> img_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txtdetail);
        ButterKnife.bind(this);
        windowManager = getWindowManager();
        tvIncludeTitle.setText("TXT打印");
        mDetail = (FileDetail) getIntent().getSerializableExtra("info");
        windowManager = this.getWindowManager();
        // Uses the display width in px, so a 1080 px screen with a 30 dp margin of 30 px at
        // density 1 gives 1050.
        screen_width = windowManager.getDefaultDisplay().getWidth() - com.mideno.print.tools.DisplayUtil.dip2px(this, 30);
        // Float division keeps the fraction: a 1050 px usable width gives 1050 / 480 = 2.1875,
        // so size 2.1875 * 10 = 21.875.
        txt.setTextSize((float) screen_width / 480 * txt_size);
        // Runs 200 ms later on the main thread. It sets the preview's width in px and its sp size
        // from device_size and device_type. Size "1" picks 384 px at 0.8x for four types, or 576
        // px at 1.1x for six others. Size "2" gives 876 px and size "3" gives 1248 px, both at
        // 1.1x. With txt_size 10 on size "2", that is 11 sp and 876 px. Unmatched values keep 384
        // px and the layout's own text size.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txt.setTextSize((float) screen_width / 480 * txt_size);
                // The cast requires the preview ScrollView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollViewPre.getLayoutParams();
                layoutParams.width = 384;
                if (MyApplication.device_size.equals("1")){
                    if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")){
                        txtPre.setTextSize((float) (txt_size * 0.8));
                        layoutParams.width = 384;
                    }else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4")|| MyApplication.device_type.equals("X3B")|| MyApplication.device_type.equals("GE221")){
                        txtPre.setTextSize((float) (txt_size * 1.1));
                        layoutParams.width = 576;
                    }else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240") || MyApplication.device_type.equals("X5S")){
                        txtPre.setTextSize((float) (txt_size * 1.1));
                        layoutParams.width = 576;
                    }
                }else if (MyApplication.device_size.equals("2")){
                    txtPre.setTextSize((float) (txt_size * 1.1));
                    layoutParams.width = 876;
                }else if (MyApplication.device_size.equals("3")){
                    txtPre.setTextSize((float) (txt_size * 1.1));
                    layoutParams.width = 1248;
                }
                scrollViewPre.setLayoutParams(layoutParams);

            }
        },200);
        try {
            // The limit is 5 * 1024 * 1024 = 5242880 bytes. A larger file is never read, and the
            // empty image and notice are shown instead. Any exception here is only printed, which
            // leaves both text views blank.
            if (FileUtil.getFileSizeLong(new File(mDetail.getPath())) < 1024 * 1024 * 5) {
                getData();
            } else {
                toast("文件过大，读取失败");
                emptyView.setVisibility(View.VISIBLE);
                notice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, reads the whole file off the main thread, and fills both text
     * views with the same text. A null or empty result shows the empty image and notice instead.
     */
    private void getData() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");

            }

            @Override
            protected String doInBackground(String... strings) {

                return WordReader.readTxtFile(mDetail.getPath());

            }

            @Override
            protected void onPostExecute(String content) {

                dismissLoading();

                if (!TextUtils.isEmpty(content)) {
                    txt.setText(content);
                    txtPre.setText(content);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    notice.setVisibility(View.VISIBLE);
                }

            }
        }.execute();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Frees the captured preview bitmap when the screen leaves the foreground; the next print
     * press captures a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webViewBitmap != null) {
            webViewBitmap.recycle();
            webViewBitmap = null;
        }
    }

    /**
     * Receives every click routed by the generated binding and branches on the view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_help, R.id.iv_print, R.id.ly_add, R.id.ly_reduce, R.id.ly_insert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_help:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("title", "文档打印帮助").
                        putExtra("witch_html", "https://mp.weixin.qq.com/s/wwEWP57AS_A_mAt6OtEsaQ"), false);
                break;
            case R.id.iv_print:
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                } else {
                    // Converts the on-screen text height from px to dp and then through
                    // DisplayUtil.pxtocm. Any result over 280 stops printing with a toast.
                    float px2dip = DisplayUtil.px2dip(this, Float.valueOf(txt.getHeight()));
                    if (Float.valueOf(DisplayUtil.pxtocm(this, px2dip)) > 280) {
                        toast("文档内容过长，请删除部分内容！");
                        return;
                    }
                    setPaging();
                }
                break;


            case R.id.ly_add:
                // At 16 the press does nothing. Otherwise the size goes up by one and the icons
                // are updated: reduce shows as enabled above 10, and add shows as disabled once 16
                // is reached. For example, 15 becomes 16 and switches add to the disabled
                // drawable.
                if (txt_size >= 16) {
                    return;
                }
                txt_size++;
                if (txt_size > 10) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (txt_size >= 16) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                // Same formula as in onCreate.
                txt.setTextSize((float) screen_width / 480 * txt_size);
                // Preview size tracks the connected device: 0.8x for the four small types on
                // paper size "1", 1.1x for all others, as at startup. With no device it uses
                // txt_size unscaled.
                if (MyApplication.isConnected){
                    if (MyApplication.device_size.equals("1") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220"))){
                        txtPre.setTextSize((float) (txt_size * 0.8));
                    }else {
                        txtPre.setTextSize((float) (txt_size * 1.1));
                    }
                }else {
                    txtPre.setTextSize(txt_size);
                }
                break;

            case R.id.ly_reduce:
                // At 10 the press does nothing. After a decrement txt_size is at most 15, so the
                // add icon always returns to its enabled drawable.
                if (txt_size <= 10) {
                    return;
                }
                txt_size--;
                if (txt_size > 10) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (txt_size > 16) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                txt.setTextSize((float) screen_width / 480 * txt_size);
                if (MyApplication.isConnected){
                    if (MyApplication.device_size.equals("1") && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220"))){
                        txtPre.setTextSize((float) (txt_size * 0.8));
                    }else {
                        txtPre.setTextSize((float) (txt_size * 1.1));
                    }
                }else {
                    txtPre.setTextSize(txt_size);
                }
                break;

            case R.id.ly_insert:
                // Reads the file again on the main thread. If the cached flag "txt_insert_notice"
                // is absent or false, the text goes through InsertDialogActivity with is_txt set;
                // otherwise it goes straight to StickerActivity as "ocr_text". Empty content does
                // nothing.
                String content = WordReader.readTxtFile(mDetail.getPath());
                ACache mCache = ACache.get(this);
                if (mCache.getAsObject("txt_insert_notice") == null || !(Boolean) mCache.getAsObject("txt_insert_notice")) {
                    if (!TextUtils.isEmpty(content)) {
                        jumpToOtherActivity(new Intent(this, InsertDialogActivity.class).putExtra("txt", content).putExtra("is_txt", true), false);
                    }
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        jumpToOtherActivity(new Intent(this, StickerActivity.class).putExtra("ocr_text", content), false);
                    }
                }
                break;
        }
    }


    /**
     * The capture happens in onPreExecute, on the main thread where the view can be drawn.
     * doInBackground only hands the stored bitmap on to onPostExecute. The capture is copied into
     * a mutable RGB_565 bitmap and then compressed, and the result replaces webViewBitmap.
     */
    private void setPaging() {
        new AsyncTask<String, String, Bitmap>() {

            @Override
            protected void onPreExecute() {
                showTextLoading();
                lodingText.setText("文档生成中");
                Bitmap bm = ScreeUtils.shotScrollView(scrollViewPre).copy(Bitmap.Config.RGB_565, true);
                webViewBitmap = BitmapUtil.compressQualityPng(bm);
            }

            @Override
            protected Bitmap doInBackground(String... strings) {

                return webViewBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bm) {
                // If compression produced nothing, the dialog is closed and no pages are made.
                if (webViewBitmap == null) {
                    dismissLoading();
                    return;
                }
                // The piece height is half the display height. With a 2000 px display that is
                // 1000, so a 2500 px capture gives count 2 and 3 is passed to the splitter.
                int WIDTH = getWindowManager().getDefaultDisplay().getHeight() / 2;
                int count;
                count = webViewBitmap.getHeight() / WIDTH;
                split_list = ImageSplitter.split(webViewBitmap,1, count + 1);
                setImgList();
            }
        }.execute();

    }

    /**
     * Starts one background task per piece. Each task saves its bitmap to a new file from
     * FileUtil.getOtherFile and appends a selected ImageBO with that path. The loading text shows
     * progress as index+1 over the total. The task for the last index closes the dialog and opens
     * FilePageActivity with img_list.
     */
    private void setImgList() {
        img_list.clear();
        for (int i = 0; i < split_list.size(); i++) {
            // Copied to a final local so the anonymous task can read its own index.
            final int finalI = i;
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... strings) {

                    File otherFile = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(otherFile, split_list.get(finalI).getBitmap());
                    return otherFile.getAbsolutePath();
                }

                @Override
                protected void onPostExecute(String imagePath) {
                    ImageBO bo = new ImageBO();
                    bo.setImage_url(imagePath);
                    bo.setSelect(true);
                    img_list.add(bo);
                    lodingText.setText("打印切割(" + (finalI + 1) + "/" + split_list.size() + ")");
                    if (finalI == split_list.size() - 1) {
                        dismissLoading();
                        Intent intent = new Intent(TxtDetailActivity.this, FilePageActivity.class);
                        intent.putExtra("page_list", (Serializable) img_list);
                        startActivity(intent);
                    }
                }
            }.execute();
        }
    }


}
