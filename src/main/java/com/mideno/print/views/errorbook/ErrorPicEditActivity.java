/*
 * Lets the user refine a photo before confirming it. It decodes the image at the intent's IMG_PATH
 * into mCsbitmap and derives mHbbitmap from it with bufferedImagePlusBlack, then keeps the two
 * bitmaps in step through cropping, a slider, white-brush doodling and a server-side erase. The
 * flags is_crop, is_baohedu, is_graffiti and selete_heibai record which tool panel is open and
 * which bitmap is active, and the click handler closes or applies the current tool before it opens
 * another. Credentials fetched on every resume build the OSS client, and upload callbacks post
 * EventBus events that onEvent handles on the main thread to start the next server call.
 * Confirming either uploads the result and reports back to the caller, or hands a saved file to
 * BoostImageActivity.
 */
package com.mideno.print.views.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.ImageBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.OpenCVTest2Utils;
import com.mideno.print.utils.OpenCVUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.isseiaoki.simplecropview.CropImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for toast, showLoading and dismissLoading, and on its request flow for
 * the result sent back by editBook.
 */
public class ErrorPicEditActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.tv_heibai)
    ImageView tvHeibai;
    @BindView(R.id.tv_caise)
    ImageView tvCaise;
    @BindView(R.id.show_heibai_img)
    ImageView showHeibaiImg;
    @BindView(R.id.show_caise_img)
    ImageView showCaiseImg;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.edit_ly)
    LinearLayout editLy;
    @BindView(R.id.btn_crop)
    ImageView btnCrop;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_saturation)
    ImageView btnSaturation;
    @BindView(R.id.btn_graffiti)
    ImageView btnGraffiti;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    /**
     * Hosts the DoodleView built by setGriff; it is made visible when a crop is applied and hidden
     * again whenever crop mode reopens.
     */
    @BindView(R.id.doodle_container)
    LinearLayout doodleContainer;
    @BindView(R.id.graffiti_undo)
    ImageView graffitiUndo;
    /**
     * Shows the active bitmap while is_crop is true, and is the source of the cropped pixels read
     * in comfirmCrop.
     */
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.activity_show_pic)
    RelativeLayout activityShowPic;
    @BindView(R.id.rerote_ly)
    RelativeLayout reroteLy;
    /**
     * Drives regeneration of mHbbitmap from mCsbitmap; its panel is saturationEditLy, toggled by
     * showBaohe and hideBaohe.
     */
    @BindView(R.id.sb_saturation)
    CustomSeekBar sbSaturation;
    @BindView(R.id.saturation_edit_ly)
    LinearLayout saturationEditLy;
    @BindView(R.id.tv_crop)
    TextView tvCrop;
    @BindView(R.id.tv_graffiti)
    TextView tvGraffiti;
    @BindView(R.id.tv_tiaojie)
    TextView tvTiaojie;
    @BindView(R.id.graffiti_edit_ly)
    LinearLayout graffitiEditLy;
    /**
     * Only four size buttons are bound; the size handlers below mark the chosen one with
     * bg_paint_p and the rest with bg_paint_n.
     */
    @BindView(R.id.iv_paint2)
    ImageView ivPaint2;
    @BindView(R.id.iv_paint3)
    ImageView ivPaint3;
    @BindView(R.id.iv_paint4)
    ImageView ivPaint4;
    @BindView(R.id.iv_paint5)
    ImageView ivPaint5;

    /**
     * File most recently written by picComfirm or onSaved; editBook returns its absolute path to
     * the caller, so it must be set before an EDIT_IMG event arrives.
     */
    private File eidt_img_file;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    /**
     * Read from the IS_BLACK extra, which only turnToShowPicActivity2 puts into the intent.
     */
    private String is_black;
    /**
     * Bitmap decoded straight from mImg_path; mHbbitmap is always regenerated from this one, never
     * the reverse.
     */
    private Bitmap mCsbitmap;
    /**
     * Derived from mCsbitmap by bufferedImagePlusBlack and replaced by the slider, crops, doodle
     * saves and the erase result.
     */
    private Bitmap mHbbitmap;
    private WindowManager wm1;
    private String type;
    private String detail_id;
    private String wrong_url;
    private UserBean userBean;
    /**
     * Set by picComfirm so that the next onSaved callback finishes the confirmation; reset in
     * onResume and inside onSaved, so only one save is treated as a confirmation.
     */
    private boolean isComfirmPic;
    /**
     * True while the crop frame is shown and its crop has not been applied to the bitmaps yet;
     * onCreate starts it as true.
     */
    boolean is_crop;
    /**
     * True while the slider panel is open.
     */
    boolean is_baohedu;
    /**
     * True while a DoodleView is active in doodleContainer.
     */
    boolean is_graffiti;
    /**
     * Non-null only between setGriff and the removal done by hideGraffiti, picComfirm,
     * onClickCaise or onClickHeibai.
     */
    private DoodleView mDoodleView;
    private String mImg_path;
    private int picWidth;
    private int picHeight;
    private String picTime;

    /**
     * Starts the screen with TYPE "crop" and request code REQUEST_PIC_CROP. Because TYPE is not
     * "edit", confirming later opens BoostImageActivity instead of uploading.
     */
    public static void turnToShowPicActivity(Activity from, int width, int height, String img_path, String img_time) {
        Intent intent = new Intent(from, ErrorPicEditActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", img_path);
        intent.putExtra("PIC_TIME", img_time);
        intent.putExtra("TYPE", "crop");
        from.startActivityForResult(intent, REQUEST_PIC_CROP);
    }

    /**
     * Starts the screen with TYPE "edit" and request code 400. TYPE makes picComfirm upload
     * through pushWrongImg, and ID becomes detail_id, which editBook sends. After the server
     * accepts the change, the caller gets RESULT_OK with an img_url extra holding the local file
     * path.
     */
    public static void turnToShowPicActivity2(Activity from, int width, int height, String img_path, String is_black, String id) {
        Intent intent = new Intent(from, ErrorPicEditActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", img_path);
        intent.putExtra("IS_BLACK", is_black);
        intent.putExtra("TYPE", "edit");
        intent.putExtra("ID", id);
        from.startActivityForResult(intent, 400);
    }

    /**
     * Chooses the active bitmap: true means mHbbitmap and showHeibaiImg, false means mCsbitmap and
     * showCaiseImg. Most handlers branch on it.
     */
    private boolean selete_heibai = true;
    public static final int REQUEST_PIC_CROP = 300;
    /**
     * Object key of the latest pushImg upload; getErase sends it to the server, so it is only
     * meaningful after a successful upload.
     */
    private String push_url;

    /**
     * ButterKnife.bind must run before any bound view is used. The bitmaps are decoded before
     * setCrop so that the crop view receives mHbbitmap. If IMG_PATH is empty, both bitmaps stay
     * null and setCrop passes null to the crop view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_picedit);
        ButterKnife.bind(this);
        initAccessTokenWithAkSk();
        initView();
        wm1 = getWindowManager();
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        picWidth = getIntent().getIntExtra("PIC_WIDTH", 0);
        picHeight = getIntent().getIntExtra("PIC_HEIGHT", 0);
        is_black = getIntent().getStringExtra("IS_BLACK");
        type = getIntent().getStringExtra("TYPE");
        detail_id = getIntent().getStringExtra("ID");
        selete_heibai = true;
        is_crop = true;
        if (!TextUtils.isEmpty(mImg_path)) {
            mCsbitmap = BitmapFactory.decodeFile(mImg_path);
            // Uses 35.0, the same value as the slider's starting progress set below, so the slider
            // position matches the image first shown.
            mHbbitmap = OpenCVTest2Utils.bufferedImagePlusBlack(this, mCsbitmap, 35.0);
            setImageData();
        }
        setCrop();
        //亮度
        sbSaturation.setMax(Integer.parseInt("50") - Integer.parseInt("0"));
        sbSaturation.setProgress(Integer.parseInt("35"));
        sbSaturation.setValue("35");
        sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbSaturation.setValue("" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Skipped unless selete_heibai is true, because only mHbbitmap is derived from the
                // slider. Each rebuild starts from mCsbitmap, so moving from 35 to 20 does not
                // stack on the earlier result, and the crop view gets the new bitmap too.
                if (selete_heibai) {
                    showHeibaiImg.setImageBitmap(OpenCVUtils.bufferedImagePlusBlack(ErrorPicEditActivity.this, mCsbitmap, seekBar.getProgress()));
                    mHbbitmap = OpenCVUtils.bufferedImagePlusBlack(ErrorPicEditActivity.this, mCsbitmap, seekBar.getProgress());
                    cropImageView.setImageBitmap(mHbbitmap);
                }
            }
        });
        // Reads cached user JSON through SPUtil; when it is absent, userBean stays null, and
        // pushWrongImg calls userBean.getId(), so edit-mode confirmation needs a stored user.
        if (!TextUtils.isEmpty(SPUtil.get(this, "user", "").toString())) {
            userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        }
    }

    /**
     * The frame starts covering the whole image (initial scale 1.0) in FREE mode. Handles are
     * always shown and guides only on touch, and 0xaa1C1C1C is a dark grey with alpha 0xaa that
     * dims the area outside the frame.
     */
    private void setCrop() {
        cropImageView.setImageBitmap(mHbbitmap);
        cropImageView.setAnimationEnabled(true);
        cropImageView.setAnimationDuration(200);
        cropImageView.setInitialFrameScale(1.0f);
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setBackgroundColor(getResources().getColor(R.color.black));
        cropImageView.setOverlayColor(0xaa1C1C1C);
    }

    /**
     * Shows exactly one of the two image views according to selete_heibai, but refreshes both
     * bitmaps so that switching modes later needs no reload.
     */
    private void setImageData() {
        if (selete_heibai) {
            showHeibaiImg.setVisibility(View.VISIBLE);
            showCaiseImg.setVisibility(View.GONE);
        } else {
            showHeibaiImg.setVisibility(View.GONE);
            showCaiseImg.setVisibility(View.VISIBLE);
        }

        showCaiseImg.setImageBitmap(mCsbitmap);
        showHeibaiImg.setImageBitmap(mHbbitmap);

        Log.e("showImg_size", "showImg.width=" + showHeibaiImg.getWidth() + ",showImg.height=" + showHeibaiImg.getHeight());
    }


    /**
     * Clears isComfirmPic so that a save from a later doodle exit is not taken as a confirmation.
     * It also refetches STS credentials on every resume, which rebuilds oss.
     */
    @Override
    protected void onResume() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }
        isComfirmPic = false;
        super.onResume();
        getSts();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initAccessTokenWithAkSk() {
        // Requests an OCR access token; on failure the error is only printed and nothing else in
        // this screen changes.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    /**
     * The sizes run 100, 80, 60, 40 and 20 for paint1 to paint5. Every handler calls
     * mDoodleView.setSize, so it must only run while graffiti is open; setGriff calls
     * onClickPaint3 to start at 60.
     */
    public void onClickPaint1() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(100);
    }

    public void onClickPaint2() {
        ivPaint2.setImageResource(R.drawable.bg_paint_p);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(80);
    }

    public void onClickPaint3() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_p);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(60);
    }

    public void onClickPaint4() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_p);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(40);
    }

    public void onClickPaint5() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_p);
        mDoodleView.setSize(20);
    }

    /**
     * Buttons that open a tool first apply a pending crop, then close any other open panel, so
     * only one of crop, slider and graffiti is active at a time.
     */
    @OnClick({R.id.btn_close, R.id.tv_heibai, R.id.tv_caise, R.id.btn_next, R.id.btn_crop, R.id.btn_rotate,
            R.id.btn_saturation, R.id.btn_graffiti, R.id.graffiti_undo, R.id.iv_paint2, R.id.iv_paint3, R.id.iv_paint4, R.id.iv_paint5, R.id.ly_auto_xpc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes graffiti first, which saves its strokes into the bitmaps, then uploads the
            // file at mImg_path. The chain PUSH_IMG_XPC → onEvent → getErase replaces the bitmaps
            // with the server's result.
            case R.id.ly_auto_xpc:
                hideGraffiti();
                pushImg(mImg_path);
                break;
            case R.id.iv_paint1:
                onClickPaint1();
                break;
            case R.id.iv_paint2:
                onClickPaint2();
                break;
            case R.id.iv_paint3:
                onClickPaint3();
                break;
            case R.id.iv_paint4:
                onClickPaint4();
                break;
            case R.id.iv_paint5:
                onClickPaint5();
                break;
            case R.id.btn_close:
                finish();
                break;
            // When undo leaves no items, the undo icon switches to its _p drawable; the touch
            // listener in setGriff switches it back once strokes exist.
            case R.id.graffiti_undo:
                mDoodleView.undo();
                if (mDoodleView.getAllItem().size() == 0) {
                    graffitiUndo.setImageResource(R.drawable.icon_graffiti_undo_p);
                }
                break;
            case R.id.tv_heibai:
                onClickHeibai();
                break;
            case R.id.tv_caise:
                onClickCaise();
                break;
            case R.id.btn_crop:
                // This is a toggle: while the frame is shown, a press applies the crop. Otherwise
                // crop mode reopens on the active bitmap and closes graffiti or, failing that, the
                // slider panel.
                if (is_crop) {
                    //确认裁剪
                    comfirmCrop();
                } else {
                    is_crop = true;
                    doodleContainer.setVisibility(View.GONE);
                    reroteLy.setVisibility(View.VISIBLE);
                    cropImageView.setVisibility(View.VISIBLE);
                    btnCrop.setImageResource(R.drawable.ic_picedit_jianji_p);
                    tvCrop.setTextColor(getResources().getColor(R.color.white));
                    if (is_graffiti) {
                        hideGraffiti();
                    } else if (is_baohedu) {
                        hideBaohe();
                    }
                }
                break;
            case R.id.btn_graffiti:
                // A pending crop is applied first so that the doodle starts from the cropped
                // bitmap. Then the slider panel closes and graffiti toggles.
                if (is_crop) {
                    //确认裁剪
                    comfirmCrop();
                }

                if (is_baohedu) {
                    hideBaohe();
                }
                if (is_graffiti) {
                    hideGraffiti();
                } else {
                    showGraffiti();
                }
                break;
            case R.id.btn_saturation:
                // Refused when selete_heibai is false, because the slider only regenerates
                // mHbbitmap.
                if (!selete_heibai) {
                    toast("彩色照片无法使用该功能");
                    return;
                }
                if (is_crop) {
                    //确认裁剪
                    comfirmCrop();
                }
                if (is_graffiti) {
                    hideGraffiti();
                }
                if (is_baohedu) {
                    hideBaohe();
                } else {
                    showBaohe();
                }
                break;
            case R.id.btn_next:
                //确认照片
                picComfirm();
                break;
            case R.id.btn_rotate:
                // Rotates only the image inside the crop view; the bitmaps themselves change only
                // when comfirmCrop reads the cropped result.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            default:

        }
    }

    /**
     * Null until getSts succeeds; both upload methods show a failure toast and return while it is
     * null.
     */
    public OSS oss;
    /**
     * Latest STS response; it supplies credentials and endpoint to initSTS and bucket and prefix
     * to Contants.
     */
    public StsBO mSts;

    /**
     * Needs mSts set first. Timeouts are 15 * 1000 = 15000 ms, with at most 5 concurrent requests
     * and 2 retries after a failure.
     */
    private void initSTS(String ossUrl) {

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), ossUrl, credentialProvider, conf);

    }

    /**
     * On success, stores bucket and prefix in the static Contants fields that both upload methods
     * use for object keys, then rebuilds oss. On failure nothing changes, so an earlier client
     * stays in use and a first failure leaves oss null.
     */
    private void getSts() {
        MidenoService.postWithLoding(this, ParamUtil.requestParams(new HashMap<>()), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String msg, String resultData) {
                if (issuccess) {
                    mSts = JSON.parseObject(resultData, StsBO.class);
                    Contants.OSS_NAME = mSts.getBucket();
                    Contants.OSS_PREX = mSts.getPrex();
                    initSTS(mSts.getEndpoint());
                }
            }
        });
    }

    /**
     * Requires oss, and the bucket in Contants.OSS_NAME comes from the same getSts response. The
     * result is delivered only through EventBus events.
     */
    private void pushImg(String imgfile) {
        if (oss == null) {
            toast("上传图片失败，请重试！");
            return;
        }
        // The random suffix takes Math.random() in [0,1) to (r*9+1)*10000000, which lies in
        // [10000000, 100000000) and truncates to an 8-digit int; r = 0.5 gives 55000000. Without a
        // prefix, the key falls under "avator/" instead of "<prefix>/xpc/".
        if (!TextUtils.isEmpty(Contants.OSS_PREX))
            push_url = Contants.OSS_PREX + "/xpc/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        else
            push_url = "avator/ElePrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, push_url, imgfile);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // Callbacks only post events, leaving all UI work to onEvent, which EventBus runs on the
        // main thread.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_XPC"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            }
        });
    }

    /**
     * Sends push_url, the key set by the preceding pushImg, to getEraseDeli; the loading dialog is
     * dismissed before the result is checked, so it closes on failure as well.
     */
    public void getErase() {
        showLoading("");
        HashMap<String, Object> param = new HashMap<>();
        param.put("imgurl", push_url);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.getEraseDeli, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String msg, String resultData) {
                dismissLoading();
                if (issuccess) {
                    ImageBO imageBO = JSON.parseObject(resultData, ImageBO.class);
                    // Glide loads the returned show_url at original size. onResourceReady puts the
                    // same bitmap into both mHbbitmap and mCsbitmap, so both modes then show the
                    // erased image, and reopens crop mode on it.
                    Glide.with(ErrorPicEditActivity.this)
                            .load(imageBO.getShow_url())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap arg0, GlideAnimation arg1) {
                                    mHbbitmap = arg0;
                                    mCsbitmap = arg0;
                                    is_crop = true;
                                    doodleContainer.setVisibility(View.GONE);
                                    reroteLy.setVisibility(View.VISIBLE);
                                    cropImageView.setVisibility(View.VISIBLE);
                                    btnCrop.setImageResource(R.drawable.ic_picedit_jianji_p);
                                    tvCrop.setTextColor(getResources().getColor(R.color.white));
                                    cropImageView.setImageBitmap(arg0);
                                }
                            });
                } else {
                    toast(msg);
                }
            }
        });
    }


    /**
     * Resets the flag and restores the inactive icon and c9 label colour; the slider value itself
     * is kept.
     */
    private void hideBaohe() {
        is_baohedu = false;
        btnSaturation.setImageResource(R.drawable.ic_picedit_baohe_n);
        saturationEditLy.setVisibility(View.GONE);
        tvTiaojie.setTextColor(getResources().getColor(R.color.c9));
    }

    private void showBaohe() {
        is_baohedu = true;
        btnSaturation.setImageResource(R.drawable.ic_picedit_baohe_p);
        saturationEditLy.setVisibility(View.VISIBLE);
        tvTiaojie.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Flattens every open tool into the bitmaps before saving: it applies a pending crop and
     * closes the slider panel, then either saves the doodle or writes the active bitmap directly.
     */
    private void picComfirm() {
        isComfirmPic = true;
        //裁剪框是否显示，显示就是未确认的状态，就确认一下
        if (is_crop) {
            comfirmCrop();
        }

        if (is_baohedu) {
            hideBaohe();
        }

        is_graffiti = false;
        btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
        graffitiEditLy.setVisibility(View.GONE);

        if (selete_heibai) {
            showHeibaiImg.setVisibility(View.VISIBLE);
            showCaiseImg.setVisibility(View.GONE);
        } else {
            showHeibaiImg.setVisibility(View.GONE);
            showCaiseImg.setVisibility(View.VISIBLE);
        }

        // With a doodle open, save() is requested and the view removed. onSaved sees isComfirmPic
        // as true and does the file write, upload or hand-off, so this branch itself writes no
        // file.
        if (mDoodleView != null) {
            Log.e("橡皮擦状态", "true");
            is_graffiti = false;
            btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
            tvGraffiti.setTextColor(getResources().getColor(R.color.c9));
            graffitiEditLy.setVisibility(View.GONE);
            graffitiUndo.setVisibility(View.GONE);
            if (mDoodleView != null) {
                mDoodleView.save();
                doodleContainer.removeView(mDoodleView);
                mDoodleView = null;
            }
        } else {
            Log.e("橡皮擦状态", "false");
            // Without a doodle, the active bitmap is written straight to a new file from
            // FileUtil.getOtherFile. This branch starts BoostImageActivity without finishing,
            // while the onSaved branch finishes.
            File fileCacheItem = FileUtil.getOtherFile();
            if (selete_heibai) {
                StickerUtils.saveImageToGallery(fileCacheItem, mHbbitmap);
            } else {
                StickerUtils.saveImageToGallery(fileCacheItem, mCsbitmap);
            }
            eidt_img_file = fileCacheItem;
            // TYPE "edit" uploads the file and reports back. Any other TYPE, including "crop" or
            // none, tracks an analytics event naming the active mode and opens BoostImageActivity
            // with is_black "1" when selete_heibai is true, else "2".
            if (!TextUtils.isEmpty(type) && type.equals("edit")) {
                pushWrongImg(fileCacheItem.getAbsolutePath());
            } else {
                try {
                    JSONObject sensorsData = new JSONObject();
                    if (selete_heibai) {
                        sensorsData.put("img_typ", "黑白");
                    } else {
                        sensorsData.put("img_typ", "彩色");
                    }
                    SensorsDataAPI.sharedInstance().track("x6_1_4_3", sensorsData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, BoostImageActivity.class);
                if (selete_heibai) {
                    intent.putExtra("is_black", "1");
                } else {
                    intent.putExtra("is_black", "2");
                }
                intent.putExtra("path", fileCacheItem.getAbsolutePath());
                startActivity(intent);
            }
        }
    }


    /**
     * Applies the frame to both bitmaps. The active bitmap comes from the crop view's current
     * image, and the other is passed to the overload that takes a bitmap, so the two stay the same
     * region. It then leaves crop mode and shows doodleContainer.
     */
    private void comfirmCrop() {
        is_crop = false;
        doodleContainer.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.GONE);
        reroteLy.setVisibility(View.GONE);
        btnCrop.setImageResource(R.drawable.ic_picedit_jianji_n);
        tvCrop.setTextColor(getResources().getColor(R.color.c9));
        // Which getCroppedBitmap call gets no argument depends on selete_heibai, because the crop
        // view always displays the active bitmap.
        if(selete_heibai) {
            mHbbitmap = cropImageView.getCroppedBitmap();
            mCsbitmap = cropImageView.getCroppedBitmap(mCsbitmap);
        }else{
            mCsbitmap = cropImageView.getCroppedBitmap();
            mHbbitmap = cropImageView.getCroppedBitmap(mHbbitmap);
        }
        // Refreshes both image views, then puts the cropped active bitmap back into the hidden
        // crop view so that reopening crop mode starts from it.
        setImageData();
        if (selete_heibai) {
            cropImageView.setImageBitmap(mHbbitmap);
        } else {
            cropImageView.setImageBitmap(mCsbitmap);
        }
    }

    /**
     * Runs on the main thread, so it can touch views and start requests for events posted by
     * upload callbacks. Unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PUSH_IMG_XPC":
                getErase();
                break;
            case "EDIT_IMG":
                editBook(detail_id);
                break;
            case "EDIT_IMG_ERROR":
                dismissLoading();
                toast("上传图片失败，请重试！");
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * Sends detail_id and wrong_url, which pushWrongImg set before the EDIT_IMG event. On success
     * it returns the local file path as img_url with RESULT_OK and finishes; on failure it only
     * dismisses the loading dialog.
     */
    private void editBook(String detail_id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", detail_id);
        param.put("wrong_image", wrong_url);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.change_wrong_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String msg, String resultData) {
                dismissLoading();
                if (issuccess) {
                    toast("修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("img_url", eidt_img_file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Builds a fresh DoodleView over the active bitmap through setGriff. Both image views are then
     * hidden so only the doodle in doodleContainer shows.
     */
    private void showGraffiti() {
        is_graffiti = true;
        graffitiEditLy.setVisibility(View.VISIBLE);
        graffitiUndo.setVisibility(View.VISIBLE);
        btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_p);
        tvGraffiti.setTextColor(getResources().getColor(R.color.white));
        if (selete_heibai) {
            setGriff(mHbbitmap);
        } else {
            setGriff(mCsbitmap);
        }
        showCaiseImg.setVisibility(View.GONE);
        showHeibaiImg.setVisibility(View.GONE);
    }

    /**
     * save() is called before the view is removed, so onSaved can copy the strokes into the active
     * bitmap. Unless isComfirmPic is set, onSaved only updates the bitmaps and views.
     */
    private void hideGraffiti() {
        is_graffiti = false;
        btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
        tvGraffiti.setTextColor(getResources().getColor(R.color.c9));
        graffitiEditLy.setVisibility(View.GONE);
        graffitiUndo.setVisibility(View.GONE);
        if (mDoodleView != null) {
            mDoodleView.save();
        }
        if (selete_heibai) {
            showHeibaiImg.setVisibility(View.VISIBLE);
            showCaiseImg.setVisibility(View.GONE);
        } else {
            showCaiseImg.setVisibility(View.VISIBLE);
            showHeibaiImg.setVisibility(View.GONE);
        }
        if (mDoodleView != null) {
            doodleContainer.removeView(mDoodleView);
            mDoodleView = null;
        }
    }

    /**
     * Wires the doodle in the order it is used: a listener for save and ready, a touch detector
     * for drawing, the view added to doodleContainer, a listener for the undo icon, then the
     * default size 60 through onClickPaint3.
     */
    public void setGriff(Bitmap bitmap) {
        mDoodleView = new DoodleView(this, bitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle view, Bitmap newBitmap, Runnable callback) {
                Log.e("onSaved", "onSaved");
                if (selete_heibai) {
                    mHbbitmap = newBitmap;
                    showHeibaiImg.setImageBitmap(mHbbitmap);
                } else {
                    mCsbitmap = newBitmap;
                    showCaiseImg.setImageBitmap(mCsbitmap);
                }
                if (selete_heibai) {
                    cropImageView.setImageBitmap(mHbbitmap);
                } else {
                    cropImageView.setImageBitmap(mCsbitmap);
                }
                // Only the save requested by picComfirm gets here. The flag is cleared first so
                // that a later save cannot confirm twice; unlike picComfirm's direct branch, no
                // analytics event is tracked and the activity finishes after starting
                // BoostImageActivity.
                if (isComfirmPic) {
                    isComfirmPic = false;
                    File fileCacheItem = FileUtil.getOtherFile();
                    if (selete_heibai) {
                        StickerUtils.saveImageToGallery(fileCacheItem, mHbbitmap);
                    } else {
                        StickerUtils.saveImageToGallery(fileCacheItem, mCsbitmap);
                    }
                    eidt_img_file = fileCacheItem;
                    if (!TextUtils.isEmpty(type) && type.equals("edit")) {
                        pushWrongImg(fileCacheItem.getAbsolutePath());
                    } else {
                        Intent intent = new Intent(ErrorPicEditActivity.this, BoostImageActivity.class);
                        if (selete_heibai) {
                            intent.putExtra("is_black", "1");
                        } else {
                            intent.putExtra("is_black", "2");
                        }
                        intent.putExtra("path", fileCacheItem.getAbsolutePath());
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onReady(IDoodle doodle) {
                Log.e("onReady", "onReady");
                doodle.setPen(DoodlePen.BRUSH);
                doodle.setShape(DoodleShape.HAND_WRITE);
                doodle.setColor(new DoodleColor(Color.parseColor("#ffffff")));
            }
        });
        // A null second argument gives the gesture listener no selection callback; the detector
        // becomes the view's default handler for drawing gestures.
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, null);
        DoodleTouchDetector touchDetector = new DoodleTouchDetector(this, mTouchGestureListener);
        mDoodleView.setDefaultTouchDetector(touchDetector);
        doodleContainer.addView(mDoodleView);
        // Returns false so the event still reaches the DoodleView's own handling. The icon is
        // updated from the item count on each touch event.
        mDoodleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDoodleView.getAllItem().size() > 0) {
                    graffitiUndo.setImageResource(R.drawable.icon_graffiti_undo);
                } else {
                    graffitiUndo.setImageResource(R.drawable.icon_graffiti_undo_p);
                }
                return false;
            }
        });
        mDoodleView.setEnabled(true);
        onClickPaint3();
    }

    /**
     * Unlike hideGraffiti, this removes the doodle without save(), so strokes not yet saved are
     * discarded. It also closes the slider panel, which is refused in this mode.
     */
    private void onClickCaise() {
        //取消涂鸦
        if (is_graffiti) {
            is_graffiti = false;
            btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
            graffitiUndo.setVisibility(View.GONE);
            graffitiEditLy.setVisibility(View.GONE);
            if (mDoodleView != null) {
                doodleContainer.removeView(mDoodleView);
                mDoodleView = null;
            }
        }
        //取消饱和度
        if (is_baohedu) {
            hideBaohe();
        }
        cropImageView.setImageBitmap(mCsbitmap);
        selete_heibai = false;
        showHeibaiImg.setVisibility(View.GONE);
        showCaiseImg.setVisibility(View.VISIBLE);
        tvHeibai.setImageResource(R.drawable.ic_mode_heibai_n);
        tvCaise.setImageResource(R.drawable.ic_mode_caise_p);
    }

    /**
     * Same as onClickCaise but leaves the slider panel as it is, since the slider applies in this
     * mode; strokes not yet saved are discarded here too.
     */
    private void onClickHeibai() {
        //取消涂鸦
        if (is_graffiti) {
            is_graffiti = false;
            graffitiUndo.setVisibility(View.GONE);
            btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
            graffitiEditLy.setVisibility(View.GONE);
            if (mDoodleView != null) {
                doodleContainer.removeView(mDoodleView);
                mDoodleView = null;
            }
        }
        cropImageView.setImageBitmap(mHbbitmap);
        selete_heibai = true;
        showHeibaiImg.setVisibility(View.VISIBLE);
        showCaiseImg.setVisibility(View.GONE);
        tvHeibai.setImageResource(R.drawable.ic_mode_heibai_p);
        tvCaise.setImageResource(R.drawable.ic_mode_caise_n);
    }

    /**
     * Shows loading before uploading; editBook or the EDIT_IMG_ERROR event dismisses it. The key
     * follows the same pattern as pushImg but adds the user id, e.g.
     * "wrongsubject/ElePrint_<id>_<millis>_55000000" when there is no prefix.
     */
    private void pushWrongImg(String path) {
        if (oss == null) {
            toast("上传图片失败，请重试！");
            return;
        }
        showLoading("");
        if (!TextUtils.isEmpty(Contants.OSS_PREX))
            wrong_url = Contants.OSS_PREX + "/wrongsubject/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        else
            wrong_url = "wrongsubject/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, wrong_url, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // EDIT_IMG leads onEvent to call editBook, which needs wrong_url, assigned above
                // before the upload began.
                EventBus.getDefault().post(new EventBusEntity("EDIT_IMG"));
                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new EventBusEntity("EDIT_IMG_ERROR"));
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Only a successful REQUEST_PIC_CROP result with a non-empty "result" path reloads the
     * bitmaps, rebuilding mHbbitmap with 35.0 as onCreate does. The crop view is not refreshed
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIC_CROP) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    mImg_path = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(mImg_path)) {
                        mCsbitmap = BitmapFactory.decodeFile(mImg_path);
                        mHbbitmap = OpenCVTest2Utils.bufferedImagePlusBlack(this, mCsbitmap, 35.0);
                        setImageData();
                    }
                }
            }
        }
    }

    private LinearLayout lyAutoXpc;

    private void initView() {
        lyAutoXpc=findViewById(R.id.ly_auto_xpc);
    }
}
