/*
 * Reports the group 新画的小猫表情… from its detail through RepotActivity. The test taps send first with
 * a remark but no reason and checks that nothing is stored. It then picks radio5, sends, and
 * checks the dialog, the "tipoff" record's fields and that confirming closes the screen.
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** 举报 from a group's detail: nothing goes without a reason; with one the report is sent. */
@RunWith(RobolectricTestRunner.class)
public class RepotActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aReportNeedsAReasonAndIsThenSent() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail("新画的小猫表情，打印出来贴笔记本");
        AppTestSupport.click(detail.findViewById(R.id.ly_jubao));
        RepotActivity report = AppTestSupport.next(RepotActivity.class);
        // The heading names the group's author, 贴纸收藏家.
        assertEquals("举报贴纸收藏家的素材", report.<TextView>findViewById(R.id.content).getText().toString());
        report.<EditText>findViewById(R.id.edit_remark).setText("画的是别人的角色");

        // No reason chosen: the tap sends nothing.
        AppTestSupport.click(report.findViewById(R.id.btn_repot));
        // There is nothing to poll for when no request should go out, so a fixed 300 ms gives any
        // stray request time to arrive before the store is checked.
        Thread.sleep(300);
        assertTrue(StubServer.stored("tipoff").isEmpty());

        // radio5 is the reason stored as the title 抄袭侵权.
        AppTestSupport.click(report.<RadioButton>findViewById(R.id.radio5));
        AppTestSupport.click(report.findViewById(R.id.btn_repot));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("举报成功", ((TextView) done.findViewById(R.id.title)).getText().toString());
        JSONObject kept = StubServer.stored("tipoff").get(0);
        // The report is tied to the group's mm_id 1004 and carries the remark as its content.
        assertEquals("1004", kept.getString("mm_id"));
        assertEquals("抄袭侵权", kept.getString("title"));
        assertEquals("画的是别人的角色", kept.getString("content"));

        AppTestSupport.click(done.findViewById(R.id.comfirm));
        assertTrue(report.isFinishing());
    }
}
