/*
 * Prints a generated picture on a GE240 through PrePrintImgActivity and checks what the printer
 * received. printPicture draws a half-black image and saves it as a PNG. It opens the preview with
 * the extras PicSlicingActivity would pass, waits for the size label, taps print and returns the
 * single page. The test then checks that the page is a bitmap with a dark left side and a light
 * right side.
 */
package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintImgActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubprinter.StandInPrinter;

/** A picture printed from PrePrintImgActivity (as PicSlicingActivity opens it) reaches a GE240. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturePrintTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aGe240PrintsAPicture() throws Exception {
        StandInPrinter ge240 = AppTestSupport.connectPrinter("GE240");

        StandInPrinter.Page page = printPicture(ge240);

        assertEquals("bitmap", page.what);
        assertDarkLeftLightRight(page);
    }

    /** A picture, black on its left half and white on its right, printed from PrePrintImgActivity. */
    private static StandInPrinter.Page printPicture(StandInPrinter printer) throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // The 400×200 canvas is white with x 0–200 painted black, so the colour boundary falls
        // exactly at half the width.
        canvas.drawRect(0, 0, 200, 200, black);
        // Written to the app's cache directory; only its absolute path travels in the intent.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrePrintImgActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        // One slice in the picture module, so the whole image should come out as one page.
        intent.putExtra("split_num", 1);
        intent.putExtra("module", Contants.MODULE_PIC);
        PrePrintImgActivity screen = Robolectric.buildActivity(PrePrintImgActivity.class, intent).setup().get();
        TextView length = screen.findViewById(R.id.length);
        AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度"));
        // 4 inches of paper for a picture twice as wide as it is high.
        assertEquals("长度≈5.35cm , 宽度≈10.08cm", length.getText().toString());
        // Time passes on both the main looper and the wall clock before the tap, so delayed posts
        // and background work can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
        screen.findViewById(R.id.btn_print).performClick();
        AppTestSupport.waitFor(() -> printer.pages().size() == 1);
        return printer.pages().get(0);
    }

    private static void assertDarkLeftLightRight(StandInPrinter.Page page) {
        // Samples the middle row at one eighth and seven eighths of the width, far from the edge
        // at half width; a page 576 dots wide is checked at x 72 and x 504.
        int y = page.height / 2;
        assertTrue(page.dark(page.width / 8, y));
        assertTrue(!page.dark(page.width * 7 / 8, y));
    }
}
