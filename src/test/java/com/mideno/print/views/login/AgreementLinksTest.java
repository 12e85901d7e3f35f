/*
 * Checks the login screen's two agreement links. The user agreement opens RuleActivity, which
 * shows HTML loaded as data, and the children's privacy link opens Html2Activity, which loads a
 * fixed address. @Before starts MainActivity and waits until system_set is stored in preferences
 * before it builds the login screen.
 */
package com.mideno.print.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.mine.Html2Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen's 用户协议 and 儿童隐私 links. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    private LoginActivity login;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void openLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity stores system_set after its startup request; waiting for it before building
        // LoginActivity lets the agreement link show what that request returned.
        AppTestSupport.waitFor(() -> !SPUtil.get(main, "system_set", "").toString().isEmpty());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void theAgreementLinkShowsTheServersAgreement() throws Exception {
        RuleActivity rule = AppTestSupport.tap(login, R.id.protocol, RuleActivity.class);

        assertEquals("用户协议", rule.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        // The agreement arrives through loadDataWithBaseURL, not a URL, so the shadow's last
        // loaded data is read; the assertion message prints it on failure.
        String shown = shadowOf(rule.<WebView>findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("欢迎使用本应用"));
    }

    @Test
    public void childrensPrivacyOpensItsPage() throws Exception {
        Html2Activity page = AppTestSupport.tap(login, R.id.child_privacy, Html2Activity.class);

        assertEquals("儿童个人信息保护规则", page.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        // Unlike the agreement above, this link loads by address, so the last loaded URL is
        // compared.
        assertEquals("https://app.vendor.example/api/index/xyb_private?type=3",
                shadowOf(page.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
