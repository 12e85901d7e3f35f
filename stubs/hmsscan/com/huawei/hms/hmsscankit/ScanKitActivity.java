/*
 * Stand-in for Huawei Scan Kit's scanning screen (com.huawei.hms.hmsscankit), which Maven Central
 * does not serve. There is no camera here: it decodes the picture whose path is in the system
 * property "hmsscan.image" with zxing core (QR codes when QRCODE_SCAN_TYPE is asked for, else any
 * format), returns RESULT_OK with the HmsScan under ScanUtil.RESULT, or RESULT_CANCELED when
 * there is no picture or no code in it, and closes. Needs an <activity> entry in the manifest.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ScanKitActivity extends Activity {

    static final String EXTRA_SCAN_TYPES = "scan_types";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] types = getIntent().getIntArrayExtra(EXTRA_SCAN_TYPES);
        boolean qrOnly = false;
        if (types != null) {
            for (int t : types) {
                qrOnly |= t == HmsScan.QRCODE_SCAN_TYPE;
            }
        }
        String text = decode(System.getProperty("hmsscan.image"), qrOnly);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text, HmsScan.QRCODE_SCAN_TYPE)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String decode(String path, boolean qrOnly) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.e("ScanKit", "no picture at " + path);
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        if (qrOnly) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            Log.e("ScanKit", "no code in " + path);
            return null;
        }
    }
}
