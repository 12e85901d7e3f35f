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
import com.mideno.print.DeviceTabSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.login.LoginActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintChineseDetailActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.preprint.PrePrintPoeticDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubhost.ShadowLoadingWebView;
import stubprinter.StandInPrinter;
import stubserver.StubServer;

/** 学汉语 from the Device tab: poems, the dictionary and idioms, compositions and strokes, each printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseMainActivityTest {

    private final List<Activity> opened = new ArrayList<>();
    private StandInPrinter printer;

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stop() throws Exception {
        for (Activity a : opened) a.finish();
        shadowOf(Looper.getMainLooper()).idle();
        if (printer != null) {
            AppTestSupport.forgetPrinters();
        }
        StubServer.stop();
    }

    /** Logs in, connects the X3 stand-in from the Device tab, and taps 学汉语 there. */
    private ChineseMainActivity chinese(boolean connect) throws Exception {
        // Logged in on the login screen (the app keeps the user between tests of a class, so
        // MendSteps.logInToMain's wait would pass early), then the mini-printer line.
        AppTestSupport.register("13900000129", "secret29");
        LoginActivity login = AppTestSupport.logIn("13900000129", "secret29");
        SelectActivity select = started(login, SelectActivity.class);
        MainActivity main = open(select, R.id.ly_xyb, MainActivity.class);
        if (connect) {
            printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        }
        return open(main, R.id.ly_chinese, ChineseMainActivity.class);
    }

    /** Taps a view (past the click guards) and starts the screen it opened. */
    private <A extends Activity> A open(Activity from, int viewId, Class<A> next) {
        DeviceTabSupport.drain(from);
        DeviceTabSupport.tapPastGuard(from.findViewById(viewId));
        return started(from, next);
    }

    private <A extends Activity> A started(Activity from, Class<A> next) {
        A screen = MendSteps.next(from, next);
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    /** Taps the row at a position of the screen's list (R.id.recycle_view) and starts the screen it opened. */
    private <A extends Activity> A openRow(Activity from, int position, Class<A> next) {
        RecyclerView list = from.findViewById(R.id.recycle_view);
        layout(from);
        DeviceTabSupport.drain(from);
        DeviceTabSupport.tapPastGuard(list.getLayoutManager().findViewByPosition(position));
        return started(from, next);
    }

    private static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Lets a print preview capture its page, taps 打印 and waits for the page at the printer. */
    private StandInPrinter.Page print(Activity preview) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        TextView length = preview.findViewById(R.id.length);
        AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度≈"));
        DeviceTabSupport.tapPastGuard(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> printer.pages().size() == 1);
        return printer.pages().get(0);
    }

    @Test
    public void aPoemOpensFromItsCategoryAndPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        AppTestSupport.waitFor(() -> !chinese.book_list.isEmpty());
        assertEquals("唐诗三百首", chinese.book_list.get(0).getName());

        PoeticActivity poems = openRow(chinese, 0, PoeticActivity.class);
        AppTestSupport.waitFor(() -> !poems.poety_list.isEmpty());
        assertEquals("标签:唐诗三百首", text(poems, R.id.sort_title));
        for (int i = 0; i < poems.poety_list.size(); i++) {
            assertTrue(poems.poety_list.get(i).getLabel().contains("唐诗三百首"));
        }
        assertEquals("静夜思", poems.poety_list.get(0).getTitle());

        PoeticDetailActivity poem = openRow(poems, 0, PoeticDetailActivity.class);
        assertEquals("静夜思", text(poem, R.id.name));
        assertEquals("[唐] 李白", text(poem, R.id.auth));
        assertTrue(text(poem, R.id.content).contains("床前明月光"));
        for (int id : new int[] {R.id.name, R.id.auth, R.id.content}) {
            assertTrue("a text size on the phone's screen", poem.<TextView>findViewById(id).getTextSize() > 0);
        }

        PrePrintPoeticDetailActivity preview = open(poem, R.id.print, PrePrintPoeticDetailActivity.class);
        StandInPrinter.Page page = print(preview);
        assertEquals(576, page.width);
        assertTrue(page.darkDots() > 0);
    }

    @Test
    public void dictionaryAndIdiomSearchesOpenTheDetailThatPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        SearchActivity search = open(chinese, R.id.search_ly, SearchActivity.class);

        // Nothing typed: refused.
        MendSteps.click(search.findViewById(R.id.btn_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search.<EditText>findViewById(R.id.edit_search).setText("明");
        SearchDetailActivity detail = open(search, R.id.btn_search, SearchDetailActivity.class);
        assertEquals("明", detail.getIntent().getStringExtra("value"));
        AppTestSupport.waitFor(() -> shown(detail).contains("míng") && shown(detail).contains("释义：亮，光明"));
        PrePrintChineseDetailActivity preview = open(detail, R.id.print, PrePrintChineseDetailActivity.class);
        assertEquals("明", preview.getIntent().getStringExtra("value"));
        assertTrue(print(preview).darkDots() > 0);

        // An idiom of the list opens the same detail for its word, with its own meaning.
        IdiomActivity idioms = open(chinese, R.id.idiom_ly, IdiomActivity.class);
        AppTestSupport.waitFor(() -> !idioms.idiom_list.isEmpty());
        SearchDetailActivity idiom = openRow(idioms, 0, SearchDetailActivity.class);
        assertEquals("画蛇添足", idiom.getIntent().getStringExtra("value"));
        AppTestSupport.waitFor(() -> shown(idiom).contains("释义：画蛇时给蛇添上脚"));
        assertFalse(shown(idiom).contains("光明"));
    }

    /** The text the detail's page shows. */
    private static String shown(SearchDetailActivity detail) {
        return Shadow.<ShadowLoadingWebView>extract(detail.findViewById(R.id.web_view)).getShownText();
    }

    @Test
    public void aCompositionOpensAndPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        CompositionMainActivity compositions = open(chinese, R.id.composition_ly, CompositionMainActivity.class);
        AppTestSupport.waitFor(() -> !compositions.comnposition_list.isEmpty());
        assertEquals("我的妈妈", compositions.comnposition_list.get(0).getTitle());

        ExcellentDetialActivity detail = openRow(compositions, 0, ExcellentDetialActivity.class);
        assertEquals("我的妈妈", text(detail, R.id.name));
        assertTrue(text(detail, R.id.content).contains("灵巧的手"));

        // The capture is taken 500 ms after the tap.
        DeviceTabSupport.drain(detail);
        DeviceTabSupport.tapPastGuard(detail.findViewById(R.id.print));
        for (int i = 0; i < 100 && shadowOf(detail).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        PrePrintNormalActivity preview = started(detail, PrePrintNormalActivity.class);
        assertTrue(print(preview).darkDots() > 0);
    }

    @Test
    public void excellentCompositionsAndMaterialsList() throws Exception {
        ChineseMainActivity chinese = chinese(false);
        CompositionMainActivity compositions = open(chinese, R.id.composition_ly, CompositionMainActivity.class);

        ExcellentActivity excellent = open(compositions, R.id.excellent_ly, ExcellentActivity.class);
        AppTestSupport.waitFor(() -> !excellent.composition_list.isEmpty());
        ExcellentDetialActivity one = openRow(excellent, 0, ExcellentDetialActivity.class);
        assertEquals(excellent.composition_list.get(0).getTitle(), text(one, R.id.name));
        // 打印 with no printer connected asks to connect one (连接打印机 opens the printers).
        DeviceTabSupport.tapPastGuard(one.findViewById(R.id.print));
        Dialog connect = ShadowDialog.getLatestDialog();
        assertTrue(connect instanceof AlertDialog && connect.isShowing());
        DeviceTabSupport.drain(one);
        connect.findViewById(R.id.btn_link).performClick();
        MendSteps.nextIntent(one, com.mideno.print.views.addequitment.MyEquitmentActivity.class);

        MeterialActivity materials = open(compositions, R.id.meterial_ly, MeterialActivity.class);
        AppTestSupport.waitFor(() -> !materials.composition_list.isEmpty());
        assertEquals("描写春天的好词", materials.composition_list.get(0).getTitle());
        ExcellentDetialActivity material = openRow(materials, 0, ExcellentDetialActivity.class);
        assertEquals("描写春天的好词", text(material, R.id.name));
    }

    @Test
    public void aStrokeOpensInTheBrowserAndPrints() throws Exception {
        ChineseMainActivity chinese = chinese(true);
        BihuaActivity strokes = open(chinese, R.id.ly_bihua, BihuaActivity.class);
        assertEquals("点", strokes.bihua_list.get(0).getName());

        RecyclerView list = strokes.findViewById(R.id.recycle_view);
        layout(strokes);
        MendSteps.click(list.getLayoutManager().findViewByPosition(1));
        Dialog browser = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("2/" + strokes.bihua_list.size(),
                browser.<TextView>findViewById(R.id.tv_number_indicator).getText().toString());
        DeviceTabSupport.drain(strokes);
        DeviceTabSupport.tapPastGuard(browser.findViewById(R.id.btn_print));
        PrePrintNormalActivity preview = started(strokes, PrePrintNormalActivity.class);
        StandInPrinter.Page page = print(preview);
        assertEquals(576, page.width);
        assertTrue(page.height > 0);
    }
}
