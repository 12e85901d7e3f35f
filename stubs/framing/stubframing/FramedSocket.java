/*
 * Part of two printer SDK stand-ins, stubs/hprt (HPRTAndroidSDK.HPRTPrinterHelper) and
 * stubs/jiaziisdk (com.zhifujiwen.jiaziisdk.CPrinterSdk), vendor libraries that Maven Central does
 * not serve: the framing both put on a Bluetooth RFCOMM socket, which the printer stand-in's HPRT
 * and jiazi families (stubs/printer) read and write too.
 *
 * Frame format (both directions): two marker bytes ('H' 'P' or 'J' 'Z'), command (1 byte),
 * payload length (4 bytes, little endian), payload.
 *
 * open(mac, ...) connects to that device with the SPP UUID 00001101-0000-1000-8000-00805F9B34FB and
 * starts a reader that hands each frame to the receiver; when the link ends while open (not by
 * close()), the socket closes and the receiver's dropped() follows.
 */
package stubframing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class FramedSocket {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Takes the frames the reader thread reads. */
    public interface Receiver {
        /** A frame read: [0] its command, then its payload. */
        void received(byte[] frame);

        /** The link ended while open. */
        void dropped();
    }

    private final String marker;
    private final String tag;
    private final BluetoothSocket socket;
    private final OutputStream out;
    private boolean closed;

    private FramedSocket(String marker, String tag, BluetoothSocket socket) throws IOException {
        this.marker = marker;
        this.tag = tag;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    /**
     * Connects to the device with this MAC and starts the reader (thread "<tag>-reader"); null when
     * there is no adapter, the MAC is not one or the connection fails.
     */
    public static FramedSocket open(String mac, String marker, String tag, final Receiver receiver) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        try {
            BluetoothSocket s = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            final InputStream in = s.getInputStream();
            final FramedSocket link = new FramedSocket(marker, tag, s);
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    link.read(in, receiver);
                }
            }, tag + "-reader");
            reader.setDaemon(true);
            reader.start();
            return link;
        } catch (IOException e) {
            Log.e(tag, "open " + mac, e);
            return null;
        }
    }

    private void read(InputStream in, Receiver receiver) {
        try {
            byte[] frame;
            while ((frame = read(in, marker)) != null) {
                receiver.received(frame);
            }
        } catch (IOException e) {
            Log.d(tag, "reader stopped: " + e);
        }
        if (isOpen()) {
            close();
            receiver.dropped();
        }
    }

    /** Sends one frame; false when closed or the write fails. */
    public synchronized boolean send(int command, byte[] payload) {
        if (closed) {
            return false;
        }
        try {
            out.write(frame(marker, command, payload));
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(tag, "send " + command, e);
            return false;
        }
    }

    /** False once closed (by close() or the link's end). */
    public synchronized boolean isOpen() {
        return !closed;
    }

    /** Closes the socket; false when that fails. */
    public boolean close() {
        synchronized (this) {
            closed = true;
        }
        try {
            socket.close();
            return true;
        } catch (IOException e) {
            Log.e(tag, "close", e);
            return false;
        }
    }

    /** One frame: marker, command, payload length, payload (none when null). */
    public static byte[] frame(String marker, int command, byte[] payload) {
        int n = payload == null ? 0 : payload.length;
        byte[] f = new byte[7 + n];
        f[0] = (byte) marker.charAt(0);
        f[1] = (byte) marker.charAt(1);
        f[2] = (byte) command;
        f[3] = (byte) n;
        f[4] = (byte) (n >> 8);
        f[5] = (byte) (n >> 16);
        f[6] = (byte) (n >> 24);
        if (n > 0) {
            System.arraycopy(payload, 0, f, 7, n);
        }
        return f;
    }

    /**
     * The next frame with this marker on the stream (bytes before it passed over): [0] its command,
     * then its payload; null at the stream's end.
     */
    public static byte[] read(InputStream in, String marker) throws IOException {
        DataInputStream din = new DataInputStream(in);
        while (true) {
            int m = din.read();
            if (m < 0) {
                return null;
            }
            if (m != marker.charAt(0) || din.readUnsignedByte() != marker.charAt(1)) {
                continue;
            }
            int command = din.readUnsignedByte();
            byte[] len = new byte[4];
            din.readFully(len);
            int n = (len[0] & 0xff) | (len[1] & 0xff) << 8 | (len[2] & 0xff) << 16 | (len[3] & 0xff) << 24;
            byte[] frame = new byte[n + 1];
            frame[0] = (byte) command;
            din.readFully(frame, 1, n);
            return frame;
        }
    }
}
