/*
 * Each test first connects a printer through AppTestSupport.connectPrinter, then acts on an
 * activity that Robolectric builds. It then polls with waitFor until the StandInPrinter's fields,
 * MyApplication or a newly started activity show the change. Auto-off time and density flow from
 * app to printer. The cover-open flag flows from printer to app. The unlink button runs against
 * both an X3 and a GE240.
 */
package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.dialog.ErrorDialogActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintTranslatelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubprinter.StandInPrinter;

/** Settings sent from the app reach the printer; the printer's reports and the unlink reach the app. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theAutoOffTimeChosenOnTheDeviceScreenIsSetOnThePrinter() throws Exception {
        StandInPrinter x3 = AppTestSupport.connectPrinter("XiangYinBao_X3");
        // Row 0 of the connected-device list is taken as the X3 just connected; the unlink test
        // instead looks rows up by printer name.
        View row = AppTestSupport.row(AppTestSupport.build(MyEquitmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyEquitmentActivity.class)).findViewById(R.id.equitment_recycle_view), 0);

        row.findViewById(R.id.edit_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView times = dialog.findViewById(R.id.recycle_view);
        // layOut gives the dialog's list a size so its child views exist before getChildAt is
        // called.
        AppTestSupport.layOut(times);
        // The choice at position 2 is expected to end up as 3600 seconds on the printer and "60"
        // minutes in MyApplication.
        times.getChildAt(2).performClick(); // 1小时
        // Picking a time only selects it; the printer is expected to change only after the confirm
        // button.
        dialog.findViewById(R.id.comfirm).performClick();

        AppTestSupport.waitFor(() -> x3.autoOffSeconds == 3600);
        assertEquals("60", MyApplication.device_close_time);
    }

    @Test
    public void theDensityChosenBeforePrintingIsSetOnThePrinter() throws Exception {
        StandInPrinter x3 = AppTestSupport.connectPrinter("XiangYinBao_X3");
        // "content" and "result" are the texts the translation screen is opened with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrePrintTranslatelActivity.class)
                .putExtra("content", "你好").putExtra("result", "hello");
        PrePrintTranslatelActivity screen = Robolectric.buildActivity(PrePrintTranslatelActivity.class, intent).setup().get();

        screen.findViewById(R.id.print_nd3).performClick();

        // The third density button, print_nd3, is expected to set the value at index 2 of
        // PRINT_POTENCE_DATA on the printer.
        AppTestSupport.waitFor(() -> x3.density == Contants.PRINT_POTENCE_DATA[2]);
    }

    @Test
    public void aCoverOpenedOnThePrinterOpensTheErrorDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter x3 = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        // The empty loop pops every activity start the connect queued, so the next start seen
        // after the cover opens can only be the one the cover caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the connect opened
        }

        x3.setCoverOpen(true);

        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] next = {null};
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ErrorDialogActivity.class.getName(), next[0].getComponent().getClassName());
        // The dialog is built from the captured intent, so its extras reach it and decide that the
        // cover text tv_kaigai is the one shown.
        ErrorDialogActivity dialog = Robolectric.buildActivity(ErrorDialogActivity.class, next[0]).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_kaigai).getVisibility());
    }

    @Test
    public void unlinkingClosesThePrintersPort() throws Exception {
        // Each pass connects its own printer and finds its own row by name, so the X3 and the
        // GE240 paths are both exercised in one test.
        for (String name : new String[]{"XiangYinBao_X3", "GE240"}) {
            StandInPrinter printer = AppTestSupport.connectPrinter(name);
            View row = AppTestSupport.row(AppTestSupport.build(MyEquitmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    MyEquitmentActivity.class)).findViewById(R.id.equitment_recycle_view), name);

            row.findViewById(R.id.btn_close_device).performClick();

            // Both the printer's side and MyApplication must report disconnected before the row's
            // status text is checked.
            AppTestSupport.waitFor(() -> !printer.connected() && !MyApplication.isConnected);
            assertEquals("设备未连接", ((TextView) row.findViewById(R.id.status)).getText().toString());
        }
    }
}
