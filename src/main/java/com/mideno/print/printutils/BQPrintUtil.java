/*
 * Connects a printer through BQMainActivity.printPP and later queries device details for the two
 * model types it handles. setLinkDevice does all of its work on a new thread: it shows a loading
 * indicator, and every exit path dismisses it on the UI thread, whether the device is already
 * connected, isFastClick returns false, the connect fails or the connect succeeds. A success fills
 * MyApplication's static device fields and stores a new device under the "equitment_bq" key,
 * separate from the "equitment" list used by the other connect helpers. getDeviceInfomation
 * chooses its query route from MyApplication.device_type.
 */
package com.mideno.print.printutils;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.pritarel.ptlib.printer.VsonPtBlue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BQPrintUtil {
    /**
     * Both the isConnected check and the isFastClick check run inside the worker thread, after
     * showLoading has already been posted.
     */
    public void setLinkDevice(BaseActivity mContext, EquitmentBean info, String type, boolean is_auto) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mContext.showLoading("");
                    }
                });
                if (!MyApplication.isConnected) {
                    if (!ClickUtils.isFastClick()) {
                        dismissLoadingOnUi(mContext);
                        return;
                    }
                    // A null printPP falls into the failure branch, so it shows the failure toast
                    // instead of returning silently.
                    if (BQMainActivity.printPP != null
                            && BQMainActivity.printPP.connect(info.getAddress(), info.getName())) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.dismissLoading();
                            }
                        });
                        // These static fields are set only after connect returns true, so readers
                        // of isConnected never see the fields of a device whose connection failed.
                        MyApplication.isConnected = true;
                        MyApplication.device_address = info.getAddress();
                        MyApplication.device_type = type;
                        MyApplication.device_mode = type;
                        if (!TextUtils.isEmpty(info.getNameTwo())) {
                            MyApplication.device_name = info.getNameTwo();
                        } else {
                            MyApplication.device_name = info.getName();
                        }
                        MyApplication.blue_name = info.getName();

                        MyApplication.isHandLink = true;
                        // Both the lookup and the storage use the BQ-specific list and the
                        // "equitment_bq" key.
                        if (PrintUtil.isNewBQDevice(mContext, info.getAddress())) {
                            List<EquitmentBean> info_list = PrintUtil.getMyBqDeviceList(mContext);
                            info_list.add(info);
                            SPUtil.put(mContext, "equitment_bq", JSON.toJSONString(info_list));
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PrintUtil printUtil = new PrintUtil(mContext);
                                    printUtil.addDevice(info);
                                }
                            });
                            // The new-device path does not call finish; only a known device with
                            // is_auto false closes the screen.
                            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));

                            if (!is_auto) mContext.finish();
                        }
                    } else {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.dismissLoading();
                                mContext.toast("连接失败");
                            }
                        });
                        // Nothing but the flag is reset here; fields from an earlier device stay
                        // as they were.
                        MyApplication.isConnected = false;
                    }
                } else {
                    dismissLoadingOnUi(mContext);
                }
            }
        }).start();
    }

    /**
     * The early-return paths share this helper, so the loading indicator shown at the start is
     * always dismissed.
     */
    private static void dismissLoadingOnUi(BaseActivity mContext) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.dismissLoading();
            }
        });
    }

    /**
     * For NS, this requests the serial through printPP after 500 ms. For Q1A, it calls getPtSN,
     * getPtIdleCloseTime, getDLElectricity and getPtBtVer on VsonPtBlue at once. Both routes skip
     * while isPrinting is true, and any other type does nothing.
     */
    public static void getDeviceInfomation() {
        if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("NS")) {
            if (!MyApplication.isPrinting) {
                // new Handler() binds to the calling thread's Looper, so this branch must be
                // called from a thread that has one, such as the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // oprtetype is set first, marking the pending operation as
                        // OPETATE_PRINTERSN before the request goes out.
                        BQMainActivity.oprtetype = BQMainActivity.OPERTETYPE.OPETATE_PRINTERSN;
                        BQMainActivity.printPP.PrinterSN();
                    }
                }, 500);

            }
        } else if (MyApplication.isConnected && MyApplication.device_type != null && MyApplication.device_type.equals("Q1A")) {
            if (!MyApplication.isPrinting) {
                VsonPtBlue.getInstance().getPtSN();
                VsonPtBlue.getInstance().getPtIdleCloseTime();
                VsonPtBlue.getInstance().getDLElectricity();
                VsonPtBlue.getInstance().getPtBtVer();
            }

        }
    }
}
