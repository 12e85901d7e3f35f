package com.mideno.print.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** 文字增强: the enhance path runs OpenCV for real (adaptive threshold over the lifted background). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintImgUtilsEnhanceTest {

    /** A grey page with dark text, as a photographed question looks. */
    public static Bitmap greyPageWithText(int width, int height) {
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
    public void enhanceTurnsGreyPageIntoBlackTextOnWhite() {
        Bitmap page = greyPageWithText(320, 160);

        // PrePrintNormalActivity's 文字增强 preview: bufferedImagePlusBlack at 35 on the picture as it is.
        Bitmap enhanced = PrintImgUtils.ShowRuihua(RuntimeEnvironment.getApplication(), page);

        assertEquals(page.getWidth(), enhanced.getWidth());
        assertEquals(page.getHeight(), enhanced.getHeight());
        int text = 0, textDark = 0, background = 0, backgroundWhite = 0, twoTone = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                int out = enhanced.getPixel(x, y);
                boolean black = out == Color.BLACK, white = out == Color.WHITE;
                if (black || white) twoTone++;
                if (Color.red(page.getPixel(x, y)) < 60) {
                    text++;
                    if (black) textDark++;
                } else if (Color.red(page.getPixel(x, y)) == 170) {
                    background++;
                    if (white) backgroundWhite++;
                }
            }
        }
        assertEquals("only black and white", page.getWidth() * page.getHeight(), twoTone);
        assertTrue("text pixels " + textDark + "/" + text + " stay dark", text > 500 && textDark > text * 0.9);
        assertTrue("background " + backgroundWhite + "/" + background + " turns white", backgroundWhite > background * 0.98);
    }
}
