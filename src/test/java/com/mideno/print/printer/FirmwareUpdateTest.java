package com.mideno.print.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.main.UpdataPrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubprinter.StandInPrinter;

/** An X1 with older firmware is offered the new one, and UpdataPrintActivity sends it to the printer. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anX1TakesTheFirmwareTheBackendServes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter x1 = AppTestSupport.connectPrinter(main, "XiangYinBao_X1");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the connect opened
        }

        // The Device tab asks the backend for firmware 2 s after the connection shows.
        AlertDialog[] offer = {null};
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            offer[0] = (AlertDialog) ShadowDialog.getLatestDialog();
            return offer[0] != null && offer[0].isShowing()
                    && "发现新固件，是否立即升级".equals(String.valueOf(shadowOf(offer[0]).getMessage()));
        });
        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdataPrintActivity.class.getName(), next.getComponent().getClassName());
        UpdataPrintActivity update = Robolectric.buildActivity(UpdataPrintActivity.class, next).setup().get();

        update.findViewById(R.id.btn_updata).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AppTestSupport.waitFor(() -> x1.firmware != null && update.isFinishing());
        byte[] served = Files.readAllBytes(new File(getClass().getResource(
                "/data/upload/firmware/XiangYinBao_X1_BK_2.1.5.bin").toURI()).toPath());
        assertArrayEquals(served, x1.firmware);
    }
}
