/*
 * Connects to a Bluetooth printer through HPRTPrinterHelper, records the connected device in
 * shared MyApplication fields and the cache, and reads the printer's information and status bytes.
 * setLinkHYNewDevice opens the port on a background thread. On success it calls
 * getPrintInformation, which slices the info reply with getStr and takes battery and shutdown
 * values from separate status queries made by getPrintElectricity and getPrintCloseTime.
 * setPrintAutoStatus registers a callback that decodes an error bit mask into the shared Contants
 * error flags, reports it through SensorsDataAPI, and then either opens ErrorDialogActivity or
 * notifies a dialog that is already visible over EventBus. MyApplication.isConnected is the shared
 * connection state: the connect path sets it and closeBT clears it.
 */
package com.mideno.print.printutils;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ServiceUtils;
import com.mideno.print.utils.SystemUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;
import com.lzy.okgo.utils.HttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HPRTX3PrintUtil {

    /**
     * Connects asynchronously and, on success, stores the device as the current one. When is_auto
     * is false the calling activity finishes afterwards; on failure it finishes whatever is_auto
     * says.
     */
    public void setLinkHYNewDevice(final BaseActivity mContext, final EquitmentBean info, final String type, final boolean is_auto) {
        new AsyncTask<Integer, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                mContext.showLoading("");
            }

            @Override
            protected Integer doInBackground(Integer... params) {
                int result = 0;
                // When already connected the port is not reopened and result stays 0, so
                // onPostExecute runs the success path again with the new info.
                if (!MyApplication.isConnected) {
                    try {
                        Log.e("address", info.getAddress());
                        // PortOpen's return code becomes the task result, and only 0 counts as
                        // success below; the listener passed in does nothing.
                        result = HPRTPrinterHelper.PortOpen("Bluetooth," + info.getAddress(), new HPRTPrinterHelper.setOnLister() { //开启通讯端口
                            public void Lister() {
                            }
                        });
                    } catch (Exception e) {
                        // Any exception is mapped to -1, which onPostExecute treats like any other
                        // non-zero failure code.
                        result = -1;
                        Log.e("e", String.valueOf(e.getMessage()));
                        e.printStackTrace();
                    }
                }
                Log.e("result", result + "");
                return result;
            }


            @Override
            protected void onPostExecute(Integer result) {

                if (result == 0) {
                    mContext.dismissLoading();
                    mContext.toast("连接成功");
                    // Runs before isConnected and device_address are set; it fills device_sn,
                    // device_version, device_mode, device_ele and device_close_time.
                    HPRTX3PrintUtil.getPrintInformation();
                    MyApplication.isConnected = true;
                    MyApplication.device_address = info.getAddress();
                    MyApplication.device_type = type;
                    // device_name prefers getNameTwo and falls back to getName, while blue_name
                    // always keeps getName.
                    if (!TextUtils.isEmpty(info.getNameTwo())) {
                        MyApplication.device_name = info.getNameTwo();
                    } else {
                        MyApplication.device_name = info.getName();
                    }
                    MyApplication.blue_name = info.getName();

                    // X7 and GE240 store paper type "3" and every other type stores "1"; in both
                    // cases the selected paper id is reset to empty.
                    if (type.equals("X7") || (type.equals("GE240"))) {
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
                    MyApplication.isHandLink = true;
                    // An address not yet in the saved list is appended, and the whole list is
                    // rewritten as JSON under the equitment key before addDevice runs on the UI
                    // thread; a known device only triggers a DEVICE_STATUS event.
                    if (PrintUtil.isNewDevice(mContext, info.getAddress())) {
                        List<EquitmentBean> list = PrintUtil.getMyDeviceList(mContext);
                        list.add(info);
                        SPUtil.put(mContext, "equitment", JSON.toJSONString(list));
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new PrintUtil(mContext).addDevice(info);
                                if (!is_auto) {
                                    mContext.finish();
                                }
                            }
                        });
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                        if (!is_auto) {
                            mContext.finish();
                        }
                    }
                } else {
                    // Reached for any non-zero result, including -1 from an exception, and
                    // finishes the activity even when is_auto is true.
                    mContext.toast("连接失败");
                    mContext.finish();
                }
                mContext.dismissLoading();
            }
        }.execute();
    }

    /**
     * Each report replaces all six flags instead of merging with earlier ones, because they are
     * all cleared before the mask is decoded.
     */
    public static void setPrintAutoStatus(final Activity context) {
        HPRTPrinterHelper.setPrintStatus(new HPRTPrinterHelper.setOnPrintStatus() {

            @Override
            public void getPrintStatus(final int errorId) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject objectProperties = new JSONObject();
                            objectProperties.put("user_type", LoginUtils.getUserType(context));
                            if (MyApplication.mUser != null) {
                                objectProperties.put("uid", MyApplication.mUser.getId());
                            }
                            objectProperties.put("device_error_type", errorId + "");
                            objectProperties.put("device_sn", MyApplication.device_sn + "");
                            objectProperties.put("device_mode", "XiangYinBao_X3");
                            objectProperties.put("mobie_mode", SystemUtil.getSystemModel() + "");
                            objectProperties.put("mobie_system", SystemUtil.getSystemVersion() + "");

                            // The event is built and sent before the flags are decoded, so a
                            // JSONException skips tracking but decoding still runs.
                            SensorsDataAPI.sharedInstance().track("x3_3_4_0", objectProperties);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Contants.error_dianchi_bad = false;
                        Contants.error_dianchi_low = false;
                        Contants.error_kaigai = false;
                        Contants.error_wendu_high = false;
                        Contants.error_wendu_low = false;
                        Contants.error_zhizhang = false;

                        // Each bit sets one flag: errorId 9 (1 + 8) sets error_zhizhang and
                        // error_dianchi_low and leaves the other four false.
                        if ((errorId & 1) == 1) {
                            Contants.error_zhizhang = true;
                        }
                        if ((errorId & 2) == 2) {
                            Contants.error_wendu_high = true;
                        }
                        if ((errorId & 4) == 4) {
                            Contants.error_wendu_low = true;
                        }
                        if ((errorId & 8) == 8) {
                            Contants.error_dianchi_low = true;
                        }
                        if ((errorId & 16) == 16) {
                            Contants.error_kaigai = true;
                        }
                        if ((errorId & 32) == 32) {
                            Contants.error_dianchi_bad = true;
                        }

                        // If the error dialog is already in front it gets a DEVICE_STATUS_CHANGE
                        // event. Otherwise it is started only when some flag is set, and a mask of
                        // 0 sets error_resume instead.
                        if (ServiceUtils.isActivityForeground(context, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));
                        } else {
                            if (Contants.error_dianchi_bad || Contants.error_dianchi_low || Contants.error_kaigai || Contants.error_wendu_high || Contants.error_wendu_low || Contants.error_zhizhang) {
                                Intent intent = new Intent(context, ErrorDialogActivity.class);
                                context.startActivity(intent);
                                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                Contants.error_resume = true;
                            }
                        }
                        // The Handler is created inside the UI-thread runnable, so the reset runs
                        // on that thread 2000 ms later and also clears flags set by any report
                        // that arrives in between.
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
                });
            }
        });
    }

    /**
     * Returns PortClose's result. isConnected is cleared on success or on an exception, and stays
     * unchanged when PortClose returns false without throwing; an exception yields false.
     */
    public static boolean closeBT() {
        boolean result = false;
        try {
            result = HPRTPrinterHelper.PortClose(); //断开已打开的连接
            if (result) {
                MyApplication.isConnected = false;
            }
        } catch (Exception ex) {
            MyApplication.isConnected = false;
        }
        return result;
    }

    public static void setPrintDensity(int Density) {
        HPRTPrinterHelper.setPrintDensity(Density);
    }

    /**
     * Expects an open port. A null or empty reply leaves every MyApplication field untouched, and
     * exceptions are swallowed.
     */
    public static void getPrintInformation() {
        try {
            byte[] data = HPRTPrinterHelper.getPrintInformation();//获取打印机信息
            String tmp = HPRTPrinterHelper.bytetohex(data);
            Log.d("Print", tmp);

            if (null != data && data.length != 0) {
                // Ranges are 1-based and inclusive: 1-32 reads data[0]..data[31], and 57-88 reads
                // data[56]..data[87].
                String name = getStr(data, 1, 32, 0);   //获取设备名称
                String module = getStr(data, 33, 56, 0);   //获取设备型号
                String sn = getStr(data, 57, 88, 0);   //获取设备序列号
                String blue_name = getStr(data, 95, 112, 0);   //获取连接名称
                String blue_version = getStr(data, 113, 124, 0);   //获取连接固件版本号
                String blue_mac = getStr(data, 125, 136, 0);   //获取连接Mac地址
                String pin = getStr(data, 137, 140, 0);   //获取PIN信息

                // The firmware version is data[88], data[89] and data[90] printed as signed byte
                // values joined by dots, with no 0xff masking.
                String result = "Device name:" + name
                        + "\n" + "Device mode:" + module
                        + "\n" + "SN number:" + sn
                        + "\n" + "Firmware version:" + data[88] + "." + data[89] + "." + data[90]
                        + "\n" + "Bluetooth name:" + blue_name
                        + "\n" + "Bluetooth firmware version:" + blue_version
                        + "\n" + "Bluetooth Mac:" + blue_mac
                        + "\n" + "PIN：" + pin;
                Log.e("DvieceInfo", result);
                MyApplication.device_sn = sn;
                MyApplication.device_version = data[88] + "." + data[89] + "." + data[90];
                MyApplication.device_mode = module;
                // Each of these calls issues its own getPrintStatus query, so two more round trips
                // follow the info query.
                MyApplication.device_ele = getPrintElectricity();
                MyApplication.device_close_time = getPrintCloseTime();
                Log.e("MyApplication.address", MyApplication.device_address);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns byte 3 of the status reply as an unsigned decimal: byte 0xC8 gives "200". With no
     * reply or on an exception it returns the fixed placeholder text.
     */
    public static String getPrintElectricity() {
        String result = "未知";
        try {
            byte[] data = HPRTPrinterHelper.getPrintStatus();//获取打印机状态
            String tmp = HPRTPrinterHelper.bytetohex(data);
            Log.d("Print", tmp);

            if (null != data && data.length != 0) {
                result = (data[3] & 0xff) + "";
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Same pattern as getPrintElectricity, but reads byte 6.
     */
    public static String getPrintRongdu() {
        String result = "未知";
        try {
            byte[] data = HPRTPrinterHelper.getPrintStatus();//获取打印机状态
            String tmp = HPRTPrinterHelper.bytetohex(data);
            Log.d("Print", tmp);

            if (null != data && data.length != 0) {
                result = (data[6] & 0xff) + "";
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Joins byte 4 (low) and byte 5 (high) into an unsigned 16-bit value and divides it by 60 with
     * integer division: 0x2C and 0x01 give 300, hence "5", and 359 would also give "5".
     */
    public static String getPrintCloseTime() {
        String result = "未知";
        try {
            byte[] data = HPRTPrinterHelper.getPrintStatus();//获取打印机状态

            if (null != data && data.length != 0) {
                result = (((data[4] & 0xff) + ((data[5] & 0xff) << 8)) / 60) + "";
            }
        } catch (Exception ex) {
        }
        return result;
    }


    /// <summary>
    ///  将byte[]数组从指定位置开始取指定长度数据转化成字符串
    /// </summary>
    /// <param name="byteToParse">要转换的byte[]数组</param>
    /// <param name="startIndex">byte[]数组开始解析的位置</param>
    /// <param name="endIndex">byte[]数组结束解析的位置</param>
    /// <param name="terminalIndex">终结符，如果解析的字节将该字节作为结尾，停止解析</param>
    /// <returns></returns>
    public static String getStr(byte[] byteToParse, int startIndex, int endIndex, int terminalIndex) {
        // startIndex must be at least 1, since byte startIndex - 1 is read first. endIndex equal
        // to the array length reads the last byte, and bounds past the length or reversed return
        // an empty string.
        if ((startIndex > byteToParse.length) || (endIndex > byteToParse.length) || startIndex > endIndex)
            return "";

        byte bytes[] = new byte[endIndex - startIndex + 1];
        int k = 0;
        for (; k < bytes.length; ++k) {

            // Copying stops at the first byte equal to terminalIndex: with 0 and bytes 'A', 'B', 0
            // in range, k ends at 2 and the result is "AB".
            if (terminalIndex == byteToParse[startIndex - 1 + k]) {
                break;
            }
            bytes[k] = byteToParse[startIndex - 1 + k];
        }

        // 终结符在首位时保留整段数据
        if (k == 0) k = bytes.length;

        // When k was 0 the loop copied nothing, so rs holds bytes.length zero bytes; a 32-byte
        // range starting with 0 yields 32 NUL characters.
        byte[] rs = new byte[k];
        for (int j = 0; j < rs.length; ++j) {
            rs[j] = bytes[j];
        }
        // Decoded with the platform default charset.
        return new String(rs);
    }

}
