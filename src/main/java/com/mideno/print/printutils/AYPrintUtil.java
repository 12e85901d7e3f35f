/*
 * Connects a printer through the shared MainActivity.printPP on a background thread, then records
 * it in MyApplication's static fields, picks a paper type from the model string, saves the device
 * to the stored list if it is new and posts a DEVICE_STATUS event. setLinkAYDevice does nothing
 * when a device is already flagged as connected, when ClickUtils.isFastClick() returns false, or
 * when printPP is null. After a successful connect it calls getDeviceInfomation, which asks
 * printPP for the serial number only while the connection flag is set.
 */
package com.mideno.print.printutils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AYPrintUtil {
    /**
     * Returns at once; the connect, the state updates and the storage all run on a new thread, so
     * callers see the outcome only through MyApplication fields, the EventBus post and the
     * activity closing.
     */
    public void setLinkAYDevice(BaseActivity mContext, EquitmentBean info, String type, boolean is_auto) {
        if (!MyApplication.isConnected) {
            if (!ClickUtils.isFastClick()) return;
            if (MainActivity.printPP != null) {
                // connect runs off the UI thread, and any toast or list change is posted back with
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean is = MainActivity.printPP.connect(info.getAddress(), info.getName());
                        Log.e("sucess", is + "");
                        if (is) {
                            MyApplication.isConnected = true;
                            MyApplication.device_address = info.getAddress();
                            MyApplication.device_type = type;
                            MyApplication.device_mode = type;
                            // The display name prefers nameTwo and falls back to name, while
                            // blue_name always keeps the raw name; for example, name "P1" with an
                            // empty nameTwo gives device_name "P1".
                            if (!TextUtils.isEmpty(info.getNameTwo())) {
                                MyApplication.device_name = info.getNameTwo();
                            } else {
                                MyApplication.device_name = info.getName();
                            }
                            MyApplication.blue_name = info.getName();
                            ACache cache = ACache.get(mContext);
                            // Model strings containing X1B, X3B, GE200 or GE211 get paper type
                            // "1", and any other string gets "2"; the saved paper id is cleared in
                            // both branches, so no id from an earlier device stays selected.
                            if (type.contains("X1B") || type.contains("X3B") || type.contains("GE200") || type.contains("GE211")) {
                                cache.put(Contants.MACHINE_PAGER_TYPE, "1");
                                cache.put(Contants.PRINT_PAGER_ID, "");
                                MyApplication.device_size = "1";
                            } else {
                                cache.put(Contants.MACHINE_PAGER_TYPE, "2");
                                cache.put(Contants.PRINT_PAGER_ID, "");
                                MyApplication.device_size = "2";
                            }
                            // This runs after isConnected is set to true, because
                            // getDeviceInfomation skips the serial request when the flag is false.
                            getDeviceInfomation();

                            MyApplication.isHandLink = true;
                            // Only an address not yet stored is appended to the list; a known
                            // device just triggers the status event.
                            if (PrintUtil.isNewDevice(mContext, info.getAddress())) {
                                List<EquitmentBean> info_list = PrintUtil.getMyDeviceList(mContext);
                                info_list.add(info);
                                // The whole list is rewritten as JSON under the "equitment" key.
                                SPUtil.put(mContext, "equitment", JSON.toJSONString(info_list));
                                Log.e("save", JSON.toJSONString(info_list));
                                // addDevice is posted to the UI thread, so the EventBus post below
                                // may run before it.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrintUtil printUtil = new PrintUtil(mContext);
                                        printUtil.addDevice(info);
                                    }
                                });
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));

                                // A manual connect closes the calling screen; an automatic one
                                // leaves it open.
                                if (!is_auto) mContext.finish();
                            } else {
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));

                                if (!is_auto) mContext.finish();
                            }
                        } else {
                            // On failure only the toast and isConnected = false follow; the device
                            // fields from any earlier connection are not cleared.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.toast("连接失败");
                                }
                            });
                            MyApplication.isConnected = false;
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * This is a no-op unless printPP exists and isConnected is true.
     */
    public static void getDeviceInfomation() {
        if (MainActivity.printPP != null) {
            if (MyApplication.isConnected) {
                MainActivity.printPP.PrinterSN();
            }
        }
    }
}
