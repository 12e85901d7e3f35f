/*
 * Covers password login under Robolectric with the backend rule. @Before registers one account.
 * logIn fills phone and password, ticks the agreement box and taps login, and each test then waits
 * for the asynchronous result. Success shows in MyApplication.mUser, in the user JSON saved to
 * preferences and in the next started activity, and a wrong password shows as a toast. A stored
 * session that has ended is tested by starting MainActivity and watching it clear the user and
 * route to the login screen.
 */
package com.mideno.print.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void register() throws Exception {
        AppTestSupport.register("13800000001", "secret1");
    }

    private LoginActivity logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.et_phone).setText(phone);
        activity.<EditText>findViewById(R.id.et_password).setText(password);
        // Ticked so the agreement check does not stop the tap before the login request.
        activity.<CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        // Returns right after the click; the response comes later, so callers wait on its effects.
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginActivity activity = logIn("13800000001", "secret1");
        AppTestSupport.waitFor(() -> MyApplication.mUser != null);

        // The sessid saved under user in preferences must equal the one held in memory.
        assertEquals(MyApplication.mUser.getSessid(),
                com.alibaba.fastjson.JSON.parseObject(SPUtil.get(activity, "user", "").toString()).getString("sessid"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        logIn("13800000001", "wrong");
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        // A failed login must leave no user in memory.
        assertNull(MyApplication.mUser);
    }

    @Test
    public void anEndedSessionBringsTheLoginScreenBack() throws Exception {
        // Plants a stored user whose session has ended, so MainActivity's startup has to discard
        // it.
        SPUtil.put(MyApplication.context, "user", "{\"id\":\"1\",\"sessid\":\"ended\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppTestSupport.waitFor(() -> MyApplication.mUser == null);
        // Passing x as the default tells a user value reset to empty apart from a missing key,
        // which would return x.
        assertEquals("", SPUtil.get(activity, "user", "x"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // MainActivity may start other activities first, so started intents are skipped until
        // LoginActivity appears; if none is found, next ends null and the test fails on the line
        // below.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
