/*
 * Connection state flows one way, from the port to PrintPP: a successful connect calls
 * onConnected, closing an open link calls ondisConnected, and each block of received bytes goes to
 * onReceive as it is.
 */
package com.example.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Ties the port to its PrintPP: connects and reports the connection, and hands raw replies to
 * PrintPP.onReceive.
 */
class PrinterAdapter extends BasePrinter {

	private static final int CONNECT_TIMEOUT = 5000;

	private final PrintPP printPP;
	private String name = "";

	PrinterAdapter(PrintPP printPP, Context context, OnPrinterReceiveListener listener) {
		super(listener);
		this.printPP = printPP;
	}

	@Override
	public boolean connect(String address, String name) {
		boolean ok = connectDevice(address, CONNECT_TIMEOUT);
		if (ok) {
			// The name is stored only after connectDevice succeeds, so a failed attempt keeps the
			// name from the last connection.
			this.name = name;
			printPP.onConnected();
		}
		return ok;
	}

	@Override
	public String getDeviceName2() {
		// A null or empty stored name falls back to getDeviceName.
		return TextUtils.isEmpty(name) ? getDeviceName() : name;
	}

	@Override
	public boolean close() {
		// This is read before super.close runs, so ondisConnected fires only when a link was open;
		// closing a port that is already closed reports nothing.
		boolean wasConnected = connected;
		boolean closed = super.close();
		if (wasConnected) {
			printPP.ondisConnected();
		}
		return closed;
	}

	@Override
	public void onDataReceived(byte[] data) {
		printPP.onReceive(data);
	}
}
