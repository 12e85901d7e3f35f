/*
 * Part of the printer stand-in (see StandInPrinters): one RFCOMM connection between the app and a
 * stand-in printer, on Robolectric's ShadowBluetoothSocket. What the app writes to the socket
 * arrives in the socket's output sink, read here as `in`; what the printer sends goes into the
 * socket's input feeder, where the app reads it. Everything on the printer's side (reading,
 * answering, unasked reports posted with post()) runs on this link's one thread, which keeps the
 * JDK pipes under the socket alive while the link is open. When the app closes the socket, `in`
 * gives -1 and the link closes its side too (the app's reads then end).
 */
package stubprinter;

import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Link {

    public final StandInPrinter printer;
    public final UUID uuid;
    /** What the app writes; read blocks until bytes come, -1 once the link is closed. */
    public final InputStream in;

    private final BluetoothSocket socket;
    private final PipedInputStream sink;
    private final PipedOutputStream feeder;
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean closing;
    private volatile boolean closed;
    private Thread thread;

    Link(StandInPrinter printer, BluetoothSocket socket, UUID uuid) {
        this.printer = printer;
        this.socket = socket;
        this.uuid = uuid;
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        this.sink = shadow.getOutputStreamSink();
        this.feeder = shadow.getInputStreamFeeder();
        this.in = new SinkStream();
    }

    void start() {
        thread = new Thread(this::run, "printer " + printer.name);
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        try {
            while (!socket.isConnected()) {
                if (closing || isSocketClosed()) {
                    return;
                }
                Thread.sleep(5);
            }
            everConnected = true;
            printer.linkOpened(this);
            printer.family.play(printer, this);
        } catch (IOException e) {
            printer.log("link error: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            close();
        }
    }

    private volatile boolean everConnected;

    private boolean isSocketClosed() {
        if (socket.isConnected()) {
            everConnected = true;
            return false;
        }
        return everConnected;
    }

    /** Sends bytes to the app. */
    public void send(byte[] bytes) throws IOException {
        if (closed) {
            throw new IOException("link closed");
        }
        feeder.write(bytes);
        feeder.flush();
    }

    /** Runs the task on the link's thread (while the printer waits for the app's next bytes). */
    public void post(Runnable task) {
        tasks.add(task);
        synchronized (sink) {
            sink.notifyAll();
        }
    }

    /** True while the app's socket is open and the printer is on. */
    public boolean isOpen() {
        return !closed && !closing;
    }

    /** The printer goes away (switched off): the link closes from the printer's side. */
    void hangUp() {
        closing = true;
        synchronized (sink) {
            sink.notifyAll();
        }
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            feeder.close();
        } catch (IOException ignored) {
        }
        try {
            sink.close();
        } catch (IOException ignored) {
        }
        printer.linkClosed(this);
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /**
     * Reads the socket's sink without the JDK pipe's one-second naps: it wakes a writer waiting for
     * room after each read, and waits on the pipe itself (which the writer's flush wakes).
     */
    private final class SinkStream extends InputStream {
        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return n < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            while (true) {
                runTasks();
                if (closing || closed) {
                    return -1;
                }
                int available;
                try {
                    available = sink.available();
                } catch (IOException e) {
                    return -1;
                }
                if (available > 0) {
                    int n;
                    try {
                        n = sink.read(b, off, Math.min(len, available));
                    } catch (IOException e) {
                        // The JDK pipe calls itself broken when the app's last writing thread has
                        // ended; the socket is still open, so keep reading.
                        continue;
                    }
                    synchronized (sink) {
                        sink.notifyAll();
                    }
                    return n;
                }
                if (isSocketClosed()) {
                    return -1;
                }
                synchronized (sink) {
                    try {
                        sink.wait(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return -1;
                    }
                }
            }
        }

        @Override
        public int available() throws IOException {
            return closed ? 0 : sink.available();
        }
    }

    /** Reads exactly n bytes of the app's; throws at the end of the link. */
    public byte[] readFully(int n) throws IOException {
        byte[] b = new byte[n];
        int got = 0;
        while (got < n) {
            int r = in.read(b, got, n - got);
            if (r < 0) {
                throw new java.io.EOFException("link closed after " + got + " of " + n + " bytes");
            }
            got += r;
        }
        return b;
    }

    /** One byte of the app's, or -1 at the end of the link. */
    public int read() throws IOException {
        return in.read();
    }

    /** Bytes sent to the app that it has not read yet. */
    public int unread() {
        try {
            return socket.getInputStream().available();
        } catch (IOException e) {
            return 0;
        }
    }
}
