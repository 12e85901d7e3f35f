package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mideno.print.AppTestSupport;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void stop() {
        StandInPrinters.reset();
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
}
