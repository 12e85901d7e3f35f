/*
 * Package-private callback for a Bluetooth scan, giving each found device between start and
 * finish.
 */
package com.rt.printerlibrary.sdk;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

interface IScanCallback {

    void onScanStarted();

    void onScanning(@NonNull BluetoothDevice bluetoothDevice);

    void onScanFinish();

    void onError();
}
