package com.ralbetor.sdk;

import android.content.Context;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Ties the connection to its PrintPP: reports connect and disconnect and hands replies to
 * PrintPP.onReceive.
 */
class PrintPPAdapter extends BasePrinter {

    private final PrintPP printPP;

    PrintPPAdapter(PrintPP printPP, Context context, OnPrinterStatusListener listener) {
        super(listener, new ConcurrentLinkedQueue<byte[]>());
        this.printPP = printPP;
    }

    @Override
    protected void onConnectionChanged(boolean connected) {
        if (connected) {
            printPP.onConnected();
        } else {
            printPP.ondisConnected();
        }
    }

    @Override
    public void onReceive(byte[] data) {
        printPP.onReceive(data);
    }
}
