/*
 * Runs the main screen of a label-printer app: a four-page ViewPager of fragments switched by a
 * tab bar, plus printer connection, status and update handling. onCreate builds the PrintPP and
 * Q1AUtil printer helpers, sets up the tabs, loads saved devices into menuList and, when no
 * printer is connected, registers mReceiver and starts Bluetooth discovery so a found saved
 * printer is connected automatically. Printer status from onPrinterStatusListener or
 * PrintPP.onReceive is written into shared Contants error flags, then either sent over EventBus to
 * an open ErrorDialogActivity or used to open one. The static oprtetype field chains device
 * queries: the serial, battery and shutdown-time reply handlers store a value in MyApplication,
 * set the next operation and send its request. Network calls fetch app and firmware updates,
 * agreement notices, shop data and OSS STS credentials.
 */
package com.mideno.print.viewsBq.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.ralbetor.sdk.OnPrinterStatusListener;
import com.ralbetor.sdk.PrintPP;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.model.PrintUpdateBean;
import com.mideno.print.model.SetingBO;
import com.mideno.print.model.ShopBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.TabEntity;
import com.mideno.print.model.UpdateBean;
import com.mideno.print.model.UserBean;
import com.mideno.print.printutils.BQPrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.printutils.Q1AUtil;
import com.mideno.print.tools.PermissionUtil;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.UpdateManager;
import com.mideno.print.tools.UpdatePrintManager;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.DownloadAppUtils;
import com.mideno.print.utils.ServiceUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;
import com.mideno.print.views.login.RuleActivity;
import com.mideno.print.views.main.UpdataPrintActivity;
import com.mideno.print.views.mine.Html2Activity;
import com.mideno.print.views.mine.HtmlActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main activity that owns the tab pages, the Bluetooth auto-connect receiver, the printer
 * listeners and the update and notice dialogs; most of its printer state lives in static fields
 * here and in MyApplication and Contants, so other screens see the same values.
 */
public class BQMainActivity extends BaseActivity {
    @BindView(R.id.red_message)
    ImageView redMessage;
    @BindView(R.id.apartment_main_view_pager)
    CustomViewPager apartmentMainViewPager;
    @BindView(R.id.apartment_main_tab_layout)
    CommonTabLayout apartmentMainTabLayout;
    @BindView(R.id.ly_guide_mine)
    ImageView lyGuideMine;
    @BindView(R.id.ly_guide_log)
    ImageView lyGuideLog;
    @BindView(R.id.ly_guide_device)
    ImageView lyGuideDevice;
    /**
     * Loaded from a string array in onCreate; its length sets how many tabs initTab builds, and
     * index i also reads mIconSelectIds[i] and mIconUnselectIds[i], so it must not hold more than
     * four entries.
     */
    private String[] mTitles;
    /**
     * Shared by showPopView2 and showPopView(UpdateBean); updataDialog keeps whichever dialog was
     * shown last, and that is the one onDestroy dismisses.
     */
    private AlertDialog.Builder updataDialogBuild;
    AlertDialog updataDialog;

    private AlertDialog.Builder noticeDialogBuild;
    AlertDialog noticeDialog;

    private AlertDialog.Builder powerDialogBuild;
    AlertDialog powerDialog;

    /**
     * Index i pairs with title i and with fragment i in mFragments, so these arrays, the titles
     * and the fragment order in initTab must stay aligned.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_bqmain_unselect, R.drawable.tab_bqfind_unselect,
            R.drawable.tab_bqsave_unselect, R.drawable.tab_bqmine_unselect};
    private int[] mIconSelectIds = {
            R.drawable.tab_bqmain_select, R.drawable.tab_bqfind_select,
            R.drawable.tab_bqsave_select, R.drawable.tab_bqmine_select};
    /**
     * Both lists are cleared and refilled by initTab, which can run more than once (on
     * CHANGE_APPTHEME), and MyPagerAdapter reads mFragments directly.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ComDialog makeSureDialog;
    ACache mAcache;
    private long exitTime = 0;
    private static final String TAG = "BQMainActivity";
    /**
     * Saved printers the receiver matches by Bluetooth address; initPirnt adds the BQ list and,
     * with Bluetooth on, the older list, and initAutoLink adds the older list again, so an address
     * can appear twice; the receiver still connects at most once because isHandLink is set on the
     * first match.
     */
    private List<EquitmentBean> menuList = new ArrayList<>();

    private static final int REQUEST_ENABLE_BT = 2;

    private BluetoothAdapter mBtAdapter;
    /**
     * Chooses the status-bar colour in onPageSelected: 1 gives a tinted colour, any other value
     * gives white.
     */
    int theme_id = 0;

    /**
     * Static so other code can reach it; created in onCreate before initAutoLink registers the
     * receiver that calls doConnectPt on it for devices whose saved name contains "Q1A".
     */
    public static Q1AUtil mQ1AUtil;
    public static enum OPERTETYPE {
        OPETATE_PRINT,             //打印
        OPETATE_PRINT_LABEL,       //打印标签
        OPETATE_STATUS,            //获取打印机状态
        OPETATE_BATVOL,            //获取电池电量
        OPETATE_PRINTERSN,         //获取打印机SN
        OPETATE_PRINTERMODEL,      //获取打印机Model
        OPETATE_PRINTERVER,        //获取打印机VER
        OPETATE_BTMAC,             //获取蓝牙MAC
        OPETATE_BTVER,             //获取蓝牙VER
        OPETATE_BTNAME,             //获取蓝牙名称
        OPERATE_TIME,             //获取关机时间
        OPERATE_NONE
    }
    /**
     * Tells PrintPP.onReceive how to read the next reply; it starts at OPETATE_STATUS, and because
     * it is static any code that sets it before a request changes how that reply is parsed.
     */
    public static  OPERTETYPE oprtetype = OPERTETYPE.OPETATE_STATUS;
    public static PrintPP printPP;
    /**
     * Callbacks from the printer SDK; the three error callbacks set one Contants flag, then show
     * or refresh the error dialog, then clear flags after a delay.
     */
    private OnPrinterStatusListener onPrinterStatusListener = new OnPrinterStatusListener(){

        @Override
        public void onNormal() {


            // All six flags are cleared first, so the check below finds none set and, when the
            // error dialog is not in front, the else branch sets error_resume.
            Contants.error_dianchi_bad = false;
            Contants.error_dianchi_low = false;
            Contants.error_kaigai = false;
            Contants.error_wendu_high = false;
            Contants.error_wendu_low = false;
            Contants.error_zhizhang = false;
            // When ErrorDialogActivity is already in front it is told to refresh through
            // DEVICE_STATUS_CHANGE rather than started a second time.
            if (ServiceUtils.isActivityForeground(BQMainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

            } else {
                if (Contants.error_dianchi_bad ||
                        Contants.error_dianchi_low ||
                        Contants.error_kaigai ||
                        Contants.error_wendu_high ||
                        Contants.error_wendu_low ||
                        Contants.error_zhizhang) {
                    Intent intent = new Intent(BQMainActivity.this, ErrorDialogActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    Contants.error_resume = true;
                }
            }

        }

        @Override
        public void onOutPaper() {

            Log.e("status","onOutPaper");

            // Set before the check below, so with no dialog open the condition is true and
            // ErrorDialogActivity is started with a fade.
            Contants.error_zhizhang = true;

            if (ServiceUtils.isActivityForeground(BQMainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

            } else {
                if (Contants.error_dianchi_bad ||
                        Contants.error_dianchi_low ||
                        Contants.error_kaigai ||
                        Contants.error_wendu_high ||
                        Contants.error_wendu_low ||
                        Contants.error_zhizhang) {
                    Intent intent = new Intent(BQMainActivity.this, ErrorDialogActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    Contants.error_resume = true;
                }
            }
            // After 2000 ms four of the flags are cleared; error_kaigai and error_wendu_low are
            // not touched here, so an open-lid flag outlives this timer.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Contants.error_dianchi_bad = false;
                    Contants.error_dianchi_low = false;
                    Contants.error_wendu_high = false;
                    Contants.error_zhizhang = false;
                }
            }, 2000);
        }

        @Override
        public void onOverHeat() {
            Log.e("status","onOverHeat");
            // Same path as onOutPaper, but for the high-temperature flag.
            Contants.error_wendu_high = true;

            if (ServiceUtils.isActivityForeground(BQMainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

            } else {
                if (Contants.error_dianchi_bad ||
                        Contants.error_dianchi_low ||
                        Contants.error_kaigai ||
                        Contants.error_wendu_high ||
                        Contants.error_wendu_low ||
                        Contants.error_zhizhang) {
                    Intent intent = new Intent(BQMainActivity.this, ErrorDialogActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    Contants.error_resume = true;
                }
            }
            // Clears the same four flags after 2000 ms, including the one just set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Contants.error_dianchi_bad = false;
                    Contants.error_dianchi_low = false;
                    Contants.error_wendu_high = false;
                    Contants.error_zhizhang = false;
                }
            }, 2000);
        }

        @Override
        public void onLowVal() {
            Log.e("status","onLowVal");
            // Same path as onOutPaper, but for the low-battery flag.
            Contants.error_dianchi_low = true;
            if (ServiceUtils.isActivityForeground(BQMainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

            } else {
                if (Contants.error_dianchi_bad ||
                        Contants.error_dianchi_low ||
                        Contants.error_kaigai ||
                        Contants.error_wendu_high ||
                        Contants.error_wendu_low ||
                        Contants.error_zhizhang) {
                    Intent intent = new Intent(BQMainActivity.this, ErrorDialogActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    Contants.error_resume = true;
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Contants.error_dianchi_bad = false;
                    Contants.error_dianchi_low = false;
                    Contants.error_wendu_high = false;
                    Contants.error_zhizhang = false;
                }
            }, 2000);
        }


        @Override
        public void onPrintFinish() {
            Log.e("onPrintFinish","onPrintFinish");
            // Clears the shared printing flag so other code can treat the printer as free again.
            MyApplication.isPrinting = false;
        }
    };

    Handler mHandler;

    /**
     * The order matters: views are bound before the guide image is used, mAcache exists before the
     * qtt lookup, mTitles is loaded before initTab, and mQ1AUtil and printPP exist before
     * discovery can lead to a connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmain);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);

        mTitles = getResources().getStringArray(R.array.bqmain_activity);

        mQ1AUtil = new Q1AUtil(this);

        // showPopView2 stores qtt as true with a one-day lifetime, so the pop-up shows when the
        // key is missing (first run or expired) or false, and is skipped for the rest of that day.
        if (mAcache.getAsObject("qtt") != null) {
            if (!(boolean) mAcache.getAsObject("qtt")) {
                showPopView2();
            }
        } else {
            showPopView2();
        }


        // The add-device guide stays hidden once onViewClicked has saved BQ_GUIDE_ADDDEVICE as
        // true.
        if ((boolean) SPUtil.get(BQMainActivity.this, Contants.BQ_GUIDE_ADDDEVICE, false)) {
            lyGuideDevice.setVisibility(View.GONE);
        } else {
            lyGuideDevice.setVisibility(View.VISIBLE);
        }
        getVersoon();

        initJRPPrint();
        initTab();
        initPirnt();
        getNewYszc();
        // An optional jump_url extra opens that address in HtmlActivity right away, with a fixed
        // title.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("jump_url"))){
            jumpToOtherActivity(new Intent(BQMainActivity.this,HtmlActivity.class).
                    putExtra("title","相印宝")
                    .putExtra("witch_html",getIntent().getStringExtra("jump_url")),false);
        }

        // A stored user JSON restores MyApplication.mUser before getShop; getNewYszc, called
        // above, checks mUser, so it only sees a user already set earlier in the process.
        String userString = SPUtil.get(this, "user", "").toString();
        if (!TextUtils.isEmpty(userString)) {
            MyApplication.mUser = JSON.parseObject(userString, UserBean.class);
            getShop();
        }

        // fail() stores READ_EXTERNAL_STORAGE_REFUSE as true; once it is set, the storage
        // explanation dialog is no longer shown even while the permissions are still missing.
        boolean isRequestStorage = mAcache.getAsObject("READ_EXTERNAL_STORAGE_REFUSE") != null ?
                (boolean) mAcache.getAsObject("READ_EXTERNAL_STORAGE_REFUSE") : false;
        if (!isRequestStorage) {
            if (PermissionUtil.lacksPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                showPopView();
            }
        }


        // Auto-connect is set up only while no printer is connected; PrintPP's onConnected and
        // ondisConnected keep this flag current.
        if(!MyApplication.isConnected) {
            initAutoLink();
        }
    }

    /**
     * Fills menuList and, when Bluetooth is on and at least one saved device exists, asks for
     * location permission (which Android requires for discovery results) and starts discovery 1000
     * ms after it is granted; the BQ list is added even when Bluetooth is off.
     */
    private void initPirnt() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();


        List<EquitmentBean> deviceList =PrintUtil.getMyBqDeviceList(this);
        menuList.addAll(deviceList);


        // A device without a Bluetooth adapter gives null here, so the adapter is checked before
        // use and doDiscovery is only reached with a non-null adapter.
        if(mBtAdapter != null &&  mBtAdapter.isEnabled()) {

            List<EquitmentBean> oldList = PrintUtil.getMyDeviceList(this);
            menuList.addAll(oldList);

            if(menuList.size()>0){

                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    //授权成功
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            doDiscovery();
                                        }
                                    }, 1000);

                                }
                            }
                        });
            }
        }
    }
    boolean isRegister;
    /**
     * Registers mReceiver for ACTION_FOUND before any discovery starts, so devices found by this
     * scan or by the one from initPirnt reach it; isRegister records that onDestroy must
     * unregister.
     */
    private void initAutoLink() {

        isRegister = true;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();


        // Same steps as initPirnt with a 500 ms delay; when both run, discovery can be started
        // twice, and doDiscovery cancels a running scan before starting again.
        if(mBtAdapter != null &&  mBtAdapter.isEnabled()) {

            List<EquitmentBean> oldList = PrintUtil.getMyDeviceList(this);
            menuList.addAll(oldList);

            if(menuList.size()>0){

                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    //授权成功
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            doDiscovery();
                                        }
                                    }, 500);

                                }
                            }
                        });
            }
        }
    }


    /**
     * Start device discover with the BluetoothAdapter
     */
    private void doDiscovery() {

        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    /**
     * The BroadcastReceiver that listens for discovered devices and
     * connects to a saved printer when one is found
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Once any printer is connected, later found devices are ignored so no second
            // connection is tried.
            if(MyApplication.isConnected){
                return;
            }


            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only named devices whose major class is IMAGING are compared with the saved
                // list.
                if (device != null && !TextUtils.isEmpty(device.getName())) {
                    if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                        // 打印机

                        if(menuList!= null && menuList.size()>0){

                            for(int i=0;i<menuList.size();i++){
                                // A match needs the same address and isHandLink still false;
                                // isHandLink is set before connecting, so later matches in the
                                // same scan or duplicate menuList entries start no second
                                // connection.
                                if(device.getAddress().equals(menuList.get(i).getAddress()) && !MyApplication.isHandLink ){

                                    // "NS" is tested first, so a saved name containing both "NS"
                                    // and "Q1A" takes the BQPrintUtil path; a matched name with
                                    // neither leaves isHandLink false and connects nothing.
                                    if(menuList.get(i).getName().contains("NS")) {
                                        //连接
                                        MyApplication.isHandLink = true;
                                        new BQPrintUtil().setLinkDevice(BQMainActivity.this, menuList.get(i), "NS", true);
                                    }else if(menuList.get(i).getName().contains("Q1A")){
                                        MyApplication.isHandLink = true;
                                        mQ1AUtil.doConnectPt(menuList.get(i).getAddress());
                                    }

                                }



                            }

                        }
                    }
                }


            }
        }
    };


    /**
     * OSS STS认证
     **/
    private void initSTS(String END_POINT) {
        // Reads the key id, secret and token from MyApplication.mSts, so getSts must have filled
        // it; it is only called from getSts's success path.
        OSSStsTokenCredentialProvider ossSTSProvider = new OSSStsTokenCredentialProvider(
                MyApplication.mSts.getAccessKeyId(),
                MyApplication.mSts.getAccessKeySecret(),
                MyApplication.mSts.getSecurityToken()
        );

        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 = 15000 ms for both the connection and socket timeouts.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Replaces the shared OSS client each time getSts succeeds, which happens on every
        // onResume.
        MyApplication.oss = new OSSClient(getApplication(), END_POINT, ossSTSProvider, conf);
    }

    /**
     * 权限回调
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        // PermissionGen calls this for request code 101; storing the refusal stops onCreate from
        // showing the storage explanation again.
        ACache.get(this).put("READ_EXTERNAL_STORAGE_REFUSE", true);
        toast("请前往设置中心-手动开启应用权限");
    }

    @PermissionSuccess(requestCode = 101)
    private void success() {


    }

    /**
     * Explanatory dialog only: both buttons just dismiss it, and setCancelable(false) means the
     * user has to tap one of them.
     */
    private void showPopView() {

        View viewa = getLayoutInflater().inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(this);
        TextView cancle = viewa.findViewById(R.id.cancle);
        TextView comfirm = viewa.findViewById(R.id.comfirm);
        TextView contentTv =viewa.findViewById(R.id.content);
        contentTv.setText("APP使用过程中需要使用到您的手机存储读写、拍摄照片、录制视频等相关权限，用于文档和图片读取和保存，设备扫码、错题拍照等功能，请您熟知");
        cancle.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                powerDialog.dismiss();
                // Reports the click to the Sensors analytics helper after the dialog is dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        comfirm.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        powerDialogBuild.setView(viewa);
        powerDialogBuild.setCancelable(false);
        powerDialog = powerDialogBuild.show();
    }


    private void initJRPPrint(){
        // PrintPP subclass that takes onPrinterStatusListener for status callbacks; onConnected
        // and ondisConnected keep MyApplication.isConnected, which gates auto-connect, up to date.
        printPP = new PrintPP(this, onPrinterStatusListener) {
            @Override
            public void onConnected() {
                Log.e(TAG, "onConnected");
                MyApplication.isConnected = true;
            }

            @Override
            public void ondisConnected() {
                Log.e(TAG, "ondisConnected");
                MyApplication.isConnected = false;
            }

            @Override
            public void onReceive(byte[] bytes) {

                // The meaning of the reply bytes depends on oprtetype; print replies are ignored,
                // and for OPERATE_NONE, the Bluetooth queries and the model query no case exists,
                // so those replies do nothing.
                switch (oprtetype){
                    case OPETATE_PRINT:
                        break;
                    case OPETATE_PRINT_LABEL:
                        break;
                    case OPETATE_STATUS:
                        String statusStr="";
                        int len = bytes.length;
                        // Only one-byte status replies are read. flag starts at 1 only when bit 0
                        // (busy) is clear, and any error bit sets it to 0; e.g. 0x06 sets the lid
                        // and paper flags, 0x00 clears all flags, and 0x01 (busy, no error)
                        // changes no flag.
                        if(len==1){
                            int flag;
                            if((bytes[0]&0x01)==1)//字节最低位为完成状态 0-不忙 1-正在打印
                            {
                                statusStr += "状态：" +  "正在打印 ";
                                flag = 0;
                            }else{
                                flag = 1;
                            }

                            if((bytes[0]&0x02)==2){
                                Log.e("状态","纸仓盖开");
                                Contants.error_kaigai = true;
                                flag = 0;
                            }
                            if((bytes[0]&0x04)==4){
                                Log.e("状态","缺纸");
                                Contants.error_zhizhang = true;
                                flag = 0;
                            }
                            if((bytes[0]&0x08)==8){
                                Log.e("状态","电池电压低");
                                Contants.error_dianchi_low = true;
                                flag = 0;
                            }
                            if((bytes[0]&0x10)==16){
                                Log.e("状态","过热");
                                Contants.error_wendu_high = true;
                                flag = 0;
                            }
                            // Only a reply that is neither busy nor showing an error clears every
                            // flag, so flags stay set while the printer is busy.
                            if(flag==1){
                                Log.e("状态","良好");
                                Contants.error_dianchi_bad = false;
                                Contants.error_dianchi_low = false;
                                Contants.error_kaigai = false;
                                Contants.error_wendu_high = false;
                                Contants.error_wendu_low = false;
                                Contants.error_zhizhang = false;
                            }


                            // Same show-or-refresh step as the listener callbacks, but with no
                            // 2000 ms reset afterwards.
                            if (ServiceUtils.isActivityForeground(BQMainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

                            } else {
                                if (Contants.error_dianchi_bad ||
                                        Contants.error_dianchi_low ||
                                        Contants.error_kaigai ||
                                        Contants.error_wendu_high ||
                                        Contants.error_wendu_low ||
                                        Contants.error_zhizhang) {
                                    Intent intent = new Intent(BQMainActivity.this, ErrorDialogActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }else {
                                    Contants.error_resume = true;
                                }
                            }

                        }

                        break;
                    case OPETATE_PRINTERSN:
                        try {
                            // The serial is decoded as GB2312 text, then the chain moves on to the
                            // battery query.
                            MyApplication.device_sn = new String(bytes, "GB2312");
                            Log.e("device_sn",MyApplication.device_sn);
                            oprtetype = OPERTETYPE.OPETATE_BATVOL;
                            printPP.printerBatteryVol();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        break;

                    case OPETATE_BATVOL:

                        // Only two-byte replies are stored, with the second byte as a decimal
                        // string; the chain goes on to the shutdown-time query whatever the
                        // length.
                        if(bytes.length == 2){
                            Log.e("电量",String.valueOf(bytes[1]));
                            MyApplication.device_ele = String.valueOf(bytes[1]);

                        }
                        oprtetype = OPERTETYPE.OPERATE_TIME;
                        printPP.getShutTime();
                        break;
                    case OPERATE_TIME:
                        try{
                           // The reply is turned into a hex string and parsed in base 16, so
                           // "012C" would give 300; an empty, non-hex or longer-than-long value
                           // throws, and the empty catch ends the chain before the version query.
                           String hexStr =  SPUtil.bytesToHexString(bytes);
                           long data = Long.parseLong(hexStr,16);
                           Log.e(TAG,""+data);
                            MyApplication.device_close_time = ""+data;
                            oprtetype = OPERTETYPE.OPETATE_PRINTERVER;
                            printPP.printerVersion();
                        }catch (Exception e ){

                        }
                        break;
                    case OPETATE_PRINTERVER:
                        try {
                            String vertmp = new String(bytes,"GB2312");
                            // An "OK" reply is skipped and device_version keeps its earlier value;
                            // oprtetype is left at OPETATE_PRINTERVER, so later replies are also
                            // read as versions.
                            if("OK".equals(vertmp))
                            return;
                            MyApplication.device_version = new String(bytes,"GB2312");

                            Log.e("device_version",MyApplication.device_version);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                }


            }
        };
    }

    /**
     * Writes each byte as two upper-case hex digits followed by a colon, trailing colon included,
     * e.g. {0x0A, (byte)0xFF} gives "0A:FF:".
     */
    private String ByteArrToHex(byte[] bytArr){
        StringBuilder sbResult = new StringBuilder();
        for (byte b: bytArr) {
            sbResult.append(Byte2Hex(b));
            sbResult.append(":");
        }
        return sbResult.toString();
    }

    /**
     * Each guide image hides itself and saves its flag, so onCreate and onPageSelected keep it
     * hidden on later launches.
     */
    @OnClick({R.id.ly_guide_mine, R.id.ly_guide_log, R.id.ly_guide_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_guide_mine:
                lyGuideMine.setVisibility(View.GONE);
                SPUtil.put(BQMainActivity.this, Contants.BQ_GUIDE_MINE, true);
                break;
            case R.id.ly_guide_log:
                lyGuideLog.setVisibility(View.GONE);
                SPUtil.put(BQMainActivity.this, Contants.BQ_GUIDE_LOG, true);
                break;
            case R.id.ly_guide_device:
                lyGuideDevice.setVisibility(View.GONE);
                SPUtil.put(BQMainActivity.this, Contants.BQ_GUIDE_ADDDEVICE, true);
                break;
        }
    }

    /**
     * Returns when no user is logged in; otherwise it asks the server whether a new agreement
     * notice exists.
     */
    private void getNewYszc() {

        if(MyApplication.mUser==null){
            return;
        }

        Map<String, String> params = new HashMap<>();

        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_new_agreement_notify, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {

                // The response can arrive after the activity has finished, and showing a dialog
                // then would fail, so it is dropped.
                if (!isLiving(BQMainActivity.this)) {
                    return;
                }

                if (isSuccess) {
                    UpdateBean updateBean = JSON.parseObject(json, UpdateBean.class);
                    if (updateBean != null) {
                        // The notice is shown only when is_new equals 1; any other value, a null
                        // bean or a failed call shows nothing.
                        if (updateBean.getIs_new() == 1) {
                            //显示
                            showNoticeView();
                        }
                    }
                }
            }
        });
    }

    /**
     * Notice dialog with links to the agreement, privacy policy and child-privacy page; it cannot
     * be cancelled by tapping outside, and both the confirm and cancel views only dismiss it.
     */
    private void showNoticeView() {

        View viewa = getLayoutInflater().inflate(R.layout.pop_user_yszc, null);
        noticeDialogBuild = new AlertDialog.Builder(this);
        TextView content = viewa.findViewById(R.id.comfirm);
        TextView cancle = viewa.findViewById(R.id.cancle);
        TextView protocol = viewa.findViewById(R.id.protocol);
        TextView privacy = viewa.findViewById(R.id.privacy);
        TextView child_privacy = viewa.findViewById(R.id.child_privacy);

        protocol.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The agreement text comes from the cached system_set JSON; when that is empty the
                // tap only records analytics and opens nothing.
                String json = SPUtil.get(BQMainActivity.this, "system_set", "").toString();
                if (!TextUtils.isEmpty(json)) {
                    SetingBO set = JSON.parseObject(json, SetingBO.class);
                    jumpToOtherActivity(new Intent(BQMainActivity.this, RuleActivity.class).putExtra("data", set.getUser_agreement())
                            .putExtra("title", "用户协议"), false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        privacy.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                String json = SPUtil.get(BQMainActivity.this, "system_set", "").toString();
                if (!TextUtils.isEmpty(json)) {
                    SetingBO set = JSON.parseObject(json, SetingBO.class);
                    jumpToOtherActivity(new Intent(BQMainActivity.this, RuleActivity.class).putExtra("data", set.getUser_privacy())
                            .putExtra("title", "隐私政策"), false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        child_privacy.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // Opens a fixed page in Html2Activity with the child-privacy title.
                jumpToOtherActivity(new Intent(BQMainActivity.this, Html2Activity.class).
                        putExtra("witch_html", "https://app-privacy.example/api/index/xyb_private?type=3").putExtra("title", "儿童个人信息保护规则"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        content.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                noticeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                noticeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        noticeDialogBuild.setView(viewa);
        noticeDialogBuild.setCancelable(false);
        noticeDialog = noticeDialogBuild.show();
    }

    /**
     * Picks the firmware entry by device_name: "Q1A" is checked before "Q1" because "Q1A" also
     * contains "Q1", then "Q2" and "Q3", and a device_version containing "YC" picks the YC
     * variant. Any missing entry, empty URL or exact version match returns without a dialog.
     */
    private void getOTA() {
        Map<String, String> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_hard_version, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                if (isSuccess) {
                    PrintUpdateBean updateBean = JSON.parseObject(json, PrintUpdateBean.class);
                    // The check happens after parsing but before any comparison, so no dialog
                    // appears while the printer has not reported a version.
                    if (TextUtils.isEmpty(MyApplication.device_version)) {
                        return;
                    }
                    if (updateBean != null) {
                        if (MyApplication.device_type != null && MyApplication.device_name.contains("Q1A")) {

                            if (updateBean.getQ1A() == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(updateBean.getQ1A().getUrl())) {
                                return;
                            }

                            if (updateBean.getQ1A().getVersion_num().equals(MyApplication.device_version)) {
                                return;
                            }

                            if (UpdatePrintManager.getInstance(BQMainActivity.this, updateBean.getQ1A()).hasNewVersion()) {
                                showMakeDialog(updateBean.getQ1A());
                            }

                        }else{
                            if (MyApplication.device_type != null && MyApplication.device_name.contains("Q1")) {
                                if(MyApplication.device_version.contains("YC")){

                                    if (updateBean.getQ1YC() == null) {
                                        return;
                                    }
                                    if (TextUtils.isEmpty(updateBean.getQ1YC().getUrl())) {
                                        return;
                                    }

                                    if (updateBean.getQ1YC().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    }

                                    // "YC" is removed from the server version before
                                    // UpdatePrintManager compares, e.g. device "YC1.2" and server
                                    // "YC1.3" are unequal, so the server value becomes "1.3" and
                                    // hasNewVersion decides.
                                    updateBean.getQ1YC().setVersion_num(updateBean.getQ1YC().getVersion_num().replace("YC",""));
                                    if (UpdatePrintManager.getInstance(BQMainActivity.this, updateBean.getQ1YC()).hasNewVersion()) {
                                        showMakeDialog(updateBean.getQ1YC());
                                    }
                                }else {

                                    if (updateBean.getQ1() == null) {
                                        return;
                                    }
                                    if (TextUtils.isEmpty(updateBean.getQ1().getUrl())) {
                                        return;
                                    }

                                    if (updateBean.getQ1().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    }

                                    if (UpdatePrintManager.getInstance(BQMainActivity.this, updateBean.getQ1()).hasNewVersion()) {
                                        showMakeDialog(updateBean.getQ1());
                                    }
                                }
                            }else if(MyApplication.device_type != null && MyApplication.device_name.contains("Q2")){
                                if(MyApplication.device_version.contains("YC")){
                                    if (updateBean.getQ2YC() == null) {
                                        return;
                                    }
                                    if (TextUtils.isEmpty(updateBean.getQ2YC().getUrl())) {
                                        return;
                                    }

                                    if (updateBean.getQ2YC().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    }

                                    updateBean.getQ2YC().setVersion_num(updateBean.getQ2YC().getVersion_num().replace("YC",""));

                                    if (UpdatePrintManager.getInstance(BQMainActivity.this, updateBean.getQ2YC()).hasNewVersion()) {
                                        showMakeDialog(updateBean.getQ2YC());
                                    }
                                }else {

                                    if (updateBean.getQ2() == null) {
                                        return;
                                    }
                                    if (TextUtils.isEmpty(updateBean.getQ2().getUrl())) {
                                        return;
                                    }

                                    if (updateBean.getQ2().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    }

                                    if (UpdatePrintManager.getInstance(BQMainActivity.this, updateBean.getQ2()).hasNewVersion()) {
                                        showMakeDialog(updateBean.getQ2());
                                    }
                                }
                            }else if(MyApplication.device_type != null && MyApplication.device_name.contains("Q3")){
                                if (updateBean.getQ3() == null) {
                                    return;
                                }
                                if (TextUtils.isEmpty(updateBean.getQ3().getUrl())) {
                                    return;
                                }

                                if (updateBean.getQ3().getVersion_num().equals(MyApplication.device_version)) {
                                    return;
                                }

                                if (UpdatePrintManager.getInstance(BQMainActivity.this, updateBean.getQ3()).hasNewVersion()) {
                                    showMakeDialog(updateBean.getQ3());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Set when the firmware dialog is first shown and never cleared here, so one activity instance
     * shows it at most once, even though each onResume can run getOTA again.
     */
    boolean is_show = false;

    /**
     * Confirm opens UpdataPrintActivity with the chosen firmware entry; cancel only dismisses, and
     * the dialog cannot be cancelled otherwise.
     */
    private void showMakeDialog(PrintUpdateBean.Bean updateBean) {
        if (is_show) {
            return;
        }
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("发现新固件，是否立即升级");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {

            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();

                jumpToOtherActivity(new Intent(BQMainActivity.this, UpdataPrintActivity.class).
                        putExtra("updateBean", updateBean), false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        is_show = true;
        makeSureDialog.setCancelable(false);
        makeSureDialog.show(getFragmentManager(), "");
    }


    Runnable r;
    private Boolean isExit = false;

    /**
     * A second back press within 2000 ms finishes the activity; the first shows a toast and starts
     * a timer that clears isExit again.
     */
    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;

            ToastUtil.showShort(this, "再按一次退出程序");
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {

                    isExit = false;

                }

            }, 2000);

        } else {

            finish();

        }
    }

    /**
     * For a Byte, %02x formats negative values as unsigned, so (byte)-1 gives "ff", which becomes
     * "FF".
     */
    private String Byte2Hex(Byte inByte){
        return String.format("%02x",inByte).toUpperCase();
    }




    /**
     * Runs on the main thread. CHANGE_FRAGMENT data is cast to int, so it must be an Integer page
     * index; CHANGE_APPTHEME rebuilds the tabs and fragments through initTab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "MESSAGE_NUM":
                break;
            case "CHANGE_FRAGMENT":
                Log.e("CHANGE_FRAGMENT",""+event.getData());
                apartmentMainViewPager.setCurrentItem((int) event.getData());
                break;
            case "CHANGE_APPTHEME":
                initTab();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // STS credentials are refreshed on every resume. device_version is filled by the
        // OPETATE_PRINTERVER reply; if it is still empty 6000 ms later, no firmware check runs for
        // this resume.
        getSts();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(MyApplication.device_version)){
                    getOTA();
                }
            }
        }, 6000);

    }



    /**
     * Serves mFragments and mTitles by position, with the count taken from mFragments, so the two
     * lists must be the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void getSts() {
        Map<String, String> params = new HashMap<>();

        // postNoToast is used, so a failed STS request gives no message and the previous
        // credentials and OSS client stay in place.
        MidenoService.postNoToast(this, ParamUtil.requestParams(params), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                if (isSuccess) {
                    MyApplication.mSts = JSON.parseObject(json, StsBO.class);
                    // Bucket and prefix go into Contants before the client is built, so later
                    // uploads use names from the same response.
                    Contants.OSS_NAME = MyApplication.mSts.getBucket();
                    Contants.OSS_PREX = MyApplication.mSts.getPrex();
                    initSTS(MyApplication.mSts.getEndpoint());
                }
            }
        });
    }

    /**
     * Clears both lists first so a rerun for a theme change does not duplicate tabs; each run
     * creates new fragment instances and a new adapter.
     */
    private void initTab() {
        mTabEntities.clear();
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        BQDeviceFragment deviceFragment = new BQDeviceFragment();
        BQMaterialFragment findFragment = new BQMaterialFragment();
        BQDraftFragment draftFragment = new BQDraftFragment();
        BQMineFragment mineFragment = new BQMineFragment();


        mFragments.add(deviceFragment);
        mFragments.add(findFragment);
        mFragments.add(draftFragment);
        mFragments.add(mineFragment);

        apartmentMainViewPager.setAdapter(new MyPagerAdapter(getFragmentManager()));
        apartmentMainViewPager.setLocked(true);
        // A limit of 4 is more than the three other pages, so all four fragments stay loaded once
        // created.
        apartmentMainViewPager.setOffscreenPageLimit(4);
        apartmentMainTabLayout.setTabData(mTabEntities);
        apartmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                apartmentMainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        // Old page listeners are removed so a rerun of initTab does not stack another status-bar
        // and guide handler.
        apartmentMainViewPager.clearOnPageChangeListeners();
        apartmentMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                apartmentMainTabLayout.setCurrentTab(position);
                // Only pages 0 and 3 set the status-bar colour; pages 1 and 2 keep whatever colour
                // was there before.
                if (position == 0) {
                    if (theme_id == 1) {
                        StatusBarUtil.setColor(BQMainActivity.this, Color.parseColor("#AACBF0"), 0);
                    } else {
                        StatusBarUtil.setColor(BQMainActivity.this, Color.parseColor("#ffffff"), 0);
                    }
                } else if (position == 3) {
                        // On the mine page the guide shows until onViewClicked stores
                        // BQ_GUIDE_MINE, and RERESH_MESSAGE is posted each time the page is
                        // selected.
                        if ((boolean) SPUtil.get(BQMainActivity.this, Contants.BQ_GUIDE_MINE, false)) {
                            lyGuideMine.setVisibility(View.GONE);
                        } else {
                            lyGuideMine.setVisibility(View.VISIBLE);
                        }
                    if (theme_id == 1) {
                        StatusBarUtil.setColor(BQMainActivity.this, Color.parseColor("#AACBF0"), 0);
                    } else {
                        StatusBarUtil.setColor(BQMainActivity.this, Color.parseColor("#ffffff"), 0);
                    }
                    EventBus.getDefault().post(new EventBusEntity("RERESH_MESSAGE", ""));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * App update check: the dialog appears only when the response has an android section and
     * UpdateManager says it is newer.
     */
    private void getVersoon() {
        Map<String, String> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getnewversion, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                if (isSuccess) {
                    UpdateBean updateBean = JSON.parseObject(json, UpdateBean.class);
                    if (updateBean != null && updateBean.getAndroid() != null) {
                        if (UpdateManager.getInstance(BQMainActivity.this, updateBean).hasNewVersion()) {
                            showPopView(updateBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shop URL and entry image are stored only when the URL is non-null, so a partial response
     * keeps the previous values.
     */
    private void getShop() {

        Map<String, String> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.goto_shop, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                if (isSuccess) {
                    ShopBO shopBO = JSON.parseObject(json, ShopBO.class);
                    if (shopBO != null) {
                        if (shopBO.getUrl() != null) {
                            Contants.SHOP_URL = shopBO.getUrl();
                            Contants.SHOP_MG = shopBO.getEntry_img();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores qtt as true for 86400 seconds (24 hours) before showing, so onCreate skips this
     * pop-up for a day. The image button opens a fixed web page when some app handles ACTION_VIEW,
     * otherwise it shows a toast.
     */
    private void showPopView2() {

        // 一天内只弹出一次
        mAcache.put("qtt", true, 86400);
        View viewa = getLayoutInflater().inflate(R.layout.pop_update2, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        ImageView comfirm = viewa.findViewById(R.id.updata);
        comfirm.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                updataDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://label-shop.example/"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    toast("没有可以打开此链接的应用");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }

        });
        updataDialogBuild.setView(viewa);
        // Unlike the other dialogs this one can be dismissed with back or an outside tap.
        updataDialogBuild.setCancelable(true);
        updataDialog = updataDialogBuild.show();
    }

    private void showPopView(UpdateBean updateBean) {
        View viewa = getLayoutInflater().inflate(R.layout.pop_update_equitment, null);

        updataDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = viewa.findViewById(R.id.comfirm);
        TextView cancle = viewa.findViewById(R.id.cancle);
        TextView content = viewa.findViewById(R.id.content);
        // The update notes are shown as HTML; getAndroid() is used without a null check here, and
        // getVersoon only calls this after checking it.
        content.setText(updateBean != null ? Html.fromHtml(updateBean.getAndroid().getContent()) : "未知");

        // is_force equal to "1" hides the cancel button so the user can only start the download.
        if (updateBean.getAndroid().getIs_force().equals("1")) {
            cancle.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
        }

        TextView version = viewa.findViewById(R.id.version);
        version.setText("V" + updateBean.getAndroid().getVersion_name());
        comfirm.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Starts the APK download with auto-install, then closes the dialog.
                DownloadAppUtils.downloadForAutoInstall(BQMainActivity.this, updateBean.getAndroid().getUrl(), "更新包", "最新版本:" + updateBean.getAndroid().getVersion_name());
                updataDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        cancle.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                updataDialog.dismiss();
                // With is_force "1", cancelling also finishes the activity.
                if (updateBean.getAndroid().getIs_force().equals("1")) {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        updataDialogBuild.setView(viewa);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The last update dialog is dismissed so it is not left on a destroyed window.
        if (updataDialog != null) {
            updataDialog.dismiss();
        }

        // Unregistered only when initAutoLink registered it, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (isRegister && mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

}
