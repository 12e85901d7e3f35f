package cpcl;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The X1's CPCL printing over PrinterHelper's port. Writes go through WriteThread, answers are
 * read through ReadThread. On the wire:
 * <ul>
 * <li>queries, answered with the bare value: 10 04 02 status (one byte, a Config.Status value,
 * reported to the status interface); 1F 11 08 battery (one byte, percent); 1F 11 09 firmware
 * version (three bytes); 1F 11 10 model (text); 1F 11 13 serial number (text); 1F 11 0C
 * shutdown time (two bytes, seconds, high first).</li>
 * <li>settings: 1F 12 0D n print density; 1F 12 0C hi lo shutdown time in seconds; 1B 64 n feed n
 * lines.</li>
 * <li>bitmap: the CPCL label "! 0 200 200 h 1", "PAGE-WIDTH w", "CG bytes h 0 0 " and the rows
 * (1 bit per dot, most significant bit first, 1 = black), "FORM", "PRINT", each line ending in
 * CR LF; the printer answers "dithering_finish" (Config.BITMAP_FINISH) once it has printed.</li>
 * <li>firmware: 1F 12 55 with the length and the byte sum (4 bytes each, high first), the image in
 * blocks of 1024 bytes, then the printer answers "OK".</li>
 * </ul>
 */
public class Print {

    private static final Charset GBK = Charset.forName("GBK");
    private static final int BLOCK_SIZE = 1024;
    /**
     * Reads of ReadThread.readTime each, while waiting for the answer to a print or an upgrade.
     */
    private static final int FINISH_READS = 40;

    private static Interface.OnPrintStatus printStatus;

    public static void setPrintStatusInterface(Interface.OnPrintStatus onPrintStatus) {
        printStatus = onPrintStatus;
    }

    public static void connectBT(String address, Interface.OnConnectionBT onConnectionBT) {
        int result = PrinterHelper.PortOpen(address);
        if (result == 0) {
            onConnectionBT.onSucceed();
        } else {
            onConnectionBT.onFailure(result);
        }
    }

    public static void disConnection() {
        PrinterHelper.PortClose();
    }

    private static byte[] cmd(int... codes) {
        byte[] bytes = new byte[codes.length];
        for (int i = 0; i < codes.length; i++) {
            bytes[i] = (byte) codes[i];
        }
        return bytes;
    }

    /**
     * Writes and waits until WriteThread has written (or failed).
     */
    private static boolean write(byte[] bytes, boolean hasNext) {
        final int[] tag = {0};
        WriteThread.getWriteThread().WriteData(bytes, hasNext, new WriteThread.OnWriteListen() {
            @Override
            public void setListen(int identifierTAG) {
                tag[0] = identifierTAG;
            }
        });
        return tag[0] == WriteTask.TAG_WRITTEN;
    }

    /**
     * One read through ReadThread: the bytes that came (maybe none), or null when the port is
     * closed.
     */
    private static byte[] read() {
        IPort port = PrinterHelper.getPort();
        if (port == null) {
            return null;
        }
        final byte[][] answer = {null};
        final CountDownLatch done = new CountDownLatch(1);
        ReadThread.startRead(port, new ReadThread.ReadBlack() {
            @Override
            public void onBlack(byte[] bytes) {
                answer[0] = bytes;
                done.countDown();
            }

            @Override
            public void onDisConnection() {
                done.countDown();
            }
        });
        try {
            done.await(ReadThread.readTime + 1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return answer[0];
    }

    /**
     * The answer to one query, or null when nothing came.
     */
    private static synchronized byte[] query(byte[] command) {
        if (!PrinterHelper.IsOpened() || !write(command, false)) {
            return null;
        }
        byte[] answer = read();
        return answer == null || answer.length == 0 ? null : answer;
    }

    /**
     * Reads until the answer, as hex text, contains expected; false when it did not come in time.
     */
    private static boolean waitFor(String expected) {
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < FINISH_READS; i++) {
            byte[] bytes = read();
            if (bytes == null) {
                return false;
            }
            for (byte b : bytes) {
                got.append(String.format("%02X ", b));
            }
            if (got.indexOf(expected) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static void getPrintStatus() {
        if (!PrinterHelper.IsOpened()) {
            if (printStatus != null) {
                printStatus.onFailure();
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] answer = query(cmd(Config.Print.printCode16, Config.Print.printCode4, Config.Print.printCode2));
                if (printStatus == null) {
                    return;
                }
                if (answer != null) {
                    printStatus.onSucceed(answer[0] & 0xFF);
                } else {
                    printStatus.onFailure();
                }
            }
        }).start();
    }

    public static void getPrintElectricity(Interface.OnPrintElectricity callback) {
        byte[] answer = query(cmd(Config.Print.printCode31, Config.Print.printCode17, Config.Print.printCode8));
        if (answer != null) {
            callback.onSucceed(String.valueOf(answer[0] & 0xFF));
        } else {
            callback.onFailure();
        }
    }

    public static void getPrintVersion(Interface.OnPrintVersion callback) {
        byte[] answer = query(cmd(Config.Print.printCode31, Config.Print.printCode17, Config.Print.printCode9));
        if (answer != null && answer.length >= 3) {
            callback.onSucceed(answer);
        } else {
            callback.onFailure();
        }
    }

    public static void getPrintModel(Interface.OnPrintModel callback) {
        byte[] answer = query(cmd(Config.Print.printCode31, Config.Print.printCode17, Config.Print.printCode16));
        if (answer != null) {
            callback.onSucceed(new String(answer, GBK).trim());
        } else {
            callback.onFailure();
        }
    }

    public static void getPrintSN(Interface.OnPrintSN callback) {
        byte[] answer = query(cmd(Config.Print.printCode31, Config.Print.printCode17, Config.Print.printCode19));
        if (answer != null) {
            callback.onSucceed(new String(answer, GBK).trim());
        } else {
            callback.onFailure();
        }
    }

    public static void getPrintOFFTime(Interface.OnPrintOFFTime callback) {
        byte[] answer = query(cmd(Config.Print.printCode31, Config.Print.printCode17, Config.Print.printCode12));
        if (answer != null && answer.length >= 2) {
            callback.onSucceed(((answer[0] & 0xFF) << 8) | (answer[1] & 0xFF));
        } else {
            callback.onFailure();
        }
    }

    public static void setPrintDensity(int density) {
        write(cmd(Config.Print.printCode31, 0x12, Config.Print.printCode13, density), false);
    }

    public static void setPrintOFFTime(int seconds) {
        write(cmd(Config.Print.printCode31, 0x12, Config.Print.printCode12,
                seconds >> 8, seconds), false);
    }

    public static void setPrintFeedLine(int lines) {
        write(cmd(Config.Print.printCode27, 0x64, lines), false);
    }

    /**
     * type 0 dithers the picture (grey levels), other types cut it at middle grey.
     *
     * @return 1 when the printer reported the print done, 0 when it did not answer in time, -1
     * when the job could not be sent
     */
    public static int printBitmap(Bitmap bitmap, int type, Interface.OnPrintBitmapProgress progress) {
        if (!PrinterHelper.IsOpened()) {
            return -1;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] rows = type == 0 ? dither(bitmap) : threshold(bitmap);
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        byte[] head = ("! 0 200 200 " + height + " 1\r\n"
                + "PAGE-WIDTH " + width + "\r\n"
                + "CG " + rowBytes + " " + height + " 0 0 ").getBytes(GBK);
        job.write(head, 0, head.length);
        job.write(rows, 0, rows.length);
        byte[] tail = "\r\nFORM\r\nPRINT\r\n".getBytes(GBK);
        job.write(tail, 0, tail.length);
        byte[] data = job.toByteArray();
        synchronized (Print.class) {
            for (int pos = 0; pos < data.length; pos += BLOCK_SIZE) {
                int len = Math.min(BLOCK_SIZE, data.length - pos);
                byte[] block = new byte[len];
                System.arraycopy(data, pos, block, 0, len);
                if (!write(block, pos + len < data.length)) {
                    return -1;
                }
                progress.onProgress((pos + len) * 100 / data.length);
            }
            if (!waitFor(Config.BITMAP_FINISH)) {
                return 0;
            }
        }
        progress.onPrintFinish();
        return 1;
    }

    private static int[] grey(Bitmap bitmap) {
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

    private static byte[] threshold(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int rowBytes = (width + 7) / 8;
        int[] grey = grey(bitmap);
        byte[] rows = new byte[rowBytes * bitmap.getHeight()];
        for (int i = 0; i < grey.length; i++) {
            if (grey[i] < 128) {
                rows[(i / width) * rowBytes + (i % width) / 8] |= (byte) (0x80 >> (i % width % 8));
            }
        }
        return rows;
    }

    /**
     * Floyd-Steinberg error diffusion.
     */
    private static byte[] dither(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        int[] grey = grey(bitmap);
        byte[] rows = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int old = grey[i];
                int value = old < 128 ? 0 : 255;
                if (value == 0) {
                    rows[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                int err = old - value;
                if (x + 1 < width) grey[i + 1] += err * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) grey[i + width - 1] += err * 3 / 16;
                    grey[i + width] += err * 5 / 16;
                    if (x + 1 < width) grey[i + width + 1] += err / 16;
                }
            }
        }
        return rows;
    }

    public static void sendUpdateToPrint(InputStream inputStream, Interface.OnUpProgress progress) {
        byte[] image;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            inputStream.close();
            image = buffer.toByteArray();
        } catch (IOException e) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            progress.failure();
            return;
        }
        long sum = 0;
        for (byte b : image) {
            sum += b & 0xFF;
        }
        int length = image.length;
        synchronized (Print.class) {
            if (!PrinterHelper.IsOpened() || !write(cmd(Config.Print.printCode31, 0x12, 0x55,
                    length >> 24, length >> 16, length >> 8, length,
                    (int) (sum >> 24), (int) (sum >> 16), (int) (sum >> 8), (int) sum), true)) {
                progress.failure();
                return;
            }
            for (int pos = 0; pos < length; pos += BLOCK_SIZE) {
                int len = Math.min(BLOCK_SIZE, length - pos);
                byte[] block = new byte[len];
                System.arraycopy(image, pos, block, 0, len);
                if (!write(block, pos + len < length)) {
                    progress.failure();
                    return;
                }
                progress.onProgress((pos + len) * 99 / length);
            }
            if (!waitFor("4F 4B ")) {
                progress.failure();
                return;
            }
        }
        progress.onProgress(100);
    }
}
