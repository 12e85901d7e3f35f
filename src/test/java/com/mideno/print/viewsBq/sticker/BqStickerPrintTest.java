package com.mideno.print.viewsBq.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubprinter.StandInPrinter;

/**
 * 间隙纸标签: a label made in BqStickerActivity (a text longer than the label fits into it), printed
 * through BqPrePrintActivity, listed in 打印记录.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BqStickerPrintTest {

    /**
     * Makes the backend the app talks to available for each test.
     */
    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        // The label editors read and write draft files, so storage permissions are granted before
        // any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aGapLabelWithTextPrintsOnAnNs() throws Exception {
        BQMainActivity main = LabelLine.open("13800000321");
        StandInPrinter ns = LabelLine.connect(main, "NS-Q2");

        PagerListActivity papers = AppTestSupport.tap(main, R.id.ly_jx, PagerListActivity.class);
        RecyclerView list = papers.findViewById(R.id.recycle_view);
        // The paper list fills asynchronously; tapping before it has items would find no child
        // view.
        LabelLine.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is laid out, so getChildAt(0) needs this
        // first.
        AppTestSupport.layOut(list);
        list.getChildAt(0).performClick();
        BqStickerActivity editor = AppTestSupport.next(BqStickerActivity.class);

        editor.findViewById(R.id.add_text).performClick();
        // Runs the posted work from add_text so the text field is ready before text is typed into
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        editor.<EditText>findViewById(R.id.text_edit).setText("茶叶 龙井 250g");
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_print).performClick();
        // The preview is started asynchronously after the tap, so the test waits until an activity
        // start is queued before taking it.
        LabelLine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BqPrePrintActivity preview = AppTestSupport.next(BqPrePrintActivity.class);

        preview.findViewById(R.id.btn_print).performClick();
        // Printing is asynchronous; exactly one page is expected for a single label.
        LabelLine.waitFor(() -> ns.pages().size() == 1);

        StandInPrinter.Page page = ns.pages().get(0);
        assertEquals(96, page.width);
        // A threshold of more than 500 dark dots separates a drawn text from a blank or nearly
        // blank page.
        assertTrue(page.darkDots() > 500);
        assertEquals("the long text lies within the label", 0, LabelLine.edgeDots(page));

        // 草稿 → 打印记录 lists the label printed.
        preview.finish();
        // Finishing the preview and the editor returns control to the main screen for the history
        // check.
        editor.finish();
        // The tab layout's first child holds the tabs; index 2 is the one tapped to reach the
        // history entry point.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.apartment_main_tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        AppTestSupport.comeBack(main);
        main.findViewById(R.id.history_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView printed = main.findViewById(R.id.rv_history);
        // Exactly one printed label is expected, since this test prints one page.
        assertEquals(1, printed.getAdapter().getItemCount());
        AppTestSupport.layOut(printed);
        // The entry is named with the current day as TimeUtils formats it, so the print must be
        // recorded on the day the test runs.
        assertEquals(TimeUtils.getCurrentTimeDay(),
                printed.getChildAt(0).<TextView>findViewById(R.id.tv_name).getText().toString());
    }
}
