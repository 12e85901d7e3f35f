/*
 * Background loop that polls the port and sorts each reply into Messages for port.handler. It
 * works directly on the port's fields: running controls polling, receivedData and receivedText
 * hold the latest reply, and operate, when set, claims the next reply as a query answer and is
 * then cleared. While the static waitingForAck is set, it only watches for bytes 0x4F 0x4B or a
 * 3-second timeout. The loop never ends; pausing only makes it sleep 100 ms at a time.
 */
package com.example.sdk;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.UnsupportedEncodingException;

class ReceiveThread extends MyRunnable {

	final BluetoothPort port;

	ReceiveThread(BluetoothPort port) {
		this.port = port;
	}

	public void run() {
		while (true) {
			try {
				if (port.running) {
					// Blocks for up to readTimeout and yields null on timeout, so null results are
					// normal.
					port.receivedData = port.readAvailable(port.readTimeout);
					Message msg = new Message();
					msg.obj = port.receivedData;
					// When waiting for an ack, a reply starting 0x4F 0x4B makes it write an empty
					// array and clear the flag; no other reply is classified meanwhile.
					if (BluetoothPort.waitingForAck) {
						if ((port.receivedData != null)
								&& (port.receivedData.length >= 2)
								&& (port.receivedData[0] == 0x4f)
								&& (port.receivedData[1] == 0x4b)) {
							byte[] bytes = {};
							port.writeBytes(bytes, 0, bytes.length);
							BluetoothPort.waitingForAck = false;
						}
						// Checked on every poll while waiting, so the flag clears no later than
						// about one readTimeout after 3000 ms have passed.
						if (SystemClock.elapsedRealtime()
								- BluetoothPort.sendStartTime > 3000) {
							Log.e("BluetoothPort", ("Time out!"));
							BluetoothPort.waitingForAck = false;
						}
					} else {
						if (port.receivedData != null) {
							Log.e("BluetoothPort",
									"receiveData = "
											+ port.bytesToHex(port.receivedData));
							// Only replies with no pending operate are classified by content; a
							// pending operate takes the whole reply.
							if (port.operate == null) {
								try {
									// On UnsupportedEncodingException, receivedText keeps its
									// previous value.
									port.receivedText = new String(
											port.receivedData, BluetoothPort.EMPTY_STRING);
									Log.d("BluetoothPort", "check: "
											+ port.receivedText);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								// A success (0x05) is posted when the text matches, or when the
								// hex is "AA", e.g. a single byte 0xAA.
								if (port.receivedText != null) {
									if (port.receivedText
											.equals(BluetoothPort.EMPTY_STRING)
											|| port.bytesToHex(port.receivedData)
													.equals("AA")) {
										msg.what = 0x05;// 打印成功
										port.handler.sendMessage(msg);
									} else if (port.receivedText
											.equals(BluetoothPort.EMPTY_STRING)) {
										msg.what = 0x06;// 打印失败
										port.handler.sendMessage(msg);
									}
								}
								// A fresh Message is needed because the one just sent now belongs
								// to the handler's queue.
								msg = new Message();
								msg.obj = port.receivedData;
								// Two bytes starting with 0xFF form a status frame, posted as
								// 0x33.
								if ((port.receivedData.length == 2)
										&& port.receivedData[0] == (byte) 0xff) {
									msg.what = 0x33;// 打印状态
									port.handler.sendMessage(msg);
								} else {
									// A single non-negative byte is a status bitmask: 0 posts
									// NormalFLAG, any other value posts one message per set bit in
									// the order out of paper, cover open, overheat, low voltage.
									// For example, 0x0A posts OpenCoverFLAG then LowValFLAG. Bytes
									// of 0x80 and above are negative and fall through to the
									// raw-data check.
									if ((port.receivedData.length == 1)
											&& port.receivedData[0] >= 0) {
										if (port.receivedData[0] == PrintPP.NormalFLAG) {
											msg.what = PrintPP.NormalFLAG;
											port.handler.sendMessage(msg);
										} else {
											Message tempMsg;
											if ((port.receivedData[0] & PrintPP.OutPaperFLAG) == PrintPP.OutPaperFLAG) {
												tempMsg = new Message();
												tempMsg.what = PrintPP.OutPaperFLAG;
												port.handler
														.sendMessage(tempMsg);
											}
											if ((port.receivedData[0] & PrintPP.OpenCoverFLAG) == PrintPP.OpenCoverFLAG) {
												tempMsg = new Message();
												tempMsg.what = PrintPP.OpenCoverFLAG;
												port.handler
														.sendMessage(tempMsg);
											}
											if ((port.receivedData[0] & PrintPP.OverHeatFLAG) == PrintPP.OverHeatFLAG) {
												tempMsg = new Message();
												tempMsg.what = PrintPP.OverHeatFLAG;
												port.handler
														.sendMessage(tempMsg);
											}
											if ((port.receivedData[0] & PrintPP.LowValFLAG) == PrintPP.LowValFLAG) {
												msg = new Message();
												msg.what = PrintPP.LowValFLAG;
												port.handler.sendMessage(msg);
											}
										}
									} else if (!port.isExpectedReply()) {
										msg.what = 0x22;// 原始数据
										port.handler.sendMessage(msg);
									}
								}

							} else {
								// Each known operation posts the reply under its query code and
								// clears operate, so only one reply is claimed; any other value
								// leaves operate set.
								switch (port.operate) {
								case OPETATE_BATVOL:
									msg.what = 0x07;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_PRINTERSN:
									msg.what = 0x03;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_PRINTERMODEL:
									msg.what = 0x09;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_PRINTERVER:
									msg.what = 0x10;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_BTMAC:
									msg.what = 0x11;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_BTVER:
									msg.what = 0x12;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_BTNAME:
									msg.what = 0x13;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								case OPETATE_SHUTTIME:
									msg.what = 0x14;
									port.handler.sendMessage(msg);
									port.operate = null;
									break;
								default:

									break;
								}
							}
						}
					}
					// 1 ms pause between polls while running; 100 ms while paused.
					Thread.sleep(1);
				} else {
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
