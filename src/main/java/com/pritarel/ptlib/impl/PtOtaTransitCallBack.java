package com.pritarel.ptlib.impl;

/**
 * ota升级回调.
 */
public interface PtOtaTransitCallBack {
    /**
     * success is false when the printer refused the upgrade order or did not answer in time.
     */
    void onPtOtaOrderReceived(boolean success);

    void onPtOtaProgressChanged(int progress);

    void onPtOtaSuccess();
}
