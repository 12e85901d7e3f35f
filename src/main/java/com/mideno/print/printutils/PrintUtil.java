/*
 * Sends rendered bitmaps to whichever Bluetooth printer is connected, and reports finished jobs to
 * the backend. It picks one of several printer SDKs from the global MyApplication.device_type
 * string. startPrintImg is the entry point: it calls a per-family method once per copy, and most
 * of those methods run the printer calls on an AsyncTask. When copy 0 finishes they post mileage
 * and/or score requests through MidenoService. State lives in globals shared with other screens:
 * MyApplication.isConnected, device_type and isPrinting, plus the static printPP handles on
 * MainActivity, BQMainActivity and JrpPrintUtil, which must already be connected before any print,
 * density or disconnect call. Static helpers read the saved device lists from SPUtil JSON.
 */
package com.mideno.print.printutils;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.model.ScoreInitBO;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.UnlinkDialogActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.pritarel.ptlib.impl.PtDataTransitCallBack;
import com.pritarel.ptlib.impl.PtStateCheckCallBack;
import com.pritarel.ptlib.printer.VsonPtBlue;
import com.pritarel.ptlib.printer.VsonPtConfig;
import com.pritarel.ptlib.printer.VsonPtUtil;

import cpcl.Interface;
import cpcl.Print;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintUtil {

    /**
     * Activity used as the Context for network calls, toasts and starting the unlink dialog, so
     * instances must not outlive it.
     */
    BaseActivity mContext;

    public PrintUtil(BaseActivity mContext){
        this.mContext = mContext;
    }

    /**
     * Returns true unless an entry in the JSON list saved under "equitment" has the same address.
     * An empty or missing preference means every address counts as new. Address must be non-null
     * whenever that list has entries, because equals is called on it.
     */
    public static boolean isNewDevice(Context mContext,String address){
        boolean isNew=true;

        // The preference is read twice, once to test for emptiness and once to parse, so
        // parseArray never sees an empty string.
        if(!TextUtils.isEmpty(SPUtil.get(mContext,"equitment","").toString())){
            List<EquitmentBean> mEquitmentList = JSON.parseArray(
                    SPUtil.get(mContext,"equitment","").toString(), EquitmentBean.class);
            if(mEquitmentList != null && mEquitmentList.size() > 0){
                for(int i = 0; i<mEquitmentList.size();i++){
                    // The loop does not break on a match; once isNew is false it stays false, so
                    // the result is the same.
                    if(address.equals(mEquitmentList.get(i).getAddress()))isNew = false;
                }
            }
        }

        return isNew;
    }

    /**
     * Same check as isNewDevice, but against the separate list saved under "equitment_bq".
     */
    public static boolean isNewBQDevice(Context mContext,String address){
        boolean isNew=true;

        if(!TextUtils.isEmpty(SPUtil.get(mContext,"equitment_bq","").toString())){
            List<EquitmentBean> mEquitmentList = JSON.parseArray(
                    SPUtil.get(mContext,"equitment_bq","").toString(), EquitmentBean.class);
            if(mEquitmentList != null && mEquitmentList.size() > 0){
                for(int i = 0; i<mEquitmentList.size();i++){
                    if(address.equals(mEquitmentList.get(i).getAddress()))isNew = false;
                }
            }
        }

        return isNew;
    }


    /**
     * Registers a device with the backend by posting its address and name to collect_new_machine.
     * The request is asynchronous, so this returns before the server answers.
     */
    public void addDevice(final EquitmentBean bean){
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("mac_address", bean.getAddress());
        hashMap.put("model_name", bean.getName());
        FormBody.Builder body = ParamUtil.requestBody(hashMap);
        MidenoService.postOkhttp(mContext, body, ServiceInterface.collect_new_machine, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean successFul, String errmsg, String result) {
                // Failures are ignored; only a successful post broadcasts the change.
                if(successFul){
                    Log.e("add", "sucess");
                    // Posting "DEVICE_STATUS" with an empty payload on the default EventBus lets
                    // any subscriber refresh its device state.
                    EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS",""));
                }
            }
        });
    }


    /** 获取收藏列表*/
    public static List<EquitmentBean> getMyDeviceList(Context mContext){
        List<EquitmentBean> mList = new ArrayList<>();
        // An empty stored string yields a fresh empty list instead of a parse call, so callers get
        // a list for a never-saved preference.
        String listJson = SPUtil.get(mContext,"equitment","").toString();
        if(!TextUtils.isEmpty(listJson)){
            mList = JSON.parseArray(listJson, EquitmentBean.class);
        }
        else{
            mList = new ArrayList<>();
        }

        return mList;
    }

    /** 获取BQ设备收藏列表*/
    public static List<EquitmentBean> getMyBqDeviceList(Context mContext){
        List<EquitmentBean> mList = new ArrayList<>();
        // Same as getMyDeviceList but reads the "equitment_bq" key, so the two families keep
        // separate saved lists.
        String listJson = SPUtil.get(mContext,"equitment_bq","").toString();
        if(!TextUtils.isEmpty(listJson)){
            mList = JSON.parseArray(listJson, EquitmentBean.class);
        }
        else{
            mList = new ArrayList<>();
        }

        return mList;
    }

    /** 设置浓度*/
    public static void setNormalPrintDensti(int potency) {
        // Does nothing while disconnected. Otherwise LOW maps to index or thickness 0, MIDDLE to
        // 1, and any other value to 2. For example, MIDDLE on an "X3" sends PRINT_POTENCE_DATA[1]
        // through HPRTX3PrintUtil. The "Q1A" and "GE240" branches are empty, so those types, and
        // any type not listed, get no density change here.
        if (MyApplication.isConnected) {
            if (potency == Contants.PRINT_POTENCE_LOW) {
                if (MyApplication.device_type.equals("X1")) {
                    Print.setPrintDensity(Contants.PRINT_POTENCE_DATA[0]);
                } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X7")
                        || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")
                        || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                    HPRTX3PrintUtil.setPrintDensity(Contants.PRINT_POTENCE_DATA[0]);

                } else if (MyApplication.device_type.startsWith("X1B") || MyApplication.device_type.startsWith("X3B") ||
                        MyApplication.device_type.startsWith("X5S")) {
                    MainActivity.printPP.setThickness(0);
                } else if(MyApplication.device_type.equals("NS")){
                    BQMainActivity.printPP.setThickness(0);
                }else if(MyApplication.device_type.equals("Q1A")){

                }else if(MyApplication.device_type.equals("GE240")){
                }
            } else if (potency == Contants.PRINT_POTENCE_MIDDLE) {
                if (MyApplication.device_type.equals("X1")) {
                    Print.setPrintDensity(Contants.PRINT_POTENCE_DATA[1]);
                } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X7")
                        || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")
                        || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                    HPRTX3PrintUtil.setPrintDensity(Contants.PRINT_POTENCE_DATA[1]);

                } else if (MyApplication.device_type.startsWith("X1B") || MyApplication.device_type.startsWith("X3B") ||
                        MyApplication.device_type.startsWith("X5S")) {
                    MainActivity.printPP.setThickness(1);
                }else if(MyApplication.device_type.equals("NS")){
                    BQMainActivity.printPP.setThickness(1);
                }else if(MyApplication.device_type.equals("Q1A")){

                }else if(MyApplication.device_type.equals("GE240")){
                }
            } else {
                if (MyApplication.device_type.equals("X1")) {
                    Print.setPrintDensity(Contants.PRINT_POTENCE_DATA[2]);
                } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X7")
                        || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")
                        || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("GE221")) {
                    HPRTX3PrintUtil.setPrintDensity(Contants.PRINT_POTENCE_DATA[2]);

                } else if (MyApplication.device_type.startsWith("X1B") || MyApplication.device_type.startsWith("X3B") ||
                        MyApplication.device_type.startsWith("X5S")) {
                    MainActivity.printPP.setThickness(2);
                }else if(MyApplication.device_type.equals("NS")){
                    BQMainActivity.printPP.setThickness(2);
                }else if(MyApplication.device_type.equals("Q1A")){

                }else if(MyApplication.device_type.equals("GE240")){
                }
            }


        }
    }

    /** 开始打印图片*/
    public void startPrintImg(Bitmap bitmap, int mPrintType, final int print_num, final String add_printlength, final boolean lable_print, int jrpPrintDensity){
        // Nothing is printed unless MyApplication.isConnected is true. The per-copy index passed
        // to each family method lets only copy 0 report mileage or score.
        if(MyApplication.isConnected){
            Log.e("MyApplication.device_type",MyApplication.device_type);
            // This family test uses exact equals, unlike the startsWith test in
            // setNormalPrintDensti. It also requires MainActivity.printPP to be non-null and
            // connected, and shows a restart toast otherwise.
            if(MyApplication.device_type.equals("X1B")||MyApplication.device_type.equals("X3B")||MyApplication.device_type.equals("X5S")){
                if(MainActivity.printPP!=null&&MainActivity.printPP.isConnected()){
                    // Each call queues a separate AsyncTask. Default execute() runs tasks one
                    // after another on a single background thread, so copies print in loop order.
                    for (int i = 0; i < print_num; i++) {
                        AYprintImg(bitmap,print_num,add_printlength,lable_print,i);
                    }
                }else{
                    ToastUtil.toast("打印异常，请重启设备");
                }
            }else if (MyApplication.device_type.equals("NS")){
                if(BQMainActivity.printPP!=null&&BQMainActivity.printPP.isConnected()){
                    for (int j = 0; j < print_num; j++) {
                        Q1Q2printImg(bitmap, print_num,add_printlength,lable_print,j);
                    }
                }
                else{
                    ToastUtil.toast("打印异常，请重启设备");
                }
            }else if(MyApplication.device_type.equals("Q1A")){
                Q1AprintImg(bitmap,print_num,add_printlength,lable_print);
            }
            else if(MyApplication.device_type.equals("GE240")){
                // GE240 copies are sent synchronously on the calling thread, one JrpPrintImg call
                // per copy.
                for (int i = 0; i < print_num; i++) {
                    JrpPrintImg(bitmap,lable_print,jrpPrintDensity);
                }
            }else{
                // Any device type not matched above, including X1 and the HPRT models, goes to
                // HPRTprintImg; both branches make the same calls.
                if(lable_print){
                    for (int j = 0; j < print_num; j++) {
                        HPRTprintImg(bitmap, mPrintType,add_printlength,lable_print,j);
                    }
                }else{
                    for (int j = 0; j < print_num; j++) {
                        HPRTprintImg(bitmap, mPrintType,add_printlength,lable_print,j);
                    }
                }
            }
        }
    }

    /** GE240 打印*/
    public synchronized void JrpPrintImg(Bitmap bitmap, boolean lable_print, int jrpPrintDensity){
        Log.e("pritn_width",""+bitmap.getWidth());
        Log.e("pritn_height",""+bitmap.getHeight());
        Log.e("lable_print",""+lable_print);
        Log.e("density",""+jrpPrintDensity);

        // The GE240 SDK takes a list of pages, so the single bitmap is wrapped in a one-element
        // list.
        ArrayList<Bitmap> arrayList=new ArrayList<Bitmap>();
        arrayList.add(bitmap);
        // isPrinting is set before sending, but this method does not clear it; it is only reset
        // where other code clears it.
        MyApplication.isPrinting=true;

        JrpPrintUtil.printPP.Vtr_PrintBitmap("连续纸",jrpPrintDensity,0,60,arrayList,0,0,false,false);
        // A status query is issued right after the bitmap. Its result is not read here, so any
        // reply comes back through the SDK's own callbacks.
        JrpPrintUtil.printPP.Vtr_GetPrintStatus();
    }
    /** X1B/X3B/X5S 打印*/
    public synchronized void AYprintImg(final Bitmap bitmap, final int print_num, final String add_printlength, final boolean lable_print, final int i){
        // synchronized covers only creating and queuing the task; the printing itself runs later
        // on the AsyncTask thread, outside the lock.
        new AsyncTask<Integer, Integer, Integer>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the calling thread before the background work, so
                // isPrinting is already true when this method returns.
                MyApplication.isPrinting = true;
            }

            @Override
            protected Integer doInBackground(Integer... params) {

                Log.e("图片大小",bitmap.getByteCount()+"字节");
                // Label jobs use paper type 5 with a 10-dot feed on each side of the image, then
                // printerPosition, which has its own effect on the printer, before stopPrintJob.
                if(lable_print){
                    MainActivity.printPP.enablePrinter();
                    MainActivity.printPP.printerWakeup();
                    MainActivity.printPP.choosePaperType(5);
                    MainActivity.printPP.printLinedots(10);
                    MainActivity.printPP.printBitmapZip(bitmap, 0);
                    MainActivity.printPP.printLinedots(10);
                    MainActivity.printPP.printerPosition();
                    MainActivity.printPP.stopPrintJob();

                }else {
                    Log.e("TAG", "AYprintImg: " );
                    Log.e("开始时间",TimeUtils.getCurrentTime());
                    MainActivity.printPP.enablePrinter();
                    MainActivity.printPP.printerWakeup();

                    // The current paper name picks the SDK paper type: the two ten-year sticker
                    // names give 4, the plain sticker name 2, the plain thermal name 0, the
                    // multicolour thermal name 1, and the two ten-year thermal names 3. && binds
                    // tighter than ||, so each pair reads as (non-empty and equal) or (non-empty
                    // and equal).
                    if(!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"官方十年不干胶纸".equals(Contants.PRINT_PAGE_NAME)
                            ||!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"三寸十年不干胶纸".equals(Contants.PRINT_PAGE_NAME)){
                        MainActivity.printPP.choosePaperType(4);
                    }else if(!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"官方普通不干胶纸".equals(Contants.PRINT_PAGE_NAME)){
                        MainActivity.printPP.choosePaperType(2);
                    }else if(!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"官方普通热敏纸".equals(Contants.PRINT_PAGE_NAME)){
                        MainActivity.printPP.choosePaperType(0);
                    }else if(!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"官方多彩热敏纸".equals(Contants.PRINT_PAGE_NAME)){
                        MainActivity.printPP.choosePaperType(1);
                    }else if(!TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"官方十年热敏纸".equals(Contants.PRINT_PAGE_NAME)||
                            !TextUtils.isEmpty(Contants.PRINT_PAGE_NAME)&&"三寸十年热敏纸".equals(Contants.PRINT_PAGE_NAME)){
                        MainActivity.printPP.choosePaperType(3);
                    }else{
                        // An empty or unrecognised paper name falls back to type 0, the same as
                        // the plain thermal name.
                        MainActivity.printPP.choosePaperType(0);
                    }

                    MainActivity.printPP.printLinedots(10);
                    Log.e("下发图片",TimeUtils.getCurrentTime());
                    MainActivity.printPP.printBitmapZip(bitmap, 0);
                    // The 140-dot feed after a receipt image is the feed-out for non-label paper.
                    // Label jobs use printerPosition instead of this long feed.
                    MainActivity.printPP.printLinedots(140);
                    MainActivity.printPP.stopPrintJob();
                    Log.e("结束时间",TimeUtils.getCurrentTime());
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread after doInBackground, so the flag is
                // cleared only after the SDK calls have returned.
                MyApplication.isPrinting = false;
                // Only copy 0 reports, so printing 3 copies posts mileage once, not three times.
                if (i ==0) {
                    AddMileage( add_printlength);
                    Log.e("add_printlength",""+add_printlength);
                    // The length string is parsed with a default of 0. For example, "12.5" becomes
                    // 12.5, which is more than 10, so the score is requested; "8" or "abc" is not.
                    if(convertToFloat(add_printlength,0)>10){
                        getScore();
                    }
                }
            }
        }.execute();

    }

    /** Q1A 打印*/
    public synchronized void Q1AprintImg( Bitmap bitmap, final int print_num, final String add_printlength, final boolean lable_print){

        // The target is 12 rows taller than the source and filled white. The source is drawn into
        // rows 8 through height+12, so a 200-row image fills 204 rows with 8 white rows above it.
        final Bitmap targetBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()+12, Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(targetBmp);
        drawCanvas.drawColor(Color.WHITE);
        drawCanvas.drawBitmap(bitmap,new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight()),new Rect(0, 8, bitmap.getWidth(), bitmap.getHeight()+12), null);

        // Printing starts only after the SDK reports the printer state as OK. onStateNg is empty,
        // so a bad state silently prints nothing and shows no message.
        VsonPtBlue.getInstance().doPrinterCheck(new PtStateCheckCallBack() {
            @Override
            public void onStateOk() {
                // A plain thread is started because onStateOk's calling thread is not guaranteed.
                // isPrinting is never set on this path, and no mileage or score is reported.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("num",""+print_num);
                        if(lable_print){
                            // VsonPtConfig fields are static globals, so the label type and tag
                            // sizes set here stay in effect for every later Q1A job until changed
                            // again.
                            VsonPtConfig.PT_LABEL_TYPE = VsonPtConfig.LabelPaperType.continuous;
                            int w = 0;
                            // The gap between pictures is computed from the copy count. The same w
                            // is passed both to the bitmap conversion and to printFinalPicture, so
                            // the two must stay in step.
                            w = VsonPtConfig.calculationSkipLengthBetweenPics(print_num,0);
                            byte[][] printBytesLarge = VsonPtUtil.getPPicDataLarge(targetBmp,w);
                            VsonPtBlue.getInstance().printFinalPicture(print_num, 32,
                                    w, VsonPtConfig.calculationSkipNumAtPrintEnd(10), printBytesLarge, new PtDataTransitCallBack() {
                                        @Override
                                        public void onPrepare() {
                                            Log.e("onPrepare","onPrepare");
                                        }
                                        @Override
                                        public void onTransiting() {
                                            Log.e("onTransiting","onTransiting");                                }
                                        @Override
                                        public void onFinish() {
                                            Log.e("onFinish","onFinish");
                                        }
                                    });
                        }
                        else{
                            // lable_print false selects the gap paper type and fixed tag sizes,
                            // while lable_print true selects continuous paper. Both branches
                            // otherwise make the same calls.
                            VsonPtConfig.PT_LABEL_TYPE = VsonPtConfig.LabelPaperType.gap;
                            VsonPtConfig.PT_TAG_WITH = 12;
                            VsonPtConfig.PT_TAG_HEIGHT = 28;
                            VsonPtConfig.PT_TAG_INTERVAL = (float) 8.5;

                            int w = 0;
                            w = VsonPtConfig.calculationSkipLengthBetweenPics(print_num,0);
                            byte[][] printBytesLarge = VsonPtUtil.getPPicDataLarge(targetBmp,w);
                            VsonPtBlue.getInstance().printFinalPicture(print_num, 32,
                                    w, VsonPtConfig.calculationSkipNumAtPrintEnd(10), printBytesLarge, new PtDataTransitCallBack() {
                                        @Override
                                        public void onPrepare() {
                                            Log.e("onPrepare","onPrepare");
                                        }
                                        @Override
                                        public void onTransiting() {
                                            Log.e("onTransiting","onTransiting");                                }
                                        @Override
                                        public void onFinish() {
                                            Log.e("onFinish","onFinish");
                                        }
                                    });
                        }
                    }
                }).start();
            }

            @Override
            public void onStateNg() {
            }
        });
    }

    /** NS 打印*/
    public synchronized void Q1Q2printImg(final Bitmap bitmap, final int print_num, final String add_printlength, final boolean lable_print, final int j){
        // Runs the NS (BQ) print on an AsyncTask, in the same pattern as AYprintImg, but through
        // BQMainActivity.printPP.
        new AsyncTask<Integer, Integer, Integer>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                MyApplication.isPrinting = true;
            }

            @Override
            protected Integer doInBackground(Integer... params) {
                // The printer type is set on every call before any other command, so each job
                // starts with the same setting.
                BQMainActivity.printPP.setPrinterType("IP202");
                if(lable_print){
                    // oprtetype is a static field on BQMainActivity set before printing; its value
                    // tells that activity's code whether a label or a plain print is running.
                    BQMainActivity.oprtetype = BQMainActivity.OPERTETYPE.OPETATE_PRINT_LABEL;
                    BQMainActivity.printPP.enablePrinter();
                    BQMainActivity.printPP.printerWakeup();
                    BQMainActivity.printPP.printBitmap(bitmap, 0);
                    // The label feed after the image depends on the connected device name: 144
                    // dots if the name contains "Q3", otherwise 96. The label branch ends with
                    // that feed and no stopPrintJob call.
                    if(MyApplication.device_name.contains("Q3")){
                        BQMainActivity.printPP.printLinedots(144);
                    }else{
                        BQMainActivity.printPP.printLinedots(96);
                    }

                }else{
                    BQMainActivity.oprtetype = BQMainActivity.OPERTETYPE.OPETATE_PRINT;
                    BQMainActivity.printPP.enablePrinter();
                    BQMainActivity.printPP.printerWakeup();
                    // Plain prints feed a short lead-in before the image, 16 dots for "Q3" names
                    // and 8 otherwise, then position and end the job.
                    if(MyApplication.device_name.contains("Q3")){
                        BQMainActivity.printPP.printLinedots(16);
                    }else{
                        BQMainActivity.printPP.printLinedots(8);
                    }

                    BQMainActivity.printPP.printBitmap(bitmap, 0);
                    BQMainActivity.printPP.printerPosition();
                    BQMainActivity.printPP.stopPrintJob();
                }

                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                MyApplication.isPrinting = false;
                // For NS only copy 0 is checked, and only the score request is made; no mileage is
                // posted on this path.
                if (j ==0) {
                    if(convertToFloat(add_printlength,0)>10){
                        getScore();
                    }
                }
            }
        }.execute();
    }

    /** X1 及 HPRT 打印*/
    public synchronized void HPRTprintImg(final Bitmap bitmap, final int mPrintType, final String add_printlength, final boolean lable_print,final int j) {

        // Prints on X1 through the cpcl Print SDK and on the other HPRT models through
        // HPRTPrinterHelper. The SDK result code is passed to onPostExecute to decide success.
        new AsyncTask<Integer, Integer, Integer>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                MyApplication.isPrinting = true;
            }

            @Override
            protected Integer doInBackground(Integer... params) {
                int res = 0;
                try {
                    // The enhanced-text mode is sent to the SDKs as mode 0. The original
                    // mPrintType is still used below for the X4 grey test.
                    int mPrintType2 = mPrintType;
                    if (mPrintType2 == Contants.PRINT_MODE_ENHANCE_TEXT) {
                        mPrintType2 = 0;
                    }

                    if (MyApplication.device_type.equals("X1")) {
                        res = Print.printBitmap(bitmap, mPrintType2,
                                new Interface.OnPrintBitmapProgress() {
                                    @Override
                                    public void onProgress(int i) {
                                    }

                                    @Override
                                    public void onPrintFinish() {
                                        MyApplication.isPrinting = false;
                                    }
                                });
                    } else {
                        // Page type 1 is used for label paper and 0 otherwise; it is set on the
                        // shared helper before each job.
                        if(lable_print){
                            HPRTPrinterHelper.setPrintPageType(1);
                        }
                        else{
                            HPRTPrinterHelper.setPrintPageType(0);
                        }
                        // X4 prints at speed 20; every other HPRT model prints at 10.
                        if (MyApplication.device_type.equals("X4")) {

                            HPRTPrinterHelper.setSpeed(20);
                        } else {
                            HPRTPrinterHelper.setSpeed(10);
                        }


                        // Print width follows MyApplication.device_size: "1" gives 576, "2" gives
                        // 864, and anything else, including an unexpected value, gives 1248.
                        if(MyApplication.device_type.equals("X7")||MyApplication.device_type.equals("GE240")) {
                            if (MyApplication.device_size.equals("1")) {
                                HPRTPrinterHelper.setPrintWidth(576);
                            } else if (MyApplication.device_size.equals("2")) {
                                HPRTPrinterHelper.setPrintWidth(864);
                            } else {
                                HPRTPrinterHelper.setPrintWidth(1248);
                            }
                        }

                        // Only an X4 in grey mode uses printGrayImage; every other case sends the
                        // adjusted mode through printBitmap.
                        if(MyApplication.device_type.equals("X4")&&mPrintType==Contants.PRINT_MODE_GREY){
                            res = HPRTPrinterHelper.printGrayImage(bitmap, 1.0F,
                                    1, false,
                                    new HPRTPrinterHelper.setOnPrintProgress() {
                                        @Override
                                        public void onProgress(int i) {
                                        }

                                        @Override
                                        public void onPrintFinish() {
                                            MyApplication.isPrinting = false;
                                        }
                                        @Override
                                        public void onError() {

                                        }
                                    });
                        }else{
                            res = HPRTPrinterHelper
                                    .printBitmap(bitmap, mPrintType2,
                                            new HPRTPrinterHelper.setOnPrintProgress() {
                                                @Override
                                                public void onProgress(int i) {
                                                }

                                                @Override
                                                public void onPrintFinish() {

                                                    MyApplication.isPrinting = false;

                                                }
                                                @Override
                                                public void onError() {
                                                    MyApplication.isPrinting = false;
                                                }
                                            });
                        }



                    }
                } catch (Exception e) {
                    // A thrown exception is only logged. res keeps whatever was assigned before
                    // the throw, 0 if nothing was, and the feed step below still runs.
                    e.printStackTrace();
                }
                // The HPRT family finishes a label with setForm(65535) and a receipt with a 100
                // feed. Every other type, X1 included, gets Print.setPrintFeedLine(10).
                if (MyApplication.device_type.equals("X3")
                        || MyApplication.device_type.equals("X2")||MyApplication.device_type.equals("GE221")
                        || MyApplication.device_type.equals("GE220")||MyApplication.device_type.equals("X4")||
                        MyApplication.device_type.equals("X7")) {
                    if(lable_print){
                        HPRTPrinterHelper.setForm(65535);
                    }
                    else{
                        HPRTPrinterHelper.setPrintFeed(100);
                    }

                } else {
                    Print.setPrintFeedLine(10);
                }

                return res;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);

                // Only copy 0 reports. A result of exactly 1 counts as success and posts mileage;
                // any other code shows a failure toast. Results from the other copies are not
                // checked.
                if (j ==0) {
                    if (result == 1) {
                        MyApplication.isPrinting = false;
                        AddMileage( add_printlength);
                        Log.e("add_printlength",""+add_printlength);
                    } else {
                        mContext.toast("打印失败");
                    }
                }
            }
        }.execute();

    }


    /**
     * Returns defaultValue for null, empty or unparseable text. For example ("3.5", 0) gives 3.5
     * and ("x", 0) gives 0, so callers never see a NumberFormatException.
     */
    public static float convertToFloat(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        } else {
            try {
                return Float.parseFloat(str);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Asks the backend for the score earned by a print, posting type "8" to get_score.
     */
    private void getScore(){
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "8");
        FormBody.Builder body = ParamUtil.requestBody(hashMap);
        MidenoService.postOkhttp(mContext, body, ServiceInterface.get_score, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean successFul, String errmsg, String result) {
                if(successFul){
                    ScoreInitBO mBO =  JSON.parseObject(result, ScoreInitBO.class);
                    // A null parse result ends the callback quietly.
                    if(mBO == null){return;}
                    // A score of "0" shows nothing; any other value shows a success toast with the
                    // amount earned.
                    if(!mBO.getGet_score().equals("0")){
                        mContext.toastIntegral("打印成功","获得"+mBO.getGet_score()+"象币");
                    }
                }
            }
        });

    }
    /**
     * Posts the printed length with type "2" and the device model to add_mileage, then records an
     * analytics event.
     */
    private void AddMileage(final String length) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "2");
        hashMap.put("mileage",length);
        hashMap.put("device",MyApplication.device_mode);
        FormBody.Builder body = ParamUtil.requestBody(hashMap);
        MidenoService.postOkhttp(mContext, body, ServiceInterface.add_mileage, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean successFul, String errmsg, String result) {
                // The tracking runs on every finish, successful or not, with the user type and the
                // same length string that was posted.
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(mContext));
                    properties.put("print_length", length);
                    // 埋点统计
                    SensorsDataAPI.sharedInstance().track("x17_11_1_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //断开蓝牙连接
    public void closeXybDevice(){
        // Only a connected printer is closed. Each family check repeats isConnected and a null
        // test on device_type before comparing, so an unset type skips them all.
        if(MyApplication.isConnected){
            if (MyApplication.isConnected&&MyApplication.device_type!=null&&(MyApplication.device_type.equals("X3")
                    ||MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X4")
                    || MyApplication.device_type.equals("X7"))) {
                HPRTX3PrintUtil.closeBT();
            }

            if (MyApplication.isConnected&&MyApplication.device_type!=null&&MyApplication.device_type.equals("X1")) {
                Print.disConnection();

            }

            if (MyApplication.isConnected&&MyApplication.device_type!=null&&MyApplication.device_type.equals("X1")) {
                Print.disConnection();
            }

            // The X1B, X3B and X5S family disconnects through the same MainActivity.printPP handle
            // used for printing.
            if (MyApplication.isConnected&&MyApplication.device_type!=null&&(MyApplication.device_type.equals("X1B")
                    ||MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S"))) {
                MainActivity.printPP.disconnect();

            }


            // The unlink dialog opens for any connected type, even one matched by none of the
            // checks above.
            Intent intent=new Intent(mContext, UnlinkDialogActivity.class);
            mContext.startActivity(intent);
            // overridePendingTransition must be called right after startActivity to apply the fade
            // to that transition.
            mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Unlike closeXybDevice, the unlink dialog opens only when the connected type is "NS"; any
     * other type leaves everything unchanged.
     */
    public void closeBQDevice(){
        if(MyApplication.isConnected){
            if(MyApplication.isConnected&&MyApplication.device_type!=null&&MyApplication.device_type.equals("NS")){
                BQMainActivity.printPP.disconnect();
                Intent intent=new Intent(mContext, UnlinkDialogActivity.class);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }


    /**
     * Upper-cases the text between start and end by replacing its first occurrence in value, using
     * the default locale; for example ("abc", 0, 1) gives "Abc". replaceFirst treats the substring
     * as a regular expression.
     */
    public static String toUpperCase(String value, int start, int end) {
        return value.replaceFirst(value.substring(start, end),
                value.substring(start, end).toUpperCase(Locale.getDefault()));
    }
}
