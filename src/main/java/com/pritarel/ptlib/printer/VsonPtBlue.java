/*
 * Drives a Bluetooth Classic serial-port printer through one process-wide instance. It scans for
 * devices, opens and watches an RFCOMM socket, streams print or firmware-upgrade packets, and
 * turns printer replies into callbacks. connectToAddress starts a blocking connect on the
 * executor. connectSocket then starts writeQueuedPackets on a second executor thread and itself
 * stays in a read loop that passes 0xAA 0xAA framed replies to the main-thread handler, which
 * decodes them into hex strings for handleResponse. handleResponse updates the shared job state
 * (dataIndex, sendingPaused, busy, printing, printData) and decides when scheduleSend queues the
 * next packet. All outgoing bytes pass through queuePacket into sendQueue, which only the writer
 * thread drains.
 */
package com.pritarel.ptlib.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.pritarel.ptlib.impl.PtBleScanCallBack;
import com.pritarel.ptlib.impl.PtConnectCallBack;
import com.pritarel.ptlib.impl.PtConnectCallBackNew;
import com.pritarel.ptlib.impl.PtDataTransitCallBack;
import com.pritarel.ptlib.impl.PtOtaTransitCallBack;
import com.pritarel.ptlib.impl.PtStateCheckCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class VsonPtBlue {
    /**
     * Connect timeout in milliseconds for an already bonded device. connectToAddress raises the
     * timeout to 40000 for an unbonded device, and both connectTimeoutTask and the retry window in
     * connectSocket compare against this value to tell the bonding case from the plain connect
     * case.
     */
    public static final int DEFAULT_CONNECT_TIME = 10000;
    /**
     * These public codes share the handler's message.what space with the private msg* codes below.
     * No value appears in both sets, so the single switch in handleMessage can route both kinds.
     */
    public static final int VSON_PRINT_GET_AD_STATE = 16;
    public static final int VSON_PRINT_GET_ELECTRICITY_STATE = 14;
    public static final int VSON_PRINT_GET_PAPER_STATE = 12;
    public static final int VSON_PRINT_GET_TEMPERATURE_STATE = 13;
    public static final int VSON_PT_GET_DL_BAT_INFO = 22;// 获取电池电量和是否充电
    public static final int VSON_PT_GET_DL_BT_VER = 21;// 获取蓝牙版本
    public static final int VSON_PT_GET_DL_SHUT_TIME = 23;// 获取空闲时间
    public static final int VSON_PT_GET_DL_SN = 20;// 获取流水号
    // 设置进纸
    public static final int VSON_PT_SET_DL_PAPER_FEEDING_RETURN = 26;
    // 设置跳转两个标签间隙位置
    public static final int VSON_PT_SET_DL_POSITION_GAP_RETURN = 25;
    // 设置空闲关机时间
    public static final int VSON_PT_SET_DL_SHUT_TIME_RETURN = 24;

    /**
     * Becomes true only in handleResponse when a device-info reply (head 01) arrives, not when the
     * socket opens. These static fields outlive an instance that doFinishExit drops.
     */
    private static boolean connected;// 是否连接成功
    private static volatile VsonPtBlue instance;
    /**
     * Compared with VsonPtConfig.ptChip in the A5 branch of handleResponse, and written into it by
     * setPtSendTimeDelay9503YzwDevice.
     */
    private static final int chipOne = 1;// 芯片类型标记
    /**
     * writing keeps writeQueuedPackets looping and reading keeps the read loop in connectSocket
     * running. closeSocket clears both, which lets both loops end.
     */
    private static boolean writing;// 是否正在写入打印机
    private static boolean reading;// 是否正在读取打印机信息
    /**
     * Opened by connectSocket from the socket; the writer loop closes it and sets it to null when
     * it exits.
     */
    private static OutputStream outputStream;// 打印机写入数据流
    // 当前连接状态
    private static ConnectState connectState = ConnectState.FREE;

    // 扫描出来的蓝牙集合
    private List<String> scannedDevices;
    // 最新的蓝牙扫描器回调
    private ScanCallback scanCallback;
    // 旧的android版本蓝牙扫描器回调
    private BluetoothAdapter.LeScanCallback legacyScanCallback;
    /**
     * Kept after disconnect so that connect() can tell a repeat request for the same printer from
     * a new one; only doFinishExit clears it.
     */
    private String macAddress;// 打印机mac
    private String deviceName;// 蓝牙打印机名
    private Context context;// 当前context
    private List<ScanFilter> scanFilters;// 扫描的过滤
    private ScanFilter.Builder scanFilterBuilder;
    private ScanSettings.Builder scanSettingsBuilder;
    /**
     * One row per packet. In print mode printFinalPicture builds each row as 0x03, a two-byte
     * little-endian line index, a line count and then image bytes. In OTA mode sendOtaPerData
     * stores the caller's rows unchanged. The row sent next is printData[dataIndex / packetSize].
     */
    private byte[][] printData;// 所有打印的数据包
    /**
     * Filled from byte 5 of the device-info reply; applyDeviceInfo treats 0 as the printer being
     * idle, and a 04 00 reply also resets it to 0.
     */
    private int printStatus;// 当前状态
    /**
     * These four flags come from the device-info reply and from the D1, D2 and D3 notifications.
     * sendNextPacket sends nothing while highTemp is set, or while paperState or adState is set
     * outside OTA mode.
     */
    private boolean lowPower;// 低电量
    private boolean highTemp;// 是否高温
    private boolean adState;// 是否异常
    private boolean paperState;// 是否缺纸
    // 蓝牙socket
    private BluetoothSocket socket;
    private PtBleScanCallBack bleScanCallBack;// 扫描回调
    private PtConnectCallBack connectCallBack;// 蓝牙连接回调
    private PtConnectCallBackNew connectCallBackNew;// 蓝牙连接回调New
    private PtOtaTransitCallBack otaTransitCallBack;// ota升级回调
    private PtDataTransitCallBack dataTransitCallBack;// 发起打印回调
    private PtStateCheckCallBack stateCheckCallBack;// 校验打印状态回调

    /**
     * Private handler message codes, posted from the reader, writer and executor threads and
     * handled on the main looper.
     */
    private final int msgConnectFail = 1;
    private final int msgConnectSuccess = 2;
    private final int msgData = 4;
    private final int msgPrepare = 5;
    private final int msgTransiting = 6;
    private final int msgFinish = 8;
    private final int msgStateNg = 9;
    private final int msgStateOk = 10;
    private final int msgElectricity = 11;
    private final int msgDisconnected = 15;
    private final int msgOtaOrder = 17;// ota升级指令
    private final int msgOtaSuccess = 18;
    private final int msgOtaProgress = 19;// ota升级数据传输进度

    /**
     * 处理接收打印机反馈的回调
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every callback below runs on the main thread whichever
        // thread posted the message. Each callback is null-checked, and the old and new connect
        // callbacks are both notified when both are set.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case msgConnectFail:
                    if (connectCallBack != null)
                        connectCallBack.onConnectFail();
                    if (connectCallBackNew != null)
                        connectCallBackNew.onConnectFail();
                    break;
                case msgDisconnected:
                    if (connectCallBack != null)
                        connectCallBack.onDisconnected();
                    if (connectCallBackNew != null)
                        connectCallBackNew.onDisconnected();
                    break;

                case msgConnectSuccess:

                    if (connectCallBack != null)
                        connectCallBack.onConnectSuccess(deviceName);
                    if (connectCallBackNew != null)
                        connectCallBackNew.onConnectSuccess(deviceName);
                    break;

                case VSON_PRINT_GET_AD_STATE:

                    // Maps the AD reply code for the old callback: arg1 0x06 gives state 2,
                    // PT_PRINTING_SEND_ERROR passes through unchanged, and any other value gives
                    // 1. The busy guards in the command methods post this same code with arg1
                    // PT_PRINTING_SEND_ERROR and arg2 left at 0.
                    int state = 1;
                    switch (message.arg1) {
                        case 0x06:
                            state = 2;
                            break;
                        case VsonPtConfig.PT_PRINTING_SEND_ERROR:
                            state = VsonPtConfig.PT_PRINTING_SEND_ERROR;
                            break;
                        default:
                            break;
                    }

                    if (connectCallBack != null)
                        connectCallBack.onPrintingStateCheckError(state,
                                message.arg2);
                    if (connectCallBackNew != null)
                        connectCallBackNew.onPtMessageRead(message);
                    break;

                case VSON_PRINT_GET_TEMPERATURE_STATE:
                    if (connectCallBack != null)
                        connectCallBack.onHighTempStateChange(
                                highTemp);
                    if (connectCallBackNew != null) {
                        // The new-style callback gets the flag boxed in message.obj, while the old
                        // callback gets the primitive value.
                        message.obj = highTemp;
                        connectCallBackNew.onPtMessageRead(message);
                    }
                    break;

                case VSON_PRINT_GET_PAPER_STATE:
                    if (connectCallBack != null)
                        connectCallBack.onPaperStateChange(
                                paperState);
                    if (connectCallBackNew != null) {
                        message.obj = paperState;
                        connectCallBackNew.onPtMessageRead(message);
                    }
                    break;

                case VSON_PRINT_GET_ELECTRICITY_STATE:
                    if (connectCallBack != null)
                        connectCallBack.onLowPowerStateChange(
                                lowPower);
                    if (connectCallBackNew != null) {
                        message.obj = lowPower;
                        connectCallBackNew.onPtMessageRead(message);
                    }

                    break;
                case msgStateNg:
                    if (stateCheckCallBack != null)
                        stateCheckCallBack.onStateNg();
                    break;
                case msgStateOk:
                    if (stateCheckCallBack != null)
                        stateCheckCallBack.onStateOk();
                    break;

                case msgPrepare:
                    if (dataTransitCallBack != null)
                        dataTransitCallBack.onPrepare();
                    break;

                case msgTransiting:
                    if (dataTransitCallBack != null)
                        dataTransitCallBack.onTransiting();
                    break;

                case msgFinish:
                    if (dataTransitCallBack != null)
                        dataTransitCallBack.onFinish();
                    // After a finished job the bitmap reference held in VsonPtConfig is dropped so
                    // the image can be collected.
                    VsonPtConfig.printBitmap = null;
                    System.gc();
                    break;
                case msgData:
                    // Decodes one frame. Byte 2 is the payload length and the payload starts at
                    // byte 3. For example, AA AA 02 07 01 55 55 gives arrayLength 2 and result
                    // {"07","01"}, which handleResponse routes to its HEAD_07 branch.
                    byte[] data = (byte[]) message.obj;
                    if (data == null || data.length < 5) {
                        return;
                    }
                    int arrayLength = data[2] & 0xff;
                    // A zero length, or a length that would run past the received bytes, drops the
                    // frame. Bytes after the declared payload in the same buffer are not parsed.
                    if (arrayLength == 0 || arrayLength > data.length - 3) {
                        return;
                    }
                    final String[] result = new String[arrayLength];
                    for (int i = 3; i < arrayLength + 3; i++) {
                        result[i - 3] = String.format("%02x",
                                data[i]);
                    }
                    VsonPtBlue.this.handleResponse(result);
                    break;
                case msgElectricity:

                    // arg1 equal to 1 is passed to the callback as true, and arg2 is passed
                    // through as the second value; both come from the 06 reply.
                    if (connectCallBack != null)
                        connectCallBack.onPtElectricityChange(
                                (message.arg1 == 1),
                                message.arg2);
                    break;
                case VSON_PT_GET_DL_SN:
                case VSON_PT_GET_DL_BT_VER:
                case VSON_PT_GET_DL_BAT_INFO:
                case VSON_PT_GET_DL_SHUT_TIME:
                case VSON_PT_SET_DL_SHUT_TIME_RETURN:
                case VSON_PT_SET_DL_POSITION_GAP_RETURN:
                case VSON_PT_SET_DL_PAPER_FEEDING_RETURN:
                    // Only the new-style callback receives these replies. handleResponse has
                    // already put the decoded payload into arg1/arg2 or obj, so the Message is
                    // forwarded as is.
                    if (connectCallBackNew != null)
                        connectCallBackNew.onPtMessageRead(message);
                    break;

                case msgOtaOrder:
                    // 设备发来的升级指令
                    if (otaTransitCallBack != null)
                        otaTransitCallBack.onPtOtaOrderReceived(
                                (message.arg1 == 1));
                    break;

                case msgOtaSuccess:
                    // ota 升级成功
                    if (otaTransitCallBack != null)
                        otaTransitCallBack.onPtOtaSuccess();
                    // Clearing the transfer state here means a later print or upgrade starts again
                    // at row 0 with no buffered data.
                    otaPending = false;
                    otaMode = false;
                    printing = false;
                    dataIndex = 0;
                    busy = false;
                    printData = null;
                    currentPage = 0;
                    break;
                case msgOtaProgress:
                    // ota 升级数据传输进度
                    if (otaTransitCallBack != null)
                        otaTransitCallBack.onPtOtaProgressChanged(message.arg1);
                    break;

            }
        }

    };

    // 发送数据和其它两个运行超时逻辑
    private Runnable sendDataTask = new Runnable() {
        @Override
        public void run() {
            // Posted by scheduleSend 2 s after the last row has been queued. If every row has been
            // sent, the task sets printing and forces a start command; force is needed because
            // busy is still true during a job. The printer's next 01 status reply then decides
            // whether the job is finished. If rows remain, sending resumes instead.
            if ((!sendingPaused) && printData != null) {
                if ((dataIndex / packetSize) >= printData.length) {
                    // 数据已发完，查询打印机状态
                    printing = true;
                    sendStartCommand(true);
                } else {
                    busy = true;
                    scheduleSend();
                }
            }
        }
    };
    private Runnable writeTask = new Runnable() {
        @Override
        public void run() {
            // Posted with a 1 s delay while the printer still reports a non-zero status after all
            // data was sent. It asks for status again until applyDeviceInfo sees status 0 and
            // finishes the job.
            if (printing && isHasConnected() && !sendingPaused)
                sendStartCommand(true);
        }
    };
    private Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            // Posted after an A5 pause, an A4 rewind or an 81 reply. It only acts if sending is
            // still paused, so a resume that already happened through A8 is not repeated.
            if (!sendingPaused)
                return;
            sendingPaused = false;
            scheduleSend();
        }
    };// 恢复发包
    /**
     * connectStartTime is set just before the socket is created; connectSocket measures elapsed
     * time from it to decide whether a failed connect may be retried.
     */
    private long connectTimeout = DEFAULT_CONNECT_TIME;
    private long connectStartTime = 0;// 连接前时间点
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Fires after connectTimeout ms unless the socket reached CONNECTED. With the longer
            // bonding timeout the failure is reported as onBoundFail; with the default timeout it
            // is reported as a connect failure.
            if (getConnectState() != ConnectState.CONNECTED) {
                closeSocket(true);
                if (connectTimeout != DEFAULT_CONNECT_TIME) {
                    if (connectCallBack != null)
                        connectCallBack.onBoundFail();
                    if (connectCallBackNew != null)
                        connectCallBackNew.onBoundFail();
                } else {
                    handler.sendEmptyMessage(msgConnectFail);
                }
            }
        }
    };
    private boolean scanning = false;// 是否正在扫描
    private BroadcastReceiver receiver = null;// 蓝牙状态变化广播，比如绑定状态
    // 扫描超时
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing if the scan was already cancelled. Otherwise cancelScan runs first, so
            // bleScanCallBack receives onScanCancel before onScanFinish with the collected
            // "name@address" list.
            if (!scanning)
                return;
            VsonPtBlue.this.cancelScan();
            if (bleScanCallBack != null)
                bleScanCallBack.onScanFinish(scannedDevices);
        }
    };
    /**
     * Set once row sending starts. While it is true, the user commands and sendStartCommand(false)
     * post a PT_PRINTING_SEND_ERROR state message instead of sending. finishPrint, disconnect and
     * OTA success clear it.
     */
    private boolean busy = false;// 是否忙
    /**
     * Set by an AC reply. onStateCheckTimeout runs 5 s after doPrinterCheck and disconnects if
     * this flag is still false.
     */
    private boolean stateCheckReplied = false;// 状态检测回调
    private Runnable stateCheckTimeoutTask = () -> onStateCheckTimeout();
    /**
     * Set when an 80 reply arrives. If it is still false 3 s after checkOtaOrder,
     * otaOrderTimeoutTask reports the order as not received.
     */
    private boolean otaPending = false;// 是否已收到升级指令回复
    private Runnable otaOrderTimeoutTask = new Runnable() {// ota升级校验逻辑
        @Override
        public void run() {
            if (!otaPending) {
                if (otaTransitCallBack != null)
                    otaTransitCallBack.onPtOtaOrderReceived(false);
            }
        }
    };
    /**
     * Set by A7, A4, 81, a zero A5 state, an 80 reply with code 0, or an alarm in the device info.
     * Cleared by A8, resumeTask and new jobs. While it is true, sendNextPacket and scheduleSend
     * send nothing.
     */
    private boolean sendingPaused = false;// 是否处于暂停发包状态
    /**
     * Printer width in dots, replaced by bytes 3–4 of the device-info reply; printFinalPicture
     * divides by it to get lines per packet.
     */
    private int dotsPerLine = 384;// 打印点宽
    private boolean otaMode = false;// 是否是在升级模式下
    private int totalPackets = 0;// 所有打印的数据包数量
    /**
     * A line index, not a row index: each sent row advances it by packetSize (4 by default, 1 in
     * OTA mode). Printer replies A5, A4 and 81 overwrite it, so sending restarts from the position
     * the printer reports.
     */
    private int dataIndex = 0;// 当前包组号
    /**
     * Number of copies the printer repeats by itself on gap-label 9510/9520 models; otherwise it
     * is 1. For 9520 it is counted down in applyDeviceInfo.
     */
    private int copies = 0;// 需要打印的数量
    private int currentPage = 0;// 当前页
    /**
     * Bounds for the height value sent in byte 7 of the print header; printFinalPicture clamps
     * custom sizes to 10..39.
     */
    private int maxHeight = 39;
    private int minHeight = 10;
    private int height = 39;
    /**
     * 每包包含的打印行数
     */
    private int packetSize = 4;
    /**
     * True between forcing the final start command and the printer's idle reply. scheduleSend
     * returns immediately while it is set, so no rows are queued in that phase.
     */
    private boolean printing = false;// 是否正在打印
    /**
     * The writer sleeps writeDelay ms after a data packet only when needWriteDelay is true and
     * writeDelay is positive. configureChip, applyDeviceModel and the 80 and 82 replies adjust
     * both values.
     */
    private boolean needWriteDelay = false;// 是否需要延时发送数据(仅做用于实际发包延时写入)
    private boolean lowSpeed = false;//低速模式
    private int writeDelay = 15;// 写入数据延时(ms)
    /**
     * Runs the blocking connect, the read loop and the writer loop. closeSocket(true) shuts it
     * down and sets it to null, which also ends the writer loop; connectToAddress and the connect
     * retry create a new one when needed.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Filled from any thread by queuePacket and drained only by writeQueuedPackets; the writer
     * adds the frame header and trailer.
     */
    private Queue<byte[]> sendQueue = new LinkedBlockingQueue<byte[]>();
    private BluetoothAdapter bluetoothAdapter;// 蓝牙

    /**
     * Each head is compared with the first decoded payload string, which String.format("%02x")
     * always produces in lower case. HEAD_01 and HEAD_CODE_01 share the same text but are checked
     * at different positions.
     */
    private static final String HEAD_A5 = "a5";
    private static final String HEAD_A7 = "a7";
    private static final String HEAD_A8 = "a8";
    private static final String HEAD_AD = "ad";
    private static final String HEAD_04 = "04";
    private static final String HEAD_01 = "01";
    private static final String HEAD_07 = "07";
    private static final String HEAD_AC = "ac";
    private static final String HEAD_CODE_01 = "01";
    private static final String HEAD_CODE_00 = "00";
    private static final String HEAD_A4 = "a4";
    private static final String HEAD_06 = "06";
    private static final String HEAD_D1 = "d1";
    private static final String HEAD_D3 = "d3";
    private static final String HEAD_80 = "80";
    private static final String HEAD_82 = "82";// 包接收结束
    private static final String HEAD_81 = "81";// 包赋值dataIndex
    private static final String HEAD_D2 = "d2";// 高温告警
    // 打印出错时重新发送打印命令的delay
    private static final int RESUME_DELAY_TIMEOUT = 500;
    private static final String HEAD_B1 = "b1";// 设备当前mac地址
    private static final String HEAD_B2 = "b2";// 当前版本号
    private static final String HEAD_B3 = "b3";// 当前电池电量
    private static final String HEAD_B4 = "b4";// 当前设置的定时关机值
    private static final String HEAD_B5 = "b5";// 修改定时关机返回值
    private static final String HEAD_B6 = "b6";// 设备调整到两个标签间隔
    private static final String HEAD_B7 = "b7";// 设备进纸回调指令
    /**
     * The standard Serial Port Profile service UUID, used for every RFCOMM socket created here.
     */
    private static final String SPP_UUID = "00001101-0000-1000-8000-00805f9b34fb";

    /**
     * The constructor is private; getInstance builds the single object with double-checked locking
     * on the volatile instance field.
     */
    private VsonPtBlue() {
        if (bluetoothAdapter == null)
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static VsonPtBlue getInstance() {
        if (instance == null) {
            synchronized (VsonPtBlue.class) {
                if (instance == null) {
                    instance = new VsonPtBlue();
                }
            }
        }
        return instance;
    }

    public static ConnectState getConnectState() {
        return connectState;
    }

    public static boolean isConnected() {
        return connected;// 是否连接成功
    }

    public static boolean isReading() {
        return reading;
    }

    /**
     * 根据芯片类型和固件版本设置发包延时
     */
    private void configureChip(int ptChip, int version) {
        // Chooses write pacing from chip type and firmware version. Example: chip 1, version 48,
        // type "9512" gives needWriteDelay true, writeDelay 15 and lowSpeed true. Type "9509" then
        // overrides this to writeDelay 10 (20 at version 33). Chip values other than 1 only change
        // needWriteDelay, and only on SDK 30 and above. Label printing is enabled from version 48.
        VsonPtConfig.ptChip = ptChip;
        VsonPtConfig.supportPrintLabel = version >= 48;
        lowSpeed = false;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            needWriteDelay = true;
        }
        if (ptChip == 1) {
            if (version < 48 && sdkInt <= 29) {
                needWriteDelay = true;
                writeDelay = 20;
            }
            if (version >= 48) {
                // Model checks run in order, so a later match overwrites an earlier delay; for
                // example, "9503" at version 50 or above ends with writeDelay 10.
                if ("M02F".equals(VsonPtConfig.ptType) && version >= 52) {
                    needWriteDelay = true;
                    writeDelay = 5;
                } else {
                    needWriteDelay = true;
                    writeDelay = 15;
                    if ("9512".equals(VsonPtConfig.ptType) || "9516".equals(VsonPtConfig.ptType)) {
                        lowSpeed = true;
                    }
                    if (isTypePt("9510")) {
                        writeDelay = 0;
                    }
                }
            }
            if ("9509".equals(VsonPtConfig.ptType)) {
                writeDelay = 10;
                if (version == 33) {
                    writeDelay = 20;
                }
                lowSpeed = true;
            }
            if (version >= 50 && "9503".equals(VsonPtConfig.ptType)) {
                needWriteDelay = true;
                writeDelay = 10;
            }
        }
    }

    /**
     * 发送打印头，告诉打印机接下来要传输的数据信息
     *
     * @param count  打印数据总数
     * @param index  从该位置开始打印
     * @param page   当前页
     * @param height 打印浓度参数
     */
    private void sendPrintHeader(
            final int count,
            final int index,
            final int page,
            final int height) {

        // Builds the print header sent before the rows. Byte 0 is 0x02; bytes 1–2 hold count and
        // bytes 3–4 hold the start line, both little-endian; byte 5 is the page; byte 6 is paper
        // type (2 for gap labels, else 1); byte 7 is height. For example, count 300 gives bytes
        // 1–2 as 2C 01.
        if (printData == null) {
            return;
        }
        // Label mode needs both firmware support (version 48 or above) and gap-type paper;
        // continuous or other paper types use the plain 8-byte header.
        boolean printLabelPaper = VsonPtConfig.supportPrintLabel &&
                VsonPtConfig.PT_LABEL_TYPE == VsonPtConfig.LabelPaperType.gap;


        int paperType = printLabelPaper ? 2 : 1;
        final String countHex = String.format("%04x", count);
        final String indexHex = String.format("%04x", index);
        final String pageHex = String.format("%02x", page);
        String paperTypeHex = String.format("%02x", paperType);
        final String heightHex = String.format("%02x", height);
        String tagHeight = String.format("%02x", VsonPtConfig.PT_TAG_HEIGHT);
        // The tag interval is multiplied by 10 and truncated, so an interval of 1.5 is sent as 15
        // (0x0f).
        String tagInterval = String.format("%02x", (int) (VsonPtConfig.PT_TAG_INTERVAL * 10f));
        byte[] bytes;
        // Label headers add tag height and interval at bytes 8–9. 9510-family devices also get the
        // low byte of copies at byte 10, and 9520 gets 0 at byte 10 for a single copy and 1
        // otherwise.
        if (printLabelPaper) {
            if (isTypePt("9510")
                    || isTypePt("9520")) {
                bytes = new byte[11];
            } else {
                bytes = new byte[10];
            }
            bytes[8] = (byte) (Integer.parseInt(tagHeight, 16) & 0xff);
            bytes[9] = (byte) (Integer.parseInt(tagInterval, 16) & 0xff);
            if (isTypePt("9510"))
                bytes[10] = (byte) (copies & 0xff);
            if (isTypePt("9520"))
                bytes[10] = (byte) (copies == 1 ? 0 : 1);
        } else {
            bytes = new byte[8];
        }

        bytes[0] = 0x02;
        bytes[1] = (byte) (Integer.parseInt(countHex.substring(2, 4), 16) & 0xff);
        bytes[2] = (byte) (Integer.parseInt(countHex.substring(0, 2), 16) & 0xff);
        bytes[3] = (byte) (Integer.parseInt(indexHex.substring(2, 4), 16) & 0xff);
        bytes[4] = (byte) (Integer.parseInt(indexHex.substring(0, 2), 16) & 0xff);
        bytes[5] = (byte) (Integer.parseInt(pageHex, 16) & 0xff);
        bytes[6] = (byte) (Integer.parseInt(paperTypeHex, 16) & 0xff);
        bytes[7] = (byte) (Integer.parseInt(heightHex, 16) & 0xff);
        queuePacket(bytes);
    }

    /**
     * Runs on an executor thread and owns the connection for its lifetime. It connects, starts the
     * writer, sends the first start command and then stays in the read loop until reading is
     * cleared or the input stream fails.
     */
    private void connectSocket(BluetoothDevice device) {
        try {
            stopDiscovery();
            // If no socket exists yet, connectToAddress creates one and submits a new task, so
            // this call ends here.
            if (socket == null) {
                connectToAddress();
                return;
            }
            // BluetoothSocket.connect blocks until it succeeds or throws; connectTimeoutTask may
            // close the socket meanwhile, which makes the call throw.
            socket.connect();

            handler.removeCallbacks(connectTimeoutTask);
            connectState = ConnectState.CONNECTED;
            if (TextUtils.isEmpty(deviceName))
                deviceName = device.getName();

            applyDeviceModel(device, deviceName);
        } catch (Exception connectException) {
            System.err.println((System.currentTimeMillis() - connectStartTime) + "--pair---->>" + connectException.toString()
                    + "--" + connectTimeout);
            // A failed connect is retried with a fresh socket after 500 ms, but only within 30 s
            // of the start when bonding (longer timeout) or within 9 s otherwise. After that
            // window the method returns quietly and connectTimeoutTask reports the failure.
            // closeSocket(false) keeps the executor for the retry.
            if ((connectTimeout > DEFAULT_CONNECT_TIME && (System.currentTimeMillis() - connectStartTime) < 30000) || (connectTimeout == DEFAULT_CONNECT_TIME && (System.currentTimeMillis() - connectStartTime) < 9000f)) {
                closeSocket(false);
                try {
                    socket = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                } catch (IOException e1) {
                    closeSocket(true);
                    handler.sendEmptyMessage(msgConnectFail);
                    return;
                }
                if (socket != null) {
                    handler.postDelayed(new Runnable() {
                        private void connectAgain(BluetoothDevice bluetoothDevice) {
                            connectSocket(bluetoothDevice);
                        }

                        @Override
                        public void run() {
                            if (executor == null) {
                                executor = Executors.newCachedThreadPool();
                            }
                            executor.execute(() -> connectAgain(device));
                        }

                    }, 500);
                } else {
                    // If no socket could be created, the pending timeout is cancelled so the
                    // failure is reported only once.
                    handler.removeCallbacks(connectTimeoutTask);
                    handler.sendEmptyMessage(msgConnectFail);
                }

            }
            return;
        }

        InputStream inputStream;
        try {
            // outputStream is static and shared with the writer loop, which is started below and
            // needs it to be non-null.
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException e2) {
            closeSocket(true);
            handler.sendEmptyMessage(msgConnectFail);
            return;
        }

        // Guards against a timeout that set the state back to FREE during the blocking connect.
        if (connectState != ConnectState.CONNECTED || inputStream == null) {
            // Could not use inputStream
            closeSocket(true);
            handler.sendEmptyMessage(msgConnectFail);
            return;
        }

        // Only one writer loop runs per connection; the static writing flag stays true while it
        // runs.
        if (!writing && executor != null) {
            executor.execute(() -> runWriteLoop());
        }

        // The printer answers the start command with its device-info reply. That reply sets
        // connected and fires the success callback, so the 2 s check below fails the connection if
        // no reply has arrived.
        this.sendStartCommand(false);
        // 连接2秒后仍未收到打印机信息，则判定连接失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isConnected() && isReading()) {
                    closeSocket(true);
                    handler.sendEmptyMessage(msgConnectFail);
                }
            }
        }, 2000);

        // Polls available() without blocking so the loop can notice reading being cleared. Only
        // reads longer than 5 bytes whose first two bytes are both 0xAA are forwarded to the
        // handler.
        reading = true;
        while (reading) {
            try {
                int length = inputStream.available();
                if (length > 0) {
                    byte[] charBuffer = new byte[length];
                    if (inputStream.read(charBuffer) > 5) {
                        // read data
                        if (charBuffer[0] != ((byte) 0xAA) || charBuffer[0] != charBuffer[1])
                            continue;
                        Message message = Message.obtain();
                        message.what = msgData;
                        message.obj = charBuffer;
                        handler.sendMessage(message);
                    }
                }
            } catch (IOException e) {
                // A read failure ends the session through disconnect, which notifies listeners if
                // the device had been connected.
                this.disconnect();
                break;
            }
        }

        // After the loop ends, the socket is closed and set to null even when close throws, so
        // connectToAddress can create a new one.
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                socket = null;
            }
        }
    }

    /**
     * Applies pacing from the name prefix right after the socket connects, before the device-info
     * reply arrives. configureChip may later overwrite writeDelay when that reply has at least 12
     * fields. On API 19 and above every named device gets needWriteDelay; for example, a name
     * starting with "9509" sets writeDelay 8 and lowSpeed.
     */
    private void applyDeviceModel(BluetoothDevice device, String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            String deviceNameTemp;
            if (TextUtils.isEmpty(deviceName))
                deviceNameTemp = device.getName();
            else
                deviceNameTemp = deviceName;
            if (TextUtils.isEmpty(deviceNameTemp))
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                needWriteDelay = true;
                if (deviceNameTemp.startsWith("9503") ||
                        deviceNameTemp.startsWith("9512")) {
                    writeDelay = 5;
                    lowSpeed = true;
                }
                if (deviceNameTemp.startsWith("9509")) {
                    writeDelay = 8;
                    lowSpeed = true;
                }
                if (deviceNameTemp.startsWith("9501") || deviceNameTemp.startsWith("9508")) {
                    writeDelay = 8;
                    lowSpeed = true;
                }
                if (deviceNameTemp.startsWith("9506")){
                    writeDelay = 15;
                    lowSpeed = false;
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException for an empty address or one that
     * BluetoothAdapter.checkBluetoothAddress rejects; that check needs upper-case hex.
     */
    private void connect(Context context, String address) {

        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("mac address is null or empty!");
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IllegalArgumentException("mac address is not correct!" +
                    " make sure it's upper case!");
        }

        // Reconnecting to the printer already connected only asks it for status again. A different
        // address first tears down the current session.
        if (!TextUtils.isEmpty(macAddress) && connected) {
            if (address.equals(macAddress)) {
                // 相同的蓝牙，不进行重连操作
                sendStartCommand(false);
                return;
            }
            disconnect();
        }

        // Registered once on the application context. Bond changes are forwarded to the old
        // callback only while no printer is connected, and an ACL drop ends the session only for
        // the current address.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent intent) {
                    String action = intent.getAction();
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (action == null)
                        return;
                    switch (action) {
                        case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                            if (isConnected())
                                return;
                            if (connectCallBack != null)
                                connectCallBack.onBoundStateChange(device.getBondState());
                            break;
                        case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                            // Only an ACL drop of the currently selected device ends the session.
                            if (isHasConnected() && !TextUtils.isEmpty(macAddress)
                                    && macAddress.equals(device.getAddress())) {
                                disconnect();
                            }
                            break;
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // The receiver lives until doFinishExit unregisters it through the stored context.
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
        this.context = context;
        connectAddress(address);
    }

    /**
     * Any exception thrown while starting the connect is turned into a connect-failure message
     * after the socket is closed and the timeout cancelled.
     */
    private void connectAddress(String address) {
        if (TextUtils.isEmpty(address))
            return;
        try {
            macAddress = address;
            connectToAddress();
        } catch (Exception e) {
            System.err.println("connect-error-->" + e.toString());
            closeSocket(true);
            handler.removeCallbacks(connectTimeoutTask);
            handler.sendEmptyMessage(msgConnectFail);
        }
    }

    /**
     * Sends the OTA start order. Byte 0 is 0x80, byte 1 is no, then start and target addresses
     * follow as four big-endian bytes each; for example, start 0x00012000 becomes 00 01 20 00. The
     * printer's 80 reply sets otaPending. Without that reply, onPtOtaOrderReceived(false) is
     * called after 3 s.
     */
    public void checkOtaOrder(final int no, final long startAddress, final long targetAddress, PtOtaTransitCallBack callBack) {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        this.otaPending = false;
        this.otaTransitCallBack = callBack;
        final String startAddressHex = String.format("%08x", startAddress);
        final String targetAddressHex = String.format("%08x", targetAddress);
        byte[] bytes = new byte[10];
        bytes[0] = (byte) ((byte) 0x80 & 0xff);
        bytes[1] = (byte) ((byte) no & 0xff);
        bytes[2] = (byte) (Integer.parseInt(startAddressHex.substring(0, 2), 16) & 0xff);
        bytes[3] = (byte) (Integer.parseInt(startAddressHex.substring(2, 4), 16) & 0xff);
        bytes[4] = (byte) (Integer.parseInt(startAddressHex.substring(4, 6), 16) & 0xff);
        bytes[5] = (byte) (Integer.parseInt(startAddressHex.substring(6, 8), 16) & 0xff);
        bytes[6] = (byte) (Integer.parseInt(targetAddressHex.substring(0, 2), 16) & 0xff);
        bytes[7] = (byte) (Integer.parseInt(targetAddressHex.substring(2, 4), 16) & 0xff);
        bytes[8] = (byte) (Integer.parseInt(targetAddressHex.substring(4, 6), 16) & 0xff);
        bytes[9] = (byte) (Integer.parseInt(targetAddressHex.substring(6, 8), 16) & 0xff);
        queuePacket(bytes);
        handler.removeCallbacks(otaOrderTimeoutTask);
        handler.postDelayed(otaOrderTimeoutTask, 3000);
    }

    /**
     * A single 0x01 byte asks the printer for its device-info reply (head 01). force lets the
     * print flow send it while busy is set.
     */
    private void sendStartCommand(boolean force) {
        if (busy && !force) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = 0x01;
        queuePacket(bytes);
    }

    /**
     * Reads the device-info payload: ss[1..2] and ss[3..4] are little-endian 16-bit values
     * (Bluetooth width and dots per line), ss[5] is status, and ss[6..9] are alarm flags where 1
     * means set. ss[10..11] are chip and version, and ss[12] is OTA support. The caller guarantees
     * at least 10 fields, and the optional fields are read only when present.
     */
    private void applyDeviceInfo(String[] ss) {
        int useBluetooth = Integer.parseInt(ss[2].concat(ss[1]), 16);
        dotsPerLine = Integer.parseInt(ss[4].concat(ss[3]), 16);
        printStatus = Integer.parseInt(ss[5], 16);
        lowPower = Integer.parseInt(ss[6], 16) == 1;
        highTemp = Integer.parseInt(ss[7], 16) == 1;
        adState = Integer.parseInt(ss[8], 16) == 1;
        paperState = Integer.parseInt(ss[9], 16) == 1;
        VsonPtConfig.ptDot = dotsPerLine;
        VsonPtConfig.btWith = useBluetooth;
        VsonPtConfig.ptAddress = macAddress;
        if (ss.length >= 12) {
            configureChip(Integer.parseInt(ss[10], 16),
                    Integer.parseInt(String.valueOf(VsonPtConfig.ptVersion = Integer.parseInt(ss[11], 16)), 16));
        }
        if (ss.length >= 13) {
            VsonPtConfig.supportPtOta = (Integer.parseInt(ss[12], 16) == 1);
        }
        // 升级模式下不处理高温、异常及缺纸报警
        if (!otaMode) {
            if (highTemp || adState || paperState) {
                if (this.highTemp) {
                    // 高温报警
                    Message message = Message.obtain();
                    message.what = VSON_PRINT_GET_TEMPERATURE_STATE;
                    message.arg1 = Integer.parseInt(ss[7], 16);
                    handler.sendMessage(message);
                }

                if (this.paperState) {
                    Message message = Message.obtain();
                    message.what = VSON_PRINT_GET_PAPER_STATE;
                    message.arg1 = Integer.parseInt(ss[9], 16);
                    handler.sendMessage(message);
                }

                // With an alarm and no final status check pending, sending pauses and the job
                // waits; a D1 or D2 reply that clears the alarm calls scheduleSend again.
                if (!printing) {
                    sendingPaused = true;
                    printing = false;
                    return;
                }
            }
        }

        if (this.lowPower) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_ELECTRICITY_STATE;
            message.arg1 = Integer.parseInt(ss[6], 16);
            handler.sendMessage(message);
        }

        if (this.printStatus == 0) {
            if (printing) {
                if (isTypePt("9520")) {
                    this.copies--;
                    if (this.copies > 0) {
                        printing = false;
                        dataIndex = 0;
                        currentPage = 0;
                        handler.post(() -> sendPrintHeaderNow());
                        return;
                    }
                }

                finishPrint();
                return;
            }
            if (printData == null) {
                return;
            }
            if (dataIndex != 0) {
                sendStopCommand();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!otaMode)
                            sendPrintHeader(totalPackets, dataIndex,
                                    currentPage, height);
                    }

                }, 500);
            } else {
                handler.sendEmptyMessage(msgPrepare);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!otaMode)
                            sendPrintHeader(totalPackets, dataIndex,
                                    currentPage, height);
                    }

                });
            }
        } else {
            // A busy printer with no job gets a stop command. During the final check it is asked
            // again in 1 s; otherwise the header is sent now.
            if (printData == null) {
                sendStopCommand();
                return;
            }

            if (printing) {
                handler.removeCallbacks(writeTask);
                handler.postDelayed(writeTask, 1000);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!otaMode)
                            sendPrintHeader(totalPackets, dataIndex,
                                    currentPage, height);
                    }
                });
            }

        }
    }

    /**
     * Called on an executor thread, so the blocking connect in connectSocket never runs on the
     * main thread.
     */
    private void connectDevice(BluetoothDevice device) {
        connectSocket(device);
    }

    /**
     * Drops the packet and reports a connect failure when the socket is not CONNECTED; otherwise
     * the writer thread sends it in FIFO order.
     */
    private boolean queuePacket(byte[] data) {
        if (connectState != ConnectState.CONNECTED) {
            handler.sendEmptyMessage(msgConnectFail);
            return false;
        }
        sendQueue.add(data);
        return true;
    }

    // ======================= main methods for user

    /**
     * 获取打印机电量
     */
    public void getElectricity() {
        // Every user command below uses the same guard: while a job is sending, it posts a
        // PT_PRINTING_SEND_ERROR state message instead of writing. This command sends 0x06, and
        // the printer answers with a 06 reply carrying two values.
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = 0x06;
        queuePacket(bytes);
    }

    /**
     * 获取打印机电量和是否充电
     */
    public void getDLElectricity() {
        // Sends 0xb3; the B3 reply carries two bytes that arrive in arg1 and arg2.
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = (byte) 0xb3;
        queuePacket(bytes);
    }

    public void getPtIdleCloseTime() {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        // 0x00 - 76 cast to a byte is 0xB4, matching the B4 reply handled in handleResponse.
        bytes[0] = 0x00 - 76;
        queuePacket(bytes);
    }

    public void getPtSN() {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        // 0x00 - 79 as a byte is 0xB1; the B1 reply returns six bytes joined with colons.
        bytes[0] = 0x00 - 79;
        queuePacket(bytes);
    }

    public void getPtBtVer() {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        // 0x00 - 78 as a byte is 0xB2, answered by a B2 reply with one value.
        bytes[0] = 0x00 - 78;
        queuePacket(bytes);
    }

    public void setPtIdleCloseTime(int minute, int alwaysOpen) {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        // minute is clamped to 10..180 before it is sent, so 5 is sent as 10 and 200 as 180.
        // alwaysOpen is sent as its low byte.
        if (minute < 10) {
            minute = 10;
        }
        byte[] bytes = new byte[3];
        // 0x00 - 75 as a byte is 0xB5, answered by a B5 reply.
        bytes[0] = 0x00 - 75;
        bytes[1] = (byte) (minute > 180 ? 180 : minute);
        bytes[2] = (byte) alwaysOpen;
        queuePacket(bytes);
    }


    public void makePtToPositionGap() {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }

        byte[] bytes = new byte[1];
        // 0x00 - 74 as a byte is 0xB6; the B6 reply has no payload fields.
        bytes[0] = 0x00 - 74;
        queuePacket(bytes);
    }

    public void makePtPaperFeeding(int distance) {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        // distance is clamped to 10..1000 and sent little-endian after command byte 0xB7 (0x00 -
        // 73); for example, 500 is 0x01f4 and is sent as F4 01.
        if (distance < 10) {
            distance = 10;
        }
        final String hexD = String.format("%04x", distance > 1000 ? 1000 : distance);
        byte[] bytes = new byte[3];
        bytes[0] = (byte) ((byte) (0x00 - 73) & 0xff);
        bytes[1] = (byte) (Integer.parseInt(hexD.substring(2, 4), 16) & 0xff);
        bytes[2] = (byte) (Integer.parseInt(hexD.substring(0, 2), 16) & 0xff);
        queuePacket(bytes);
    }

    /**
     * Discovery is cancelled before connecting, since an ongoing discovery may slow an RFCOMM
     * connect.
     */
    private void stopDiscovery() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    private void notifyConnectSuccess() {
        handler.sendEmptyMessage(msgConnectSuccess);
    }

    /**
     * Returns at once when a socket already exists or a scan is running, so only one connect is in
     * progress at a time. Unbonded devices get a 40 s timeout so pairing can finish. The blocking
     * connect is handed to the executor, and the timeout is posted first so it also covers a
     * connect that never returns.
     */
    private void connectToAddress() {
        if (TextUtils.isEmpty(macAddress) || socket != null || scanning) {
            return;
        }
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
        if (bluetoothAdapter == null)
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Tells listeners on the main thread whether a plain connect or a bonding step is
        // starting, based on the current bond state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (macAddress == null || device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    if (connectCallBack != null)
                        connectCallBack.onConnecting();
                    if (connectCallBackNew != null)
                        connectCallBackNew.onConnecting();
                } else {
                    if (connectCallBack != null)
                        connectCallBack.onStartBoundDevice();
                    if (connectCallBackNew != null)
                        connectCallBackNew.onStartBoundDevice();
                }
            }
        });
        connectState = ConnectState.FREE;

        connectTimeout = DEFAULT_CONNECT_TIME;
        if ((device.getBondState() != BluetoothDevice.BOND_BONDED)) {
            connectTimeout = 40000;
        }
        connectStartTime = System.currentTimeMillis();

        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        try {
            BluetoothSocket mscoket = device
                    .createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
            if (mscoket != null) {
                Log.d("Vson->", "--prepare to connect: " + macAddress);
                handler.postDelayed(connectTimeoutTask, connectTimeout);
                socket = mscoket;
                executor.execute(() -> connectDevice(device));
            } else {
                closeSocket(true);
                handler.sendEmptyMessage(msgConnectFail);
            }
        } catch (IOException e) {
            closeSocket(true);
            handler.sendEmptyMessage(msgConnectFail);
        }
    }

    /**
     * A single 0x04 byte; printFinalPicture and applyDeviceInfo send it before a header so the
     * printer starts the transfer from a clean state.
     */
    private void sendStopCommand() {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = 0x04;
        queuePacket(bytes);
    }

    // ======================= event handlers

    private void sendNextPacket() {
        // Queues one row and advances dataIndex by packetSize, so the next call picks the next
        // row. Alarms and the paused state return before busy is set. The writer calls
        // scheduleSend again after each data packet, which keeps the rows flowing.
        if (printData == null) {
            return;
        }
        if (!otaMode) {
            // Forbid sending data when paper is out or the printer reports an error
            if (paperState)
                return;
            if (adState)
                return;
        }
        if (highTemp)
            return;
        if (sendingPaused)
            return;
        busy = true;
        // In OTA mode packetSize is 1, so this matches the last row. Trailing zero bytes are cut:
        // for a row {5, 9, 0, 0} the scan stops at index 1 and the 2-byte copy {5, 9} is sent.
        if (otaMode
                && dataIndex == (printData.length - 1)) {
            // 最后一包去掉末尾的0
            byte[] ptPsh = (printData[dataIndex / packetSize]);
            int lastEffectPosition = ptPsh.length;

            for (int i = ptPsh.length - 1; i > 0; i--) {
                if (ptPsh[i] != 0) {
                    lastEffectPosition = i;
                    break;
                }
            }
            queuePacket(Arrays.copyOf(ptPsh, lastEffectPosition + 1));
        } else {
            queuePacket(printData[dataIndex / packetSize]);
        }
        dataIndex += packetSize;

    }

    /**
     * Reads the device name and keeps the part before the first '#' as the printer type; for
     * example, "9510#01" gives "9510", and a name without '#' is used whole.
     */
    private void updatePtType() {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        deviceName = bluetoothAdapter.getRemoteDevice(macAddress).getName();
        VsonPtConfig.ptType = !TextUtils.isEmpty(deviceName) && deviceName.contains("#")
                ? deviceName.split("#")[0] : deviceName;
    }

    /**
     * Resets all job state after the printer reports idle at the end of a job. The finish callback
     * runs on the main thread, where the cached bitmap is also released.
     */
    private void finishPrint() {
        printing = false;
        handler.sendEmptyMessage(msgFinish);
        dataIndex = 0;
        copies = 0;
        busy = false;
        sendingPaused = false;
        printData = null;
        if (VsonPtConfig.doPrintSavedLabelPic) {
            VsonPtConfig.reSetPtLabelPrintFinishOrExitEdit();
        }
        currentPage = 0;
        System.gc();
    }

    /**
     * Handle printer response
     */
    public void handleResponse(final String[] ss) {
        // Dispatches one decoded payload by its first hex string. Branches that change sending
        // state run on the main thread, because the handler calls this method. Most branches read
        // fixed positions without checking the length, so each head needs its full payload.
        if (ss == null || ss.length == 0) {
            return;
        }
        if (HEAD_01.equals(ss[0])
                && ss.length > 9) {
            applyDeviceInfo(ss);
            updatePtType();
            // Success is posted 200 ms later and only for the first info reply of a connection;
            // connected is set right after, so later status replies do not repeat it.
            if (!printing)
                if (!connected) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyConnectSuccess();
                        }
                    }, 200);
                }
            connected = true;
        } else if (ss.length == 2 && HEAD_07.equals(ss[0])) {
            if (!HEAD_CODE_01.equals(ss[1])) {
                // failure
                if (HEAD_CODE_00.equals(ss[1])) {
                }
            }
        } else if (HEAD_A5.equals(ss[0])) {
            // A5 carries a 16-bit state at ss[1..2] and the printer's line position at ss[3..4],
            // both little-endian, plus the page at ss[5]. The position replaces dataIndex, so
            // sending continues from where the printer is.
            int textPrinterState = Integer.parseInt(ss[2].concat(ss[1]), 16);
            dataIndex = Integer.parseInt(ss[4].concat(ss[3]), 16);
            currentPage = Integer.parseInt(ss[5], 16);
            if (sendingPaused)
                return;
            // A state above 100 on a chip other than 1 switches to the slower chip-1 pacing.
            if (textPrinterState > 100 && VsonPtConfig.ptChip != chipOne) {
                setPtSendTimeDelay9503YzwDevice();
            }
            handler.removeCallbacks(sendDataTask);
            handler.removeCallbacks(writeTask);
            if (textPrinterState > 0 && (!printing)) {
                sendingPaused = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataIndex == 0)
                            handler.sendEmptyMessage(msgTransiting);
                        scheduleSend();
                    }

                }, 100);
            } else if (textPrinterState == 0) {// 处理暂停
                if (!sendingPaused) {
                    handler.removeCallbacks(resumeTask);
                    handler.postDelayed(resumeTask, RESUME_DELAY_TIMEOUT);
                }
                sendingPaused = true;
            }
            busy = true;
            printing = false;
        } else if (HEAD_A4.equals(ss[0])) {
            // 回到指定位置，暂停发包
            dataIndex = Integer.parseInt(ss[2].concat(ss[1]), 16);
            // A4 sets dataIndex from ss[1..2] little-endian and the page from ss[3]; sending
            // pauses and then resumes from that position 100 ms later.
            currentPage = Integer.parseInt(ss[3], 16);
            printing = false;
            busy = true;
            if (sendingPaused)
                return;
            sendingPaused = true;
            handler.removeCallbacks(resumeTask);
            handler.removeCallbacks(sendDataTask);
            handler.removeCallbacks(writeTask);
            handler.postDelayed(resumeTask, 100);
        } else if (HEAD_A7.equals(ss[0])) {// A7 暂停发包
            // A7 only pauses. A8 resumes directly and clears printing so scheduleSend is not
            // blocked.
            if (sendingPaused)
                return;
            sendingPaused = true;
        } else if (HEAD_A8.equals(ss[0])) {// A8 继续发包
            if (!sendingPaused)
                return;
            printing = false;
            busy = true;
            sendingPaused = false;
            scheduleSend();
        } else if (HEAD_04.equals(ss[0])) {// 打印机发送结束信号
            // A 04 00 reply during a paused job that had already sent data ends the job; in every
            // 04 00 case the status and position go back to 0.
            if (HEAD_CODE_00.equals(ss[1])) {
                if (sendingPaused && dataIndex != 0) {
                    finishPrint();
                }

                printStatus = 0;
                dataIndex = 0;
            }
            return;
        } else if (HEAD_AC.equals(ss[0])) {
            // Confirms the doPrinterCheck request: the timeout is cancelled and the stored
            // dots-per-line value is published before onStateOk.
            stateCheckReplied = true;
            handler.removeCallbacks(stateCheckTimeoutTask);
            VsonPtConfig.ptDot = dotsPerLine;
            handler.sendEmptyMessage(msgStateOk);
            return;
        } else if (HEAD_AD.equals(ss[0])) {
            // AD error reports include a second code only when the payload has exactly three
            // fields; otherwise arg2 is -1.
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = Integer.parseInt(ss[1], 16);
            message.arg2 = ss.length == 3 ? Integer.parseInt(ss[2], 16) : -1;
            handler.sendMessage(message);
            return;
        } else if (HEAD_06.equals(ss[0])) {
            Message message = Message.obtain();
            message.what = msgElectricity;
            message.arg1 = Integer.parseInt(ss[1], 16);
            message.arg2 = Integer.parseInt(ss[2], 16);
            handler.sendMessage(message);
            return;
        } else if (HEAD_D1.equals(ss[0])) {
            // D1 and D2 update the alarm flag, notify, and when the alarm clears they resume
            // sending; printing is cleared so scheduleSend runs.
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_PAPER_STATE;
            message.arg1 = Integer.parseInt(ss[1], 16);
            paperState = message.arg1 == 1;
            handler.sendMessage(message);
            if (paperState) {
                return;
            }
            printing = false;
            scheduleSend();
        } else if (HEAD_D2.equals(ss[0])) {
            // 过温变化，就停顿提示
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_TEMPERATURE_STATE;
            message.arg1 = Integer.parseInt(ss[1], 16);
            highTemp = message.arg1 == 1;
            handler.sendMessage(message);
            if (highTemp) {
                return;
            }
            printing = false;
            scheduleSend();
        } else if (HEAD_D3.equals(ss[0])) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_ELECTRICITY_STATE;
            message.arg1 = Integer.parseInt(ss[1], 16);
            lowPower = message.arg1 == 1;
            handler.sendMessage(message);
            return;
        } else if (HEAD_82.equals(ss[0])) {// 包接收结束
            // A payload of exactly 82 82 confirms that the whole firmware image was received. OTA
            // success is reported and the session is closed.
            if (ss.length == 2
                    && HEAD_82.equals(ss[1])) {
                needWriteDelay = false;
                Message message = Message.obtain();
                message.what = msgOtaSuccess;
                handler.sendMessage(message);
                disConnectBle();
            }
            return;
        } else if (HEAD_81.equals(ss[0])) {//  bin包赋值dataIndex
            // 81 gives a 32-bit little-endian position in ss[1..4]; for example, 81 10 00 00 00
            // gives 16. dataIndex and currentPage both take it, and resumeTask restarts sending
            // from there on the next main-loop pass.
            dataIndex = currentPage = Integer.parseInt(ss[4].concat(ss[3]).concat(ss[2]).concat(ss[1]),
                    16);
            printing = false;
            sendingPaused = true;
            busy = true;
            handler.removeCallbacks(resumeTask);
            handler.removeCallbacks(sendDataTask);
            handler.removeCallbacks(writeTask);
            handler.post(resumeTask);
            return;
        } else if (HEAD_80.equals(ss[0])) {// 升级指令回复
            // The OTA reply is ignored unless checkOtaOrder set a callback. A code of 0 pauses
            // sending, and any other code turns write pacing on.
            if (otaTransitCallBack == null)
                return;
            otaPending = true;
            handler.removeCallbacks(otaOrderTimeoutTask);
            Message message = Message.obtain();
            message.what = msgOtaOrder;
            message.arg1 = Integer.parseInt(ss[1], 16);
            sendingPaused = (message.arg1 == 0);
            if (!sendingPaused)
                needWriteDelay = true;
            handler.sendMessage(message);
            return;
        } else if (HEAD_B1.equals(ss[0])) {// 获取当前sn cmd
            // Six bytes are joined with colons in upper case, for example "01:02:0A:0B:0C:0D".
            Message message = Message.obtain();
            message.what = VSON_PT_GET_DL_SN;
            message.obj = ss[1].concat(":").concat(ss[2]).concat(":")
                    .concat(ss[3]).concat(":")
                    .concat(ss[4]).concat(":")
                    .concat(ss[5]).concat(":")
                    .concat(ss[6]).toUpperCase();
            handler.sendMessage(message);
            return;
        } else if (HEAD_B2.equals(ss[0])) {// 获取当前版本号 cmd
            Message message = Message.obtain();
            message.what = VSON_PT_GET_DL_BT_VER;
            message.obj = Integer.parseInt(ss[1], 16);
            handler.sendMessage(message);
            return;
        } else if (HEAD_B3.equals(ss[0])) {// 获取当前电池电量和是否充电
            Message message = Message.obtain();
            message.what = VSON_PT_GET_DL_BAT_INFO;
            message.arg1 = Integer.parseInt(ss[1], 16);
            message.arg2 = Integer.parseInt(ss[2], 16);
            handler.sendMessage(message);
            return;
        } else if (HEAD_B4.equals(ss[0])) {// 获取设备空闲时间 cmd
            Message message = Message.obtain();
            message.what = VSON_PT_GET_DL_SHUT_TIME;
            message.arg1 = Integer.parseInt(ss[1], 16);
            message.arg2 = Integer.parseInt(ss[2], 16);
            handler.sendMessage(message);
            return;
        } else if (HEAD_B5.equals(ss[0])) { // 设置设备空闲关闭时间cmd 返回
            Message message = Message.obtain();
            message.what = VSON_PT_SET_DL_SHUT_TIME_RETURN;
            message.arg1 = Integer.parseInt(ss[1], 16);
            message.arg2 = Integer.parseInt(ss[2], 16);
            handler.sendMessage(message);
            return;
        } else if (HEAD_B6.equals(ss[0])) { // 设备跳转到两个标签之间
            Message message = Message.obtain();
            message.what = VSON_PT_SET_DL_POSITION_GAP_RETURN;
            handler.sendMessage(message);
            return;
        } else if (HEAD_B7.equals(ss[0])) { // 设备进纸回馈信息
            Message message = Message.obtain();
            message.what = VSON_PT_SET_DL_PAPER_FEEDING_RETURN;
            // B7 reports a 16-bit little-endian value from ss[1..2].
            message.arg1 = Integer
                    .parseInt(ss[2].concat(ss[1]), 16);
            handler.sendMessage(message);
            return;
        }
    }

    /**
     * Stops either the LE scan or the legacy scan depending on API level, along with classic
     * discovery. onScanCancel is reported and the pending scan timeout is removed. If the adapter
     * is missing or disabled, only the scanning flag is cleared.
     */
    public void cancelScan() {
        scanning = false;
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled())
            return;
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 扫描结束
                if (bluetoothAdapter.getBluetoothLeScanner() != null
                        && scanCallback != null)
                    // Stops an ongoing Bluetooth LE device scan
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
            } else {
                bluetoothAdapter.stopLeScan(legacyScanCallback);
            }
        }

        stopDiscovery();
        if (bleScanCallBack != null)
            bleScanCallBack.onScanCancel();
        if (handler != null)
            handler.removeCallbacks(scanTimeoutTask);
        scanning = false;
    }

    /**
     * Resets per-connection state and the printer capabilities in VsonPtConfig, and sets the state
     * to FREE. clear = true also shuts down the executor, which stops the threads it runs; the
     * connect retry passes false to keep it.
     */
    public void closeSocket(boolean clear) {
        writing = false;
        reading = false;
        sendingPaused = false;
        otaPending = false;
        VsonPtConfig.supportPrintLabel = false;
        VsonPtConfig.supportPtOta = false;
        VsonPtConfig.ptChip = 0;
        VsonPtConfig.ptVersion = 0;
        writeDelay = 15;
        connectState = ConnectState.FREE;
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                socket = null;
            }
        }
        // The writer loop checks the executor field, so setting it to null also ends that loop.
        if (clear) {
            if (executor != null)
                executor.shutdownNow();
            executor = null;
        }
        System.gc();
    }

    /**
     * Tears down the socket and threads. Listeners are notified only if the session had been
     * confirmed connected, then job flags are cleared. macAddress is kept, so a later connect()
     * can still compare addresses.
     */
    public void disconnect() {
        closeSocket(true);
        if (connected)
            handler.sendEmptyMessage(msgDisconnected);
        VsonPtConfig.reSetCurrentPtInfo();
        connected = false;
        printing = false;
        busy = false;
        otaMode = false;
        if (!TextUtils.isEmpty(macAddress))
            doDisReconnect();
    }

    /**
     * Used after OTA success; any exception from disconnect is printed and swallowed.
     */
    public void disConnectBle() {
        try {
            Log.e("Test-->>", "disConnectBle--->>>");
            this.disconnect();
        } catch (Exception e) {
            System.err.println("--->" + e.toString());
        }
        System.gc();
    }

    /**
     * The two overloads differ only in which callback field they set; a callback stored by the
     * other overload stays in place and is notified too.
     */
    public void doConnect(Context context, String address,
                          PtConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
        this.connect(context, address);
    }

    public void doConnect(Context context, String address,
                          PtConnectCallBackNew connectCallBackNew) {
        this.connectCallBackNew = connectCallBackNew;
        this.connect(context, address);
    }

    public void doDisReconnect() {
        if (!TextUtils.isEmpty(macAddress) && isHasConnected()) {
            // 暂无重连处理
        }
    }

    /**
     * Clears the address first, then disconnects, drops the singleton so the next getInstance
     * builds a fresh object, and unregisters the receiver. Any exception here is swallowed.
     */
    public void doFinishExit() {
        try {
            macAddress = null;
            disconnect();
            instance = null;
            dataIndex = 0;
            printData = null;
            if (executor != null && !executor.isShutdown())
                executor.shutdownNow();
            if (receiver != null && context != null) {
                context.getApplicationContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends 0xAC (0x00 - 84) and waits 5 s for an AC reply. Without one, onStateCheckTimeout
     * disconnects and reports onStateNg. When no printer is connected, onStateNg is called at once
     * on the caller's thread.
     */
    public void doPrinterCheck(PtStateCheckCallBack stateCheckCallBack) {
        if (busy) {
            Message message = Message.obtain();
            message.what = VSON_PRINT_GET_AD_STATE;
            message.arg1 = VsonPtConfig.PT_PRINTING_SEND_ERROR;
            handler.sendMessage(message);
            return;
        }
        stateCheckReplied = false;
        this.stateCheckCallBack = stateCheckCallBack;
        if (!TextUtils.isEmpty(macAddress) && isHasConnected()) {
            handler.removeCallbacks(stateCheckTimeoutTask);
            byte[] bytes = new byte[1];
            bytes[0] = 0x00 - 84;
            queuePacket(bytes);
            handler.postDelayed(stateCheckTimeoutTask, 5000);
        } else if (stateCheckCallBack != null) {
            stateCheckCallBack.onStateNg();
        }
    }

    public boolean isHasConnected() {
        return connected;
    }

    /**
     * <p>检测是否为指定机型</p>
     *
     * @param typeStr --指定机型的字符串
     * @return true --为指定机型
     */
    public boolean isTypePt(String typeStr) {
        // "9510" also matches any type containing "9523" or "Q1A_"; every other type needs an
        // exact match with VsonPtConfig.ptType.
        if (TextUtils.isEmpty(typeStr)) {
            return false;
        }
        if (TextUtils.isEmpty(VsonPtConfig.ptType)) {
            return false;
        }
        if ("9510".equals(typeStr)) {
            return typeStr.equals(VsonPtConfig.ptType)
                    || VsonPtConfig.ptType.contains("9523")
                    || VsonPtConfig.ptType.contains("Q1A_");
        } else {
            return typeStr.equals(VsonPtConfig.ptType);
        }

    }


    /**
     * 计划发送数据
     */
    public synchronized void scheduleSend() {
        // Synchronized because both the writer thread and the main thread call it. It sends the
        // next row when one remains and sending is not paused. When all rows are done, print mode
        // checks status again after 2 s through sendDataTask, and OTA mode queues the 82 82 end
        // marker.
        if (printing) {
            return;
        }
        printing = false;
        boolean itemSetWorking = printData != null && (dataIndex / packetSize) < printData.length;
        if (printData != null && itemSetWorking) {
            if (sendingPaused) {
                return;
            }
            sendNextPacket();
        } else if (!sendingPaused) {
            // either the whole job is done, or the preparing data is not ready.
            // I assume both cases and handles it.
            if (printData != null && !itemSetWorking) {
                handler.removeCallbacks(sendDataTask);
                handler.removeCallbacks(writeTask);
                if (!otaMode) {
                    handler.postDelayed(sendDataTask, 2000);
                } else {
                    byte[] bytes = new byte[2];
                    bytes[0] = (byte) ((byte) 0x82 & 0xff);
                    bytes[1] = (byte) ((byte) 0x82 & 0xff);
                    queuePacket(bytes);
                }
            }
        }
    }


    /**
     * Builds the framed print job from the caller's rows and starts it; it returns silently while
     * busy. size 0, 1 and 2 pick heights 24, 32 and 39, each minus 5 when printing a picture (no
     * reduction for size 2 on 9520); other sizes are clamped to 10..39.
     */
    public void printFinalPicture(int copies, int size, int newCurLength, int orgCurLength, byte[][] ptData, PtDataTransitCallBack dataTransitCallBack) {
        if (busy) {
            return;
        }
        int heightReduce = VsonPtConfig.doPrintPic ? 5 : 0;
        switch (size) {
            case 0:
                size = 24 - heightReduce;
                break;
            case 1:
                size = 32 - heightReduce;
                break;
            case 2:
                size = maxHeight - (isTypePt("9520") ? 0 : heightReduce);
                break;
            default:
                if (size < minHeight) {
                    size = minHeight;
                }
                if (size > maxHeight) {
                    size = maxHeight;
                }
                break;
        }
        this.height = size;
        // All rows must have the same length as the first row, which holds 4 header bytes plus
        // image bytes. A row of only the header aborts the job.
        int packageLength = ptData[0].length;
        if (packageLength == 4)
            return;
        // Lines per row: with 196-byte rows and 384 dots, (196 - 4) * 8 / 384 = 4.
        this.packetSize = ((packageLength - 4) * 8) / dotsPerLine;

        int newCopies = copies;
        // Gap-label 9510/9520 printers repeat copies themselves, so the rows are built once; other
        // printers get the rows repeated newCopies times.
        if (VsonPtConfig.PT_LABEL_TYPE == VsonPtConfig.LabelPaperType.gap && (isTypePt("9510") || isTypePt("9520"))) {
            this.copies = copies;
            newCopies = 1;
        } else {
            this.copies = 1;
        }

        // With several copies, ceil(newCurLength / packetSize) rows are dropped from the end. For
        // continuous paper, ceil(orgCurLength / packetSize) blank rows are added. Example: 50
        // rows, 2 copies, newCurLength 10, orgCurLength 9 and packetSize 4 give 50*2 - 3 + 3 = 100
        // rows.
        int minusCount = 0;
        if (newCopies > 1) {
            minusCount = ((newCurLength % this.packetSize) == 0) ? (newCurLength / this.packetSize) : ((newCurLength / this.packetSize) + 1);
        }
        int addCount = (orgCurLength % this.packetSize) == 0 ? (orgCurLength / this.packetSize) : ((orgCurLength / this.packetSize) + 1);
        if (VsonPtConfig.PT_LABEL_TYPE != VsonPtConfig.LabelPaperType.continuous) {
            addCount = 0;
        }
        int[] dataLength = new int[]{(ptData.length * newCopies - minusCount + addCount), packageLength};
        printData = (byte[][]) Array
                .newInstance(byte.class, dataLength);
        int dataIndex = 0;
        for (int i = 0; i < printData.length; i++) {
            for (int j = 0; j < packageLength; j++) {
                // sum will be stored in print data first 3 byte
                if (j == 0) {
                    // The row header stores the running line index little-endian; the local
                    // dataIndex sums each row's line count, and the sum becomes totalPackets.
                    final String hex = String.format("%04x", dataIndex);
                    byte hexPrint0 = (byte) (Integer.parseInt(
                            hex.substring(2, 4), 16) & 0xff);
                    byte hexPrint1 = (byte) (Integer.parseInt(
                            hex.substring(0, 2), 16) & 0xff);
                    byte hexPrint2 = (byte) 0x03;
                    printData[i][0] = hexPrint2;
                    printData[i][1] = hexPrint0;
                    printData[i][2] = hexPrint1;

                    int currentPacketSize;
                    // Added blank rows carry packetSize lines. The last one carries addCount %
                    // packetSize when that is non-zero; for example, addCount 3 with packetSize 4
                    // gives 3. Their image bytes stay zero.
                    if (i >= printData.length - addCount) {
                        currentPacketSize = this.packetSize;
                        if (i == printData.length - 1) {
                            int tempRemainder = addCount % this.packetSize;
                            currentPacketSize = tempRemainder != 0 ? tempRemainder : currentPacketSize;
                        }
                        printData[i][3] = (byte) (currentPacketSize & 0xff);
                    } else {
                        printData[i][3] = ptData[i % ptData.length][3];
                        currentPacketSize = ptData[i % ptData.length][3];
                    }

                    dataIndex = dataIndex + currentPacketSize;
                    // 前3个字节为包头，从第4个字节开始复制数据
                    j = 3;
                }

                // Image bytes come from the source row with the same index modulo the source
                // length, which repeats the image for each copy.
                if (i < printData.length - addCount) {
                    printData[i][j] = ptData[i % ptData.length][j];
                }
            }
        }
        this.totalPackets = dataIndex;
        this.dataTransitCallBack = dataTransitCallBack;
        sendingPaused = false;
        sendQueue.clear();
        // The stop command is followed 300 ms later by a start command. Its device-info reply
        // sends the header, and the printer's A5 reply then starts the rows.
        if (isHasConnected()) {
            sendStopCommand();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendStartCommand(false);
                }
            }, 300);
        } else
            disconnect();
    }


    /**
     * 设置跳过等待打印机延时发包的时间
     */
    public void setPtSendTimeDelay9503YzwDevice() {
        // Forces chip-1 pacing and turns lowSpeed off; 9503 and 9509 get a 20 ms delay, and other
        // types keep their current writeDelay.
        needWriteDelay = true;
        lowSpeed = false;
        VsonPtConfig.ptChip = chipOne;
        if ("9503".equals(VsonPtConfig.ptType)
                || "9509".equals(VsonPtConfig.ptType)) {
            writeDelay = 20;
        }
    }


    /**
     * Sends firmware rows one at a time in OTA mode, which also switches off the alarm checks for
     * paper and the printer error flag.
     */
    public void sendOtaPerData(final byte[][] sendData, PtDataTransitCallBack dataTransitCallBack) {
        this.printData = sendData;
        this.packetSize = 1;
        // With packetSize 1 both branches give sendData.length; for 20 rows, 20.
        this.totalPackets = (sendData[0][5] == sendData[sendData.length - 1][5]) ? (sendData.length * packetSize) : (((sendData.length - 1) * packetSize) + 1);
        this.dataTransitCallBack = dataTransitCallBack;
        sendingPaused = false;
        otaMode = true;
        sendQueue.clear();
        if (isHasConnected()) {
            startOtaSend();
        } else
            disconnect();
    }

    // Ota传输只能1包1包传
    private void startOtaSend() {
        // Starts the OTA transfer 100 ms later unless a final status check is pending. At row 0 it
        // reports onTransiting and progress 0, and starts a thread that reports progress every 50
        // ms.
        handler.removeCallbacks(sendDataTask);
        handler.removeCallbacks(writeTask);
        if (!printing) {
            sendingPaused = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dataIndex == 0) {
                        handler.sendEmptyMessage(msgTransiting);
                        Message message = Message.obtain();
                        message.what = msgOtaProgress;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (otaMode) {
                                    if ((dataIndex / packetSize) != printData.length) {
                                        try {
                                            Thread.sleep(50);
                                            Message message = Message.obtain();
                                            message.what = msgOtaProgress;
                                            // Progress is dataIndex * 100 / rows, capped at 99
                                            // (for example, 37 of 40 gives 92); 100 is never
                                            // posted, and completion comes from the 82 reply
                                            // instead.
                                            message.arg1 = printData == null ? 99 : dataIndex * 100 / printData.length;
                                            message.arg1 = message.arg1 == 100 ? 99 : message.arg1;
                                            handler.sendMessage(message);
                                        } catch (InterruptedException e) {
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }).start();

                    }
                    scheduleSend();
                }

            }, 100);
        }
    }

    /**
     * Drains sendQueue for the whole connection. Each payload is framed as AA AA, a length byte,
     * the payload and two 0x55 bytes; for example, the stop command goes out as AA AA 01 04 55 55.
     * The length byte holds only the low 8 bits of the payload length.
     */
    private void writeQueuedPackets() {
        if (executor == null || outputStream == null)
            return;
        writing = true;
        byte[] data;
        while (writing && executor != null) {
            // poll() does not block, so the loop keeps spinning while the queue is empty until
            // writing is cleared or the executor is dropped.
            if (null == (data = sendQueue.poll()))
                continue;
            try {
                byte[] ts = new byte[data.length + 5];
                ts[0] = (byte) 0xAA;
                ts[1] = (byte) 0xAA;
                ts[2] = (byte) data.length; // 存放数据的长度
                System.arraycopy(data, 0, ts, 3, data.length);
                for (int i = data.length + 3; i < ts.length; i++) {
                    ts[i] = (byte) 0x55;
                }
                outputStream.write(ts);
                if (printData == null) {
                    continue;
                }
                // Only data rows (longer than 23 bytes or exactly 16 bytes), or OTA packets other
                // than the 82 end marker, trigger the optional delay and the next scheduleSend.
                // Commands and the end marker do not advance the job.
                if (!(data.length > 23 || data.length == 0x10)
                        && (!otaMode || ts[3] == ((byte) 0x82)))
                    continue;
                try {
                    if (writeDelay > 0 && needWriteDelay) {
                        Thread.sleep(writeDelay);
                    }
                    scheduleSend();
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                // A failed write ends the session, which stops this loop and the reader.
                this.disconnect();
                break;
            }
        }
        // Once the loop ends, the shared stream is closed and cleared, so a new connection must
        // open its own.
        if (outputStream != null)
            try {
                outputStream.close();
            } catch (IOException e) {
                outputStream = null;
            }
        outputStream = null;
    }

    private void runWriteLoop() {
        writeQueuedPackets();
    }

    /**
     * Used by the 9520 copy loop; in OTA mode no header is sent.
     */
    private void sendPrintHeaderNow() {
        if (!otaMode)
            sendPrintHeader(
                    this.totalPackets, this.dataIndex, this.currentPage, this.height);
    }

    /**
     * Runs 5 s after doPrinterCheck; a reply that arrived in time has already removed this task
     * and set the flag.
     */
    private void onStateCheckTimeout() {
        if (!stateCheckReplied) {
            disconnect();
            handler.sendEmptyMessage(msgStateNg);
        }
    }

    private void retryScan() {
        startScan();
    }

    private void startScanAsync() {
        startScan();
    }

    /**
     * Runs on a new thread from startScanDevice. If Bluetooth is off it starts the system enable
     * dialog through the stored context and stops there. Otherwise it clears the result list, ends
     * any session, and starts an LE scan (or the legacy scan below API 21). A missing LE scanner
     * triggers another attempt after 500 ms.
     */
    private void startScan() {
        try {

            if (bluetoothAdapter == null)
                return;
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);

                context.startActivity(intent);
                return;
            }

            scanning = false;
            if (scannedDevices == null) {
                scannedDevices = new ArrayList<>();
            } else {
                scannedDevices.clear();
            }
            // Any connected printer is disconnected before scanning, because connectToAddress
            // refuses to start while a scan is running.
            disconnect();
            connected = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                if (scanCallback == null)
                    scanCallback = new ScanCallback() {

                        @Override
                        public void onScanResult(int callbackType,
                                                 ScanResult result) {
                            VsonPtBlue.this.onDeviceFound(result.getDevice());
                        }

                    };
                // Start Bluetooth LE device scan
                if (bluetoothAdapter.getBluetoothLeScanner() == null) {
                    stopDiscovery();
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    handler.postDelayed(() -> retryScan(), 500);
                    return;
                }
                scanning = true;
                bluetoothAdapter
                        .getBluetoothLeScanner()
                        .startScan(
                                buildScanFilters(),
                                buildScanSettings(),
                                scanCallback);
                if (this.bleScanCallBack != null)
                    this.bleScanCallBack.onLeScanning();

            } else {
                scanning = true;
                if (legacyScanCallback == null) {
                    legacyScanCallback = new BluetoothAdapter.LeScanCallback() {

                        @Override
                        public void onLeScan(BluetoothDevice device, int rssi,
                                             byte[] scanRecord) {
                            VsonPtBlue.this.onDeviceFound(device);
                        }
                    };
                }
                bluetoothAdapter.startLeScan(legacyScanCallback);
                if (this.bleScanCallBack != null)
                    this.bleScanCallBack.onLeScanning();
            }

            // The scan times out after VsonPtConfig.SCAN_BT_TIME only when a scan callback is set;
            // without one the scan runs until cancelScan.
            if (this.bleScanCallBack != null)
                handler.postDelayed(scanTimeoutTask, VsonPtConfig.SCAN_BT_TIME);
        } catch (Exception e) {
            System.err.println("--->" + e.toString());
        }

    }

    @RequiresApi(api = 21)
    private List<ScanFilter> buildScanFilters() {
        // A single empty filter matches every device; the list is built once and reused for later
        // scans.
        if (this.scanFilters == null) {
            this.scanFilters = new ArrayList<ScanFilter>();
            this.scanFilterBuilder = new ScanFilter.Builder();
            this.scanFilters.add(this.scanFilterBuilder.build());
        }
        return scanFilters;
    }

    @RequiresApi(api = 21)
    private ScanSettings buildScanSettings() {
        // Balanced scan mode is always used; aggressive matching and all-matches reporting apply
        // from API 23.
        if (this.scanSettingsBuilder == null) {
            this.scanSettingsBuilder = new ScanSettings.Builder();
            this.scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }
        }
        return this.scanSettingsBuilder.build();
    }

    /**
     * Results after cancellation stop the scan again. Devices without a name or address are
     * ignored, and bleScanCallBack.isTargetBtPt decides which names count as printers.
     */
    private void onDeviceFound(BluetoothDevice device) {
        if (!scanning) {
            cancelScan();
            return;
        }
        if (device == null)
            return;
        final String name = device.getName();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(device.getAddress())) {

            if (scanning && (bleScanCallBack == null || bleScanCallBack
                    .isTargetBtPt(name))) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!scanning)
                            return;
                        // The list is updated on the main thread and keeps one "name@address"
                        // entry per device, but onFindNewDevice is called for every matching
                        // result, including repeats.
                        String devicePair = name + "@" + device.getAddress();
                        if (!scannedDevices.contains(devicePair)) {
                            scannedDevices.add(devicePair);
                        }
                        if (bleScanCallBack != null)
                            bleScanCallBack.onFindNewDevice(device);
                    }
                });
            }
        }
    }

    /**
     * A second call while a scan is running is ignored; otherwise the callback is stored and the
     * scan starts off the calling thread.
     */
    public void startScanDevice(PtBleScanCallBack bleScanCallBack) {
        if (scanning) {
            return;
        }
        this.bleScanCallBack = bleScanCallBack;
        new Thread(() -> startScanAsync()).start();
    }

    /**
     * CONNECTED is set only after the socket connects; closeSocket and connectToAddress set FREE,
     * and queuePacket refuses to send in that state.
     */
    public enum ConnectState {
        CONNECTED, FREE
    }

}
