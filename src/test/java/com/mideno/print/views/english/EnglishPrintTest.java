package com.mideno.print.views.english;

import static com.mideno.print.views.english.StudySteps.next;
import static com.mideno.print.views.english.StudySteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.DeviceTabSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintEnglishDeTaillActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/** 学英语's prints, to an X3 connected from the Device tab: the day's words and a searched word. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnglishPrintTest {

    private EnglishMainActivity english;
    private StandInPrinter x3;

    @Before
    public void connectAndOpenEnglish() throws Exception {
        StubServer.start();
        MainActivity main = MendSteps.logInToMain();
        x3 = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        english = DeviceTabSupport.openTile(main, R.id.ly_english, EnglishMainActivity.class);
    }

    @After
    public void stop() throws Exception {
        AppTestSupport.forgetPrinters();
        StubServer.stop();
    }

    @Test
    public void theDaysWordsArePrintedFromTheirPreview() throws Exception {
        MendSteps.click(english.findViewById(R.id.btn_study));
        StudyDayActivity day = next(english, StudyDayActivity.class);
        row(day.findViewById(R.id.recycle_view), R.id.word, "water");
        MendSteps.click(day.findViewById(R.id.print));
        PrintWordPreActivity words = next(day, PrintWordPreActivity.class);
        TextView count = words.findViewById(R.id.print_pre);
        assertEquals("打印预览(6)", count.getText().toString());

        MendSteps.click(words.findViewById(R.id.btn_all));
        assertEquals("打印预览(0)", count.getText().toString());
        MendSteps.click(count);
        assertEquals("请选择打印内容", ShadowToast.getTextOfLatestToast());

        MendSteps.click(words.findViewById(R.id.btn_all));
        MendSteps.click(count);
        // The words are laid out for the print a second after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        PrePrintNormalActivity preview = next(words, PrePrintNormalActivity.class);
        assertEquals(Contants.MODULE_ENGLISH, preview.getIntent().getStringExtra("module"));

        StandInPrinter.Page page = StudySteps.printFrom(preview, x3);
        assertEquals(576, page.width);
        assertTrue("six words make a long page: " + page.height, page.height > 300);
        assertTrue(page.darkDots() > 500);
        preview.finish();
    }

    @Test
    public void aSearchedWordIsPrintedFromItsDetail() throws Exception {
        MendSteps.click(english.findViewById(R.id.search_ly));
        SearchWordActivity search = next(english, SearchWordActivity.class);
        search.<EditText>findViewById(R.id.edit_search).setText("apple");
        MendSteps.click(search.findViewById(R.id.btn_search));
        WordDetailActivity detail = next(search, WordDetailActivity.class);
        AppTestSupport.waitFor(() -> "apple".contentEquals(detail.<TextView>findViewById(R.id.name).getText()));

        MendSteps.click(detail.findViewById(R.id.btn_print));
        PrePrintEnglishDeTaillActivity preview = next(detail, PrePrintEnglishDeTaillActivity.class);
        assertEquals("apple", preview.<TextView>findViewById(R.id.name_pre).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        StandInPrinter.Page page = StudySteps.printFrom(preview, x3);
        assertEquals(576, page.width);
        assertTrue(page.darkDots() > 500);
        preview.finish();
        detail.finish();
    }
}
