/*
 * Camera screen that scans a QR code and sends the decoded text down one of three paths: crediting
 * mileage, claiming a score, or pairing a printer. The ZXingView starts spotting once location
 * permission is granted, opens the camera in onStart and closes it in onStop. onScanQRCodeSuccess
 * receives each decoded string. Mileage and score codes go to the backend through MidenoService
 * and end in a dialog or a jump to GetIntegralActivity. Pairing codes build an EquitmentBean and
 * hand it to a print utility chosen by the device-name prefix, and global state in MyApplication
 * (isConnected, mUser, device_mode) gates and feeds these paths.
 */
package com.mideno.print.views.addequitment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.model.GetScoreBO;
import com.mideno.print.model.MileageBO;
import com.mideno.print.printutils.AYPrintUtil;
import com.mideno.print.printutils.HPRTX1PrintUtil;
import com.mideno.print.printutils.HPRTX3PrintUtil;
import com.mideno.print.printutils.JrpPrintUtil;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.GetIntegralActivity;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements QRCodeView.Delegate so the scanner view calls back here with decoded results and
 * camera-open errors.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    /**
     * Rebuilt on every well-formed three-part pairing scan and passed to the chosen print utility;
     * it stays null until such a scan arrives.
     */
    private EquitmentBean equitmentBean;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);

        // Reassigns the view ButterKnife just bound; setDelegate has to run before spotting starts
        // so decoded results reach onScanQRCodeSuccess.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        StatusBarUtil.setColor(this, Color.parseColor("#000000"), 0);

        //动态权限申请
        RxPermissions rxPermission = new RxPermissions(ScanActivity.this);
        // RxPermissions emits true only when both location permissions are granted, and only then
        // are the scan rectangle shown and spotting started, 100 ms after the call.
        rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The null check covers a grant that arrives after onDestroy has
                            // already cleared the field.
                            if (mQRCodeView != null) {
                                mQRCodeView.showScanRect();
                                mQRCodeView.startSpotDelay(100);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened on every start and closed in onStop, so it is held only while the
        // activity is visible.
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mQRCodeView != null) {
            // Spotting is requested again after each return to the foreground, with the same 100
            // ms delay used after the permission grant.
            mQRCodeView.startSpotDelay(100);
        }
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop runs.
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mQRCodeView != null) {
            // Nulling the field after releasing the view makes the null checks in the other
            // lifecycle callbacks and in the permission consumer skip any late calls.
            mQRCodeView.onDestroy();
            mQRCodeView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // Routing order matters: the length test runs first, so any 11-character result goes to
        // mileage, even one starting with xyb; the xyb prefix is only checked for other lengths.
        if (result.length() == 11) {
            // Mileage is credited only while MyApplication.isConnected is true; otherwise the user
            // is told to connect a device and the screen closes.
            if ((MyApplication.isConnected)) {
                AddMileage(result);
            } else {
                toast("请连接设备再操作！");
                finish();
            }
        } else if (result.startsWith("xyb")) {
            // Score codes need a logged-in user; without one the screen closes after a toast.
            if (MyApplication.mUser != null) {
                getScore(result);
            } else {
                toast("请先登陆才能获取小象金币");
                finish();
            }
        }  else {
            try {
                // The pairing payload is parsed only when ClickUtils.isFastClickToast() returns
                // true; otherwise the result is ignored and the screen stays open.
                if (ClickUtils.isFastClickToast()) {
                    // The payload must split on a literal '?' into exactly three parts: index 1 is
                    // the serial and index 2 the device name. For example
                    // "p?ab:cd?XiangYinBao_X3_01" gives serial "ab:cd", address "AB:CD" and the X3
                    // branch, while "p?ab?" yields only two parts because trailing empty strings
                    // are dropped.
                    String[] split = result.split("\\?");
                    if (split.length == 3) {
                        equitmentBean = new EquitmentBean();
                        equitmentBean.setName(split[2]);
                        equitmentBean.setNameTwo(split[2]);
                        // The address is the uppercased serial, while setSn keeps the serial's
                        // original case.
                        equitmentBean.setAddress(toUpperCase(split[1], 0, split[1].length()));
                        equitmentBean.setSn(split[1]);

                        // The bean is built before this check, but nothing is linked while a
                        // device is already connected; the screen just closes.
                        if (MyApplication.isConnected) {
                            toast("设备已连接，请先断开连接");
                            finish();
                            return;
                        }

                        // Prefix tests run in order and the first match wins. Every branch except
                        // the X1 and GE240 ones first sends the analytics event "x3_3_0_0" with
                        // the serial, a model label and, when logged in, the user id. A
                        // JSONException there is only printed, so linking still goes ahead.
                        if (split[2].startsWith("XiangYinBao_X3")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X3");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // X3, GE220, GE221, X4, X7 and X2 all link through
                            // HPRTX3PrintUtil.setLinkHYNewDevice and differ only in the model
                            // string passed.
                            new HPRTX3PrintUtil().setLinkHYNewDevice(this, equitmentBean, "X3", false);
                        } else if (split[2].startsWith("GE220")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝GE220");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new HPRTX3PrintUtil().setLinkHYNewDevice(this, equitmentBean, "GE220", false);
                        } else if (split[2].startsWith("GE221")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝GE221");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new HPRTX3PrintUtil().setLinkHYNewDevice(this, equitmentBean, "GE221", false);
                        } else if (split[2].startsWith("THERMAL PRINTER_X4")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X4");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new HPRTX3PrintUtil().setLinkHYNewDevice(this, equitmentBean, "X4", false);
                        } else if (split[2].startsWith("XiangYinBao_X7")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X7");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new HPRTX3PrintUtil().setLinkHYNewDevice(this, equitmentBean, "X7", false);
                        } else if (split[2].startsWith("XiangYinBao_X1") || split[2].equals("XiangYinBao")) {
                            new HPRTX1PrintUtil().setLinkX1Device(this, equitmentBean, false);
                        } else if (split[2].startsWith("XiangYinBao_X2")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X2");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new HPRTX3PrintUtil().setLinkHYNewDevice(this, equitmentBean, "X2", false);
                        } else if (split[2].startsWith("X1B") || split[2].startsWith("GE200") || split[2].startsWith("GE211")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X1B");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            new AYPrintUtil().setLinkAYDevice(this, equitmentBean, "X1B", false);
                        } else if (split[2].startsWith("X3B")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X3B");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new AYPrintUtil().setLinkAYDevice(this, equitmentBean, "X3B", false);
                        } else if (split[2].startsWith("X5S")) {
                            try {
                                JSONObject properties = new JSONObject();
                                if (MyApplication.mUser != null) {
                                    properties.put("user_id", MyApplication.mUser.getId());
                                }
                                properties.put("add_device_sn", equitmentBean.getSn());
                                properties.put("add_device_mode", "相印宝X5S");
                                //用户添加设备
                                SensorsDataAPI.sharedInstance().track("x3_3_0_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new AYPrintUtil().setLinkAYDevice(this, equitmentBean, "X5S", false);
                        } else if (split[2].startsWith("GE240")) {
                            // GE240 links through a JrpPrintUtil constructed with this activity
                            // and sends no analytics event.
                            new JrpPrintUtil(this).setLinkAYDevice(this, equitmentBean, "GE240", false);
                        }
                        else {
                            // Names that match none of the prefixes are rejected and the screen
                            // closes.
                            toast("不支持此设备");
                            finish();
                        }
                    } else {
                        // A payload that does not split into exactly three parts is not treated as
                        // a pairing code.
                        toast("错误二维码");
                        finish();
                    }
                }

            } catch (Exception e) {
                // Any exception thrown while parsing or linking, including one from toUpperCase,
                // is reported as a bad code and closes the screen.
                toast("错误二维码");
                finish();
            }
        }
    }

    /**
     * Uppercases content[start, end) with replaceFirst, which reads the substring as a regular
     * expression and uses the default locale. With start 0 and end content.length(), as called
     * here, the whole string is replaced, e.g. "ab:cd" becomes "AB:CD". A PatternSyntaxException
     * from replaceFirst propagates to the caller.
     */
    public static String toUpperCase(String content, int start, int end) {
        return content.replaceFirst(content.substring(start, end), content.substring(start, end).toUpperCase(Locale.getDefault()));
    }

    /**
     * Posts the code with type "1" and MyApplication.device_mode to add_mileage. The listener
     * shows a success dialog built from the parsed MileageBO, or a failure dialog with the
     * server's info text.
     */
    private void AddMileage(String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("code", code);
        hashMap.put("device", MyApplication.device_mode);
        MidenoService.postOkhttp(ScanActivity.this, ParamUtil.requestBody(hashMap), ServiceInterface.add_mileage, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String result) {
                if (success) {
                    MileageBO mileageBO = JSON.parseObject(result, MileageBO.class);
                    showSucess(mileageBO);
                } else {
                    showFail(info);
                }
            }
        });
    }

    /**
     * Sends the xyb code as "qrcode" to get_qrcode. On success it opens GetIntegralActivity with
     * the returned score as the "score" extra; on failure it only toasts, leaving the scanner
     * screen open.
     */
    private void getScore(String code) {
        Log.e("code", code);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("qrcode", code);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(hashMap), ServiceInterface.get_qrcode, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String result) {
                if (success) {
                    GetScoreBO getScoreBO = JSON.parseObject(result, GetScoreBO.class);
                    jumpToOtherActivity(new Intent(ScanActivity.this, GetIntegralActivity.class).putExtra("score", getScoreBO.getScore()), true);
                } else {
                    toast("无效二维码");
                }
            }
        });
    }

    /**
     * Each show call builds a new builder and dialog and overwrites these fields. The confirm
     * listeners read the dialog field when clicked, which is after show() has assigned it.
     */
    private AlertDialog.Builder sucessDialogBuild;
    AlertDialog sucessDialog;
    private AlertDialog.Builder failDialogBuild;
    AlertDialog failDialog;

    private void showSucess(MileageBO mileageBO) {
        View view = getLayoutInflater().inflate(R.layout.pop_addmile_sucess, null);
        sucessDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView number = (TextView) view.findViewById(R.id.number);
        type.setText(mileageBO.getPaper_name());
        // Mileage is divided by 100 and labelled in metres, e.g. a value of 250 shows "2.5m".
        number.setText(Double.valueOf(mileageBO.getMileage()) / 100 + "m");

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sucessDialog.dismiss();
            }
        });
        sucessDialogBuild.setView(view);
        sucessDialogBuild.setCancelable(true);
        sucessDialog = sucessDialogBuild.show();
    }

    private void showFail(String info) {
        View view = getLayoutInflater().inflate(R.layout.pop_addmile_fail, null);
        failDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        TextView content = (TextView) view.findViewById(R.id.content);
        // The server's failure message is shown unchanged.
        content.setText(info);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failDialog.dismiss();
            }
        });
        failDialogBuild.setView(view);
        failDialogBuild.setCancelable(true);
        failDialog = failDialogBuild.show();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * 判断位置移动是否开启
     */
    public boolean isLocationEnabled() {
        // From KitKat on, location counts as enabled when LOCATION_MODE is anything but
        // LOCATION_MODE_OFF, and as disabled if the setting cannot be read. Older versions instead
        // check that LOCATION_PROVIDERS_ALLOWED is non-empty.
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
