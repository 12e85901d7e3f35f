/*
 * Stand-in for the jiaziisdk printer SDK (com.zhifujiwen.jiaziisdk.CPrinterSdk), a vendor library
 * that Maven Central does not serve. Like stubs/hprt, it frames each call onto a Bluetooth RFCOMM
 * socket, so that whatever printer (or printer stand-in) is on the other end receives and answers
 * it; every answer goes to oCallback on the main thread.
 *
 * Connect(mac) connects to that device with the SPP UUID 00001101-0000-1000-8000-00805F9B34FB and
 * starts a reader: 0 and ConnectStatus_String("success") when connected, -1 and "fail" otherwise.
 * Disconnect() closes it; DeviceDisconnected() follows, also when the printer drops the link.
 *
 * Frame format (both directions, stubs/framing's FramedSocket): 'J' 'Z', command (1 byte), payload
 * length (4 bytes, little endian), payload. Numbers in payloads are little endian, texts UTF-8.
 *
 *   app -> printer                                   printer -> app (callback)
 *   0x01 SN query                                    0x01 SN text (Vtr_GetSn)
 *   0x02 battery query                               0x02 u8 percent (Vtr_GetBatteryStatus)
 *   0x03 power-down time query                       0x03 u16 seconds (Vtr_GetPowerDownTime)
 *   0x04 version query                               0x04 version text (Vtr_GetVersion)
 *   0x05 set power-down time: u16 seconds            (no answer)
 *   0x10 print bitmap: u8 density, u8 paper type     0x10 u8 0 = received (Vtr_PrintBitmap's
 *        length, paper type text, u16 width,              result)
 *        u16 height, then height rows of
 *        ceil(width/8) bytes, most significant bit
 *        first, 1 = black dot (one frame a bitmap)
 *   0x11 print status query                          0x11 u8 0 = the last job printed, else its
 *                                                         error bits (Vtr_GetPrintStatus)
 *   0x20 firmware: u8 version length, version        0x20 u8 0 = accepted
 *        text, then the image                             (Vtr_FirmwareOverTheAir_String
 *                                                         "success" / "fail")
 *                                                    0x40 (unasked) u8 error bits (1 no paper,
 *                                                         2 hot, 8 battery low, 16 cover open),
 *                                                         given as text (无纸, 高温, 低压, 开盖;
 *                                                         正常 when none) to Vtr_GetStatus_String
 *
 * Vtr_PrintBitmap waits up to 60 s for each bitmap's 0x10 answer. With the log switch on, each
 * call is logged.
 */
package com.zhifujiwen.jiaziisdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubframing.FramedSocket;

public class CPrinterSdk {

    private static final String TAG = "CPrinterSdk";

    private static final int CMD_SN = 0x01;
    private static final int CMD_BATTERY = 0x02;
    private static final int CMD_POWER_DOWN = 0x03;
    private static final int CMD_VERSION = 0x04;
    private static final int CMD_SET_POWER_DOWN = 0x05;
    private static final int CMD_PRINT_BITMAP = 0x10;
    private static final int CMD_PRINT_STATUS = 0x11;
    private static final int CMD_FIRMWARE = 0x20;
    private static final int CMD_STATUS_REPORT = 0x40;

    private static final long JOB_TIMEOUT_MS = 60000;

    public static Interface oCallback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedBlockingQueue<byte[]> printReplies = new LinkedBlockingQueue<>();
    private boolean log;
    private volatile FramedSocket link;

    public interface Interface {
        void ConnectStatus_String(String status);

        void DeviceDisconnected();

        void Vtr_GetBluetoothName(String ret);

        void Vtr_GetBluetoothMac(String ret);

        void Vtr_GetVersion(String ret);

        void Vtr_GetSn(String ret);

        void Vtr_GetPrintMileage(int ret);

        void Vtr_GetDpi(int ret);

        void Vtr_GetDensity(int ret);

        void Vtr_GetCache(int ret);

        void Vtr_GetWifiConfig_String(String ret);

        void Vtr_SetWifiConfig_String(String ret);

        void Vtr_GetBuzzer_String(String ret);

        void Vtr_GetModel(String ret);

        void Vtr_GetPaperType_String(String ret);

        void Vtr_GetInformation_String(String ret);

        void Vtr_GetStatus_String(String ret);

        void Vtr_GetPrintStatus(int status);

        void Vtr_FirmwareOverTheAir_String(String ret);

        void Vtr_GetPowerDownTime(int ret);

        void Vtr_GetBatteryStatus(int ret);
    }

    private interface Answer {
        void to(Interface callback);
    }

    private void answer(final Answer answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Interface callback = oCallback;
                if (callback != null) {
                    answer.to(callback);
                }
            }
        });
    }

    private void log(String call) {
        if (log) {
            Log.d(TAG, call);
        }
    }

    /** Starts the SDK afresh, not connected. */
    public void Init() {
        close();
        log("Init");
    }

    public void Vtr_LogSwitch(boolean on) {
        log = on;
        log("Vtr_LogSwitch " + on);
    }

    public synchronized int Connect(String mac) {
        log("Connect " + mac);
        close();
        printReplies.clear();
        link = FramedSocket.open(mac, "JZ", TAG, new FramedSocket.Receiver() {
            @Override
            public void received(byte[] frame) {
                dispatch(frame[0] & 0xff, Arrays.copyOfRange(frame, 1, frame.length));
            }

            @Override
            public void dropped() {
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.DeviceDisconnected();
                    }
                });
            }
        });
        final boolean ok = link != null;
        final String status = ok ? "success" : "fail";
        answer(new Answer() {
            @Override
            public void to(Interface callback) {
                callback.ConnectStatus_String(status);
            }
        });
        return ok ? 0 : -1;
    }

    /** Closes the socket; true when one was open. */
    private synchronized boolean close() {
        FramedSocket s = link;
        link = null;
        boolean open = s != null && s.isOpen();
        if (open) {
            s.close();
        }
        return open;
    }

    private void dispatch(int cmd, final byte[] body) {
        switch (cmd) {
            case CMD_SN:
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_GetSn(new String(body, StandardCharsets.UTF_8));
                    }
                });
                break;
            case CMD_BATTERY:
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_GetBatteryStatus(body[0] & 0xff);
                    }
                });
                break;
            case CMD_POWER_DOWN:
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_GetPowerDownTime((body[0] & 0xff) | (body[1] & 0xff) << 8);
                    }
                });
                break;
            case CMD_VERSION:
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_GetVersion(new String(body, StandardCharsets.UTF_8));
                    }
                });
                break;
            case CMD_PRINT_BITMAP:
                printReplies.offer(body);
                break;
            case CMD_PRINT_STATUS:
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_GetPrintStatus(body[0] & 0xff);
                    }
                });
                break;
            case CMD_FIRMWARE:
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_FirmwareOverTheAir_String(body.length > 0 && body[0] == 0 ? "success" : "fail");
                    }
                });
                break;
            case CMD_STATUS_REPORT:
                final String text = statusText(body.length > 0 ? body[0] & 0xff : 0);
                answer(new Answer() {
                    @Override
                    public void to(Interface callback) {
                        callback.Vtr_GetStatus_String(text);
                    }
                });
                break;
            default:
                log("unknown answer " + cmd);
        }
    }

    private static String statusText(int bits) {
        StringBuilder text = new StringBuilder();
        if ((bits & 1) != 0) text.append("无纸 ");
        if ((bits & 2) != 0) text.append("高温 ");
        if ((bits & 8) != 0) text.append("低压 ");
        if ((bits & 16) != 0) text.append("开盖 ");
        return text.length() == 0 ? "正常" : text.toString().trim();
    }

    /** Sends one frame; false when not connected or the write fails. */
    private boolean send(int cmd, byte[] payload) {
        FramedSocket s = link;
        return s != null && s.send(cmd, payload);
    }

    public void Vtr_GetSn() {
        log("Vtr_GetSn");
        send(CMD_SN, null);
    }

    public void Vtr_GetBatteryStatus() {
        log("Vtr_GetBatteryStatus");
        send(CMD_BATTERY, null);
    }

    public void Vtr_GetPowerDownTime() {
        log("Vtr_GetPowerDownTime");
        send(CMD_POWER_DOWN, null);
    }

    public void Vtr_GetVersion() {
        log("Vtr_GetVersion");
        send(CMD_VERSION, null);
    }

    public void Vtr_SetPowerDownTime(int seconds) {
        log("Vtr_SetPowerDownTime " + seconds);
        send(CMD_SET_POWER_DOWN, new byte[]{(byte) seconds, (byte) (seconds >> 8)});
    }

    /**
     * Sends a firmware image: 0 when it went out (the printer's verdict comes to
     * Vtr_FirmwareOverTheAir_String), -1 when there is no image or no connection.
     */
    public int Vtr_FirmwareOverTheAir(String newVersion, byte[] firmware) {
        log("Vtr_FirmwareOverTheAir " + newVersion);
        if (firmware == null || firmware.length == 0) {
            return -1;
        }
        byte[] version = (newVersion == null ? "" : newVersion).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(version.length);
        payload.write(version, 0, version.length);
        payload.write(firmware, 0, firmware.length);
        return send(CMD_FIRMWARE, payload.toByteArray()) ? 0 : -1;
    }

    /**
     * Prints the bitmaps on the given paper type at the given density (dark pixels print); the
     * other values are as the app gives them and have no part here. 0 when the printer received
     * every bitmap, -1 otherwise; whether they printed comes through Vtr_GetPrintStatus.
     */
    public int Vtr_PrintBitmap(String paperType, int density, int arg2, int arg3, ArrayList<Bitmap> bitmaps,
                               int arg5, int arg6, boolean arg7, boolean arg8) {
        log("Vtr_PrintBitmap " + paperType + " density " + density + " bitmaps " + (bitmaps == null ? 0 : bitmaps.size()));
        if (bitmaps == null || bitmaps.isEmpty()) {
            return -1;
        }
        byte[] paper = (paperType == null ? "" : paperType).getBytes(StandardCharsets.UTF_8);
        for (Bitmap bitmap : bitmaps) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int rowBytes = (w + 7) / 8;
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            int head = 2 + paper.length + 4;
            byte[] payload = new byte[head + rowBytes * h];
            payload[0] = (byte) density;
            payload[1] = (byte) paper.length;
            System.arraycopy(paper, 0, payload, 2, paper.length);
            payload[2 + paper.length] = (byte) w;
            payload[3 + paper.length] = (byte) (w >> 8);
            payload[4 + paper.length] = (byte) h;
            payload[5 + paper.length] = (byte) (h >> 8);
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                boolean dark = Color.alpha(c) >= 128
                        && (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000 < 128;
                if (dark) {
                    payload[head + (i / w) * rowBytes + (i % w) / 8] |= (byte) (0x80 >> (i % w % 8));
                }
            }
            printReplies.clear();
            if (!send(CMD_PRINT_BITMAP, payload)) {
                return -1;
            }
            try {
                byte[] reply = printReplies.poll(JOB_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                if (reply == null || reply.length == 0 || reply[0] != 0) {
                    return -1;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }
        return 0;
    }

    /** Asks the printer how the last print job went; the answer comes to Vtr_GetPrintStatus. */
    public void Vtr_GetPrintStatus() {
        log("Vtr_GetPrintStatus");
        send(CMD_PRINT_STATUS, null);
    }

    public void Disconnect() {
        log("Disconnect");
        if (close()) {
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.DeviceDisconnected();
                }
            });
        }
    }
}
