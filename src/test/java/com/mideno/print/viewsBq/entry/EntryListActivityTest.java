/*
 * Drives the 经典语录 quote list end to end. Each test logs in, connects a printer model by name,
 * opens EntryListActivity from the main screen and waits until its list has rows. choosePaper then
 * taps the first quote, picks a paper row in the popup and confirms. The first test checks two
 * things on an NS-Q1: paper row 1 is refused with a toast, and row 0 opens BqStickerActivity
 * holding the quote's text. The second test prints that label on a Q1A through BqPrePrintActivity
 * and inspects the one page the printer received.
 */
package com.mideno.print.viewsBq.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubprinter.StandInPrinter;

/**
 * 经典语录: a quote's paper chosen (透明纸 refused on an NS-Q1), the gap label editor opens with it;
 * printed on a Q1A.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EntryListActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aQuoteOpensInTheGapLabelEditor() throws Exception {
        BQMainActivity main = LabelLine.open("13800000351");
        LabelLine.connect(main, "NS-Q1");
        EntryListActivity quotes = AppTestSupport.tap(main, R.id.ly_jdyl, EntryListActivity.class);
        // This is a one-element array so the lambda can store the view it finds, since a local
        // variable captured by a lambda must stay effectively final.
        RecyclerView[] list = {null};
        // Polls until the view exists and its adapter has at least one row. The layOut call that
        // follows gives the RecyclerView real children, so getChildAt(0) in choosePaper is not
        // null.
        LabelLine.waitFor(() -> (list[0] = quotes.findViewById(R.id.rv_common_group)) != null
                && list[0].getAdapter().getItemCount() > 0);
        AppTestSupport.layOut(list[0]);

        // On an NS-Q1, paper row 1 must be refused with the toast checked next. choosePaper then
        // runs again with row 0, reopening the popup by tapping the quote once more.
        choosePaper(list[0], 1);
        assertEquals("Q1,Q1A机型暂不支持透明纸", ShadowToast.getTextOfLatestToast());
        choosePaper(list[0], 0);

        BqStickerActivity editor = AppTestSupport.next(BqStickerActivity.class);
        // Advances the main looper by 500 ms of simulated time, so the editor's delayed work has
        // run before its stickers are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        boolean quote = false;
        for (Sticker sticker : editor.<ExNoScrollSticker>findViewById(R.id.exsticker).getStickers()) {
            // The |= keeps the flag true once any TextSticker carries the quote. The loop never
            // stops early, so the order of the stickers does not matter.
            quote |= sticker instanceof TextSticker && "不积跬步，无以至千里。".equals(((TextSticker) sticker).getText());
        }
        assertTrue("the quote is on the label", quote);
    }

    @Test
    public void aQuotePrintsOnAQ1a() throws Exception {
        // Both storage permissions are granted before the run, so any check of them on the print
        // path finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BQMainActivity main = LabelLine.open("13800000352");
        StandInPrinter q1a = LabelLine.connect(main, "Q1A_B12");
        EntryListActivity quotes = AppTestSupport.tap(main, R.id.ly_jdyl, EntryListActivity.class);
        RecyclerView[] list = {null};
        LabelLine.waitFor(() -> (list[0] = quotes.findViewById(R.id.rv_common_group)) != null
                && list[0].getAdapter().getItemCount() > 0);
        AppTestSupport.layOut(list[0]);
        choosePaper(list[0], 0);
        BqStickerActivity editor = AppTestSupport.next(BqStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        editor.findViewById(R.id.btn_print).performClick();
        // The editor's print button starts the preview screen. Waiting here for a started activity
        // keeps next() from running before that intent exists.
        LabelLine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BqPrePrintActivity preview = AppTestSupport.next(BqPrePrintActivity.class);
        preview.findViewById(R.id.btn_print).performClick();
        // Exactly one page must reach the Q1A. Polling covers printing work that finishes after
        // the click returns.
        LabelLine.waitFor(() -> q1a.pages().size() == 1);

        StandInPrinter.Page page = q1a.pages().get(0);
        // The test expects a width of 96 dots for this label on a Q1A. More than 500 dark dots
        // shows the quote was inked, and an edgeDots count of 0 shows nothing reaches the label's
        // border.
        assertEquals(96, page.width);
        assertTrue(page.darkDots() > 500);
        assertEquals("the quote lies within the label", 0, LabelLine.edgeDots(page));
    }

    /** Taps the first quote, picks this paper in the popup, 确定. */
    private static void choosePaper(RecyclerView list, int paper) throws Exception {
        AppTestSupport.guardsPass(600);
        list.getChildAt(0).performClick();
        // Idling runs the quote's click handler, so the paper popup is showing before
        // getLatestPopupWindow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView papers = pop.findViewById(R.id.recycle_view);
        AppTestSupport.layOut(papers);
        // paper is a row index in the popup's paper list; the tests here only pass 0 or 1.
        papers.getChildAt(paper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // comfirm is the id as spelled in the layout. The idle after it lets the toast or the
        // editor start that the confirmation triggers be posted.
        pop.findViewById(R.id.comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
