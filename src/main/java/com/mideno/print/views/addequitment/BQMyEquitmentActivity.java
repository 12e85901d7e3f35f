/*
 * Lists saved Bluetooth label printers and printers found nearby, and lets the user connect,
 * disconnect, delete, set the idle shutdown time or switch to the other printer family. onCreate
 * checks location permission and Bluetooth, then starts classic discovery and the mHandler loop
 * that restarts discovery every 5000 ms. mReceiver filters each found device into new_menuList,
 * which NewDeviceAdapter shows, while saved devices come from PrintUtil into menuList, shown by
 * MyDeviceAdapter. Connection state is read from and written to the static fields of
 * MyApplication, shared with the print utilities. NS printers connect through BQPrintUtil and Q1A
 * printers through BQMainActivity.mQ1AUtil on a background thread; ADD_DEVICE_SUCESS and
 * DEVICE_STATUS events close the screen.
 */
package com.mideno.print.views.addequitment;

import android.Manifest;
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
import com.mideno.print.printutils.BQPrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.ExpandUtil;
import com.mideno.print.tools.PermissionUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.tools.view.gitview.GifMovieView;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.sticker.LabelSizeAdapter;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.pritarel.ptlib.printer.VsonPtBlue;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device screen: the top list holds saved printers, the bottom list holds printers found during
 * this visit, and a popup in the title bar switches printer family.
 */
public class BQMyEquitmentActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.tv_mydevice)
    TextView tvMydevice;
    @BindView(R.id.equitment_recycle_view)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_searching)
    TextView tvSearching;
    @BindView(R.id.new_recycle_view)
    RecyclerView newRecycleView;
    @BindView(R.id.btn_reresh)
    GifMovieView btnReresh;
    @BindView(R.id.btn_help)
    ImageView btnHelp;
    @BindView(R.id.device_type)
    RelativeLayout deviceType;

    /**
     * Set in onCreate just before mReceiver is registered; onDestroy unregisters only when it is
     * true, and one unregister call removes the receiver for both filters.
     */
    boolean isRegister;
    private MyDeviceAdapter myAdapter;
    /**
     * Saved devices, filled in initView and written back to preferences after a delete; the
     * receiver also checks it so that a saved printer is never listed again as new.
     */
    private List<EquitmentBean> menuList = new ArrayList<>();
    private ComDialog makeSureDialog;
    private NewDeviceAdapter newAdapter;
    /**
     * Devices found while this screen is open. It is cleared before discovery is started from
     * onCreate, the permission dialog or onActivityResult, but not before the 5-second rescans, so
     * entries persist across rescans and the duplicate check keeps each address once.
     */
    private List<EquitmentBean> new_menuList = new ArrayList<>();
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_select)
    TextView lySelect;
    private PopupWindow popupWindow;
    private List<PagerTypeBO> pager_list = new ArrayList<>();
    /**
     * Holds "1" or "2", matching the PagerTypeBO ids built in initView; showPagerType acts only
     * when it is "1".
     */
    private String page_select_id = "2";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bqequitment);
        // Binding must come before initView, which uses the bound views and adapters at once.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("设备");
        initView();

        //标记广播已注册
        isRegister = true;

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled location service only produces a warning toast; setup continues either way.
        if (!isLocationEnabled()){
            toast("请打开手机定位服务，提高链接效率！");
        }
        //注册广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND); //发现设备
        // Both filters go to the same receiver, and registration happens before any doDiscovery
        // call so that no ACTION_FOUND broadcast from the first scan is missed.
        registerReceiver(mReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED); //扫描结束
        registerReceiver(mReceiver, filter);

        // Without either location permission, the explanation dialog is shown instead and its
        // confirm button continues the setup.
        if (PermissionUtil.lacksPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            showPopView();
        } else {
            // With Bluetooth off, the system enable prompt is shown; discovery then starts in
            // onActivityResult when the user accepts.
            if (!mBtAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else {
                // While a print is running, neither discovery nor the rescan loop is started here.
                if (!MyApplication.isPrinting) {
                    new_menuList.clear();
                    doDiscovery();
                    // Starts the rescan loop; the first restart of discovery happens 5000 ms
                    // later.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }

        // Called here and again in onResume, so it runs twice when the screen first appears.
        BQPrintUtil.getDeviceInfomation();

    }

    /**
     * PermissionGen calls this when the request made with code 101 in showPopView is denied.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("没有开启定位权限无法搜索到打印机，请前往设置中心-手动开启应用权限");
    }

    /**
     * Shows a non-cancelable dialog explaining why Bluetooth and location are needed; cancel just
     * closes it, confirm requests the permissions and then follows the same Bluetooth check as
     * onCreate.
     */
    private void showPopView() {
        View view1 = getLayoutInflater().inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(this);

        TextView cancle = view1.findViewById(R.id.cancle);
        TextView comfirm = view1.findViewById(R.id.comfirm);
        TextView content = view1.findViewById(R.id.content);

        String text = "由于系统特性，搜索和连接蓝牙打印机需要开启蓝牙功能、位置定位权限，为您带来不便，敬请谅解！";

        content.setText(text);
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
                // Request code 101 ties the result to the fail and success methods annotated with
                // the same code.
                PermissionGen.needPermission(BQMyEquitmentActivity.this, 101, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                });
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    if (!MyApplication.isPrinting) {
                        new_menuList.clear();
                        doDiscovery();
                    }
                }
                // Unlike onCreate, this starts the rescan loop even when Bluetooth is off or a
                // print is running. Those rescans skip discovery while a print is running.
                mHandler.sendEmptyMessage(0);
            }
        });

        powerDialogBuild.setView(view1);
        powerDialogBuild.setCancelable(false);
        // The shown dialog is kept in powerDialog so both button listeners can dismiss it.
        powerDialog = powerDialogBuild.show();

    }

    private AlertDialog.Builder powerDialogBuild;
    AlertDialog powerDialog;

    /**
     * Delivered on the main thread by EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventMessage) {
        switch (eventMessage.getId()) {
            case "ADD_DEVICE_SUCESS":
                Log.e("ADD_DEVICE_SUCESS", "ADD_DEVICE_SUCESS");
                finish();
                break;
            // Finishes only once myAdapter exists, which initView guarantees for any event
            // received after onCreate.
            case "DEVICE_STATUS":
                if (myAdapter != null) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private BluetoothAdapter mBtAdapter;

    /**
     * Refreshes the device information each time the screen returns to the foreground.
     */
    protected void onResume() {
        super.onResume();
        BQPrintUtil.getDeviceInfomation();
    }


    /**
     * Every caller checks MyApplication.isPrinting before calling this, so discovery never starts
     * from this class during a print.
     */
    private void doDiscovery() {
        // 如果正在扫描，先取消扫描
        if (mBtAdapter.isDiscovering()) {
            // A running scan is cancelled first so that startDiscovery always begins a fresh
            // inquiry.
            mBtAdapter.cancelDiscovery();
        }
        //开始扫描
        mBtAdapter.startDiscovery();
    }


    protected void onPause() {
        super.onPause();
    }


    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending what-0 messages from the rescan loop.
        mHandler.removeMessages(0);
        if (makeSureDialog != null) {
            makeSureDialog.dismiss();
        }
        if (mBtAdapter != null) {
            // Stops the adapter from scanning after the screen is gone.
            mBtAdapter.cancelDiscovery();
        }
        if (isRegister) {
            unregisterReceiver(mReceiver);
        }

    }

    /**
     * 发现设备广播接收器
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Handles both found-device and discovery-finished broadcasts; in either case the
        // new-device list is redrawn at the end.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 发现设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                EquitmentBean equitmentBean = new EquitmentBean();
                // Devices that report no name are skipped entirely.
                if (!TextUtils.isEmpty(device.getName())) {
                    // Name filter: "NS-01" or "Q1A-X" passes, while "Q1A_BLE" is rejected because
                    // it contains BLE.
                    if ((device.getName().contains("NS") || device.getName().contains("Q1A")) && !device.getName().contains("BLE")) {
                        // Only devices whose major class is IMAGING are accepted, which filters
                        // out phones and headsets that happen to match the name.
                        if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                            boolean isExist = false;

                            // An address already in either the saved list or the found list marks
                            // the device as present, so it is not added a second time.
                            for (int i = 0; i < menuList.size(); i++) {
                                if (menuList.get(i).getAddress().equals(device.getAddress())) {
                                    isExist = true;
                                }

                            }

                            for (int i = 0; i < new_menuList.size(); i++) {
                                if (new_menuList.get(i).getAddress().equals(device.getAddress())) {
                                    isExist = true;
                                }

                            }
                            if (!isExist) {
                                equitmentBean.setName(device.getName());
                                // The MAC address doubles as the serial number for a found device.
                                equitmentBean.setSn(device.getAddress());
                                equitmentBean.setAddress(device.getAddress());
                                new_menuList.add(equitmentBean);
                            }
                        }
                    }
                }
                // Swaps the searching text for the list once at least one device is found, and
                // back when the list is empty.
                if (new_menuList.size() > 0) {
                    tvSearching.setVisibility(View.GONE);
                    newRecycleView.setVisibility(View.VISIBLE);
                } else {
                    tvSearching.setVisibility(View.VISIBLE);
                    newRecycleView.setVisibility(View.GONE);
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {


            }
            // Runs for every broadcast, including devices that were filtered out and the
            // discovery-finished action.
            newAdapter.setNewData(new_menuList);

        }
    };

    /**
     * Builds the two printer-family entries and both device lists with their click handlers.
     */
    private void initView() {
        pager_list.clear();
        PagerTypeBO bo_xyb = new PagerTypeBO();
        bo_xyb.setId("1");
        bo_xyb.setName("相印宝");
        // Entry "1" starts selected here, but showPagerType resets the selection to entry "2" each
        // time the popup opens.
        bo_xyb.setSelect(true);
        pager_list.add(bo_xyb);

        PagerTypeBO bo_xj = new PagerTypeBO();
        bo_xj.setId("2");
        bo_xj.setName("标签打印机");
        bo_xj.setSelect(false);
        pager_list.add(bo_xj);

        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setItemAnimator(new DefaultItemAnimator());
        myAdapter = new MyDeviceAdapter(R.layout.item_equitment, menuList);
        myRecycleView.setAdapter(myAdapter);
        // Tapping a saved device connects to it, depending on the Bluetooth state and the current
        // connection.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // With Bluetooth off, the tap only shows the enable prompt.
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    // A tap on the row of the device already connected does nothing.
                    if (MyApplication.isConnected && !TextUtils.isEmpty(menuList.get(position).getAddress()) &&
                            !TextUtils.isEmpty(MyApplication.device_address) &&
                            MyApplication.device_address.equals(menuList.get(position).getAddress())) {

                    } else {
                        // Dispatch is by name prefix; a name that only contains NS or Q1A without
                        // starting with it matches neither branch, and the tap does nothing.
                        if (menuList.get(position).getName().startsWith("NS")) {
                            Log.e("click", "setLinkDevice");
                            // A new connection is refused while any device is connected; the user
                            // must disconnect first.
                            if (MyApplication.isConnected) {
                                toast("已经连接设备,请先断开");
                            } else {
                                new BQPrintUtil().setLinkDevice(BQMyEquitmentActivity.this, menuList.get(position), "NS", false);
                            }
                        } else if (menuList.get(position).getName().startsWith("Q1A")) {
                            if (MyApplication.isConnected) {
                                toast("已经连接设备,请先断开");
                            } else {
                                // Runs the Q1A connect call off the main thread, with a loading
                                // indicator shown in onPreExecute.
                                new AsyncTask<Integer, Integer, Integer>() {
                                    @Override
                                    protected void onPreExecute() {
                                        showLoading("");
                                    }

                                    @Override
                                    protected Integer doInBackground(Integer... integers) {
                                        BQMainActivity.mQ1AUtil.doConnectPt(menuList.get(position).getAddress());
                                        return 1;
                                    }

                                    @Override
                                    protected void onPostExecute(Integer integer) {
                                    }
                                }.execute();
                            }
                        }
                    }
                }
            }
        });

        // A long press opens the delete confirmation; returning true consumes the event so no
        // click follows.
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                showMakeDialog(position);
                return true;
            }
        });
        // Clearing and refilling keeps the same list object that myAdapter was constructed with.
        menuList.clear();
        menuList.addAll(PrintUtil.getMyBqDeviceList(this));
        myAdapter.setNewData(menuList);
        // With no saved devices, the "my devices" header and its list are hidden.
        if (menuList == null || menuList.size() <= 0) {
            tvMydevice.setVisibility(View.GONE);
            myRecycleView.setVisibility(View.GONE);
        }
        newRecycleView.setLayoutManager(new LinearLayoutManager(this));
        newRecycleView.setNestedScrollingEnabled(false);
        newRecycleView.setItemAnimator(new DefaultItemAnimator());
        newAdapter = new NewDeviceAdapter(R.layout.item_new_equitment, new_menuList);
        newRecycleView.setAdapter(newAdapter);
        // Same connect flow as the saved list, applied to devices found by the scan.
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    if (MyApplication.isConnected && !TextUtils.isEmpty(new_menuList.get(position).getAddress()) && !TextUtils.isEmpty(MyApplication.device_address) &&
                            MyApplication.device_address.equals(new_menuList.get(position).getAddress())) {

                    } else {
                        if (new_menuList.get(position).getName().startsWith("NS")) {
                            Log.e("click", "setLinkDevice");
                            if (MyApplication.isConnected) {
                                toast("已经连接设备,请先断开");
                            } else {
                                Log.e("click", new_menuList.get(position).getName() + "," + new_menuList.get(position).getAddress());
                                new BQPrintUtil().setLinkDevice(BQMyEquitmentActivity.this, new_menuList.get(position), "NS", false);
                            }
                        } else if (new_menuList.get(position).getName().startsWith("Q1A")) {
                            if (MyApplication.isConnected) {
                                toast("已经连接设备,请先断开");
                            } else {
                                new AsyncTask<Integer, Integer, Integer>() {
                                    @Override
                                    protected void onPreExecute() {
                                        showLoading("");
                                    }

                                    @Override
                                    protected Integer doInBackground(Integer... integers) {
                                        BQMainActivity.mQ1AUtil.doConnectPt(new_menuList.get(position).getAddress());
                                        return 1;
                                    }

                                    @Override
                                    protected void onPostExecute(Integer integer) {
                                    }
                                }.execute();
                            }
                        }
                    }
                }
            }
        });

        // The searching hint shows until the receiver finds the first device.
        if (new_menuList == null || new_menuList.size() <= 0) {
            tvSearching.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Renders a saved device; only the row matching MyApplication.device_address while connected
     * shows live details and controls.
     */
    private class MyDeviceAdapter extends BaseQuickAdapter<EquitmentBean, BaseViewHolder> {

        public MyDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<EquitmentBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(final BaseViewHolder helper, EquitmentBean item) {
            final LinearLayout detail_ly = helper.getView(R.id.detail_ly);
            final ImageView iv_right = helper.getView(R.id.iv_right);
            final ImageView iv_state = helper.getView(R.id.status_img);
            final ImageView logo = helper.getView(R.id.logo);
            final ImageView ele_img = helper.getView(R.id.ele_img);
            final ImageView edit_name = helper.getView(R.id.edit_name);
            final TextView status = helper.getView(R.id.status);
            final TextView ele = helper.getView(R.id.ele);
            final TextView tv_name = helper.getView(R.id.edit_time);
            final TextView link_tv = helper.getView(R.id.link_tv);
            TextView btn_close_device = helper.getView(R.id.btn_close_device);
            if (!TextUtils.isEmpty(item.getAddress())) {
                // A row counts as connected only when the global connected flag is set and its
                // address equals the global device address.
                if (MyApplication.isConnected && !TextUtils.isEmpty(MyApplication.device_address) && MyApplication.device_address.equals(item.getAddress())) {
                    status.setText("设备已连接");
                    iv_state.setImageResource(R.drawable.ic_device_line);
                    link_tv.setVisibility(View.GONE);
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.ic_down);
                    ele_img.setVisibility(View.VISIBLE);
                    ele.setVisibility(View.VISIBLE);
                    // The detail fields show the global values of the connected device, not fields
                    // of the row's item.
                    helper.setText(R.id.number, MyApplication.device_sn + "");
                    Log.e("MyApplication.device_version", MyApplication.device_version);
                    helper.setText(R.id.version, MyApplication.device_version + "");
                    helper.setText(R.id.mac, MyApplication.device_address + "");
                    helper.setText(R.id.ele, MyApplication.device_ele + "%");
                    helper.setText(R.id.close_time, MyApplication.device_close_time + "分钟");
                    // Resolution label: a device name containing Q3 shows 300dpi, any other shows
                    // 200dpi.
                    if (MyApplication.device_name.contains("Q3")) {
                        helper.setText(R.id.mode, "300dpi");
                    } else {
                        helper.setText(R.id.mode, "200dpi");
                    }

                    // The logo follows the global device type, not the row's name.
                    if (MyApplication.device_type.startsWith("NS")) {
                        logo.setImageResource(R.drawable.logo_xsdevice_link);
                    } else if (MyApplication.device_type.startsWith("Q1A")) {
                        logo.setImageResource(R.drawable.logo_q1a_device_link);
                    }

                    // A one-element array lets the anonymous listeners below change the expand
                    // state; it belongs to this single bind call.
                    final boolean[] isExpand = {false};
                    iv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isExpand[0]) {
                                isExpand[0] = true;
                                ExpandUtil.expand(detail_ly);
                                iv_right.setImageResource(R.drawable.ic_up);
                            } else {
                                isExpand[0] = false;
                                ExpandUtil.collapse(detail_ly);
                                iv_right.setImageResource(R.drawable.ic_down);
                            }

                        }
                    });


                    // Tapping the time field opens the shutdown-time chooser unless a print is
                    // running.
                    tv_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApplication.isPrinting) {
                                toast("打印中无法修改时间");
                            } else {
                                timeSizePop();
                            }
                        }
                    });


                    // Disconnects the live device and returns the row to the not-connected look
                    // without rebinding.
                    btn_close_device.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NS needs an exact type match while Q1A only needs the prefix; when
                            // neither matches, nothing is disconnected but the row is still reset
                            // below.
                            if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("NS")) {
                                BQMainActivity.printPP.disconnect();
                                logo.setImageResource(R.drawable.logo_xs_device_unlink);
                            } else if (MyApplication.isConnected && MyApplication.device_type != null &&
                                    MyApplication.device_type.startsWith("Q1A")) {
                                VsonPtBlue.getInstance().disConnectBle();
                                logo.setImageResource(R.drawable.logo_q1a_device_unlink);
                            }
                            iv_state.setImageResource(R.drawable.ic_device_unline);
                            link_tv.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.GONE);
                            ele_img.setVisibility(View.GONE);
                            ele.setVisibility(View.GONE);
                            isExpand[0] = false;
                            iv_right.setImageResource(R.drawable.ic_down);
                            status.setText("设备未连接");
                            // The detail panel collapses 200 ms after the row's views change.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ExpandUtil.collapse(detail_ly);
                                }
                            }, 200);

                        }
                    });
                } else {
                    status.setText("设备未连接");

                    // Logo by name: names containing NS or Q1A get their unlinked logo; other
                    // names keep whatever logo the recycled view had.
                    if (item.getName().contains("NS")) {
                        logo.setImageResource(R.drawable.logo_xs_device_unlink);
                    } else if (item.getName().contains("Q1A")) {
                        logo.setImageResource(R.drawable.logo_q1a_device_unlink);
                    }

                    iv_state.setImageResource(R.drawable.ic_device_unline);
                    ele_img.setVisibility(View.GONE);
                    ele.setVisibility(View.GONE);
                    link_tv.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.GONE);

                }
            } else {
                status.setText("设备未连接");
                if (item.getName().contains("NS")) {
                    logo.setImageResource(R.drawable.logo_xs_device_unlink);
                } else if (item.getName().contains("Q1A")) {
                    logo.setImageResource(R.drawable.logo_q1a_device_unlink);
                }

                iv_state.setImageResource(R.drawable.ic_device_unline);
                link_tv.setVisibility(View.VISIBLE);
                ele_img.setVisibility(View.GONE);
                ele.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
            }

            // The alternate name is shown when set; otherwise the Bluetooth name is shown.
            if (!TextUtils.isEmpty(item.getNameTwo())) {
                helper.setText(R.id.equipment_name, item.getNameTwo());
            } else {
                helper.setText(R.id.equipment_name, item.getName());
            }
        }
    }

    /**
     * Choices for the shutdown-time dialog; s_position is the index applied on confirm and keeps
     * its previous value, 0 at first, when no choice matches.
     */
    private List<LabelSize> sizes;
    int s_position;
    private AlertDialog addDialog;
    private AlertDialog.Builder addDialogBuild;

    /**
     * Builds the four shutdown-time choices in minutes, marks the current one and applies the
     * chosen one to the connected printer.
     */
    private void timeSizePop() {
        sizes = new ArrayList<>();
        sizes.add(new LabelSize(20, "20分钟"));
        sizes.add(new LabelSize(30, "30分钟"));
        sizes.add(new LabelSize(60, "1小时"));
        sizes.add(new LabelSize(120, "2小时"));
        for (int i = 0; i < sizes.size(); i++) {
            // Compares as strings: a device_close_time of "60" matches the size 60 built as "60",
            // selecting index 2.
            if (MyApplication.device_close_time.equals(sizes.get(i).getSize() + "")) {
                sizes.get(i).setIs_select(true);
                s_position = i;
            }
        }

        addDialogBuild = new AlertDialog.Builder(this);
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_settime, null);
        TextView comfirm = dialog.findViewById(R.id.comfirm);
        TextView cancle = dialog.findViewById(R.id.cancle);
        RecyclerView sizeRC = dialog.findViewById(R.id.recycle_view);
        sizeRC.setLayoutManager(new LinearLayoutManager(BQMyEquitmentActivity.this));
        sizeRC.setNestedScrollingEnabled(false);
        sizeRC.setItemAnimator(new DefaultItemAnimator());
        final LabelSizeAdapter adapter = new LabelSizeAdapter(sizes);
        sizeRC.setAdapter(adapter);
        // Single choice: every entry is cleared, then only the tapped one is marked and its index
        // stored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                for (int i = 0; i < sizes.size(); i++) {
                    sizes.get(i).setIs_select(false);
                }
                sizes.get(position).setIs_select(true);
                adapter.notifyDataSetChanged();
                s_position = position;
            }
        });

        // Confirming during a print is refused and the dialog stays open.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isPrinting) {
                    toast("打印中禁止修改关机时间");
                } else {
                    addDialog.dismiss();

                    // Logs minutes times 60, for example 3600 for the one-hour choice.
                    Log.e("time", (sizes.get(s_position).getSize() * 60) + "");
                    // Q1A printers receive the minutes through VsonPtBlue; any other type goes
                    // through printPP.
                    if (MyApplication.device_type.contains("Q1A")) {
                        VsonPtBlue.getInstance().setPtIdleCloseTime(sizes.get(s_position).getSize(), 0);
                    } else {
                        BQMainActivity.printPP.setShutTime(sizes.get(s_position).getSize());
                    }
                    // Stored as a string so the next chooser preselects it and the connected row
                    // shows it after the refresh below.
                    MyApplication.device_close_time = sizes.get(s_position).getSize() + "";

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


        addDialogBuild.setView(dialog);
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }

    /**
     * Request code for the Bluetooth enable prompt, checked in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK && !MyApplication.isPrinting) {
            new_menuList.clear();
            doDiscovery();
            // Clearing all pending runnables and messages before sending a new what-0 keeps only
            // one rescan loop running.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Handles the title-bar family selector, the back arrow and the help button.
     */
    @OnClick({R.id.iv_include_back, R.id.ly_select, R.id.btn_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_select:
                showPagerType(titleLy);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_help:
                Intent intent1 = new Intent(this, EquitmentHelpActivity.class);
                jumpToOtherActivity(intent1, false);
                break;
        }
    }


    /**
     * Shows a popup to pick the printer family; picking entry "1" and confirming switches to the
     * other family's main screen.
     */
    private void showPagerType(View view) {
        View popView = getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this
                , popView, view, 1, 0, 0, 0.5f, false);

        TextView cancle = popView.findViewById(R.id.cancel);
        TextView tv_title = popView.findViewById(R.id.title);
        tv_title.setText("请选择机型");
        TextView comfirm = popView.findViewById(R.id.comfirm);
        final ImageView img = popView.findViewById(R.id.img);
        RecyclerView sizeRC = popView.findViewById(R.id.recycle_view);
        sizeRC.setLayoutManager(new LinearLayoutManager(BQMyEquitmentActivity.this));
        sizeRC.setNestedScrollingEnabled(false);
        sizeRC.setItemAnimator(new DefaultItemAnimator());
        final PagerAdapter pagerAdapter = new PagerAdapter(pager_list);
        sizeRC.setAdapter(pagerAdapter);
        pagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                //=1为相印宝、=2为标签打印机
                pager_list.get(position).setSelect(true);
                page_select_id = pager_list.get(position).getId();
                if (page_select_id.equals("1")) {
                    img.setImageResource(R.drawable.ic_devicechange_xyb);
                } else {
                    img.setImageResource(R.drawable.ic_devicechange_bq);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });

        // Each opening resets the choice to entry "2", so confirming without a tap never switches.
        pager_list.get(0).setSelect(false);
        pager_list.get(1).setSelect(true);
        page_select_id = pager_list.get(1).getId();
        img.setImageResource(R.drawable.ic_devicechange_bq);
        pagerAdapter.notifyDataSetChanged();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Confirm always closes the popup; for entry "2" nothing else happens.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (page_select_id.equals("1")) {
                    // Saves the family preference, closes the current device through PrintUtil and
                    // opens MainActivity.
                    SPUtil.put(BQMyEquitmentActivity.this, "select_xyb", true);
                    new PrintUtil(BQMyEquitmentActivity.this).closeBQDevice();
                    Intent intent1 = new Intent(BQMyEquitmentActivity.this, MainActivity.class);
                    jumpToOtherActivity(intent1, true);
                }

            }
        });
    }

    /**
     * Renders a family entry with a checkmark shown only when it is selected.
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
     * Asks for confirmation, then removes the saved device at the long-pressed position and stores
     * the shortened list.
     */
    private void showMakeDialog(final int position) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("确定删除该设备吗？");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // The position is the one captured at the long press.
                EquitmentBean removed = menuList.remove(position);
                myAdapter.setNewData(menuList);
                // The live connection is torn down on both the Q1A and the NS paths, and the
                // global state is cleared, only when the deleted row is the connected device.
                if (MyApplication.isConnected && TextUtils.equals(removed.getAddress(), MyApplication.device_address)) {
                    VsonPtBlue.getInstance().disConnectBle();
                    BQMainActivity.printPP.disconnect();
                    MyApplication.isConnected = false;
                    MyApplication.device_address = "";
                    MyApplication.device_type = "";
                }
                // Once the last device is removed, the "my devices" header is hidden.
                if (menuList.size() <= 0) {
                    tvMydevice.setVisibility(View.GONE);

                }
                // The remaining list is stored as JSON under the key equitment_bq.
                SPUtil.put(BQMyEquitmentActivity.this, "equitment_bq", JSON.toJSONString(menuList));
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getFragmentManager(), "");
    }

    /**
     * Drives the rescan loop. Each message with what 0 posts a runnable 5000 ms later, which
     * restarts discovery unless a print is running and sends message 0 again, so the loop keeps running until onDestroy
     * removes what 0.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Every what-0 message schedules one runnable; returning false also lets the Handler's own
        // handleMessage run.
        @Override
        public boolean handleMessage(Message msg) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    Log.e("refresh", "doDiscovery");
                    if (!MyApplication.isPrinting) {
                        doDiscovery();
                    }
                    //每隔5s重新扫描
                    mHandler.sendEmptyMessage(0);
                }
            }, 5000);
            return false;
        }
    });

    /**
     * Renders a found device with its Bluetooth name and an unlinked logo chosen by name prefix.
     */
    private class NewDeviceAdapter extends BaseQuickAdapter<EquitmentBean, BaseViewHolder> {

        public NewDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<EquitmentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EquitmentBean item) {
            ImageView logo = helper.getView(R.id.logo);
            TextView equipment_name = helper.getView(R.id.equipment_name);
            equipment_name.setText(item.getName());
            if (item.getName().startsWith("NS")) {
                logo.setImageResource(R.drawable.logo_xs_device_unlink);
            } else if (item.getName().startsWith("Q1A")) {
                logo.setImageResource(R.drawable.logo_q1a_device_unlink);
            }

        }
    }

    /**
     * Called when the request with code 101 is granted; discovery was already started from the
     * dialog's confirm button.
     */
    @PermissionSuccess(requestCode = 101)
    private void success() {
    }

    /**
     * Reports whether the phone's location service is on; turning the permission on is checked
     * separately.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // From KitKat on, the location mode setting is read, and a missing setting counts
                // as off.
                return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // On older versions, location counts as on when any provider is listed as allowed.
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
