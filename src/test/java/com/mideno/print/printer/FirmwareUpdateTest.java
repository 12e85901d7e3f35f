package com.mideno.print.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.main.UpdataPrintActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

/**
 * A printer with older firmware is offered the new one, and UpdataPrintActivity sends it to the
 * printer: an X1 (cpcl), an X2 (the HPRT SDK), a GE240 (the jiazi SDK) checked after an X2 in the
 * same run, an NS-Q2 and an NS-Q3 (the label line's NS SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anX1TakesTheFirmwareTheBackendServes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter x1 = AppTestSupport.connectPrinter(main, "XiangYinBao_X1");
        update(x1, AppTestSupport::waitFor, "XiangYinBao_X1_BK_2.1.5.bin", "固件更新成功");
    }

    @Test
    public void anX2TakesTheFirmwareThroughTheHprtSdk() throws Exception {
        // The device tab shows a new HPRT printer once the backend keeps it for the logged-in user.
        MainActivity main = AppTestSupport.logInToMain("13800000430");
        StandInPrinter x2 = AppTestSupport.connectPrinter(main, "XiangYinBao_X2");
        update(x2, AppTestSupport::waitFor, "XiangYinBao_X2_1.2.6.bin", "固件更新成功");
    }

    @Test
    public void aGe240AfterAnX2sCheckTakesItsOwnFirmwareThroughItsSdk() throws Exception {
        // An X2 newer than its model's 1.2.6 is checked (no offer), then closed on its row in 我的设备.
        MainActivity main = AppTestSupport.logInToMain("13800000433");
        StandInPrinters.add("XiangYinBao_X2").version = new int[]{1, 3, 0};
        StandInPrinter x2 = AppTestSupport.connectPrinter(main, "XiangYinBao_X2");
        // Once the backend keeps it, the device tab checks 2 s later and gets the answer.
        AppTestSupport.waitFor(() -> StubServer.stored("machine").size() == 1);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        }
        AppTestSupport.drain();
        AppTestSupport.guardsPass(600);
        MyEquitmentActivity devices = AppTestSupport.tap(main, R.id.btn_mydevice, MyEquitmentActivity.class);
        AppTestSupport.waitForRow(devices.findViewById(R.id.equitment_recycle_view), "XiangYinBao_X2")
                .findViewById(R.id.btn_close_device).performClick();
        AppTestSupport.waitFor(() -> !x2.connected() && !MyApplication.isConnected);

        // A GE240 at 1.3.0 is compared with the GE240's own 1.4.0, not with the X2's entry.
        StandInPrinters.add("GE240").version = new int[]{1, 3, 0};
        StandInPrinter ge240 = AppTestSupport.connectPrinter(main, "GE240");
        update(ge240, AppTestSupport::waitFor, "GE240_1.4.0.bin", "升级成功");
    }

    @Test
    public void anNsQ2TakesTheFirmwareOnTheLabelLine() throws Exception {
        update(labelPrinter("13800000431", "NS-Q2"), LabelLine::waitFor, "Q2_1.3.0.bin", "打印机升级完成");
    }

    @Test
    public void anNsQ3TakesTheFirmwareOnTheLabelLine() throws Exception {
        update(labelPrinter("13800000432", "NS-Q3"), LabelLine::waitFor, "Q3_1.3.1.bin", "打印机升级完成");
    }

    /**
     * The label line opened for a new user, the printer connected from 我的设备 and its version
     * read; back on the main screen, which checks for firmware 6 s after it shows.
     */
    private static StandInPrinter labelPrinter(String phone, String name) throws Exception {
        BQMainActivity main = LabelLine.open(phone);
        StandInPrinter printer = LabelLine.connect(main, name);
        LabelLine.waitFor(() -> printer.log().contains("version query: " + printer.versionText())
                && printer.versionText().equals(MyApplication.device_version));
        AppTestSupport.comeBack(main);
        return printer;
    }

    /**
     * The offer (发现新固件) taken; on UpdataPrintActivity, 立即升级 then 确定; waits until the
     * printer holds the firmware and the app says it is done; the printer holds the served file.
     */
    private void update(StandInPrinter printer, AppTestSupport.Wait wait, String file, String done) throws Exception {
        AppTestSupport.drain();
        AlertDialog[] offer = {null};
        wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            offer[0] = (AlertDialog) ShadowDialog.getLatestDialog();
            return offer[0] != null && offer[0].isShowing()
                    && "发现新固件，是否立即升级".equals(String.valueOf(shadowOf(offer[0]).getMessage()));
        });
        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = AppTestSupport.nextIntent(UpdataPrintActivity.class);
        UpdataPrintActivity update = AppTestSupport.build(UpdataPrintActivity.class, next);

        update.findViewById(R.id.btn_updata).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        wait.until(() -> printer.firmware != null && ShadowToast.showedToast(done));
        byte[] served = Files.readAllBytes(new File(getClass().getResource(
                "/data/upload/firmware/" + file).toURI()).toPath());
        assertArrayEquals(served, printer.firmware);
    }
}
