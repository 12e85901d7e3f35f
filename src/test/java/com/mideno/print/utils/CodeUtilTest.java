/*
 * Checks CodeUtil's bar codes: a 400 x 120 code must decode back to its content, empty content
 * must give null, and the text strip under the bars must be inked near both edges of the picture.
 * read copies the pixels into a ZXing RGBLuminanceSource, binarizes them with HybridBinarizer and
 * decodes with MultiFormatReader. inked scans from row 120, the bars' requested height, down to
 * the bottom of the picture.
 */
package com.mideno.print.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeUtilTest {

    /**
     * Only the top-left width x height pixels are copied, using width as the row stride, so for a
     * picture wider than requested the reader sees its left 400 columns.
     */
    private static String read(Bitmap bitmap, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void aLabelsBarCodeReadsBackItsContent() throws Exception {
        Bitmap code = CodeUtil.createBarCode("6901234567892", 400, 120);

        assertEquals("6901234567892", read(code, 400, 120));
        // createBarcode with empty content and CODE_128 is expected to return null rather than a
        // picture.
        assertNull(CodeUtil.createBarcode("", 400, 120, BarcodeFormat.CODE_128));
    }

    /** The text under the bars is wider than they are: the picture widens to it and shows it whole. */
    @Test
    public void theTextUnderABarCodeIsShownWhole() {
        Bitmap code = CodeUtil.createBarCode("6901234567892", 400, 120);
        int width = code.getWidth();
        // Ink in both the left quarter and the right quarter of the strip shows the text spans the
        // picture; for a picture 480 wide that means columns 0 to 119 and 360 to 479.
        assertTrue(inked(code, 0, width / 4) && inked(code, width * 3 / 4, width));
    }

    /** Whether the text strip below the bars has ink between columns x0 and x1. */
    private static boolean inked(Bitmap code, int x0, int x1) {
        for (int y = 120; y < code.getHeight(); y++) {
            for (int x = x0; x < x1; x++) {
                // The mask keeps the blue byte of the ARGB pixel, and a value under 128 counts as
                // ink, which for grey pixels is their brightness.
                if ((code.getPixel(x, y) & 0xff) < 128) return true;
            }
        }
        return false;
    }
}
