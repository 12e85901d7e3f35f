/*
 * Stand-in for the jiaziisdk printer SDK (com.zhifujiwen.jiaziisdk.CPrinterSdk), a vendor library
 * that Maven Central does not serve. There is no such printer here: Connect accepts any valid
 * Bluetooth address (0, then ConnectStatus_String("success")) and refuses others (-1, then
 * "fail"); Disconnect answers DeviceDisconnected. The queries answer the values of a healthy
 * printer (SN JRP-STANDIN-0001, battery 100, auto power-down 1800 s or as last set, version 1.0.0
 * or the last firmware sent); a bitmap job counts as printed when connected and not empty, and
 * Vtr_GetPrintStatus reports it. Every answer goes to oCallback on the main thread.
 * With the log switch on, each call is logged.
 */
package com.zhifujiwen.jiaziisdk;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import java.util.ArrayList;

public class CPrinterSdk {

    private static final String TAG = "CPrinterSdk";

    public static Interface oCallback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean log;
    private boolean connected;
    private int powerDownTime = 1800;
    private String version = "1.0.0";
    private boolean printed;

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
        connected = false;
        log("Init");
    }

    public void Vtr_LogSwitch(boolean on) {
        log = on;
        log("Vtr_LogSwitch " + on);
    }

    public int Connect(String mac) {
        log("Connect " + mac);
        connected = mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
        final String status = connected ? "success" : "fail";
        answer(new Answer() {
            @Override
            public void to(Interface callback) {
                callback.ConnectStatus_String(status);
            }
        });
        return connected ? 0 : -1;
    }

    public void Vtr_GetSn() {
        log("Vtr_GetSn");
        if (connected) {
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.Vtr_GetSn("JRP-STANDIN-0001");
                }
            });
        }
    }

    public void Vtr_GetBatteryStatus() {
        log("Vtr_GetBatteryStatus");
        if (connected) {
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.Vtr_GetBatteryStatus(100);
                }
            });
        }
    }

    public void Vtr_GetPowerDownTime() {
        log("Vtr_GetPowerDownTime");
        if (connected) {
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.Vtr_GetPowerDownTime(powerDownTime);
                }
            });
        }
    }

    public void Vtr_GetVersion() {
        log("Vtr_GetVersion");
        if (connected) {
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.Vtr_GetVersion(version);
                }
            });
        }
    }

    /**
     * Sends a firmware image: 0 when connected and an image was given (the printer then reports
     * that version), -1 otherwise.
     */
    public int Vtr_FirmwareOverTheAir(String newVersion, byte[] firmware) {
        log("Vtr_FirmwareOverTheAir " + newVersion);
        final boolean ok = connected && firmware != null && firmware.length > 0;
        if (ok) {
            version = newVersion;
        }
        answer(new Answer() {
            @Override
            public void to(Interface callback) {
                callback.Vtr_FirmwareOverTheAir_String(ok ? "success" : "fail");
            }
        });
        return ok ? 0 : -1;
    }

    /**
     * Prints the bitmaps on the given paper type at the given density; the other values are
     * passed as the app gives them. 0 when connected and there is something to print, -1
     * otherwise. The outcome comes later through Vtr_GetPrintStatus.
     */
    public int Vtr_PrintBitmap(String paperType, int density, int arg2, int arg3, ArrayList<Bitmap> bitmaps,
                               int arg5, int arg6, boolean arg7, boolean arg8) {
        log("Vtr_PrintBitmap " + paperType + " density " + density + " bitmaps " + (bitmaps == null ? 0 : bitmaps.size()));
        printed = connected && bitmaps != null && !bitmaps.isEmpty();
        return printed ? 0 : -1;
    }

    /** Answers the last print job's status when connected: 0 once it has printed, -1 if not. */
    public void Vtr_GetPrintStatus() {
        log("Vtr_GetPrintStatus");
        if (connected) {
            final int status = printed ? 0 : -1;
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.Vtr_GetPrintStatus(status);
                }
            });
        }
    }

    public void Disconnect() {
        log("Disconnect");
        if (connected) {
            connected = false;
            answer(new Answer() {
                @Override
                public void to(Interface callback) {
                    callback.DeviceDisconnected();
                }
            });
        }
    }

    public void Vtr_SetPowerDownTime(int seconds) {
        log("Vtr_SetPowerDownTime " + seconds);
        if (connected) {
            powerDownTime = seconds;
        }
    }
}
