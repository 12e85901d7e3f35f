package com.example.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * The printer's command set on top of the Bluetooth port. What goes on the wire:
 * <ul>
 * <li>queries: 1F 11 op, op = the code the reply is reported under (03 SN, 07 battery voltage,
 * 09 model, 10 printer version, 11 BT MAC, 12 BT version, 13 BT name, 14 shutdown time). The
 * printer answers each with one reply, which goes to the listener method of that query
 * (ReceiveThread reads it while {@link #operate} is set). 1F 11 33 asks for the status, answered
 * with FF flags (flag bits as PrintPP's *FLAG constants).</li>
 * <li>settings: 1F 12 01 enable printing; 1F 12 02 n print density n; 1F 12 03 mH mL shutdown
 * time in minutes; 1F 12 04 end of the print job.</li>
 * <li>bitmap: 1D 76 30 m xL xH yL yH and the rows, x = bytes per row, y = rows, 1 bit per dot,
 * most significant bit first, 1 = black.</li>
 * <li>compressed bitmap: 1F 10 xL xH yL yH, then per row nL nH and n bytes of (count, byte)
 * pairs that repeat the byte count times.</li>
 * </ul>
 */
public abstract class BasePrinter extends BluetoothPort {

	static final byte CMD_QUERY = 0x11;
	static final byte CMD_SET = 0x12;

	public BasePrinter(OnPrinterReceiveListener listener) {
		super(listener);
	}

	public abstract boolean connect(String address, String name);

	public abstract String getDeviceName2();

	public boolean isConnected() {
		return connected;
	}

	/**
	 * BluetoothPort.dispose declares Throwable; the printer's runs it without that clause.
	 */
	@Override
	protected void dispose() {
		try {
			super.dispose();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private boolean query(Operate op, int code) {
		operate = op;
		return writeBytes(new byte[]{0x1F, CMD_QUERY, (byte) code}, 0, 3);
	}

	public void queryPrinterSn() {
		query(Operate.OPETATE_PRINTERSN, 0x03);
	}

	public void queryBatteryVoltage() {
		query(Operate.OPETATE_BATVOL, 0x07);
	}

	public void queryPrinterModel() {
		query(Operate.OPETATE_PRINTERMODEL, 0x09);
	}

	public void queryPrinterVersion() {
		query(Operate.OPETATE_PRINTERVER, 0x10);
	}

	public void queryBtMac() {
		query(Operate.OPETATE_BTMAC, 0x11);
	}

	public void queryBtVersion() {
		query(Operate.OPETATE_BTVER, 0x12);
	}

	public void queryBtName() {
		query(Operate.OPETATE_BTNAME, 0x13);
	}

	public void queryShutdownTime() {
		query(Operate.OPETATE_SHUTTIME, 0x14);
	}

	/**
	 * The status reply comes without a pending query: ReceiveThread reports FF flags through
	 * onPrintStatus.
	 */
	public boolean queryStatus() {
		operate = null;
		return writeBytes(new byte[]{0x1F, CMD_QUERY, 0x33}, 0, 3);
	}

	public void setStandbyMode() {
		writeBytes(new byte[]{0x1F, CMD_SET, 0x01}, 0, 3);
	}

	public void sendNoOpWithArg(int arg) {
		writeBytes(new byte[]{0x1F, CMD_SET, 0x02, (byte) arg}, 0, 4);
	}

	public void setPrintTimeout(int minutes) {
		writeBytes(new byte[]{0x1F, CMD_SET, 0x03, (byte) (minutes >> 8), (byte) minutes}, 0, 5);
	}

	public void disableBuzzer() {
		writeBytes(new byte[]{0x1F, CMD_SET, 0x04}, 0, 3);
	}

	public byte[] readResponse(int timeout) {
		return readAvailable(timeout);
	}

	/**
	 * Rows of 1-bit dots, (width + 7) / 8 bytes each; a dot is black when its luminance is under
	 * 128 and it is not transparent.
	 */
	public byte[] bitmapToBytes(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int rowBytes = (width + 7) / 8;
		byte[] data = new byte[rowBytes * height];
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			bitmap.getPixels(row, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				int c = row[x];
				int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
				if (Color.alpha(c) > 127 && lum < 128) {
					data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
		}
		return data;
	}

	public void printBitmap(Bitmap bitmap, int mat) {
		int rowBytes = (bitmap.getWidth() + 7) / 8;
		int height = bitmap.getHeight();
		byte[] data = bitmapToBytes(bitmap);
		byte[] head = {0x1D, 0x76, 0x30, (byte) mat, (byte) rowBytes, (byte) (rowBytes >> 8),
				(byte) height, (byte) (height >> 8)};
		if (writeBytes(head, 0, head.length)) {
			writeBytes(data, 0, data.length);
		}
	}

	public void printImage(Bitmap bitmap, int mat) {
		int rowBytes = (bitmap.getWidth() + 7) / 8;
		int height = bitmap.getHeight();
		byte[] data = bitmapToBytes(bitmap);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1F);
		out.write(0x10);
		out.write(rowBytes);
		out.write(rowBytes >> 8);
		out.write(height);
		out.write(height >> 8);
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			line.reset();
			int x = 0;
			while (x < rowBytes) {
				byte b = data[y * rowBytes + x];
				int count = 1;
				while (x + count < rowBytes && count < 255 && data[y * rowBytes + x + count] == b) {
					count++;
				}
				line.write(count);
				line.write(b);
				x += count;
			}
			out.write(line.size());
			out.write(line.size() >> 8);
			byte[] packed = line.toByteArray();
			out.write(packed, 0, packed.length);
		}
		byte[] job = out.toByteArray();
		writeBytes(job, 0, job.length);
	}
}
