/*
 * Fetches a text from a server, prints it as an image on a connected label printer, and shows a
 * timed progress dialog. A print click checks the connection and device model, and then getData
 * requests the text. printLoding shows the text in a dialog and, unless a print is running, puts
 * it in printContent and calls setPrint. setPrint captures sv to a file after a delay. printImg
 * scales that image, prints it on a worker thread and starts mHandler's progress loop, which
 * resets is_start and mProgressNum when it ends.
 */
package com.mideno.print.viewsBq.fun;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class FhwxActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.btn_pirnt)
    TextView btnPirnt;
    @BindView(R.id.print_content)
    TextView printContent;
    @BindView(R.id.sv)
    HorizontalScrollView sv;
    private PopupWindow popupWindow;
    /**
     * 打印长度，转译成时间
     */
    private String mPrintLength;
    /**
     * 打印长度标签内的时间
     */
    private int mPrintSpace;
    /**
     * 长度进度
     */
    private int mProgressNum = 0;
    /**
     * Stays true from the start of a print until the progress loop finishes or sees a
     * disconnection. While it is true, printLoding still opens a dialog but starts no new print.
     */
    private boolean is_start;
    /**
     * Reassigned to the views of each newly inflated dialog, so the progress loop always drives
     * the bar of the most recent dialog.
     */
    TextView progresstv;
    ProgressBar progressbar;
    private AlertDialog.Builder updataDialogBuild;
    private AlertDialog updataDialog;

    private int aId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏，即隐藏状态栏
        setContentView(R.layout.activity_fhwx);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
    }

    @Override
    protected void onDestroy() {
        // Drops every pending message and posted step of the progress loop, so no step touches the
        // dialog after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getFHWXWords, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuc, String msg, String data) {
                // On failure the message is shown and no dialog opens.
                if (isSuc) {
                    printLoding(data);
                } else {
                    toast(msg);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.btn_pirnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pirnt:
                // Without a connection, a device dialog is shown instead and no request is sent.
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(FhwxActivity.this);
                    return;
                }
                // A device whose stored name starts with NS-Q1, or whose type contains Q1A, gets a
                // message and no print. The name check is skipped when no name is stored.
                if (!TextUtils.isEmpty(MyApplication.blue_name)) {
                    if (MyApplication.blue_name.startsWith("NS-Q1")) {
                        toast("当前模块仅支持Q2,Q3机型");
                        return;
                    }
                }
                if (MyApplication.device_type.contains("Q1A")) {
                    toast("当前模块仅支持Q2,Q3机型");
                    return;
                }
                getData();
                break;
            default:
                break;
        }
    }


    private void printLoding(String word) {
        View updataview = getLayoutInflater().inflate(R.layout.pop_xz_print, null);
        updataDialogBuild = new AlertDialog.Builder(FhwxActivity.this);
        TextView contenttv = (TextView) updataview.findViewById(R.id.content);
        contenttv.setText(word);
        progresstv = (TextView) updataview.findViewById(R.id.progress_tv);
        progressbar = (ProgressBar) updataview.findViewById(R.id.progress_bar);
        // The dialog is shown on every call, but the text reaches printContent and printing starts
        // only when no print is running.
        if (!is_start) {
            is_start = true;
            printContent.setText(word);
            setPrint();
        }
        updataDialogBuild.setView(updataview);
        updataDialogBuild.setCancelable(true);
        updataDialog = updataDialogBuild.show();
    }

    /**
     * 设置打印
     */
    private void setPrint() {
        final File toFile = FileUtil.getOtherFile();
        // View.postDelayed runs the capture on the UI thread 500 ms after the text is set. The
        // bitmap is handed to saveImageToGallery with toFile, and printImg then decodes it from
        // that path.
        printContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap screenShot = ScreeUtils.shotHorizontalScrollView(sv);
                StickerUtils.saveImageToGallery(toFile, screenShot);
                printImg(toFile.getAbsolutePath());
            }
        }, 500);
    }

    /**
     * 打印图片
     *
     * @param path
     */
    private void printImg(String path) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        Bitmap mBitmap;
        // The device name picks the scaling routine: names starting with NS-Q3 use compressPic144,
        // and all others use compressPic96.
        if (MyApplication.device_name.startsWith("NS-Q3")) {
            mBitmap = BitmapFlex.compressPic144(photo);
        } else {
            mBitmap = BitmapFlex.compressPic96(photo);
        }
        final Bitmap finalBp = mBitmap;
        // Printing runs on its own thread, so the UI thread stays free. The progress loop is timed
        // from the bitmap size and does not wait for the printer to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new PrintUtil(FhwxActivity.this).startPrintImg(finalBp, 0, 1, "0", true, 0);
            }
        }).start();
        // The length comes from the scaled bitmap's height, converted from pixels to dips and then
        // to centimetres, and is returned as a string.
        mPrintLength = DisplayUtil.pxtocm(FhwxActivity.this, DisplayUtil.px2dip(FhwxActivity.this, mBitmap.getHeight()));
        /**
         * 每0.1m打印时间 100ms
         */
        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 10);
        // mPrintSpace is ten times that length, truncated. A length of "5.0" gives 50 ms per step,
        // so the loop's 200 steps take about 10 seconds before the success message.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Created on the UI thread, so it can update the dialog directly. Each message sets the bar to
     * mProgressNum and, mPrintSpace ms later, increments the count and sends the same message
     * again.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected){
                // At 200 the loop ends. Pending messages are removed, the state is reset for the
                // next print, and the dialog is dismissed.
                if (mProgressNum < 200) {
                    progressbar.setProgress(mProgressNum);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    mHandler.removeMessages(msg.what);
                    toast("打印成功");
                    mProgressNum = 0;
                    is_start = false;
                    progressbar.setProgress(mProgressNum);
                    progressbar.setVisibility(View.GONE);
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                }
            }else {
                // On disconnection the loop stops because nothing is reposted, and the dialog
                // closes.
                mProgressNum = 0;
                is_start = false;
                progressbar.setProgress(mProgressNum);
                if (updataDialog != null) {
                    updataDialog.dismiss();
                }
            }
            return false;
        }
    });

}
