/*
 * Abstract printer front end that forwards every call to one BasePrinter, a PrintPPAdapter built
 * from this object, the context and the status listener. Subclasses supply only onConnected,
 * ondisConnected and onReceive. The forwarded call, not the public method's name, decides what
 * reaches the printer; backoffPaper, for instance, calls cutPaper. Firmware updates go through
 * FirmwareUpdater, which gets this object as its UpdatablePrinter.
 */
package com.ralbetor.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.example.sdk.firmware.FirmwareUpdater;
import com.example.sdk.firmware.UpdatablePrinter;

import java.io.IOException;

public abstract class PrintPP implements UpdatablePrinter {
    /**
     * Handler message codes in two ranges, 1 to 6 and 241 to 244, so a handler can tell the BT
     * group from the printer group by value.
     */
    public static final int MSG_UPDATE_PROGRESS_BAR_BT = 1;

    public static final int MSG_OTA_START_COMMAND_DATA_INVALID_BT = 2;

    public static final int MSG_OTA_START_COMMAND_SEND_FAILED_BT = 3;

    public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_BT = 4;

    public static final int MSG_OTA_DATA_START_BT = 5;

    public static final int MSG_OTA_FINISHED_BT = 6;

    public static final int MSG_UPDATE_PROGRESS_BAR_PRINTER = 241;

    public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER = 242;

    public static final int MSG_OTA_DATA_START_PRINTER = 243;

    public static final int MSG_OTA_FINISHED_PRINTER = 244;

    /**
     * Assigned once in the constructor and used by every method below.
     */
    private BasePrinter print;
    public static boolean isDebug = true;

    public PrintPP(Context context, OnPrinterStatusListener listener) {
        print = new PrintPPAdapter(this, context, listener);
    }

    public abstract void onConnected();

    public abstract void ondisConnected();

    public abstract void onReceive(byte[] bytes);

    public void enablePrinter() {
        this.print.sendInit();
    }

    public void printerPosition() {
        this.print.checkPaper();
    }

    /**
     * Returns isReady's answer directly, unlike the void query methods, whose replies are not
     * returned here.
     */
    public boolean printerStatus() {
        return this.print.isReady();
    }

    public void printerWakeup() {
        this.print.sendBlankPage();
    }

    public void printerVersion() {
        this.print.queryStatusA();
    }

    public void printerBtVersion() {
        this.print.queryStatusZ();
    }

    public void printerMac() {
        this.print.queryStatusY();
    }

    public void downloadBmpToFlash(Bitmap bitmap) {
        this.print.printBitmapData(bitmap);
    }

    /**
     * Unlike downloadBmpToFlash, both Safe overloads can pass an IOException from the adapter to
     * the caller.
     */
    public void downloadBmpToFlashSafe(Bitmap bitmap) throws IOException {
        this.print.printImage(bitmap);
    }

    public void downloadBmpToFlashSafe(Bitmap bitmap, int alignment) throws IOException {
        this.print.printBitmapChunked(bitmap, alignment);
    }

    public void checkbmpFromFlash() {
        this.print.selfTest();
    }

    public void choosePaperType(int typedensity) {
        this.print.setDensity(typedensity);
    }

    public void learnLabelGap() {
        this.print.feedPaper();
    }

    public void PrinterModel() {
        this.print.queryStatusC();
    }

    public void PrinterSN() {
        this.print.queryStatusB();
    }

    public void backoffPaper() {
        this.print.cutPaper();
    }

    public void getPaperType() {
        this.print.openDrawer();
    }

    public void printerBatteryVol() {
        this.print.queryStatusV();
    }

    public void printerBtname() {
        this.print.queryStatusX();
    }

    /**
     * The result arrives through listener, not as a return value; timeout is passed on unchanged.
     */
    public void getLabelHeight(int timeout, OnGetHeightListener listener) {
        this.print.getLabelHeight(timeout, listener);
    }

    public void getShutTime() {
        this.print.sendIdle();
    }

    public void setShutTime(int startTime) {
        this.print.setLineSpacing(startTime);
    }

    public void setThickness(int i) {
        this.print.noop(i);
    }

    public void setCurrentTime(int hour, int min, int sec, int msec, int msg1, int msg2, int msg3) {
        this.print.setParams(hour, min, sec, msec, msg1, msg2, msg3);
    }

    /**
     * Takes raw bytes with an explicit width and line count; the Bitmap overload below passes only
     * threshold.
     */
    public void printBitmap(byte[] bytes, int pageWidth, int scanLines, int threshold) {
        this.print.printRasterImage(bytes, pageWidth, scanLines, threshold);
    }

    public void printBitmap(Bitmap bitmap, int threshold) {
        this.print.printBitmap(bitmap, threshold);
    }

    public void printLinedots(int linedots) {
        this.print.feed(linedots);
    }

    public void stopPrintJob() {
        this.print.sendReset();
    }

    /**
     * startReading is called before the updater starts; handler is given only to FirmwareUpdater.
     */
    public void updatePrinter(byte[] bytes, Handler handler) {
        this.print.startReading();
        new FirmwareUpdater(this, bytes, handler).start();
    }

    public void setPrinterType(String name) {
        this.print.setDeviceName(name);
    }

    public String getPrinterType() {
        return this.print.getDeviceName();
    }

    /**
     * Returns the adapter's result; isConnected and setIsConnect also go to the adapter.
     */
    public boolean connect(String address, String name) {
        return this.print.connect(address, name);
    }

    public void setIsConnect(boolean connect) {
        this.print.setConnected(connect);
    }

    public byte[] read(int timeout) {
        return this.print.readResponse(timeout);
    }

    public boolean isConnected() {
        return this.print.isConnected();
    }

    public void disconnect() {
        this.print.closeConnection();
    }

    public void flush() {
        this.print.clearBuffer();
    }

    public boolean portSendCmd(byte[] bytes) {
        return this.print.sendBytes(bytes);
    }

    /**
     * Package-private, so only classes in com.ralbetor.sdk can send text through sendString.
     */
    boolean portSendCmd(String cmd) {
        return this.print.sendString(cmd);
    }
}
