package com.pritarel.ptlib.impl;

/**
 * 发起打印回调: the stages of sending print or OTA data.
 */
public interface PtDataTransitCallBack {
    void onPrepare();

    void onTransiting();

    void onFinish();
}
