/*
 * Printer that passes connection, state, write and read calls to the printerInterface inherited
 * from RTPrinter. When that field is null, connect and disConnect do nothing and getConnectState
 * reports NoConnect.
 */
package com.rt.printerlibrary.printer;

import android.util.Log;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.utils.HexUtil;

public class PinPrinter extends RTPrinter {
    @Override
    public void connect(Object configObject) throws Exception {
        if (printerInterface != null) {
            printerInterface.connect(configObject);
        }
    }

    @Override
    public void disConnect() {
        if (printerInterface != null) {
            printerInterface.disConnect();
        }
    }

    @Override
    public ConnectStateEnum getConnectState() {
        if (printerInterface == null) {
            return ConnectStateEnum.NoConnect;
        }
        return printerInterface.getConnectState();
    }

    @Override
    public synchronized void writeMsg(byte[] bytes) {
       printerInterface.writeMsg(bytes);
    }

    @Override
    public synchronized void writeMsgAsync(byte[] bytes) {
        // Logs each async write as hex, with its byte count, at error level under tag RTSDK.
        Log.e("RTSDK", "写指令： " + HexUtil.encodeHexStr(bytes));
        Log.e("RTSDK", "指令长度： " + bytes.length);
        printerInterface.writeMsgAsync(bytes);
    }

    @Override
    public byte[] readMsg() {
        return printerInterface.readMsg();
    }

}
