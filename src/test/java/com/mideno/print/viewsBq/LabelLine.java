package com.mideno.print.viewsBq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.addequitment.BQMyEquitmentActivity;
import com.mideno.print.views.mine.MineTab;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;

/**
 * The label line as a new user reaches it (log in, SelectActivity, 标签打印机), and a label printer
 * connected through its device screen (BQMyEquitmentActivity).
 */
public class LabelLine {

    /** Registers and logs in this phone, picks 标签打印机 on SelectActivity: the label line's main screen. */
    public static BQMainActivity open(String phone) throws Exception {
        AppTestSupport.register(phone, "secret1");
        AppTestSupport.logIn(phone, "secret1");
        SelectActivity select = follow(SelectActivity.class);
        return click(select, R.id.ly_bq, BQMainActivity.class);
    }

    /**
     * The device tab's 我的设备 (btn_mydevice) opens BQMyEquitmentActivity; its discovery finds the
     * stand-in printer of this name (added in range if not there); a click on its row connects it.
     * Waits until the app and the printer both hold the link. Location permissions are granted
     * first, as a user would.
     */
    public static StandInPrinter connect(BQMainActivity main, String name) throws Exception {
        StandInPrinter printer = StandInPrinters.get(name);
        if (printer == null) {
            printer = StandInPrinters.add(name);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BQMyEquitmentActivity screen = devices(main);
        RecyclerView found = screen.findViewById(R.id.new_recycle_view);
        View[] row = {null};
        waitFor(() -> (row[0] = rowNamed(found, name)) != null);
        clickGuardPasses();
        row[0].performClick();
        StandInPrinter p = printer;
        waitFor(() -> MyApplication.isConnected && p.address.equals(MyApplication.device_address) && p.connected());
        screen.finish();
        return printer;
    }

    /** 我的设备 from the device tab. */
    public static BQMyEquitmentActivity devices(BQMainActivity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.btn_mydevice) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return click(main, R.id.btn_mydevice, BQMyEquitmentActivity.class);
    }

    /**
     * Deletes every saved label printer on BQMyEquitmentActivity (long press, 确定), which ends the
     * connection, and switches the stand-ins off.
     */
    public static void forget() throws Exception {
        ActivityController<BQMyEquitmentActivity> controller = Robolectric.buildActivity(BQMyEquitmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BQMyEquitmentActivity.class)).setup();
        OPEN.add(controller);
        BQMyEquitmentActivity screen = controller.get();
        RecyclerView mine = screen.findViewById(R.id.equitment_recycle_view);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            rowNamed(mine, "");
            if (mine.getChildCount() == 0) {
                break;
            }
            mine.getChildAt(0).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.AlertDialog sure = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            sure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        screen.finish();
        StandInPrinters.reset();
    }

    /**
     * Runs the main looper, its clock moving with the wall clock, until the condition holds (the
     * printer SDKs answer on their own threads and post delayed steps).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets ClickUtils' 500 ms guard pass (it reads System.currentTimeMillis). */
    public static void clickGuardPasses() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
    }

    /** The dark dots on the page's outermost rows and columns: none when the print lies within the label. */
    public static int edgeDots(StandInPrinter.Page page) {
        int dots = 0;
        for (int x = 0; x < page.width; x++) {
            for (int y = 0; y < page.height; y++) {
                boolean edge = x == 0 || y == 0 || x == page.width - 1 || y == page.height - 1;
                dots += edge && page.dark(x, y) ? 1 : 0;
            }
        }
        return dots;
    }

    /** Lays the list out and answers its row showing this name (equipment_name). */
    public static View rowNamed(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.equipment_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Builds the next started screen of this class (passing others) and keeps it for close(). */
    public static <T extends Activity> T follow(Class<T> next) {
        ActivityController<T> controller = Robolectric.buildActivity(next, MineTab.started(next)).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Clicks a view of the screen, then builds the screen of this class it started. */
    public static <T extends Activity> T click(Activity screen, int id, Class<T> next) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        return follow(next);
    }

    /** The screen comes back to the front (pause, resume), as when the screen above it closes. */
    public static void comeBack(Activity screen) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys every screen built here, newest first, so none stays registered on EventBus. */
    public static void close() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPEN.get(i);
            try {
                controller.pause().stop();
            } catch (RuntimeException ignored) {
                // already paused or stopped
            }
            try {
                controller.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
