package com.pritarel.ptlib.impl;

import android.os.Message;

/**
 * 蓝牙连接回调New: like PtConnectCallBack, but printer state and query replies arrive as the
 * handler's Message (what = the VsonPtBlue code, arg1/arg2/obj the values).
 */
public interface PtConnectCallBackNew {
    void onConnecting();

    void onStartBoundDevice();

    void onBoundStateChange(int state);

    void onBoundFail();

    void onConnectSuccess(String deviceName);

    void onConnectFail();

    void onDisconnected();

    void onPtMessageRead(Message message);
}
