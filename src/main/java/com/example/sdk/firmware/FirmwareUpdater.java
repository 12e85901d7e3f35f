/*
 * Uploads a firmware image to a printer through an UpdatablePrinter and reports progress and
 * outcome to a Handler. start picks a flash start address from the model, loads the bytes into a
 * FirmwareImage and runs update on a new thread through UpdateTask; update runs transferFirmware
 * and then disconnects. transferFirmware sends framed commands in a fixed order: 0x02 status
 * polls, the 0x03 address range, one 0x04 per block, 0x06 verification, a last 0x02 poll and then
 * 0x07. Each reply is judged by reading FrameCodec's static status right after parseFrame, so that
 * order of parse and status read must be kept.
 */
package com.example.sdk.firmware;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.sdk.PrintPP;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareUpdater {

	private static final String TAG = "UpdatePrinter";

	private Handler handler = null;
	private int progress = 0;
	/**
	 * update sets this to false whenever transferFirmware returns a non-zero code.
	 */
	private boolean busy = false;

	private int startAddress = 0X8008000;
	private byte[] firmware;
	private String model;
	private FirmwareImage image = new FirmwareImage();
	private UpdatablePrinter printer;

	public FirmwareUpdater(UpdatablePrinter printer, byte[] file, Handler handler,
			String model) {
		this.firmware = file;
		this.handler = handler;
		this.printer = printer;
		this.model = model;
	}

	/**
	 * Without a model the image goes to the 0x1009000 start address (see start2).
	 */
	public FirmwareUpdater(UpdatablePrinter printer, byte[] file, Handler handler) {
		this(printer, file, handler, "");
	}

	private byte mix(byte b) {
		byte r1 = (byte) (b >> 4);
		byte r2 = (byte) (b & 0X0F);
		return (byte) ((r1 | r2) << 4 | (r1 & r2));
	}

	/**
	 * Returns 0 on success, otherwise a code for the failing stage: 6 handshake, 7 address range,
	 * 81/82/83 a block reply with the wrong status, an unparsable reply or no reply, 9
	 * verification, 10 final poll. Each failure path posts
	 * MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER before returning.
	 */
	private int transferFirmware(FirmwareImage ud) {
		// Two empty writes around a one-second pause, then a read with timeout 2000 whose reply is
		// discarded, come before polling.
		this.printer.portSendCmd(new byte[] {});
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		byte[] w = new byte[] {};
		this.printer.portSendCmd(w);
		this.printer.read(2000);

		// wait up to ten polls for the printer to answer with status 0x02
		for (int i = 0; i < 10; i++) {
			byte[] rev = null;
			rev = sendRequest((byte) 0x02);
			// A missing or unparsable reply ends the transfer with 6 at once; only a parsed reply
			// with another status leads to the next poll.
			if (rev == null) {

				busy = false;
				this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
				return 6;
			}

			byte[] revdata = FrameCodec.parseFrame(rev);
			if (revdata == null) {

				busy = false;
				this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
				return 6;
			}

			// A match posts the start message and leaves the loop; after ten non-matching polls
			// the code still goes on to the check below.
			if (FrameCodec.getStatus() == 0x02) {
				if (PrintPP.isDebug)
					Log.e(TAG, "the length of  0x02  the revdata is:"
							+ String.valueOf(revdata.length) + "\uff0cthe revdata is:"
							+ toHex(revdata));
				this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_START_PRINTER);
				break;
			}
			continue;
		}

		// One more 0x02 request follows whether or not the loop matched, and this reply must also
		// carry status 0x02.
		byte[] rev = null;
		rev = sendRequest((byte) 0x02);
		if (rev == null) {

			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 6;
		}

		byte[] revdata = FrameCodec.parseFrame(rev);
		if (revdata == null) {

			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 6;
		}

		if (FrameCodec.getStatus() != 0x02) {
			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 6;
		}

		if (PrintPP.isDebug)
			Log.e(TAG, "the length of  0x02  the revdata is:"
					+ String.valueOf(revdata.length) + "\uff0cthe revdata is:"
					+ toHex(revdata));

		// Range payload: the image type, then the start and end address as four big-endian bytes
		// each. Address 0x8008000 with 600 bytes gives end 0x8008258.
		byte[] bh = new byte[9];
		bh[0] = ud.getType();
		ud.getAddress();
		ud.getEndAddress();
		FrameCodec.writeInt(bh, 1, ud.getAddress());
		FrameCodec.writeInt(bh, 5, ud.getEndAddress());

		rev = sendCommand((byte) 0x03, bh);
		if (rev == null) {
			if (PrintPP.isDebug)
				Log.e(TAG, "revdata = sendComm isSuccess = false;");
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			busy = false;
			return 7;
		}
		revdata = FrameCodec.parseFrame(rev);
		if (revdata == null) {
			if (PrintPP.isDebug)
				Log.e(TAG, "para = DataAnalyze isSuccess = false;");
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			busy = false;
			return 7;
		}

		if (PrintPP.isDebug)
			Log.e(TAG, "the length of  0x03  the revdata is:"
					+ String.valueOf(revdata.length) + "\uff0cthe revdata is:"
					+ toHex(revdata));
		if (FrameCodec.getStatus() != 0x03) {
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			busy = false;
			return 7;
		}

		// Block header: the type, the block index as four big-endian bytes, then the block length
		// as high and low byte. A 256-byte block carries 1,0 and an 88-byte tail carries 0,88, and
		// the block bytes follow at offset 7.
		byte[] sendbuf = new byte[7];
		sendbuf[0] = ud.getType();

		for (int bm = 0; bm < ud.getBlockCount(); bm++) {
			FrameCodec.writeInt(sendbuf, 1, bm);

			byte[] t = ud.getBlock(bm);
			sendbuf[5] = (byte) (t.length / 256);
			sendbuf[6] = (byte) (t.length % 256);
			byte[] w1 = new byte[sendbuf.length + t.length];
			for (int ii = 0; ii < sendbuf.length; ii++)
				w1[ii] = sendbuf[ii];
			for (int ii = 0; ii < t.length; ii++)
				w1[sendbuf.length + ii] = t[ii];

			rev = sendCommand((byte) 0x04, w1);
			if (rev == null) {

				busy = false;
				this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
				return 83;
			}
			Log.e("UpdatePrinter", "revdata:" + toHex(rev));
			revdata = FrameCodec.parseFrame(rev);
			if (revdata == null) {

				busy = false;
				this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
				return 82;
			}
			if (PrintPP.isDebug)
				Log.e(TAG, "the length of  0x04  the revdata is:"
						+ String.valueOf(revdata.length) + "\uff0cthe revdata is:"
						+ toHex(revdata));

			if (FrameCodec.getStatus() != 0x04) {
				busy = false;
				this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
				return 81;
			}

			Message m = new Message();
			// Progress is computed before the current block is counted, so 3 blocks report 0, 33
			// and 66 and this loop never reports 100.
			progress = bm * 100 / ud.getBlockCount();
			m.what = PrintPP.MSG_UPDATE_PROGRESS_BAR_PRINTER;
			m.obj = Integer.valueOf(progress);
			this.handler.sendMessage(m);
		}

		// Verification repeats the range payload; the reply must have status 0x06, at least 5
		// bytes and a zero first byte.
		sendbuf = new byte[9];
		sendbuf[0] = ud.getType();
		FrameCodec.writeInt(sendbuf, 1, ud.getAddress());
		FrameCodec.writeInt(sendbuf, 5, ud.getEndAddress());
		rev = sendCommand((byte) 0x06, sendbuf);
		if (rev == null) {
			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 9;
		}
		revdata = FrameCodec.parseFrame(rev);
		if (revdata == null) {
			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 9;
		}
		if (PrintPP.isDebug)
			Log.e(TAG, "the length of  0x06  the revdata is:"
					+ String.valueOf(revdata.length) + "\uff0cthe revdata is:"
					+ toHex(revdata));
		if (FrameCodec.getStatus() != 0x06 || revdata.length < 5
				|| revdata[0] != 0x00) {
			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 9;
		}

		// big-endian checksum reported by the printer in bytes 1..4
		int rchack = 0;
		int b = 0;
		if (revdata[1] < 0)
			b = revdata[1] + 256;
		else
			b = revdata[1];
		// Each byte is made unsigned first, so bytes 00 00 01 00 give 256. The compound assignment
		// narrows the long products back to int.
		rchack += b * (long) Math.pow(2, 24);
		if (revdata[2] < 0)
			b = revdata[2] + 256;
		else
			b = revdata[2];
		rchack += b * (long) Math.pow(2, 16);
		if (revdata[3] < 0)
			b = revdata[3] + 256;
		else
			b = revdata[3];
		rchack += b * (long) Math.pow(2, 8);
		if (revdata[4] < 0)
			b = revdata[4] + 256;
		else
			b = revdata[4];
		rchack += b;

		if (ud.getChecksum() != rchack) {
			Log.e(TAG, "the check is fail : the ud.getCheck "
					+ ud.getChecksum() + "the rchack is " + rchack);
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 9;
		} else
			Log.e(TAG, "the check is success : the ud.getCheck "
					+ ud.getChecksum() + "the rchack is " + rchack);

		byte[] rev1 = null;
		// A final 0x02 poll decides the result. On status 0x02 the finished message is posted,
		// 0x07 is sent with its reply ignored, and 0 is returned; otherwise the result is 10.
		rev1 = sendRequest((byte) 0x02);
		if (rev1 == null)
		{
			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 10;

		}
		byte[] revdata1 = FrameCodec.parseFrame(rev1);
		if (revdata1 == null)
		{
			busy = false;
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
			return 10;
		}

		if (PrintPP.isDebug)
			Log.e(TAG, "the length of  0x02  the revdata is:"
					+ String.valueOf(revdata1.length) + "\uff0cthe revdata is:"
					+ toHex(revdata1));
		if (FrameCodec.getStatus() == 0x02) {
			this.handler.sendEmptyMessage(PrintPP.MSG_OTA_FINISHED_PRINTER);
			progress += 0.01D;
			sendRequest((byte) 0x07);
			return 0;
		}

		busy = false;
		this.handler.sendEmptyMessage(PrintPP.MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER);
		return 10;
	}

	/**
	 * Each byte becomes two uppercase hex digits followed by a comma, so {0x0A, 0xFF} gives
	 * "0A,FF,".
	 */
	public static String toHex(byte[] buf) {
		String rtn = "";
		for (int i = 0; i < buf.length; i++) {
			String h = Integer.toHexString(0xff & buf[i]).toUpperCase();
			if (h.length() == 1)
				h = "0" + h;
			h = "" + h + ",";
			rtn = rtn + h;
		}
		return rtn;
	}

	/**
	 * Wraps the payload in a FrameCodec frame, writes it, and returns what the printer's read
	 * gives with timeout 10000. Callers treat null as a failed step, and the 0x03 range command
	 * waits two seconds before the read.
	 */
	private byte[] sendCommand(byte cmd, byte[] cnt) {
		byte[] sendbuf = FrameCodec.buildFrame(cmd, cnt, cnt.length);
		this.printer.portSendCmd(sendbuf);
		if (cmd == 0x03) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return this.printer.read(10000);
	}

	/**
	 * Runs on the UpdateTask thread. The printer is disconnected after every transfer, and busy is
	 * cleared only for a non-zero code.
	 */
	final int update() {
		int internalErr = 0;
		internalErr = transferFirmware(image);
		Log.e("UpdatePrinter", "the err is" + String.valueOf(internalErr));
		if (internalErr == 0) {

			printer.disconnect();
			return internalErr;
		}
		printer.disconnect();
		busy = false;
		return internalErr;
	}

	/**
	 * Sends a command with no payload, flushing the printer before each one.
	 */
	private byte[] sendRequest(byte cmd) {
		byte[] param = new byte[] {};
		this.printer.flush();
		return sendCommand(cmd, param);
	}

	public void start() {
		start2();
	}

	/**
	 * The first model character picks the start address: "1" gives 0x8008000 and a digit 3 to 9
	 * gives 0x1020000. Anything else, such as "0", "2", a non-digit or an empty model (where the
	 * parse failure leaves temp at 1), gives 0x1009000.
	 */
	public void start2() {
		int temp = 1;
		try {
			temp = Integer.parseInt(model.substring(0, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (model.startsWith("1")) {
			startAddress = 0x8008000;
			if (PrintPP.isDebug)
				Log.e(TAG, "startAddress is: 0x8008000");
		} else if (temp > 2) {
			startAddress = 0x1020000;
			if (PrintPP.isDebug)
				Log.e(TAG, "startAddress is: 0x1020000");
		} else {
			startAddress = 0x1009000;
			if (PrintPP.isDebug)
				Log.e(TAG, "startAddress is: 0x1009000");
		}

		// With a null firmware nothing is loaded, no thread starts and no message is sent. The
		// thread starts only when loadData returns 0.
		if (firmware != null) {
			image.setVersion("APP ");
			image.setDescription("");
			image.setType((byte) 0);
			int err = this.image.loadData(this.startAddress, this.firmware);
			if (err == 0)
				new Thread(new UpdateTask(this)).start();
		}
	}

	/**
	 * Returns the file's bytes, sized from File.length, or null when opening or reading throws. A
	 * failed close also gives null, replacing the value returned from the try block.
	 */
	public byte[] readFile(String fname) {
		File f = new File(fname);
		byte[] b = new byte[(int) f.length()];
		byte[] c = new byte[(int) f.length()];
		InputStream in = null;
		try {
			in = new FileInputStream(fname);
			int pos = 0;
			for (int a = 0; (a = in.read(b)) != -1;) {
				System.arraycopy(b, 0, c, pos, b.length);
				pos += a;
			}
			return c;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
		}
	}
}
