package com.ralbetor.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Queue;

/**
 * The label printer's commands on top of the connection. Each method sends what its name says,
 * in ESC/POS terms:
 * <ul>
 * <li>sendInit 1B 40; sendReset 10 05 02; sendBlankPage eight 00 bytes (wakes the printer);
 * feed(n) 1B 4A n (repeated for n over 255); feedPaper 1D 0C; cutPaper 1D 56 00; openDrawer
 * 1B 70 00 19 FA; selfTest 1D 28 41 02 00 00 02; setLineSpacing(n) 1B 33 n; setDensity(n)
 * 1D 28 4B 02 00 31 n; noop(n) 1F 12 02 n; setParams(7 values) 1F 12 06 and the seven bytes.</li>
 * <li>status queries, each answered with one reply that goes to onReceive: isReady 10 04 01,
 * checkPaper 10 04 04, sendIdle 10 04 49 ('I'), queryStatusA/B/C/V/X/Y/Z 10 04 and the letter;
 * getLabelHeight 10 04 48 ('H'), answered with the height in dots as two bytes, high first.</li>
 * <li>printBitmap / printRasterImage: 1D 76 30 00 xL xH yL yH and the rows, x = bytes per row,
 * y = rows, 1 bit per dot, most significant bit first, 1 = black. After printBitmap the printer's
 * "OK" is reported as print finished.</li>
 * <li>flash bitmap (printBitmapData, printImage, printBitmapChunked): 1C 71 01 xL xH yL yH and the
 * rows, sent in blocks of 512 bytes; after each block the printer sends one CC byte when it is
 * ready for the next.</li>
 * </ul>
 */
public abstract class BasePrinter extends PrinterConnection {

    private static final int CONNECT_TIMEOUT = 5000;
    private static final int BLOCK_SIZE = 512;
    private static final int BLOCK_ACK_TIMEOUT = 3000;

    private final Queue<byte[]> acks;
    private String printerType = "";

    public BasePrinter(OnPrinterStatusListener listener, Queue<byte[]> acks) {
        super(listener, acks);
        this.acks = acks;
    }

    protected abstract void onConnectionChanged(boolean connected);

    public boolean connect(String address, String name) {
        boolean ok = connect(address, CONNECT_TIMEOUT);
        if (ok) {
            onConnectionChanged(true);
        }
        return ok;
    }

    public void closeConnection() {
        boolean wasConnected = connected;
        disconnect();
        if (wasConnected) {
            onConnectionChanged(false);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connect) {
        setReceiveEnabled(connect);
    }

    /**
     * From now on replies are left for the caller (readResponse) instead of the receive thread.
     */
    public void startReading() {
        receiving = false;
    }

    public byte[] readResponse(int timeout) {
        return readAvailable(timeout);
    }

    public void clearBuffer() {
        drainInput();
    }

    public boolean sendBytes(byte[] bytes) {
        return write(bytes, 0, bytes.length);
    }

    public boolean sendString(String text) {
        return writeText(text);
    }

    public void setDeviceName(String name) {
        printerType = name;
    }

    /**
     * The type set by setDeviceName, else the Bluetooth name of the connected device.
     */
    @Override
    public String getDeviceName() {
        return TextUtils.isEmpty(printerType) ? super.getDeviceName() : printerType;
    }

    private boolean send(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return sendBytes(data);
    }

    public void sendInit() {
        send(0x1B, 0x40);
    }

    public void sendReset() {
        send(0x10, 0x05, 0x02);
    }

    public void sendBlankPage() {
        sendBytes(new byte[8]);
    }

    public void feed(int dots) {
        while (dots > 0) {
            int n = Math.min(dots, 255);
            send(0x1B, 0x4A, n);
            dots -= n;
        }
    }

    public void feedPaper() {
        send(0x1D, 0x0C);
    }

    public void cutPaper() {
        send(0x1D, 0x56, 0x00);
    }

    public void openDrawer() {
        send(0x1B, 0x70, 0x00, 0x19, 0xFA);
    }

    public void selfTest() {
        send(0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02);
    }

    public void setLineSpacing(int n) {
        send(0x1B, 0x33, n);
    }

    public void setDensity(int n) {
        send(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, n);
    }

    public void noop(int n) {
        send(0x1F, 0x12, 0x02, n);
    }

    public void setParams(int hour, int min, int sec, int msec, int msg1, int msg2, int msg3) {
        send(0x1F, 0x12, 0x06, hour, min, sec, msec, msg1, msg2, msg3);
    }

    public boolean isReady() {
        return send(0x10, 0x04, 0x01);
    }

    public void checkPaper() {
        send(0x10, 0x04, 0x04);
    }

    public void sendIdle() {
        send(0x10, 0x04, 'I');
    }

    public void queryStatusA() {
        send(0x10, 0x04, 'A');
    }

    public void queryStatusB() {
        send(0x10, 0x04, 'B');
    }

    public void queryStatusC() {
        send(0x10, 0x04, 'C');
    }

    public void queryStatusV() {
        send(0x10, 0x04, 'V');
    }

    public void queryStatusX() {
        send(0x10, 0x04, 'X');
    }

    public void queryStatusY() {
        send(0x10, 0x04, 'Y');
    }

    public void queryStatusZ() {
        send(0x10, 0x04, 'Z');
    }

    /**
     * Runs on its own thread with the receive thread paused; the listener is called on the
     * connection's handler thread.
     */
    public void getLabelHeight(final int timeout, final OnGetHeightListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean wasReceiving = receiving;
                receiving = false;
                drainInput();
                byte[] reply = null;
                if (send(0x10, 0x04, 'H')) {
                    reply = readAvailable(timeout);
                }
                receiving = wasReceiving;
                final byte[] answer = reply;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer != null && answer.length >= 2) {
                            listener.ongetLabelSuccess(((answer[0] & 0xFF) << 8) | (answer[1] & 0xFF));
                        } else {
                            listener.ongetLabelFail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * One byte per dot in, (width + 7) / 8 bytes per row out; a dot is black when its value is
     * under threshold.
     */
    private static byte[] toRaster(int[] dots, int width, int height, int threshold) {
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (dots[y * width + x] < threshold) {
                    data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /**
     * Luminance 0..255 per pixel; transparent pixels count as white.
     */
    private static int[] luminance(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.alpha(c) < 128 ? 255
                    : (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
        }
        return pixels;
    }

    private boolean sendRaster(byte[] data, int rowBytes, int rows) {
        byte[] head = {0x1D, 0x76, 0x30, 0x00, (byte) rowBytes, (byte) (rowBytes >> 8),
                (byte) rows, (byte) (rows >> 8)};
        return sendBytes(head) && sendBytes(data);
    }

    /**
     * threshold 0 or less takes the middle grey, 128.
     */
    public void printBitmap(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = toRaster(luminance(bitmap), width, height, threshold > 0 ? threshold : 128);
        if (sendRaster(data, (width + 7) / 8, height)) {
            setAwaitingFinish();
        }
    }

    /**
     * bytes holds one grey value (0 black .. 255 white) per dot, pageWidth dots by scanLines.
     */
    public void printRasterImage(byte[] bytes, int pageWidth, int scanLines, int threshold) {
        int[] dots = new int[pageWidth * scanLines];
        for (int i = 0; i < dots.length && i < bytes.length; i++) {
            dots[i] = bytes[i] & 0xFF;
        }
        sendRaster(toRaster(dots, pageWidth, scanLines, threshold), (pageWidth + 7) / 8, scanLines);
    }

    /**
     * Rows are padded to a multiple of alignment bytes. Throws when a block cannot be written or
     * the printer does not ask for the next one in time.
     */
    public void printBitmapChunked(Bitmap bitmap, int alignment) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int align = alignment > 0 ? alignment : 1;
        int rowBytes = ((width + 7) / 8 + align - 1) / align * align;
        byte[] dots = toRaster(luminance(bitmap), width, height, 128);
        int srcRow = (width + 7) / 8;
        byte[] raster = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(dots, y * srcRow, raster, y * rowBytes, srcRow);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1C);
        out.write(0x71);
        out.write(0x01);
        out.write(rowBytes);
        out.write(rowBytes >> 8);
        out.write(height);
        out.write(height >> 8);
        out.write(raster, 0, raster.length);
        byte[] job = out.toByteArray();
        acks.clear();
        for (int pos = 0; pos < job.length; pos += BLOCK_SIZE) {
            int len = Math.min(BLOCK_SIZE, job.length - pos);
            if (!write(job, pos, len)) {
                throw new IOException("write failed");
            }
            long start = System.currentTimeMillis();
            while (acks.poll() == null) {
                if (System.currentTimeMillis() - start > BLOCK_ACK_TIMEOUT) {
                    throw new IOException("printer did not ask for the next block");
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    public void printImage(Bitmap bitmap) throws IOException {
        printBitmapChunked(bitmap, 1);
    }

    public void printBitmapData(Bitmap bitmap) {
        try {
            printBitmapChunked(bitmap, 1);
        } catch (IOException e) {
            Log.e("PP", "download bitmap failed: " + e.getMessage());
        }
    }
}
