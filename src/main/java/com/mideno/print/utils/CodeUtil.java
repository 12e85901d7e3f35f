/*
 * Renders text as QR code or barcode bitmaps. QR codes are delegated to the zxing library's
 * CodeUtils with an optional logo. Barcodes are encoded by ZXing's MultiFormatWriter into a
 * BitMatrix, painted pixel by pixel black or white into an ARGB_8888 bitmap, and passed to
 * showContent, which adds the encoded text as a caption strip beneath. The barcode paths print
 * encoding failures and return null, as they also do for empty content, so callers must check for
 * null.
 */
package com.mideno.print.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class CodeUtil {

    public static Bitmap createQrCode(String str, int widthPix, int heightPix, Bitmap logoBm) {
        // Logs the requested size at error level on every call.
        Log.e("createQrCode=", widthPix + "," + heightPix);
        return CodeUtils.createImage(str, widthPix, heightPix, logoBm);
    }

    public static Bitmap createBarCode(String str, int widthPix, int heightPix) {
        // createBarCode and creatBarcode both end in createBarcode with CODE_128.
        return creatBarcode(str, widthPix, heightPix);
    }


    // 生成 CODE_128 条形码
    public static Bitmap creatBarcode(String contents, int width, int height) {
        return createBarcode(contents, width, height, BarcodeFormat.CODE_128);
    }

    protected static Bitmap encodeAsBitmap(String str, BarcodeFormat format,
                                           int desiredWidth, int desiredHeight) {
        final int WHITE = 0xFFFFFFFF;
        final int BLACK = 0xFF000000;

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            // No hints are passed here, unlike createBarcode, so the writer uses its defaults.
            result = writer.encode(str, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // The matrix may differ in size from the requested one, so the pixel buffer is sized from
        // the matrix itself.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Row-major layout: pixel (x, y) sits at y * width + x, which matches the stride
                // of width given to setPixels.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return showContent(bitmap, str, 0);
    }

    /**
     * 生成条形码
     */
    public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight, BarcodeFormat format) {
        // Null or empty content returns null before any encoding.
        if (TextUtils.isEmpty(contents)) return null;
        // The hints set UTF-8 as the character set and level H error correction, and both are
        // handed to the writer.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        //设置编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //设置容错率为H
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix result = new MultiFormatWriter().encode(contents, format, desiredWidth, desiredHeight, hints);
            // The buffer is sized from the matrix's own dimensions, so the whole matrix is read.
            desiredWidth = result.getWidth();
            desiredHeight = result.getHeight();
            int[] pixels = new int[desiredWidth * desiredHeight];
            for (int y = 0; y < desiredHeight; y++) {
                for (int x = 0; x < desiredWidth; x++) {
                    if (result.get(x, y)) {
                        pixels[y * desiredWidth + x] = Color.BLACK;
                    } else {
                        pixels[y * desiredWidth + x] = Color.WHITE;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight);
            // Returns the captioned bitmap from showContent, which is taller than the matrix.
            return showContent(bitmap, contents, 0);

        } catch (WriterException e) {
            e.printStackTrace();
        }
         // Reached only after a WriterException.
         return null;
    }

    private static Bitmap showContent(Bitmap bitMap, String content, int gravity) {
        if (TextUtils.isEmpty(content) || bitMap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(250);
        paint.setColor(Color.parseColor("#000000"));

        Paint.FontMetrics fm = paint.getFontMetrics();
        // The caption strip's height is the font's full line height at text size 250.
        int margin = (int) (fm.bottom - fm.top);
        paint.setLetterSpacing(0.2f);
        // Measured after the letter spacing is set, so m includes the extra 0.2 em between
        // characters.
        int m = (int) paint.measureText(content);

        // The text baseline sits 10 px above the bottom of the enlarged bitmap.
        int targetY = bitMap.getHeight() + margin - 10;
        Bitmap dstBit;

        // The width is the larger of text and barcode. Example: a 400 px barcode with m = 600
        // gives a 600 px wide result with the text at x = 0 and the barcode filling only the left
        // 400 px. With m = 300 the text starts at x = 50.
        if (m > bitMap.getWidth()) {
            dstBit = Bitmap.createBitmap(m, bitMap.getHeight() + margin, Bitmap.Config.ARGB_8888);
        } else {
            dstBit = Bitmap.createBitmap(bitMap.getWidth(), bitMap.getHeight() + margin, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas();
        canvas.setBitmap(dstBit);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitMap, 0, 0, null);
        canvas.drawText(content, (dstBit.getWidth() - m) / 2, targetY, paint);
        canvas.save();
        canvas.restore();
        return dstBit;
    }
}
