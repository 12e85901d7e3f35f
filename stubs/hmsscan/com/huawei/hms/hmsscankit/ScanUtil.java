/*
 * Stand-in for Huawei Scan Kit's ScanUtil (com.huawei.hms.hmsscankit), which Maven Central does
 * not serve. There is no camera here: startScan opens ScanKitActivity for a result, which decodes
 * a QR picture instead (see there) and returns the HmsScan under RESULT to the caller's
 * onActivityResult.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final String RESULT = "SCAN_RESULT";

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options == null ? new int[0] : options.getScanTypes());
        activity.startActivityForResult(intent, requestCode);
    }
}
