/*
 * Prints the banner, small-text and fixed-length tabs one after another through the preview,
 * collecting each page the StandInPrinter gets. Each page is then checked by shape: the banner is
 * tall, the small text is short, and the fixed length is long with all its ink in the top quarter.
 * Last, a small-text print is started and every activity is closed at once, and no activity may
 * start. The edit and darkDots helpers work the same as in TextPrintActivityTest.
 */
package com.mideno.print.views.textprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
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

import java.util.ArrayList;
import java.util.List;

import stubprinter.StandInPrinter;

/**
 * The other three kinds of text print (打横幅, 打小字, 横向固定长度), each captured its own way, to
 * the stand-in printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTabsPrintTest {

    /**
     * Returns the text field of the first fragment of the given class, or fails naming the page.
     */
    private static EditText edit(TextPrintActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.text_edit);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Counts dark dots in rows fromRow inclusive to toRow exclusive across the full page width.
     */
    private static int darkDots(StandInPrinter.Page page, int fromRow, int toRow) {
        int n = 0;
        for (int y = fromRow; y < toRow; y++) {
            for (int x = 0; x < page.width; x++) {
                n += page.dark(x, y) ? 1 : 0;
            }
        }
        return n;
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theBannerSmallTextAndFixedLengthTabsPrintTheirOwnPictures() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        TextPrintActivity screen = AppTestSupport.openTile(main, R.id.ly_txt, TextPrintActivity.class);
        // Each row holds a tab index, that tab's fragment class and the text to type, unpacked by
        // the casts in the loop.
        Object[][] tabs = {{1, TextWalllFragment.class, "新年快乐"}, {2, TextSmallFragment.class, "小字"},
                {3, TextOrientationFragment.class, "横向固定长度"}};
        List<StandInPrinter.Page> pages = new ArrayList<>();
        for (Object[] tab : tabs) {
            ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt((Integer) tab[0]).select();
            // Lets the tab switch finish so edit() finds the newly shown fragment.
            shadowOf(Looper.getMainLooper()).idle();
            edit(screen, (Class<? extends Fragment>) tab[1]).setText((String) tab[2]);
            AppTestSupport.drain();
            AppTestSupport.click(screen.findViewById(R.id.ll_print));
            AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
            TextView length = preview.findViewById(R.id.length);
            AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度≈"));
            // Recording the page count first makes the wait and the get below pick this tab's
            // page. For the second tab, before is 1, the test waits for a size above 1 and takes
            // index 1.
            int before = printer.pages().size();
            AppTestSupport.click(preview.findViewById(R.id.btn_print));
            AppTestSupport.waitFor(() -> printer.pages().size() > before);
            StandInPrinter.Page page = printer.pages().get(before);
            pages.add(page);
        }
        // The banner: its four characters turned to run down the paper, filling its width.
        StandInPrinter.Page banner = pages.get(0);
        // For a 576-dot-wide page this needs more than 1152 rows and more than 50000 dark dots.
        assertTrue(banner.height > 2 * banner.width && banner.darkDots() > 50000);
        // Small text: one short line.
        StandInPrinter.Page small = pages.get(1);
        // The small-text page must be under 100 rows tall yet still hold ink.
        assertTrue(small.height < 100 && small.darkDots() > 100);
        // Fixed length: the paper's set length, the text turned at its start.
        StandInPrinter.Page fixed = pages.get(2);
        // The fixed-length page must be over three times as long as it is wide.
        assertTrue(fixed.height > 3 * fixed.width && fixed.darkDots() > 1000);
        // All dark dots must fall in the first quarter of the rows, so none lie further down.
        assertEquals(fixed.darkDots(), darkDots(fixed, 0, fixed.height / 4));

        // Small text again, but the user leaves at once: the capture finishes with no page shown.
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppTestSupport.drain();
        AppTestSupport.guardsPass(1100);
        screen.findViewById(R.id.ll_print).performClick();
        // Every activity is closed right after the click, before the capture can finish.
        AppTestSupport.closeAll();
        // Twenty rounds of idling with 100 ms sleeps, about two seconds in all, give any
        // background capture time to finish and post its result.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(AppTestSupport.nothingStarted());
    }

}
