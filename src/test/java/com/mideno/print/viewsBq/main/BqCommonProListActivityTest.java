/*
 * From 我的, opens 帮助与反馈 and waits for the problem list to be filled from the backend. It checks
 * that tapping the first problem starts CommonProActivity with an info extra. It then opens
 * FeedBackActivity, fills in the text and the phone field, picks the first machine and submits.
 * The test passes once StubServer's stored feedback, serialized with fastjson, contains the
 * entered text.
 */
package com.mideno.print.viewsBq.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.mine.CommonProActivity;
import com.mideno.print.views.mine.FeedBackActivity;
import com.mideno.print.viewsBq.LabelLine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 我的 → 帮助与反馈 (BqCommonProListActivity): the common problems, one opened, and a feedback sent. */
@RunWith(RobolectricTestRunner.class)
public class BqCommonProListActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theProblemsOpenAndAFeedbackIsSent() throws Exception {
        BQMainActivity main = LabelLine.open("13800000361");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.apartment_main_tab_layout)).getChildAt(0);
        // Tab 3 is 我的, whose page holds the ly_help entry.
        tabs.getChildAt(3).performClick();
        BqCommonProListActivity help = AppTestSupport.tap(main, R.id.ly_help, BqCommonProListActivity.class);
        RecyclerView problems = help.findViewById(R.id.recycle_view);
        LabelLine.waitFor(() -> problems.getAdapter().getItemCount() > 0);
        AppTestSupport.layOut(problems);
        problems.getChildAt(0).performClick();
        assertTrue(AppTestSupport.nextIntent(CommonProActivity.class).hasExtra("info"));

        FeedBackActivity feedback = AppTestSupport.tap(help, R.id.feedback, FeedBackActivity.class);
        RecyclerView machines = feedback.findViewById(R.id.mode_recycle_view);
        LabelLine.waitFor(() -> machines.getAdapter().getItemCount() > 0);
        feedback.<EditText>findViewById(R.id.text_edit).setText("标签打印不全");
        feedback.<EditText>findViewById(R.id.set_phone_edit).setText("13900000361");
        // tv_machine shows the machine list. Its rows exist only once the adapter has items, which
        // the earlier wait ensures.
        feedback.findViewById(R.id.tv_machine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.layOut(machines);
        // The click handler is on item_ly inside the row, so the row view itself is not clicked.
        machines.getChildAt(0).findViewById(R.id.item_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.guardsPass(600);
        // iv_include_right is the header button that sends the feedback.
        feedback.findViewById(R.id.iv_include_right).performClick();

        // Serializing the stored records to JSON lets the check find the text wherever it sits
        // inside them.
        LabelLine.waitFor(() -> JSON.toJSONString(StubServer.stored("feedback")).contains("标签打印不全"));
    }
}
