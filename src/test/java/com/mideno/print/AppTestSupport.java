package com.mideno.print;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mideno.print.Http.ParamUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** Waits for the app's server answers, and makes accounts on the backend stand-in. */
public class AppTestSupport {

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Registers phone/password on the stand-in, as the app's register screen would. */
    public static void register(String phone, String password) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "1");
        post("Member/send_code", params);
        params.remove("type");
        params.put("code", StubServer.code(phone));
        params.put("password", password);
        post("Member/member_register", params);
    }

    private static void post(String path, Map<String, Object> params) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("mideno.api.url") + path)
                .post(ParamUtil.requestBody(params).build()).build();
        Response response = new OkHttpClient().newCall(request).execute();
        assertTrue(response.body().string().contains("\"code\":1"));
    }
}
