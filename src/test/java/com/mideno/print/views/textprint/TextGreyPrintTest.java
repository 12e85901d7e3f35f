/*
 * Types text into the text-print screen with a printer named as an X4 connected, then prints it in
 * grey mode from the preview and checks the page the StandInPrinter receives. Control runs from
 * MainActivity into TextPrintActivity, where the text goes into the TextNormalFragment's field.
 * The print tap starts PrePrintNormalActivity, and once it shows a length the grey mode is
 * selected and printed. The test passes only if the page is labelled as a grey image and all its
 * dark dots lie in the first 60 rows.
 */
package com.mideno.print.views.textprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubprinter.StandInPrinter;

/** Text printed in 灰度 mode, which the preview offers only for an X4. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextGreyPrintTest {

    /**
     * JUnit applies the TestRule built by AppTestSupport.backend() around each test method.
     */
    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void anX4PrintsTextInGrey() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The returned StandInPrinter is the object whose received pages are checked at the end.
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "THERMAL PRINTER_X4");
        TextPrintActivity screen = AppTestSupport.openTile(main, R.id.ly_txt, TextPrintActivity.class);
        // Only the TextNormalFragment's field is filled, so any other page the fragment manager
        // holds stays empty.
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof TextNormalFragment) {
                f.getView().<EditText>findViewById(R.id.text_edit).setText("灰度打印");
            }
        }
        AppTestSupport.drain();
        AppTestSupport.tap(screen.findViewById(R.id.ll_print));
        // peekNextStartedActivity leaves the started intent in the queue, so the next line can
        // still find it.
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        TextView length = preview.findViewById(R.id.length);
        // The length text gets its prefix only once the preview has measured the paper, so modes
        // are switched only after rendering has finished.
        AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度≈"));

        View grey = preview.findViewById(R.id.print_mode_gray);
        // The grey option must be shown for this printer name before it can be tapped.
        assertEquals(View.VISIBLE, grey.getVisibility());
        AppTestSupport.tap(grey);
        assertTrue(grey.isSelected());
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        // Printing runs asynchronously, so the test waits until the printer has recorded at least
        // one page.
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        // Sent as a grey-level image; the typed line at the top of the page, the rest blank.
        assertEquals("HP 21 grey image", page.what);
        // Counts dark dots across the full width of rows 0 to 59.
        int top = 0;
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < page.width; x++) {
                top += page.dark(x, y) ? 1 : 0;
            }
        }
        // More than 500 dots proves the text was actually printed.
        assertTrue(top > 500);
        // Equality with the page's total means no dark dot lies at or below row 60.
        assertEquals(top, page.darkDots());
    }
}
