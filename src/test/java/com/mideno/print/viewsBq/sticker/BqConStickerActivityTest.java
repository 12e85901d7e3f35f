/*
 * Builds a 连续纸标签 in BqConStickerActivity on an NS-Q2. The first test adds text, checks that a
 * barcode with no content is refused, then adds a QR code and prints. The printed page is decoded
 * with ZXing to read the QR text back. The label is saved as a draft after an empty name is
 * refused, reopened from the 草稿 tab, and printed again; the second page must carry the same code.
 * The second test adds a background from the 背景 panel and expects one more sticker, locked and
 * first in the list.
 */
package com.mideno.print.viewsBq.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;

import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;

/**
 * 连续纸标签 (BqConStickerActivity): text and a QR code printed, saved as a draft, reopened from 草稿
 * and printed again with its QR code; 背景 adds a locked background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BqConStickerActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aLabelWithTextAndAQrCodePrintsIsSavedAndReopenedFromDrafts() throws Exception {
        BQMainActivity main = LabelLine.open("13800000331");
        StandInPrinter ns = LabelLine.connect(main, "NS-Q2");
        BqConStickerActivity editor = AppTestSupport.tap(main, R.id.ly_lx, BqConStickerActivity.class);
        // Advances simulated time by 500 ms so the editor has finished setting up before any tool
        // is used.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        editor.findViewById(R.id.add_text).performClick();
        idle();
        editor.<EditText>findViewById(R.id.text_edit).setText("冷藏 4℃");
        idle();
        editor.findViewById(R.id.add_barcocode).performClick();
        idle();
        // Confirming the code panel with nothing typed must give the toast 请输入内容. The test then
        // moves on to the QR code tool.
        editor.findViewById(R.id.code_comfirm).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        idle();
        editor.findViewById(R.id.add_qrcode).performClick();
        idle();
        editor.<EditText>findViewById(R.id.qrcode_edit).setText("https://shop.example/item/1");
        idle();
        editor.findViewById(R.id.code_comfirm).performClick();
        idle();

        editor.findViewById(R.id.btn_print).performClick();
        LabelLine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BqPrePrintActivity preview = AppTestSupport.next(BqPrePrintActivity.class);
        preview.findViewById(R.id.btn_print).performClick();
        LabelLine.waitFor(() -> ns.pages().size() == 1);
        StandInPrinter.Page page = ns.pages().get(0);
        assertEquals(96, page.width);
        // The label must have more than width × 10 dark dots; with a width of 96, that is more
        // than 960.
        assertTrue(page.darkDots() > page.width * 10);
        assertEquals("https://shop.example/item/1", code(page));
        // Closing the preview leaves the editor on top again for the save step.
        preview.finish();

        editor.findViewById(R.id.btn_save).performClick();
        idle();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = save.findViewById(R.id.edit_tv);
        // delete_tv clears the name field, so the first confirm meets an empty name and gives
        // 请输入名称. A name is typed only after that.
        save.findViewById(R.id.delete_tv).performClick();
        save.findViewById(R.id.comfirm).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        name.setText("冷藏标签");
        save.findViewById(R.id.comfirm).performClick();
        // The save finishes after the click returns, so its toast is polled for.
        LabelLine.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        editor.finish();

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.apartment_main_tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        AppTestSupport.comeBack(main);
        // row finds the draft row in rv_draft whose text is the saved name.
        AppTestSupport.row(main.findViewById(R.id.rv_draft), "冷藏标签").performClick();
        BqConStickerActivity reopened = AppTestSupport.next(BqConStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        boolean text = false;
        for (Sticker sticker : reopened.<HorizontalExSticker>findViewById(R.id.exsticker).getStickers()) {
            text |= sticker instanceof TextSticker && "冷藏 4℃".equals(((TextSticker) sticker).getText());
        }
        assertTrue("the draft's text is back in the editor", text);

        reopened.findViewById(R.id.btn_print).performClick();
        LabelLine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AppTestSupport.next(BqPrePrintActivity.class).findViewById(R.id.btn_print).performClick();
        // The reprint is the second page, at index 1, so the first print's page is not the one
        // checked.
        LabelLine.waitFor(() -> ns.pages().size() == 2);
        assertEquals("the reopened draft's QR code", "https://shop.example/item/1", code(ns.pages().get(1)));
    }

    /** What the QR code printed on the page reads. */
    private static String code(StandInPrinter.Page page) throws Exception {
        int[] argb = new int[page.grey.length];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0xff000000 | page.grey[i] * 0x010101;
        }
        return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        page.width, page.height, argb)))).getText();
    }

    @Test
    public void aBackgroundIsAddedLockedToTheLabel() throws Exception {
        BQMainActivity main = LabelLine.open("13800000332");
        BqConStickerActivity editor = AppTestSupport.tap(main, R.id.ly_lx, BqConStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // This is the editor's live sticker list, so its size can be polled after the tap.
        java.util.List<Sticker> stickers = editor.<HorizontalExSticker>findViewById(R.id.exsticker).getStickers();
        int before = stickers.size();

        editor.findViewById(R.id.add_bk).performClick();
        View backs = editor.findViewById(R.id.bk_ly);
        // panelGrid comes from BqStickerEditorTest and is package-private; it returns the panel's
        // grid once that grid has items.
        RecyclerView grounds = BqStickerEditorTest.panelGrid(backs);
        grounds.getChildAt(0).performClick();
        LabelLine.waitFor(() -> stickers.size() == before + 1);
        // The background must be inserted at index 0 and locked, rather than appended to the end
        // like other stickers.
        assertTrue("a locked background sticker", stickers.get(0) instanceof com.xiaopo.flying.sticker.DrawableSticker && stickers.get(0).is_lock());
        // After a background is chosen, the bk_ly panel must be hidden.
        assertEquals(View.GONE, backs.getVisibility());
        editor.finish();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
