/*
 * Tests the text-print screen's drafts, printing and empty-input refusal, reading back what SPUtil
 * stored after each tap. A banner typed on tab 1 and saved must become one draft of type 1. That
 * draft, picked from TextdraftActivity, must reopen tab 1 with its text. Typed text printed
 * through PrePrintNormalActivity in enhanced mode at dark density is checked three ways: on the
 * preview bitmap, in the printer's log, and on the printed page. The edit, idle, darkPixels and
 * darkDots helpers are shared by the tests.
 */
package com.mideno.print.views.textprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.TextBo;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubprinter.StandInPrinter;

/** 文字打印 (ly_txt): drafts saved and reopened in their tab, and typed text printed through the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPrintActivityTest {

    /** The edit field of the screen's page of the given kind. */
    private static EditText edit(TextPrintActivity screen, Class<? extends Fragment> page) {
        // Walks every fragment in the manager and returns the text field of the first one of the
        // requested class.
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.text_edit);
            }
        }
        // Failing here names the missing page, rather than leaving a null to break a later
        // setText.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void idle() {
        // Runs the main looper's due tasks, so tab switches and clicks posted to it take effect
        // before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aBannerSavedAsDraftReopensInItsTab() throws Exception {
        TextPrintActivity screen = AppTestSupport.openTile(R.id.ly_txt, TextPrintActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tab 1 is the banner page; the idle below lets the fragment switch complete before edit()
        // searches for TextWalllFragment.
        tabs.getTabAt(1).select();
        idle();
        edit(screen, TextWalllFragment.class).setText("新年快乐");
        AppTestSupport.tap(screen.findViewById(R.id.ll_save));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // readObject returns Object, so the list is cast unchecked.
        List<TextBo> drafts = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        assertEquals(1, drafts.size());
        assertEquals("新年快乐", drafts.get(0).getText());
        // The draft's type is 1, the same index as the tab it was saved from.
        assertEquals(1, drafts.get(0).getType());

        // A new session opens the drafts screen and picks the banner.
        TextPrintActivity again = AppTestSupport.openTile(R.id.ly_txt, TextPrintActivity.class);
        // Opening the drafts screen from the second TextPrintActivity is what makes the pick land
        // in `again`.
        AppTestSupport.tap(again.findViewById(R.id.ll_draft));
        TextdraftActivity draftScreen = AppTestSupport.next(TextdraftActivity.class);
        // Cancelling a delete keeps the drafts screen open.
        AppTestSupport.tap(draftScreen.findViewById(R.id.btn_edit));
        AppTestSupport.tap(draftScreen.findViewById(R.id.btn_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(draftScreen.isFinishing());
        // btn_cancle is tapped before picking a row, after the edit mode entered with btn_edit.
        AppTestSupport.tap(draftScreen.findViewById(R.id.btn_cancle));
        RecyclerView list = draftScreen.findViewById(R.id.rv_draft);
        // The RecyclerView creates no row views until it is measured and laid out; a zero spec is
        // unspecified, so the 1000 by 1000 layout makes getChildAt(0) non-null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();

        // Picking the draft must switch `again` to the banner tab and fill that page's field.
        assertEquals(1, ((TabLayout) again.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("新年快乐", edit(again, TextWalllFragment.class).getText().toString());
    }

    @Test
    public void typedTextIsPrintedThroughThePreview() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The printer name decides which printer the preview sends to; this StandInPrinter records
        // the page and log checked below.
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        TextPrintActivity screen = AppTestSupport.openTile(main, R.id.ly_txt, TextPrintActivity.class);
        edit(screen, TextNormalFragment.class).setText("打印测试\nHello");
        AppTestSupport.drain();
        // Saving before printing is paired with the save after printing, so the final count checks
        // that the same text is stored only once.
        AppTestSupport.tap(screen.findViewById(R.id.ll_save));
        AppTestSupport.tap(screen.findViewById(R.id.ll_print));
        // The preview starts asynchronously, and peek leaves its intent queued for
        // AppTestSupport.next.
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);

        // The preview has drawn its three pictures of the text and measured the paper.
        TextView length = preview.findViewById(R.id.length);
        AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度≈"));

        // 文字增强 mode shows its two-tone picture: the text dark at the top, the rest white.
        AppTestSupport.tap(preview.findViewById(R.id.print_mode_ruihua));
        assertEquals("文字增强", ((TextView) preview.findViewById(R.id.tv_type)).getText().toString());
        Bitmap enhanced = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.iv)).getDrawable()).getBitmap();
        // For a 600-row picture, rows 0 to 99 must hold over 100 dark pixels and rows 150 to 599
        // none, while rows 100 to 149 are not checked.
        assertTrue(darkPixels(enhanced, 0, enhanced.getHeight() / 6) > 100);
        assertEquals(0, darkPixels(enhanced, enhanced.getHeight() / 4, enhanced.getHeight()));
        // Dark density (浓), one copy.
        AppTestSupport.tap(preview.findViewById(R.id.print_nd3));
        assertEquals("浓度浓、1份", ((TextView) preview.findViewById(R.id.tv_attribute)).getText().toString());
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        // The log must contain the density line sent for the dark setting chosen above.
        assertTrue(printer.log().contains("HP 15 density 95"));
        StandInPrinter.Page page = printer.pages().get(0);
        // The page is 576 dots wide.
        assertEquals(576, page.width);
        // The two typed lines sit at the top of the text area; the rest of the page is blank.
        assertTrue(darkDots(page, 0, 100) > 500);
        assertEquals(0, darkDots(page, 120, page.height));
        // A separate list under PRINT_TEXT_DRAFTS records printed text, and its first entry must
        // equal the typed text exactly, newline included.
        List<TextBo> printed = (List<TextBo>) SPUtil.readObject(Contants.PRINT_TEXT_DRAFTS);
        assertEquals("打印测试\nHello", printed.get(0).getText());
        // Saved before and after the print, the text is still one draft.
        AppTestSupport.tap(screen.findViewById(R.id.ll_save));
        assertEquals(1, ((List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS)).size());
    }

    /**
     * Counts pixels in rows fromRow inclusive to toRow exclusive whose red, green and blue add up
     * to less than 384, that is, whose average is below 128; alpha is ignored. For example,
     * (127,127,127) sums to 381 and counts as dark, while (128,128,128) sums to 384 and does not.
     */
    private static int darkPixels(Bitmap bitmap, int fromRow, int toRow) {
        int n = 0;
        for (int y = fromRow; y < toRow; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                n += Color.red(p) + Color.green(p) + Color.blue(p) < 384 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Same row range rule as darkPixels, counting dots the printed page marks dark.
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

    @Test
    public void savingNothingAsksForContent() throws Exception {
        TextPrintActivity screen = AppTestSupport.openTile(R.id.ly_txt, TextPrintActivity.class);
        // The save tap comes before anything is typed.
        AppTestSupport.tap(screen.findViewById(R.id.ll_save));
        assertEquals("请编辑内容", ShadowToast.getTextOfLatestToast());
        // A null read means nothing was stored under the drafts key.
        assertEquals(null, SPUtil.readObject(Contants.SP_TEXT_DRAFTS));
    }
}
