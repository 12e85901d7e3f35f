/*
 * Checks the daily sign-in on the points screen against the backend rule, with a member logged in
 * and loaded into MyApplication.mUser before each test. The open helper builds IntegralActivity
 * directly and waits until the points read 5 and the server holds at least one score record. It
 * then idles the main looper for one second. Opening the screen a second time in the same test
 * shows that a second sign-in is refused with a toast and adds no record.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        AppTestSupport.registerAndLogIn("13800000031");
        AppTestSupport.waitFor(() -> MyApplication.mUser != null);
    }

    private static IntegralActivity open() throws Exception {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tv_integral);
        AppTestSupport.waitFor(() -> "5".equals(points.getText().toString()) && StubServer.stored("score").size() >= 1);
        // Advancing the looper by one second lets tasks delayed after opening run before the
        // caller taps anything.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void signingInOnceADayAddsPointsAndARecord() throws Exception {
        open();
        // The first open alone produced the record; its title is the daily sign-in.
        assertEquals("每日签到", StubServer.stored("score").get(0).getString("title"));

        // The same day again: the screen shows the same points and the day is already signed.
        IntegralActivity again = open();
        again.findViewById(R.id.ly_d1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今日已经签到", ShadowToast.getTextOfLatestToast());
        // There is still exactly one record, so neither the second open nor the tap on ly_d1
        // signed in again.
        assertEquals(1, StubServer.stored("score").size());
    }
}
