package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.login.RuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void newAgreementsShowTheNoticeOnceWithItsAgreementLink() throws Exception {
        AppTestSupport.register("13800000041", "secret1");
        AppTestSupport.logIn("13800000041", "secret1");
        StubServer.publishAgreements();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.noticeDialog != null && !SPUtil.get(main, "system_set", "").toString().isEmpty());

        MendSteps.click(main.noticeDialog.findViewById(R.id.protocol));
        RuleActivity rule = MendSteps.next(main, RuleActivity.class);
        assertEquals("用户协议", rule.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        MendSteps.click(main.noticeDialog.findViewById(R.id.comfirm));
        assertFalse(main.noticeDialog.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !SPUtil.get(again, "system_set", "").toString().isEmpty());
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(again.noticeDialog);
    }

    @Test
    public void theAgreementLinkShowsTheTextTheServerGaveAtTheStart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !SPUtil.get(main, "system_set", "").toString().isEmpty());

        MendSteps.click(main.findViewById(R.id.ly_web));
        LoginDialog dialog = MendSteps.next(main, LoginDialog.class);
        MendSteps.click(dialog.findViewById(R.id.protocol));

        RuleActivity rule = MendSteps.next(dialog, RuleActivity.class);
        assertEquals("用户协议", rule.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        String shown = shadowOf(rule.<WebView>findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("欢迎使用本应用"));
    }
}
