package com.mideno.print.views.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.main.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Mine tab as the launcher shows it, and the screens its rows start. */
public class MineTab {

    /** Starts MainActivity (the launcher), turns to its Mine tab and answers the tab's view. */
    public static View open() throws Exception {
        return mine(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Turns the launcher's MainActivity to its Mine tab and answers the tab's view. */
    public static View mine(MainActivity main) throws Exception {
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(2);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_select) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Clicks a view of the screen, then builds the screen of the given class it started. */
    public static <T extends Activity> T click(Activity screen, int id, Class<T> next) throws Exception {
        return click(screen.getWindow().getDecorView(), id, next);
    }

    public static <T extends Activity> T click(View screen, int id, Class<T> next) throws Exception {
        AppTestSupport.waitFor(() -> true);
        screen.findViewById(id).performClick();
        return follow(next);
    }

    /** Builds the next started screen of the given class (others started before it are passed). */
    public static <T extends Activity> T follow(Class<T> next) {
        return Robolectric.buildActivity(next, started(next)).setup().get();
    }

    /**
     * Posts to the stand-in in the given session, as the app's screens would (setting up what a
     * screen lists); fails unless the stand-in takes it, else answers its data.
     */
    public static String post(String path, Map<String, Object> params, String sessid) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("mideno.api.url") + path)
                .post(ParamUtil.requestBody(params).build())
                .addHeader("cookie", "PHPSESSID=" + sessid).build();
        JSONObject answer = JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        assertEquals(answer.toString(), 1, answer.getIntValue("code"));
        return answer.getString("data");
    }

    /** Publishes a material group for the logged-in user (what PostMaterialActivity sends). */
    public static void publish(String remark) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("tag_id", "1");
        params.put("oss_names", "app/material/" + remark + ".png");
        params.put("remark", remark);
        post("Material/pub_material", params, MyApplication.mUser.getSessid());
    }

    /** The next started intent for the given class, passing others. */
    public static Intent started(Class<? extends Activity> next) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !next.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next.getSimpleName() + " not started", intent);
        return intent;
    }
}
