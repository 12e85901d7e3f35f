/*
 * Shows the user's saved printers and nearby Bluetooth printers, and lets the user connect,
 * disconnect, rename, delete or change a printer's auto-off time. onCreate binds the views, fills
 * both lists through initView and registers mReceiver for discovery broadcasts. It then either
 * asks for location permission, asks for Bluetooth to be enabled, or starts discovery together
 * with the 10-second refresh loop in mHandler. Found devices flow from mReceiver into new_menuList
 * and NewDeviceAdapter, while saved devices come from PrintUtil into menuList and MyDeviceAdapter.
 * Taps and scanned QR codes pick a print utility by name prefix, and connection state is read from
 * and written to the shared static fields of MyApplication.
 */
package com.mideno.print.views.addequitment;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.model.LabelSize;
import com.mideno.print.model.PagerTypeBO;
import com.mideno.print.printutils.AYPrintUtil;
import com.mideno.print.printutils.HPRTX1PrintUtil;
import com.mideno.print.printutils.HPRTX3PrintUtil;
import com.mideno.print.printutils.JrpPrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.ExpandUtil;
import com.mideno.print.tools.PermissionUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.tools.view.gitview.GifMovieView;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.sticker.LabelSizeAdapter;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cpcl.Print;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every connect path refuses to start while MyApplication.isConnected is set, so at most one
 * printer is linked through those static fields at a time; toast, jumpToOtherActivity and
 * showPowerDialog come from BaseActivity.
 */
public class MyEquitmentActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.btn_reresh)
    GifMovieView btnReresh;
    @BindView(R.id.equitment_recycle_view)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_searching)
    TextView tvSearching;
    @BindView(R.id.new_recycle_view)
    RecyclerView newRecycleView;
    @BindView(R.id.btn_help)
    ImageView btnHelp;
    /**
     * Backed by new_menuList, the same list instance that mReceiver appends to; the receiver calls
     * setNewData after each broadcast to redraw it.
     */
    NewDeviceAdapter newAdapter;
    @BindView(R.id.equitment_scan_ly)
    LinearLayout equitmentScanLy;
    @BindView(R.id.tv_mydevice)
    TextView tvMydevice;
    @BindView(R.id.device_type)
    RelativeLayout deviceType;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_select)
    TextView lySelect;
    private MyDeviceAdapter myAdapter;
    /**
     * Filled in initView from PrintUtil.getMyDeviceList and handed to myAdapter as the same
     * instance, so removing an entry in showMakeDialog changes what the list draws; after a delete
     * it is written back under the equitment key.
     */
    private List<EquitmentBean> menuList = new ArrayList<>();//我的设备
    /**
     * Cleared before the first discovery in onCreate or showPopView but not by the 10-second
     * refresh, so entries build up across runs and stay unique only through the address check in
     * mReceiver.
     */
    private List<EquitmentBean> new_menuList = new ArrayList<>();//新设备
    private PopupWindow popupWindow;
    /**
     * Holds the two model families built in initView, with ids "1" and "2"; showDeviceType reads
     * indexes 0 and 1 directly, so the list must keep at least two entries.
     */
    private List<PagerTypeBO> pager_list = new ArrayList<>();
    /**
     * Id of the family picked in the popup; confirm acts only when it is "2".
     */
    private String page_select_id = "1";
    /**
     * Fetched in onCreate; every enable check and discovery call in this class goes through it.
     */
    private BluetoothAdapter mBtAdapter;
    private ComDialog makeSureDialog;
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult starts discovery only
     * when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    /*扫描二维码相关*/
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    /**
     * powerDialog is assigned from show() so the button listeners in showPopView can dismiss it.
     */
    private AlertDialog.Builder powerDialogBuild;
    AlertDialog powerDialog;
    /**
     * Builder and dialog for the auto-off picker built in timeSizePop; the cancel and confirm
     * buttons dismiss addDialog.
     */
    private AlertDialog.Builder addDialogBuild;
    private AlertDialog addDialog;
    /**
     * Rebuilt on each timeSizePop call; each LabelSize pairs a minute count with its label.
     */
    private List<LabelSize> sizes;
    /**
     * Index into sizes of the current choice. It is preset to the entry matching
     * MyApplication.device_close_time; if none matches, it keeps its previous value (0 on first
     * use), and confirm applies that entry.
     */
    int s_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_equitment);
        // Binding must come before initView, which uses the bound RecyclerViews and text views.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("设备");
        initView();
        // Set before the registerReceiver calls below; onDestroy unregisters mReceiver only while
        // this flag is true.
        isRegister = true;
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only a hint: discovery below still starts when location services are off.
        if (!isLocationEnabled()) {
            toast("请打开手机定位服务，提高链接效率！");
        }
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The receiver is registered before any discovery starts, so no ACTION_FOUND broadcast
        // from the first run is missed.
        this.registerReceiver(mReceiver, filter);
        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);
        // When either location permission is missing, showPopView explains the need, requests it
        // and then continues the same flow; otherwise Bluetooth is enabled or discovery starts
        // right here.
        String[] permissionArray = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        if (PermissionUtil.lacksPermissions(this, permissionArray)) {
            showPopView();
        } else {
            // With Bluetooth off, the system prompt is shown, and discovery plus the refresh loop
            // wait for onActivityResult.
            if (!mBtAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else {
                // While MyApplication.isPrinting is set, neither the first discovery nor the
                // refresh loop starts in onCreate.
                if (!MyApplication.isPrinting) {
                    new_menuList.clear();
                    doDiscovery();
                    // One message starts the self-renewing 10-second chain in mHandler.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    @OnClick({R.id.btn_help, R.id.equitment_scan_ly, R.id.iv_include_back, R.id.ly_select})
    public void onViewClicked(View view) {
        // Back closes the screen, help opens the help screen, the scan row opens the QR scanner
        // after a permission check, and the family row opens the model popup.
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_help:
                jumpToOtherActivity(new Intent(this, EquitmentHelpActivity.class), false);
                break;
            case R.id.equitment_scan_ly:
                // checkSelfPermission returns 0 for PERMISSION_GRANTED, so a nonzero result for
                // either camera or storage shows the explanation dialog and returns. The
                // RxPermissions request below therefore runs only when both permissions are
                // already granted.
                if (ContextCompat.checkSelfPermission(MyEquitmentActivity.this, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(MyEquitmentActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    showPowerDialog("扫码连接设备功能,需要授权手机的存储读写/相机权限", new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The scanner opens only when ClickUtils.isFastClick returns true,
                                // and it is limited to QR codes; when the check returns false, the
                                // tap does nothing.
                                if (ClickUtils.isFastClick()) {
                                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                                }
                            } else {
                                toast("请前往应用权限设置，打开对应权限，才能正常使用对应功能");
                            }
                        });

                break;
            case R.id.ly_select:
                // Anchors the model-family popup to the title bar.
                showDeviceType(titleLy);
                break;
        }
    }

    /**
     * PermissionGen calls this when request 101 from showPopView is denied. By then, that dialog's
     * confirm button has already gone on to enable Bluetooth or start discovery.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("没有开启定位权限无法搜索到打印机，请前往设置中心-手动开启应用权限");
    }

    /**
     * A grant needs no extra work, because the confirm handler in showPopView has already
     * continued to the Bluetooth or discovery step.
     */
    @PermissionSuccess(requestCode = 101)
    private void success() {
    }

    /**
     * Builds a dialog that explains why location and Bluetooth are needed. Cancel only closes it,
     * so discovery and the refresh loop never start. Confirm requests both location permissions
     * under code 101, then enables Bluetooth or starts discovery without waiting for the
     * permission answer.
     */
    private void showPopView() {
        LayoutInflater layoutInflater =
                getLayoutInflater();
        View dialogViews = layoutInflater.inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(this);
        TextView cancle = (TextView) dialogViews.findViewById(R.id.cancle);
        TextView comfirm = (TextView) dialogViews.findViewById(R.id.comfirm);
        TextView content = (TextView) dialogViews.findViewById(R.id.content);
        content.setText("由于系统特性，搜索和连接蓝牙打印机需要开启蓝牙功能、位置定位权限，为您带来不便，敬请谅解！");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
                // PermissionGen reports the outcome later, through fail or success; the code after
                // this call does not wait for it.
                PermissionGen.needPermission(MyEquitmentActivity.this, 101, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    if (!MyApplication.isPrinting) {
                        new_menuList.clear();
                        doDiscovery();
                    }
                }
                // Unlike onCreate, the loop starts here even when Bluetooth is off or a print is
                // running. If the enable prompt is later accepted, onActivityResult clears this
                // chain before starting its own.
                mHandler.sendEmptyMessage(0);
            }
        });
        powerDialogBuild.setView(dialogViews);
        // Back cannot dismiss it, so the user must press one of the two buttons.
        powerDialogBuild.setCancelable(false);
        powerDialog = powerDialogBuild.show();
    }

    // Restarts discovery every 10 seconds while not printing
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message posts one runnable 10,000 ms later. That runnable runs discovery unless
            // printing, then sends the next message, so a single message keeps one chain going
            // until the queue is cleared. A second sendEmptyMessage without
            // removeCallbacksAndMessages would run two chains side by side.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("refresh", "doDiscovery");
                    if (!MyApplication.isPrinting) {
                        doDiscovery();
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }, 10000);
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Runs on the main thread. DEVICE_STATUS closes the screen once myAdapter exists, which is
        // true after initView in onCreate. ADD_DEVICE_SUCESS closes it with no condition.
        switch (event.getId()) {
            case "DEVICE_STATUS":
                if (myAdapter != null) {
                    finish();
                }
                break;
            case "ADD_DEVICE_SUCESS":
                Log.e("ADD_DEVICE_SUCESS", "ADD_DEVICE_SUCESS");
                finish();
                break;
        }
    }

    /**
     * Set in onCreate and read only in onDestroy, to decide whether mReceiver is unregistered.
     */
    boolean isRegister;

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the connected printer for its battery level off the main thread, then redraws the
        // saved list, whose connected row shows MyApplication.device_ele. Types X2, X3, X4 and X7
        // use the static HPRTX3PrintUtil call and X1 uses HPRTX1PrintUtil. Types X1B, X3B and X5S
        // ask MainActivity.printPP, but only when not printing. GE220, GE221, GE240 and the
        // disconnected case send no query.
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X3")) {
                    HPRTX3PrintUtil.getPrintElectricity();
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X4")) {
                    HPRTX3PrintUtil.getPrintElectricity();
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X7")) {
                    HPRTX3PrintUtil.getPrintElectricity();
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X1")) {
                    HPRTX1PrintUtil.getElectricity();
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X2")) {
                    HPRTX3PrintUtil.getPrintElectricity();
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X1B")) {
                    // These three types go through the static MainActivity.printPP and are skipped
                    // while a print is running.
                    if (MyApplication.isPrinting == false) {
                        MainActivity.printPP.printerBatteryVol();
                    }
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X3B")) {
                    if (MyApplication.isPrinting == false) {
                        MainActivity.printPP.printerBatteryVol();
                    }
                } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X5S")) {
                    if (MyApplication.isPrinting == false) {
                        MainActivity.printPP.printerBatteryVol();
                    }
                }
                // The return value is unused; onPostExecute only redraws.
                return "";
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String s) {
                // Runs on the main thread after the query, even when no branch matched.
                myAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Builds the two family entries for the popup, wires both device lists and their click
     * handlers, and loads the saved devices. Both click handlers share one dispatch: tapping the
     * connected device again returns silently, any other tap while connected shows a
     * disconnect-first toast, and otherwise the name prefix picks the utility and the type code.
     */
    private void initView() {
        pager_list.clear();
        PagerTypeBO type = new PagerTypeBO();
        type.setId("1");
        type.setName("相印宝");
        // Entry "1" starts selected; showDeviceType resets to this same state each time it opens.
        type.setSelect(true);
        pager_list.add(type);

        PagerTypeBO type2 = new PagerTypeBO();
        type2.setId("2");
        type2.setName("标签打印机");
        type2.setSelect(false);
        pager_list.add(type2);

        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given menuList itself, so the clear and addAll below change the data it
        // draws.
        myAdapter = new MyDeviceAdapter(R.layout.item_equitment, menuList);
        myRecycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With Bluetooth off, the tap only raises the enable prompt, and the user must tap
                // again once Bluetooth is on.
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    // Tapping the row of the device already connected does nothing. The address
                    // test needs both addresses to be non-empty, so a row without an address never
                    // matches here.
                    if (MyApplication.isConnected && !TextUtils.isEmpty(menuList.get(position).getAddress()) && !TextUtils.isEmpty(MyApplication.device_address) && MyApplication.device_address.equals(menuList.get(position).getAddress())) {
                        return;
                    }
                    // Prefixes are tested in this order, and the first match wins. The X3, GE221,
                    // GE220, X4, X2 and X7 prefixes go to HPRTX3PrintUtil with that type code, and
                    // the X1 prefix or the bare family name goes to HPRTX1PrintUtil. X1B, GE211
                    // and GE200 go to AYPrintUtil as X1B, X3B and X5S go to AYPrintUtil, and GE240
                    // goes to JrpPrintUtil. A name that matches none is ignored without feedback.
                    if (menuList.get(position).getName().startsWith("XiangYinBao_X3")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, menuList.get(position), "X3", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("GE221")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, menuList.get(position), "GE221", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("GE220")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, menuList.get(position), "GE220", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("THERMAL PRINTER_X4")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, menuList.get(position), "X4", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("XiangYinBao_X1") || menuList.get(position).getName().equals("XiangYinBao")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX1PrintUtil util = new HPRTX1PrintUtil();
                            util.setLinkX1Device(MyEquitmentActivity.this, menuList.get(position), false);
                        }
                    } else if (menuList.get(position).getName().startsWith("XiangYinBao_X2")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, menuList.get(position), "X2", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("XiangYinBao_X7")) {
                        Log.e("click", "setLinkX7Device");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, menuList.get(position), "X7", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("X1B") ||
                            menuList.get(position).getName().startsWith("GE211")
                            || menuList.get(position).getName().startsWith("GE200")) {
                        Log.e("click", "setLinkX1BDevice");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            AYPrintUtil util = new AYPrintUtil();
                            util.setLinkAYDevice(MyEquitmentActivity.this, menuList.get(position), "X1B", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("X3B")) {
                        Log.e("click", "setLinkX3BDevice");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            AYPrintUtil util = new AYPrintUtil();
                            util.setLinkAYDevice(MyEquitmentActivity.this, menuList.get(position), "X3B", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("X5S")) {
                        Log.e("click", "setLinkX5SDevice");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            AYPrintUtil util = new AYPrintUtil();
                            util.setLinkAYDevice(MyEquitmentActivity.this, menuList.get(position), "X5S", false);
                        }
                    } else if (menuList.get(position).getName().startsWith("GE240")) {
                        Log.e("click", "setLinkJRPX7");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            // JrpPrintUtil takes the activity both in its constructor and in the
                            // link call.
                            JrpPrintUtil util = new JrpPrintUtil(MyEquitmentActivity.this);
                            util.setLinkAYDevice(MyEquitmentActivity.this, menuList.get(position), "GE240", false);
                        }
                    }
                }
            }
        });
        // A long press asks for confirmation before deleting the saved device; returning true
        // marks the gesture as consumed.
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showMakeDialog(position);
                return true;
            }
        });
        // Clears and then refills, so the adapter keeps the same list instance.
        menuList.clear();
        menuList.addAll(PrintUtil.getMyDeviceList(this));
        myAdapter.setNewData(menuList);
        // With no saved devices, the header and the list are hidden, and no code in this class
        // makes them visible again.
        if (menuList == null || menuList.size() <= 0) {
            tvMydevice.setVisibility(View.GONE);
            myRecycleView.setVisibility(View.GONE);
        }
        newRecycleView.setLayoutManager(new LinearLayoutManager(this));
        newRecycleView.setNestedScrollingEnabled(false);
        newRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; entries arrive only through mReceiver.
        newAdapter = new NewDeviceAdapter(R.layout.item_new_equitment, new_menuList);
        newRecycleView.setAdapter(newAdapter);
        // Same dispatch as the saved-list handler but reads new_menuList. A change to the prefix
        // table must be made here, in the saved-list handler and in onScanQRCodeSuccess.
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    if (MyApplication.isConnected && !TextUtils.isEmpty(new_menuList.get(position).getAddress()) && !TextUtils.isEmpty(MyApplication.device_address) && MyApplication.device_address.equals(new_menuList.get(position).getAddress())) {
                        return;
                    }
                    if (new_menuList.get(position).getName().startsWith("XiangYinBao_X3")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, new_menuList.get(position), "X3", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("GE221")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, new_menuList.get(position), "GE221", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("GE220")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, new_menuList.get(position), "GE220", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("THERMAL PRINTER_X4")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, new_menuList.get(position), "X4", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("XiangYinBao_X1") || new_menuList.get(position).getName().equals("XiangYinBao")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX1PrintUtil util = new HPRTX1PrintUtil();
                            util.setLinkX1Device(MyEquitmentActivity.this, new_menuList.get(position), false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("XiangYinBao_X2")) {
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, new_menuList.get(position), "X2", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("XiangYinBao_X7")) {
                        Log.e("click", "setLinkX7Device");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                            util.setLinkHYNewDevice(MyEquitmentActivity.this, new_menuList.get(position), "X7", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("X1B") ||
                            new_menuList.get(position).getName().startsWith("GE211") || new_menuList.get(position).getName().startsWith("GE200")) {
                        Log.e("click", "setLinkX1BDevice");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            AYPrintUtil util = new AYPrintUtil();
                            util.setLinkAYDevice(MyEquitmentActivity.this, new_menuList.get(position), "X1B", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("X3B")) {
                        Log.e("click", "setLinkX3BDevice");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            AYPrintUtil util = new AYPrintUtil();
                            util.setLinkAYDevice(MyEquitmentActivity.this, new_menuList.get(position), "X3B", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("X5S")) {
                        Log.e("click", "setLinkX5SDevice");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            AYPrintUtil util = new AYPrintUtil();
                            util.setLinkAYDevice(MyEquitmentActivity.this, new_menuList.get(position), "X5S", false);
                        }
                    } else if (new_menuList.get(position).getName().startsWith("GE240")) {
                        Log.e("click", "setLinkJRPX7");
                        if (MyApplication.isConnected) {
                            toast("已经连接设备,请先断开");
                        } else {
                            JrpPrintUtil util = new JrpPrintUtil(MyEquitmentActivity.this);
                            util.setLinkAYDevice(MyEquitmentActivity.this, new_menuList.get(position), "GE240", false);
                        }
                    }
                }
            }
        });
        // new_menuList is still empty at this point, so the searching hint shows until the first
        // matching device is found.
        if (new_menuList == null || new_menuList.size() <= 0) {
            tvSearching.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any run in progress before starting a new one, so each call restarts the scan from
     * the beginning; the boolean returned by startDiscovery is ignored.
     */
    private void doDiscovery() {
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    /**
     * For ACTION_FOUND, a device is kept only if its name is non-empty, contains one of the
     * supported model strings, does not contain BLE, and has a Bluetooth class in the IMAGING
     * major class. A device whose address already appears in either list is skipped. For example,
     * a supported model whose name also holds BLE is dropped, and a new sighting of a saved
     * printer never reaches new_menuList.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Created for every broadcast, but added only when the checks below pass.
                EquitmentBean bean = new EquitmentBean();
                // Uses contains rather than startsWith, so the model string may appear anywhere in
                // the name here, while the click dispatch later needs a prefix match to connect.
                if (!TextUtils.isEmpty(device.getName()) && (device.getName().contains("XiangYinBao") || device.getName().contains("X1B") || device.getName().contains("GE220") || device.getName().contains("GE221") || device.getName().contains("X3B") || device.getName().contains("X5S") || device.getName().contains("GE200") || device.getName().contains("GE211") || device.getName().contains("THERMAL PRINTER") || device.getName().contains("GE240"))) {
                    if (!device.getName().contains("BLE")) {
                        if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                            // The scan also covers saved devices, so a printer already in menuList
                            // is not listed again as new.
                            boolean is_add = false;
                            for (int i = 0; i < menuList.size(); i++) {
                                if (menuList.get(i).getAddress().equals(device.getAddress())) {
                                    is_add = true;
                                }
                            }
                            for (int i = 0; i < new_menuList.size(); i++) {
                                if (new_menuList.get(i).getAddress().equals(device.getAddress())) {
                                    is_add = true;
                                }
                            }
                            if (is_add == false) {
                                bean.setName(device.getName());
                                // For discovered devices, the Bluetooth address also serves as the
                                // serial.
                                bean.setSn(device.getAddress());
                                bean.setAddress(device.getAddress());
                                new_menuList.add(bean);
                            }
                        }
                    }
                }
                // Visibility is recomputed on every found event, including ones that added
                // nothing.
                if (new_menuList.size() > 0) {
                    tvSearching.setVisibility(View.GONE);
                    newRecycleView.setVisibility(View.VISIBLE);
                } else {
                    tvSearching.setVisibility(View.VISIBLE);
                    newRecycleView.setVisibility(View.GONE);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
            }
            // Runs for both registered actions, so a finished discovery also redraws the list;
            // setNewData receives the same list instance the adapter already holds.
            newAdapter.setNewData(new_menuList);
        }
    };

    /**
     * Draws a saved device as connected only when MyApplication.isConnected is set and the
     * device's non-empty address equals MyApplication.device_address. In that case all detail text
     * comes from MyApplication's static fields, not from the item. Otherwise the row shows the
     * not-connected state, with a logo chosen from the name.
     */
    private class MyDeviceAdapter extends BaseQuickAdapter<EquitmentBean, BaseViewHolder> {
        public MyDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<EquitmentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final EquitmentBean item) {
            final LinearLayout detail_ly = helper.getView(R.id.detail_ly);
            final ImageView iv_right = helper.getView(R.id.iv_right);
            final ImageView img = helper.getView(R.id.status_img);
            ImageView logo = helper.getView(R.id.logo);
            ImageView img_ele = helper.getView(R.id.ele_img);
            ImageView edit_name = helper.getView(R.id.edit_name);
            final TextView status = helper.getView(R.id.status);
            TextView ele = helper.getView(R.id.ele);
            TextView edit_time = helper.getView(R.id.edit_time);
            TextView link_tv = helper.getView(R.id.link_tv);
            TextView btn_close_device = helper.getView(R.id.btn_close_device);
            if (!TextUtils.isEmpty(item.getAddress())) {
                if (MyApplication.isConnected && !TextUtils.isEmpty(MyApplication.device_address) && MyApplication.device_address.equals(item.getAddress())) {
                    status.setText("设备已连接");
                    img.setImageResource(R.drawable.ic_device_line);
                    link_tv.setVisibility(View.GONE);
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.ic_down);
                    img_ele.setVisibility(View.VISIBLE);
                    ele.setVisibility(View.VISIBLE);

                    // Appending an empty string turns a null field into the text null instead of
                    // passing null to setText.
                    helper.setText(R.id.number, MyApplication.device_sn + "");
                    helper.setText(R.id.version, MyApplication.device_version + "");
                    helper.setText(R.id.mac, MyApplication.device_address + "");
                    helper.setText(R.id.ele, MyApplication.device_ele + "%");
                    helper.setText(R.id.close_time, MyApplication.device_close_time + "分钟");
                    // The dpi label and logo follow the connected type code. For example, GE221
                    // shows 300dpi with the X3 logo, X4 shares the X2 logo, and X5S shares the X7
                    // logo. A type outside these branches keeps whatever the recycled view last
                    // showed for mode and logo.
                    if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("GE220")) {
                        helper.setText(R.id.mode, "200dpi");
                        logo.setImageResource(R.drawable.logo_device_link);
                    } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("GE221")) {
                        helper.setText(R.id.mode, "300dpi");
                        logo.setImageResource(R.drawable.logo_device_link);
                    } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) {
                        helper.setText(R.id.mode, "300dpi");
                        logo.setImageResource(R.drawable.logo_x7device_link);
                    } else if (MyApplication.device_type.equals("X2")) {
                        helper.setText(R.id.mode, "200dpi");
                        logo.setImageResource(R.drawable.logo_x2device_link);
                    } else if (MyApplication.device_type.equals("X4")) {
                        helper.setText(R.id.mode, "300dpi");
                        logo.setImageResource(R.drawable.logo_x2device_link);
                    } else if (MyApplication.device_type.equals("X1B")) {
                        helper.setText(R.id.mode, "200dpi");
                        logo.setImageResource(R.drawable.logo_x1bdevice_link);
                    } else if (MyApplication.device_type.equals("X3B")) {
                        helper.setText(R.id.mode, "300dpi");
                        logo.setImageResource(R.drawable.logo_x1bdevice_link);
                    } else if (MyApplication.device_type.equals("X5S")) {
                        helper.setText(R.id.mode, "300dpi");
                        logo.setImageResource(R.drawable.logo_x7device_link);
                    }
                    // A one-element array lets the anonymous listeners change the flag, because
                    // captured locals must be effectively final; every bind starts it at false.
                    final boolean[] isExpend = {false};
                    iv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isExpend[0]) {
                                isExpend[0] = true;
                                ExpandUtil.expand(detail_ly);
                                iv_right.setImageResource(R.drawable.ic_up);
                            } else {
                                isExpend[0] = false;
                                ExpandUtil.collapse(detail_ly);
                                iv_right.setImageResource(R.drawable.ic_down);
                            }
                        }
                    });
                    // A time change is refused while printing, and timeSizePop refuses it again on
                    // confirm.
                    edit_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApplication.isPrinting) {
                                toast("打印中无法修改时间");
                                return;
                            }
                            timeSizePop();
                        }
                    });
                    edit_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the bound EquitmentBean to the edit screen as the equipment
                            // extra.
                            jumpToOtherActivity(new Intent(MyEquitmentActivity.this, EditEquipmentActivity.class).putExtra("equipment", item), false);
                        }
                    });
                    // Calls the disconnect that matches the connected type, then redraws this row
                    // as disconnected in place. menuList and MyApplication's fields are not
                    // changed in this handler.
                    btn_close_device.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApplication.isConnected && MyApplication.device_type != null && (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221"))) {
                                HPRTX3PrintUtil.closeBT();
                            } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X7")) {
                                HPRTX3PrintUtil.closeBT();
                            } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X2")) {
                                HPRTX3PrintUtil.closeBT();
                            } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X4")) {
                                HPRTX3PrintUtil.closeBT();
                            } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("X1")) {
                                Print.disConnection();
                            } else if (MyApplication.isConnected && MyApplication.device_type != null && (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S"))) {
                                MainActivity.printPP.disconnect();
                            } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("GE240")) {
                                JrpPrintUtil.printPP.Disconnect();
                            }
                            // The unlinked logo is chosen from device_type, which the disconnect
                            // branches above read but this handler does not change.
                            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3")) {
                                logo.setImageResource(R.drawable.logo_device_unlink);
                            } else if (MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")) {
                                logo.setImageResource(R.drawable.logo_x2device_unlink);
                            } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) {
                                logo.setImageResource(R.drawable.logo_x7device_unlink);
                            } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B")) {
                                logo.setImageResource(R.drawable.logo_x1bdevice_unlink);
                            } else if (MyApplication.device_type.equals("X5S")) {
                                logo.setImageResource(R.drawable.logo_x7device_unlink);
                            } else if (MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                                logo.setImageResource(R.drawable.logo_device_unlink);
                            }
                            img.setImageResource(R.drawable.ic_device_unline);
                            link_tv.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.GONE);
                            img_ele.setVisibility(View.GONE);
                            ele.setVisibility(View.GONE);
                            // Reset so that the next arrow tap, if the row is connected again,
                            // expands the panel.
                            isExpend[0] = false;
                            iv_right.setImageResource(R.drawable.ic_down);
                            status.setText("设备未连接");
                            // The detail panel collapses 200 ms later on the main thread, after
                            // the visibility changes above.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ExpandUtil.collapse(detail_ly);
                                }
                            }, 200);
                        }
                    });
                } else {
                    // Reached for a device with an address that is not the connected one; a name
                    // matching no branch keeps the recycled logo.
                    status.setText("设备未连接");
                    if (item.getName().contains("XiangYinBao_X1") || item.getName().contains("GE220") || item.getName().contains("GE221") || item.getName().contains("XiangYinBao_X3")) {
                        logo.setImageResource(R.drawable.logo_device_unlink);
                    } else if (item.getName().contains("XiangYinBao_X2") || item.getName().contains("THERMAL PRINTER_X4")) {
                        logo.setImageResource(R.drawable.logo_x2device_unlink);
                    } else if (item.getName().contains("XiangYinBao_X7") || item.getName().contains("GE240")) {
                        logo.setImageResource(R.drawable.logo_x7device_unlink);
                    } else if (item.getName().contains("X1B") || item.getName().contains("X3B") || item.getName().contains("GE200") || item.getName().contains("GE211")) {
                        logo.setImageResource(R.drawable.logo_x1bdevice_unlink);
                    } else if (item.getName().contains("X5S")) {
                        logo.setImageResource(R.drawable.logo_x7device_unlink);
                    }
                    img.setImageResource(R.drawable.ic_device_unline);
                    img_ele.setVisibility(View.GONE);
                    ele.setVisibility(View.GONE);
                    link_tv.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.GONE);
                }
            } else {
                // A saved device without an address can never be drawn as connected; any name not
                // caught by the first two checks gets the X7 logo here.
                status.setText("设备未连接");
                if (item.getName().contains("XiangYinBao_X1") || item.getName().contains("GE220") || item.getName().contains("GE221") || item.getName().contains("XiangYinBao_X3")) {
                    logo.setImageResource(R.drawable.logo_device_unlink);
                } else if (item.getName().contains("XiangYinBao_X2") || item.getName().contains("THERMAL PRINTER_X4")) {
                    logo.setImageResource(R.drawable.logo_x2device_unlink);
                } else if (item.getName().contains("X5S")) {
                    logo.setImageResource(R.drawable.logo_x7device_unlink);
                } else {
                    logo.setImageResource(R.drawable.logo_x7device_unlink);
                }
                img.setImageResource(R.drawable.ic_device_unline);
                link_tv.setVisibility(View.VISIBLE);
                img_ele.setVisibility(View.GONE);
                ele.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
            }
            // A non-empty nameTwo, which onScanQRCodeSuccess sets to the scanned name, is shown in
            // place of the Bluetooth name.
            if (!TextUtils.isEmpty(item.getNameTwo()))
                helper.setText(R.id.equipment_name, item.getNameTwo());
            else
                helper.setText(R.id.equipment_name, item.getName());
        }
    }

    /**
     * Found devices are always drawn unlinked. Any name not caught by the branches, such as a
     * GE220 or GE221 name, falls back to logo_device_unlink.
     */
    private class NewDeviceAdapter extends BaseQuickAdapter<EquitmentBean, BaseViewHolder> {
        public NewDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<EquitmentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EquitmentBean item) {
            ImageView logo = helper.getView(R.id.logo);
            if (item.getName().contains("XiangYinBao_X7") || item.getName().contains("GE240")) {
                logo.setImageResource(R.drawable.logo_x7device_unlink);
            } else if (item.getName().contains("XiangYinBao_X2") || item.getName().contains("THERMAL PRINTER_X4")) {
                logo.setImageResource(R.drawable.logo_x2device_unlink);
            } else if (item.getName().contains("X1B") || item.getName().contains("X3B") || item.getName().contains("GE200") || item.getName().contains("GE211")) {
                logo.setImageResource(R.drawable.logo_x1bdevice_unlink);
            } else if (item.getName().contains("X5S")) {
                logo.setImageResource(R.drawable.logo_x7device_unlink);
            } else {
                logo.setImageResource(R.drawable.logo_device_unlink);
            }
            helper.setText(R.id.equipment_name, item.getName());
        }
    }

    /**
     * Rows for the model-family popup; the check mark shows only on the entry whose select flag is
     * set.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {
        public PagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO item) {
            ImageView right = helper.getView(R.id.right);
            helper.setText(R.id.size_name, item.getName());
            if (item.isSelect()) {
                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a popup over the title bar that lists pager_list, resetting the choice to the first
     * family each time. Tapping a row moves the single selection and swaps the preview image.
     * Confirm dismisses the popup and, only for id "2", stores select_xyb as false, calls
     * closeXybDevice and moves to BQMainActivity. Confirming id "1" just closes the popup.
     */
    private void showDeviceType(View view) {
        View root = getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, root, view, 1, 0, 0, 0.5f, false);
        TextView cancel = root.findViewById(R.id.cancel);
        TextView title = root.findViewById(R.id.title);
        title.setText("请选择机型");
        TextView comfirm = root.findViewById(R.id.comfirm);
        ImageView img = root.findViewById(R.id.img);
        RecyclerView recycleView = root.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // This local shadows the field myAdapter, so notifyDataSetChanged inside this method
        // redraws the popup list, not the saved-device list.
        PagerAdapter myAdapter = new PagerAdapter(pager_list);
        recycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first, so exactly one entry ends up selected.
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                page_select_id = pager_list.get(position).getId();
                if (page_select_id.equals("1")) {
                    img.setImageResource(R.drawable.ic_devicechange_xyb);
                } else {
                    img.setImageResource(R.drawable.ic_devicechange_bq);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        // Indexes 0 and 1 rely on the two entries built in initView.
        pager_list.get(0).setSelect(true);
        pager_list.get(1).setSelect(false);
        page_select_id = pager_list.get(0).getId();
        img.setImageResource(R.drawable.ic_devicechange_xyb);
        myAdapter.notifyDataSetChanged();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Ids are compared as strings; "2" is the second entry built in initView.
                if (page_select_id.equals("2")) {
                    SPUtil.put(MyEquitmentActivity.this, "select_xyb", false);
                    final PrintUtil printUtil = new PrintUtil(MyEquitmentActivity.this);
                    printUtil.closeXybDevice();
                    jumpToOtherActivity(new Intent(MyEquitmentActivity.this, BQMainActivity.class), true);
                }
            }
        });
    }

    /**
     * Confirms deletion of a saved device. On confirm, the entry at position is removed and the
     * list redrawn. If the removed address equals MyApplication.device_address while connected,
     * the matching disconnect runs and isConnected, device_address and device_type are reset. The
     * remaining list is then saved as JSON under the equitment key.
     */
    private void showMakeDialog(int position) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("确定删除该设备吗？");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {

            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // position is the index captured at the long press; no other code in this class
                // changes menuList between then and confirm.
                EquitmentBean removed = menuList.remove(position);
                myAdapter.setNewData(menuList);
                // Deleting the connected device drops the current connection. Each type gets its
                // disconnect call, then the global state below is cleared.
                if (MyApplication.isConnected && TextUtils.equals(removed.getAddress(), MyApplication.device_address)) {
                    // GE220 and GE221 share the X3 close call, and GE200 or GE211 devices, linked
                    // as X1B, take the X1B branch.
                    if (MyApplication.device_type != null && (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221"))) {
                        HPRTX3PrintUtil.closeBT();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("GE240")) {
                        JrpPrintUtil.printPP.Disconnect();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X7")) {
                        HPRTX3PrintUtil.closeBT();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X2")) {
                        HPRTX3PrintUtil.closeBT();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X4")) {
                        HPRTX3PrintUtil.closeBT();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X1")) {
                        Print.disConnection();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X1B")) {
                        MainActivity.printPP.disconnect();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X3B")) {
                        MainActivity.printPP.disconnect();
                    } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X5S")) {
                        MainActivity.printPP.disconnect();
                    }
                    // device_type is reset to an empty string, not null, so later equals calls on
                    // it still work.
                    MyApplication.isConnected = false;
                    MyApplication.device_address = "";
                    MyApplication.device_type = "";
                }
                // Only the header is hidden; the now-empty RecyclerView stays visible.
                if (menuList.size() <= 0) {
                    tvMydevice.setVisibility(View.GONE);
                }
                // fastjson serializes the whole remaining list and replaces the stored value; an
                // empty list is saved as an empty JSON array.
                SPUtil.put(MyEquitmentActivity.this, "equitment", JSON.toJSONString(menuList));
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getFragmentManager(), "");
    }


    /**
     * Offers four auto-off durations in minutes: 20, 30, 60 and 120. The entry equal to
     * MyApplication.device_close_time is preselected. Confirm stores the chosen minutes in
     * device_close_time, sends them to the connected printer according to its type, and redraws
     * the saved list.
     */
    private void timeSizePop() {
        sizes = new ArrayList<>();
        sizes.add(new LabelSize(20, "20分钟"));
        sizes.add(new LabelSize(30, "30分钟"));
        sizes.add(new LabelSize(60, "1小时"));
        sizes.add(new LabelSize(120, "2小时"));
        for (int i = 0; i < sizes.size(); i++) {
            // Compared as strings: a device_close_time of "60" selects the one-hour entry at index
            // 2 and sets s_position to 2.
            if (MyApplication.device_close_time.equals("" + sizes.get(i).getSize())) {
                sizes.get(i).setIs_select(true);
                s_position = i;
            }
        }

        addDialogBuild = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(MyEquitmentActivity.this).inflate(R.layout.dialog_settime, null);
        TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        final LabelSizeAdapter adapter = new LabelSizeAdapter(sizes);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                // Single selection: every flag is cleared, then the tapped entry is set.
                for (int i = 0; i < sizes.size(); i++) {
                    sizes.get(i).setIs_select(false);
                }
                sizes.get(position).setIs_select(true);
                adapter.notifyDataSetChanged();
                s_position = position;
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While printing, the dialog stays open and nothing is sent.
                if (MyApplication.isPrinting) {
                    toast("打印中禁止修改关机时间");
                } else {
                    addDialog.dismiss();
                    Log.e("time", "" + sizes.get(s_position).getSize() * 60);
                    // Keeps the minute count as text, for example "120" for the two-hour entry,
                    // which convert then shows on the connected row.
                    MyApplication.device_close_time = "" + sizes.get(s_position).getSize();
                    if (MyApplication.device_type.equals("X1")) {
                        // The HPRT-based calls receive minutes times 60, so choosing 30 minutes
                        // sends 1800; getPrintInformation is then called to read the printer's
                        // information again.
                        Print.setPrintOFFTime(sizes.get(s_position).getSize() * 60);
                        HPRTX1PrintUtil.getPrintInformation();
                    } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                        HPRTPrinterHelper.setPrintOFFTime(sizes.get(s_position).getSize() * 60);
                        HPRTX3PrintUtil.getPrintInformation();
                    } else if (MyApplication.device_type.equals("X2")) {
                        HPRTPrinterHelper.setPrintOFFTime(sizes.get(s_position).getSize() * 60);
                        HPRTX3PrintUtil.getPrintInformation();
                    } else if (MyApplication.device_type.equals("X4")) {
                        HPRTPrinterHelper.setPrintOFFTime(sizes.get(s_position).getSize() * 60);
                        HPRTX3PrintUtil.getPrintInformation();
                    } else if (MyApplication.device_type.equals("X7")) {
                        HPRTPrinterHelper.setPrintOFFTime(sizes.get(s_position).getSize() * 60);
                        HPRTX3PrintUtil.getPrintInformation();
                    } else if (MyApplication.device_type.equals("X1B")) {
                        // printPP.setShutTime receives the plain minute count, for example 30.
                        MainActivity.printPP.setShutTime(sizes.get(s_position).getSize());
                    } else if (MyApplication.device_type.equals("X3B")) {
                        MainActivity.printPP.setShutTime(sizes.get(s_position).getSize());
                    } else if (MyApplication.device_type.equals("X5S")) {
                        MainActivity.printPP.setShutTime(sizes.get(s_position).getSize());
                    } else if (MyApplication.device_type.equals("GE240")) {
                        // GE240 sends the minute count to MainActivity.printPP and minutes times
                        // 60 to JrpPrintUtil.printPP, for example 20 and 1200.
                        MainActivity.printPP.setShutTime(sizes.get(s_position).getSize());
                        JrpPrintUtil.printPP.Vtr_SetPowerDownTime(sizes.get(s_position).getSize() * 60);
                    }
                    // Redraws the connected row, whose close-time text reads device_close_time.
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(view);
        // Unlike the permission dialog, this one can be dismissed with Back, which leaves the
        // setting unchanged.
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }

    /**
     * On KitKat and later, location counts as on when LOCATION_MODE is anything other than
     * LOCATION_MODE_OFF, and a missing setting counts as off. On older versions, it counts as on
     * when the allowed-providers string is non-empty.
     */
    public boolean isLocationEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 10-second refresh chain, so no pending runnable restarts discovery after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (makeSureDialog != null) {
            makeSureDialog.dismiss();
        }
        if (mBtAdapter != null) {
            // Discovery runs at the adapter level and would continue after the screen closes, so
            // it is cancelled here.
            mBtAdapter.cancelDiscovery();
        }
        if (isRegister) {
            // Unregister broadcast listeners
            this.unregisterReceiver(mReceiver);
        }
    }


    /**
     * 扫码回调
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan request is handled, and an accepted Bluetooth enable request starts discovery
        // and the refresh loop. Other codes only reach super.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            // While printing, an accepted enable prompt starts neither discovery nor the refresh
            // loop.
            if (!MyApplication.isPrinting) {
                doDiscovery();
                // Clears any chain that showPopView already started before sending the message, so
                // only one refresh loop runs.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(0);
            }
        } else if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // A cancelled scan returns no data and is ignored.
            if (data == null) {
                return;
            }
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj == null) {
                return;
            }
            // originalValue is the raw text decoded from the QR code.
            onScanQRCodeSuccess(obj.originalValue);
        }
    }

    /**
     * Expects text of the form prefix?address?name, split on a literal question mark. String.split
     * drops trailing empty parts but keeps leading ones, so "?AA:BB?GE240" gives three parts and
     * is accepted, while "x?AA:BB?" gives two and is rejected. Part 1 becomes the serial and,
     * after PrintUtil.toUpperCase over its full length, the address; part 2 becomes both name and
     * nameTwo.
     */
    public void onScanQRCodeSuccess(String result) {
        String scanDevice[] = result.split("\\?");
        if (scanDevice.length == 3) {
            EquitmentBean mList = new EquitmentBean();
            mList.setName(scanDevice[2]);
            mList.setNameTwo(scanDevice[2]);
            mList.setAddress(PrintUtil.toUpperCase(scanDevice[1], 0, scanDevice[1].length()));
            mList.setSn(scanDevice[1]);
            // Any existing connection closes the screen with a toast instead of connecting.
            if (MyApplication.isConnected) {
                this.toast("设备已连接，请先断开连接");
                finish();
            } else {
                // Uses the same prefix table as the list handlers in a slightly different order,
                // and GE200 and GE211 again link as X1B; an unknown name closes the screen with a
                // toast.
                if (scanDevice[2].startsWith("XiangYinBao_X3")) {
                    HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                    util.setLinkHYNewDevice(MyEquitmentActivity.this, mList, "X3", false);
                } else if (scanDevice[2].startsWith("GE220")) {
                    HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                    util.setLinkHYNewDevice(MyEquitmentActivity.this, mList, "GE220", false);
                } else if (scanDevice[2].startsWith("GE221")) {
                    HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                    util.setLinkHYNewDevice(MyEquitmentActivity.this, mList, "GE221", false);
                } else if (scanDevice[2].startsWith("THERMAL PRINTER_X4")) {
                    HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                    util.setLinkHYNewDevice(MyEquitmentActivity.this, mList, "X4", false);
                } else if (scanDevice[2].startsWith("XiangYinBao_X7")) {
                    HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                    util.setLinkHYNewDevice(MyEquitmentActivity.this, mList, "X7", false);
                } else if (scanDevice[2].startsWith("XiangYinBao_X1") || scanDevice[2].equals("XiangYinBao")) {
                    HPRTX1PrintUtil util = new HPRTX1PrintUtil();
                    util.setLinkX1Device(MyEquitmentActivity.this, mList, false);
                } else if (scanDevice[2].startsWith("XiangYinBao_X2")) {
                    HPRTX3PrintUtil util = new HPRTX3PrintUtil();
                    util.setLinkHYNewDevice(MyEquitmentActivity.this, mList, "X2", false);
                } else if (scanDevice[2].startsWith("X1B") || scanDevice[2].startsWith("GE200") || scanDevice[2].startsWith("GE211")) {
                    AYPrintUtil util = new AYPrintUtil();
                    util.setLinkAYDevice(MyEquitmentActivity.this, mList, "X1B", false);
                } else if (scanDevice[2].startsWith("X3B")) {
                    AYPrintUtil util = new AYPrintUtil();
                    util.setLinkAYDevice(MyEquitmentActivity.this, mList, "X3B", false);
                } else if (scanDevice[2].startsWith("GE240")) {
                    JrpPrintUtil util = new JrpPrintUtil(MyEquitmentActivity.this);
                    util.setLinkAYDevice(MyEquitmentActivity.this, mList, "GE240", false);
                } else if (scanDevice[2].startsWith("X5S")) {
                    // Only the X5S path records an analytics event before linking. user_id is
                    // added only when MyApplication.mUser is non-null, and a JSONException skips
                    // the event but not the connection.
                    try {
                        JSONObject modeJo = new JSONObject();
                        if (MyApplication.mUser != null)
                            modeJo.put("user_id", MyApplication.mUser.getId());
                        modeJo.put("add_device_sn", mList.getSn());
                        modeJo.put("add_device_mode", "相印宝X5S");
                        SensorsDataAPI.sharedInstance().track("x3_3_0_0", modeJo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AYPrintUtil util = new AYPrintUtil();
                    util.setLinkAYDevice(MyEquitmentActivity.this, mList, "X5S", false);
                } else {
                    toast("不支持此设备");
                    finish();
                }
            }
        } else {
            // Any text that does not split into exactly three parts is rejected, and the screen
            // closes.
            toast("错误二维码");
            finish();
        }
    }

}
