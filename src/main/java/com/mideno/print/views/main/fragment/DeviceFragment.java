/*
 * Drives the app's main device screen. It shows the connected printer's name and logo, the chosen
 * paper and its size, a server-fed banner carousel, and a grid of feature entries that open other
 * screens once login, permission or connection checks pass. onCreateView binds the views and
 * fetches banners. Each onResume refreshes the device status and re-fetches the paper list, and
 * while a printer is connected it schedules a firmware check through judegeDeviceStatus and
 * getOTA. Shared state lives in static fields of MyApplication and Contants and in an ACache
 * store, where initPrintPager publishes the selected paper type, name and three density values for
 * other screens. An EventBus subscription registered in initView and removed in onDestroyView
 * redraws the status whenever a "DEVICE_STATUS" event arrives.
 */
package com.mideno.print.views.main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.model.PagerBO;
import com.mideno.print.model.PrintUpdateBean;
import com.mideno.print.model.RotationChartBO;
import com.mideno.print.tools.UpdatePrintManager;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.tools.view.ForceDialog;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.Web.WebActivity;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.bill.BillActivity;
import com.mideno.print.views.chinese.ChineseMainActivity;
import com.mideno.print.views.english.EnglishMainActivity;
import com.mideno.print.views.errorbook.CameraUtil;
import com.mideno.print.views.errorbook.NotesMainActivity;
import com.mideno.print.views.fileprint.FileActivity;
import com.mideno.print.views.formula.FormulaMainActivity;
import com.mideno.print.views.main.PagerActivity;
import com.mideno.print.views.main.TranslateActivity;
import com.mideno.print.views.main.UpdataPrintActivity;
import com.mideno.print.views.mine.HtmlActivity;
import com.mideno.print.views.mine.IntegralActivity;
import com.mideno.print.views.picprint.PicMainActivity;
import com.mideno.print.views.sticker.LabelActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.mideno.print.views.subject.JyPracticeActivity;
import com.mideno.print.views.textprint.TextPrintActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mActivity and the initView, setListener and initData hooks used below come from
 * BaseSimpleFragment, which this class overrides. The fragment keeps no per-device state of its
 * own beyond the dialogs and banner lists; connection facts are read from MyApplication each time.
 */
public class DeviceFragment extends BaseSimpleFragment {

    /**
     * Reads the cached theme on every call rather than storing it. A cached theme_id of 1 selects
     * the alternate layout; a missing entry or any other number falls back to the default layout.
     * For example, theme_id 2 still yields fragment_device_new.
     */
    @Override
    protected int getLayoutId() {
        // Starts at 0 so a fresh install with nothing cached gets the default layout. The cached
        // object is cast to int, so it must have been stored as an Integer.
        int theme_id = 0;
        ACache mAcache = ACache.get(mActivity);
        if (mAcache.getAsObject("theme_id") != null) {
            theme_id = (int) mAcache.getAsObject("theme_id");
        }
        return theme_id == 1 ? R.layout.fragment_device_new_hlyk : R.layout.fragment_device_new;
    }

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_scan)
    ImageView btnScan;
    @BindView(R.id.device_logo)
    ImageView deviceLogo;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.btn_mydevice)
    TextView btnMydevice;
    @BindView(R.id.device_status)
    ImageView deviceStatus;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.pager_name)
    TextView pagerName;
    @BindView(R.id.machine_type)
    TextView machineType;
    @BindView(R.id.ly_pagertype)
    LinearLayout lyPagertype;
    @BindView(R.id.ly_txt)
    LinearLayout lyTxt;
    @BindView(R.id.ly_sticker)
    LinearLayout lySticker;
    @BindView(R.id.ly_img)
    LinearLayout lyImg;
    @BindView(R.id.ly_web)
    LinearLayout lyWeb;
    @BindView(R.id.ly_lable)
    LinearLayout lyLable;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ly_file)
    LinearLayout lyFile;
    @BindView(R.id.ly_english)
    LinearLayout lyEnglish;
    @BindView(R.id.ly_cygs)
    RelativeLayout lyCygs;
    @BindView(R.id.ly_chinese)
    LinearLayout lyChinese;
    @BindView(R.id.ly_ztbk)
    LinearLayout lyZtbk;
    @BindView(R.id.ly_ytpy)
    RelativeLayout lyYtpy;
    @BindView(R.id.ly_zxfy)
    LinearLayout lyZxfy;
    @BindView(R.id.ly_ocr)
    LinearLayout lyOcr;
    @BindView(R.id.ly_bill)
    LinearLayout lyBill;
    @BindView(R.id.ly_bjb)
    LinearLayout lyBjb;
    @BindView(R.id.textView5)
    TextView textView5;
    /**
     * Cache handle created in onCreateView. getPager, getBanner and initPrintPager all read and
     * write the paper list, selected paper id and banner list through it, so those methods depend
     * on onCreateView having run first.
     */
    private ACache mAcache;

    /**
     * Image sources for the banner, kept index-aligned with banner_list. getBanner fills both
     * lists in the same order, so a click at position n reads the matching entry in banner_list.
     */
    private List<String> img_list = new ArrayList<>();
    /**
     * Full banner records from the server. OnBannerClick reads the target type, title and url of
     * the tapped position from this list.
     */
    private List<RotationChartBO> banner_list = new ArrayList<>();

    /**
     * Lets the base class inflate the view first, then binds the fields, caches the ACache handle
     * and starts the banner request. Because this runs for each new view, returning to the
     * fragment after its view was destroyed fetches banners again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must follow super.onCreateView, because the ids are looked up in the view that
        // call returns.
        unbinder = ButterKnife.bind(this, view);
        mAcache = ACache.get(mActivity);
        // The request completes asynchronously; its callback calls initBanner only when the server
        // returns at least one banner.
        getBanner();

        return view;
    }

    /**
     * Configures the carousel from img_list and starts it playing. It is called from the getBanner
     * callback each time a non-empty list arrives, so the loader, images and click listener are
     * applied again on every successful fetch.
     */
    private void initBanner() {
        // The banner field is null when the view has been unbound, for example when the callback
        // arrives after onDestroyView. In that case there is nothing to configure.
        if (null == banner) {
            return;
        }
        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each image is loaded with Glide, centre-cropped and then passed through
                // GlideRoundTransform with the argument 10. The path object is whatever
                // getBanner_img returned for that slot.
                Glide.with(context).load(path).transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 10)).into(imageView);
            }
        });

        //设置图片集合
        banner.setImages(img_list);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("position", position + "");
                // Chooses the action by the entry's to_type string. "3" opens Contants.SHOP_URL in
                // the system browser; "2" opens HtmlActivity with mode "1" plus the entry's title
                // and url; "4" opens IntegralActivity. Any other value, such as "1", does nothing
                // on tap.
                if (banner_list.get(position).getTo_type().equals("3")) {//跳转至商城
                    Uri uri = Uri.parse(Contants.SHOP_URL);
                    navSystemBrowser(uri);
                } else if (banner_list.get(position).getTo_type().equals("2")) {//打开网页 webview
                    // HtmlActivity receives the page to show through the "witch_html" extra and
                    // the heading through "title". The literal "1" in the mode extra is passed
                    // through unchanged.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, HtmlActivity.class)
                            .putExtra("mode", "1")
                            .putExtra("title", banner_list.get(position).getTitle())
                            .putExtra("witch_html", banner_list.get(position).getTo_url()), false);
                } else if (banner_list.get(position).getTo_type().equals("4")) {//打开积分
                    mActivity.jumpToOtherActivity(new Intent(mActivity, IntegralActivity.class), false);

                }
            }
        });
        // start applies the images and settings given above, and startAutoPlay then begins the
        // five-second rotation set by setDelayTime.
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * 跳转用系统浏览器（默认浏览器）
     *
     * @param uri uri
     */
    private void navSystemBrowser(Uri uri) {
        // Returns early when the host activity is gone or destroyed, so a late banner tap cannot
        // start an activity from a dead context.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // An ACTION_VIEW intent with the uri lets the platform choose the browser app that handles
        // the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);
    }

    /**
     * Runs on every return to the screen. It redraws the connection state, which also schedules
     * the firmware check when connected, and re-fetches the paper list so initPrintPager reflects
     * any paper chosen in PagerActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Stops when the host activity is already destroyed, because the status and paper updates
        // below touch views and start requests tied to it.
        if (mActivity.isDestroyed()) {
            return;
        }
        judegeDeviceStatus();
        getPager();
        // isConnected is tested when the task is posted, not when it runs. The delayed check
        // therefore happens even if the connection drops during the two seconds.
        if (MyApplication.isConnected) {
            new Handler().postDelayed(new Runnable() {//延时执行
                @Override
                public void run() {
                    // After two seconds the task shows the restart prompt only when
                    // MyApplication.device_ele is still empty and the device name contains the
                    // model tag tested here. Devices with a filled device_ele, or with other
                    // names, get no dialog.
                    if (TextUtils.isEmpty(MyApplication.device_ele)) {
                        if (MyApplication.device_name.contains("X1B")) {
                            showX1BErrorDialog("设备获取信息异常，请重启打印机设备、重启APP后重试");
                        }
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    private static final int REQUEST_CODE_SCAN_ONE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int CAMERA_REQUEST_CODE2 = 3;
    private AlertDialog.Builder errorDialogBuild;
    AlertDialog errorDialog;

    /**
     * Builds the restart-advice dialog from dialog_power2, with the given message and two buttons.
     * Cancel only closes it. Confirm also clears the global connection fields and redraws the
     * status as disconnected. The dialog cannot be dismissed by back or outside taps because
     * setCancelable(false) is set.
     */
    public void showX1BErrorDialog(String content) {
        View layout = mActivity.getLayoutInflater().inflate(R.layout.dialog_power2, null);
        errorDialogBuild = new AlertDialog.Builder(mActivity);
        TextView cancle = layout.findViewById(R.id.cancle);
        TextView comfirm = layout.findViewById(R.id.comfirm);
        TextView tvContent = layout.findViewById(R.id.content);
        tvContent.setText(content);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm forgets the current device by resetting isConnected, device_name and
                // device_type in MyApplication. It then calls judegeDeviceStatus, which takes its
                // disconnected branch and draws the default name and logo.
                errorDialog.dismiss();
                MyApplication.isConnected = false;
                MyApplication.device_name = "";
                MyApplication.device_type = "";
                judegeDeviceStatus();
            }
        });

        errorDialogBuild.setView(layout);
        errorDialogBuild.setCancelable(false);
        // A dialog is shown only while the activity lives and only if errorDialog is still null.
        // errorDialog is assigned only here and never reset in this class, so after the first
        // showing, later calls build the layout and builder but display nothing.
        if (!mActivity.isDestroyed()) {
            if (errorDialog == null) {
                errorDialog = errorDialogBuild.show();
            }

        }
    }

    /**
     * 获取纸张类型
     */
    public void getPager() {
        // Requests the paper list for the size kept under MACHINE_PAGER_TYPE in the cache and
        // stores it for initPrintPager. The callback reads and writes the cache and views, so it
        // assumes onCreateView has set mAcache.
        HashMap<String, Object> dataMap = new HashMap<>();
        // Maps the cached value to the machine_type form field. "3" sends "3", "2" sends "2", and
        // a missing, empty or other value such as "5" sends "1".
        if (!TextUtils.isEmpty(mAcache.getAsString(Contants.MACHINE_PAGER_TYPE)) && mAcache.getAsString(Contants.MACHINE_PAGER_TYPE).equals("3")) {
            dataMap.put("machine_type", "3");
        } else if (!TextUtils.isEmpty(mAcache.getAsString(Contants.MACHINE_PAGER_TYPE)) && mAcache.getAsString(Contants.MACHINE_PAGER_TYPE).equals("2")) {
            dataMap.put("machine_type", "2");
        } else {
            dataMap.put("machine_type", "1");
        }
        // ParamUtil turns the map into the form body posted to get_consume_material_list.
        FormBody.Builder body = ParamUtil.requestBody(dataMap);

        MidenoService.postOkhttp(mActivity, body, ServiceInterface.get_consume_material_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean result, String msg, final String data) {
                // Only a successful response with at least one paper replaces the cached
                // PRINT_PAGER_LIST. A failed or empty response leaves the previous list in place
                // and skips initPrintPager.
                if (result) {
                    List<PagerBO> list = JSON.parseArray(data, PagerBO.class);
                    if (list != null && list.size() >= 1) {
                        mAcache.put(Contants.PRINT_PAGER_LIST, data);
                        initPrintPager();
                    }
                }
            }

        });
    }

    /**
     * 获取轮播图
     */
    public void getBanner() {
        // Fetches the banner list with an empty parameter map. On success it rebuilds banner_list
        // and img_list, restarts the carousel and caches the raw JSON under BANNER_LIST.
        HashMap<String, Object> dataMap = new HashMap<>();
        FormBody.Builder body = ParamUtil.requestBody(dataMap);

        MidenoService.postOkhttp(mActivity, body, ServiceInterface.get_banner_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean result, String msg, final String data) {
                // The response can arrive after the fragment has left its activity. These three
                // guards (no activity, activity finishing or destroyed, fragment not added) drop
                // the result in all such cases before any view is touched.
                if (getActivity() == null) {
                    return;
                }
                // isDestroyed exists only from API 17, hence the version test. On older devices
                // only the null and isAdded checks apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity() != null && (getActivity().isDestroyed() || getActivity().isFinishing())) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (result) {
                    List<RotationChartBO> list = JSON.parseArray(data, RotationChartBO.class);
                    if (list != null && list.size() >= 1) {
                        // Both lists are cleared and refilled in the same loop order, which keeps
                        // index n of img_list pointing at the image of banner_list entry n for
                        // OnBannerClick.
                        banner_list.clear();
                        banner_list.addAll(list);
                        img_list.clear();
                        for (int i = 0; i < list.size(); i++) {
                            img_list.add(list.get(i).getBanner_img());
                        }
                        initBanner();
                        // The cache is written after initBanner, so it holds the raw JSON only of
                        // responses that produced a non-empty list.
                        mAcache.put(Contants.BANNER_LIST, data);
                    }
                }
            }

        });
    }

    /**
     * 功能入口点击
     */
    @OnClick({R.id.btn_mydevice, R.id.btn_scan, R.id.ly_pagertype, R.id.ly_txt, R.id.ly_lable, R.id.ly_img,
            R.id.ly_web, R.id.ly_file, R.id.ly_ocr, R.id.ly_zxfy, R.id.ly_ytpy, R.id.ly_bill, R.id.ly_bjb, R.id.ly_ztbk, R.id.ly_english,
            R.id.ly_chinese, R.id.ly_cygs, R.id.ly_xpc, R.id.ly_sticker})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View v) {
        // Single handler for every feature entry in the @OnClick list. Most cases start their
        // target screen only when ClickUtils.isFastClick() returns true. Several cases first
        // require login through LoginUtils.isNoLogin, which returns early when it reports no
        // login. Missing runtime permissions route to mActivity.showPowerDialog instead of
        // requesting them here. The order of the login and permission checks differs between
        // cases, which decides which prompt the user sees first.
        switch (v.getId()) {
            //连接打印机
            case R.id.btn_mydevice:
                // Opens the device list screen where a printer is connected. No login or
                // permission check applies here.
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, MyEquitmentActivity.class), false);
                break;
            //扫一扫
            case R.id.btn_scan:
                // Scanning needs Bluetooth on, so when the adapter is off the user is asked to
                // enable it instead. The request uses CAMERA_REQUEST_CODE, and the user must tap
                // scan again afterwards, since this branch never starts the scanner.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), CAMERA_REQUEST_CODE);
                } else {
                    // Camera, write storage and read storage must all be granted beforehand. If
                    // any one is missing, a dialog explains why and lists all three permissions.
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        String msg = "扫一扫使用到手机相册或摄像头功能,需要授权手机的存储读写/相机权限";
                        mActivity.showPowerDialog(msg, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        // All three permissions are already granted here, so the RxPermissions
                        // request of camera and read storage normally reports granted at once. A
                        // false result falls through to a toast asking the user to enable the
                        // permissions in settings.
                        RxPermissions rxPermission = new RxPermissions(mActivity);
                        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        //扫码
                                        if (ClickUtils.isFastClick()) {
                                            // Starts the HMS scan kit, limited to QR codes, with
                                            // REQUEST_CODE_SCAN_ONE. The result goes to the
                                            // activity passed as the first argument, not to this
                                            // fragment.
                                            ScanUtil.startScan(mActivity, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                                        }
                                    } else {
                                        mActivity.toast("请前往应用权限设置，打开对应权限，才能正常使用对应功能");
                                    }
                                });

                    }
                }
                break;
            //切换纸张
            case R.id.ly_pagertype:
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, PagerActivity.class), false);
                break;
            //文字打印
            case R.id.ly_txt:
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextPrintActivity.class), false);
                break;
            //不干胶打印
            case R.id.ly_sticker:
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, StickerActivity.class), false);
                break;
            //图片打印
            case R.id.ly_img:
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, PicMainActivity.class), false);
                break;
            //文档打印
            case R.id.ly_file:
                // Document printing checks login before permissions, so a logged-out user sees the
                // login handling first. Only camera and write storage are required here.
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String msg = "使用文档打印功能,需要授权手机的存储读写/相机权限";
                    mActivity.showPowerDialog(msg, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    if (ClickUtils.isFastClick())
                        mActivity.jumpToOtherActivity(new Intent(mActivity, FileActivity.class), false);
                }
                break;
            case R.id.ly_web:
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, WebActivity.class), false);
                break;
            //标签打印
            case R.id.ly_lable:
                // Label printing needs a connected printer, a model that supports labels, and
                // label paper selected, checked in that order. With no connection the device
                // dialog from DialogUtils is shown instead.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(mActivity);
                } else {
                    // Label printing is refused when device_type equals the first model string
                    // here or device_name starts with the second. device_type must be non-empty
                    // for either test to run.
                    if (!TextUtils.isEmpty(MyApplication.device_type) && (MyApplication.device_type.equals("X1") || MyApplication.device_name.startsWith("GE220"))) {
                        mActivity.toast("抱歉，该设备型号暂不支持标签打印！");
                    } else {
                        // PRINT_PAGE_TYPE is set by initPrintPager from the selected paper's type.
                        // Only "2" allows the label screen; any other type gives a toast asking
                        // for label paper.
                        if (Contants.PRINT_PAGE_TYPE.equals("2")) {//纸张为标签纸才可以使用标签打印
                            if (ClickUtils.isFastClick())
                                mActivity.jumpToOtherActivity(new Intent(mActivity, LabelActivity.class), false);
                        } else {
                            mActivity.toast("抱歉，请选择“标签纸”纸张类型！");
                        }
                    }
                }
                break;
            case R.id.ly_ocr:
                // Text extraction checks the camera permission before login, the reverse of
                // document printing. A user without the permission is prompted for it even when
                // not logged in.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    String msg = "文字提取需要调用摄像头,需要授权手机的相机权限";
                    mActivity.showPowerDialog(msg, new String[]{Manifest.permission.CAMERA});
                } else {
                    if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                        return;
                    }
                    if (ClickUtils.isFastClick()) {
                        // The photo path sits in the app's external DCIM files folder, named by
                        // milliseconds since boot. For example, at elapsedRealtime 5234100 the
                        // path ends with /5234100.jpg. Each tap therefore gets a new file name,
                        // and CameraUtil is handed the path for the shot.
                        String img_path = mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + SystemClock.elapsedRealtime() + ".jpg";
                        CameraUtil.takeOcrActivity(mActivity, img_path);
                    }
                }
                break;
            case R.id.ly_xpc:
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    String msg = "自动擦除功能需要调用摄像头,需要授权手机的相机权限";
                    mActivity.showPowerDialog(msg, new String[]{Manifest.permission.CAMERA});
                } else {
                    if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                        return;
                    }
                    if (ClickUtils.isFastClick()) {
                        // Same path scheme as the text extraction case, passed to
                        // CameraUtil.takeXpcActivity instead.
                        String img_path = mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + SystemClock.elapsedRealtime() + ".jpg";
                        CameraUtil.takeXpcActivity(mActivity, img_path);
                    }
                }
                break;
            case R.id.ly_zxfy:
                // This entry and the other login-only entries below start their screen after the
                // login test and the isFastClick gate, without any permission check.
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TranslateActivity.class), false);
                break;
            case R.id.ly_ytpy:
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                // For this entry login is checked first, then camera, write storage and read
                // storage. The final true argument to takeErrorBookActivity is passed through as
                // given.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String msg = "错题拍照和录入使用到手机相册或摄像头功能,需要授权手机的存储读写/相机权限";
                    mActivity.showPowerDialog(msg, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    if (ClickUtils.isFastClick()) {
                        String img_path = mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + SystemClock.elapsedRealtime() + ".jpg";
                        Log.e("img_path", img_path);
                        CameraUtil.takeErrorBookActivity(mActivity, img_path, true);
                    }
                }
                break;
            case R.id.ly_ztbk:
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                // Unlike its neighbours, this entry opens its screen without the isFastClick gate,
                // so every tap that passes the login check starts JyPracticeActivity.
                mActivity.jumpToOtherActivity(new Intent(mActivity, JyPracticeActivity.class), false);


                break;
            case R.id.ly_english:
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, EnglishMainActivity.class), false);
                break;
            case R.id.ly_chinese:
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, ChineseMainActivity.class), false);
                break;
            case R.id.ly_cygs:
                if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                    return;
                }
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, FormulaMainActivity.class), false);
                break;
            case R.id.ly_bill:
                if (ClickUtils.isFastClick())
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BillActivity.class), false);
                break;
            case R.id.ly_bjb:
                // The notes entry checks camera and write storage before login, and opens
                // NotesMainActivity only when both checks pass.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String msg = "笔记本内容录入使用到手机相册或摄像头功能,需要授权手机的存储读写/相机权限";
                    mActivity.showPowerDialog(msg, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    if (LoginUtils.isNoLogin(mActivity)) {//判断是否登录
                        return;
                    }
                    if (ClickUtils.isFastClick())
                        mActivity.jumpToOtherActivity(new Intent(mActivity, NotesMainActivity.class), false);
                }
                break;
        }
    }

    /**
     * 初始化纸张类型
     */
    private void initPrintPager() {
        // Applies the selected paper to the screen and to the shared print settings, called after
        // getPager caches a non-empty list. It returns when the fragment has no activity or view,
        // or the activity is finishing or destroyed, because it writes to bound TextViews.
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity() != null && (getActivity().isDestroyed() || getActivity().isFinishing())) {
            return;
        }
        // Falls back to defaults when no paper id was ever selected or no paper list is cached.
        // The densities become 55, 75 and 95, and the labels follow MyApplication.device_size.
        if (TextUtils.isEmpty(mAcache.getAsString(Contants.PRINT_PAGER_ID)) || mAcache.getAsString(Contants.PRINT_PAGER_LIST) == null) {
            //没有就设置默认浓度
            Contants.PRINT_POTENCE_DATA[0] = 55;
            Contants.PRINT_POTENCE_DATA[1] = 75;
            Contants.PRINT_POTENCE_DATA[2] = 95;
            // device_size "3" shows the four-inch labels and "2" the three-inch ones. Any other
            // value, including empty, is rewritten to "1" and shows the two-inch labels, so later
            // readers always see one of the three codes.
            if (MyApplication.device_size.equals("3")) {
                machineType.setText("4寸");
                pagerName.setText("四寸十年热敏纸");
            } else if (MyApplication.device_size.equals("2")) {
                machineType.setText("3寸");
                pagerName.setText("三寸十年热敏纸");
            } else {
                MyApplication.device_size = "1";
                machineType.setText("2寸");
                pagerName.setText("官方普通热敏纸");
            }
        } else {
            // Parses the cached list and applies the entry whose id equals the cached
            // PRINT_PAGER_ID. If no entry matches, the labels and the Contants values keep
            // whatever they held before.
            List<PagerBO> list = JSON.parseArray(mAcache.getAsString(Contants.PRINT_PAGER_LIST), PagerBO.class);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(mAcache.getAsString(Contants.PRINT_PAGER_ID))) {
                    pagerName.setText(list.get(i).getName());
                    //设置纸张类型
                    Contants.PRINT_PAGE_TYPE = list.get(i).getType();
                    // PRINT_PAGE_TYPE and PRINT_PAGE_NAME are global, so the label printing check
                    // in onViewClicked and other screens read the paper chosen here.
                    Contants.PRINT_PAGE_NAME = list.get(i).getName();
                    //设置纸张大小显示
                    if (list.get(i).getMachine_type().equals("1")) {
                        machineType.setText("2寸");
                    } else if (list.get(i).getMachine_type().equals("2")) {
                        machineType.setText("3寸");
                    } else {
                        machineType.setText("4寸");
                    }
                    // The paper's machine_type also becomes the global device_size. Machine type
                    // "1" shows 2寸, "2" shows 3寸, and any other value shows 4寸.
                    MyApplication.device_size = list.get(i).getMachine_type();

                    Log.e("size", list.get(i).getNd_arr().size() + "");
                    // Each density entry is matched by the character contained in its name. A name
                    // containing 淡 sets slot 0, 中 sets slot 1, and 浓 sets slot 2. For example, an
                    // entry named 中等 with value "80" sets PRINT_POTENCE_DATA[1] to 80.
                    for (int j = 0; j < list.get(i).getNd_arr().size(); j++) {
                        //设置浓度
                        if (list.get(i).getNd_arr().get(j).getNd_name().contains("淡")) {
                            // Integer.valueOf needs a decimal string, so a value like "80" parses
                            // and anything non-numeric throws NumberFormatException. A name
                            // containing several of the characters writes several slots, and a
                            // later matching entry overwrites an earlier one.
                            Contants.PRINT_POTENCE_DATA[0] = Integer.valueOf(list.get(i).getNd_arr().get(j).getNd_value());
                        }
                        if (list.get(i).getNd_arr().get(j).getNd_name().contains("中")) {
                            Contants.PRINT_POTENCE_DATA[1] = Integer.valueOf(list.get(i).getNd_arr().get(j).getNd_value());
                        }
                        if (list.get(i).getNd_arr().get(j).getNd_name().contains("浓")) {
                            Contants.PRINT_POTENCE_DATA[2] = Integer.valueOf(list.get(i).getNd_arr().get(j).getNd_value());
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Receives EventBus posts on the main thread, so the view updates in judegeDeviceStatus
        // are allowed here. An id of "DEVICE_STATUS" maps to code 0 and redraws the device state;
        // any other id leaves code -1 and nothing happens.
        String id = entity.getId();
        int requestCode = -1;
        switch (id) {
            //设备连接状态变化
            case "DEVICE_STATUS":
                requestCode = 0;
                break;
        }
        switch (requestCode) {
            case 0:
                judegeDeviceStatus();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CAMERA_REQUEST_CODE and CAMERA_REQUEST_CODE2 are handled. Each needs at least two
        // results, both granted. For example, a one-element result, or a deny in either of the
        // first two slots, shows the toast.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mActivity, "请打开相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERA_REQUEST_CODE2:
                if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mActivity, "请打开相关权限", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 判断设备连接状态
     */
    private void judegeDeviceStatus() {
        // Draws the connection state from MyApplication's static fields. When connected it shows
        // the device name, a linked icon and a model-specific logo, then schedules getOTA two
        // seconds later. When disconnected it shows the default name and an unlinked logo chosen
        // by the last known device_type.
        if (MyApplication.isConnected) {
            if (mActivity.isDestroyed()) {
                return;
            }
            // Name and link icon are left unchanged when device_type is "NS". The logo chain below
            // still runs for that type, and the firmware check is still scheduled.
            if (!MyApplication.device_type.equals("NS")) {
                deviceName.setText(MyApplication.device_name);
                deviceStatus.setImageResource(R.drawable.ic_deivce_link);
            }

            // Chooses the linked logo by exact type match. A type not in any branch keeps whatever
            // logo the view had before.
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X3") ||
                    MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                deviceLogo.setImageResource(R.drawable.logo_device_link);
            } else if (MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")) {
                deviceLogo.setImageResource(R.drawable.logo_x2device_link);
            } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B")) {
                deviceLogo.setImageResource(R.drawable.logo_x1bdevice_link);
            } else if (MyApplication.device_type.equals("X5S")) {
                deviceLogo.setImageResource(R.drawable.logo_x7device_link);
            } else if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) {//X7
                deviceLogo.setImageResource(R.drawable.logo_x7device_link);
            }

            // Each call while connected posts a new delayed firmware check. onResume, the
            // DEVICE_STATUS event and the error dialog's confirm can therefore each trigger one,
            // and showMakeDialog's is_show flag keeps repeated results from showing several
            // prompts.
            new Handler().postDelayed(new Runnable() {//延时执行
                @Override
                public void run() {
                    getOTA();
                }
            }, 2000);
        } else {
            if (mActivity.isDestroyed()) {
                return;
            }
            // The disconnected logo still uses the last device_type, so a recently disconnected
            // device keeps its own unlinked artwork. An empty type falls to the generic unlinked
            // logo in the final else.
            deviceName.setText("相印宝");
            if (MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")) {
                deviceLogo.setImageResource(R.drawable.logo_x7device_unlink);
            } else if (MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")) {
                deviceLogo.setImageResource(R.drawable.logo_x2device_unlink);
            } else if (MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B")) {
                deviceLogo.setImageResource(R.drawable.logo_x1bdevice_unlink);
            } else if (MyApplication.device_type.equals("X5S")) {
                deviceLogo.setImageResource(R.drawable.logo_x7device_unlink);
            } else {
                deviceLogo.setImageResource(R.drawable.logo_device_unlink);
            }
            deviceStatus.setImageResource(R.drawable.ic_device_unlink);
        }
    }

    /**
     * 获取OTA信息
     */
    private void getOTA() {
        // Fetches the firmware catalogue from get_hard_version and compares the entry for the
        // current device with MyApplication.device_version. It offers an update dialog only when
        // the versions differ and UpdatePrintManager.hasNewVersion() agrees. The response is
        // dropped when isLiving(mActivity) is false.
        HashMap<String, Object> dataMap = new HashMap<>();
        FormBody.Builder body = ParamUtil.requestBody(dataMap);
        MidenoService.postOkhttp(mActivity, body, ServiceInterface.get_hard_version, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, final String data) {
                if (!isLiving(mActivity)) {
                    return;
                }
                if (result) {
                    PrintUpdateBean printUpdateBean = JSON.parseObject(data, PrintUpdateBean.class);
                    // Without a reported device version no comparison is possible, so the whole
                    // check stops before any model branch.
                    if (TextUtils.isEmpty(MyApplication.device_version)) {
                        return;
                    }
                    if (printUpdateBean != null) {
                        //判断是否需要升级
                        if (MyApplication.blue_name != null && MyApplication.blue_name.equals("XiangYinBao")) {//强制升级
                            // When blue_name equals the fixed name tested above, only this entry
                            // is considered and the non-cancelable forced dialog is used. The
                            // check stops if the entry is missing or its version equals the
                            // device's.
                            if (printUpdateBean.getXiangYinBao_X1_435() == null || printUpdateBean.getXiangYinBao_X1_435().getVersion_num().equals(MyApplication.device_version)) {
                                return;
                            } else {
                                // A catalogue version of "0" suppresses the offer in this path and
                                // in the two entries of the next branch.
                                if (printUpdateBean.getXiangYinBao_X1_435().getVersion_num().equals("0")) {
                                    return;
                                }
                                Log.e("固件升级", "强制更新");
                                showForceDialog(printUpdateBean.getXiangYinBao_X1_435());
                            }
                        } else {
                            // Every other device is routed by exact device_type. Each model branch
                            // repeats the same sequence: entry present, non-empty url, version
                            // different from device_version, and hasNewVersion true, before
                            // calling showMakeDialog.
                            if (MyApplication.device_type != null && MyApplication.device_type.equals("X1")) {
                                // For this type, the entry used depends on device_address. An
                                // address containing the fixed prefix, with the first entry
                                // present, uses that entry; otherwise the BK entry is tried.
                                if (MyApplication.device_address.contains("00:15:83") && printUpdateBean.getXiangYinBao_X1_435() != null) {
                                    //435
                                    if (TextUtils.isEmpty(printUpdateBean.getXiangYinBao_X1_435().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getXiangYinBao_X1_435().getVersion_num().equals("0")) {
                                        return;
                                    }
                                    if (printUpdateBean.getXiangYinBao_X1_435().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        Log.e("蓝牙模块", "435");
                                        // UpdatePrintManager is created from the chosen entry and
                                        // makes the final decision. A version string that merely
                                        // differs is not enough if hasNewVersion returns false.
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getXiangYinBao_X1_435());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getXiangYinBao_X1_435());
                                        }
                                    }
                                } else {
                                    //BK
                                    if (printUpdateBean.getXiangYinBao_X1_BK() != null) {
                                        // An entry without a download url is skipped, since
                                        // UpdataPrintActivity would have nothing to fetch.
                                        if (TextUtils.isEmpty(printUpdateBean.getXiangYinBao_X1_BK().getUrl())) {
                                            return;
                                        }
                                        if (printUpdateBean.getXiangYinBao_X1_BK().getVersion_num().equals("0")) {
                                            return;
                                        }
                                        if (printUpdateBean.getXiangYinBao_X1_BK().getVersion_num().equals(MyApplication.device_version)) {
                                            return;
                                        } else {
                                            Log.e("蓝牙模块", "BK");
                                            UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getXiangYinBao_X1_BK());
                                            if (updatePrintManager.hasNewVersion()) {
                                                showMakeDialog(printUpdateBean.getXiangYinBao_X1_BK());
                                            }
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X2")) {
                                //X2
                                if (printUpdateBean.getXiangYinBao_X2() != null) {
                                    // The branches from here through GE221 and X7 follow the same
                                    // sequence with their own catalogue entries, and none of them
                                    // tests for a "0" version.
                                    if (TextUtils.isEmpty(printUpdateBean.getXiangYinBao_X2().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getXiangYinBao_X2().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getXiangYinBao_X2());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getXiangYinBao_X2());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X4")) {
                                //X4
                                if (printUpdateBean.getXiangYinBao_X4() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getXiangYinBao_X4().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getXiangYinBao_X4().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getXiangYinBao_X4());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getXiangYinBao_X4());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X3")) {
                                //X3
                                if (printUpdateBean.getXiangYinBao_X3() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getXiangYinBao_X3().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getXiangYinBao_X3().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getXiangYinBao_X3());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getXiangYinBao_X3());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("GE220")) {
                                //GE220
                                if (printUpdateBean.getGE220() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getGE220().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getGE220().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getGE220());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getGE220());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("GE221")) {
                                //GE221
                                if (printUpdateBean.getGE221() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getGE221().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getGE221().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getGE221());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getGE221());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X7")) {
                                //X7
                                if (printUpdateBean.getXiangYinBao_X7() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getXiangYinBao_X7().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getXiangYinBao_X7().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getXiangYinBao_X7());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getXiangYinBao_X7());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X1B")) {
                                //X1B
                                if (printUpdateBean.getX1BMH() != null && MyApplication.device_version.startsWith("2")) {
                                    // The MH entry applies only when the device's version string
                                    // starts with "2". Otherwise the YC entry is tried, then the
                                    // plain entry, each only if the one before it is missing.
                                    if (TextUtils.isEmpty(printUpdateBean.getX1BMH().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX1BMH().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        // The prefix is removed after the equality check, so
                                        // device_version is compared with the raw catalogue
                                        // string. For example, a catalogue "MH2.4" becomes "2.4"
                                        // before it reaches UpdatePrintManager and the dialog.
                                        printUpdateBean.getX1BMH().setVersion_num(printUpdateBean.getX1BMH().getVersion_num().replace("MH", ""));
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX1BMH());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX1BMH());
                                        }
                                    }
                                } else if (printUpdateBean.getX1BYC() != null) {
                                    // The YC entry is used whenever it is present and the MH rule
                                    // did not apply. Its "YC" text is stripped from the version
                                    // the same way before the manager is built.
                                    if (TextUtils.isEmpty(printUpdateBean.getX1BYC().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX1BYC().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        printUpdateBean.getX1BYC().setVersion_num(printUpdateBean.getX1BYC().getVersion_num().replace("YC", ""));
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX1BYC());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX1BYC());
                                        }
                                    }
                                } else if (printUpdateBean.getX1B() != null) {
                                    // The plain entry is consulted only when neither the MH nor
                                    // the YC rule selected an entry, and its version is used
                                    // unchanged.
                                    if (TextUtils.isEmpty(printUpdateBean.getX1B().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX1B().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX1B());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX1B());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X3B")) {
                                //X3B
                                if (printUpdateBean.getX3BMH() != null && MyApplication.device_version.startsWith("2")) {
                                    if (TextUtils.isEmpty(printUpdateBean.getX3BMH().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX3BMH().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        // Same MH, YC, plain order as the previous model, with the
                                        // X3B entries. The setVersion_num call rewrites the parsed
                                        // bean in place before it is handed on.
                                        printUpdateBean.getX3BMH().setVersion_num(printUpdateBean.getX3BMH().getVersion_num().replace("MH", ""));
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX3BMH());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX3BMH());
                                        }
                                    }
                                } else if (printUpdateBean.getX3BYC() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getX3BYC().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX3BYC().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        printUpdateBean.getX3BYC().setVersion_num(printUpdateBean.getX3BYC().getVersion_num().replace("YC", ""));
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX3BYC());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX3BYC());
                                        }
                                    }
                                } else if (printUpdateBean.getX3B() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getX3B().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX3B().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX3B());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX3B());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X5S")) {
                                //X5S
                                if (printUpdateBean.getX5SMH() != null && MyApplication.device_version.startsWith("2")) {
                                    if (TextUtils.isEmpty(printUpdateBean.getX5SMH().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX5SMH().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        // Same three-entry order again for the X5S entries, again
                                        // stripping the prefix text after the equality check.
                                        printUpdateBean.getX5SMH().setVersion_num(printUpdateBean.getX5SMH().getVersion_num().replace("MH", ""));
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX5SMH());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX5SMH());
                                        }
                                    }
                                } else if (printUpdateBean.getX5SYC() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getX5SYC().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX5SYC().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        printUpdateBean.getX5SYC().setVersion_num(printUpdateBean.getX5SYC().getVersion_num().replace("YC", ""));
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX5SYC());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX5SYC());
                                        }
                                    }
                                } else if (printUpdateBean.getX5S() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getX5S().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getX5S().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getX5S());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getX5S());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X1B")) {
                                //DL_X1B
                                if (printUpdateBean.getDL_X1B() != null) {
                                    // Same url and version checks as the other branches, applied
                                    // to the DL entries.
                                    if (TextUtils.isEmpty(printUpdateBean.getDL_X1B().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getDL_X1B().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getDL_X1B());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getDL_X1B());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X3B")) {
                                //DL_X3B
                                if (printUpdateBean.getDL_X3B() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getDL_X3B().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getDL_X3B().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getDL_X3B());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getDL_X3B());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("X5S")) {
                                //DL_X5S
                                if (printUpdateBean.getDL_X5S() != null) {
                                    if (TextUtils.isEmpty(printUpdateBean.getDL_X5S().getUrl())) {
                                        return;
                                    }
                                    if (printUpdateBean.getDL_X5S().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getDL_X5S());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getDL_X5S());
                                        }
                                    }
                                }
                            } else if (MyApplication.device_type != null && MyApplication.device_type.equals("GE240")) {
                                //GE240
                                if (printUpdateBean.getGE240() != null) {
                                    // An empty url stops here before device_version is touched.
                                    if (TextUtils.isEmpty(printUpdateBean.getGE240().getUrl())) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(MyApplication.device_version)) {
                                        // Removing "V" writes back to the shared field, so later
                                        // readers anywhere in the app see the stripped value. For
                                        // example, "V1.3" becomes "1.3" and then compares equal to
                                        // a catalogue "1.3".
                                        MyApplication.device_version = MyApplication.device_version.replace("V", "");
                                    }
                                    if (printUpdateBean.getGE240().getVersion_num().equals(MyApplication.device_version)) {
                                        return;
                                    } else {
                                        UpdatePrintManager updatePrintManager = UpdatePrintManager.getInstance(mActivity, printUpdateBean.getGE240());
                                        if (updatePrintManager.hasNewVersion()) {
                                            showMakeDialog(printUpdateBean.getGE240());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Guards both update dialogs. It is set to true whenever either dialog is shown and reset only
     * when the forced dialog's confirm is tapped, so after a regular prompt this fragment instance
     * offers no further update dialogs.
     */
    boolean is_show = false;
    /**
     * Kept as a field so the click callbacks can dismiss the same instance that was shown.
     */
    private ComDialog makeSureDialog;

    /**
     * Shows a cancelable prompt for the given firmware entry. Confirm opens UpdataPrintActivity
     * with the bean in the "updateBean" extra; cancel only closes the prompt. The call returns at
     * once while is_show is true.
     */
    private void showMakeDialog(final PrintUpdateBean.Bean updateBean) {
        if (is_show) {
            return;
        }
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("发现新固件，是否立即升级");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                mActivity.jumpToOtherActivity(new Intent(mActivity, UpdataPrintActivity.class).putExtra("updateBean", updateBean), false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        // The flag is set before show, so a second result arriving while this dialog is up returns
        // early instead of stacking another prompt.
        is_show = true;
        makeSureDialog.setCancelable(true);
        makeSureDialog.show(mActivity.getFragmentManager(), "");
    }

    /**
     * Held so its callbacks dismiss the instance that was shown.
     */
    private ForceDialog forceDialog;

    /**
     * Forced variant used for the blue_name path in getOTA. It works like showMakeDialog but
     * cannot be dismissed by back or outside taps, and confirming clears is_show so a later check
     * may prompt again.
     */
    private void showForceDialog(final PrintUpdateBean.Bean updateBean) {
        if (is_show) {
            return;
        }
        forceDialog = new ForceDialog();
        forceDialog.setContent("发现新固件，是否立即升级");
        forceDialog.setDialogClickListener(new ForceDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                forceDialog.dismiss();
                // Clearing the flag before navigating lets a later getOTA result show a dialog
                // again, unlike the regular prompt, whose confirm leaves the flag set.
                is_show = false;
                mActivity.jumpToOtherActivity(new Intent(mActivity, UpdataPrintActivity.class).putExtra("updateBean", updateBean), false);
            }

            @Override
            public void onCancelClick() {
                forceDialog.dismiss();
            }
        });
        is_show = true;
        // setCancelable(false) keeps back and outside taps from closing the dialog, so it closes
        // only through its own two buttons.
        forceDialog.setCancelable(false);
        forceDialog.show(mActivity.getFragmentManager(), "");
    }
}
