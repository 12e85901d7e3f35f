/*
 * Exercises the 学汉语 screens end to end: poem categories, dictionary and idiom search, compositions
 * and materials, and strokes, mostly ending in a print to a StandInPrinter. chinese() logs in
 * through MainActivity and connects the printer when asked, storing it in the printer field that
 * print() later reads. Rows are opened with openRow(), which lays out the window so the list's
 * RecyclerView has child views to click. print() advances the looper until the preview reports a
 * length, taps 打印 and returns the single page the printer receives. One test runs unconnected at a
 * fixed screen size to check the title scaling and the connect prompt.
 */
package com.mideno.print.views.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintChineseDetailActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.preprint.PrePrintPoeticDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubhost.ShadowLoadingWebView;
import stubprinter.StandInPrinter;

/** 学汉语 from the Device tab: poems, the dictionary and idioms, compositions and strokes, each printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseMainActivityTest {

    /**
     * Set only when chinese(true) is called, and print() reads it, so a test that prints must
     * connect first.
     */
    private StandInPrinter printer;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    /** Logs in, connects the X3 stand-in from the Device tab, and taps 学汉语 there. */
    private ChineseMainActivity chinese(boolean connect) throws Exception {
        // Each test logs in afresh with the same phone number through the backend rule.
        MainActivity main = AppTestSupport.logInToMain("13900000129");
        if (connect) {
            printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        }
        return AppTestSupport.openTile(main, R.id.ly_chinese, ChineseMainActivity.class);
    }

    /** Taps the row at a position of the screen's list (R.id.recycle_view) and starts the screen it opened. */
    private static <A extends Activity> A openRow(Activity from, int position, Class<A> next) throws Exception {
        // The click target must exist as a laid-out child view, because findViewByPosition returns
        // null for positions that have no view.
        RecyclerView list = from.findViewById(R.id.recycle_view);
        // Without an explicit measure and layout, the RecyclerView has no children to find.
        layout(from);
        AppTestSupport.drain();
        AppTestSupport.click(list.getLayoutManager().findViewByPosition(position));
        return AppTestSupport.next(next);
    }

    private static void layout(Activity activity) {
        // Pending main-looper work such as adapter updates runs before measuring, so the layout
        // includes the latest rows.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Forces an exact 1080 by 1920 window so the list lays out and creates its child views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Lets a print preview capture its page, taps 打印 and waits for the page at the printer. */
    private StandInPrinter.Page print(Activity preview) throws Exception {
        // Advances the looper by 3.6 s of virtual time so that delayed capture work in the preview
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        TextView length = preview.findViewById(R.id.length);
        // The 长度≈ prefix appears once the preview has its page, so printing before it would have
        // nothing to send.
        AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度≈"));
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        // Waits for exactly one page, so a duplicate print would make this wait time out rather
        // than return.
        AppTestSupport.waitFor(() -> printer.pages().size() == 1);
        return printer.pages().get(0);
    }

    @Test
    public void aPoemOpensFromItsCategoryAndPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        // The book list loads asynchronously, so the check waits for it before reading it.
        AppTestSupport.waitFor(() -> !chinese.book_list.isEmpty());
        assertEquals("唐诗三百首", chinese.book_list.get(0).getName());

        PoeticActivity poems = openRow(chinese, 0, PoeticActivity.class);
        AppTestSupport.waitFor(() -> !poems.poety_list.isEmpty());
        assertEquals("标签:唐诗三百首", text(poems, R.id.sort_title));
        // Every poem listed must carry the chosen category's label, so a list that ignores the
        // category fails here.
        for (int i = 0; i < poems.poety_list.size(); i++) {
            assertTrue(poems.poety_list.get(i).getLabel().contains("唐诗三百首"));
        }
        assertEquals("静夜思", poems.poety_list.get(0).getTitle());

        PoeticDetailActivity poem = openRow(poems, 0, PoeticDetailActivity.class);
        assertEquals("静夜思", text(poem, R.id.name));
        assertEquals("[唐] 李白", text(poem, R.id.auth));
        assertTrue(text(poem, R.id.content).contains("床前明月光"));
        for (int id : new int[] {R.id.name, R.id.auth, R.id.content}) {
            // A text size of zero would mean the font was never set from the phone's screen.
            assertTrue("a text size on the phone's screen", poem.<TextView>findViewById(id).getTextSize() > 0);
        }

        PrePrintPoeticDetailActivity preview = AppTestSupport.openTile(poem, R.id.print, PrePrintPoeticDetailActivity.class);
        StandInPrinter.Page page = print(preview);
        // The page must be 576 wide and must contain at least one dark dot.
        assertEquals(576, page.width);
        assertTrue(page.darkDots() > 0);
    }

    @Test
    public void dictionaryAndIdiomSearchesOpenTheDetailThatPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        SearchActivity search = AppTestSupport.openTile(chinese, R.id.search_ly, SearchActivity.class);

        // Nothing typed: refused.
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        // Clicking search with an empty box must show the toast and must not start the detail
        // screen.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search.<EditText>findViewById(R.id.edit_search).setText("明");
        SearchDetailActivity detail = AppTestSupport.openTile(search, R.id.btn_search, SearchDetailActivity.class);
        // The typed word travels to the detail screen as the "value" extra, and the preview below
        // receives the same extra.
        assertEquals("明", detail.getIntent().getStringExtra("value"));
        // Both the pinyin and the meaning must appear, since the page text arrives asynchronously.
        AppTestSupport.waitFor(() -> shown(detail).contains("míng") && shown(detail).contains("释义：亮，光明"));
        PrePrintChineseDetailActivity preview = AppTestSupport.openTile(detail, R.id.print, PrePrintChineseDetailActivity.class);
        assertEquals("明", preview.getIntent().getStringExtra("value"));
        assertTrue(print(preview).darkDots() > 0);

        // An idiom of the list opens the same detail for its word, with its own meaning.
        IdiomActivity idioms = AppTestSupport.openTile(chinese, R.id.idiom_ly, IdiomActivity.class);
        AppTestSupport.waitFor(() -> !idioms.idiom_list.isEmpty());
        SearchDetailActivity idiom = openRow(idioms, 0, SearchDetailActivity.class);
        assertEquals("画蛇添足", idiom.getIntent().getStringExtra("value"));
        AppTestSupport.waitFor(() -> shown(idiom).contains("释义：画蛇时给蛇添上脚"));
        // Checks that the idiom detail does not still show the meaning of the previous search for
        // 明.
        assertFalse(shown(idiom).contains("光明"));
    }

    /** The text the detail's page shows. */
    private static String shown(SearchDetailActivity detail) {
        // Reads the text recorded by the ShadowLoadingWebView shadow, because the web view's
        // content cannot be read from the view itself.
        return Shadow.<ShadowLoadingWebView>extract(detail.findViewById(R.id.web_view)).getShownText();
    }

    @Test
    public void aCompositionOpensAndPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        CompositionMainActivity compositions = AppTestSupport.openTile(chinese, R.id.composition_ly, CompositionMainActivity.class);
        AppTestSupport.waitFor(() -> !compositions.comnposition_list.isEmpty());
        assertEquals("我的妈妈", compositions.comnposition_list.get(0).getTitle());

        ExcellentDetialActivity detail = openRow(compositions, 0, ExcellentDetialActivity.class);
        assertEquals("我的妈妈", text(detail, R.id.name));
        assertTrue(text(detail, R.id.content).contains("灵巧的手"));

        // The capture is taken 500 ms after the tap.
        AppTestSupport.drain();
        AppTestSupport.click(detail.findViewById(R.id.print));
        // Polls up to 100 times, each advancing the looper 100 ms and sleeping 20 ms of real time,
        // so about 10 s of looper time. It stops as soon as the detail has recorded a started
        // activity.
        for (int i = 0; i < 100 && shadowOf(detail).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        assertTrue(print(preview).darkDots() > 0);
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    public void excellentCompositionsAndMaterialsList() throws Exception {
        // No printer is connected here, so tapping 打印 below raises the connect dialog instead of
        // opening a preview.
        ChineseMainActivity chinese = chinese(false);
        CompositionMainActivity compositions = AppTestSupport.openTile(chinese, R.id.composition_ly, CompositionMainActivity.class);

        ExcellentActivity excellent = AppTestSupport.openTile(compositions, R.id.excellent_ly, ExcellentActivity.class);
        AppTestSupport.waitFor(() -> !excellent.composition_list.isEmpty());
        ExcellentDetialActivity one = openRow(excellent, 0, ExcellentDetialActivity.class);
        // The detail title must match the list row's title, whatever that row is.
        assertEquals(excellent.composition_list.get(0).getTitle(), text(one, R.id.name));
        // The title grows with the usable width (640 px less 30 dp) against 480 px: 14 sp at 2.5 px each.
        assertEquals(14 * 2.5f * 580 / 480, one.<TextView>findViewById(R.id.name).getTextSize(), 0.5f);
        // 打印 with no printer connected asks to connect one (连接打印机 opens the printers).
        AppTestSupport.click(one.findViewById(R.id.print));
        // The latest dialog must be a showing AlertDialog, which is the connect prompt.
        Dialog connect = ShadowDialog.getLatestDialog();
        assertTrue(connect instanceof AlertDialog && connect.isShowing());
        // Background work is drained so the dialog's click leads to a start the next call can see.
        AppTestSupport.drain();
        connect.findViewById(R.id.btn_link).performClick();
        AppTestSupport.nextIntent(com.mideno.print.views.addequitment.MyEquitmentActivity.class);

        // Materials are opened from the same compositions screen that was opened earlier in this
        // test.
        MeterialActivity materials = AppTestSupport.openTile(compositions, R.id.meterial_ly, MeterialActivity.class);
        AppTestSupport.waitFor(() -> !materials.composition_list.isEmpty());
        assertEquals("描写春天的好词", materials.composition_list.get(0).getTitle());
        ExcellentDetialActivity material = openRow(materials, 0, ExcellentDetialActivity.class);
        assertEquals("描写春天的好词", text(material, R.id.name));
    }

    @Test
    public void aStrokeOpensInTheBrowserAndPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        BihuaActivity strokes = AppTestSupport.openTile(chinese, R.id.ly_bihua, BihuaActivity.class);
        // The stroke list is filled as soon as the screen opens, with no wait, and its first entry
        // is 点.
        assertEquals("点", strokes.bihua_list.get(0).getName());

        RecyclerView list = strokes.findViewById(R.id.recycle_view);
        layout(strokes);
        // Clicking position 1 opens the browser dialog on the second stroke.
        AppTestSupport.click(list.getLayoutManager().findViewByPosition(1));
        Dialog browser = ShadowDialog.getLatestDialog();
        // Half a second of looper time lets the dialog set up its page indicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The indicator counts from 1, so position 1 reads 2/N, where N is the size of the list.
        assertEquals("2/" + strokes.bihua_list.size(),
                browser.<TextView>findViewById(R.id.tv_number_indicator).getText().toString());
        AppTestSupport.drain();
        AppTestSupport.click(browser.findViewById(R.id.btn_print));
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        StandInPrinter.Page page = print(preview);
        assertEquals(576, page.width);
        assertTrue(page.height > 0);
    }
}
