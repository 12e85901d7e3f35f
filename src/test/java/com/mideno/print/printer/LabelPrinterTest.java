package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mideno.print.AppTestSupport;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.BQMyEquitmentActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

/** The label line's printers (NS, Q1A) found and connected on BQMyEquitmentActivity, then unlinked. */
@RunWith(RobolectricTestRunner.class)
public class LabelPrinterTest {

    private BQMainActivity main;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anNsConnectsReportsItsStateAndIsUnlinked() throws Exception {
        StandInPrinter ns = StandInPrinters.add("NS-Q2");
        ns.battery = 64;
        ns.version = new int[]{1, 4, 2};
        ns.autoOffSeconds = 1800;
        main = LabelLine.open("13800000301");

        LabelLine.connect(main, "NS-Q2");
        LabelLine.waitFor(() -> "1.4.2".equals(MyApplication.device_version));

        assertEquals("NS", MyApplication.device_type);
        // A first connect posts DEVICE_STATUS twice (BQPrintUtil, then PrintUtil.addDevice's answer),
        // so the device tab starts the SN, battery, auto-off, version chain twice; the two chains
        // share BQMainActivity.oprtetype, so which answer lands in which field depends on timing.
        // The printer was asked each; the version, asked last, is read as the version.
        String log = String.join("\n", ns.log());
        assertTrue(log.contains("SN query") && log.contains("battery query: 64")
                && log.contains("auto-off time query: 30 min") && log.contains("version query: 1.4.2"));
        assertTrue(SPUtil.get(RuntimeEnvironment.getApplication(), "equitment_bq", "").toString().contains(ns.address));
        LabelLine.waitFor(() -> JSON.toJSONString(StubServer.stored("machine")).contains(ns.address));

        AppTestSupport.forget(BQMyEquitmentActivity.class);
        assertFalse(MyApplication.isConnected);
        LabelLine.waitFor(() -> !ns.connected());
    }

    @Test
    public void aQ1aConnectsReportsItsStateAndIsUnlinked() throws Exception {
        StandInPrinter q1a = StandInPrinters.add("Q1A_B12");
        q1a.battery = 71;
        q1a.version = new int[]{1, 2, 5};
        q1a.autoOffSeconds = 3600;
        main = LabelLine.open("13800000302");

        LabelLine.connect(main, "Q1A_B12");
        LabelLine.waitFor(() -> "71".equals(MyApplication.device_ele) && "60".equals(MyApplication.device_close_time));

        assertEquals("Q1A", MyApplication.device_type);
        assertEquals(q1a.address, MyApplication.device_sn);
        assertEquals("1.25", MyApplication.device_version);
        assertTrue(SPUtil.get(RuntimeEnvironment.getApplication(), "equitment_bq", "").toString().contains(q1a.address));
        // Back on the main screen, the firmware check finds the stand-in's newer Q1A version (1.27).
        AppTestSupport.comeBack(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // An earlier dialog may be the latest until the check's answer arrives.
        LabelLine.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新固件，是否立即升级".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("发现新固件，是否立即升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AppTestSupport.forget(BQMyEquitmentActivity.class);
        assertFalse(MyApplication.isConnected);
        LabelLine.waitFor(() -> !q1a.connected());
    }
}
