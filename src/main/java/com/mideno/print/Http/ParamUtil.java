/*
 * Packs a parameter map into the signed form the server expects. do64Encode turns the map into
 * JSON, then Base64, then URL-encoded text. Each builder puts that text under input and puts the
 * result of MD5Util.getMD5WithSalt on APP_KEY and the same text under sig. getParamsMap also adds
 * behavior, the encoded login details from MyApplication.mUser, while unicodeToChinese separately
 * turns backslash-u escapes in a string into characters.
 */
package com.mideno.print.Http;

import com.alibaba.fastjson.JSON;
import com.mideno.print.views.MyApplication;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

public class ParamUtil {

    /**
     * Salt passed to MD5Util.getMD5WithSalt for every sig value built in this class.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String INPUT = "input";

    public static final String BEHAVIOR = "behavior";

    public static final String SIG = "sig";

    public static RequestParams requestParams(Map<String,?> interfaceParams){
        RequestParams params = new RequestParams();
        params.put(INPUT,do64Encode(interfaceParams));
        // do64Encode runs again here, so the map is serialised twice; sig is computed over the
        // encoded text, not the raw map.
        params.put(SIG, MD5Util.getMD5WithSalt(APP_KEY,do64Encode(interfaceParams)));
        return params;
    }

    public static FormBody.Builder requestBody(Map<String,?> interfaceParams){
        FormBody.Builder params = new FormBody.Builder();
        params.add(INPUT,do64Encode(interfaceParams));
        params.add(SIG, MD5Util.getMD5WithSalt(APP_KEY,do64Encode(interfaceParams)));
        return params;
    }

    public static MultipartBody.Builder requestMulBody(Map<String,?> interfaceParams){
        MultipartBody.Builder params = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.addFormDataPart(INPUT,do64Encode(interfaceParams));
        params.addFormDataPart(SIG, MD5Util.getMD5WithSalt(APP_KEY,do64Encode(interfaceParams)));
        return params;
    }

    public static Map<String, String> getParamsMap(ServiceInterface serviceInterface, Map<String, Object> interfaceParams) {

        Map<String, String> params = new HashMap<>();

        // When nobody is logged in or the user id is empty, admin stays empty, and behavior still
        // carries the encoding of an empty JSON object.
        HashMap<String, Object> admin = new HashMap<>();

        //附带当前登录用户信息
        if(MyApplication.mUser!=null&&!MyApplication.mUser.getId().equals("")){
            admin.put("user_id", MyApplication.mUser.getId());
            admin.put("access_token", MyApplication.mUser.getSessid());
        }
        params.put(INPUT,do64Encode(interfaceParams));
        System.out.println("input:"+do64Encode(interfaceParams));
        params.put(BEHAVIOR,do64Encode(admin));
        System.out.println("behavior:"+admin.keySet());
        // sig is computed from input only, so behavior travels alongside it without being covered
        // by the signature.
        params.put(SIG, MD5Util.getMD5WithSalt(APP_KEY,do64Encode(interfaceParams)));
        System.out.println("sig:"+MD5Util.getMD5WithSalt(APP_KEY,do64Encode(interfaceParams)));
        return params;
    }

    public static String do64Encode(Map<String, ?> interfaceParams) {
        String input = "";
        if(interfaceParams!=null){
            try {
                // getBytes uses the platform default charset, and the Base64 result is then
                // URL-encoded as UTF-8; a null map or an encoding failure leaves the empty string.
                input = URLEncoder.encode(Base64Encoder.encode(JSON.toJSON(interfaceParams).toString().getBytes()).toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return input;
    }

    /**
     * unicode 转换成 中文
     */
    public static String unicodeToChinese(String theString) {


        if(theString.indexOf("\\u") == -1 || theString == null || "".equals(theString.trim())){
            // With no backslash-u sequence, each backslash followed by a space is replaced by a
            // plain space and the rest is returned unchanged.
            return theString.replaceAll("\\\\ "," ");
        }else{
            StringBuffer sb = new StringBuffer();
            if(!theString.startsWith("\\u")){
                int index = theString.indexOf("\\u");
                sb.append(theString.substring(0,index));
                theString = theString.substring(index);
            }
            if(theString.endsWith(":")){
                theString = theString.substring(0,theString.length()-1);
            }
            theString = theString.trim();
            String [] hex = theString.split("\\\\u");
            for(int l=0;l<hex.length;l++){

                String s = hex[l];
                if(s==null || "".equals(s)){
                    continue;
                }
                sb.append((char) Integer.parseInt(s.substring(0,4),16));
                if(s.length()>4){
                    sb.append(s.substring(4));
                }
            }
            return sb.toString();
        }
    }
}
