/*
 * Downloads a firmware file named in a PrintUpdateBean.Bean intent extra and pushes it to the
 * connected printer, choosing one of seven transfer routines by MyApplication.device_type or
 * device_name. onCreate shows the current and offered versions. The upgrade button compares them,
 * asks for confirmation through ComDialog, then upDate downloads with OkGo and dispatches. Each
 * updata* routine inflates a progress layout, stores its progresstv and progressbar in fields,
 * starts a worker thread that sends the file, and shows a non-cancelable dialog. Progress from
 * every SDK is funnelled into an "UPDATA_STATUS_PRINT" EventBusEntity that onEvent writes to those
 * fields on the main thread.
 */
package com.mideno.print.views.main;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.sdk.PrintPP;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.model.PrintUpdateBean;
import com.mideno.print.printutils.JrpPrintUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.pritarel.ptlib.impl.PtDataTransitCallBack;
import com.pritarel.ptlib.impl.PtOtaTransitCallBack;
import com.pritarel.ptlib.printer.VsonPtBlue;
import com.pritarel.ptlib.printer.VsonPtConfig;
import com.pritarel.ptlib.printer.VsonPtUtil;

import cpcl.Interface;
import cpcl.Print;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Firmware upgrade screen; it keeps one upgrade's dialog and progress views in fields, which each
 * updata* call replaces.
 */
public class UpdataPrintActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife.bind in onCreate, so they are null until that call has run.
     */
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.now_version)
    TextView nowVersion;
    @BindView(R.id.new_version)
    TextView newVersion;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_updata)
    TextView btnUpdata;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ly_font)
    RelativeLayout lyFont;
    @BindView(R.id.ly_img)
    RelativeLayout lyImg;

    /**
     * Rebuilt by every updata* call; it only exists to produce updataDialog.
     */
    private AlertDialog.Builder updataDialogBuild;
    /**
     * Set only when the builder's show() returns, which is after the worker thread has started, so
     * callbacks that fire early can still see null here.
     */
    AlertDialog updataDialog;
    private ComDialog makeSureDialog;
    /**
     * Read from the intent in onCreate; its version, content and URL drive the whole screen.
     */
    PrintUpdateBean.Bean updateBean;
    /**
     * Reassigned from each inflated upgrade layout; onEvent writes to these two views, so they
     * must be set before any progress event is handled.
     */
    TextView progresstv;
    ProgressBar progressbar;

    /**
     * Created with no looper argument while the activity is built, so it handles messages on the
     * main thread. It receives the PrintPP messages produced by the updatePrinter calls in
     * updataX1B, updataNS and updataNSQ3.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PrintPP.MSG_OTA_DATA_START_PRINTER:
                    Log.e("updata", "MSG_OTA_DATA_START_PRINTER");
                    break;

                // Completion path: dismisses and clears the dialog, tells the user the printer
                // upgrade finished, and closes the screen.
                case PrintPP.MSG_OTA_FINISHED_PRINTER:
                    Log.e("updata", "MSG_OTA_FINISHED_PRINTER");
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                        updataDialog = null;
                    }
                    Toast.makeText(UpdataPrintActivity.this, "打印机升级完成", Toast.LENGTH_SHORT).show();
                    UpdataPrintActivity.this.finish();
                    break;

                // OTA progress value in msg.obj
                case PrintPP.MSG_UPDATE_PROGRESS_BAR_PRINTER:
                    // The progress is boxed in msg.obj; it is reposted as an event so this path
                    // and the EventBus-based paths share onEvent. For example, obj 42 sets the bar
                    // to 42 and the text to "已完成:42%".
                    int vis = (Integer) msg.obj;
                    EventBus.getDefault().post(new EventBusEntity("UPDATA_STATUS_PRINT", vis));
                    break;
                // Failure path: the dialog is dismissed but the activity stays open, so the
                // upgrade button is still there.
                case PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER:
                    Log.e("updata", "MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER");
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                    Toast.makeText(UpdataPrintActivity.this, "打印机升级失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatatprint);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("固件升级");
        // The caller must put a Serializable PrintUpdateBean.Bean under the key "updateBean"; the
        // lines below dereference it directly.
        updateBean = (PrintUpdateBean.Bean) getIntent().getSerializableExtra("updateBean");
        // String concatenation turns whatever device_version holds into text. The offered version
        // gets a "V" prefix below, but the current one does not.
        nowVersion.setText(MyApplication.device_version+"");
        newVersion.setText("V"+updateBean.getVersion_num());
        // The release notes arrive as HTML and are rendered as styled text.
        content.setText(Html.fromHtml(updateBean.getContent()));
    }

    @OnClick({R.id.iv_include_back, R.id.btn_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_updata:
                // Exact string equality, not a numeric comparison. "1.2" against "1.2" stops here,
                // while any other difference, newer or older, goes on to the confirmation.
                if (updateBean.getVersion_num().equals(MyApplication.device_version)) {
                    toast("当前已经是最新版本");
                    return;
                }
                showMakeDialog();
                break;
        }
    }

    /**
     * The download starts only from onSureClick. Cancel just closes the dialog.
     */
    private void showMakeDialog() {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("固件即将升级，大概需要1分钟，请勿退出应用或关闭设备");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                upDate();
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getFragmentManager(), "");
    }

    /**
     * The loading indicator covers only the download. OkGo saves the file under
     * Contants.PATH_OHTER with the version number as its name, and the tag ties the request to
     * this activity.
     */
    private void upDate() {
        showLoading("");
        OkGo.<File>get(updateBean.getUrl())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_OHTER, updateBean.getVersion_num()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        dismissLoading();
                        // Exact device_type matches are tried first, then substring tests on
                        // device_name. "Q1A" must come before the "Q1" test, because a name such
                        // as "Q1A-01" also contains "Q1" and would otherwise go to updataNS. If
                        // nothing matches, the loading view closes and no transfer starts.
                        if (MyApplication.device_type.equals("X1")) {
                            updataX1(response);
                        } else if (MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X3")
                                || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X7")
                                || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                            updataX3(response);
                        } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")) {
                            updataX1B(response);
                        } else if (MyApplication.device_name.contains("Q1A")) {
                            updataQ1A(response);
                        } else if (MyApplication.device_name.contains("Q1") || MyApplication.device_name.contains("Q2")) {
                            updataNS(response);
                        } else if (MyApplication.device_name.contains("Q3")) {

                            updataNSQ3(response);
                        } else if (MyApplication.device_name.contains("GE240")) {
                            updataJRP(response);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Download failure only hides the loading view and shows a toast; no
                        // upgrade dialog has been created yet.
                        super.onError(response);
                        dismissLoading();
                        toast("固件下载失败");
                    }
                });
    }

    /**
     * Runs on the main thread whatever thread posted the event, which is why worker threads and
     * SDK callbacks can post progress freely. The switch on a String needs a non-null id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();
        switch (id) {
            case "UPDATA_STATUS_PRINT":
                // The event data must be an Integer, because every poster in this class passes an
                // int.
                int progress = (int) event.getData();
                Log.e("progress", progress + "");
                progressbar.setProgress(progress);
                // A progress of 73 shows "已完成:73%".
                progresstv.setText("已完成:" + progress + "%");
                break;
        }
    }

    //x1
    private void updataX1(final Response<File> response) {
        // Transfer for device type "X1" through Print.sendUpdateToPrint. MyApplication.isPrinting
        // stays true from here until progress reaches 100, failure() runs, or an exception is
        // caught.
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota_x1, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);
        MyApplication.isPrinting = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileInputStream fis = null;
                try {
                    // The stream is closed in finally once sendUpdateToPrint returns, so it is
                    // usable only for the duration of that call.
                    fis = new FileInputStream(response.body());
                    Print.sendUpdateToPrint(fis, new Interface.OnUpProgress() {
                        @Override
                        public void onProgress(final int progress) {
                            EventBus.getDefault().post(new EventBusEntity("UPDATA_STATUS_PRINT", progress));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a report of exactly 100 ends the upgrade; lower values
                                    // only move the bar through the event posted above.
                                    if (progress == 100) {
                                        MyApplication.isPrinting = false;
                                        if (updataDialog != null) {
                                            updataDialog.dismiss();
                                        }
                                        Toast.makeText(UpdataPrintActivity.this, "固件更新成功", Toast.LENGTH_SHORT).show();
                                        // After success, the saved device list under "equitment"
                                        // (a JSON array of EquitmentBean) is pruned of every entry
                                        // with the fixed device name. Its address goes into
                                        // MyApplication.update_address, and an open connection is
                                        // dropped first.
                                        if (!TextUtils.isEmpty(SPUtil.get(UpdataPrintActivity.this, "equitment", "").toString())) {
                                            List<EquitmentBean> equitmentBeanList = JSON.parseArray(SPUtil.get(UpdataPrintActivity.this, "equitment", "").toString(), EquitmentBean.class);
                                            for (int i = 0; i < equitmentBeanList.size(); i++) {
                                                if (equitmentBeanList.get(i).getName().equals("XiangYinBao")) {
                                                    if (MyApplication.isConnected){
                                                        Print.disConnection();
                                                    }
                                                    MyApplication.update_address=equitmentBeanList.get(i).getAddress();
                                                    equitmentBeanList.remove(i);
                                                    // Stepping back after remove rechecks the element
                                                    // that shifted into this index. With [A, X, X],
                                                    // removing at 1 leaves [A, X]; i returns to 0, then
                                                    // 1 checks the second X.
                                                    i--;
                                                    toast("请重新开机并搜索连接相印宝");
                                                }
                                            }
                                            // Written back whenever a list was stored, even if no
                                            // entry was removed.
                                            SPUtil.put(UpdataPrintActivity.this, "equitment", JSON.toJSONString(equitmentBeanList));
                                        }
                                        UpdataPrintActivity.this.finish();
                                    }
                                }
                            });

                        }

                        // Failure closes the dialog and clears the printing flag without a
                        // message, and the screen stays open.
                        @Override
                        public void failure() {
                            if (updataDialog != null) {
                                updataDialog.dismiss();
                            }
                            MyApplication.isPrinting = false;
                        }
                    });
                } catch (Exception e) {
                    // A failure to open the file or an exception from the SDK is handled like
                    // failure().
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                    MyApplication.isPrinting = false;
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }.start();
        // The dialog is built and shown after the thread starts, and it is non-cancelable so the
        // back key cannot close it mid-transfer.
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    //x3
    private void updataX3(final Response<File> response) {
        // Transfer for types X2, X3, X4, X7, GE220 and GE221 through HPRTPrinterHelper. Unlike the
        // X1 path, it neither sets isPrinting nor prunes the saved device list.
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);

        new Thread() {
            @Override
            public void run() {
                super.run();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(response.body());
                    HPRTPrinterHelper.sendUpdateToPrint(fis, new HPRTPrinterHelper.setOnProgress() {
                        @Override
                        public void onProgress(final int progress) {
                            EventBus.getDefault().post(new EventBusEntity("UPDATA_STATUS_PRINT", progress));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress == 100) {
                                        updataDialog.dismiss();
                                        Toast.makeText(UpdataPrintActivity.this, "固件更新成功", Toast.LENGTH_SHORT).show();
                                        UpdataPrintActivity.this.finish();
                                    }
                                }
                            });

                        }

                        @Override
                        public void failure() {
                            updataDialog.dismiss();
                            // failure() may be called off the main thread, so the toast is posted
                            // to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(UpdataPrintActivity.this, "固件更新失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.e("e", e + "");
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }.start();
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    //X1B
    private void updataX1B(final Response<File> response) {
        // Transfer for X1B, X3B and X5S. The three-step note tells the user to reconnect by hand,
        // and results come back as messages to handler, not through direct callbacks.
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updatetext = view.findViewById(R.id.update_text);
        updatetext.setText(" 1.升级固件包" + "\n" + " 2.升级成功，断开原连接设备" + "\n" + " 3.手动重启设备链接");
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // readFile loads the whole firmware file into memory, and the device version
                    // is passed along with the data.
                    MainActivity.printPP.updatePrinter(FileUtil.readFile(response.body()), handler, MyApplication.device_version);
                } catch (Exception e) {
                    Log.e("e", e + "");
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                }
            }
        }.start();
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    //N
    private void updataNS(final Response<File> response) {
        // Transfer for names containing "Q1" or "Q2" (but not "Q1A") via BQMainActivity.printPP.
        // Completion and progress arrive through handler.
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updatetext = view.findViewById(R.id.update_text);
        updatetext.setText(" 1.升级固件包" + "\n" + " 2.升级成功，断开原连接设备" + "\n" + " 3.手动重启设备链接");
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    byte[] data = FileUtil.readFile(response.body());
                    // This call passes no version argument, unlike the X1B path.
                    BQMainActivity.printPP.updatePrinter(data, handler);
                } catch (Exception e) {
                    toast(e.toString());
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                }
            }
        }.start();
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    //NQ3
    private void updataNSQ3(final Response<File> response) {
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updatetext = view.findViewById(R.id.update_text);
        updatetext.setText(" 1.升级固件包" + "\n" + " 2.升级成功，断开原连接设备" + "\n" + " 3.手动重启设备链接");
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    byte[] data = FileUtil.readFile(response.body());
                    // The printer type must be set to "Q3" before updatePrinter. The plain Q1/Q2
                    // path leaves the type as it is.
                    BQMainActivity.printPP.setPrinterType("Q3");
                    BQMainActivity.printPP.updatePrinter(data, handler);
                } catch (Exception e) {
                    toast(e.toString());
                    if (updataDialog != null)
                        updataDialog.dismiss();
                }
            }
        }.start();
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    //JRP
    private void updataJRP(final Response<File> response) {

        // Transfer for names containing "GE240". Vtr_FirmwareOverTheAir gives only a final result
        // code, so the bar is set to a fixed 50% before the call and stays there until it returns.
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updatetext = view.findViewById(R.id.update_text);
        updatetext.setText(" 1.升级固件包" + "\n" + " 2.升级成功，断开原连接设备" + "\n" + " 3.手动重启设备链接");
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);

        new Thread() {
            @Override
            public void run() {
                super.run();
                EventBus.getDefault().post(new EventBusEntity("UPDATA_STATUS_PRINT", 50));
                // A return of 0 means success and any other value failure. Either way, only the
                // dialog closes; the screen is not finished.
                if (JrpPrintUtil.printPP.Vtr_FirmwareOverTheAir("V1.00", FileUtil.readFile(response.body())) == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updataDialog.dismiss();
                            toast("升级成功");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updataDialog.dismiss();
                            toast("升级失败");
                        }
                    });
                }
            }
        }.start();
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    /**
     * Transfer for names containing "Q1A" through VsonPtBlue: an order is announced first, and
     * packets are sent only after the device accepts it.
     */
    private void updataQ1A(final Response<File> response) {
        View view = getLayoutInflater().inflate(R.layout.pop_update_ota, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updatetext = view.findViewById(R.id.update_text);
        updatetext.setText(" 1.升级固件包" + "\n" + " 2.升级成功，断开原连接设备" + "\n" + " 3.手动重启设备链接");
        progresstv = view.findViewById(R.id.progress_tv);
        progressbar = view.findViewById(R.id.progress_bar);

        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] firmwareData = FileUtil.readFile(response.body());
                // A null read fails at once, before the dialog may even be assigned, which is why
                // onQ1AFailed checks for null.
                if (firmwareData == null) {
                    onQ1AFailed();
                    return;
                }

                long fileSize = firmwareData.length;
                // Returns a two-dimensional array; its length is the packet count announced to the
                // device along with the file size in bytes.
                final byte[][] finalPrinterDataNew = VsonPtUtil.getOtaDataFromFile(firmwareData, VsonPtConfig.ptDot); // 获取OTA传输的数据

                // device_version is parsed with Integer.valueOf, so on this path it must be a
                // plain decimal string such as "12"; otherwise the parse throws inside the worker
                // thread.
                VsonPtBlue.getInstance().checkOtaOrder(Integer.valueOf(MyApplication.device_version), fileSize, finalPrinterDataNew.length, new PtOtaTransitCallBack() {

                    @Override
                    public void onPtOtaOrderReceived(boolean success) {
                        // The per-packet transit callbacks are left empty, because progress and
                        // completion are reported through the enclosing PtOtaTransitCallBack
                        // instead.
                        if (success) {

                            VsonPtBlue.getInstance().sendOtaPerData(finalPrinterDataNew, new PtDataTransitCallBack() {
                                @Override
                                public void onPrepare() {
                                }

                                @Override
                                public void onTransiting() {
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                        } else {
                            // The device rejected the OTA order, so no data is sent.
                            onQ1AFailed();
                        }
                    }

                    @Override
                    public void onPtOtaProgressChanged(int progress) { // progress为OTA的进度值
                        // Progress goes through EventBus, so onEvent updates the bar on the main
                        // thread.
                        EventBus.getDefault().post(new EventBusEntity("UPDATA_STATUS_PRINT", progress));

                    }

                    @Override
                    public void onPtOtaSuccess() { // OTA传输结束
                        // Completion closes the dialog and shows a toast but does not finish the
                        // activity.
                        updataDialog.dismiss();
                        toast("升级成功");
                    }
                });
            }
        }).start();
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    /**
     * Shared failure handler for the Q1A path. It is called from the worker thread or SDK
     * callbacks, so it switches to the UI thread before touching the dialog or showing a toast.
     */
    private void onQ1AFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (updataDialog != null) {
                    updataDialog.dismiss();
                }
                toast("升级失败");
            }
        });
    }
}
