/*
 * Manages one RFCOMM link to a printer. connectDevice waits for the adapter, opens the socket and
 * its streams, then starts the read thread that the constructor created. That ReceiveThread polls
 * readAvailable while running is true and stores each reply in receivedData and receivedText. It
 * then posts Messages to handler, which turns them into listener callbacks or onDataReceived.
 * Every write goes through the synchronized writeBytes, which sends nothing unless connected is
 * set; close, setRunning and stopReading change the flags the thread and writers check.
 */
package com.example.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.UUID;

public abstract class BluetoothPort {

	private final static String TAG = "BluetoothPort";// 调试tag
	/**
	 * Fetched once here; connectDevice fetches it again before each connection attempt.
	 */
	private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();// 蓝牙适配器
	private String address;// 蓝牙地址
	private BluetoothSocket socket;// 蓝牙套接字
	/**
	 * Reused one-byte buffer for writeChars and sendNull, so no array is allocated per byte.
	 */
	private byte[] oneByte = new byte[1];
	private OutputStream outStream = null;// 输出流
	private InputStream inStream = null;// 输入流
	/**
	 * Checked by writeBytes, readBytes, flushInput and readAvailable; connectDevice sets it true
	 * only after the socket and both streams are obtained.
	 */
	public boolean connected = false;
	private String deviceName = "";// 设备名称
	private Timer timer = new Timer();

	/**
	 * When non-null, ReceiveThread hands the next reply to the query code for this operation and
	 * then sets it back to null.
	 */
	public Operate operate;

	private Thread readThread = null;// 读数据线程
	/**
	 * ReceiveThread checks this on every loop: when false it sleeps 100 ms instead of reading, and
	 * the thread itself keeps running.
	 */
	boolean running = true;// 线程控制标记
	/**
	 * A Thread can be started only once, so this stops later connectDevice calls from starting
	 * readThread again.
	 */
	private boolean threadStarted = false;// 标识线程启动
	/**
	 * While true, ReceiveThread only looks for a reply starting 0x4F 0x4B and skips normal
	 * classification; it clears the flag on that reply or 3000 ms after sendStartTime. It is
	 * static, so every port shares it.
	 */
	public static boolean waitingForAck = false;
	public static long sendStartTime = 0;

	/**
	 * Overwritten by ReceiveThread on every poll; null when that poll timed out.
	 */
	byte[] receivedData = null;// 接收数据
	String receivedText = null;// 接收文本
	/**
	 * Same values as the what codes that ReceiveThread posts and PrinterMessageHandler switches
	 * on.
	 */
	private final int msgPrintSuccess = 0x05;
	private final int msgPrintFailed = 0x06;
	private final int msgBatteryVol = 0x07;// 电池电压
	private final int msgPrintStatus = 0x33;
	private final int msgPrinterSn = 0x03;
	private final int msgPrinterModel = 0x09;
	private final int msgRawData = 0x22;
	private final int msgPrinterVersion = 0x10;
	private final int msgBtMac = 0x11;
	private final int msgBtVersion = 0x12;
	private final int msgBtName = 0x13;
	private final int msgShutTime = 0x14;
	public static final String EMPTY_STRING = "";
	OnPrinterReceiveListener listener;
	/**
	 * Receives the Messages from ReceiveThread and passes them to listener or onDataReceived.
	 */
	MyHandler handler = new PrinterMessageHandler(this);

	/**
	 * Reports the socket's own state, separately from the connected flag; returns false before any
	 * connection or after close has set socket to null.
	 */
	public boolean isSocketConnected() {
		if (socket == null)
			return false;
		return socket.isConnected();
	}

	/**
	 * Checks every 50 ms, timeout/50 times; e.g. 1000 gives 20 checks, about 1 s, while a timeout
	 * under 50 gives no check and returns false at once. Interrupts are ignored and counting
	 * continues.
	 */
	public boolean waitForAdapterOn(int timeout) {
		int timeout_cnt = timeout / 50;
		while (timeout_cnt > 0) {
			if (adapter.getState() == BluetoothAdapter.STATE_ON) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			timeout_cnt--;
		}
		return false;
	}

	/**
	 * Encodes with the charset named by EMPTY_STRING, writes the bytes, then a zero terminator via
	 * sendNull; any failing step returns false.
	 */
	public boolean sendString(String val) {
		byte[] bytes;
		try {
			bytes = val.getBytes(EMPTY_STRING);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "Sting getBytes('GBK') failed");
			return false;
		}
		if (!writeBytes(bytes, 0, bytes.length))
			return false;

		if (!sendNull())
			return false;
		return true;
	}

	/***************************************** 蓝牙连接 *************************************************/

	@SuppressLint("WrongConstant")
	public boolean connectDevice(String address, int timeout_ms) {
		// Clears connected first, so any early return leaves the port marked as not connected.
		connected = false;

		if (address == null)
			return false;

		adapter = BluetoothAdapter.getDefaultAdapter();
		this.address = address;

		// The floor of 1000 ms applies separately to the adapter wait and to the connect retries,
		// so the total wait can approach twice the value.
		if (timeout_ms < 1000)
			timeout_ms = 1000;

		long time = SystemClock.elapsedRealtime();
		// Polls every 200 ms until the adapter reports STATE_ON.
		while (BluetoothAdapter.STATE_ON != adapter.getState()) {
			if (SystemClock.elapsedRealtime() - time > timeout_ms) {
				Log.e(TAG, "adapter state on timeout");
				return false;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		BluetoothDevice device = null;
		BluetoothSocket socket2;
		try {
			// Any exception from these calls returns false before the socket field is replaced.
			device = adapter.getRemoteDevice(this.address);
			socket2 = device
					.createRfcommSocketToServiceRecord(UUID.fromString(EMPTY_STRING));
			deviceName = device.getName();
		} catch (Exception e) {
			Log.e(TAG, "createRfcommSocketToServiceRecord exception");
			connected = false;
			return false;
		}
		// Assigned only after creation succeeded, so a failed attempt does not replace the
		// previous socket.
		socket = socket2;

		time = SystemClock.elapsedRealtime();
		// Retries connect every 200 ms; once timeout_ms has passed since this point, the socket is
		// closed and false returned.
		while (true) {
			try {
				socket.connect();
				break;
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.e(TAG, "connect exception");
			}
			if (SystemClock.elapsedRealtime() - time > timeout_ms) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				connected = false;
				Log.e(TAG, "connet timeout");
				return false;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// If either stream can't be obtained, false is returned and connected stays false.
		try {
			outStream = socket.getOutputStream();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return false;
		}

		try {
			inStream = socket.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return false;
		}

		// running is set again so that ReceiveThread resumes polling after an earlier close or
		// stopReading.
		connected = true;
		running = true;

		// The thread starts on the first successful connection only; later connections resume it
		// through running.
		if (!threadStarted) {

			readThread.start();// 连接后启动线程
			threadStarted = true;
		}
		Log.e(TAG, "connect ok");
		return true;
	}

	/**
	 * Creates the read thread but does not start it; connectDevice starts it after the streams
	 * exist.
	 */
	public BluetoothPort(OnPrinterReceiveListener listener) {

		this.listener = listener;
		if (readThread == null) {
			readThread = new Thread(new ReceiveThread(BluetoothPort.this));// 创建读数据线程
		}
	}

	/**
	 * Called on the handler's thread with replies posted as raw data, code 0x22.
	 */
	public abstract void onDataReceived(byte[] data);

	/**
	 * Calls the superclass finalize, then close to release the streams and socket.
	 */
	protected void dispose() throws Throwable {
		super.finalize();
		close();
	}

	/**
	 * Sets both flags together: false pauses ReceiveThread and makes writeBytes refuse; true
	 * re-enables both without touching the socket.
	 */
	public void setRunning(boolean success) {
		running = success;
		connected = success;
	}

	/**
	 * Pauses ReceiveThread only; connected and the socket are unchanged, so writes still go
	 * through.
	 */
	public void stopReading() {

		running = false;
	}

	/**
	 * Synchronized so that writes from different threads, including ReceiveThread, do not
	 * interleave; returns false if not connected, if the socket or stream is missing, or if the
	 * write throws.
	 */
	public synchronized boolean writeBytes(byte[] buffer, int offset, int count) {

		boolean success = false;

		if (!connected)
			return false;

		if (socket == null) {
			Log.e(TAG, "mmBtSocket null");
			return false;
		}
		if (outStream == null) {
			Log.e(TAG, "mmOutStream null");
			return false;
		}
		try {
			outStream.write(buffer, offset, count);
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Sleeps 300 ms before each check and appends whatever bytes are available at offset until
	 * count bytes have arrived. The timeout has a floor of 200 ms, and even a reply that is
	 * already waiting costs at least 300 ms.
	 */
	public boolean readBytes(byte[] buffer, int offset, int count,
			int timeout_ms) {

		if (!connected)
			return false;
		if (timeout_ms < 200)
			timeout_ms = 200;
		try {
			long time = SystemClock.elapsedRealtime();
			while (true) {
				Thread.sleep(300);
				int bytes;
				if (inStream.available() > 0) {
					bytes = inStream.read(buffer, offset, count);
				} else {
					bytes = 0;
				}
				offset += bytes;
				count -= bytes;
				if (0 == count)
					break;
				// Checked after each round, so a partial reply stays in the buffer but the result
				// is false.
				if (SystemClock.elapsedRealtime() - time > timeout_ms)
					return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean writeChars(char[] chars, int start, int len, int charLen) {
		if (charLen == 1) {
			for (int i = start; i < start + len; i++) {
				oneByte[0] = (byte) chars[i];
				if (!writeBytes(oneByte, 0, 1))
					return false;
			}
		} else {
			// 双字节字符需要两个字节的缓冲
			byte[] twoBytes = new byte[2];
			for (int i = start; i < start + len; i++) {
				twoBytes[0] = (byte) chars[i];
				twoBytes[1] = (byte) (chars[i] >> 8);
				if (!writeBytes(twoBytes, 0, 2))
					return false;
			}
		}
		return true;
	}

	/**
	 * Discards pending input in chunks of at most 64 bytes, pausing 10 ms between checks, until
	 * available() reports 0.
	 */
	public boolean flushInput() {

		byte[] buffer = new byte[64];
		if (!connected)
			return false;

		while (true) {
			try {
				int size = inStream.available();
				if (size == 0)
					break;
				if (size > 0) {
					if (size > 64)
						size = 64;
					inStream.read(buffer, 0, size);
				}
			} catch (IOException e) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
		return true;
	}

	/**
	 * Streams and socket are closed only while connected, but the flags are cleared and socket set
	 * to null either way; returns false when there is no socket or a close throws.
	 */
	public boolean close() {
		try {
			if (socket != null) {
				if (connected) {
					if (outStream != null) {
						outStream.close();
						outStream = null;
					}
					if (inStream != null) {
						inStream.close();
						outStream = null;
					}
					socket.close();
					Log.e(TAG, "close success");
				}
				connected = false;
				running = false;
				socket = null;
			} else {
				connected = false;
				Log.e(TAG, "mmBtSocket null");
				return false;
			}
		} catch (Exception e) {
			connected = false;
			Log.e(TAG, "close exception");
			return false;
		}
		return true;

	}

	/**
	 * Checks every 1 ms for up to timeout_ms and reads exactly as many bytes as available()
	 * reports, in one read. It returns null if not connected, on timeout, on a read of zero or
	 * fewer bytes, or on any exception.
	 */
	public byte[] readAvailable(int timeout_ms) {

		if (!connected)
			return null;
		int length;
		byte[] bytes = null;
		try {
			long time = SystemClock.elapsedRealtime();
			while (true) {
				length = inStream.available();
				if (length > 0) {
					bytes = new byte[length];
					if (inStream.read(bytes) <= 0)
						return null;
					break;
				}
				if (SystemClock.elapsedRealtime() - time > timeout_ms)
					return null;
				Thread.sleep(1);
			}
		} catch (Exception e) {
			return null;
		}
		return bytes;
	}

	/**
	 * Timeout that ReceiveThread passes to readAvailable on every poll.
	 */
	int readTimeout = 900;

	public String getDeviceName() {
		return this.deviceName;
	}

	public boolean readWithTimeout(byte[] buffer, int bufferSize, int timeout_ms) {
		return readBytes(buffer, 0, bufferSize, timeout_ms);
	}

	/**
	 * Sends a single 0x00 byte, which sendString uses as a terminator.
	 */
	public boolean sendNull() {
		oneByte[0] = 0;
		return writeBytes(oneByte, 0, 1);
	}

	/**
	 * Sends a 4-byte header (0x1F, 0x99, then the 16-bit little-endian sum of the first 72 data
	 * bytes) followed by those 72 bytes. Bytes are summed as signed values, e.g. data starting
	 * 0x01, 0xFF with the rest zero gives total 0 and header 1F 99 00 00. Data shorter than 72
	 * bytes throws ArrayIndexOutOfBoundsException.
	 */
	public boolean sendPacketWithAck(byte[] data) {
		final int PACKET_LEN = 72;
		int total = 0;

		for (int i = 0; i < PACKET_LEN; i++)
			total += data[i];

		byte[] header = new byte[4];
		header[0] = (byte) 0x1F;
		header[1] = (byte) 0x99;
		header[2] = (byte) (total & 0xff);
		header[3] = (byte) ((total & 0xff00) >> 8);

		if (!writeBytes(header, 0, 4))
			return false;

		if (!writeBytes(data, 0, PACKET_LEN))
			return false;

		byte[] ack = new byte[3];
		boolean success = false;
		// Succeeds only on an ack of 1F 99 00 within 500 ms; an ack with a nonzero third byte
		// still returns false.
		if (readWithTimeout(ack, 3, 500)) {
			if (ack[0] == 0x1f && ack[1] == (byte) 0x99 && ack[2] == 0) {
				success = true;
			} else if (ack[0] == 0x1f && ack[1] == (byte) 0x99) {
				// 应答带有非零状态码
				byte status = ack[2];
			}
		}
		return success;
	}

	/**
	 * On IOException the port is closed and 0 returned.
	 */
	public int available() {

		try {
			return inStream.available();
		} catch (IOException e1) {
			Log.e(TAG, "read exception");
			close();
		}

		return 0;
	}

	private String byteToHex(Byte b) {
		return String.format(EMPTY_STRING, b).toUpperCase();

	}

	/**
	 * Used for the "AA" reply test and for logging received bytes.
	 */
	final String bytesToHex(byte[] bytes) {
		StringBuilder result = new StringBuilder();
		for (byte aByte : bytes) {
			result.append(byteToHex(aByte));
		}
		return result.toString();
	}

	/**
	 * Reduces to: receivedText is non-null and either equals EMPTY_STRING or receivedData's hex is
	 * "AA". ReceiveThread posts raw data only when this is false, so a success reply is not also
	 * reported as raw data.
	 */
	final boolean isExpectedReply() {
		return !(receivedText == null || !(receivedText.equals(EMPTY_STRING) || bytesToHex(
				receivedData).equals("AA"))
				&& !(receivedText.equals(EMPTY_STRING))
				&& !(receivedText.equals(EMPTY_STRING)));
	}
}
