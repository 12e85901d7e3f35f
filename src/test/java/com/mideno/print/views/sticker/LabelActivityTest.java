/*
 * Prints a label end to end against the backend and a printer connected as XiangYinBao_X3. The
 * label tile is refused on the default paper, so label paper is chosen on the paper screen. A text
 * and a QR code are then added through dialogs, dragged apart and printed through the preview. The
 * test checks the printer's log, the page size, dark dots in the left third, and that ZXing reads
 * the code back from the printed greys; it ends by selecting paper 0 again.
 */
package com.mideno.print.views.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.main.PagerActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;

/** 标签打印 (ly_lable) on label paper: a text and a QR code on a 40 x 30 mm label, printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelActivityTest {

    /** Picks a paper on the Device tab's paper screen (选择纸张) and goes back. */
    private static void choosePaper(MainActivity main, int position) throws Exception {
        PagerActivity papers = AppTestSupport.openTile(main, R.id.ly_pagertype, PagerActivity.class);
        RecyclerView list = papers.findViewById(R.id.recycle_view);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        // The list is measured 1080 wide and at most 1920 tall, then laid out, because
        // RecyclerView creates view holders only during layout. Without this,
        // findViewHolderForAdapterPosition would return null. The wait above first makes sure the
        // adapter holds more than position items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        AppTestSupport.tap(list.findViewHolderForAdapterPosition(position).itemView);
        AppTestSupport.tap(papers.findViewById(R.id.iv_include_back));
    }

    /** Types into the dialog the last tap opened and confirms it. */
    private static void answerDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fills only the first EditText found in the dialog's view tree.
        AppTestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a sticker sideways with a finger, from its centre. */
    private static void drag(View stickers, Sticker sticker, float dx) {
        PointF from = sticker.getMappedCenterPoint();
        // where it shows: its coordinates are the label's, the view's content scrolled to the label
        from.offset(-stickers.getScrollX(), -stickers.getScrollY());
        long t = SystemClock.uptimeMillis();
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        // Five moves of dx / 5 each, 20 ms apart, come before the up at the full offset, so the
        // sticker view sees a gradual drag rather than a jump.
        for (int i = 1; i <= 5; i++) {
            stickers.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, from.x + dx * i / 5, from.y, 0));
        }
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, from.x + dx, from.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aLabelWithTextAndQrCodeIsPrintedOnLabelPaper() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");

        // On the default thermal paper the tile refuses.
        AppTestSupport.drain();
        AppTestSupport.click(main.findViewById(R.id.ly_lable));
        assertEquals("抱歉，请选择“标签纸”纸张类型！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.nothingStarted());

        // Position 1 of the paper list is the label paper this job needs; position 0, restored at
        // the end, is the default paper.
        choosePaper(main, 1);
        LabelActivity label = AppTestSupport.openTile(main, R.id.ly_lable, LabelActivity.class);
        AppTestSupport.tap(label.findViewById(R.id.add_text));
        answerDialog("收纳盒");
        AppTestSupport.tap(label.findViewById(R.id.add_qrcode));
        answerDialog("https://mideno.example/box/1");
        ExNoScrollSticker canvas = label.findViewById(R.id.exsticker);
        // One sticker is added per dialog, in order: index 0 is the text and index 1 the code.
        assertEquals(2, canvas.getStickers().size());
        // Both start in the middle: the code goes to the right, the text to the left.
        View back = label.findViewById(R.id.lable_back);
        // The code moves right by 28 % of the label background's width and the text left by 30 %,
        // so they stop overlapping and the code lands in the right part.
        drag(canvas.getStickerView(), canvas.getStickers().get(1), back.getWidth() * 0.28f);
        drag(canvas.getStickerView(), canvas.getStickers().get(0), -back.getWidth() * 0.3f);

        AppTestSupport.tap(label.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> shadowOf(label).peekNextStartedActivity() != null);
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        AppTestSupport.waitFor(() -> preview.<TextView>findViewById(R.id.length).getText().length() > 0);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        // A 40 x 30 mm label, printed as label paper: the text on the left, the code on the right.
        assertTrue(printer.log().contains("HP 14 page type 1"));
        // 576 dots for 40 mm and 432 for 30 mm both give 14.4 dots per mm, so the page kept the
        // label's proportions.
        assertEquals(576, page.width);
        assertEquals(432, page.height);
        // Counts dark dots in the left third, x 0..191 of 576, where the dragged text should be;
        // more than 500 shows it printed there.
        int left = 0;
        for (int y = 0; y < page.height; y++) {
            for (int x = 0; x < page.width / 3; x++) {
                left += page.dark(x, y) ? 1 : 0;
            }
        }
        assertTrue(left > 500);
        int[] argb = new int[page.grey.length];
        for (int i = 0; i < argb.length; i++) {
            // Multiplying a grey level by 0x010101 copies it into red, green and blue, so 0x80
            // becomes 0x808080. The or adds full alpha, giving the ARGB array that
            // RGBLuminanceSource expects.
            argb[i] = 0xff000000 | page.grey[i] * 0x010101;
        }
        // decode throws NotFoundException when it finds no code, which fails the test before the
        // text comparison.
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(page.width, page.height, argb)))).getText();
        assertEquals("https://mideno.example/box/1", code);

        // Back to thermal paper, as the next job expects.
        choosePaper(main, 0);
    }
}
