/*
 * Feeds the print preview a synthetic photographed page and checks its text-enhance mode.
 * greyPageWithText draws dark grey text on mid-grey, and the test saves it as a PNG in the app
 * cache and opens PrePrintNormalActivity on that path in image-text mode. Once the first preview
 * shows, the test taps the enhance button. The result must keep the page size, use only pure black
 * and white, keep the text dark and turn the background white.
 */
package com.mideno.print.views.preprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.base.Contants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** 文字增强 in the print preview: OpenCV (adaptive threshold over the lifted background) runs for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEnhanceTest {

    /** A grey page with dark text, as a photographed question looks. */
    public static Bitmap greyPageWithText(int width, int height) {
        // Background grey 170 and text grey 40 are the values the test later sorts by: red below
        // 60 counts as text, exactly 170 as background, and anti-aliased edges in between fall in
        // neither class. A text size of a third of the height lets lines at half and 0.85 of the
        // height both fit.
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.rgb(170, 170, 170));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 40, 40));
        paint.setTextSize(height / 3f);
        paint.setFakeBoldText(true);
        canvas.drawText("1+2=3 ABC", width / 10f, height / 2f, paint);
        canvas.drawText("x-y=5", width / 10f, height * 0.85f, paint);
        return page;
    }

    @Test
    public void enhancedPreviewIsBlackTextOnWhite() throws Exception {
        Bitmap page = greyPageWithText(320, 160);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "formula.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As the formula list opens a downloaded formula picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrePrintNormalActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
        PrePrintNormalActivity activity = Robolectric.buildActivity(PrePrintNormalActivity.class, intent).setup().get();
        ImageView preview = activity.findViewById(R.id.iv);
        // The previews are made in the background; the image-text one shows first.
        AppTestSupport.waitFor(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap() != null);

        activity.findViewById(R.id.print_mode_ruihua).performClick();
        // Idling the main looper lets the switch to the enhanced preview take effect before its
        // bitmap is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap enhanced = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(page.getWidth(), enhanced.getWidth());
        assertEquals(page.getHeight(), enhanced.getHeight());
        int text = 0, textDark = 0, background = 0, backgroundWhite = 0, twoTone = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                int in = Color.red(page.getPixel(x, y)), out = enhanced.getPixel(x, y);
                // Every pixel must be exactly black or white; for 320 x 160 that is all 51200
                // pixels.
                if (out == Color.BLACK || out == Color.WHITE) twoTone++;
                if (in < 60) {
                    text++;
                    if (out == Color.BLACK) textDark++;
                } else if (in == 170) {
                    background++;
                    if (out == Color.WHITE) backgroundWhite++;
                }
            }
        }
        assertEquals("only black and white", page.getWidth() * page.getHeight(), twoTone);
        // Requiring more than 500 text pixels guards against text that failed to render. At least
        // 90 % of them must come out black, and more than 98 % of the background must turn white.
        assertTrue("text pixels " + textDark + "/" + text + " stay dark", text > 500 && textDark > text * 0.9);
        assertTrue("background " + backgroundWhite + "/" + background + " turns white", backgroundWhite > background * 0.98);
    }
}
