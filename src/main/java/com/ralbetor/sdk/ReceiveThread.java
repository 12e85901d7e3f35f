/*
 * Background loop that PrinterConnection starts on its first connect and that never exits. While
 * printer.receiving is true, it waits up to readTimeoutMs for input and sorts each frame. A
 * two-byte frame starting with -1 is a status byte and becomes codes 0, 1, 4 and 8. The pair 79,
 * 75 becomes code 79 only while awaitingFinish is set. Anything else goes to the handler as code
 * -1 with the bytes attached. Messages go to printer.handler, so callbacks run on its thread.
 */
package com.ralbetor.sdk;

import android.os.Message;
import android.util.Log;

import java.util.Queue;

class ReceiveThread implements Runnable {
    final PrinterConnection printer;
    /**
     * Raw Queue from the connection; this loop only offers frames to it.
     */
    final Queue queue;

    ReceiveThread(PrinterConnection printerConnection, Queue queue) {
        this.printer = printerConnection;
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            try {

                while (true) {
                    if (printer.receiving) {
                        // Waits in readAvailable for up to readTimeoutMs, 2000 by default, before
                        // getting null.
                        printer.lastReceived = printer.readAvailable(printer.readTimeoutMs);
                        if (printer.lastReceived != null) {
                            Log.e("receiveData", printer.bytesToHex(printer.lastReceived));
                        }

                        if (printer.lastReceived != null) {
                            if (printer.lastReceived.length == 2 && printer.lastReceived[0] == -1) {
                                Message msg = new Message();
                                // Status 0 posts code 0; otherwise each set bit 1, 4 and 8 posts
                                // its own message, so 5 posts 1 then 4, and 2 posts nothing.
                                if (printer.lastReceived[1] == 0) {
                                    msg.what = 0;
                                    printer.handler.sendMessage(msg);
                                }
                                if ((printer.lastReceived[1] & 1) == 1) {
                                    msg = new Message();
                                    msg.what = 1;
                                    printer.handler.sendMessage(msg);
                                }
                                if ((printer.lastReceived[1] & 4) == 4) {
                                    msg = new Message();
                                    msg.what = 4;
                                    printer.handler.sendMessage(msg);
                                }

                                if ((printer.lastReceived[1] & 8) == 8) {
                                    msg = new Message();
                                    msg.what = 8;
                                    printer.handler.sendMessage(msg);
                                }
                                // status frames are polled again without waiting
                                continue;
                            } else if (printer.lastReceived.length == 2 && printer.lastReceived[0] == 79 && printer.lastReceived[1] == 75 && printer.awaitingFinish) {
                                // Cleared before posting, so a second 79, 75 frame goes out as an
                                // ordinary -1 message unless setAwaitingFinish runs again.
                                printer.awaitingFinish = false;
                                Message msg = new Message();
                                msg.what = 79;
                                printer.handler.sendMessage(msg);
                                continue;
                            } else {

                                // A single byte -52 is queued and is still posted as code -1
                                // below.
                                if (printer.lastReceived.length == 1 && printer.lastReceived[0] == -52) {
                                    queue.offer(printer.lastReceived);
                                }

                                // The frame goes with the message, so a later read can't replace
                                // it before the handler runs.
                                Message msg = new Message();
                                msg.what = -1;
                                msg.obj = printer.lastReceived;
                                printer.handler.sendMessage(msg);
                            }
                        }
                    }
                    // After an ordinary frame, after an empty poll, or while not receiving, the
                    // loop pauses one second before the next pass.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                // Any exception in the loop is logged after a one-second pause, and the loop
                // starts again.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e2) {

                }
                e.printStackTrace();
            }
        }

    }


}
