package com.example.sdk.firmware;

/**
 * What FirmwareUpdater needs of a printer; both SDKs' PrintPP provide it.
 */
public interface UpdatablePrinter {
	boolean portSendCmd(byte[] val);

	byte[] read(int timeout);

	void flush();

	void disconnect();
}
