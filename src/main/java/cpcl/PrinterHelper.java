/*
 * Opens one Bluetooth RFCOMM link to a printer and keeps it as a shared static port, which package
 * code reaches through getPort. startPrintService registers a receiver for PrintService's
 * disconnect broadcast and then starts the service. That broadcast, stopPrintService or a new
 * PortOpen closes the port. PortOpen and PortClose lock on the class, and PortOpen closes any
 * earlier port before dialling. BluetoothPort writes and flushes each block at once. Its reads
 * wait for the first byte, then gather bytes until a quiet gap.
 */
package cpcl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Holds the printer's Bluetooth port (RFCOMM, serial port profile) and runs PrintService, whose
 * ACTION_PRINT_DISCONNECTED closes the port.
 */
public class PrinterHelper {

    /**
     * Service record the RFCOMM socket is created against in PortOpen.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * PortOpen results: 0 open, or one of these.
     */
    public static final int ERR_NO_BLUETOOTH = -1;
    public static final int ERR_ADDRESS = -2;
    public static final int ERR_CONNECT = -3;

    /**
     * Set by startPrintService and cleared by stopPrintService; while it is null, stopPrintService
     * neither unregisters the receiver nor stops the service.
     */
    private static Context context;
    /**
     * The current port, or null; PortOpen and PortClose change it under the class lock, but
     * IsOpened and getPort read it without that lock.
     */
    private static IPort port;
    private static final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utilitys.Logcat("PrinterHelper: " + intent.getAction());
            // Dropping the port here makes later WriteTasks find no port and report TAG_FAILED.
            PortClose();
        }
    };

    public static void startPrintService(Context ctx) {
        // The receiver is registered and later unregistered through this same stored application
        // context.
        context = ctx.getApplicationContext();
        IntentFilter filter = new IntentFilter(PrintService.ACTION_PRINT_DISCONNECTED);
        // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(disconnectReceiver, filter);
        }
        context.startService(new Intent(context, PrintService.class));
    }

    public static void stopPrintService() {
        // The port is closed even when the service was never started.
        PortClose();
        if (context != null) {
            context.unregisterReceiver(disconnectReceiver);
            context.stopService(new Intent(context, PrintService.class));
            context = null;
        }
    }

    public static boolean IsOpened() {
        return port != null && port.isOpen();
    }

    static IPort getPort() {
        return port;
    }

    public static synchronized int PortOpen(String address) {
        // Closing first means a failed open leaves no port, so IsOpened then answers false.
        PortClose();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return ERR_NO_BLUETOOTH;
        }
        // The address must be in upper-case colon form, e.g. "00:11:22:AA:BB:CC"; the lower-case
        // form gives ERR_ADDRESS.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return ERR_ADDRESS;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // A running discovery slows or breaks the connect, so it is stopped before connect()
            // is called.
            adapter.cancelDiscovery();
            socket.connect();
            // The constructor can throw IOException while getting the streams; the catch then
            // closes the already connected socket.
            port = new BluetoothPort(socket);
            Utilitys.Logcat("PrinterHelper: open " + address);
            return 0;
        } catch (IOException e) {
            Utilitys.Logcat("PrinterHelper: connect failed " + e);
            // The socket is null only when createRfcommSocketToServiceRecord itself threw.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            return ERR_CONNECT;
        }
    }

    public static synchronized boolean PortClose() {
        if (port == null) {
            return false;
        }
        port.close();
        port = null;
        return true;
    }

    private static class BluetoothPort implements IPort {
        /**
         * A reply is taken as complete once nothing more arrives for this long.
         */
        private static final int GAP_MS = 50;

        private final BluetoothSocket socket;
        private final InputStream in;
        private final OutputStream out;
        /**
         * This is volatile because close may run on another thread, such as the receiver's, while
         * read polls it.
         */
        private volatile boolean open = true;

        BluetoothPort(BluetoothSocket socket) throws IOException {
            this.socket = socket;
            this.in = socket.getInputStream();
            this.out = socket.getOutputStream();
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public boolean write(byte[] data) {
            if (!open) {
                return false;
            }
            try {
                out.write(data);
                out.flush();
                return true;
            } catch (IOException e) {
                // A failed write closes the port, so later writes fail at once and reads return
                // null.
                close();
                return false;
            }
        }

        @Override
        public byte[] read(int timeoutMs) {
            try {
                // In the first phase, read polls every 5 ms for a first byte; with timeoutMs 3000
                // and a silent printer, it returns an empty array after just over 3 s.
                long end = System.currentTimeMillis() + timeoutMs;
                while (open && in.available() <= 0) {
                    if (System.currentTimeMillis() > end) {
                        return new byte[0];
                    }
                    Thread.sleep(5);
                }
                // A port closed while waiting gives null, which ReadTask reports as a
                // disconnection.
                if (!open) {
                    return null;
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Each chunk pushes the deadline 50 ms further; bytes at 0 ms and 30 ms, then
                // silence, end the reply at about 80 ms.
                long quiet = System.currentTimeMillis() + GAP_MS;
                while (System.currentTimeMillis() < quiet) {
                    int n = in.available();
                    if (n > 0) {
                        // The read is capped at what is available, so in.read does not block.
                        int read = in.read(buffer, 0, Math.min(n, buffer.length));
                        if (read < 0) {
                            break;
                        }
                        reply.write(buffer, 0, read);
                        quiet = System.currentTimeMillis() + GAP_MS;
                    } else {
                        Thread.sleep(5);
                    }
                }
                return reply.toByteArray();
            } catch (IOException e) {
                close();
                return null;
            } catch (InterruptedException e) {
                // An interrupted wait is reported as no reply.
                return new byte[0];
            }
        }

        @Override
        public void close() {
            // The flag is cleared before the socket closes, so a polling read stops and returns
            // null.
            open = false;
            try {
                socket.close();
            } catch (IOException e) {
                Utilitys.Logcat("PrinterHelper: close " + e);
            }
        }
    }
}
