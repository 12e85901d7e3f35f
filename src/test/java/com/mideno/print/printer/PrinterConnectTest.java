/*
 * Checks that connecting a printer fills MyApplication's static connection fields from what the
 * StandInPrinter reports, and that a printer switched off between being found and being clicked
 * fails to connect. Each test registers a named printer with StandInPrinters and sets values on
 * it, such as battery, version or autoOffSeconds. It then connects, either through
 * AppTestSupport.connectPrinter or by clicking the found row on MyEquitmentActivity. Finally it
 * compares MyApplication's fields, the saved "equitment" preference and StubServer's stored
 * "machine" records with the values it set.
 */
package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrinterConnectTest {

    /**
     * JUnit applies this rule around every test, so each test runs against the backend that
     * AppTestSupport.backend() sets up.
     */
    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anX3FoundOnTheDeviceScreenConnectsAndReportsItsState() throws Exception {
        StandInPrinter x3 = StandInPrinters.add("XiangYinBao_X3");
        // The battery 64 and version {2, 1, 7} set here are expected back as the strings "64" and
        // "2.1.7", so the version parts arrive joined with dots.
        x3.battery = 64;
        x3.version = new int[]{2, 1, 7};
        // A user is logged in before the connect, and the end of the test expects exactly one
        // "machine" record carrying this printer's address.
        AppTestSupport.registerAndLogIn("13800000024");

        AppTestSupport.connectPrinter("XiangYinBao_X3");

        assertEquals("X3", MyApplication.device_type);
        assertEquals("2.1.7", MyApplication.device_version);
        assertEquals("64", MyApplication.device_ele);
        assertEquals(x3.serial, MyApplication.device_sn);
        // The "equitment" preference is read as a string and only checked to contain the address,
        // so other entries or formatting around it do not matter.
        assertTrue(SPUtil.get(RuntimeEnvironment.getApplication(), "equitment", "").toString().contains(x3.address));
        // The record count is polled before the record is read, because the server store fills
        // only some time after the connect returns.
        AppTestSupport.waitFor(() -> StubServer.stored("machine").size() == 1);
        assertEquals(x3.address, StubServer.stored("machine").get(0).getString("mac_address"));
    }

    @Test
    public void aGe240ConnectsThroughItsSdkAndReportsItsState() throws Exception {
        StandInPrinter ge240 = StandInPrinters.add("GE240");
        ge240.battery = 47;
        // autoOffSeconds 1200 is expected back as device_close_time "20", which is the value in
        // minutes: 1200 / 60 = 20.
        ge240.autoOffSeconds = 1200;

        AppTestSupport.connectPrinter("GE240");
        // Advancing the main looper by one second lets posts delayed on the device clock during
        // the SDK connect run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The version "1.2.3" is not set on the printer in this test; the remaining fields are
        // asserted only once it has arrived.
        AppTestSupport.waitFor(() -> "1.2.3".equals(MyApplication.device_version));
        assertEquals("GE240", MyApplication.device_type);
        assertEquals(ge240.serial, MyApplication.device_sn);
        assertEquals("47", MyApplication.device_ele);
        assertEquals("20", MyApplication.device_close_time);
    }

    @Test
    public void aPrinterSwitchedOffAfterItWasFoundFailsToConnect() throws Exception {
        StandInPrinter x3 = StandInPrinters.add("XiangYinBao_X3");
        // Both location permissions are granted before the activity is built, so its setup already
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MyEquitmentActivity screen = Robolectric.buildActivity(MyEquitmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEquitmentActivity.class)).setup().get();
        RecyclerView found = screen.findViewById(R.id.new_recycle_view);
        // Idling lets the found list fill. The explicit measure and layout at 1080 wide then give
        // the RecyclerView a size, so it creates its row views and getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idle();
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        found.layout(0, 0, 1080, 1920);

        // The printer goes off after its row was found but before the click, which is the case
        // under test.
        x3.switchOff();
        found.getChildAt(0).performClick();

        // The screen finishing marks the end of the failed attempt, so the toast and isConnected
        // are checked only after that.
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.isConnected);
    }
}
