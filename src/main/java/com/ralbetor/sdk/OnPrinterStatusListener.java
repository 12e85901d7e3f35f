/*
 * Printer status callbacks that StatusHandler calls on its Handler thread.
 */
package com.ralbetor.sdk;

public interface OnPrinterStatusListener {

    void onOverHeat();

    void onNormal();

    void onOutPaper();

    void onLowVal();

    void onPrintFinish();

}
