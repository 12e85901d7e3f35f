package com.rt.printerlibrary.bean;

import android.bluetooth.BluetoothDevice;

/** The classic (EDR) Bluetooth device a BluetoothInterface connects to. */
public class BluetoothEdrConfigBean {
    public BluetoothDevice mBluetoothDevice;

    public BluetoothEdrConfigBean(BluetoothDevice device) {
        this.mBluetoothDevice = device;
    }
}
