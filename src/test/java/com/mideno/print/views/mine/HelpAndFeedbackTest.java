/*
 * Walks the Mine tab's help and feedback screens through Robolectric against the backend rule. One
 * test opens the second common problem and checks its title and answer. It then opens device help
 * and its manual page, checking the page title and the URL the WebView last loaded. The other test
 * logs in, grants camera and storage permissions and waits for MyApplication.oss. It then submits
 * text feedback with a chosen machine model and finds that report in the feedback log and its
 * detail screen. The private submit helper waits out the submit button's repeat guard before
 * clicking, so it must be used for every submit.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mine → 帮助与反馈: common problems, device help, text feedback and its log (feedback with
 * pictures and an empty report: FeedBackJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aCommonProblemShowsItsAnswerAndDeviceHelpItsManual() throws Exception {
        CommonProListActivity help = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_help, CommonProListActivity.class);

        // Row index 1, the second entry, is the problem whose title and answer the following
        // asserts expect.
        AppTestSupport.waitForRow(help.findViewById(R.id.recycle_view), 1).performClick();
        CommonProActivity answer = AppTestSupport.next(CommonProActivity.class);
        assertEquals("打印出来是空白的？", answer.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertTrue(answer.<TextView>findViewById(R.id.tv_content).getText().toString().contains("热敏纸是否装反"));

        // The device help entry is on the same problem list screen, which stays open while the
        // answer screen is shown.
        DeviceHelpActivity device = AppTestSupport.tap(help, R.id.ly_help, DeviceHelpActivity.class);
        HtmlActivity manual = AppTestSupport.tap(device, R.id.ly1, HtmlActivity.class);
        assertEquals("设备说明书", manual.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        assertEquals("https://mp.weixin.qq.com/s/Qty1kJ-OH4rqSblIZwRZCw",
                shadowOf(manual.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void textFeedbackIsSentAndListedInTheLogWithItsDetail() throws Exception {
        AppTestSupport.registerAndLogIn("13800000051");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View mine = AppTestSupport.mineTab(AppTestSupport.launch());
        // Feedback is opened only after MyApplication.oss has been set.
        AppTestSupport.waitFor(() -> MyApplication.oss != null);
        CommonProListActivity help = AppTestSupport.tap(mine, R.id.ly_help, CommonProListActivity.class);
        FeedBackActivity feedback = AppTestSupport.tap(help, R.id.feedback, FeedBackActivity.class);

        feedback.<EditText>findViewById(R.id.text_edit).setText("打印有白线");
        feedback.<EditText>findViewById(R.id.set_phone_edit).setText("13900000007");
        // The condition is true at once; the call is used only for the waiting it does after the
        // fields were typed.
        AppTestSupport.waitFor(() -> true);
        feedback.findViewById(R.id.tv_machine).performClick();
        // Opens the machine model chooser and picks its first entry, which the log detail later
        // shows as X1.
        AppTestSupport.waitForRow(feedback.findViewById(R.id.mode_recycle_view), 0).findViewById(R.id.item_ly).performClick();
        submit(feedback);
        // A successful submit shows a MaterialDialog; its text is checked next.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        TextView thanks = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("感谢您的反馈，我们会尽快处理！", thanks.getText().toString());

        FeedLogActivity log = AppTestSupport.tap(help, R.id.ly_log, FeedLogActivity.class);
        AppTestSupport.waitForRow(log.findViewById(R.id.recycle_view), 0).performClick();
        FeedLogDetailActivity detail = AppTestSupport.next(FeedLogDetailActivity.class);
        assertEquals("打印有白线", detail.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("机器型号：X1", detail.<TextView>findViewById(R.id.tv_machine).getText().toString());
    }

    /** 提交 (the title bar's right button), past its 3 s guard (wall clock, ClickUtils) against quick repeats. */
    private static void submit(FeedBackActivity feedback) throws Exception {
        // Sleeping 3100 ms clears the 3 s guard with 100 ms to spare, so the click is not dropped
        // as a repeat. Idling the main looper then runs the work queued during the sleep.
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.iv_include_right).performClick();
    }
}
