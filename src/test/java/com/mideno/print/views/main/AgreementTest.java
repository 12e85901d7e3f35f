/*
 * Tests the agreement notice and link that MainActivity shows. The first test logs in, publishes
 * new agreements on StubServer and checks that MainActivity opens noticeDialog. The dialog's
 * protocol link opens RuleActivity, its confirm button closes it, and a second MainActivity
 * started afterwards creates no dialog. The second test reaches the agreement link through
 * LoginDialog from the ly_web tile and checks the HTML it shows.
 */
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
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.login.RuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void newAgreementsShowTheNoticeOnceWithItsAgreementLink() throws Exception {
        AppTestSupport.registerAndLogIn("13800000041");
        // Published before MainActivity starts, so its startup sees new agreements and raises the
        // notice.
        StubServer.publishAgreements();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog and system_set both come from asynchronous startup work, so the wait covers
        // each.
        AppTestSupport.waitFor(() -> main.noticeDialog != null && !SPUtil.get(main, "system_set", "").toString().isEmpty());

        AppTestSupport.click(main.noticeDialog.findViewById(R.id.protocol));
        RuleActivity rule = AppTestSupport.next(RuleActivity.class);
        assertEquals("用户协议", rule.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        // Confirming closes the notice; the second start below shows the confirmation is also
        // remembered.
        AppTestSupport.click(main.noticeDialog.findViewById(R.id.comfirm));
        assertFalse(main.noticeDialog.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !SPUtil.get(again, "system_set", "").toString().isEmpty());
        // With no state to wait on when the dialog should stay away, the test allows about one
        // second of real time (25 × 40 ms), idling the main looper each time, before asserting it
        // is still null.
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

        // No login is done in this test, and ly_web opens LoginDialog, which carries the same
        // protocol link.
        AppTestSupport.click(main.findViewById(R.id.ly_web));
        LoginDialog dialog = AppTestSupport.next(LoginDialog.class);
        AppTestSupport.click(dialog.findViewById(R.id.protocol));

        RuleActivity rule = AppTestSupport.next(RuleActivity.class);
        assertEquals("用户协议", rule.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        String shown = shadowOf(rule.<WebView>findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("欢迎使用本应用"));
    }
}
