/*
 * Checks the message screens under Mine, with a member logged in and one material published as
 * 我的手账 before each test. One test builds MessageActivity from the intent the Mine tab starts,
 * keeping its controller so it can be paused and resumed. It reads the unread counts for official
 * and review messages, opens an official message page and checks that the official counter is gone
 * after a resume. The other test opens the first review message and waits for the published
 * material's title on its detail screen.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.material.MaterialDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mine → 消息: the unread counts, official messages and review messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Server root: the API URL without its /api/ part, used to check the page URLs the app loads.
     */
    private String base;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        // If the mideno.api.url property is unset, getProperty returns null and replace throws a
        // NullPointerException, failing setup.
        base = System.getProperty("mideno.api.url").replace("/api/", "");
        AppTestSupport.registerAndLogIn("13800000061");
        AppTestSupport.publish("我的手账");
    }

    @Test
    public void anOfficialMessageOpensItsPageAndIsCountedRead() throws Exception {
        AppTestSupport.mineTab(AppTestSupport.launch()).findViewById(R.id.ly_message).performClick();
        // Built through a controller rather than through tap, so the test can later call pause and
        // resume on the same screen.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class,
                AppTestSupport.nextIntent(MessageActivity.class)).setup();
        TextView official = messages.get().findViewById(R.id.official_num);
        TextView review = messages.get().findViewById(R.id.examine_num);
        // Waits until both counters are visible before their numbers are read.
        AppTestSupport.waitFor(() -> official.getVisibility() == View.VISIBLE && review.getVisibility() == View.VISIBLE);
        assertEquals("2", official.getText().toString());
        assertEquals("1", review.getText().toString());

        OfficialMessageActivity list = AppTestSupport.tap(messages.get(), R.id.ly_official, OfficialMessageActivity.class);
        AppTestSupport.waitForRow(list.findViewById(R.id.recycle_view), 0).performClick();
        HtmlActivity page = AppTestSupport.next(HtmlActivity.class);
        assertEquals("消息内容", page.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        String url = shadowOf(page.<WebView>findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "/page/msg/"));

        // After a pause and resume the official counter must become GONE, since its message has
        // now been opened.
        messages.pause().resume();
        AppTestSupport.waitFor(() -> official.getVisibility() == View.GONE);
    }

    @Test
    public void aReviewMessageOpensTheMaterial() throws Exception {
        MessageActivity messages = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_message, MessageActivity.class);
        ExamineMessageActivity reviews = AppTestSupport.tap(messages, R.id.ly_examine, ExamineMessageActivity.class);

        AppTestSupport.waitForRow(reviews.findViewById(R.id.recycle_view), 0).performClick();
        MaterialDetailActivity material = AppTestSupport.next(MaterialDetailActivity.class);
        TextView title = material.findViewById(R.id.tv_title);
        AppTestSupport.waitFor(() -> "我的手账".equals(title.getText().toString()));
    }
}
