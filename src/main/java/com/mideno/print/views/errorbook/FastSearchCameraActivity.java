/*
 * Shows a camera preview and takes one preview frame as a photo, or takes one picture from a
 * gallery picker. Either way the image is compressed and FastSearchPicCutActivity opens to crop
 * it. Callers must launch through turnToCameraActivity, because the static setPath it stores is
 * the file that decode writes the captured JPEG to. The camera opens from onResume or from
 * surfaceCreated, depending on hasSurface, and closes in onPause. After that a single Handler
 * drives repeated autofocus, the return of autofocus five seconds after a touch, and the delivery
 * of the captured frame to decode.
 */
package com.mideno.print.views.errorbook;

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
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FastSearchCameraActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Action of the broadcast that Receiver listens for; sending any Intent with this action
     * closes this screen.
     */
    protected static final String FINISH_INTENT = "finish";
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.flash_light)
    ImageView flashLight;
    @BindView(R.id.btn_imglist)
    ImageView btnImglist;
    @BindView(R.id.camera_close)
    ImageView cameraClose;
    @BindView(R.id.homecamera_bottom_relative)
    RelativeLayout homecameraBottomRelative;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    /**
     * Camera index handed to CameraManager.openDriver and to the rotation in decode; nothing in
     * this class changes it from 0, the back camera.
     */
    private int mCameraId = 0;
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; lets onResume reopen the camera at once
     * when the surface outlived a pause, since surfaceCreated will not fire again then.
     */
    private boolean hasSurface;

    public static final int REQUEST_PIC_CROP = 300;
    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    public static final int REQUEST_LIST_CODE = 200;

    // 自动聚焦（定时自动加定点聚焦）
    public boolean autoFocusSeconds = true;

    // 手电筒状态（0 关闭，2 打开）
    private int light_num = 0;

    private OrientationEventListener mOrientationListener; // 屏幕方向改变监听器

    /**
     * Shutter arm flag: set only after the preview starts or after a failed decode, and cleared on
     * each shutter press, so repeated taps request a single frame.
     */
    private boolean isview = false;

    /**
     * Never assigned in this class, so it stays 0 and the delay checks on it always let the
     * capture go ahead.
     */
    private int delay_time;
    private int delay_time_temp;
    /**
     * While true, the close button shows a wait message instead of finishing; messages -9 and 9
     * clear it.
     */
    private boolean is_camera_delay;
    private CameraEventUtil cameraEventUtil;
    private int picHeight;
    private int captureMills = 0;

    private final String tag = "ErrorBookCameraActivity";

    // 当前的Context
    private Context mContext ;
    /**
     * Static so it can be set before the Activity exists; each call to turnToCameraActivity
     * overwrites it for every later capture.
     */
    private static String setPath ;
    private static  boolean mIsEdit;

    /**
     * 　启动的页面
     * @param activity
     * @param setPath 设置拍照的图片来源
     */
    public static void turnToCameraActivity(Activity activity,String setPath,boolean isEdit){
        FastSearchCameraActivity.setPath = setPath ;
        FastSearchCameraActivity.mIsEdit = isEdit;
        Intent intent = new Intent(activity,FastSearchCameraActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastsearch_camera);
        mContext = this;
        ButterKnife.bind(this);

        captureMills = getIntent().getIntExtra("time", 0);

        initView();
        // CameraManager must be set up here, because onResume, which runs after onCreate, opens
        // the camera through it.
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();

        // Registered for the whole life of the Activity and unregistered in onDestroy.
        IntentFilter iFilter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        registerReceiver(receiver, iFilter);
    }

    private void initView() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch pauses the repeating autofocus so it does not override the touch focus.
                // Removing any pending 11 first means each touch restarts the wait: touches at 0 s
                // and 3 s bring autofocus back at 8 s.
                autoFocusSeconds = false;
                // 5 秒后恢复自动聚焦
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5000);
                // The surface size is passed so touchFocusAndZoom can map the touch point onto the
                // camera; its return value tells Android whether the touch was consumed.
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(), surfaceView.getWidth(), surfaceView
                        .getHeight(), framelayout);
            }
        });
    }

    @OnClick({R.id.img_camera, R.id.flash_light, R.id.btn_imglist, R.id.camera_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                Log.e("onclick","music");
                // Captures only when armed, then disarms at once so further taps do nothing until
                // initCamera or a failed decode arms it again.
                if (isview) {
                    if (delay_time == 0) {
                        captrue();
                    }
                    isview = false;
                }
                break;
            case R.id.flash_light:
                if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Toast.makeText(mContext, "请切换为后置摄像头开启闪光灯", Toast.LENGTH_LONG).show();
                } else {
                    if (CameraManager.get().getCamera() == null) {
                        return;
                    }
                    if (CameraManager.get().getCamera().getParameters() == null) {
                        return;
                    }
                    Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();

                    // light_num only ever holds 0 or 2; the icon and the camera flash mode are
                    // switched together so they stay in step.
                    if (light_num == 0) {// 点击之前为关闭状态，打开手电筒
                        light_num = 2;
                        flashLight.setImageResource(R.drawable.btn_camera_flash_on);
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); // 打开手电筒
                        CameraManager.get().getCamera().setParameters(parameters);
                    } else if (light_num == 2) {// 电筒打开状态，关闭手电筒
                        light_num = 0;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        CameraManager.get().getCamera().setParameters(parameters);
                        flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                    }
                }

                break;
            case R.id.btn_imglist:
                onClickAlbum();
                break;
            case R.id.camera_close:
                // Closing is refused while a capture is marked in progress.
                if (is_camera_delay) {
                    Toast.makeText(FastSearchCameraActivity.this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams
                        .FLAG_FORCE_NOT_FULLSCREEN);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHolder = surfaceView.getHolder();
        // If the surface survived, open the camera now; otherwise register the callback and let
        // surfaceCreated open it once the surface exists.
        if (hasSurface) {
            initCamera(mHolder, mCameraId);
        } else {
            mHolder.addCallback(this);
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview stops before the driver closes; the camera is released on each pause and
        // reopened by onResume.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // The callback is only removed when no surface exists, because in that case onResume adds
        // it again.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder, int mCameraId) {
        try {
            // Open or preview failures show a message and leave isview false so the shutter
            // does nothing.
            CameraManager.get().openDriver(surfaceHolder, mCameraId);
            CameraManager.get().startPreview();
            // The first autofocus request waits one second after the preview starts and carries
            // message 15, which the handler answers with further requests.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    CameraManager.get().requestAutoFocus(mHandler, 15);// 开启聚焦
                }
            }, 1000);
            // Reached only when opening the camera and starting the preview did not throw.
            isview = true;
        } catch (IOException ioe) {
            Toast.makeText(FastSearchCameraActivity.this, "无法打开相机", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            Toast.makeText(FastSearchCameraActivity.this, "无法打开相机", Toast.LENGTH_LONG).show();
        }
    }

    private void captrue() {
        // Asks for one preview frame, which arrives at mHandler as message 13 with the bytes in
        // obj and the width and height in arg1 and arg2.
        CameraManager.get().requestPreviewFrame(mHandler, 13);
    }

    /**
     * 选择图片
     */
    public void onClickAlbum() {
        getWindowManager().getDefaultDisplay().getWidth();
        // multiSelect is on, but maxNum(1) still limits the pick to one picture, which is why
        // onActivityResult reads only the first path.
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
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)// 第一个是否显示相机
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Created with the Activity on the main thread, so every message, including the preview frame,
     * is handled on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -9:
                    is_camera_delay = false;
                    break;
                // There is no break here: 11 falls through to 15, so bringing autofocus back also
                // starts a new focus request at once.
                case 11:
                    // 触摸聚焦结束，恢复自动聚焦
                    autoFocusSeconds = true;
                    Log.i("ErrorBookCameraActivity","autoFocusSeconds: "+autoFocusSeconds);
                case 15: {
                    // While a touch pause is active this loop of 15 messages stops, and only
                    // message 11 restarts it.
                    if (autoFocusSeconds) {
                        try {
                            // Errors from the focus request are swallowed so that a closed camera
                            // cannot crash the handler.
                            CameraManager.get().requestAutoFocus(this, 15);
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
                case 9:
                    try {
                        if (delay_time == 0) {
                            captrue();
                            is_camera_delay = false;
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 13:
                    // 预览帧数据
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
            }
        }
    };


    /**
     * 拍照的回调获取拍照的照片文件
     *
     * @param buffer
     * @param width
     * @param height
     */
    private void decode(byte[] buffer, int width, int height) {
        Log.e(tag, "decode: data " + buffer.length);
        // Second-precision timestamp, handed to the crop screen as PIC_TIME.
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = mFormatter.format(new java.util.Date());
        try {
            String img_path = setPath;
            Log.i(tag, "img_path-" + img_path);
            // Preview bytes are read as NV21, and the rectangle covers the whole frame, so the
            // full image is encoded to JPEG at quality 100.
            YuvImage image = new YuvImage(buffer, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4, so the decoded bitmap takes half the
            // memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
            stream.close();
            bmp = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bmp);
            // Writes over whatever file is already at setPath, so each capture replaces the last
            // one.
            BitmapUtils.saveJPGE_After(mContext, bmp, img_path, 100);
            setResult(currentDate, img_path);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure re-arms the shutter so the user can take the photo again.
            isview = true;
            Toast.makeText(FastSearchCameraActivity.this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 拍完照之后返回的图片压缩结果
     * @param currentDate
     * @param img_path
     */
    private void setResult(final String currentDate, final String img_path) {
        Log.e("img_path", img_path);
        // Compression errors show a message. On success the crop screen opens with width and height
        // passed as 0.
        Luban.with(this)
                .load(new File(img_path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        FastSearchPicCutActivity.turnToShowPicActivity(FastSearchCameraActivity.this,0,0,file.getPath(),currentDate);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FastSearchCameraActivity.this, "图片处理失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps the camera from being opened twice when onResume has already opened it
        // for this surface.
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
        // With the flag cleared, the next onResume waits for surfaceCreated before opening the
        // camera.
        hasSurface = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!canFinish)
            return;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        finish();
    }

    private boolean canFinish = true;

    private Receiver receiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks from the picker request are handled; cancelled picks are ignored.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");

                SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDate = mFormatter.format(new java.util.Date());
                // A picked picture goes through the same compression and crop step as a camera
                // shot, timed at the moment it is returned.
                setResult(currentDate,pathList.get(0));

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Drops the Context reference held for toasts and saving once the Activity is destroyed.
        mContext = null;

    }

    /**
     * @des 接收广播，结束当前页面
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
