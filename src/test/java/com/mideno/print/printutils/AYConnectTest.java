/*
 * Checks that an X1B printer the SDK cannot connect to ends with the "连接失败" toast,
 * MyApplication.isConnected false and device_address empty. The test opens the device screen from
 * MainActivity's btn_mydevice and polls the found list for the printer's row. It clicks that row
 * and then advances the main looper until the toast appears or the pass limit runs out.
 */
package com.mideno.print.printutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinters;

@RunWith(RobolectricTestRunner.class)
public class AYConnectTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anX1BThatCannotConnectShows连接失败() throws Exception {
        StandInPrinters.add("X1B_0A1B");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both location permissions are granted before the device screen is opened from this
        // activity.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.btn_mydevice) != null);

        AppTestSupport.click(main.findViewById(R.id.btn_mydevice));
        MyEquitmentActivity screen = AppTestSupport.next(MyEquitmentActivity.class);
        RecyclerView found = screen.findViewById(R.id.new_recycle_view);
        View[] row = {null};
        // Up to 60 passes of 500 ms looper time give the list 30 s of device clock to show
        // "X1B_0A1B"; the one-element array keeps the row found inside the loop condition.
        for (int i = 0; i < 60 && (row[0] = AppTestSupport.row(found, "X1B_0A1B")) == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        AppTestSupport.click(row[0]);

        // The SDK retries its connect for 5 s of the device's clock before it gives up.
        for (int i = 0; i < 300 && !"连接失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // Each pass advances 200 ms of device clock and sleeps 50 ms of real time, so 300
            // passes give 60 s of device time, well past the 5 s retry, and about 15 s of wall
            // time for other threads.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }
        // The toast is asserted again after the loop, so running out of passes fails with the
        // actual toast text.
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.isConnected);
        // After the failure the address is expected to be the empty string, not left at the
        // printer's address.
        assertEquals("", MyApplication.device_address);
    }
}
