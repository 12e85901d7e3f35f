/*
 * Prints from 学英语 to an X3 connected through the Device tab. The @Before method logs in, connects
 * the printer and opens EnglishMainActivity, storing both in fields the tests use. One test goes
 * from the day's study list to the word selection screen, checks selecting all and none and the
 * empty refusal, then prints all six words. The other searches "apple", opens its detail and
 * preview and prints it, then checks that the word can be hidden after the copies box is cleared.
 */
package com.mideno.print.views.english;

import static com.mideno.print.AppTestSupport.next;
import static com.mideno.print.AppTestSupport.waitForRow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintEnglishDeTaillActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubprinter.StandInPrinter;

/** 学英语's prints, to an X3 connected from the Device tab: the day's words and a searched word. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnglishPrintTest {

    /**
     * Both fields are set again before each test by connectAndOpenEnglish.
     */
    private EnglishMainActivity english;
    private StandInPrinter x3;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void connectAndOpenEnglish() throws Exception {
        MainActivity main = AppTestSupport.logInToMain("13900000007");
        x3 = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        english = AppTestSupport.openTile(main, R.id.ly_english, EnglishMainActivity.class);
    }

    @Test
    public void theDaysWordsArePrintedFromTheirPreview() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.btn_study));
        StudyDayActivity day = next(StudyDayActivity.class);
        // Waits until the day's list shows a row with "water" before asking to print.
        waitForRow(day.findViewById(R.id.recycle_view), "water");
        AppTestSupport.click(day.findViewById(R.id.print));
        PrintWordPreActivity words = next(PrintWordPreActivity.class);
        TextView count = words.findViewById(R.id.print_pre);
        // The count shows six words selected when the selection screen opens.
        assertEquals("打印预览(6)", count.getText().toString());

        // With everything already selected, 全选 clears the selection, so the count drops to 0.
        AppTestSupport.click(words.findViewById(R.id.btn_all));
        assertEquals("打印预览(0)", count.getText().toString());
        AppTestSupport.click(count);
        // Tapping the count with nothing selected must be refused with a toast.
        assertEquals("请选择打印内容", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(words.findViewById(R.id.btn_all));
        AppTestSupport.click(count);
        // The words are laid out for the print a second after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        PrePrintNormalActivity preview = next(PrePrintNormalActivity.class);
        // The preview is told it serves the English module through the "module" extra.
        assertEquals(Contants.MODULE_ENGLISH, preview.getIntent().getStringExtra("module"));

        StandInPrinter.Page page = AppTestSupport.printFrom(preview, x3);
        assertEquals(576, page.width);
        // A page for six words must be more than 300 high and carry more than 500 dark dots.
        assertTrue("six words make a long page: " + page.height, page.height > 300);
        assertTrue(page.darkDots() > 500);
        preview.finish();
    }

    @Test
    public void aSearchedWordIsPrintedFromItsDetail() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.search_ly));
        SearchWordActivity search = next(SearchWordActivity.class);
        search.<EditText>findViewById(R.id.edit_search).setText("apple");
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        WordDetailActivity detail = next(WordDetailActivity.class);
        // contentEquals is used because getText returns a CharSequence. The wait ends once the
        // asynchronously loaded word fills the title.
        AppTestSupport.waitFor(() -> "apple".contentEquals(detail.<TextView>findViewById(R.id.name).getText()));

        AppTestSupport.click(detail.findViewById(R.id.btn_print));
        PrePrintEnglishDeTaillActivity preview = next(PrePrintEnglishDeTaillActivity.class);
        assertEquals("apple", preview.<TextView>findViewById(R.id.name_pre).getText().toString());
        // 600 ms of looper time lets the preview finish its layout before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        StandInPrinter.Page page = AppTestSupport.printFrom(preview, x3);
        assertEquals(576, page.width);
        assertTrue(page.darkDots() > 500);
        // With the copies box emptied, the word can still be left out.
        preview.<EditText>findViewById(R.id.print_num).setText("");
        AppTestSupport.tap(preview.findViewById(R.id.print_content_word));
        // Tapping the word toggle hides the word in the preview even when the copies box is empty.
        assertEquals(View.GONE, preview.findViewById(R.id.name_pre).getVisibility());
        preview.finish();
        detail.finish();
    }
}
