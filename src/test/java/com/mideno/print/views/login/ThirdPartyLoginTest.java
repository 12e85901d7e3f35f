/*
 * Checks two third-party login routes. A WeChat tap on LoginActivity saves the returned user and
 * opens SelectActivity. A QQ tap on LoginDialog, reached from the mine tab, is refused with a
 * toast until the agreement box is ticked. It then closes the dialog, and the user's nick name
 * shows when MainActivity returns. The local click helper calls waitFor before each tap.
 */
package com.mideno.print.views.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in through WeChat (LoginActivity) and QQ (LoginDialog), by the umeng stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    private static void click(View view) throws Exception {
        // The condition is true at once, so this waits for nothing itself; only work waitFor does
        // before its first check runs ahead of the tap.
        AppTestSupport.waitFor(() -> true);
        view.performClick();
    }

    @Test
    public void weChatLogsInAndOpensTheLineChoice() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<CheckBox>findViewById(R.id.btn_agree).setChecked(true);

        click(login.findViewById(R.id.login_weixin));
        AppTestSupport.waitFor(() -> !SPUtil.get(login, "user", "").toString().isEmpty());
        // Parses the stored user as UserBean to read the screen name that the third-party login
        // returned.
        UserBean user = JSON.parseObject(SPUtil.get(login, "user", "").toString(), UserBean.class);
        assertEquals("微信用户", user.getScreen_name());
        assertEquals(SelectActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqFromTheMineTabNeedsTheAgreementThenShowsTheUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = AppTestSupport.mineTab(main.get());
        LoginDialog dialog = AppTestSupport.tap(mine, R.id.head_ly, LoginDialog.class);
        // Pausing and stopping MainActivity puts it behind the dialog, so the later restart runs
        // the same lifecycle path as a return from the dialog.
        main.pause().stop();

        click(dialog.findViewById(R.id.login_qq));
        // With the agreement unticked, the first tap only shows this toast and the dialog stays
        // open.
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        dialog.<CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        click(dialog.findViewById(R.id.login_qq));
        AppTestSupport.waitFor(dialog::isFinishing);

        // The nick name is read only after MainActivity has restarted and resumed, the point where
        // the mine tab shows the logged-in user in this flow.
        main.restart().start().resume();
        assertEquals("QQ用户", mine.<TextView>findViewById(R.id.nick_name).getText().toString());
    }
}
