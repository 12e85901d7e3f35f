package com.mideno.print.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        assertNull(CodeUtil.createBarcode("", 400, 120, BarcodeFormat.CODE_128));
    }
}
