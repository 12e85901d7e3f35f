/*
 * Public printer facade whose work is done by a PrinterAdapter built in the constructor from this
 * object, the Context and the listener. Every method except updatePrinter forwards straight to
 * that object and returns its result where there is one. Subclasses supply the onReceive,
 * onConnected and ondisConnected callbacks. The status flags are bit values that ReceiveThread
 * tests against a one-byte status reply and PrinterMessageHandler reports as FF-prefixed status
 * frames.
 */
package com.example.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.example.sdk.firmware.FirmwareUpdater;
import com.example.sdk.firmware.UpdatablePrinter;

public abstract class PrintPP implements UpdatablePrinter {

	/**
	 * Assigned once in the constructor and never replaced, so every call goes to the same adapter.
	 */
	private BasePrinter print;
	/**
	 * Bit flags, where NormalFLAG (0) means no bit is set. A status byte of 0x05 matches both
	 * OutPaperFLAG and OverHeatFLAG, so ReceiveThread posts one message for each.
	 */
	public final static int NormalFLAG = 0x00;
	public final static int OverHeatFLAG = 0x01;
	public final static int OpenCoverFLAG = 0x02;
	public final static int OutPaperFLAG = 0x04;
	public final static int LowValFLAG = 0x08;

	/**
	 * Values distinct from every code that PrinterMessageHandler switches on.
	 */
	public static final int MSG_UPDATE_PROGRESS_BAR_PRINTER = 0xf1;
	public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER = 0xf2;
	public static final int MSG_OTA_DATA_START_PRINTER = 0xf3;
	public static final int MSG_OTA_FINISHED_PRINTER = 0xf4;

	/**************************************************
	 * 数据接收回调
	 ***************************************************/
	public abstract void onReceive(byte[] data);

	/**************************************************
	 * 连接成功回调
	 ***************************************************/
	public abstract void onConnected();

	/**************************************************
	 * 断开连接回调
	 ***************************************************/
	public abstract void ondisConnected();

	/**************************************************
	 * 打印机升级
	 ***************************************************/
	public void updatePrinter(final byte[] firmware, Handler handler, String workdir) {
		// Closes the current link before the updater is created. The updater receives this object
		// as its UpdatablePrinter, plus the firmware bytes, progress handler and working
		// directory.
		print.close();
		FirmwareUpdater updater = new FirmwareUpdater(PrintPP.this, firmware, handler,
				workdir);
		updater.start2();
	}

	/**************************************************
	 * 打印位图
	 ***************************************************/
	public void printBitmap(Bitmap bitmap, int mat) {
		// Forwards the bitmap and mat argument unchanged.
		print.printBitmap(bitmap, mat);
	}

	/**************************************************
	 * 打印位图数据
	 ***************************************************/
	public void printBitmap(byte[] data, int offset, int length, int mat) {
		print.readBytes(data, offset, length, mat);
	}

	/**************************************************
	 * 压缩方式打印位图
	 ***************************************************/

	public void printBitmapZip(Bitmap bitmap, int mat) {
		// Forwards to printImage on the adapter, with the same arguments as the uncompressed
		// printBitmap.
		print.printImage(bitmap, mat);
	}

	/**************************************************
	 * 蓝牙连接
	 ***************************************************/
	public boolean connect(String address, String name) {
		// Returns the adapter's connect result directly.
		return print.connect(address, name);
	}

	/**************************************************
	 * Bitmap转字节数组
	 ***************************************************/
	public byte[] bitmap2Bytes(Bitmap bitmap) {
		// Returns whatever array the adapter produces for the bitmap.
		return print.bitmapToBytes(bitmap);
	}

	/***************************************************
	 * 选择纸张类型
	 ****************************************************/
	public void choosePaperType(int paperType) {
		print.waitForAdapterOn(paperType);
	}

	/***************************************************
	 * 打印机电池电压
	 ****************************************************/
	public void printerBatteryVol() {
		print.queryBatteryVoltage();
	}

	/***************************************************
	 * 打印机版本号
	 ****************************************************/
	public void printerVersion() {

		print.queryPrinterVersion();
	}

	/***************************************************
	 * 蓝牙名称
	 ****************************************************/
	public void printerBtname() {

		print.queryBtName();
	}

	/***************************************************
	 * 蓝牙MAC
	 ****************************************************/
	public void printerMac() {

		print.queryBtMac();
	}

	/***************************************************
	 * 停止打印
	 ****************************************************/
	public void stopPrintJob() {
		print.disableBuzzer();
	}

	/***************************************************
	 * 查询打印机状态
	 ****************************************************/
	public boolean printerStatus() {
		// The only query here that returns a result; the other queries return nothing.
		return print.queryStatus();
	}

	/***************************************************
	 * 唤醒打印机
	 ****************************************************/
	public void printerWakeup() {
		print.flushInput();
	}

	/***************************************************
	 * 打印换行
	 ****************************************************/
	public void printLinedots(int dots) {
		print.readAvailable(dots);
	}

	/***************************************************
	 * 设置关机时间
	 ****************************************************/
	public void setShutTime(int time) {
		print.setPrintTimeout(time);
	}

	/***************************************************
	 * 获取打印机型号
	 ****************************************************/
	public void PrinterModel() {
		print.queryPrinterModel();
	}

	/***************************************************
	 * 标记是否连接
	 ****************************************************/
	public void setIsConnect(boolean connected) {
		// Forwards the flag to setRunning on the adapter.
		print.setRunning(connected);
	}

	/***************************************************
	 * 获取打印机sn
	 ****************************************************/
	public void PrinterSN() {
		print.queryPrinterSn();
	}

	/***************************************************
	 * 设置激烈程度
	 ****************************************************/
	public void setThickness(int thickness) {
		print.sendNoOpWithArg(thickness);
	}

	/***************************************************
	 * 获取设备名称
	 ****************************************************/
	public String getBtName() {
		// Returns the adapter's getDeviceName2 value as is.
		return print.getDeviceName2();
	}

	/***************************************************
	 * 获取关机时间
	 ****************************************************/
	public void getShutTime() {
		print.queryShutdownTime();
	}

	/***************************************************
	 * 使能打印
	 ****************************************************/
	public void enablePrinter() {
		print.setStandbyMode();
	}

	/***************************************************
	 * 获取打印状态
	 ****************************************************/
	public void printerPosition() {
		print.available();
	}

	/***************************************************
	 * 蓝牙是否连接
	 ****************************************************/
	public boolean isConnected() {
		return print.isConnected();
	}

	/***************************************************
	 * 蓝牙版本号
	 ****************************************************/
	public void printerBtVersion() {
		print.queryBtVersion();
	}

	/***************************************************
	 * 读数据包
	 ****************************************************/
	public byte[] read(int length) {
		// Returns the adapter's readResponse result for the requested length.
		return print.readResponse(length);
	}

	/***************************************************
	 * Flush打印机
	 ****************************************************/
	public void flush() {
		print.dispose();
	}

	/***************************************************
	 * 断开连接
	 ****************************************************/
	public void disconnect() {
		print.stopReading();
	}

	/***************************************************
	 * 发送命令字符串
	 ****************************************************/
	boolean portSendCmd(String val) {
		// Package-private, so only classes in this package can send string commands.
		return print.sendString(val);
	}

	/***************************************************
	 *发送数据包
	 ****************************************************/
	public boolean portSendCmd(byte[] val) {

		// Returns the adapter's sendPacketWithAck result, so false covers both a failed write and
		// a missing or bad ack.
		return print.sendPacketWithAck(val);
	}

	/******************************************
	 * 构造函数
	 ****************************************/
	public PrintPP(Context context, OnPrinterReceiveListener listener) {

		// The adapter is built here, before any other method can run, because every method
		// dereferences print.
		print = new PrinterAdapter(PrintPP.this, context, listener);
	}

	/**
	 * Public and static, so it is shared by all instances and any caller can change it.
	 */
	public static boolean isDebug = true;

}
