/*
 * Shows a live camera preview for photographing a page, then hands the still image to the crop
 * screen. A caller sets the static output path through turnToCameraActivity, and onResume or
 * surfaceCreated opens the camera through CameraManager and starts the preview and focus requests.
 * A shutter tap asks for one preview frame, which arrives at mHandler as message 13. decode then
 * turns the NV21 bytes into a rotated JPEG at that path, and setResult opens OcrPicCutActivity. A
 * pick from the image selector leaves through the same setResult, and a "finish" broadcast closes
 * the screen.
 */
package com.mideno.print.views.ocr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.views.errorbook.BitmapUtils;
import com.mideno.print.views.errorbook.CameraEventUtil;
import com.mideno.print.views.errorbook.CameraManager;
import com.mideno.print.views.errorbook.CameraUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OcrCameraActivity extends Activity implements SurfaceHolder.Callback {
    private final String tag="ErrorBookCameraActivity";
    private Context mContext;
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Camera index passed to initCamera and to the picture rotation in decode; the flash button
     * refuses to act when it is 1.
     */
    private int mCameraId = 0;

    /**
     * Request code for the image selector, matched again in onActivityResult.
     */
    public static final int REQUEST_LIST_CODE = 200;
    /**
     * 自动聚焦
     */
    public boolean autoFocusSeconds=true;
    /**
     * 是否开启了闪光灯
     */
    private int light_num = 0;

    @BindView(R.id.flash_light)
    ImageView flashLight;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.camera_close)
    ImageView cameraClose;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    private boolean canFinish=true;
    private Receiver receiver;
    private CameraEventUtil cameraEventUtil;
    /**
     * 关闭页面的广播
     */
    protected static final String FINISH_INTENT = "finish";
    /**
     * Output path for the next capture. It is static, so every instance shares it and it keeps the
     * value from the last turnToCameraActivity call.
     */
    private static String setPath;
    /**
     * Stores the path before starting the activity, because decode reads setPath rather than an
     * intent extra; then plays the slide-in transition.
     */
    public static void turnToCameraActivity(Activity mContext, String img_path){
        setPath = img_path;
        Intent intent = new Intent(mContext,OcrCameraActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        mContext=this;
        ButterKnife.bind(this);
        // captureMills comes from the "time" extra and defaults to 0; only a nonzero value makes
        // onResume call startAutoCapture.
        captureMills = getIntent().getIntExtra("time", 0);
        initView();
        // CameraManager is initialised here, before onResume and the surface callbacks use
        // CameraManager.get() to open the camera.
        CameraManager.init(this);// 初始化摄像头管理类
        cameraEventUtil = new CameraEventUtil();
        IntentFilter mitFilter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        // Registered here and unregistered in onDestroy, so a "finish" broadcast can close the
        // screen for its whole lifetime.
        registerReceiver(receiver, mitFilter);
    }

    private void initView() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch pauses the auto-focus cycle: any pending message 11 is dropped and a new
                // one is queued 5000 ms later. The cycle therefore resumes 5 s after the last
                // touch; for example, touches at 0 s and 3 s resume it at 8 s.
                autoFocusSeconds=false;
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11,5000);
                // The value returned by touchFocusAndZoom decides whether the touch event is
                // consumed.
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(), surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }

    @OnClick({R.id.flash_light, R.id.img_camera, R.id.camera_close,R.id.btn_imglist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_imglist:
                onClickAlbum();
                break;
            //闪光灯
            case R.id.flash_light:
                    // With camera index 1 the flash is left unchanged and a toast is shown
                    // instead.
                    if (mCameraId == 1) {
                        Toast.makeText(mContext, "请切换为后置摄像头开启闪光灯", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (CameraManager.get().getCamera() != null && CameraManager.get().getCamera().getParameters() != null) {
                        Camera.Parameters mParameters = CameraManager.get().getCamera().getParameters();
                        // light_num alternates between 0 (off) and 2 (torch). Each tap flips it
                        // and writes the matching flash mode back through setParameters; any other
                        // value would make the tap do nothing.
                        if (light_num == 0) {
                            light_num = 2;
                            flashLight.setImageResource(R.drawable.btn_camera_flash_on);
                            // 开启闪光灯
                            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            CameraManager.get().getCamera().setParameters(mParameters);
                        } else if (light_num == 2) {
                            light_num = 0;
                            //关闭闪光灯
                            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            CameraManager.get().getCamera().setParameters(mParameters);
                            flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                        }
                    }
                break;
            //拍照
            case R.id.img_camera:
                Log.e("onclick", "music");

                // isview allows one capture per camera opening. A successful initCamera sets it,
                // and it is cleared here even when delay_time is nonzero, so further taps do
                // nothing until the camera is opened again in onResume or surfaceCreated.
                if (isview) {
                    if (delay_time == 0) {
                        captrue();
                    }
                    isview = false;
                }

                break;
            //关闭
            case R.id.camera_close:
                // While a delayed capture is in progress the close button only shows a toast;
                // messages -9 and 9 clear the flag.
                if (is_camera_delay) {
                    Toast.makeText(OcrCameraActivity.this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // FLAG_FORCE_NOT_FULLSCREEN is set on this window before finishing, as
                // onBackPressed also does.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                finish();
                break;
            default:
                break;
        }
    }

    private int captureMills = 0;

    /**
     * Takes camera callbacks and timers by their what code: -9 and 9 for the delayed capture, 13
     * for a captured preview frame, 11 for the end of a touch-focus pause and 15 for auto focus.
     */
    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case -9:
                    is_camera_delay = false;
                    break;

                //预览帧回调，保存图片
                case 13:
                    // decode reads obj as the frame bytes and arg1 and arg2 as the frame width and
                    // height.
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;

                case 9:
                    try {
                        // Any exception from the capture request is swallowed, leaving
                        // is_camera_delay as it was.
                        if (delay_time==0) {
                            captrue();
                            is_camera_delay = false;
                        }
                    }catch (Exception e){
                        return;
                    }
                    break;
                // Case 11 has no break, so after re-enabling auto focus it runs case 15 and
                // requests a focus at once.
                case 11:
                    autoFocusSeconds=true;
                    Log.i(tag,"autoFocusSeconds: "+autoFocusSeconds);
                    // 继续执行自动聚焦
                case 15:
                    if (autoFocusSeconds) {//当有触屏聚焦时，不再自动聚焦
                        // Passes this handler and code 15, the same pair initCamera uses, so any
                        // message CameraManager sends back with that code returns to this case.
                        // While autoFocusSeconds is false the chain stops here.
                        CameraManager.get().requestAutoFocus(this, 15);
                    }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore surfaceCreated() won't be called, so init the
            // camera here.
            initCamera(mHolder, mCameraId);
        } else {
            mHolder.addCallback(this);
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        if (captureMills != 0) {
            startAutoCapture();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume or surfaceCreated, so the
        // torch state is lost; light_num and the icon are reset to match.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        light_num = 0;
        flashLight.setImageResource(R.drawable.btn_camera_flash_off);
        // Without a surface, the callback added in onResume is removed here, and onResume adds it
        // again on the next resume.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * 初始化camera
     */
    private void initCamera(SurfaceHolder holder, int cameraId) {
        // Open or preview failures show a message. isview then stays false, so the shutter does
        // nothing until a later initCamera succeeds.
        try {
            CameraManager.get().openDriver(holder, cameraId);
            CameraManager.get().startPreview();
            // Starts the auto-focus chain that case 15 of mHandler continues.
            CameraManager.get().requestAutoFocus(mHandler, 15);
            isview=true;
        } catch (IOException ioe) {
            Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 拍照
     */
    private void captrue() {
        // Asks for the next preview frame rather than a full picture; the frame comes back to
        // mHandler as message 13.
        CameraManager.get().requestPreviewFrame(mHandler, 13);
    }

    /**
     * 相册
     */
    public void onClickAlbum() {
        this.getWindowManager().getDefaultDisplay().getWidth();
        // maxNum(1) limits the pick to one image, which is why onActivityResult reads only index 0
        // of the result list.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#FADC55"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                // 标题
                .title("图片选择")
                // 标题文字颜色
                .titleColor(Color.BLACK)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * 选择图片返回调用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from this screen's selector continues. The chosen path goes
        // straight to the crop screen with the current time and is not written to setPath.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && null != data) {
            List<String> pathList = data.getStringArrayListExtra("result");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String workTime = simpleDateFormat.format(new Date());
            setResult(workTime, pathList.get(0));
        }
    }

    /**
     * Turns one NV21 preview frame into a saved photo. The bytes are compressed to a full-frame
     * JPEG at quality 100, decoded back as RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888),
     * rotated for the camera index and written to setPath. Any exception is only printed, so the
     * crop screen does not open.
     */
    private void decode(byte[] data, int width, int height) {
        Log.e(tag, "decode: data " + data.length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String workTime = simpleDateFormat.format(new Date());
        try {
            String img_path = setPath;
            Log.i(tag, "img_path-" + img_path);
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The Rect covers the whole frame, for example 0,0 to 1280,720 for a 1280x720 preview,
            // so nothing is cut off at this step.
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, opts);
            stream.close();

            bmp = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bmp);

            BitmapUtils.saveJPGE_After(mContext, bmp, img_path, 100);

            setResult(workTime, img_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crop screen with 0 for both sizes; that screen reads only the path from its
     * intent.
     */
    private void setResult(String workTime, String img_path) {
        Log.e("img_path", img_path);

        OcrPicCutActivity.turnToShowPicActivity((Activity) mContext,0,0,img_path,workTime);
    }

    /**
     * 自动拍照
     */
    private void startAutoCapture() {

    }

    private int picHeight, delay_time_temp;
    //倒计时时间
    private int delay_time;
    //正在拍照
    private boolean is_camera_delay;

    /**
     * True only after a successful initCamera and until the next shutter tap.
     */
    private boolean isview = false;

    /**
     * 收到广播后关闭页面
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "finish" broadcast received while registered closes this screen; the intent
            // contents are ignored.
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canFinish) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            //取消注册
            unregisterReceiver(receiver);
        mContext=null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps initCamera from running twice for one surface; surfaceDestroyed clears
        // it.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder, mCameraId);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here; the camera itself is released in onPause.
        hasSurface = false;
    }
}
