/*
 * Runs registration and password reset through one helper, which ForgetPasswordActivity can share
 * because it extends RegisterActivity. submitWithCode asks for a verification code, reads the
 * issued code back from StubServer and submits it with the new password. It then checks the screen
 * finishes with RESULT_OK and the password in passwd. logIn then proves the password works. The
 * single test registers and logs in, clears the in-memory user, resets the password and logs in
 * with the new one.
 */
package com.mideno.print.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    /** Asks a code, types it with the new password, submits; the screen hands both back. */
    private void submitWithCode(Class<? extends RegisterActivity> screen, String phone, String password) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(screen).setup().get();
        activity.<EditText>findViewById(R.id.et_phone).setText(phone);
        // Records any code already issued to this phone; during the reset this is the registration
        // code, which the wait below must not accept.
        String earlier = StubServer.code(phone);
        activity.findViewById(R.id.tv_get_code).performClick();
        // Null means no code issued yet; equal to earlier means the request has not gone through
        // yet.
        AppTestSupport.waitFor(() -> StubServer.code(phone) != null && !StubServer.code(phone).equals(earlier));
        activity.<EditText>findViewById(R.id.et_code).setText(StubServer.code(phone));
        activity.<EditText>findViewById(R.id.et_password).setText(password);
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes itself after a successful submit, and its result is read only then.
        AppTestSupport.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(password, shadow.getResultIntent().getStringExtra("passwd"));
    }

    private void logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.et_phone).setText(phone);
        login.<EditText>findViewById(R.id.et_password).setText(password);
        login.<android.widget.CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        login.findViewById(R.id.login).performClick();
        AppTestSupport.waitFor(() -> MyApplication.mUser != null);
        assertNotNull(MyApplication.mUser.getSessid());
    }

    @Test
    public void registerThenResetThePassword() throws Exception {
        submitWithCode(RegisterActivity.class, "13900000002", "first1");
        logIn("13900000002", "first1");

        // Clears the logged-in user so the second logIn's wait on mUser passes only once the new
        // login succeeds.
        MyApplication.mUser = null;
        submitWithCode(ForgetPasswordActivity.class, "13900000002", "second2");
        logIn("13900000002", "second2");
    }
}
