/*
 * Base of a printer that holds a PrinterInterface, which stays null until setPrinterInterface is
 * called. Its abstract methods match PrinterInterface's one for one, so a subclass can hand each
 * call on to the connection it holds.
 */
package com.rt.printerlibrary.printer;

import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;

public abstract class RTPrinter {
    protected PrinterInterface printerInterface;

    public PrinterInterface getPrinterInterface() {
        return printerInterface;
    }

    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    public abstract void connect(Object configObject) throws Exception;

    public abstract void disConnect();

    public abstract ConnectStateEnum getConnectState();

    public abstract void writeMsg(byte[] bytes);

    public abstract void writeMsgAsync(byte[] bytes);

    public abstract byte[] readMsg();
}
