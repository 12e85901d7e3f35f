package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;

/**
 * A connection to a printer: PinPrinter hands its calls on to one of these.
 */
public interface PrinterInterface {
    void connect(Object configObject) throws Exception;

    void disConnect();

    ConnectStateEnum getConnectState();

    void writeMsg(byte[] bytes);

    void writeMsgAsync(byte[] bytes);

    byte[] readMsg();
}
