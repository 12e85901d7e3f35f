/*
 * Callbacks that PrinterMessageHandler calls on its handler's thread, one per reply code, passing
 * the received bytes where there are any.
 */
package com.example.sdk;

public interface OnPrinterReceiveListener {

	public void onPrintSuccess();

	public void onPrintFailed();

	public void getPrintSN(byte[] data);

	public void getPrintModel(byte[] data);

	public void getBatvol(byte[] data);

	public void getPrintVer(byte[] data);

	public void getBTMac(byte[] data);

	public void getBtVer(byte[] data);

	public void getBtName(byte[] data);

	public void getShutTime(byte[] data);

	public void onPrintStatus(byte[] data);
}
