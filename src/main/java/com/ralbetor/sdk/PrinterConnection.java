/*
 * Owns one Bluetooth RFCOMM link to a printer. connect opens the socket and its streams and starts
 * one background ReceiveThread; the write and read helpers move raw bytes; disconnect closes the
 * link. The connected flag gates writes and reads, and receiving gates the receive thread, which
 * polls inStream and reports through handler. That handler is a StatusHandler bound to the
 * constructing thread's Looper, so listener callbacks run on that thread. The synchronous reads
 * such as readBytes use the same input stream as the receive thread.
 */
package com.ralbetor.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Queue;
import java.util.UUID;

public abstract class PrinterConnection {
    /**
     * Replaced with BluetoothAdapter.getDefaultAdapter on every connect; waitForAdapter uses
     * whichever value is current.
     */
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * One reused byte buffer for writeChars with bpp 1 and for writeNull.
     */
    private byte[] singleByte = new byte[]{0};
    public boolean connected = false;
    private String address;
    private BluetoothSocket socket;
    private OutputStream outStream = null;
    private InputStream inStream = null;
    private String deviceName = "";
    private Thread receiveThread = null;
    /**
     * ReceiveThread polls only while this is true; otherwise it sleeps a second per pass.
     */
    boolean receiving = true;
    /**
     * Set by setAwaitingFinish; ReceiveThread clears it when the two-byte reply 79, 75 arrives and
     * then posts code 79.
     */
    boolean awaitingFinish = false;
    private boolean receiveThreadStarted = false;
    /**
     * Last poll result from ReceiveThread, null when nothing arrived within readTimeoutMs.
     */
    byte[] lastReceived = null;
    int readTimeoutMs = 2000;
    OnPrinterStatusListener listener;
    /**
     * Supplied by the caller; ReceiveThread offers it only single-byte frames equal to -52.
     */
    private final Queue<byte[]> queue;
    public static final String NOTICE = "devname(contact@mail.example)微信：devnameQQ: 10000000";

    public PrinterConnection(OnPrinterStatusListener listener, Queue<byte[]> deque) {
        // StatusHandler uses the no-argument Handler constructor, so this must run on a thread
        // with a Looper, and listener callbacks run on that thread.
        this.handler = new StatusHandler(this);
        this.queue = deque;
        this.listener = listener;
        // The thread is only created here. The first successful connect starts it, and
        // receiveThreadStarted keeps later connects from starting it again, which Thread.start
        // would reject.
        if (this.receiveThread == null) {
            this.receiveThread = new Thread(new ReceiveThread(this, deque));
        }
    }

    /**
     * %02x on a Byte prints a negative value as unsigned, so -1 gives FF.
     */
    private String toHex(Byte hex) {
        return String.format("%02x", hex).toUpperCase();
    }

    /**
     * Each byte is followed by a space, so {-1, 0} gives "FF 00 ".
     */
    final String bytesToHex(byte[] hex) {
        StringBuilder hexStr = new StringBuilder();
        for (byte aHex : hex) {
            hexStr.append(this.toHex(aHex)).append(" ");
        }
        return hexStr.toString();
    }

    /**
     * Sets connected too, so disabling makes write and the read helpers return false.
     */
    public void setReceiveEnabled(boolean enable) {
        this.receiving = enable;
        this.connected = enable;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public abstract void onReceive(byte[] data);

    /**
     * Checks every 50 ms, timeout / 50 times: 1000 gives 20 checks, and a timeout under 50 returns
     * false without checking. State 12 is BluetoothAdapter.STATE_ON.
     */
    public boolean waitForAdapter(int timeout) {
        for (int cycles = timeout / 50; cycles > 0; --cycles) {
            if (12 == this.adapter.getState()) {
                return true;
            }

            try {
                Thread.sleep(50L);
            } catch (InterruptedException ignored) {
            }
        }

        return false;
    }

    /**
     * Encodes the text as GBK and sends a zero byte after it; returns false if GBK is unavailable
     * or either write fails.
     */
    public boolean writeText(String text) {
        byte[] gbk = new byte[0];
        try {
            gbk = text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Log.e("PP", "Sting getBytes('GBK') failed");
            return false;
        }
        if (write(gbk, 0, gbk.length)) {
            return writeNull();
        }
        return false;
    }

    /**
     * The call can take longer than timeout, because the adapter wait and the socket retries each
     * get up to timeoutCap.
     */
    public boolean connect(String address, int timeout) {
        android.bluetooth.BluetoothDevice device;
        BluetoothSocket newSocket;
        this.connected = false;
        if (address == null) {
            return false;
        }
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.address = address;
        long time = SystemClock.elapsedRealtime();
        // Waits are never shorter than 1000 ms; a timeout of 300 still allows 1000 ms per phase.
        int timeoutCap = 1000;
        if (timeout >= 1000) {
            timeoutCap = timeout;
        }
        while (12 != this.adapter.getState()) {
            if (android.os.SystemClock.elapsedRealtime() - time > timeoutCap) {
                Log.e("PP", "adapter state on timeout");
                return false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag before giving up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        try {
            device = adapter.getRemoteDevice(address);
            newSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            deviceName = device.getName();
        } catch (Exception e) {
            Log.e("PP", "createRfcommSocketToServiceRecord exception");
            connected = false;
            return false;
        }
        // Closes the socket from an earlier connect before it is replaced.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        socket = newSocket;
        time = android.os.SystemClock.elapsedRealtime();
        // Retries socket.connect every 200 ms until it succeeds or timeoutCap has passed since the
        // socket was created.
        while (true) {
            try {
                socket.connect();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PP", "connect exception");
                if (android.os.SystemClock.elapsedRealtime() - time > timeoutCap) {
                    try {
                        socket.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    connected = false;
                    Log.e("PP", "connet timeout");
                    return false;
                }
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            outStream = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inStream = socket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also sets receiving, which disconnect and stopReceiving clear.
        connected = true;
        receiving = true;
        if (!receiveThreadStarted) {
            Log.e("PP", "Start receive thread");
            receiveThread.start();
            receiveThreadStarted = true;
        }

        Log.e("PP", "connect ok");
        return true;
    }

    /**
     * Returns true only once the whole range is written. It returns false when not connected, when
     * socket or outStream is null (logged), or when the write throws.
     */
    public boolean write(byte[] data, int offset, int length) {
        String errmsg = "";
        boolean done = false;
        if (!connected) {
            return false;
        }
        if (socket == null) {
            errmsg = "mmBtSocket null";
        } else if (outStream == null) {
            errmsg = "mmOutStream null";
        } else {
            try {
                outStream.write(data, offset, length);
                done = true;
                return done;
            } catch (Exception e) {
                return done;
            }
        }
        Log.e("PP", errmsg);
        return false;
    }

    /**
     * The timeout is at least 200 ms. It sleeps 300 ms before each check and returns true once
     * length bytes were read, false when the timeout passes first.
     */
    public boolean readWithTimeout(byte[] data, int offset, int length, int timeout) {
        int read;
        if (!connected) {
            return false;
        }
        if (timeout < 200) {
            timeout = 200;
        }
        try {
            long time = SystemClock.elapsedRealtime();
            while (true) {
                Thread.sleep(300);
                if (inStream.available() <= 0) {
                    read = 0;
                } else {
                    read = inStream.read(data, offset, length);
                }
                // Each partial read advances offset and shrinks length, so bytes collect across
                // passes. With timeout 500, input is checked at about 300 ms and 600 ms before
                // false is returned.
                offset += read;
                length -= read;
                if (length == 0) {
                    break;
                }
                if (SystemClock.elapsedRealtime() - time > timeout) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With bpp 1 only the low byte of each char is sent. Otherwise chars go low byte first, so
     * 0x1234 is sent as 34 12. It returns false as soon as a write fails.
     */
    public boolean writeChars(char[] chars, int offset, int length, int bpp) {
        // A length of 0 writes nothing and returns true.
        int offset_char;
        if (bpp == 1) {
            for (offset_char = offset; offset_char < offset + length; ++offset_char) {
                this.singleByte[0] = (byte) chars[offset_char];
                if (!write(this.singleByte, 0, 1)) {
                    return false;
                }
            }
        } else {
            // two bytes per char, low byte first
            byte[] pair = new byte[2];
            for (offset_char = offset; offset_char < offset + length; ++offset_char) {
                pair[0] = (byte) chars[offset_char];
                pair[1] = (byte) (chars[offset_char] >> 8);
                if (!write(pair, 0, 2)) {
                    return false;
                }
            }
        }

        return true;
    }

    public void stopReceiving() {
        this.receiving = false;
    }

    public boolean sendCommandWithChecksum(byte[] data) {
        byte[] packet = new byte[4];
        int i = 0;
        int sum = 0;

        // Sums the first 72 bytes as signed values; data shorter than 72 bytes throws
        // ArrayIndexOutOfBoundsException.
        for (int retry = 72; i < retry; ++i) {
            sum += data[i];
        }

        // The header is 31, -103, then the sum's low byte and high byte; 72 bytes of 1 give 31,
        // -103, 72, 0.
        packet[0] = 31;
        packet[1] = -103;
        packet[2] = (byte) (sum & 255);
        packet[3] = (byte) ((sum & '\uff00') >> 8);
        if (!this.write(packet, 0, 4)) {
            return false;
        } else if (!this.write(data, 0, 72)) {
            return false;
        } else {
            // Succeeds only if the three-byte reply 31, -103, 0 arrives within 500 ms; any other
            // reply or a timeout gives false.
            byte[] response = new byte[3];
            if (this.readBytes(response, 3, 500)
                    && response[0] == 31 && response[1] == -103 && response[2] == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean readBytes(byte[] data, int length, int timeout) {
        return this.readWithTimeout(data, 0, length, timeout);
    }

    /**
     * Polls available every 1 ms and returns a buffer sized to what was available at that moment.
     * Returns null when not connected, on timeout, when read returns nothing, or on an exception.
     */
    public byte[] readAvailable(int timeout) {
        if (!this.connected) {
            return null;
        } else {
            try {
                long time = SystemClock.elapsedRealtime();
                while (true) {
                    int available = inStream.available();
                    if (available > 0) {
                        byte[] buffer = new byte[available];
                        if (inStream.read(buffer) > 0) {
                            return buffer;
                        }
                        return null;
                    }
                    if (SystemClock.elapsedRealtime() - time > timeout) {
                        return null;
                    }
                    Thread.sleep(1L);
                }
            } catch (Exception ex) {
                return null;
            }
        }
    }

    public void setAwaitingFinish() {
        this.awaitingFinish = true;
    }

    /**
     * Returns false when there is no socket or a close throws. A socket that is present but not
     * connected is dropped without closing the streams, and the call returns true.
     */
    public boolean disconnect() {
        String errmsg = "";
        if (socket == null) {
            errmsg = "mmBtSocket null";
            connected = false;
        } else {
            if (connected) {
                try {
                    if (outStream != null) {
                        outStream.close();
                        outStream = null;
                    }

                    if (inStream != null) {
                        inStream.close();
                        outStream = null;
                    }
                    socket.close();
                    Log.e("PP", "close success");
                } catch (Exception e) {
                    connected = false;
                    errmsg = "close exception";
                    Log.e("PP", errmsg);
                    return false;
                }
            }

            this.connected = false;
            // Clearing receiving makes ReceiveThread idle, but the thread itself keeps running.
            this.receiving = false;
            socket = null;
            return true;
        }

        Log.e("PP", errmsg);
        return false;
    }

    /**
     * Discards pending input in chunks of up to 64 bytes, sleeping 10 ms between checks, until
     * available reports 0. Returns false when not connected or on an IOException.
     */
    public boolean drainInput() {
        byte[] drainBuffer = new byte[64];
        if (!connected) {
            return false;
        }

        while (true) {
            try {
                int avb = inStream.available();
                if (avb == 0) {
                    return true;
                }

                if (avb > 0) {
                    avb = avb > 64 ? 64 : avb;
                    inStream.read(drainBuffer, 0, avb);
                }
            } catch (IOException ignored) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
    }

    public boolean writeNull() {
        this.singleByte[0] = 0;
        return this.write(this.singleByte, 0, 1);
    }

    /**
     * Disconnects when the object is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.disconnect();
    }

    /**
     * An IOException disconnects and reports 0, so the caller sees no bytes rather than an error.
     */
    public int getAvailableBytes() {
        try {
            return this.inStream.available();
        } catch (IOException e) {
            Log.e("PP", "read exception");
            this.disconnect();
            return 0;
        }
    }


    /**
     * These match the codes that ReceiveThread posts and StatusHandler handles; 0x4f is 79.
     */
    private final int MSG_DATA = -1;
    private final int MSG_NORMAL = 0;
    private final int MSG_OVER_HEAT = 1;
    private final int MSG_OUT_PAPER = 1 << 2;
    private final int MSG_LOW_VAL = 1 << 3;
    private final int MSG_PRINT_FINISH = 0x4f;
    Handler handler;
}
