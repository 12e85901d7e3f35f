/*
 * Callback for a Bluetooth connection attempt: start, success with the connected device, or error.
 */
package com.rt.printerlibrary.sdk;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface IRTConnectCallback {

    void onConnectStarted();

    void onConnected(@NonNull BluetoothDevice mConnectBluetoothDevice);

    void onError();
}
