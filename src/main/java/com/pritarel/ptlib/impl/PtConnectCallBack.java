/*
 * Callback set for one printer link: connecting and bonding steps, connect or drop results, and
 * printer status flags for temperature, paper, power and charge level.
 */
package com.pritarel.ptlib.impl;

/**
 * 蓝牙连接回调: connection, bonding and printer state changes reported by VsonPtBlue.
 */
public interface PtConnectCallBack {
    void onConnecting();

    void onStartBoundDevice();

    void onBoundStateChange(int state);

    void onBoundFail();

    void onConnectSuccess(String deviceName);

    void onConnectFail();

    void onDisconnected();

    void onPrintingStateCheckError(int state, int code);

    void onHighTempStateChange(boolean highTemp);

    void onPaperStateChange(boolean noPaper);

    void onLowPowerStateChange(boolean lowPower);

    void onPtElectricityChange(boolean charging, int electricity);
}
