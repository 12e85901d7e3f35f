/*
 * Shows a local picture in a crop view scaled to fit the screen. When the user confirms, it
 * uploads the cropped result to OSS and sends it to the erase service. onCreate decodes and scales
 * the image, then starts getSts, which fetches temporary credentials and builds the shared OSS
 * client that pushImg later uses. The OK button saves the crop to a file and calls pushImg. The
 * upload outcome comes back as an EventBus event, and on success getErase posts the object key
 * held in push_url, downloads the returned image, saves it and opens BoostImageActivity with its
 * path.
 */
package com.mideno.print.views.xpc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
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
import com.edmodo.cropper.CropImageView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.NetUtil;
import com.mideno.print.model.ImageBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.errorbook.BoostImageActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XpcPicCutActivity extends BaseActivity {


    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;

    private String mImg_path;
    private int picWidth;//缩放后显示的宽
    private int picHeight;//缩放后显示的高
    private String picTime;

    String push_url;//上传后的对象路径


    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;


    /**
     * Static launcher; callers must pass the path of a file BitmapFactory can decode, because
     * onCreate reads it back from IMG_PATH and scales it.
     */
    public static void turnToShowPicActivity(Activity activity, int width, int height, String img_path, String time) {
        Intent intent = new Intent(activity, XpcPicCutActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", img_path);
        intent.putExtra("PIC_TIME", time);
        activity.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xpcpic_cut);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mImg_path = getIntent().getStringExtra("IMG_PATH");

        BitmapFactory.decodeFile(mImg_path);
        Bitmap bitmap = BitmapFactory.decodeFile(mImg_path);

        //按屏幕尺寸计算图片缩放后的宽高
        if (picWidth > picHeight) {
            // Width-first branch: fits the bitmap to the screen width and derives the height from
            // the same ratio, so the aspect is kept.
            picWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            Double bb = Double.valueOf(bitmap.getWidth()) / Double.valueOf(picWidth);
            picHeight = (int) (bitmap.getHeight() / bb);

        } else {
            WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            // Height-first branch: fits to the screen height and derives the width. Example: a
            // 2000x3000 bitmap on a 1080x1920 screen gives ratio 3000/1920 = 1.5625 and width
            // 2000/1.5625 = 1280.
            picHeight = w.getDefaultDisplay().getHeight();
            Double aa = Double.valueOf(bitmap.getHeight()) / Double.valueOf(picHeight);
            picWidth = (int) (bitmap.getWidth() / aa);

            //根据高算出的宽超过屏幕宽时，就根据宽算高

            int ww = w.getDefaultDisplay().getWidth();
            // In that example 1280 exceeds 1080, so the width is clamped to 1080 and the height
            // recomputed with ratio 2000/1080, giving about 1620 after the (int) truncation.
            if (picWidth > ww) {
                picWidth = w.getDefaultDisplay().getWidth();
                Double aaa = Double.valueOf(bitmap.getWidth()) / Double.valueOf(picWidth);
                picHeight = (int) (bitmap.getHeight() / aaa);
            }
        }
        // The crop view receives this filtered, scaled copy rather than the decoded original.
        img.setImageBitmap(Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, true));

        // getSts is asynchronous; pushImg depends on the client, bucket and prefix it stores.
        getSts();//获取sts
    }


    @Override
    protected void onResume() {


        // Portrait is requested before super.onResume, and only when a different orientation is
        // requested.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置是竖向
        }
        super.onResume();
    }

    /**
     * 初始化STS
     *
     * @param endpoint
     */
    private void initSTS(String endpoint) {
        // Builds the credentials from the StsBO that getSts has just stored in MyApplication.mSts,
        // so this must run after that assignment.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                MyApplication.mSts.getAccessKeyId(), MyApplication.mSts.getAccessKeySecret(), MyApplication.mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The client goes into the global MyApplication.oss, replacing any earlier one, and
        // pushImg uploads through it.
        MyApplication.oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    private void getSts() {
        Map<String, Object> params = new HashMap<>();
        // Posts an empty parameter map. On failure nothing is stored, so any earlier credentials,
        // bucket and prefix stay in place.
        MidenoService.postWithLoding(this, ParamUtil.requestParams(params), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean ok, String response, String content_value) {
                if (ok) {
                    MyApplication.mSts = JSON.parseObject(content_value, StsBO.class);
                    // The bucket and key prefix go into the Contants statics that pushImg reads
                    // when it builds the request.
                    Contants.OSS_NAME = MyApplication.mSts.getBucket();
                    Contants.OSS_PREX = MyApplication.mSts.getPrex();
                    initSTS(MyApplication.mSts.getEndpoint());
                }
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:

                // A result of -1 from getAPNType is treated as no network, and this check runs
                // before any file is written.
                if (NetUtil.getAPNType(this) == -1) {
                    toast("请连接网络");
                    return;
                }
                // A crop with either side above 4095 pixels is rejected, so 4095 is the largest
                // size accepted; a 4096x100 crop fails.
                if (img.getCroppedImage().getHeight() > 4095 || img.getCroppedImage().getWidth() > 4095) {
                    toast("图片长度不能超过4096像素");
                    return;
                }

                // The crop is written to a file first because the upload request takes a file
                // path, not a bitmap.
                File savePath = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(savePath, img.getCroppedImage());
                pushImg(savePath.getPath());

                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the upload outcome on the main thread, so getErase can show loading
     * and toasts. Ids other than these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PUSH_IMG":
                getErase();
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param img_path
     */
    private void pushImg(String img_path) {
        // The key is built as prefix + "/xpc/ElePrint__" + millis + "_" + a random number. Since
        // random*9+1 lies in [1,10), multiplying by 10^7 and truncating yields 10000000 to
        // 99999999, always eight digits.
        if (!TextUtils.isEmpty(Contants.OSS_PREX)) {
            push_url = Contants.OSS_PREX + "/xpc/ElePrint__" + System.currentTimeMillis() + "_" + ((int) ((Math.random() * 9 + 1) * 10000000));
        } else {
            // Without a prefix, the same name is placed under avator/ instead.
            push_url = "avator/ElePrint__" + System.currentTimeMillis() + "_" + ((int) ((Math.random() * 9 + 1) * 10000000));
        }
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, push_url, img_path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

        });
        // The outcome is reported only through the PUSH_IMG and PUSH_IMG_ERROR events, which
        // onEvent handles.
        OSSAsyncTask task = MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            }

        });
    }

    /**
     * Called after a successful upload; it relies on push_url still holding that upload's key.
     */
    public void getErase() {
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("imgurl", push_url);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getErase, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean ok, String response, String content_value) {
                // Loading is dismissed whether or not the request succeeded. On failure nothing
                // else happens.
                dismissLoading();
                if (ok) {
                    ImageBO imageBO = JSON.parseObject(content_value, ImageBO.class);
                    // Loads show_url at original size with source disk caching, saves the bitmap
                    // to a new file, then opens BoostImageActivity with is_black "2" and that
                    // file's absolute path.
                    Glide.with(XpcPicCutActivity.this)
                            .load(imageBO.getShow_url())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    File savePath = FileUtil.getOtherFile();
                                    StickerUtils.saveImageToGallery(savePath, resource);
                                    Intent intent = new Intent(XpcPicCutActivity.this, BoostImageActivity.class);
                                    intent.putExtra("is_black","2");
                                    intent.putExtra("path", savePath.getAbsolutePath());
                                    startActivity(intent);
                                }
                            });
                }
            }
        });
    }

}
