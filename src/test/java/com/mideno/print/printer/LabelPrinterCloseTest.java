/*
 * Runs one scenario for an NS-Q2 and for a Q1A_B12, each under its own phone number: the printer
 * is connected on the label line, then closed from its row in BQMyEquitmentActivity. The row must
 * read 设备未连接, and a tap on that same row must connect both sides again.
 */
package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.BQMyEquitmentActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;

/** 断开 on a connected NS's or Q1A's row in 我的设备: the app is unconnected, and a tap on the row connects it again. */
@RunWith(RobolectricTestRunner.class)
public class LabelPrinterCloseTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anNsClosedOnItsRowIsUnconnectedAndConnectsAgain() throws Exception {
        closedOnItsRowIsUnconnectedAndConnectsAgain("NS-Q2", "13800000303");
    }

    @Test
    public void aQ1aClosedOnItsRowIsUnconnectedAndConnectsAgain() throws Exception {
        closedOnItsRowIsUnconnectedAndConnectsAgain("Q1A_B12", "13800000304");
    }

    private static void closedOnItsRowIsUnconnectedAndConnectsAgain(String name, String phone) throws Exception {
        // Registered before the label line opens, and kept as the handle for reading the printer's
        // own link state.
        StandInPrinter printer = StandInPrinters.add(name);
        BQMainActivity main = LabelLine.open(phone);
        LabelLine.connect(main, name);

        BQMyEquitmentActivity devices = LabelLine.devices(main);
        RecyclerView mine = devices.findViewById(R.id.equitment_recycle_view);
        View row = AppTestSupport.row(mine, name);
        row.findViewById(R.id.btn_close_device).performClick();
        // Waits on both the printer's link and the app's flag, so the close is seen from each
        // side.
        LabelLine.waitFor(() -> !printer.connected() && !MyApplication.isConnected);
        assertEquals("设备未连接", row.<TextView>findViewById(R.id.status).getText().toString());

        AppTestSupport.guardsPass(600);
        // The row view found before the close is reused, so the reconnect goes through its click
        // handler, not through a fresh lookup.
        row.performClick();
        LabelLine.waitFor(() -> MyApplication.isConnected && printer.connected());
    }
}
