/*
 * Turns the codes that ReceiveThread posts into calls: -1 hands the attached frame to onReceive,
 * and 0, 1, 4, 8 and 79 call the matching listener method; other codes are ignored.
 */
package com.ralbetor.sdk;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler {
    final PrinterConnection printer;

    StatusHandler(PrinterConnection printerConnection) {
        this.printer = printerConnection;
    }


    @Override
    public void handleMessage(Message msg) {
        // One status frame can post several codes, so several callbacks may run in a row.
        switch (msg.what) {
            case -1:


                // The frame ReceiveThread posted with this message.
                this.printer.onReceive((byte[]) msg.obj);

                break;
            case 0:
                this.printer.listener.onNormal();
                break;
            case 1:
                this.printer.listener.onOverHeat();
                break;


            case 4:
                this.printer.listener.onOutPaper();


                break;

            case 8:
                this.printer.listener.onLowVal();
                break;
            case 79:
                this.printer.listener.onPrintFinish();
                break;


        }

    }
}
