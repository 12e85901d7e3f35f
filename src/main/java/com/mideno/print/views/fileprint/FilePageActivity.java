/*
 * Shows the pages of a document as a two-column grid of selectable thumbnails and turns the
 * selected pages into one image for printing, for the sticker editor, or for OCR. The activity
 * reads the page list from its intent, preselects up to eight pages, and keeps a parallel list of
 * image paths for the full-screen browser opened by tapping a thumbnail. The grid checkboxes, the
 * select-all button and the print-preview label all read and write the same ImageBO select flags,
 * so each change recounts the list and refreshes the label. Print, insert and OCR each decode the
 * selected files in list order and pass them to ImageSplitter.combineImage, save the result to a
 * file, and start the next activity with its path or the recognised text.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.framework.util.NetUtil;
import com.mideno.print.model.ImageBO;
import com.mideno.print.model.OCRResult;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.ImageSplitter;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.ocr.RecognizeService;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePageActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;
    @BindView(R.id.iv_insert)
    ImageView ivInsert;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.print_pre)
    TextView printPre;

    /**
     * Set from the "pdf" intent extra; when false, the OCR and insert buttons are hidden both in
     * the toolbar and in the browser overlay.
     */
    boolean is_pdf;
    /**
     * Drives the select-all toggle: true means the next tap clears every page, false means it
     * selects every page.
     */
    boolean is_selectall = true;
    PageAdapter mAdapter;
    /**
     * The same list object is handed to PageAdapter, so select flags set here, in the adapter or
     * in onViewClicked are seen by all of them.
     */
    private List<ImageBO> page_list;
    /**
     * Filled in page_list order, so a grid position is also the matching index in the image
     * browser.
     */
    ArrayList<String> img_list = new ArrayList<>();//图片预览数据
    /**
     * Used as the cap when preselecting, when ticking a single page and in printImg; the
     * select-all path does not check it.
     */
    private int max_pirnt_num=8;//一次打印最多可打印多少页


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_page);
        // Binding must follow setContentView so the annotated views exist before initData writes
        // to btnAll and printPre.
        ButterKnife.bind(this);

        //是否支持OCR识别和插图
        is_pdf = getIntent().getBooleanExtra("pdf", false);
        if (!is_pdf) {
            ivOcr.setVisibility(View.GONE);
            ivInsert.setVisibility(View.GONE);
        }

        initData();

    }

    /**
     * Builds the selection state and the grid from the intent; it expects the "page_list" extra to
     * hold the ImageBO list.
     */
    private void initData() {
        // Clearing first keeps img_list from doubling up if initData runs again.
        img_list.clear();
        page_list = (List<ImageBO>) getIntent().getSerializableExtra("page_list");
        // For example, 5 pages gives all pages ticked and the select-all icon checked, while 10
        // pages leaves the select-all icon unchecked because pages 9 and 10 start unticked.
        if(page_list.size() <=max_pirnt_num){
            is_selectall = true;
            btnAll.setImageResource(R.drawable.ic_check_c);
        }else{
            is_selectall = false;
            btnAll.setImageResource(R.drawable.ic_uncheck_c);
        }

        //默认全选【最多选择8页】
        for (int i=0;i<page_list.size();i++){
            String image_url = page_list.get(i).getImage_url();
            img_list.add(image_url);
            // Only indexes 0 to 7 start selected; with 10 pages that is 8 selected and 2 not.
            if(i <max_pirnt_num){
                page_list.get(i).setSelect(true);
            }else{
                page_list.get(i).setSelect(false);
            }
        }
        // The label shows the preselected count, which is the smaller of the page count and the
        // cap.
        if(page_list.size() >max_pirnt_num){
            printPre.setText("打印预览("+max_pirnt_num+")");
        }else{
            printPre.setText("打印预览("+page_list.size()+")");
        }


        mAdapter = new PageAdapter(page_list);
        // Tapping a thumbnail opens a full-screen browser over img_list, starting at that page,
        // with a custom overlay for closing, OCR, insert and print.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //展示图片
                ImageView ivContent = view.findViewById(R.id.iv_content);
                // A fresh overlay is inflated for each tap, so its listeners act only on the
                // browser opened by this tap.
                View shadeView = LayoutInflater.from(FilePageActivity.this).inflate(R.layout.layout_fileimg_view, null);

                ImageView ivClose = shadeView.findViewById(R.id.iv_close);
                LinearLayout btnOcr = shadeView.findViewById(R.id.btn_ocr);
                LinearLayout btnInsert = shadeView.findViewById(R.id.btn_charu);
                LinearLayout btnPrint = shadeView.findViewById(R.id.btn_print);
                TextView tvNumberIndicator = shadeView.findViewById(R.id.tv_number_indicator);

                if (!is_pdf) {
                    btnOcr.setVisibility(View.GONE);
                    btnInsert.setVisibility(View.GONE);
                }

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MNImageBrowser.finishImageBrowser();
                    }
                });

                // Works on the bitmap currently shown in the browser, not on the grid selection,
                // and goes through the same ocrPost path as the toolbar OCR button.
                btnOcr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null
                                && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                            toast("识别中请稍后...");
                            Bitmap currentBitmap = ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap();
                            ocrPost(currentBitmap);
                        } else {
                            toast("图片异常");
                        }
                    }
                });

                btnInsert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The insert action runs only when ClickUtils.isFastClick() returns true;
                        // otherwise the tap does nothing.
                        if (ClickUtils.isFastClick()) {
                            try {
                                // Tracking failures are caught and printed, so a JSONException
                                // never blocks the action that follows.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("img_type", "插入编辑器");
                                SensorsDataAPI.sharedInstance().track("x15_1_4_2", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            File tempFile = FileUtil.getOtherFile();
                            if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null
                                    && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                // Writes the shown page bitmap to a new file from
                                // FileUtil.getOtherFile and passes the returned file's path to the
                                // sticker editor.
                                final File path = StickerUtils.saveMeterialToGallery(tempFile, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());

                                Intent intent = new Intent(FilePageActivity.this, StickerActivity.class);
                                intent.putExtra("img_path", path.getPath());
                                startActivity(intent);
                            } else {
                                toast("图片异常");
                            }

                        }

                    }
                });

                btnPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("img_type", "打印");
                                SensorsDataAPI.sharedInstance().track("x15_1_4_2", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A second event is sent for the same tap, tagged with the user type
                            // and a document print type.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("user_type", LoginUtils.getUserType(FilePageActivity.this));
                                jsonObject.put("print_type", "文档");
                                SensorsDataAPI.sharedInstance().track("x20_1_0_2", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null
                                    && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                // Prints only the page shown in the browser; unlike printImg, this
                                // intent carries no "module" extra.
                                final File path = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(), ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());

                                Intent intent = new Intent(FilePageActivity.this, PrePrintNormalActivity.class);
                                intent.putExtra("path", path.getPath());
                                startActivity(intent);
                            } else {
                                toast("图片异常");
                            }

                        }
                    }
                });
                // Sets the counter before the browser opens; tapping the third thumbnail of five
                // shows "3/5".
                tvNumberIndicator.setText(position + 1 + "/" + img_list.size());

                GlideImageEngine glideImageEngine = new GlideImageEngine();
                // The browser animates out of the tapped thumbnail's image view and loads images
                // through GlideImageEngine.
                MNImageBrowser.with(FilePageActivity.this)
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        .setIndicatorHide(false)
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        .setCustomShadeView(shadeView)
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // Recomputes the counter from the browser's own list on each
                                // swipe, so it stays 1-based.
                                if (tvNumberIndicator != null) {
                                    tvNumberIndicator.setText(position + 1 + "/" + MNImageBrowser.getImageList().size());
                                }

                            }
                        })
                        .setImageEngine(glideImageEngine)
                        .setCurrentPosition(position)
                        .setImageList(img_list)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        .setFullScreenMode(false)
                        .setActivityOpenAnime(R.anim.fade_in)
                        .setActivityExitAnime(R.anim.fade_in)
                        .show(ivContent);

            }
        });
        // Two columns; the adapter is attached after its click listener is set.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mAdapter);
    }


    /**
     * Handles the toolbar buttons bound by ButterKnife.
     */
    @OnClick({R.id.btn_all, R.id.iv_insert, R.id.iv_ocr, R.id.print_pre, R.id.iv_include_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_all:
                // Clearing sets every flag false and the label to zero; selecting sets every flag
                // true and shows the full page count.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (ImageBO imageBO : page_list) {
                        imageBO.setSelect(false);
                    }
                    printPre.setText("打印预览(0)");
                } else {
                    int select_num = 0;
                    for (int i = 0; i < page_list.size(); i++) {
                        if (!page_list.get(i).isSelect()) {
                        }
                    }

                    // This path selects all pages even past the cap, for example 12 of 12;
                    // printImg then refuses with a toast until the user unticks pages.
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (ImageBO imageBO : page_list) {
                        imageBO.setSelect(true);
                        select_num++;
                    }
                    printPre.setText("打印预览(" + select_num + ")");

                }
                // Rebinds every row so each checkbox icon matches its new flag.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_insert:
                insertImg();
                break;
            case R.id.iv_ocr:

                // OCR accepts one or two selected pages; zero or three or more stop with a toast
                // before any decoding.
                int ocr_select = 0;
                for (int i = 0; i < page_list.size(); i++) {
                    if (page_list.get(i).isSelect()) {
                        ocr_select++;
                    }
                }

                if (ocr_select < 1) {
                    toast("请选择识别内容");
                    return;
                }

                if (ocr_select > 2) {
                    toast("ocr最多支持2张同时识别，请筛选后识别");
                    return;
                }

                // Unlike insertImg and printImg, these files are decoded on the calling thread, in
                // page_list order.
                List<Bitmap> mBitmaps = new ArrayList<>();
                for (ImageBO imageBO : page_list) {
                    if (imageBO.isSelect()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageBO.getImage_url());
                        mBitmaps.add(bitmap);
                    }
                }

                // The one or two bitmaps are merged into a single image before recognition.
                Bitmap ocrBitmap = ImageSplitter.combineImage(mBitmaps);

                ocrPost(ocrBitmap);


                break;
            case R.id.print_pre:
                printImg();
                break;
        }
    }


    /**
     * Saves the bitmap to a file, sends it to RecognizeService, and opens the sticker editor with
     * the recognised text.
     */
    private void ocrPost(Bitmap currentBitmap) {

        //无网络
        if (NetUtil.getAPNType(this) == -1) {
            toast("请连接网络");
            return;
        }

        // Recognition starts only when ClickUtils.isFastClick() returns true; otherwise the call
        // returns without showing the loading dialog.
        if (ClickUtils.isFastClick()) {
            showLoading("加载中...");

            File tempFile = FileUtil.getOtherFile();
            // The path sent for recognition comes from the File returned by saveImageToGallery,
            // not from tempFile itself.
            final File path = StickerUtils.saveImageToGallery(tempFile, currentBitmap);

            RecognizeService.recGeneral(FilePageActivity.this, path.getPath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    try {
                        // The service result is parsed with fastjson into OCRResult.
                        OCRResult ocrResult = JSON.parseObject(result, OCRResult.class);

                        // A null result or a missing words list counts as a failure: loading is
                        // dismissed and a retry toast is posted to the UI thread.
                        if (ocrResult == null || ocrResult.getWords_result() == null) {
                            dismissLoading();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast("识别失败，请重试");
                                }
                            });
                            return;
                        }

                        // Lines are joined with no separator, so entries "Hello" and "World" give
                        // "HelloWorld".
                        String ocrText = "";
                        for (int i = 0; i < ocrResult.getWords_result().size(); i++) {
                            Log.e("" + i, ocrResult.getWords_result().get(i).getWords());
                            ocrText = ocrText + ocrResult.getWords_result().get(i).getWords();
                        }

                        dismissLoading();
                        Intent resultIntent = new Intent(FilePageActivity.this, StickerActivity.class);
                        resultIntent.putExtra("ocr_text", ocrText);

                        // The text goes to StickerActivity under "ocr_text".
                        jumpToOtherActivity(resultIntent, false);
                    } catch (Exception e) {
                        // Any exception while parsing or building the intent shows the retry toast
                        // on the UI thread and dismisses loading.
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
    }


    /**
     * Combines the selected pages into one image in the background and opens it in the sticker
     * editor.
     */
    private void insertImg() {
        int select = 0;
        for (int i = 0; i < page_list.size(); i++) {
            if (page_list.get(i).isSelect()) {
                select++;
            }
        }

        // Insert accepts between one and six selected pages; the upper check runs first.
        if (select > 6) {
            toast("至多支持6页内容");
            return;
        }

        if (select < 1) {
            toast("请选择打印内容");
            return;
        }

        // The loading dialog shows in onPreExecute, decoding and saving run in doInBackground, and
        // onPostExecute dismisses it and starts the editor.
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(String... params) {
                // Selected files are decoded in page_list order, so the combined image follows
                // grid order.
                List<Bitmap> mBitmaps = new ArrayList<>();
                for (ImageBO imageBO : page_list) {
                    if (imageBO.isSelect()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageBO.getImage_url());
                        mBitmaps.add(bitmap);
                    }
                }

                Bitmap result = ImageSplitter.combineImage(mBitmaps);
                File tempFile = FileUtil.getOtherFile();
                // The returned path is tempFile's own absolute path; the File returned by
                // saveImageToGallery is not used here.
                StickerUtils.saveImageToGallery(tempFile, result);

                return tempFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String bmpPath) {
                dismissLoading();

                Intent intent = new Intent(FilePageActivity.this, StickerActivity.class);
                intent.putExtra("img_path", bmpPath);
                startActivity(intent);
            }
        }.execute();
    }

    /**
     * Checks the selection count against the cap, then combines and saves the selected pages in
     * the background and opens the print preview.
     */
    private void printImg() {

        int select = 0;
        for (int i = 0; i < page_list.size(); i++) {
            if (page_list.get(i).isSelect()) {
                select++;
            }
        }

        // With 12 pages selected this shows a toast and resets the label to 8, but leaves all 12
        // flags set.
        if (select > max_pirnt_num) {
            toast("打印长度超过限制，请分批打印(8页)。");
            printPre.setText("打印预览(" + max_pirnt_num + ")");
            return;
        }

        // Zero selected stops here with a prompt, so combineImage always receives at least one
        // bitmap.
        if (select < 1) {
            toast("请选择打印内容");
            return;
        }


        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(String... params) {
                List<Bitmap> mBitmaps = new ArrayList<>();
                for (ImageBO imageBO : page_list) {
                    if (imageBO.isSelect()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageBO.getImage_url());
                        mBitmaps.add(bitmap);
                    }
                }

                Bitmap result = ImageSplitter.combineImage(mBitmaps);
                // Logs the combined image's size.
                Log.e("result_img", result.getWidth() + "," + result.getHeight());
                File tempFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(tempFile, result);

                return tempFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String bmpPath) {
                dismissLoading();

                Intent intent = new Intent(FilePageActivity.this, PrePrintNormalActivity.class);
                intent.putExtra("path", bmpPath);
                // Tags the preview with the file module, unlike the single-page print from the
                // browser overlay.
                intent.putExtra("module", Contants.MODULE_FILE);
                startActivity(intent);

            }
        }.execute();


    }

    /**
     * Inner adapter that reads and updates the activity's page_list, cap, label and select-all
     * button directly.
     */
    public class PageAdapter extends BaseQuickAdapter<ImageBO, BaseViewHolder> {

        /**
         * Only setEdit and isEdit use this flag in this adapter.
         */
        private boolean edit;   //是否编辑模式

        public boolean isEdit() {
            return edit;
        }


        /**
         * Every row is rebound after the flag changes.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

        public PageAdapter(@Nullable List<ImageBO> data) {
            super(R.layout.item_file_paper, data);
        }

        /**
         * Binds one thumbnail: page number, checkbox icon from the item's flag, and the image
         * loaded by Glide.
         */
        @Override
        protected void convert(BaseViewHolder helper, final ImageBO item) {
            TextView tvPageNum = helper.getView(R.id.page_num);
            ImageView ivPage = helper.getView(R.id.iv_content);
            final ImageView ivSelect = helper.getView(R.id.iv_select);

            // A new click listener is set on each bind, so a recycled row always toggles the item
            // it currently shows.
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking always succeeds; ticking first counts the pages already selected
                    // across the whole list.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        ivSelect.setImageResource(R.drawable.ic_uncheck_c);
                    } else {

                        // With 8 pages already ticked, select_cur is 8, which meets the cap, so
                        // the tap shows a toast and changes nothing.
                        int select_cur = 0;
                        for (int i = 0; i < page_list.size(); i++) {
                            if (page_list.get(i).isSelect()) {
                                select_cur++;
                            }
                        }
                        if (select_cur >= max_pirnt_num) {
                            toast("打印长度超过限制，请分批打印。");
                            return;
                        }

                        item.setSelect(true);
                        ivSelect.setImageResource(R.drawable.ic_check_c);
                    }

                    // After each toggle the whole list is recounted to refresh the label and work
                    // out whether every page is now ticked.
                    int select = 0;

                    boolean select_all = true;
                    for (int i = 0; i < page_list.size(); i++) {
                        if (page_list.get(i).isSelect()) {
                            select++;
                        } else {
                            select_all = false;
                        }
                    }
                    printPre.setText("打印预览(" + select + ")");


                    // Keeps the select-all icon and is_selectall in step with single taps;
                    // unticking any page clears both.
                    if (select_all) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                }
            });


            // The page number is 1 more than the first index in page_list whose entry equals this
            // item.
            tvPageNum.setText("" + (page_list.indexOf(item) + 1));


            // Loads the page file as a center-cropped bitmap with GlideRoundTransform applied, a
            // placeholder while loading and no fade animation.
            Glide.with(mContext)
                    .load(item.getImage_url())
                    .asBitmap()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)
                    .dontAnimate()
                    .into(ivPage);

        }
    }

}
