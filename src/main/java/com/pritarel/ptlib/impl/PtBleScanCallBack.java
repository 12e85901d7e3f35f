package com.pritarel.ptlib.impl;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * 蓝牙扫描回调, called by VsonPtBlue.startScanDevice.
 */
public interface PtBleScanCallBack {
    void onLeScanning();

    /**
     * Whether a device of this name is listed.
     */
    boolean isTargetBtPt(String name);

    void onFindNewDevice(BluetoothDevice device);

    void onScanCancel();

    /**
     * devices holds "name@address" entries.
     */
    void onScanFinish(List<String> devices);
}
