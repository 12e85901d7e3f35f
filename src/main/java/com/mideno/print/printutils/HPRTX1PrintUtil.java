/*
 * Drives printers through the cpcl Print API and HPRTPrinterHelper: it connects over Bluetooth,
 * reads device details into MyApplication's static fields and checks printer status.
 * setLinkX1Device connects on a background thread. Its success callback marks the device as
 * connected with type "X1", runs getPrintInformation, fixes paper type "1", stores a new device
 * under "equitment" and posts DEVICE_STATUS. getPrintInformation fires five asynchronous queries
 * whose callbacks each fill one field, and only the electricity failure resets the connection
 * state. judgePrintStuts checks status through Print for "X1" and through HPRTPrinterHelper for
 * "X3", opening ErrorDialogActivity for each flagged condition.
 */
package com.mideno.print.printutils;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;

import cpcl.Interface;
import cpcl.Print;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 汉印X1打印方式
 */
public class HPRTX1PrintUtil {


    /**
     * The five queries are issued one after another without waiting, and results arrive through
     * callbacks, so callers cannot rely on the fields being filled when this returns.
     */
    public static void getPrintInformation() {
//            获取电量
        getElectricity();
//            获取SN
        getSN();
//            获取固件版本
        getVersion();
//            获取型号
        getModel();
//            获取关机时间
        getOFFTime();
    }

    /**
     * A failed electricity read is handled as a lost link: the charge, the connection flag, the
     * address and the type are cleared, and DEVICE_STATUS is posted.
     */
    public static void getElectricity() {
        Print.getPrintElectricity(new Interface.OnPrintElectricity() {
            @Override
            public void onSucceed(String s) {
                MyApplication.device_ele = s;
                Log.e("electricity", s);
            }

            @Override
            public void onFailure() {
                Log.e("electricity", "onFailure");
                MyApplication.device_ele = "";
                MyApplication.isConnected = false;
                MyApplication.device_address = "";
                MyApplication.device_type = "";
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
            }
        });
    }

    /**
     * On failure the serial is blanked, so no value from an earlier device remains.
     */
    public static void getSN() {
        Print.getPrintSN(new Interface.OnPrintSN() {
            @Override
            public void onSucceed(String s) {
                MyApplication.device_sn = s;
                Log.e("sn", s);
            }

            @Override
            public void onFailure() {
                Log.e("sn", "onFailure");
                MyApplication.device_sn = "";
            }
        });
    }

    /**
     * The version is the first three bytes joined by dots; for example, {1, 2, 5} gives "1.2.5".
     * Bytes are concatenated as signed decimals, so 0xC8 would appear as -56. A failure leaves
     * device_version unchanged.
     */
    private static void getVersion() {
        Print.getPrintVersion(new Interface.OnPrintVersion() {
            @Override
            public void onSucceed(byte[] bytesVersion) {
                MyApplication.device_version = bytesVersion[0] + "." + bytesVersion[1] + "." + bytesVersion[2];
                Log.e("version", bytesVersion[0] + "." + bytesVersion[1] + "." + bytesVersion[2]);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The reported model overwrites device_mode; a failure leaves the previous value.
     */
    private static void getModel() {
        Print.getPrintModel(new Interface.OnPrintModel() {
            @Override
            public void onSucceed(String s) {
                MyApplication.device_mode = s;
                Log.e("model", s);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Integer division by 60 truncates; for example, 1800 gives "30" and 90 gives "1". A failure
     * keeps the old value.
     */
    private static void getOFFTime() {
        Print.getPrintOFFTime(new Interface.OnPrintOFFTime() {
            @Override
            public void onSucceed(int i) {
                MyApplication.device_close_time = i / 60 + "";
                Log.e("close_time", i + "");
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * device_type is compared with equals, so it must be non-null whenever isConnected is true.
     * For X1 this only triggers Print.getPrintStatus and handles no result here; for X3 it reads
     * the status bytes directly.
     */
    public static void judgePrintStuts(Context zContext) {
        if (MyApplication.isConnected && MyApplication.device_type.equals("X1")) {
            Print.getPrintStatus();
        } else if (MyApplication.isConnected && MyApplication.device_type.equals("X3")) {
            // Any exception thrown in this block is swallowed, leaving the error flags as they
            // were.
            try {
                byte[] status_X3 = HPRTPrinterHelper.getPrintStatus();
                if (status_X3 != null) {
                    int x3_length = status_X3.length;
                }
                // Each bit of the first status byte is tested on its own: 0x01, 0x02, 0x08, 0x10
                // and 0x20 each set their Contants flag and start ErrorDialogActivity, and 0x04 is
                // ignored. For example, 0x09 sets error_zhizhang and error_dianchi_low and starts
                // the dialog twice.
                if ((status_X3[0] & 0x1) == 1) {
                    Contants.error_zhizhang = true;
                    zContext.startActivity(new Intent(zContext, ErrorDialogActivity.class));
                }
                if ((status_X3[0] & 0x2) == 0x02) {
                    Contants.error_wendu_high = true;
                    zContext.startActivity(new Intent(zContext, ErrorDialogActivity.class));
                }
                if ((status_X3[0] & 0x8) == 0x08) {
                    Contants.error_dianchi_low = true;
                    zContext.startActivity(new Intent(zContext, ErrorDialogActivity.class));
                }
                if ((status_X3[0] & 0x10) == 0x10) {
                    Contants.error_kaigai = true;
                    zContext.startActivity(new Intent(zContext, ErrorDialogActivity.class));
                }
                if ((status_X3[0] & 0x20) == 0x20) {
                    Contants.error_dianchi_bad = true;
                    zContext.startActivity(new Intent(zContext, ErrorDialogActivity.class));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * showLoading runs on the calling thread before the worker starts. Every outcome dismisses it
     * on the UI thread: success, onFailure, or an exception from connectBT.
     */
    public void setLinkX1Device(BaseActivity mContext, EquitmentBean info, boolean is_auto) {
        mContext.showLoading("");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Print.connectBT(info.getAddress(), new Interface.OnConnectionBT() {
                        @Override
                        public void onSucceed() {

                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.toast("连接成功");
                                    mContext.dismissLoading();
                                }
                            });
                            // isConnected and type "X1" are set before getPrintInformation, so
                            // judgePrintStuts takes the X1 route; a failed electricity read from
                            // that call clears them again.
                            MyApplication.isConnected = true;
                            MyApplication.device_type = "X1";
                            MyApplication.device_address = info.getAddress();
                            getPrintInformation();
                            if (!TextUtils.isEmpty(info.getNameTwo())) {
                                MyApplication.device_name = info.getNameTwo();
                            } else {
                                MyApplication.device_name = info.getName();
                            }
                            MyApplication.blue_name = info.getName();

                            // This path always picks paper type "1" and clears the stored paper
                            // id, without checking the model.
                            ACache cache = ACache.get(mContext);
                            cache.put(Contants.MACHINE_PAGER_TYPE, "1");
                            cache.put(Contants.PRINT_PAGER_ID, "");
                            MyApplication.device_size = "1";

                            MyApplication.isHandLink = true;
                            // Only an unknown address is appended and saved as JSON under
                            // "equitment"; a known one just gets the status event.
                            if (PrintUtil.isNewDevice(mContext, info.getAddress())) {
                                List<EquitmentBean> info_list = PrintUtil.getMyDeviceList(mContext);
                                info_list.add(info);
                                SPUtil.put(mContext, "equitment", JSON.toJSONString(info_list));
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrintUtil printUtil = new PrintUtil(mContext);
                                        printUtil.addDevice(info);
                                    }
                                });
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));

                                // Only a manual connect closes the calling screen.
                                if (!is_auto)
                                    mContext.finish();
                            } else {
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                                if (!is_auto)
                                    mContext.finish();
                            }
                        }

                        // A failure only shows the toast and dismisses the indicator;
                        // MyApplication state is left untouched.
                        @Override
                        public void onFailure(int errcode) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.toast("连接失败");
                                    mContext.dismissLoading();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // An exception thrown by connectBT gets the same toast and dismissal as
                    // onFailure.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mContext.toast("连接失败");
                            mContext.dismissLoading();
                        }
                    });
                }
            }
        }.start();
    }
}
