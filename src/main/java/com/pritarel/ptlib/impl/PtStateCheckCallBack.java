/*
 * Receives one of two outcomes of a print state check.
 */
package com.pritarel.ptlib.impl;

/**
 * 校验打印状态回调.
 */
public interface PtStateCheckCallBack {
    void onStateOk();

    void onStateNg();
}
