/*
 * Checks the settings screen reached from the Mine tab; each test starts with a member logged in,
 * and the settings helper launches the app and taps the settings row. One test checks the update
 * toast and version label. Another checks that logging out clears MyApplication.mUser and the
 * saved user, starts the login screen and finishes settings. A third destroys the account through
 * a confirmation dialog and then fails to log in with the old password. The last checks that the
 * drafts cache size is shown and then cleared.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.login.DestroyUserActivity;
import com.mideno.print.views.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Mine → 设置: updates, log out, destroying the account, the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        AppTestSupport.registerAndLogIn("13800000011");
    }

    private SettingActivity settings() throws Exception {
        return AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_set, SettingActivity.class);
    }

    @Test
    public void checkingForUpdatesSaysTheVersionIsTheNewest() throws Exception {
        SettingActivity settings = settings();
        AppTestSupport.waitFor(() -> true);

        settings.findViewById(R.id.ly_updata).performClick();
        // The update check answers at once with a toast that this version is the newest.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals("V1.0.0", settings.<TextView>findViewById(R.id.now_version).getText().toString());
    }

    @Test
    public void loggingOutClearsTheUserAndOpensTheLoginScreen() throws Exception {
        SettingActivity settings = settings();

        settings.findViewById(R.id.setting_login_out).performClick();
        AppTestSupport.nextIntent(LoginActivity.class);
        assertNull(MyApplication.mUser);
        // With "x" as the default, getting "" back cannot come from the default value.
        assertEquals("", SPUtil.get(settings, "user", "x"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aDestroyedAccountCanNoLongerLogIn() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.ly_destory).performClick();
        // The confirmation is a DialogFragment added with an empty tag, so it is looked up by that
        // tag once it exists.
        AppTestSupport.waitFor(() -> settings.getFragmentManager().findFragmentByTag("") != null);
        AlertDialog sure = (AlertDialog) ((DialogFragment) settings.getFragmentManager().findFragmentByTag("")).getDialog();
        assertEquals("是否确定将账号注销？注销后您的所有用户数据将被清空,请谨慎操作！",
                shadowOf(sure).getMessage().toString());
        // Confirming opens the destroy screen, whose submit button performs the removal.
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DestroyUserActivity destroy = AppTestSupport.next(DestroyUserActivity.class);

        destroy.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("账号已注销"));
        assertNull(MyApplication.mUser);

        LoginActivity login = AppTestSupport.next(LoginActivity.class);
        login.<android.widget.EditText>findViewById(R.id.et_phone).setText("13800000011");
        login.<android.widget.EditText>findViewById(R.id.et_password).setText("secret1");
        login.<android.widget.CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // The same number and password that worked before are now refused.
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
    }

    @Test
    public void aDraftsSizeIsShownAndCleared() throws Exception {
        File draft = new File(Contants.PATH_DRAFT, "draft1.json");
        draft.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(draft)) {
            // 512 × 1024 = 524288 bytes is half of 1024 × 1024, so the drafts size reads "0.50M".
            out.write(new byte[512 * 1024]);
        }
        CacheActivity cache = AppTestSupport.tap(settings(), R.id.ly_clear, CacheActivity.class);
        TextView size = cache.findViewById(R.id.draft_cache);
        assertEquals("0.50M", size.getText().toString());

        cache.findViewById(R.id.ly_draft).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the clear dialog deletes the draft file and resets the label to "0M".
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("0M", size.getText().toString());
        assertFalse(draft.exists());
    }
}
