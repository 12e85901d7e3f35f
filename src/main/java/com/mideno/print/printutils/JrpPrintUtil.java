/*
 * Drives CPrinterSdk through one static instance shared by all JrpPrintUtil objects, so initPrint
 * must run before setLinkAYDevice. setLinkAYDevice connects on a background thread and records the
 * device in MyApplication, the cache and the saved device list. Replies arrive asynchronously
 * through the callback built by newCallback. A successful connect triggers getDeviceInfomation,
 * whose staggered queries come back through Vtr_ callbacks that fill MyApplication's serial,
 * battery, shutdown and version fields. Status strings are matched by substring into the shared
 * Contants error flags, which decide whether ErrorDialogActivity is started or notified.
 */
package com.mideno.print.printutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.ServiceUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;
import com.zhifujiwen.jiaziisdk.CPrinterSdk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JrpPrintUtil {
    private static final String TAG = "AYPrintUtil";
    /**
     * Null until initPrint has run; while it is null setLinkAYDevice reports failure and
     * getDeviceInfomation does nothing.
     */
    public static CPrinterSdk printPP;
    public static OPERATETYPE operatetype = OPERATETYPE.OPERATE_PRINTERSN; //蓝牙命令执行类型
    /**
     * The callbacks use the application context of the mContext of the instance whose initPrint
     * created the SDK. Contexts of later instances are never used by them.
     */
    public Activity mContext;

    public JrpPrintUtil(Activity context) {
        this.mContext = context;
    }

    /**
     * Only the first call creates and initializes the SDK and installs the static callback; later
     * calls from any instance return immediately.
     */
    public void initPrint() {
        if (printPP != null) {
            return;
        }
        printPP = new CPrinterSdk();
        printPP.Init();
        printPP.Vtr_LogSwitch(true);
        CPrinterSdk.oCallback = newCallback(mContext.getApplicationContext());
    }

    /**
     * The callback captures only the given application context, so starting an activity from it
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    private static CPrinterSdk.Interface newCallback(final Context context) {
        return new CPrinterSdk.Interface() {
            @Override
            public void ConnectStatus_String(String org) {
                // Only the exact string "success" counts as connected; any other value, including
                // null, is a failure. DEVICE_STATUS is posted 500 ms later, while the info queries
                // start at once.
                if ("success".equals(org)) {
                    ToastUtil.toast("连接成功");
                    MyApplication.isConnected = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                        }
                    }, 500);
                    getDeviceInfomation();
                } else {
                    ToastUtil.toast("连接失败");
                    MyApplication.isConnected = false;
                }
            }

            @Override
            public void DeviceDisconnected() {
                MyApplication.isConnected = false;
            }

            @Override
            public void Vtr_GetBluetoothName(String ret) {
            }

            @Override
            public void Vtr_GetBluetoothMac(String ret) {
            }

            @Override
            public void Vtr_GetVersion(String ret) {
                Log.e("device_sn", ret + "");
                MyApplication.device_version = ret;
            }

            @Override
            public void Vtr_GetSn(String ret) {
                Log.e("device_sn", ret + "");
                MyApplication.device_sn = ret;
            }

            @Override
            public void Vtr_GetPrintMileage(int ret) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetDpi(int ret) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetDensity(int ret) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetCache(int ret) {
            }

            @Override
            public void Vtr_GetWifiConfig_String(String ret) {
            }

            @Override
            public void Vtr_SetWifiConfig_String(String ret) {
            }

            @Override
            public void Vtr_GetBuzzer_String(String ret) {
            }

            @Override
            public void Vtr_GetModel(String ret) {
            }

            @Override
            public void Vtr_GetPaperType_String(String ret) {
            }

            @Override
            public void Vtr_GetInformation_String(String ret) {
            }

            // Flags are only set here, never cleared one by one: each matched substring sets its
            // flag, and only a string matching none of the four clears all six. error_dianchi_bad
            // and error_wendu_low are never set by this callback.
            @Override
            public void Vtr_GetStatus_String(String ret) {
                Log.e("sResult", ret);

                boolean is_all_resume = true;
                if (ret.contains("开盖")) {
                    Log.e("Main", "开盖");
                    Contants.error_kaigai = true;
                    is_all_resume = false;
                }
                if (ret.contains("高温")) {
                    Log.e("Main", "过热");
                    Contants.error_wendu_high = true;
                    is_all_resume = false;
                }
                if (ret.contains("低压")) {
                    Log.e("Main", "低压");
                    Contants.error_dianchi_low = true;
                    is_all_resume = false;
                }
                if (ret.contains("无纸")) {
                    Log.e("Main", "无纸");
                    Contants.error_zhizhang = true;
                    is_all_resume = false;
                }
                if (is_all_resume) {
                    Contants.error_dianchi_bad = false;
                    Contants.error_dianchi_low = false;
                    Contants.error_kaigai = false;
                    Contants.error_wendu_high = false;
                    Contants.error_wendu_low = false;
                    Contants.error_zhizhang = false;
                }

                // When some flag is set, error_resume is cleared before the dialog starts; the
                // new-task flag is needed because context is not an Activity.
                if (ServiceUtils.isActivityForeground(context, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                    EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));
                } else {
                    if (Contants.error_dianchi_bad || Contants.error_dianchi_low || Contants.error_kaigai || Contants.error_wendu_high || Contants.error_wendu_low || Contants.error_zhizhang) {
                        Contants.error_resume = false;
                        Intent intent = new Intent(context, ErrorDialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Contants.error_resume = true;
                    }
                }
                // All six flags are cleared 2000 ms later, including any set by reports received
                // in between.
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
                }, 2000);
            }

            @Override
            public void Vtr_GetPrintStatus(int i) {
                // Every reply clears isPrinting and posts PRINT_SUCESS whatever i is; i is only
                // logged and shown in a toast.
                Log.e("Vtr_GetPrintStatus", i + "");
                MyApplication.isPrinting = false;
                EventBus.getDefault().post(new EventBusEntity("PRINT_SUCESS"));
                ToastUtil.toast("APP接收到打印机返回指令：" + i);
            }

            @Override
            public void Vtr_FirmwareOverTheAir_String(String ret) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetPowerDownTime(int ret) {
                Log.e("device_close_time", ret + "");

                // Integer division: 1800 gives "30" and 59 gives "0".
                MyApplication.device_close_time = String.valueOf(ret / 60);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetBatteryStatus(int ret) {
                Log.e("device_ele", ret + "");
                // Each battery reply posts DEVICE_STATUS so listeners can read the new device_ele.
                MyApplication.device_ele = String.valueOf(ret);
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS"));
            }

        };
    }

    /**
     * Each byte becomes two uppercase hex digits, with a negative byte formatted as its unsigned
     * value: {0x0A, (byte) 0xFF} gives "0AFF".
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            stringBuilder.append(Byte2Hex(b));
        }
        return stringBuilder.toString();
    }

    private String Byte2Hex(Byte aByte) {
        return String.format("%02x", aByte).toUpperCase();
    }

    public void setLinkAYDevice(final BaseActivity context, final EquitmentBean info, final String type, final boolean is_auto) {
        // Does anything only when not connected and ClickUtils.isFastClick() returns true;
        // otherwise not even the loading indicator appears.
        if (!MyApplication.isConnected && ClickUtils.isFastClick()) {
            new AsyncTask<Integer, Integer, Integer>() {
                @Override
                protected void onPreExecute() {
                    context.showLoading("");
                    Log.e("info", JSON.toJSONString(info));
                }


                @Override
                protected Integer doInBackground(Integer... params) {
                    // 连接结果，失败OR成功
                    if (printPP == null ||
                            TextUtils.isEmpty(info.getAddress()) ||
                            printPP.Connect(info.getAddress()) != 0) {
                        return 1;
                    }
                    return 0;
                }

                @Override
                protected void onPostExecute(Integer result) {
                    Log.e("link_result", result + "");
                    // On failure only the loading indicator is dismissed: no toast, no finish, and
                    // no state change here.
                    context.dismissLoading();
                    if (result == 0) {
                        MyApplication.device_address = info.getAddress();
                        MyApplication.device_name = info.getName();
                        MyApplication.blue_name = info.getName();
                        MyApplication.device_type = type;

                        // Only GE240 gets paper type "3" and other types get "1"; the selected
                        // paper id is reset in both cases. ACache and finish use this instance's
                        // mContext, while the saved list uses the context argument.
                        if (type.equals("GE240")) {
                            ACache mCache = ACache.get(mContext);
                            mCache.put(Contants.MACHINE_PAGER_TYPE, "3");
                            mCache.put(Contants.PRINT_PAGER_ID, "");
                            MyApplication.device_size = "3";
                        } else {
                            ACache mCache = ACache.get(mContext);
                            mCache.put(Contants.MACHINE_PAGER_TYPE, "1");
                            mCache.put(Contants.PRINT_PAGER_ID, "");
                            MyApplication.device_size = "1";
                        }
                        // A new address is appended to the saved JSON list; no addDevice call or
                        // event follows on this path.
                        if (PrintUtil.isNewDevice(context, info.getAddress())) {
                            List<EquitmentBean> list = PrintUtil.getMyDeviceList(context);
                            list.add(info);
                            SPUtil.put(context, "equitment", JSON.toJSONString(list));
                        }
                        if (!is_auto) {
                            mContext.finish();
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Queries are spaced 0, 300, 600 and 900 ms apart on Handlers bound to the calling thread's
     * Looper, so the caller's thread must have one. Each answer arrives through its matching Vtr_
     * callback.
     */
    public static void getDeviceInfomation() {
        if (printPP != null) {
            printPP.Vtr_GetSn();//此函数用于获取打印机SN码
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // printPP is read again when the runnable fires; it is only ever assigned a
                    // new instance in this class, so it is still non-null.
                    printPP.Vtr_GetBatteryStatus();//此函数用于获取打印机电池电量
                }
            }, 300);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    printPP.Vtr_GetPowerDownTime(); //此函数用于获取打印机自动关机时间时间
                }
            }, 600);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    printPP.Vtr_GetVersion(); //此函数用于获取打印机版本号
                }
            }, 900);
        }

    }

    public enum OPERATETYPE {
        NONE,

        OPERATE_STATUS,

        OPERATE_BATVOL,

        OPERATE_PRINTERSN,

        OPERATE_PRINTERMODEL,

        OPERATE_PRINTERVER,

        OPERATE_BTMAC,

        OPERATE_BTVER,

        OPERATE_BTNAME,

        OPERATE_TIME,

        OPERATE_NFC_UID,

        OPERATE_NFC_USED_LENGTH,

        OPERATE_NFC_REST_LENGTH,

        OPERATE_NFC_PAPER;
    }
}
