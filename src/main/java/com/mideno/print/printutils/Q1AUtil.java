/*
 * Drives a Bluetooth label printer connection through the VsonPtBlue singleton and turns its
 * callbacks into app state. doConnectPt starts a connection with this object as the callback.
 * onConnectSuccess records the device in static MyApplication fields, saves it to the stored
 * device list when it is new, and then queries serial, idle shutdown time, battery and version.
 * onPtMessageRead sorts incoming printer messages: info replies go into MyApplication fields,
 * print-state errors go to a LiveData, and temperature, battery and paper alarms set shared
 * Contants error flags and show or refresh ErrorDialogActivity. Observers follow connection and
 * print errors through the two MutableLiveData getters, and Factory builds the instance with its
 * activity.
 */
package com.mideno.print.printutils;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ServiceUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;
import com.pritarel.ptlib.impl.PtConnectCallBackNew;
import com.pritarel.ptlib.printer.VsonPtBlue;
import com.pritarel.ptlib.printer.VsonPtConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Q1AUtil extends ViewModel implements PtConnectCallBackNew {

    private static final String TAG = "Q1AUtil";
    /**
     * Connection states for observers; in this class only STATE_CONNECT_SUCCESS is ever posted,
     * from onConnectSuccess.
     */
    private final MutableLiveData<BT_CONNECT_STATE> mBtConnectStateChangeMLD;
    /**
     * Print-state errors as a two-element array {type, value}, filled by
     * onPrintingStateCheckError.
     */
    private final MutableLiveData<Integer[]> mBtPrintingStateErrorMLD;
    /**
     * Bound to the main looper; onCleared drops every callback and message still queued on it.
     */
    private final Handler mMainHandler;
    private final Application mApplication;
    /**
     * Address used for the last connect; doConnectPt falls back to it when called with an empty or
     * null mac.
     */
    private String lastConnectMac;
    /**
     * Activity used as the connect context and for the loading view, toasts and launching the
     * error dialog; it is held for as long as this ViewModel lives.
     */
    private BaseActivity context;
    public Q1AUtil(@NonNull BaseActivity context) {
        mBtConnectStateChangeMLD = new MutableLiveData<>();
        mBtPrintingStateErrorMLD = new MutableLiveData<>();
        mApplication = MyApplication.context;
        this.context=context;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Set to the current time at every connect attempt.
     */
    private long connectBlueStartTime = 0;

    /**
     * A non-empty mac replaces the remembered address and MyApplication.device_address, which
     * onConnectSuccess later uses to save the device; with an empty mac the previous address is
     * reconnected. The outcome arrives through the callback methods below.
     */
    public void doConnectPt(String mac) {
        connectBlueStartTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mac)) {
            lastConnectMac = mac;
            MyApplication.device_address = mac;
        }
        VsonPtBlue.getInstance().doConnect(context, lastConnectMac, this);
    }

    /**
     * Builds an uppercase hex string, two digits per byte; Formatter adds 256 to a negative Byte,
     * so {0x0A, (byte) 0xFF} gives "0AFF". An empty array gives "".
     */
    public String bytes2String(byte[] bytes) {
        String hs = "";
        for (int i = 0; i < bytes.length; i++) {
            String s = String.format("%02X", bytes[i]);
            hs = hs + s;
        }
        return hs;
    }


    @Override
    public void onBoundFail() {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passing null removes every pending callback and message on the main handler, so nothing
        // posted through getMainHandler runs after the ViewModel is cleared.
        getMainHandler().removeCallbacksAndMessages(null);

    }

    @Override
    public void onDisconnected() {
        // Only the shared flag is cleared; no state is posted to the connection LiveData.
        MyApplication.isConnected = false;
    }

    @Override
    public void onConnecting() {
        Log.e("onConnecting", "onConnecting");

    }

    @Override
    public void onConnectFail() {
    }

    @Override
    public void onConnectSuccess(String device_name) {
        context.dismissLoading();
        getBtConnectStateChangeMLD().postValue(BT_CONNECT_STATE.STATE_CONNECT_SUCCESS);
        context.toast("连接成功");
        //连接成功通知
        MyApplication.isConnected = true;
        // These static fields hold the connection record; the message handler below writes further
        // device details into the same class.
        MyApplication.device_type = "Q1A";
        MyApplication.device_name = device_name;
        MyApplication.isHandLink = true;
        // A device not yet in the saved list is appended and the whole list is rewritten as JSON
        // under the "equitment_bq" preference key; either way DEVICE_STATUS is posted on EventBus
        // afterwards.
        if(PrintUtil.isNewBQDevice(context,MyApplication.device_address)){

            EquitmentBean b = new EquitmentBean();
            b.setAddress(MyApplication.device_address);
            b.setName(device_name);
            List<EquitmentBean> list = PrintUtil.getMyBqDeviceList(context);

            list.add(b);
            SPUtil.put(context, "equitment_bq", JSON.toJSONString(list));

            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
        }else{
            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
        }

        // Queries device info right after connecting; onPtMessageRead copies the serial, battery
        // and shutdown-time messages it receives into MyApplication.
        VsonPtBlue.getInstance().getPtSN();
        VsonPtBlue.getInstance().getPtIdleCloseTime();
        VsonPtBlue.getInstance().getDLElectricity();
        VsonPtBlue.getInstance().getPtBtVer();

    }


    @Override
    public void onPtMessageRead(Message msg) {
        // Dispatches on msg.what; codes without a case are ignored.
        switch (msg.what) {
            case VsonPtBlue.VSON_PT_GET_DL_SN:
                MyApplication.device_sn = msg.obj+"";

                DecimalFormat df = new DecimalFormat("0.00");
                // Derives the displayed version from VsonPtConfig.ptVersion, not from the message:
                // ptVersion 52 gives (52 - 40) / 100.0f + 1.0 = 1.12, formatted as "1.12".
                double value = (VsonPtConfig.ptVersion - 40) / 100.0f + 1.0;
                MyApplication.device_version =df.format(value);

                break;
            case VsonPtBlue.VSON_PT_GET_DL_BAT_INFO:

                // The battery level in arg2 is stored only when arg1 is 0; any other arg1 keeps
                // the previous level.
                if (msg.arg1 == 0) {
                    MyApplication.device_ele = msg.arg2+"";
                }
                break;
            case VsonPtBlue.VSON_PT_GET_DL_SHUT_TIME:

                // Both the read reply and the set confirmation carry the shutdown time in arg1.
                MyApplication.device_close_time =msg.arg1+"";
                break;
            case VsonPtBlue.VSON_PT_SET_DL_SHUT_TIME_RETURN:

                MyApplication.device_close_time =msg.arg1+"";
                break;
            case VsonPtBlue.VSON_PRINT_GET_AD_STATE:
                // Maps arg1 to an error type: 4 becomes 1, 6 becomes 2, PT_PRINTING_SEND_ERROR
                // passes through unchanged, and any other value becomes 1. For example, arg1 6
                // with arg2 3 posts {2, 3}.
                int type;
                switch (msg.arg1) {
                    case 4:
                        type = 1;
                        break;
                    case 6:
                        type = 2;
                        break;
                    case VsonPtConfig.PT_PRINTING_SEND_ERROR:
                        type = VsonPtConfig.PT_PRINTING_SEND_ERROR;
                        break;
                    default:
                        type = 1;
                        break;
                }
                onPrintingStateCheckError(type, msg.arg2);

                break;
            case VsonPtBlue.VSON_PRINT_GET_TEMPERATURE_STATE:
                // msg.obj must be a Boolean here or the cast fails; only a true alarm is handled,
                // and false leaves every error flag as it is.
                if ((Boolean) msg.obj) {
                    Contants.error_wendu_high=true;

                    // When the error dialog is already showing, an EventBus DEVICE_STATUS_CHANGE
                    // event is posted instead of opening a second dialog.
                    if (ServiceUtils.isActivityForeground(context, "com.mideno.print.views.dialog.ErrorDialogActivity")) {

                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

                    } else {
                        if(Contants.error_dianchi_bad||Contants.error_dianchi_low||Contants.error_kaigai||Contants.error_wendu_high||Contants.error_wendu_low||Contants.error_zhizhang) {
                            Intent holder = new Intent(context, ErrorDialogActivity.class);
                            context.startActivity(holder);
                            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }else{
                            Contants.error_resume=true;
                        }
                    }

                    // Two seconds later all six error flags are cleared together, whichever alarm
                    // set them; new Handler() binds to the looper of the thread running this
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Contants.error_dianchi_bad=false;
                            Contants.error_dianchi_low=false;
                            Contants.error_kaigai=false;
                            Contants.error_wendu_high=false;
                            Contants.error_wendu_low=false;
                            Contants.error_zhizhang=false;
                        }
                    }, 2000);
                }
                break;
            case VsonPtBlue.VSON_PRINT_GET_ELECTRICITY_STATE:
                if ((Boolean) msg.obj) {
                    // Same flow as the temperature alarm, but it sets the low-battery flag.
                    Contants.error_dianchi_low=true;

                    if (ServiceUtils.isActivityForeground(context, "com.mideno.print.views.dialog.ErrorDialogActivity")) {

                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));

                    } else {

                        if(Contants.error_dianchi_bad||Contants.error_dianchi_low||Contants.error_kaigai||Contants.error_wendu_high||Contants.error_wendu_low||Contants.error_zhizhang) {
                            Intent holder = new Intent(context, ErrorDialogActivity.class);
                            context.startActivity(holder);
                            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }else{
                            Contants.error_resume=true;
                        }

                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Contants.error_dianchi_bad=false;
                            Contants.error_dianchi_low=false;
                            Contants.error_kaigai=false;
                            Contants.error_wendu_high=false;
                            Contants.error_wendu_low=false;
                            Contants.error_zhizhang=false;
                        }
                    }, 2000);
                }
                break;
            case VsonPtBlue.VSON_PRINT_GET_PAPER_STATE:
                Log.e("message.obj", msg.obj.toString());
                if ((Boolean) msg.obj) {
                    // Same flow for the paper flag; msg.obj is logged first, so it must not be
                    // null.
                    Contants.error_zhizhang=true;
                    if (ServiceUtils.isActivityForeground(context, "com.mideno.print.views.dialog.ErrorDialogActivity")) {
                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));
                    } else {
                        if(Contants.error_dianchi_bad||Contants.error_dianchi_low||Contants.error_kaigai||Contants.error_wendu_high||Contants.error_wendu_low||Contants.error_zhizhang) {
                            Intent holder = new Intent(context, ErrorDialogActivity.class);
                            context.startActivity(holder);
                            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }else{
                            Contants.error_resume=true;
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Contants.error_dianchi_bad=false;
                            Contants.error_dianchi_low=false;
                            Contants.error_kaigai=false;
                            Contants.error_wendu_high=false;
                            Contants.error_wendu_low=false;
                            Contants.error_zhizhang=false;
                        }
                    }, 2000);
                }
                break;
        }
    }


    @Override
    public void onBoundStateChange(int state) {

    }

    @Override
    public void onStartBoundDevice() {

    }




    /**
     * Public so other code can push a print-state error; postValue lets it be called off the main
     * thread, and observers receive the value there.
     */
    public void onPrintingStateCheckError(int type, int value) {
        getBtPrintingStateErrorMLD().postValue(new Integer[]{type, value});
    }

    public MutableLiveData<BT_CONNECT_STATE> getBtConnectStateChangeMLD() {
        return mBtConnectStateChangeMLD;
    }

    public MutableLiveData<Integer[]> getBtPrintingStateErrorMLD() {
        return mBtPrintingStateErrorMLD;
    }

    /**
     * Null until doConnectPt has been given a non-empty mac.
     */
    public String getLastConnectMac() {
        return lastConnectMac;
    }


    private void showToast(String msg, int duration) {
        Toast.makeText(mApplication, msg, duration).show();
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Steps of connecting and pairing, as seen by observers of getBtConnectStateChangeMLD.
     */
    public enum BT_CONNECT_STATE {
        STATE_CONNECTING,
        STATE_START_BOUND,
        STATE_BOUND_CHANGE_BONDING,
        STATE_BOUND_CHANGE_BONDED,
        STATE_BOUND_CHANGE_NONE,
        STATE_BOUND_CHANGE_FAIL,
        STATE_FAIL,
        STATE_DIS_CONNECT,

        /**
         * 从连接到配对全部成功
         */
        STATE_CONNECT_SUCCESS,
    }

    /**
     * ViewModelProvider factory that passes its activity to the Q1AUtil constructor, because the
     * default factory can only call no-argument constructors.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        /**
         * For Q1AUtil classes this must be a BaseActivity, because constructor.newInstance
         * receives it as the single argument.
         */
        private final Activity mBaseActivity;

        public Factory(Activity baseActivity) {
            mBaseActivity = baseActivity;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // A model class assignable to Q1AUtil needs a public constructor taking a single
            // BaseActivity. Any reflection failure is rethrown as RuntimeException with the cause
            // attached.
            if (Q1AUtil.class.isAssignableFrom(modelClass)) {
                try {
                    Constructor<T> constructor = modelClass.getConstructor(BaseActivity.class);
                    return constructor.newInstance(mBaseActivity);
                } catch (NoSuchMethodException
                        | IllegalAccessException
                        | InstantiationException
                        | InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
            // Classes unrelated to Q1AUtil get the default no-argument construction.
            return super.create(modelClass);
        }
    }



}
