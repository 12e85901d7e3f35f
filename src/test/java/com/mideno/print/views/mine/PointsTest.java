/*
 * Opens the points screen from the Mine tab for a member logged in before the test, waits for a
 * score of 5 and checks that the log's first row is the daily sign-in worth +5.
 */
package com.mideno.print.views.mine;


import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine → 积分: the score after the day's sign-in, and its log. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        AppTestSupport.registerAndLogIn("13800000071");
    }

    @Test
    public void theScoreAndItsLog() throws Exception {
        IntegralActivity points = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_jf, IntegralActivity.class);
        TextView score = points.findViewById(R.id.tv_integral);
        // The score is polled because it is filled in after the screen opens. The 5 matches the
        // single +5 sign-in row checked in the log.
        AppTestSupport.waitFor(() -> "5".equals(score.getText().toString()));

        IntegralLogActivity log = AppTestSupport.tap(points, R.id.ly_log, IntegralLogActivity.class);
        View row = AppTestSupport.waitForRow(log.findViewById(R.id.recycle_view), 0);
        assertEquals("每日签到", row.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("+5", row.<TextView>findViewById(R.id.tv_score).getText().toString());
    }
}
