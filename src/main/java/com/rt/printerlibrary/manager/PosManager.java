/*
 * An abstract printer manager that registers itself with the shared listener manager, connects
 * over Bluetooth Classic through the connection and printer factories, and turns observer
 * callbacks into subclass callbacks. Connection state comes only from printerObserverCallback, and
 * writing or disconnecting does nothing until it reports state 1. The msgTpe field records the
 * kind of request last sent; printerReadMsgCallback uses it to choose how to parse the next reply,
 * while frames starting 1F 1C 1D are always parsed as status.
 */
package com.rt.printerlibrary.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rt.printerlibrary.bean.BluetoothEdrConfigBean;
import com.rt.printerlibrary.bean.PrinterStatusBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.CpclFactory;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.factory.connect.BluetoothFactory;
import com.rt.printerlibrary.factory.printer.PinPrinterFactory;
import com.rt.printerlibrary.observer.PrinterListenersManager;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.utils.FuncUtils;
import com.rt.printerlibrary.utils.PrintStatusCmd;
import com.rt.printerlibrary.utils.PrinterStatusPareseUtils;
import com.rt.printerlibrary.utils.RtParseUtil;

public abstract class  PosManager implements PrinterObserver{

    private String TAG = "PosManagerongtaPrint";

    private Context mContext;
    private RTPrinter printerPos;
    private boolean isDebug = false;

    /**
     * A single mode shared by all requests, so a reply is parsed under whichever mode was set most
     * recently, even if it answers an earlier request.
     */
    private int msgTpe = Constant.MSG_PRINT_NORMAL;
    private boolean isPrinterConncect = false;


    public boolean isPrinterConncect() {
        return isPrinterConncect;
    }

    public void addPosListener(){
        cleanPosListener();
        PrinterListenersManager.getInstance().add(this);
    }

    public void cleanPosListener(){
        PrinterListenersManager.getInstance().clear();
    }


    public PosManager(Context mcontext){
        mContext = mcontext;
        // Registration happens at construction, so callbacks from any later connection reach this
        // instance.
        addPosListener();
    }

    /**
     * Bytes are dropped silently when not connected; resetting the mode to normal means replies to
     * this data produce no message.
     */
    public void sendMsgToPrinter(byte[] bytes) {
        if (isPrinterConncect && printerPos != null && bytes != null ) {
            msgTpe = Constant.MSG_PRINT_NORMAL;
            printerPos.writeMsg(bytes);
        }
    }

    public void disconnectPrinter() {
        if (isPrinterConncect && printerPos != null) {
            printerPos.disConnect();
        }
    }

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, and getRemoteDevice throws
     * IllegalArgumentException for a malformed MAC string.
     */
    public void connectBTByMac(String MacAddress) throws Exception {
        BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = btAdapt.getRemoteDevice(MacAddress);
        connectBTByDevice(device);
    }

    public void connectBTByBluetoothEdrConfigBean(BluetoothEdrConfigBean bluetoothEdrConfigBean) throws Exception{
        PrinterInterface printerInterface = new BluetoothFactory().create();
         // Replaces any earlier printerPos reference; isPrinterConncect stays unchanged until the
         // observer reports a state.
         printerPos = new PinPrinterFactory().create();
        printerPos.setPrinterInterface(printerInterface);
        printerPos.connect(bluetoothEdrConfigBean);
    }

    public void connectBTByDevice(BluetoothDevice device) throws Exception {
        PrinterInterface printerInterface = new BluetoothFactory().create(); // ---construct bluetooth connect
         printerPos = new PinPrinterFactory().create(); // ---construct printer
        printerPos.setPrinterInterface(printerInterface); // ---setting connectmethod
        BluetoothEdrConfigBean bluetoothEdrConfigBean = new BluetoothEdrConfigBean(device);
        printerPos.connect(bluetoothEdrConfigBean); // ----conigure bluetooth param to connect
    }

    public abstract void posStatusCallback(PrinterInterface printerInterface, int status);
    public abstract void posMsgCallback(PrinterInterface printerInterface, String msg);

    @Override
    public void printerObserverCallback(PrinterInterface printerInterface, int state) {
        // The subclass is notified before the flag is updated, so isPrinterConncect read inside
        // posStatusCallback still holds the previous value.
        posStatusCallback(printerInterface,state);
        // 1: connected, 0: disconnected
        if(state == 1){
            // Any state other than 1 or 0 leaves the flag as it was.
            isPrinterConncect= true;
        }else if (state == 0){
            isPrinterConncect= false;
        }
    }

    @Override
    public void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes) {

        if (isDebug) {
            Log.i(TAG, "printerReadMsgCallback: " + FuncUtils.ByteArrToHex(bytes));// read back msg
        }
        if (isDebug) {
            Log.i(TAG, "printerReadMsgCallback: msgTpe=" + msgTpe);
        }

        // An empty reply is ignored; with bytes of length zero no branch below runs.
        if (bytes.length < 1) {
            return;
        }

        String returnStr = "";

        // These frames are handled regardless of msgTpe, and only a print-finish status yields a
        // message; the return keeps the switch from parsing the frame a second time.
        if (bytes.length > 3 && bytes[0] == (byte) 0x1F && bytes[1] == (byte) 0x1C && bytes[2] == (byte) 0x1D) {
            //RT printer status info
            PrinterStatusBean statusBean = PrinterStatusPareseUtils.parsePrinterStatusResult(bytes);//status parse
            if (statusBean.printStatusCmd == PrintStatusCmd.cmd_PrintFinish) {
                returnStr = PrinterStatusPareseUtils.getPrinterStatusStr(statusBean);
            }
            if (!TextUtils.isEmpty(returnStr)) {
                posMsgCallback(printerInterface,returnStr);
            }
            return;
        }

        // The callback and normal modes, and any mode without a case, leave returnStr empty, so
        // nothing is reported.
        switch (msgTpe) {
            case Constant.MSG_PRINT_CALLBACK:
                break;
            case Constant.MSG_PRINT_NORMAL:
                break;
            case Constant.MSG_PRINT_INFO:
                returnStr = FuncUtils.getByteArr2Str(bytes);
                break;
            case Constant.MSG_PRINT_STATUS:
                PrinterStatusBean statusBean = PrinterStatusPareseUtils.parsePrinterStatusResult(bytes);
                if (statusBean.printStatusCmd != PrintStatusCmd.cmd_UnKnow) {
                    returnStr = PrinterStatusPareseUtils.getPrinterStatusStr(statusBean);
                }
                break;
            case Constant.MSG_PRINT_GETFEED:
                // Reads the fourth byte, so the reply needs at least 4 bytes: a value of 1 gives
                // "Feed On", any other value gives "Feed Off".
                if ((bytes[3] & 0xFF) == 1) {//feed on
                    returnStr = "Feed On";
                } else {//feed off
                    returnStr = "Feed Off";
                }
                break;
            case Constant.MSG_PRINT_MILEAGE:
                // Takes the 4 bytes starting at offset 6 and converts them to an int, so the reply
                // needs at least 10 bytes.
                byte[] mileageByte = RtParseUtil.subByte(bytes, 6, 4);
                int akm = RtParseUtil.byteToInteger(mileageByte);
                returnStr = akm + "mm";
                break;
            case Constant.MSG_PRINT_BATTERY:
            case Constant.MSG_PRINT_TEMPERATURE:
                // Battery and temperature both report the first byte as unsigned, for example 0xC8
                // gives "200".
                int battery = bytes[0] & 255;
                returnStr = String.valueOf(battery);
                break;
        }

        // Empty results are suppressed, so the subclass only receives non-empty messages.
        if (!TextUtils.isEmpty(returnStr)) {
            posMsgCallback(printerInterface,returnStr);
        }

    }

    /**
     * The mode is set before the write so the reply is parsed as status; it is set even when
     * printerPos is null and nothing is sent.
     */
    public void getPrintStauts() {
        msgTpe = Constant.MSG_PRINT_STATUS;
        Cmd cmd = new CpclFactory().create();
        if(printerPos != null) {
            printerPos.writeMsgAsync(cmd.getPrintStausCmd(PrintStatusCmd.cmd_Normal));
        }

    }
}
