package com.mideno.print;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mideno.print.Http.ParamUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /**
     * Logs in on LoginActivity as a user would (phone, password, agreement ticked), waits for the
     * saved user, and drains the screens the login started (SelectActivity or the line's main).
     */
    public static LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String before = SPUtil.get(login, "user", "").toString();
        login.<EditText>findViewById(R.id.et_phone).setText(phone);
        login.<EditText>findViewById(R.id.et_password).setText(password);
        login.<CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> {
            String now = SPUtil.get(login, "user", "").toString();
            return !now.isEmpty() && !now.equals(before);
        });
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }

    private static void post(String path, Map<String, Object> params) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("mideno.api.url") + path)
                .post(ParamUtil.requestBody(params).build()).build();
        Response response = new OkHttpClient().newCall(request).execute();
        assertTrue(response.body().string().contains("\"code\":1"));
    }
}
