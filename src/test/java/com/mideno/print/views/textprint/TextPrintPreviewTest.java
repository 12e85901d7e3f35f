/*
 * Builds TextPrintActivity directly, without MainActivity, and follows a print click into
 * PrePrintNormalActivity by hand. The first test checks two pictures: the one written to the
 * "path" extra and the bitmap the preview later shows. Both must hold dark pixels. The second test
 * checks that printing with no text shows a toast and starts nothing. Both tests clear the queue
 * of started activities before clicking, so only intents from the click are seen.
 */
package com.mideno.print.views.textprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Text print: two lines typed, the print button, and the preview made from the text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPrintPreviewTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void twoLinesGiveAPreviewPicture() throws Exception {
        AppTestSupport.connectPrinter("XiangYinBao_X2");
        TextPrintActivity activity = Robolectric.buildActivity(TextPrintActivity.class).setup().get();
        // idleFor advances the main looper's clock by 600 ms and runs the tasks that come due,
        // before text is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.<EditText>findViewById(R.id.text_edit).setText("第一行 Line one\n第二行 Line two");
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the queue means the intent found below can only be the one the print click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        activity.findViewById(R.id.ll_print).performClick();
        // The lambda can only capture effectively final locals, so a one-element array carries out
        // the intent. getNextStartedActivity removes the intent from the queue, so it has to be
        // kept.
        Intent[] next = {null};
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PrePrintNormalActivity.class.getName(), next[0].getComponent().getClassName());

        // The picture handed over is the text area captured: dark text on white.
        Bitmap captured = BitmapFactory.decodeFile(next[0].getStringExtra("path"));
        assertTrue("captured text has dark pixels", darkPixels(captured) > 50);

        // The preview (onCreate reads the GPU's texture limit through EGL) renders the picture
        // off the main thread and shows it.
        PrePrintNormalActivity preview = Robolectric.buildActivity(PrePrintNormalActivity.class, next[0]).setup().get();
        ImageView iv = preview.findViewById(R.id.iv);
        // Waits for both a BitmapDrawable and a non-null bitmap, since the drawable can be set
        // before the bitmap exists.
        AppTestSupport.waitFor(() -> iv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) iv.getDrawable()).getBitmap() != null);
        assertTrue("preview shows the text", darkPixels(((BitmapDrawable) iv.getDrawable()).getBitmap()) > 50);
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        AppTestSupport.connectPrinter("XiangYinBao_X2");
        TextPrintActivity activity = Robolectric.buildActivity(TextPrintActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Clears earlier starts so the null check after the click sees only what the click
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        activity.findViewById(R.id.ll_print).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请编辑内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A pixel is dark when its alpha exceeds 128 and its red, green and blue sum to less than 200,
     * so transparent black does not count. For example, (60,60,60) opaque sums to 180 and counts,
     * while (70,70,70) sums to 210 and does not.
     */
    private static int darkPixels(Bitmap bitmap) {
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 200) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
