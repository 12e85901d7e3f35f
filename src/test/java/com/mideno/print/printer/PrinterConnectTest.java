package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrinterConnectTest {

    @Before
    public void start() throws Exception {
        StubServer.start();
    }

    @After
    public void stop() throws Exception {
        AppTestSupport.forgetPrinters();
        StubServer.stop();
    }

    @Test
    public void anX3FoundOnTheDeviceScreenConnectsAndReportsItsState() throws Exception {
        StandInPrinter x3 = StandInPrinters.add("XiangYinBao_X3");
        x3.battery = 64;
        x3.version = new int[]{2, 1, 7};

        AppTestSupport.connectPrinter("XiangYinBao_X3");

        assertEquals("X3", MyApplication.device_type);
        assertEquals("2.1.7", MyApplication.device_version);
        assertEquals("64", MyApplication.device_ele);
        assertEquals(x3.serial, MyApplication.device_sn);
        assertTrue(SPUtil.get(RuntimeEnvironment.getApplication(), "equitment", "").toString().contains(x3.address));
    }

    @Test
    public void aGe240ConnectsThroughItsSdkAndReportsItsState() throws Exception {
        StandInPrinter ge240 = StandInPrinters.add("GE240");
        ge240.battery = 47;
        ge240.autoOffSeconds = 1200;

        AppTestSupport.connectPrinter("GE240");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AppTestSupport.waitFor(() -> "1.2.3".equals(MyApplication.device_version));
        assertEquals("GE240", MyApplication.device_type);
        assertEquals(ge240.serial, MyApplication.device_sn);
        assertEquals("47", MyApplication.device_ele);
        assertEquals("20", MyApplication.device_close_time);
    }
}
