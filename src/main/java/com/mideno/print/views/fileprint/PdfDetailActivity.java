/*
 * Shows a PDF, taken from the path of the FileDetail passed in, in two PDFView widgets. When print
 * is tapped with a device connected, it turns each page into a bitmap, saves each bitmap to a file
 * and opens FilePageActivity with the saved paths. The work runs as a chain: onViewClicked calls
 * pdfToBitmap, which opens a PdfRenderer and posts a "PDF_SPITE_IMG" event. onEvent then renders
 * the page at position on a background task, and its onPostExecute either advances position and
 * posts the event again or, once every page is done, closes the renderer and calls setImgList. The
 * fields renderer, split_list, pageCount and position are shared by these steps, so ivPrint stays
 * unclickable while a run is in progress.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.FileDetail;
import com.mideno.print.model.ImageBO;
import com.mideno.print.model.ImagePiece;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.HtmlActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfDetailActivity extends BaseActivity {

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
    @BindView(R.id.PDFView)
    PDFView PDFView;
    @BindView(R.id.page_num)
    TextView pageNum;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    @BindView(R.id.notice)
    TextView notice;

    /**
     * File passed in the "info" extra; its path feeds both viewers and the renderer.
     */
    private FileDetail mDetail;
    /**
     * Open only from pdfToBitmap until the last page's onPostExecute, which closes it and sets it
     * to null.
     */
    private PdfRenderer renderer;
    /**
     * One ImagePiece per processed page, in page order; when its size reaches pageCount the render
     * chain ends.
     */
    private List<ImagePiece> split_list;
    /**
     * Path entries for the saved page images, refilled by setImgList and handed to
     * FilePageActivity.
     */
    private List<ImageBO> img_list = new ArrayList<>();
    /**
     * Page count read from the renderer; it ends the chain and, for some device types, also picks
     * the render width.
     */
    int pageCount;

    /**
     * These three views are looked up in initView rather than bound; checkFp chooses between a
     * screenshot of pdfLy and a render of the PDF page.
     */
    private PDFView pDFViewFp;
    private Switch checkFp;
    private HorizontalScrollView pdfLy;


    /**
     * initView must run before loadPdf, because loadPdf uses pDFViewFp, which stays null until
     * initView looks it up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfdetail);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("PDF打印");
        mDetail = (FileDetail) getIntent().getSerializableExtra("info");
        initView();
        Log.e("mDetail.getpath", mDetail.getPath());
        loadPdf(mDetail.getPath());
    }

    /**
     * Loads the same file into both viewers with the same settings: vertical swipe, double-tap
     * zoom, annotations, antialiasing, no page gap, starting at page 0. A load error in either
     * viewer shows emptyView, and the draw, load, page-change and scroll listeners do nothing.
     */
    private void loadPdf(String path) {

        PDFView.fromFile(new File(path))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                })
                .defaultPage(0)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                    }
                })
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(0)
                .load();


        // Second viewer, set up like the first; its load errors also show emptyView.
        pDFViewFp.fromFile(new File(path))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                })
                .defaultPage(0)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                    }
                })
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(0)
                .load();

    }

    /**
     * Handles one step of the render chain: it processes page position on a background task, and
     * when that finishes it posts the same event for the next page, so pages are produced one at a
     * time and in order. Other event ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "PDF_SPITE_IMG":
                new AsyncTask<String, String, Bitmap>() {
                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Bitmap doInBackground(String... voids) {
                        Bitmap bitmap = null;
                        // With checkFp on, each step stores a screenshot of pdfLy instead of a
                        // render, but it still counts as one page, so pageCount screenshots are
                        // taken in all.
                        if (checkFp.isChecked()) {
                            bitmap = ScreeUtils.shotHorizontalScrollView(pdfLy);
                        } else {
                            PdfRenderer.Page page = renderer.openPage(position);
                            int w = page.getWidth();
                            int h = page.getHeight();
                            // Render width depends on the connected printer model
                            int width = 480;
                            // With no device connected, or a device type that none of the branches
                            // below matches, the width stays 480.
                            if (MyApplication.isConnected) {
                                if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") ||
                                        MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                                    width = 384;
                                } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4")||
                                        MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("GE221")) {
                                    width = 576;
                                } else if (MyApplication.device_type.equals("X5S")) {
                                    // For this type, device_size "1" gives 576 and any other value
                                    // gives 876.
                                    if (MyApplication.device_size.equals("1")) {
                                        width = 576;
                                    } else {
                                        width = 876;
                                    }
                                }else if(MyApplication.device_type.equals("X7")||MyApplication.device_type.equals("GE240")) {
                                    // The width shrinks as the document grows: more than 120 pages
                                    // gives 576, 81 to 120 gives 800, and otherwise 1248. This
                                    // keeps smaller the combined size of the bitmaps, which all
                                    // stay in split_list until they are saved.
                                    if (pageCount>120){
                                        width = 576;
                                    }else if (pageCount > 80) {
                                        width = 800;
                                    } else {
                                        width = 1248;
                                    }
                                }
                            }
                            // The scale maps the page width to the target width and the height
                            // keeps the aspect ratio. For example, a 595x842 page at width 576
                            // gives a scale of about 0.968 and a height of (int)(842*0.968) = 815.
                            float scale = (float) width / w;
                            int height = (int) (h * scale);
                            Matrix matrix = new Matrix();
                            matrix.setScale(scale, scale);
                            try {
                                Bitmap bitmap_ = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                bitmap = bitmap_.copy(Bitmap.Config.ARGB_8888, true);
                                Canvas canvas = new Canvas(bitmap);
                                // The white fill is needed because a new ARGB_8888 bitmap starts
                                // fully transparent and render only draws the page content on top
                                // of it.
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(bitmap, 0, 0, null);
                                page.render(bitmap, new Rect(0, 0, width, height), matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                            } catch (OutOfMemoryError exception) {
                                toast("内容长度超出限制，生成失败");
                            } catch (Exception e) {
                                toast("内容长度超出限制，生成失败");
                            } finally {
                                // PdfRenderer allows only one open page at a time, so the next
                                // step's openPage depends on this close.
                                page.close();
                            }
                        }
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap mImageBitmap) {
                        // Runs on the main thread. For a 3-page PDF, positions 0, 1 and 2 are
                        // processed; after the third add the size is 3, which equals pageCount, so
                        // position resets, the renderer is released, ivPrint is enabled again and
                        // saving begins.
                        ImagePiece pi = new ImagePiece();
                        pi.setBitmap(mImageBitmap);
                        pi.setSelect(true);
                        split_list.add(pi);
                        if (split_list.size() == pageCount) {
                            position = 0;
                            renderer.close();
                            renderer = null;
                            ivPrint.setClickable(true);
                            setImgList();
                        } else {
                            position++;
                            EventBus.getDefault().post(new EventBusEntity("PDF_SPITE_IMG", ""));
                        }

                    }
                }.execute();
                break;
        }
    }

    /**
     * Index of the page being processed; it is written only on the main thread, in pdfToBitmap and
     * onPostExecute, and read by the background task.
     */
    int position = 0;

    /**
     * Opens the file read-only, resets split_list, pageCount and position, and starts the chain at
     * page 0. If opening fails, the loading view is dismissed and ivPrint is enabled again so
     * print can be tapped once more.
     */
    private void pdfToBitmap(File pdfFile) {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            split_list = new ArrayList<>();
            pageCount = renderer.getPageCount();
            position = 0;
            EventBus.getDefault().post(new EventBusEntity("PDF_SPITE_IMG", ""));
        } catch (Exception e) {
            dismissLoading();
            ivPrint.setClickable(true);
            toast("PDF打开失败");
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back finishes the activity, and help opens HtmlActivity with a title and the address of a
     * help page. Print shows the device dialog when nothing is connected; otherwise it shows
     * loading and disables ivPrint, so a second tap cannot start another chain over the shared
     * fields, then calls pdfToBitmap.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_help, R.id.iv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_help:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "文档打印帮助")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s/wwEWP57AS_A_mAt6OtEsaQ"), false);
                break;
            case R.id.iv_print:
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                } else {
                    showTextLoading();
                    lodingText.setText("文档生成中");
                    ivPrint.setClickable(false);
                    pdfToBitmap(new File(mDetail.getPath()));
                }
                break;
        }
    }

    /**
     * Starts one AsyncTask per page, each saving its bitmap to a new file and adding the file's
     * path to img_list. AsyncTask.execute runs tasks one after another on its default serial
     * executor, so paths arrive in page order. The task for the last index completes last, so when
     * it opens FilePageActivity, img_list already holds every page.
     */
    private void setImgList() {
        img_list.clear();
        for (int i = 0; i < split_list.size(); i++) {
            // Copies the loop counter into a per-iteration local so each anonymous task captures
            // its own page index.
            int index = i;
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... voids) {
                    File file = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(file, split_list.get(index).getBitmap());
                    return file.getAbsolutePath();
                }

                @Override
                protected void onPostExecute(String path) {
                    ImageBO bean = new ImageBO();
                    bean.setImage_url(path);
                    bean.setSelect(true);
                    img_list.add(bean);
                    // Progress text counts from 1, so the second of five pages shows "(2/5)".
                    lodingText.setText("打印切割(" + (index + 1) + "/" + split_list.size() + ")");
                    if (index == split_list.size() - 1) {
                        dismissLoading();
                        Intent intent = new Intent(PdfDetailActivity.this, FilePageActivity.class);
                        // The list goes out as a Serializable extra, together with a "pdf" flag
                        // set to true.
                        intent.putExtra("page_list", (Serializable) img_list);
                        intent.putExtra("pdf", true);
                        startActivity(intent);
                    }
                }
            }.execute();
        }
    }


    private void initView() {
        pDFViewFp = (PDFView)findViewById(R.id.PDFView_fp);
        pdfLy = (HorizontalScrollView)findViewById( R.id.pdf_ly);
        checkFp = (Switch)findViewById(R.id.check_fp);
    }
}
