/*
 * Lets the user crop and rotate a picture, sends the crop to the question search service, and
 * opens the results screen. turnToShowPicActivity packs the path, size and time into the Intent,
 * and onCreate loads the file at IMG_PATH into a free-form CropImageView. The print button crops,
 * compresses the crop to a file and hands it to searchQuestion. When the reply lists at least one
 * question, that method caches the raw JSON and starts QuestionResultActivity.
 */
package com.mideno.print.views.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.AFTQuestionBO;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FastSearchPicCutActivity extends BaseActivity {
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;

    private String mImg_path;
    private int picWidth;
    private int picHeight;

    private String tag = "FastSearchPicCutActivity";

    /** 图片路径 */
    String img_path;
    /** 图片 用于图片处理 */
    Bitmap bitmap;

    /**
     * The camera screen passes 0 for both sizes, and the time as a formatted timestamp string.
     */
    public static void turnToShowPicActivity(Activity context, int picWidth, int picHeight,
                                             String img_path_main,String time) {
        Intent intent = new Intent(context, FastSearchPicCutActivity.class);
        intent.putExtra("PIC_WIDTH", picWidth);
        intent.putExtra("PIC_HEIGHT", picHeight);
        intent.putExtra("IMG_PATH", img_path_main);
        intent.putExtra("PIC_TIME", time);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fasesearch_cut);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must not be null, since new File(null) throws a NullPointerException in the next step.
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        picWidth = getIntent().getIntExtra("PIC_WIDTH", 0);
        picHeight = getIntent().getIntExtra("PIC_HEIGHT", 0);

        // Loading runs asynchronously; a failure only logs and shows a toast, and the screen stays
        // open.
        cropImageView.load(Uri.fromFile(new File(mImg_path)))
                .execute(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Throwable",e.getMessage());
                        toast("图片加载失败");
                    }
                });

        cropImageView.setAnimationEnabled(true);
        cropImageView.setAnimationDuration(200);
        cropImageView.setInitialFrameScale(1f);
        cropImageView.setCropMode(CropImageView.CropMode.FREE);

        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setBackgroundColor(getResources().getColor(R.color.black));
        cropImageView.setOverlayColor(0xAA1C1C1C);
    }

    @Override
    protected void onResume() {
        // Portrait is requested before super.onResume, and only when another orientation is set,
        // so the crop view is laid out in portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    /**
     *
     * @des 快搜
     * @param fileImg 快搜的图片
     */
    public void searchQuestion(final File fileImg) {
        showLoading("");

        try {
            Map<String, Object> map = new HashMap<>();

            // The map is empty, so no fields are added to the body here; the picture goes in as
            // the only part added in this method.
            MultipartBody.Builder multipartBody = ParamUtil.requestMulBody(map);
            //存在图片
            if (fileImg != null) {
                multipartBody.addFormDataPart("ct_image", fileImg.getName(), RequestBody.create(MediaType.parse(
                        "multipart/form-data"), fileImg));
            }

            MidenoService.postFileOkhttp(FastSearchPicCutActivity.this, multipartBody, ServiceInterface
                    .aft_search_questions, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean success, String msg, String strResult) {
                    //取消加载
                    dismissLoading();
                    // When the call fails or the list is empty, only the loading dialog closes; no
                    // message is shown and the screen stays as it is.
                    if (success) {
                        List<AFTQuestionBO> questionBOList = JSON.parseArray(strResult, AFTQuestionBO.class);
                        if (questionBOList != null && questionBOList.size() > 0) {
                            // Stores the unparsed reply string under "errorbook_search_result"
                            // before the results screen opens.
                            ACache.get(FastSearchPicCutActivity.this).put("errorbook_search_result",strResult);

                            Intent intent = new Intent(FastSearchPicCutActivity.this, QuestionResultActivity.class);
                            // This is the path of the compressed crop, not of the picture first
                            // loaded.
                            intent.putExtra("path", fileImg.getAbsolutePath());
                            intent.putExtra("is_black", "2");
                            intent.putExtra("fast_search",true);
                            FastSearchPicCutActivity.this.startActivity(intent);

                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception",e.getMessage());
        }

    }

    @OnClick({R.id.rotate, R.id.btn_print, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                FastSearchPicCutActivity.this.finish();
                break;
            case R.id.rotate:
                // Each press turns the image a further 90 degrees.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.btn_print:
                try {
                    // Cropping and compression run on the main thread before the upload; an
                    // exception from either shows the toast instead of searching.
                    searchQuestion(BitmapUtil.compressImageFile(this,cropImageView.getCroppedBitmap()));
                }catch (Exception e){
                    toast("搜不到题目");
                }

                break;
            default:
                break;
        }
    }
}
