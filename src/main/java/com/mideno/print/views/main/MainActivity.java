/*
 * Hosts the app's three main pages (device, material, mine) in a view pager driven by a tab bar,
 * and also serves as the hub for printers and startup data. onCreate applies the saved theme
 * before building the tabs, because initTab reads the icon arrays that initTheme rewrites. It then
 * fetches the app version, starts the printer services, builds the shared PrintPP link and makes
 * the server calls for the agreement notice, settings and shop entry. Printer status callbacks
 * write the shared Contants error flags, then either notify an already-visible error dialog
 * through EventBus or open ErrorDialogActivity, and clear the flags after a delay. Bluetooth
 * discovery results are handled only while the activity is resumed, and they auto-connect to the
 * first saved printer that is found. EventBus events switch pages, toggle the message badge and
 * reapply the theme.
 */
package com.mideno.print.views.main;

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
import com.example.sdk.OnPrinterReceiveListener;
import com.example.sdk.PrintPP;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.model.SetingBO;
import com.mideno.print.model.ShopBO;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.TabEntity;
import com.mideno.print.model.UpdateBean;
import com.mideno.print.model.UserBean;
import com.mideno.print.printutils.AYPrintUtil;
import com.mideno.print.printutils.HPRTX1PrintUtil;
import com.mideno.print.printutils.HPRTX3PrintUtil;
import com.mideno.print.printutils.JrpPrintUtil;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.UpdateManager;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.DownloadAppUtils;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ServiceUtils;
import com.mideno.print.utils.SystemUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;
import com.mideno.print.views.login.RuleActivity;
import com.mideno.print.views.main.fragment.DeviceFragment;
import com.mideno.print.views.main.fragment.MaterialFragment;
import com.mideno.print.views.main.fragment.MineFragment;
import com.mideno.print.views.mine.Html2Activity;
import com.mideno.print.views.mine.HtmlActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.huawei.hms.ml.scan.HmsScan;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import cpcl.Config;
import cpcl.Interface;
import cpcl.Print;
import cpcl.PrinterHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife in onCreate; the pager holds the fragments built in initTab and
     * the tab layout mirrors its current page.
     */
    @BindView(R.id.apartment_main_view_pager)
    CustomViewPager apartmentMainViewPager;
    @BindView(R.id.apartment_main_tab_layout)
    CommonTabLayout apartmentMainTabLayout;
    /**
     * Unread-message badge, shown or hidden by MESSAGE_NUM events in onEvent.
     */
    @BindView(R.id.red_message)
    ImageView redMessage;
    /**
     * First-run guide overlay for adding a device. onCreate hides it once the GUIDE_ADDDEVICE
     * preference is true, and tapping it sets that preference.
     */
    @BindView(R.id.ly_guide_device)
    ImageView lyGuideDevice;
    /**
     * Guide overlay for the material page. Only the click handler hides it, so its starting
     * visibility comes from the layout.
     */
    @BindView(R.id.ly_guide_material)
    ImageView lyGuideMaterial;
    /**
     * Tab titles from the main_activity string array. initTab makes one tab per title and indexes
     * the three-entry icon arrays with the same index, so the array must not hold more than three
     * titles.
     */
    private String[] mTitles;
    /**
     * Request code that onActivityResult matches to read an HmsScan result out of the returned
     * intent.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * Per-tab icon drawables, indexed 0 = device, 1 = material, 2 = mine. initTheme overwrites the
     * entries in place for the active theme.
     */
    private int[] mIconUnselectIds = {R.drawable.tab_device_unselect, R.drawable.tab_material_unselect, R.drawable.tab_my_unselect,};
    private int[] mIconSelectIds = {R.drawable.tab_device_select, R.drawable.tab_material_select, R.drawable.tab_my_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private long exitTime = 0;
    /**
     * Saved printers parsed from the "equitment" preference. The discovery receiver matches found
     * device addresses against it, and a non-empty list decides whether Bluetooth is requested on
     * start.
     */
    private List<EquitmentBean> menuList = new ArrayList<>();
    /**
     * Default adapter, null on hardware without Bluetooth; initPirnt checks for null before any
     * discovery.
     */
    private BluetoothAdapter mBtAdapter;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Static link shared with the rest of the app. It is created in initAYPrint and disconnected
     * in onDestroy, and the receive listener calls it to chain one device query after another.
     */
    public static PrintPP printPP;
    public static boolean AUTO_LINK = false;//是否自动链接蓝牙设备
    /**
     * Theme selector read from ACache: 1 selects the light-blue palette and any other value the
     * white one.
     */
    int theme_id = 0;
    ACache mAcache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout and binding must exist before the guide and theme
        // touch views, and the theme must be applied before initTab builds tabs from the icon
        // arrays.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        mTitles = getResources().getStringArray(R.array.main_activity);
        // SPUtil.get returns Object, so the stored flag is cast to boolean; a missing key yields
        // the default false and the guide stays visible.
        if ((boolean) SPUtil.get(MainActivity.this, Contants.GUIDE_ADDDEVICE, false)) {
            lyGuideDevice.setVisibility(View.GONE);
        } else {
            lyGuideDevice.setVisibility(View.VISIBLE);
        }
        initTheme();
        initTab();
        getVersoon();
        // Starts the print service and Bluetooth discovery. The discovery receiver itself is only
        // registered later, in onResume.
        initPirnt();
        // Creates the static PrintPP whose callbacks keep MyApplication.isConnected current.
        initAYPrint();
        initRTSDK();
        getNewYszc();
        getSetting();
        // A launch intent carrying a non-empty jump_url opens that page in HtmlActivity on top of
        // the main screen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jump_url"))) {
            jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("title", "相印宝").putExtra("witch_html"
                    , getIntent().getStringExtra("jump_url")), false);
        }
        // Restores the logged-in user from the JSON kept under "user". The shop request is made
        // only when a user was stored.
        String user = SPUtil.get(MainActivity.this, "user", "").toString();
        if (!TextUtils.isEmpty(user)) {
            MyApplication.mUser = JSON.parseObject(user, UserBean.class);
            getShop();
        }
    }

    private void initRTSDK() {
    }

    @PermissionSuccess(requestCode = 101)
    private void success() {
    }

    /**
     * Called when the runtime permission request with code 101 is denied. It records the refusal
     * in ACache so the flag can be checked later, and tells the user to grant access manually.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        ACache.get(this).put("READ_EXTERNAL_STORAGE_REFUSE", true);
        toast("请前往设置中心-手动开启应用权限");
    }

    AlertDialog powerDialog;
    private AlertDialog.Builder powerDialogBuild;

    /**
     * Builds a non-cancelable notice explaining the storage and camera permissions. Both buttons
     * only dismiss it, and the dialog is stored in powerDialog so the listeners can close it.
     */
    private void showPopView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(this);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView content = view.findViewById(R.id.content);
        content.setText("当前功能需要使用到手机的存储读写/相机权限，用于相册/摄像头调用请您熟知");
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
            }
        });
        powerDialogBuild.setView(view);
        powerDialogBuild.setCancelable(false);
        // Showing a dialog from a destroyed activity throws a bad-token error, so the dialog is
        // skipped in that state.
        if (!isDestroyed())
            powerDialog = powerDialogBuild.show();
    }

    /**
     * Subclasses PrintPP so that its connect and disconnect callbacks set the global
     * MyApplication.isConnected. The scan handler and the discovery receiver both read that flag
     * before linking; raw received bytes are ignored here.
     */
    private void initAYPrint() {
        printPP = new PrintPP(this, onPrinterStatusListener) {
            @Override
            public void onConnected() {
                MyApplication.isConnected = true;
            }

            @Override
            public void ondisConnected() {
                MyApplication.isConnected = false;
            }

            @Override
            public void onReceive(byte[] buffer) {
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result paths share this method: a QR scan result, and the system prompt to enable
        // Bluetooth.
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (data == null) {
                return;
            }
            // The scanner returns an HmsScan parcelable under "SCAN_RESULT", and originalValue is
            // its raw decoded text. A missing intent or extra ends the method quietly.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj == null) {
                return;
            }
            onScanQRCodeSuccess(obj.originalValue);
        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            // 开始搜索附近设备
            doDiscovery();
        }
    }

    /**
     * Expects scanned text of the form "x?serial?name". Splitting on a literal '?' with limit 0
     * drops trailing empty parts, so "a?b?" gives two parts and is reported as a bad code. For
     * "a?0011AABB?GE221_1", the name becomes "GE221_1", the sn becomes "0011AABB", and the address
     * is that serial passed through PrintUtil.toUpperCase.
     */
    public void onScanQRCodeSuccess(String result) {
        try {
            String[] messageList = result.split("\\?", 0);
            if (messageList.length == 3) {
                EquitmentBean bean = new EquitmentBean();
                bean.setName(messageList[2]);
                bean.setNameTwo(messageList[2]);
                bean.setAddress(PrintUtil.toUpperCase(messageList[1], 0, messageList[1].length()));
                bean.setSn(messageList[1]);
                // The connection check comes after parsing, so malformed codes still get the
                // bad-code message rather than the already-connected one.
                if (MyApplication.isConnected) {
                    toast("设备已连接，请先断开连接");
                    return;
                }
                // Dispatch uses name prefixes checked top to bottom, and the first hit picks the
                // print utility and model tag. GE200 and GE211 reuse the X1B tag, a bare
                // "XiangYinBao" goes to the X1 handler, and an unmatched name shows the
                // unsupported-device message.
                if (messageList[2].startsWith("XiangYinBao_X3")) {
                    new HPRTX3PrintUtil().setLinkHYNewDevice(this, bean, "X3", true);//汉印X3曦印宝
                } else if (messageList[2].startsWith("GE220")) {
                    new HPRTX3PrintUtil().setLinkHYNewDevice(this, bean, "GE220", true);  //汉印GE220
                } else if (messageList[2].startsWith("GE221")) {
                    new HPRTX3PrintUtil().setLinkHYNewDevice(this, bean, "GE221", true);  //汉印GE221
                } else if (messageList[2].startsWith("THERMAL PRINTER_X4")) {
                    new HPRTX3PrintUtil().setLinkHYNewDevice(this, bean, "X4", true);  //汉印X4
                } else if (messageList[2].startsWith("XiangYinBao_X7")) {
                    new HPRTX3PrintUtil().setLinkHYNewDevice(this, bean, "X7", true);  //汉印X7
                } else if (messageList[2].startsWith("XiangYinBao_X1") || messageList[2].equals("XiangYinBao")) {
                    new HPRTX1PrintUtil().setLinkX1Device(this, bean, true);//汉印曦印宝X1
                } else if (messageList[2].startsWith("XiangYinBao_X2")) {
                    new HPRTX3PrintUtil().setLinkHYNewDevice(this, bean, "X2", true);  //汉印X2
                } else if (messageList[2].startsWith("X1B") || messageList[2].startsWith("GE200") || messageList[2].startsWith("GE211")) {
                    new AYPrintUtil().setLinkAYDevice(this, bean, "X1B", true);//爱印X1
                } else if (messageList[2].startsWith("X3B")) {
                    new AYPrintUtil().setLinkAYDevice(this, bean, "X3B", true);//爱印X3B
                } else if (messageList[2].startsWith("X5S")) {
                    new AYPrintUtil().setLinkAYDevice(this, bean, "X5S", true);//爱印X5S
                } else if (messageList[2].startsWith("GE240")) {
                    new JrpPrintUtil(MainActivity.this).setLinkAYDevice(this, bean, "GE240", true);//金融普
                } else {
                    toast("不支持此设备");
                }
            } else {
                toast("错误二维码");
            }
        } catch (Exception e) {
            toast("错误二维码");
        }
    }

    /**
     * Joins the bytes as big-endian hex, strips leading zeros but keeps the last digit, and
     * returns the value in decimal. For {0x01, 0x2C}: "012C" becomes "12C", which is 300, returned
     * as "300"; {0x00, 0x00} gives "0". An empty array, or a value above Integer.MAX_VALUE, makes
     * parseInt throw, and getShutTime catches that.
     */
    private String ByteArrToHex(byte[] data) {
        String temp = "";
        for (byte b : data) {
            temp += Byte2Hex(b);
        }
        temp = temp.replaceFirst("^0+(?=.)", "");
        return (Integer.parseInt(temp, 16) + "");
    }

    private void initPirnt() {
        // The list is replaced only when the preference holds text; otherwise it stays the empty
        // list set at construction.
        if (!TextUtils.isEmpty(SPUtil.get(MainActivity.this, "equitment", "").toString())) {
            menuList = JSON.parseArray(SPUtil.get(MainActivity.this, "equitment", "").toString(), EquitmentBean.class);
        }
        //蓝牙初始化
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        //1.打开CPCL服务
        PrinterHelper.startPrintService(this); // 1.1
        // The CPCL print service is started here and stopped in onDestroy. Its status codes are
        // delivered to onPrintStatus.onSucceed.
        Print.setPrintStatusInterface(onPrintStatus); // 1.2
        HPRTX3PrintUtil.setPrintAutoStatus(this);

        // With Bluetooth off and printers saved, the user is asked to enable it and discovery
        // waits for onActivityResult. In every other case discovery is started at once, and
        // startDiscovery returns false while the adapter is off.
        if (mBtAdapter != null) {
            if (!mBtAdapter.isEnabled() && menuList.size() > 0) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                // 开始搜索附近设备
                doDiscovery();
            }
        }
        // The JrpPrintUtil link is static, so it is initialised only the first time this activity
        // is created.
        if (JrpPrintUtil.printPP == null) {
            new JrpPrintUtil(MainActivity.this).initPrint();
        }
    }

    /**
     * Reads theme_id from ACache and keeps the current value when no entry exists. It then
     * rewrites the icon arrays and sets the tab bar and status bar colours. Callers must run
     * initTab afterwards, because existing tabs keep their old icons.
     */
    private void initTheme() {
        if (mAcache.getAsObject("theme_id") != null) {
            theme_id = (int) mAcache.getAsObject("theme_id");
        }
        if (theme_id == 1) {
            mIconUnselectIds[0] = R.drawable.tab_device_unselect_hlyk;
            mIconUnselectIds[1] = R.drawable.tab_material_unselect_hlyk;
            mIconUnselectIds[2] = R.drawable.tab_my_unselect_hlyk;
            mIconSelectIds[0] = R.drawable.tab_device_select_hlyk;
            mIconSelectIds[1] = R.drawable.tab_material_select_hlyk;
            mIconSelectIds[2] = R.drawable.tab_my_select_hlyk;
            apartmentMainTabLayout.setBackgroundColor(Color.parseColor("#F0F6FF"));
            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#AACBF0"), 0);
        } else {
            mIconUnselectIds[0] = R.drawable.tab_device_unselect;
            mIconUnselectIds[1] = R.drawable.tab_material_unselect;
            mIconUnselectIds[2] = R.drawable.tab_my_unselect;
            mIconSelectIds[0] = R.drawable.tab_device_select;
            mIconSelectIds[1] = R.drawable.tab_material_select;
            mIconSelectIds[2] = R.drawable.tab_my_select;
            apartmentMainTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#ffffff"), 0);
        }
    }

    /**
     * Each guide hides itself on tap and saves a flag so it is not shown again. Only
     * GUIDE_ADDDEVICE is read back in onCreate.
     */
    @OnClick({R.id.ly_guide_device, R.id.ly_guide_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_guide_device:
                lyGuideDevice.setVisibility(View.GONE);
                SPUtil.put(MainActivity.this, Contants.GUIDE_ADDDEVICE, true);
                break;
            case R.id.ly_guide_material:
                lyGuideMaterial.setVisibility(View.GONE);
                SPUtil.put(MainActivity.this, Contants.GUIDE_PUSHIMG, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showShort(MainActivity.this, "再按一次退出程序");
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
     * With a Byte argument, %02x prints two hex digits and negative values are taken as unsigned,
     * so (byte) 0xFF gives "ff", then "FF"; 0x0A gives "0A".
     */
    private String Byte2Hex(Byte inByte) {
        return String.format("%02x", inByte).toUpperCase();
    }

    /**
     * Runs on the main thread because it changes views. MESSAGE_NUM data must parse as an integer
     * through toString, or Integer.valueOf throws. CHANGE_FRAGMENT data must be an Integer page
     * index for the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "MESSAGE_NUM":
                if (Integer.valueOf(entity.getData().toString()) > 0) {
                    redMessage.setVisibility(View.VISIBLE);
                } else {
                    redMessage.setVisibility(View.GONE);
                }
                break;
            case "CHANGE_FRAGMENT":
                Log.e("CHANGE_FRAGMENT", entity.getData() + "");
                apartmentMainViewPager.setCurrentItem((int) entity.getData());
                break;
            case "CHANGE_APPTHEME":
                //刷新界面
                initTheme();
                initTab();
                break;
        }

    }

    private Boolean isExit = false;
    Handler mHandler;
    Runnable r;
    /**
     * Status callback from the CPCL service. Its work is posted to the main looper because it
     * starts activities and touches UI. Each report is first sent to the analytics SDK with the
     * status code, user, device serial and phone details. The status is then turned into the
     * shared error flags.
     */
    Interface.OnPrintStatus onPrintStatus = new Interface.OnPrintStatus() {

        @Override
        public void onSucceed(final int status) {
            //0 表示当前状态正常，其他值代表不同的错误
            Log.e("status", status + "");
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject param = new JSONObject();
                        // The uid is added only when a user is loaded; the other fields are always
                        // sent, with the device model fixed as the X1 name.
                        param.put("user_type", LoginUtils.getUserType(MainActivity.this));
                        if (MyApplication.mUser != null) {
                            param.put("uid", MyApplication.mUser.getId());
                        }
                        param.put("device_error_type", status + "");
                        param.put("device_sn", MyApplication.device_sn + "");
                        param.put("device_mode", "XiangYinBao_X1");
                        param.put("mobie_mode", SystemUtil.getSystemModel() + "");
                        param.put("mobie_system", SystemUtil.getSystemVersion() + "");
                        SensorsDataAPI.sharedInstance().track("x3_3_4_0", param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // PRT_STATUS_NORMAL clears every flag, and each other listed status sets one
                    // flag. Both PRT_STATUS_OFF and PRT_STATUS_LOW_PRESSURE map to the low-battery
                    // flag. Unlisted codes change no flag.
                    switch (status) {
                        case Config.Status.PRT_STATUS_NORMAL: {
                            Contants.error_dianchi_bad = false;
                            Contants.error_dianchi_low = false;
                            Contants.error_kaigai = false;
                            Contants.error_wendu_high = false;
                            Contants.error_wendu_low = false;
                            Contants.error_zhizhang = false;
                            Log.e("PRT_STATUS_NORMAL", "");
                        }
                        break;
                        case Config.Status.PRT_STATUS_NOPAPER: {
                            Log.e("PRT_STATUS_NOPAPER", "");
                            Contants.error_zhizhang = true;
                        }
                        break;
                        case Config.Status.PRT_STATUS_MEGATHERMAL: {
                            Log.e("PRT_STATUS_MEGATHERMAL", "");
                            Contants.error_wendu_high = true;
                        }
                        break;
                        case Config.Status.PRT_STATUS_OFF: {
                            Log.e("PRT_STATUS_OFF", "");
                            Contants.error_dianchi_low = true;
                        }
                        break;
                        case Config.Status.PRT_STATUS_OPENCOVER: {
                            Contants.error_kaigai = true;
                        }
                        break;
                        case Config.Status.PRT_STATUS_LOW_PRESSURE: {
                            Log.e("PRT_STATUS_LOW_PRESSURE", "");
                            Contants.error_dianchi_low = true;
                        }
                        break;
                        case Config.Status.PRT_STATUS_MICROTHERM: {
                            Log.e("PRT_STATUS_MICROTHERM", "");
                            Contants.error_wendu_low = true;
                        }
                        break;
                    }
                    // When the error dialog is already in front, it is only told to refresh
                    // through DEVICE_STATUS_CHANGE, so a second copy is not stacked. Otherwise the
                    // dialog opens if any flag is set, and error_resume is set when none are.
                    if (ServiceUtils.isActivityForeground(MainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));
                    } else {
                        if (Contants.error_dianchi_bad || Contants.error_dianchi_low || Contants.error_kaigai || Contants.error_wendu_high || Contants.error_wendu_low || Contants.error_zhizhang) {
                            Intent intent = new Intent(MainActivity.this, ErrorDialogActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else {
                            Contants.error_resume = true;
                        }
                    }
                    //2秒后重置
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing all flags 2000 ms after each report makes them a
                            // short-lived snapshot: code reading them later sees false unless a
                            // newer report has arrived.
                            Contants.error_dianchi_bad = false;
                            Contants.error_dianchi_low = false;
                            Contants.error_kaigai = false;
                            Contants.error_wendu_high = false;
                            Contants.error_wendu_low = false;
                            Contants.error_zhizhang = false;
                        }
                    }, 2000);
                }
            });
        }

        @Override
        public void onFailure() {
            // Failures are only logged; flags and dialogs are left untouched.
            Log.e("onFailure", "");
        }
    };

    // 获取返回值监听
    private OnPrinterReceiveListener onPrinterStatusListener = new OnPrinterReceiveListener() {

        // Decodes the status byte buff[1] as a bit field: 0x00 means normal and clears every flag,
        // 0x4 paper out, 0x2 cover open, 0x1 overheated, 0x8 low voltage. Several bits can be set
        // together; 0x06 sets both the paper and the cover flags. Bits that are clear do not reset
        // their flags here, so buff needs at least two bytes. This path calls startActivity
        // directly, without posting to the main thread.
        @Override
        public void onPrintStatus(byte[] buff) {
            if (buff[1] == 0x00) {
                Log.e("Main", "正常");
                Contants.error_dianchi_bad = false;
                Contants.error_dianchi_low = false;
                Contants.error_kaigai = false;
                Contants.error_wendu_high = false;
                Contants.error_wendu_low = false;
                Contants.error_zhizhang = false;
            } else {
                if ((buff[1] & 0x4) == 0x4) { // 缺纸
                    Log.e("Main", "缺纸");
                    Contants.error_zhizhang = true;
                }
                if ((buff[1] & 0x2) == 0x2) { // 开盖
                    Log.e("Main", "开盖");
                    Contants.error_kaigai = true;
                }
                if ((buff[1] & 0x1) == 0x1) { // 过热
                    Log.e("Main", "过热");
                    Contants.error_wendu_high = true;
                }
                if ((buff[1] & 0x8) == 0x8) { // 低压
                    Log.e("Main", "低压");
                    Contants.error_dianchi_low = true;
                }
            }
            if (ServiceUtils.isActivityForeground(MainActivity.this, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));
            } else {
                if (Contants.error_dianchi_bad || Contants.error_dianchi_low || Contants.error_kaigai || Contants.error_wendu_high || Contants.error_wendu_low || Contants.error_zhizhang) {
                    // error_resume is cleared before the dialog opens, and set again when a report
                    // carries no errors.
                    Contants.error_resume = false;
                    Intent intent = new Intent(MainActivity.this, ErrorDialogActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Contants.error_resume = true;
                }
            }
            //0.5秒后重置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Contants.error_dianchi_bad = false;
                    Contants.error_dianchi_low = false;
                    Contants.error_kaigai = false;
                    Contants.error_wendu_high = false;
                    Contants.error_wendu_low = false;
                    Contants.error_zhizhang = false;
                }
            }, 500);
        }

        @Override
        public void onPrintSuccess() {
        }

        @Override
        public void onPrintFailed() {
        }

        @Override
        public void getBtName(byte[] name) {
        }

        @Override
        public void getBtVer(byte[] ver) {

        }

        // Only a two-byte reply is used. The battery value is the second byte as a signed decimal
        // string, so {0x01, 0x50} stores "80" and bytes above 0x7F become negative. Other lengths
        // leave the previous value in place.
        @Override
        public void getBatvol(byte[] vol) {
            if (vol.length == 2) {
                MyApplication.device_ele = String.valueOf(vol[1]);
            }
            Log.e("getBatvol", MyApplication.device_ele);
        }

        // The serial is decoded as GB2312, then the shutdown time is requested. That starts a
        // query chain: getShutTime asks for the version, and getPrintVer asks for the battery. The
        // chain relies on each reply arriving through these callbacks in that order.
        @Override
        public void getPrintSN(final byte[] sn) {
            try {
                MyApplication.device_sn = new String(sn, "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            printPP.getShutTime();
            Log.e("getPrintSN", MyApplication.device_sn);
        }

        @Override
        public void getPrintModel(byte[] model) {
            // The model name is decoded as GB2312; if that charset is missing, the error is
            // printed and device_mode keeps its old value.
            try {
                MyApplication.device_mode = new String(model, "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("getPrintModel", MyApplication.device_mode);
        }

        @Override
        public void getPrintVer(byte[] ver) {
            try {
                // The version is stored only when the decoded text is non-empty and contains a
                // dot, so "1.0.3" is kept and "103" is ignored. The battery query is sent either
                // way, which keeps the chain going.
                String s = new String(ver, "GB2312");
                if (!TextUtils.isEmpty(s) && s.contains(".")) {
                    MyApplication.device_version = new String(ver, "GB2312");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            printPP.printerBatteryVol();
            Log.e("getPrintVer", MyApplication.device_version);
        }


        @Override
        public void getShutTime(byte[] ver) {
            try {
                // The shutdown time is converted to a decimal string by ByteArrToHex. Its
                // exceptions, such as from an empty reply, are swallowed so the version query
                // below still runs.
                MyApplication.device_close_time = ByteArrToHex(ver);
                Log.e("getShutTime", MyApplication.device_close_time);
            } catch (Exception e) {
            }
            printPP.printerVersion();
        }

        @Override
        public void getBTMac(byte[] mac) {

        }
    };
    // The BroadcastReceiver that listens for discovered devices
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Handles ACTION_FOUND broadcasts while the activity is resumed and does nothing once any
        // printer is connected. A device is considered only if it has a non-empty name, is in the
        // IMAGING major class and has an address that matches a saved printer.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MyApplication.isConnected) {
                return;
            }
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (TextUtils.isEmpty(device.getName())) {

                } else {
                    // getBluetoothClass is read without a null check, so found devices are
                    // expected to report a class.
                    int BtClass = device.getBluetoothClass().getMajorDeviceClass();
                    if (BtClass == BluetoothClass.Device.Major.IMAGING) {
                        if (menuList == null) {

                        } else if (menuList.size() > 0) {
                            // The loop does not break. Once isHandLink is true, later matches and
                            // later broadcasts are skipped, so only the first matching printer
                            // starts a link.
                            for (int i = 0; i < menuList.size(); i++) {
                                if (device.getAddress().equals(menuList.get(i).getAddress())) {
                                    if (!MyApplication.isHandLink) {
                                        // Saved names are matched with contains, checked in this
                                        // order, which is not the scan's order. A name containing
                                        // "XiangYinBao_X1B" would hit the X1 branch before the X1B
                                        // check.
                                        if (menuList.get(i).getName().contains("XiangYinBao_X3")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX3PrintUtil().setLinkHYNewDevice(MainActivity.this, menuList.get(i), "X3", true);
                                        } else if (menuList.get(i).getName().contains("XiangYinBao_X7")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX3PrintUtil().setLinkHYNewDevice(MainActivity.this, menuList.get(i), "X7", true);
                                        } else if (menuList.get(i).getName().contains("GE240")) {
                                            MyApplication.isHandLink = true;
                                            JrpPrintUtil printUtil = new JrpPrintUtil(MainActivity.this);
                                            printUtil.setLinkAYDevice(MainActivity.this, menuList.get(i), "GE240", true);//金融普
                                        } else if (menuList.get(i).getName().contains("GE221")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX3PrintUtil().setLinkHYNewDevice(MainActivity.this, menuList.get(i), "GE221", true);  //汉印GE221
                                        } else if (menuList.get(i).getName().contains("GE220")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX3PrintUtil().setLinkHYNewDevice(MainActivity.this, menuList.get(i), "GE220", true);  //汉印GE220
                                        } else if (menuList.get(i).getName().contains("XiangYinBao_X1") || menuList.get(i).getName().equals("XiangYinBao")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX1PrintUtil().setLinkX1Device(MainActivity.this, menuList.get(i), true);//汉印曦印宝X1
                                        } else if (menuList.get(i).getName().contains("XiangYinBao_X2")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX3PrintUtil().setLinkHYNewDevice(MainActivity.this, menuList.get(i), "X2", true);  //汉印X2
                                        } else if (menuList.get(i).getName().contains("THERMAL PRINTER_X4")) {
                                            MyApplication.isHandLink = true;
                                            new HPRTX3PrintUtil().setLinkHYNewDevice(MainActivity.this, menuList.get(i), "X4", true);  //汉印X4
                                        } else {
                                            // If a saved name matches none of these, isHandLink
                                            // stays false and a later discovered printer can still
                                            // be linked.
                                            if (menuList.get(i).getName().contains("X1B") || menuList.get(i).getName().contains("GE200") || menuList.get(i).getName().contains("GE211")) {
                                                MyApplication.isHandLink = true;
                                                new AYPrintUtil().setLinkAYDevice(MainActivity.this, menuList.get(i), "X1B", true);//爱印X1
                                            } else if (menuList.get(i).getName().contains("X3B")) {
                                                MyApplication.isHandLink = true;
                                                new AYPrintUtil().setLinkAYDevice(MainActivity.this, menuList.get(i), "X3B", true);//爱印X3B
                                            } else if (menuList.get(i).getName().contains("X5S")) {
                                                MyApplication.isHandLink = true;
                                                new AYPrintUtil().setLinkAYDevice(MainActivity.this, menuList.get(i), "X5S", true);//爱印X5S
                                            }
                                        }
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
     * STS credentials are fetched again on every resume. The receiver is registered here and
     * unregistered in onPause, keeping the two calls balanced; unregistering a receiver that was
     * never registered throws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSts();
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Builds the shared OSS client from the current STS credentials, with 15 s connect and socket
     * timeouts, at most 5 concurrent requests and 2 retries, replacing any earlier client.
     * MyApplication.mSts must already be set, which getSts ensures; the prex argument is used as
     * the endpoint.
     */
    private void initSTS(String prex) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(MyApplication.mSts.getAccessKeyId(), MyApplication.mSts.getAccessKeySecret(), MyApplication.mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        MyApplication.oss = new OSSClient(getApplicationContext(), prex, credentialProvider, conf);
    }

    /**
     * The request is posted without an error toast. On success the STS data, bucket name and
     * prefix are stored before the client is rebuilt; on failure the previous credentials and
     * client stay in use.
     */
    private void getSts() {
        MidenoService.postNoToast(this, ParamUtil.requestParams(new HashMap<>()), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    MyApplication.mSts = JSON.parseObject(result, StsBO.class);
                    Contants.OSS_NAME = MyApplication.mSts.getBucket();
                    Contants.OSS_PREX = MyApplication.mSts.getPrex();
                    initSTS(MyApplication.mSts.getEndpoint());
                }
            }
        });
    }

    /**
     * Restarts a scan: a scan already in progress is cancelled first, and results arrive as
     * ACTION_FOUND broadcasts to mReceiver. Callers reach this only after checking that mBtAdapter
     * is non-null.
     */
    private void doDiscovery() {
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Found-device broadcasts after this point are not delivered, so no auto-link starts while
        // the activity is in the background.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        // The update dialog is dismissed so its window does not leak. The shared PrintPP link is
        // dropped and the CPCL service started in initPirnt is stopped.
        super.onDestroy();
        if (updataDialog != null)
            updataDialog.dismiss();
        if (printPP != null) {
            printPP.disconnect();
        }
        PrinterHelper.stopPrintService();
    }

    /**
     * Rebuilds everything on each call, including a theme change: the entity and fragment lists
     * are cleared first so entries are not duplicated, fresh fragments and a new adapter are
     * created, and old page listeners are removed so they do not pile up.
     */
    private void initTab() {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        DeviceFragment devicefragment = new DeviceFragment();
        MaterialFragment materialFragment = new MaterialFragment();
        MineFragment mineFragment = new MineFragment();
        mFragments.clear();
        mFragments.add(devicefragment);
        mFragments.add(materialFragment);
        mFragments.add(mineFragment);


        apartmentMainViewPager.setAdapter(new MyPagerAdapter(getFragmentManager()));
        apartmentMainViewPager.setLocked(true);
        // A limit of 4 is higher than the three pages, so every page stays alive while the user
        // switches tabs.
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
        apartmentMainViewPager.clearOnPageChangeListeners();
        apartmentMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tab bar follows the pager. Pages 0 and 2 reset the status bar to the theme
                // colour, page 1 leaves it as it is, and page 2 also asks for a message refresh.
                apartmentMainTabLayout.setCurrentTab(position);
                switch (position) {
                    case 0:
                        if (theme_id == 1) {
                            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#AACBF0"), 0);
                        } else {
                            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#ffffff"), 0);
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        if (theme_id == 1) {
                            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#AACBF0"), 0);
                        } else {
                            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#ffffff"), 0);
                        }
                        EventBus.getDefault().post(new EventBusEntity("RERESH_MESSAGE", ""));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Returns early when isLiving reports the activity as gone. The update dialog is shown only
     * when the response has an android entry and UpdateManager reports a newer version.
     */
    private void getVersoon() {
        HashMap body = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(body), ServiceInterface.getnewversion, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (!isLiving(MainActivity.this)) return;
                if (success) {
                    final UpdateBean data = JSON.parseObject(result, UpdateBean.class);
                    if (data != null) {
                        if (data.getAndroid() != null) {
                            UpdateManager manager = UpdateManager.getInstance(MainActivity.this, data);
                            if (manager.hasNewVersion()) {
                                showPopView(data);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs only when a user is already loaded at this point. It shows the agreement notice when
     * the server marks it new with is_new == 1.
     */
    private void getNewYszc() {
        if (MyApplication.mUser != null) {
            HashMap body = new HashMap<>();
            MidenoService.postOkhttp(this, ParamUtil.requestBody(body), ServiceInterface.get_new_agreement_notify, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean success, String msg, String result) {
                    if (!isLiving(MainActivity.this)) return;
                    if (success) {
                        final UpdateBean data = JSON.parseObject(result, UpdateBean.class);
                        if (data != null) {
                            if (data.getIs_new() == 1) {
                                showNoticeView();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Caches the raw settings JSON under "system_set". The notice dialog's agreement and privacy
     * links read it, and do nothing until this has succeeded once.
     */
    private void getSetting() {
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.get_common_setting, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    SPUtil.put(MainActivity.this, "system_set", result);
                }
            }
        });
    }

    /**
     * The shop address and entry image are updated only when the response includes a url;
     * otherwise the existing values stay.
     */
    private void getShop() {
        HashMap body = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(body), ServiceInterface.goto_shop, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    ShopBO data = JSON.parseObject(result, ShopBO.class);
                    if (data != null) {
                        if (data.getUrl() != null) {
                            Contants.SHOP_URL = data.getUrl();
                            Contants.SHOP_MG = data.getEntry_img();
                        }
                    }
                }
            }
        });
    }

    AlertDialog noticeDialog;
    private AlertDialog.Builder noticeDialogBuild;

    /**
     * Non-cancelable agreement notice in which both buttons only dismiss. The agreement and
     * privacy links open RuleActivity with text from the cached settings, and the child-privacy
     * link opens a fixed web page in Html2Activity.
     */
    private void showNoticeView() {
        View view = getLayoutInflater().inflate(R.layout.pop_user_yszc, null);
        noticeDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView protocol = view.findViewById(R.id.protocol);
        TextView privacy = view.findViewById(R.id.privacy);
        TextView child_privacy = view.findViewById(R.id.child_privacy);
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp = SPUtil.get(MainActivity.this, "system_set", "").toString();
                if (!TextUtils.isEmpty(temp)) {
                    SetingBO setingBO = JSON.parseObject(temp, SetingBO.class);
                    jumpToOtherActivity(new Intent(MainActivity.this, RuleActivity.class).putExtra
                            ("data", setingBO.getUser_agreement()).putExtra("title", "用户协议"), false);
                }

            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp = SPUtil.get(MainActivity.this, "system_set", "").toString();
                if (!TextUtils.isEmpty(temp)) {
                    SetingBO setingBO = JSON.parseObject(temp, SetingBO.class);
                    jumpToOtherActivity(new Intent(MainActivity.this, RuleActivity.class).putExtra
                            ("data", setingBO.getUser_privacy()).putExtra("title", "隐私政策"), false);
                }
            }
        });
        child_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToOtherActivity(new Intent(MainActivity.this, Html2Activity.class).putExtra("witch_html"
                        , "https://app-host.example/api/index/private?type=3").putExtra("title", "儿童个人信息保护规则"), false);
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        noticeDialogBuild.setView(view);
        noticeDialogBuild.setCancelable(false);
        noticeDialog = noticeDialogBuild.show();
    }

    AlertDialog updataDialog;
    private AlertDialog.Builder updataDialogBuild;

    /**
     * Update prompt built from the android section of the response, with the content rendered from
     * HTML and the version shown as, for example, "V2.1.0". When is_force is "1" the cancel button
     * is hidden. Confirm starts the download-and-install and closes the dialog.
     */
    private void showPopView(final UpdateBean updateBean) {
        View view = getLayoutInflater().inflate(R.layout.pop_update_equitment, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView content = view.findViewById(R.id.content);
        content.setText(updateBean != null ? Html.fromHtml(updateBean.getAndroid().getContent()) : "未知");
        // is_force is compared with equals on the returned string, so a null value would throw
        // here.
        if (updateBean.getAndroid().getIs_force().equals("1")) {
            cancle.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
        }
        TextView version = view.findViewById(R.id.version);
        version.setText("V" + updateBean.getAndroid().getVersion_name());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadAppUtils.downloadForAutoInstall(MainActivity.this, updateBean.getAndroid().getUrl(), "更新包", "最新版本:" + updateBean.getAndroid().getVersion_name());
                updataDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataDialog.dismiss();
                if (updateBean.getAndroid().getIs_force().equals("1")) {
                    finish();
                }
            }
        });
        updataDialogBuild.setView(view);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    /**
     * Adapter over the activity's own lists: the page count is mFragments.size() (three after
     * initTab), and titles come from mTitles at the same index.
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
}
