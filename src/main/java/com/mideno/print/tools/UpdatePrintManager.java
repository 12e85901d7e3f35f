/*
 * Decides whether the version in the handed PrintUpdateBean is newer than the device's, read from
 * MyApplication.device_version with "YC" removed. Both strings are split at their dots into three
 * numbers, each parsed by its own getter, and hasNewVersion compares them part by part. The shared
 * instance keeps its first context but swaps the bean on each getInstance call, so a check uses
 * the bean handed last.
 */
package com.mideno.print.tools;

import android.content.Context;

import com.mideno.print.model.PrintUpdateBean;
import com.mideno.print.views.MyApplication;
import com.orhanobut.logger.Logger;

public class UpdatePrintManager {
    private Context mContext;
    private PrintUpdateBean.Bean updateBean;
    private static UpdatePrintManager sInstance;



    private UpdatePrintManager(Context context, PrintUpdateBean.Bean bean) {
        mContext=context;
        updateBean = bean;
    }
    /**
     * The context is kept from the first call; every call compares with the bean it is handed.
     */
    public static UpdatePrintManager getInstance(Context context, PrintUpdateBean.Bean updateBean) {

        if (sInstance == null) {
            sInstance = new UpdatePrintManager(context,updateBean);
        }
        sInstance.updateBean = updateBean;

        return sInstance;
    }


    /**
     * Unless version_num is exactly "0", it must be non-null and hold a dot, because the cut sits
     * outside the try; "1.4.7" gives 1.
     */
    private int getNewVersion1(){
        int version=0;
        if (updateBean!=null){
            String versionNuum=updateBean.getVersion_num();
            if (updateBean.getVersion_num().equals("0")){
                return 0;
            }
            String tmp = versionNuum.substring(0, versionNuum.indexOf("."));
            try {
                version =Integer.parseInt(tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return version;
    }
    private   int getNewVersion2(){
        int version=0;
        if (updateBean!=null){
            String versionNuum=updateBean.getVersion_num();
            if (updateBean.getVersion_num().equals("0")){
                return 0;
            }
            String tmp="";
            // For "1.4.7" the text between the dots is "4". With one dot, as in "2.5", first
            // equals last, the substring is empty and the caught parse failure leaves 0.
            int first=versionNuum.indexOf(".");
            int last=versionNuum.lastIndexOf(".");
            if (first==last){
                tmp= versionNuum.substring(first, last);
            }else{
                tmp= versionNuum.substring(first+1, last);
            }
            try {
                version =Integer.parseInt(tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return version;
    }
    private  int getNewVersion3(){
        int version=0;
        if (updateBean!=null){
            String versionNuum=updateBean.getVersion_num();
            if (updateBean.getVersion_num().equals("0")){
                return 0;
            }
            // With no dot, the whole string is parsed.
            String tmp = versionNuum.substring(versionNuum.lastIndexOf(".")+1, versionNuum.length());
            try {
                version =Integer.parseInt(tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return version;
    }
    private int getCurVersion1(){
        int version=0;
        if (mContext!=null){
            try {
                // Everything sits inside the try, so a null device_version or a missing dot yields
                // 0; "YC1.4.7" gives 1.
                String current_V = MyApplication.device_version.replace("YC", "");
                String tmpver = current_V.substring(0, current_V.indexOf("."));
                version =Integer.parseInt(tmpver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }
    private  int getCurVersion2(){
        int version=0;
        if (mContext!=null){
            try {
                String current_V = MyApplication.device_version.replace("YC", "");
                String tmpver = current_V.substring(current_V.indexOf(".")+1, current_V.lastIndexOf("."));
                version =Integer.parseInt(tmpver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }
    private   int getCurVersion3(){
        int version=0;
        if (mContext!=null){
            try {
                String current_V = MyApplication.device_version.replace("YC", "");
                String tmpver = current_V.substring(current_V.lastIndexOf(".")+1, current_V.length());
                version =Integer.parseInt(tmpver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }


    public boolean hasNewVersion() {
        // Branches run in order, so reaching the second means the major part is not larger and >=
        // leaves only equality. New 1.3.0 against current 1.2.9 is true through the minor part,
        // while 1.2.0 against 2.3.0 is false.
        if (getNewVersion1()>getCurVersion1()){
            return true;
        }else if (getNewVersion1()>=getCurVersion1()&&getNewVersion2()>getCurVersion2()){

                return true;

        }else if(getNewVersion1()>=getCurVersion1()&&getNewVersion2()>=getCurVersion2()&&getNewVersion3()>getCurVersion3()){

            return true;
        }

        return false;
    }
    /**
     * Ignores the third part: only a larger major, or an equal major with a larger minor, returns
     * true.
     */
    private boolean needForceUpdate(){
        Logger.e("eeeee",getNewVersion1()+"&&"+getCurVersion1());
        if (getNewVersion1()>getCurVersion1()){
            return true;
        }else {
            Logger.e("jjjjj",getNewVersion2()+"&"+getCurVersion2());
            if (getNewVersion1()>=getCurVersion1()&&getNewVersion2()>getCurVersion2()){

                    return true;

            }
        }
        return false;
    }
}
