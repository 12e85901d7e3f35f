/*
 * Runs a camera preview page whose subclasses receive a finished picture through onShot. onResume
 * opens the camera once the preview surface exists; otherwise it waits for surfaceCreated. Opening
 * the camera also starts the auto-focus cycle and arms the shutter. The shutter asks CameraManager
 * for one preview frame. That frame returns to mHandler, and decode turns it into an upright JPEG
 * at img_path. mHandler also carries the focus messages. Touches pause auto focus, and a delayed
 * message restarts it. onPause stops the preview and closes the camera. The album picker returns
 * one path straight to onShot.
 */
package com.mideno.print.views.errorbook;

import android.app.Activity;
import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.mideno.print.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The camera page of the error-book and erase flows (the same page as the text-extraction camera,
 * layout activity_ocr_camera): a preview with auto and touch focus, pinch zoom and a torch. The
 * shutter saves the next preview frame, turned upright, as a JPEG at the path the page was opened
 * with; the album button picks one picture instead. Either goes to onShot, where each flow opens its
 * own cut or edit screen.
 */
public abstract class BaseCameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Request code for the album picker. It is matched in onActivityResult.
     */
    public static final int REQUEST_LIST_CODE = 200;

    /**
     * Message codes handled by mHandler. Their only requirement is that they differ.
     */
    private static final int MSG_FOCUS = 15;
    private static final int MSG_FOCUS_RESUME = 11;
    private static final int MSG_FRAME = 13;

    /**
     * Fixed at 0 here. The same id opens the camera and selects the rotation applied to the saved
     * picture.
     */
    private int mCameraId = 0;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
     * camera at once.
     */
    private boolean hasSurface;
    /**
     * While false, focus messages do not start a new auto-focus request.
     */
    private boolean autoFocusSeconds = true;
    /**
     * Shutter armed. Set when the camera starts, cleared on a shot, and set again only if saving
     * fails.
     */
    private boolean isview;
    /**
     * Current torch state. It flips only when a camera is open.
     */
    private boolean light_on;
    /**
     * Where shots are written. It comes from the "IMG_PATH" extra.
     */
    private String img_path;

    private SurfaceView surfaceView;
    private FrameLayout framelayout;
    private ImageView flashLight;
    private CameraEventUtil cameraEventUtil;

    /**
     * The picture is ready at img_path, taken at time (yyyy-MM-dd HH:mm:ss).
     */
    protected abstract void onShot(String time, String img_path);

    /**
     * Builds the intent that opens a camera page, carrying the output path under the key onCreate
     * reads.
     */
    protected static Intent cameraIntent(Activity activity, Class<?> page, String img_path) {
        return new Intent(activity, page).putExtra("IMG_PATH", img_path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        // Must be set before any shot, since decode writes to this path.
        img_path = getIntent().getStringExtra("IMG_PATH");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        flashLight = (ImageView) findViewById(R.id.flash_light);
        flashLight.setOnClickListener(this);
        findViewById(R.id.img_camera).setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.btn_imglist).setOnClickListener(this);
        // CameraManager is initialised before the touch handler and onResume use
        // CameraManager.get().
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch focuses where it lands; auto focus waits 5 s after the last touch.
                autoFocusSeconds = false;
                mHandler.removeMessages(MSG_FOCUS_RESUME);
                mHandler.sendEmptyMessageDelayed(MSG_FOCUS_RESUME, 5000);
                // The handler's return value is the touch listener's result. Zoom and focus are
                // applied inside CameraEventUtil.
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(), surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                // One shot per camera start.
                if (isview) {
                    isview = false;
                    // The frame arrives later on mHandler as MSG_FRAME, with width and height in
                    // arg1 and arg2.
                    CameraManager.get().requestPreviewFrame(mHandler, MSG_FRAME);
                }
                break;
            case R.id.flash_light:
                Camera camera = CameraManager.get().getCamera();
                if (camera != null) {
                    // The flash mode is written back through setParameters; changing the
                    // Parameters object alone has no effect on the camera.
                    Camera.Parameters parameters = camera.getParameters();
                    light_on = !light_on;
                    parameters.setFlashMode(light_on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    flashLight.setImageResource(light_on ? R.drawable.btn_camera_flash_on : R.drawable.btn_camera_flash_off);
                }
                break;
            case R.id.btn_imglist:
                // maxNum(1) limits the picker to one picture, which onActivityResult expects.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(true)
                        .rememberSelected(false)
                        .btnBgColor(Color.parseColor("#FADC55"))
                        .btnTextColor(Color.BLACK)
                        .statusBarColor(Color.parseColor("#ffffff"))
                        .backResId(R.drawable.icon_close)
                        .title("图片选择")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#ffffff"))
                        .needCamera(true)
                        .maxNum(1)
                        .build();
                // The picker's result comes back to onActivityResult under REQUEST_LIST_CODE.
                ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
                break;
            case R.id.camera_close:
                finish();
                break;
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, which is the UI
     * thread. That is where decode and onShot run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FRAME:
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                // This case falls through to MSG_FOCUS, so re-enabling auto focus also starts a
                // focus request at once.
                case MSG_FOCUS_RESUME:
                    autoFocusSeconds = true;
                case MSG_FOCUS:
                    if (autoFocusSeconds) {
                        // The request passes MSG_FOCUS back to this handler, so each delivery of
                        // that message asks for the next focus while the flag stays true.
                        CameraManager.get().requestAutoFocus(this, MSG_FOCUS);
                    }
                    break;
            }
        }
    };

    private void decode(byte[] data, int width, int height) {
        try {
            // Frames are read as NV21. The full width × height area is compressed at quality 100
            // and then decoded into a Bitmap so it can be rotated.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            byte[] jpeg = stream.toByteArray();
            Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // The bitmap is rotated according to mCameraId, so the saved file is upright.
            bmp = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bmp);
            FileOutputStream out = new FileOutputStream(img_path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // onShot receives the time in yyyy-MM-dd HH:mm:ss form. The shutter stays disarmed
            // afterwards until the camera is started again.
            onShot(now(), img_path);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write re-arms the shutter so the user can try again.
            isview = true;
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private String now() {
        // Formatted in the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request does nothing. The first returned path goes to
        // onShot in place of a camera shot.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            onShot(now(), pathList.get(0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // When the surface already exists, the camera opens now. Otherwise this activity registers
        // as the holder's callback and opens it in surfaceCreated.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause, so onResume must open it again.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // If no surface ever came, the callback is removed so a late surfaceCreated can't open the
        // camera while paused.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            // The order matters: the driver opens on the holder, the preview starts, the focus
            // cycle begins, and only then is the shutter armed.
            CameraManager.get().openDriver(holder, mCameraId);
            CameraManager.get().startPreview();
            CameraManager.get().requestAutoFocus(mHandler, MSG_FOCUS);
            isview = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface before opening the
        // camera.
        hasSurface = false;
    }
}
