package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Mine → 积分: the score after the day's sign-in, and its log. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
        MyApplication.mUser = null;
        AppTestSupport.register("13800000071", "secret1");
        AppTestSupport.logIn("13800000071", "secret1");
    }

    @After
    public void stopServer() throws Exception {
        AppTestSupport.waitFor(() -> true);
        StubServer.stop();
    }

    @Test
    public void theScoreAndItsLog() throws Exception {
        IntegralActivity points = MineTab.click(MineTab.open(), R.id.ly_jf, IntegralActivity.class);
        TextView score = points.findViewById(R.id.tv_integral);
        AppTestSupport.waitFor(() -> "5".equals(score.getText().toString()));

        IntegralLogActivity log = MineTab.click(points, R.id.ly_log, IntegralLogActivity.class);
        View row = HelpAndFeedbackTest.row(log.findViewById(R.id.recycle_view), 0);
        assertEquals("每日签到", row.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("+5", row.<TextView>findViewById(R.id.tv_score).getText().toString());
    }
}
