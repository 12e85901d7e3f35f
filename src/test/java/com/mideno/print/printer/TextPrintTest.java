/*
 * Prints two lines of mixed Chinese and English text end to end and compares the page the X3
 * received, dot by dot, with the bitmap the preview sent. The test types into TextPrintActivity
 * and captures the intent it starts. It builds PrePrintNormalActivity from that intent and reads
 * the preview's private bitmaps and print mode with ReflectionHelpers. After printing, it runs the
 * chosen bitmap through BitmapFlex.compressPic to get the compared image. Native graphics mode
 * makes those bitmaps hold real pixels.
 */
package com.mideno.print.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.textprint.TextPrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubprinter.StandInPrinter;

/** Two lines of text printed from TextPrintActivity through PrePrintNormalActivity to an X3. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPrintTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void twoLinesOfTextReachTheX3AsThePreviewShowsThem() throws Exception {
        StandInPrinter x3 = AppTestSupport.connectPrinter("XiangYinBao_X3");
        TextPrintActivity text = Robolectric.buildActivity(TextPrintActivity.class).setup().get();
        // 200 ms of looper time lets the activity's delayed setup posts run before the text is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        text.<EditText>findViewById(R.id.text_edit).setText("第一行 Line one\n第二行 Line two");
        shadowOf(Looper.getMainLooper()).idle();

        text.findViewById(R.id.ll_print).performClick();
        Intent[] next = {null};
        // The started activity is not launched by Robolectric; the intent is captured so the
        // preview can be built from it with its extras intact.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(text).getNextStartedActivity()) != null);
        assertEquals(PrePrintNormalActivity.class.getName(), next[0].getComponent().getClassName());
        PrePrintNormalActivity preview = Robolectric.buildActivity(PrePrintNormalActivity.class, next[0]).setup().get();
        // Both private bitmaps are polled because the preview produces them some time after setup;
        // printing before both exist would compare against nothing.
        AppTestSupport.waitFor(() -> ReflectionHelpers.getField(preview, "RuihuaPrintBitmap") != null
                && ReflectionHelpers.getField(preview, "ImgPrintBitmap") != null);
        // The preview is advanced 600 ms on the looper clock and also waits 600 ms of real time,
        // covering delays timed on either clock before the print click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
        preview.findViewById(R.id.btn_print).performClick();

        AppTestSupport.waitFor(() -> x3.pages().size() == 1);
        // mPrintType picks the bitmap that was sent: image-text mode sends ImgPrintBitmap, any
        // other mode sends RuihuaPrintBitmap, and compressPic gives it the page's size.
        int mode = ReflectionHelpers.getField(preview, "mPrintType");
        Bitmap sent = com.mideno.print.utils.BitmapFlex.compressPic(ReflectionHelpers.getField(preview,
                mode == Contants.PRINT_MODE_IMG_TEXT ? "ImgPrintBitmap" : "RuihuaPrintBitmap"));
        StandInPrinter.Page page = x3.pages().get(0);
        assertEquals(sent.getWidth(), page.width);
        assertEquals(sent.getHeight(), page.height);
        int dark = 0;
        int matched = 0;
        for (int y = 0; y < page.height; y++) {
            for (int x = 0; x < page.width; x++) {
                int p = sent.getPixel(x, y);
                // A pixel counts as dark when it is at least half opaque and its luma from the
                // 299/587/114 weights is under 128. For example pure red (255, 0, 0) gives 255 *
                // 299 / 1000 = 76, which counts as dark, while white gives 255.
                boolean d = Color.alpha(p) >= 128 && (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000 < 128;
                if (d) {
                    dark++;
                    if (page.dark(x, y)) matched++;
                }
            }
        }
        // Requiring more than 100 dark pixels keeps a blank bitmap from passing the match check
        // trivially.
        assertTrue("the print bitmap has text", dark > 100);
        // 95 percent of the dark pixels must also be dark on the page; for example 2000 dark
        // pixels need at least 1900 matches, in integer division.
        assertTrue("dark where the print bitmap is: " + matched + " of " + dark, matched >= dark * 95 / 100);
    }
}
