package com.mideno.print.viewsBq;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.addequitment.BQMyEquitmentActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;

/**
 * The label line's steps where they differ from AppTestSupport's: the line as a new user reaches it
 * (log in, SelectActivity, 标签打印机), its device screen (BQMyEquitmentActivity), and waits that move
 * the looper's clock, as its printer SDKs post delayed steps; and a printed label's edges.
 */
public class LabelLine {

    /** Registers and logs in this phone, picks 标签打印机 on SelectActivity: the label line's main screen. */
    public static BQMainActivity open(String phone) throws Exception {
        return AppTestSupport.logInTo(phone, R.id.ly_bq, BQMainActivity.class);
    }

    /**
     * Connects the stand-in printer of this name from the device tab's 我的设备 (as
     * AppTestSupport.connect), waiting as waitFor does; the device screen is left.
     */
    public static StandInPrinter connect(BQMainActivity main, String name) throws Exception {
        AppTestSupport.connect(main, BQMyEquitmentActivity.class, name, LabelLine::waitFor).finish();
        return StandInPrinters.get(name);
    }

    /** 我的设备 from the device tab. */
    public static BQMyEquitmentActivity devices(BQMainActivity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.btn_mydevice) != null);
        AppTestSupport.drain();
        return AppTestSupport.tap(main, R.id.btn_mydevice, BQMyEquitmentActivity.class);
    }

    /**
     * Runs the main looper, its clock moving with the wall clock, until the condition holds (the
     * printer SDKs answer on their own threads and post delayed steps).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        AppTestSupport.waitFor(15, Duration.ofMillis(20), condition);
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
}
