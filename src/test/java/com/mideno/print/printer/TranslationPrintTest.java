/*
 * Connects an X1, prints a translation from PrePrintTranslatelActivity, and checks that the page
 * received is a CPCL page with some dark dots. printTranslation builds the screen with the given
 * source text and translation, lets it settle, presses print, and returns the first page once
 * exactly one has arrived.
 */
package com.mideno.print.printer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.preprint.PrePrintTranslatelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubprinter.StandInPrinter;

/** An X1's print: a translation printed from PrePrintTranslatelActivity (as TranslateActivity opens it) reaches the printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslationPrintTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anX1PrintsTheTranslationAsACpclPage() throws Exception {
        StandInPrinter x1 = AppTestSupport.connectPrinter("XiangYinBao_X1");

        StandInPrinter.Page page = printTranslation(x1);

        // page.what holds the printer language the page came in, and it must start with "CPCL" for
        // the X1.
        assertTrue(page.what.startsWith("CPCL"));
        assertTrue(page.darkDots() > 0);
    }

    private static StandInPrinter.Page printTranslation(StandInPrinter printer) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrePrintTranslatelActivity.class)
                .putExtra("content", "你好世界").putExtra("result", "hello world");
        PrePrintTranslatelActivity screen = Robolectric.buildActivity(PrePrintTranslatelActivity.class, intent).setup().get();
        // 2000 ms of looper time plus 600 ms of real sleep before the click let the screen's
        // delayed work run on either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Thread.sleep(600);
        screen.findViewById(R.id.btn_print).performClick();
        // The count must be exactly one, so the returned page is the only one this print sent.
        AppTestSupport.waitFor(() -> printer.pages().size() == 1);
        return printer.pages().get(0);
    }
}
