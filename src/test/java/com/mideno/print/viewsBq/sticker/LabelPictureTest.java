/*
 * Saves labels built in the label editors and checks the saved picture pixel by pixel, so a
 * problem in how the picture is drawn shows up in the pixels. Each test goes SelectActivity →
 * BQMainActivity → an editor, adds stickers, then calls save, which confirms the name dialog,
 * waits for the success toast and decodes the newest file in the draft folder. The bounds of the
 * stickers are read on screen before saving and used as regions of the picture, where dark
 * measures near-black pixels. The barcode test also counts light and dark changes along rows and
 * runs the external tesseract program, which must be installed, to read the digits back.
 */
package com.mideno.print.viewsBq.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the pixel counts and the tesseract
 * reading depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPictureTest {

    /** SelectActivity → 标签打印机 → BQMainActivity, with the storage the label editors need. */
    private static BQMainActivity labelLine() throws Exception {
        // The label line is entered the way a user does it, from SelectActivity's 标签打印机 entry.
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        shadowOf(select.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.click(select.findViewById(R.id.ly_bq));
        return AppTestSupport.next(BQMainActivity.class);
    }

    /**
     * Moves the main looper's clock forward by the given time, running any delayed work that falls
     * due.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves the label under its offered name and returns the picture the save made. */
    private static Bitmap save(android.app.Activity editor) throws Exception {
        // The save button opens a name dialog, and its confirm button starts the save.
        AppTestSupport.click(editor.findViewById(R.id.btn_save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.click(dialog.findViewById(R.id.comfirm));
        // Waits up to 100 rounds for the success toast, each advancing the looper by 100 ms and
        // sleeping 50 ms of real time so work off the main thread can finish, about 15 s of wall
        // time at most.
        for (int i = 0; i < 100 && !"保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File newest = null;
        // The picture is taken to be the most recently modified file beside the first draft file;
        // with equal times, the later one listed wins because of the >= comparison.
        for (File f : FileUtil.getLabelDraftFile(0).getParentFile().listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        assertNotNull(newest);
        // The file is decoded back into a Bitmap so the tests check what was written to disk, not
        // what was on screen.
        return BitmapFactory.decodeFile(newest.getPath());
    }

    /** The near-black pixels (text, bars) in the area of the picture. */
    private static int dark(Bitmap picture, RectF area) {
        int count = 0;
        // The area is clamped to the picture, so a sticker bound that reaches past the picture's
        // edges cannot cause out-of-range reads.
        for (int x = (int) Math.max(0, area.left); x < Math.min(picture.getWidth(), area.right); x++) {
            for (int y = (int) Math.max(0, area.top); y < Math.min(picture.getHeight(), area.bottom); y++) {
                int c = picture.getPixel(x, y);
                // A pixel counts when its brightest channel is under 100: a mid-grey of
                // (120,120,120) is left out, while (30,30,90) counts.
                if (Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) < 100) count++;
            }
        }
        return count;
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theContinuousLabelPictureHoldsTheTypedTextAndTheBarCode() throws Exception {
        BQMainActivity main = labelLine();
        AppTestSupport.click(main.findViewById(R.id.ly_lx));
        BqConStickerActivity editor = AppTestSupport.next(BqConStickerActivity.class);
        // Half a second lets the editor finish setting up its canvas before stickers are added.
        idle(500);

        AppTestSupport.click(editor.findViewById(R.id.add_text));
        editor.<EditText>findViewById(R.id.text_edit).setText("MILK 2L COLD");
        AppTestSupport.click(editor.findViewById(R.id.add_barcocode));
        editor.<EditText>findViewById(R.id.code_edit).setText("6901234567892");
        AppTestSupport.click(editor.findViewById(R.id.code_comfirm));
        idle(500);

        // The bounds are read before saving; the test treats screen and picture coordinates as the
        // same.
        List<Sticker> stickers = editor.<HorizontalExSticker>findViewById(R.id.exsticker).getStickers();
        RectF text = null;
        RectF bar = null;
        for (Sticker s : stickers) {
            if (s instanceof TextSticker && "MILK 2L COLD".equals(((TextSticker) s).getText())) text = s.getMappedBound();
            // If more than one DrawableSticker exists, the last one in the list gives the bar
            // bound.
            if (s instanceof DrawableSticker) bar = s.getMappedBound();
        }
        Bitmap picture = save(editor);

        // The picture must be at least as wide as the barcode's right edge, or the bars would be
        // cut off.
        assertTrue("picture " + picture.getWidth() + " text " + text, picture.getWidth() >= (int) bar.right);
        // Only the right half of the text is checked, so a text cut short still fails.
        RectF textRight = new RectF(text.centerX(), text.top, text.right, text.bottom);
        assertTrue("text pixels", dark(picture, textRight) > 50);
        // For each row inside the barcode, changes between dark and light neighbours are counted,
        // and the highest row count is kept; more than 30 changes means many bars, not one block.
        int changes = 0;
        for (int y = (int) bar.top; y < (int) bar.bottom; y++) {
            int row = 0;
            for (int x = (int) bar.left + 1; x < (int) bar.right; x++) {
                if ((Color.red(picture.getPixel(x, y)) < 128) != (Color.red(picture.getPixel(x - 1, y)) < 128)) row++;
            }
            changes = Math.max(changes, row);
        }
        assertTrue("bars: " + changes, changes > 30);

        // The number under the bars reads whole (Tesseract on the strip below them).
        int top = (int) (bar.bottom - bar.height() * 0.3f);
        Bitmap digits = Bitmap.createBitmap(picture, (int) bar.left, top, (int) bar.width(), (int) bar.bottom - top);
        File strip = File.createTempFile("digits", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(strip)) {
            digits.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Page segmentation mode 7 treats the image as one text line, and the whitelist limits
        // recognition to digits; tesseract writes its result to the output base plus ".txt".
        new ProcessBuilder("tesseract", strip.getPath(), strip.getPath(), "--psm", "7",
                "-c", "tessedit_char_whitelist=0123456789").start().waitFor();
        // All whitespace, including the trailing newline, is removed so the result can be compared
        // with the 13 digits.
        String read = new String(java.nio.file.Files.readAllBytes(new File(strip.getPath() + ".txt").toPath()))
                .replaceAll("\\s", "");
        assertEquals("6901234567892", read);
    }

    @Test
    public void theGapLabelPictureIsNotBlank() throws Exception {
        BQMainActivity main = labelLine();
        AppTestSupport.click(main.findViewById(R.id.ly_jx));
        PagerListActivity papers = AppTestSupport.next(PagerListActivity.class);
        android.support.v7.widget.RecyclerView list = papers.findViewById(R.id.recycle_view);
        com.mideno.print.AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list by hand gives it child views to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        AppTestSupport.click(list.getChildAt(0));
        BqStickerActivity editor = AppTestSupport.next(BqStickerActivity.class);
        idle(500);

        AppTestSupport.click(editor.findViewById(R.id.add_text));
        editor.<EditText>findViewById(R.id.text_edit).setText("MILK 2L");
        idle(500);
        Bitmap picture = save(editor);

        // More than 100 dark pixels over the whole picture shows that the text was drawn into the
        // gap-label picture.
        assertTrue(dark(picture, new RectF(0, 0, picture.getWidth(), picture.getHeight())) > 100);
    }

    @Test
    public void textTypedAfterTurningItUprightReachesThePicture() throws Exception {
        BQMainActivity main = labelLine();
        AppTestSupport.click(main.findViewById(R.id.ly_lx));
        BqConStickerActivity editor = AppTestSupport.next(BqConStickerActivity.class);
        idle(500);

        AppTestSupport.click(editor.findViewById(R.id.add_text));
        EditText field = editor.findViewById(R.id.text_edit);
        // Typing a short text, turning the editor upright, then typing a longer one checks that
        // the text typed after the rotation, not "AB", reaches the sticker and the picture.
        field.setText("AB");
        AppTestSupport.click(editor.findViewById(R.id.btn_rotatescreen));
        field.setText("MILK 2L COLD");
        idle(500);

        TextSticker text = null;
        for (Sticker s : editor.<HorizontalExSticker>findViewById(R.id.exsticker).getStickers()) {
            if (s instanceof TextSticker && "MILK 2L COLD".equals(((TextSticker) s).getText())) text = (TextSticker) s;
        }
        RectF bound = text.getMappedBound();
        Bitmap picture = save(editor);

        float longSide = Math.max(bound.width(), bound.height());
        // The sticker's long side must exceed six times the text size, so it has grown to hold the
        // longer text.
        assertTrue("the sticker holds " + longSide + " px of text", longSide > 6 * text.getTextSize());
        // The last quarter along the sticker's long side is taken, horizontal or vertical
        // depending on which side is longer, where only the end of the longer text can be.
        RectF farEnd = bound.width() > bound.height()
                ? new RectF(bound.right - bound.width() / 4, bound.top, bound.right, bound.bottom)
                : new RectF(bound.left, bound.bottom - bound.height() / 4, bound.right, bound.bottom);
        assertTrue("text pixels at the far end", dark(picture, farEnd) > 50);
    }
}
