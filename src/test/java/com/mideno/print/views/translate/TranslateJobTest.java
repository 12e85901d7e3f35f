/*
 * Logs in a registered account, connects a printer, and translates a typed text on the backend
 * from the ly_zxfy tile. The first test then prints the text with its translation through
 * PrePrintTranslatelActivity. The page must carry ink in both its upper and lower halves. The
 * second test builds TranslateActivity alone and checks the two toasts: one for an empty
 * translate, one for printing before translating.
 */
package com.mideno.print.views.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.main.TranslateActivity;
import com.mideno.print.views.preprint.PrePrintTranslatelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;

/** 在线翻译 (ly_zxfy): a text translated on the backend stand-in and printed with its translation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslateJobTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aTranslationIsPrintedWithItsText() throws Exception {
        AppTestSupport.registerAndLogIn("13800000028");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        TranslateActivity screen = AppTestSupport.openTile(main, R.id.ly_zxfy, TranslateActivity.class);

        screen.<EditText>findViewById(R.id.et_content).setText("我爱我的家庭");
        AppTestSupport.tap(screen.findViewById(R.id.btn_translate));
        TextView result = screen.findViewById(R.id.tv_result);
        // The translation arrives asynchronously, so the test waits for the result view to fill.
        AppTestSupport.waitFor(() -> result.getText().length() > 0);
        assertEquals("I love my family", result.getText().toString());

        AppTestSupport.drain();
        AppTestSupport.tap(screen.findViewById(R.id.btn_print));
        PrePrintTranslatelActivity preview = AppTestSupport.next(PrePrintTranslatelActivity.class);
        // The preview receives both the original text and its translation.
        assertEquals("我爱我的家庭", preview.<TextView>findViewById(R.id.content).getText().toString());
        assertEquals("I love my family", preview.<TextView>findViewById(R.id.result).getText().toString());
        TextView length = preview.findViewById(R.id.length);
        // Printing waits until the preview has filled its length text.
        AppTestSupport.waitFor(() -> length.getText().length() > 0);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        assertEquals(576, page.width);
        // The text on the upper line, its translation on the lower one.
        int upper = 0;
        for (int y = 0; y < page.height / 2; y++) {
            for (int x = 0; x < page.width; x++) {
                upper += page.dark(x, y) ? 1 : 0;
            }
        }
        assertTrue(upper > 1000);
        // Both halves must hold more than 1000 dots, so neither line may be missing.
        assertTrue(page.darkDots() - upper > 1000);
    }

    @Test
    public void nothingToTranslateAndPrintingBeforeTranslating() {
        // Built straight from an empty intent, with no login or printer, since neither refusal
        // depends on them.
        TranslateActivity screen = Robolectric.buildActivity(TranslateActivity.class, new Intent()).setup().get();
        AppTestSupport.tap(screen.findViewById(R.id.btn_translate));
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());

        screen.<EditText>findViewById(R.id.et_content).setText("你好");
        AppTestSupport.tap(screen.findViewById(R.id.btn_print));
        assertEquals("请先翻译", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start another screen.
        assertTrue(AppTestSupport.nothingStarted());
    }
}
