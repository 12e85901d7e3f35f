/*
 * A one-shot thread that builds a "MP4200SAVE" UDP packet from a MAC address, IP, mask, gateway
 * and port, broadcasts it to port 1460, then waits up to two seconds for one reply and logs only
 * its length. setData must be called before start, because upDataIp reads every array it stores.
 * The socket is opened in run, shared by the send and receive steps, and closed in finally.
 */
package com.rt.printerlibrary.ipscan;

import android.util.Log;

import com.rt.printerlibrary.utils.FuncUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/*
 *  device ip send class
 *
 */
public class IpUpdata extends Thread {
    private static final String TAG = "IpUpdataRongta";

    private static final String DEVICE_FIND_CMD = "MP4200FIND";         /*broadcast to device */
    private static final String DEVICE_FIND_MSG_HEADER = "MP4200FOUND"; /* device response broadcast head */
    private static final int DEVICE_FIND_PORT = 1460;                     /*find device port*/

    private static final String BROADCAST_IP = "255.255.255.255";       /*broadcastip*/
    private static final int RESPONSE_DEVICE_MAX = 200;                 /*respnse device max number*/
    /**
     * If no reply arrives within this time, receive throws SocketTimeoutException, an IOException
     * that run catches.
     */
    private static final int RECEIVE_TIME_OUT = 2000;                   /* ms */

    private String[] macArray;
    private String[] sArrayIp;
    private String[] sArrayMark;
    private String[] sArrayGate;
    private String sDHCPCheck;
    private int port;

    private DatagramSocket hostSocket;

    /**
     * Stores the array references as given; port is always set to 1460, the value written into the
     * packet's port field.
     */
    public void setData(String[] macArray, String[] iparray, String[] markarray, String[] garray,
                        String dhcp) {
        this.macArray = macArray;
        this.sArrayIp = iparray;
        this.sArrayMark = markarray;
        this.sArrayGate = garray;
        this.port = 1460;
        this.sDHCPCheck = dhcp;
    }

    @Override
    public void run() {
        try {
            Log.i(TAG, "run: ");
            hostSocket = new DatagramSocket();
            // The timeout is set before any receive so that receData cannot block the thread
            // indefinitely.
            hostSocket.setSoTimeout(RECEIVE_TIME_OUT);
            upDataIp();
            receData();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether sending and receiving succeeded, timed out or threw.
            if (hostSocket != null) {
                hostSocket.close();
            }
        }

    }

    /**
     * Reads a single datagram of up to 1024 bytes; its contents are not parsed.
     */
    private void receData() throws IOException {
        byte[] ip = new byte[1024];
        DatagramPacket packet = new DatagramPacket(ip, ip.length);
        hostSocket.receive(packet);
        Log.i(TAG, "receData: " + packet.getLength());
    }

    //app send cmd
    private void upDataIp() {
        // Packet layout: 10 ASCII bytes, 6 MAC bytes, two fixed bytes, then IP, mask and gateway
        // bytes, a big-endian port and a trailing 0; with four-element arrays that totals 33 of
        // the 256 bytes, and arrays whose combined length exceeds the buffer throw
        // ArrayIndexOutOfBoundsException.
        byte[] send = new byte[256];

        byte[] arr = "MP4200SAVE".getBytes();
        System.arraycopy(arr, 0, send, 0, arr.length);
        int i = arr.length;

        // Each MAC element is parsed as hex, for example "A4" becomes 0xA4.
        send[i++] = byteParse(macArray[0]);
        send[i++] = byteParse(macArray[1]);
        send[i++] = byteParse(macArray[2]);
        send[i++] = byteParse(macArray[3]);
        send[i++] = byteParse(macArray[4]);
        send[i++] = byteParse(macArray[5]);

        send[i++] = 15;
        send[i++] = 0;

        for (String ip : sArrayIp) {
            Log.d("rongta",ip+"");
            // Each part is parsed as decimal and truncated to one byte, for example "192" becomes
            // 0xC0; non-numeric text throws NumberFormatException, which run's IOException handler
            // does not catch.
            send[i++] = (byte) Integer.parseInt(ip);
        }
        for (String i2 : sArrayMark) {
            send[i++] = (byte) Integer.parseInt(i2);
        }

        for (String i3 : sArrayGate) {
            send[i++] = (byte) Integer.parseInt(i3);
        }

        // High byte first: 1460 is 0x05B4, giving 0x05 then 0xB4.
        send[i++] = (byte) ((this.port >> 8) & 0xff) ;
        send[i++] = (byte) ((this.port) & 0xff) ;
        send[i++] = 0;
        // Passing i means only the filled prefix is sent, not the whole 256-byte buffer.
        sendData(send, i);
    }

    private void sendData(byte[] send, int i) {
        try {
            // Logs the full 256-byte buffer, including the unused trailing zeros.
            Log.i(TAG, "sendData: " + FuncUtils.ByteArrToHex(send));
            InetAddress adds = InetAddress.getByName(BROADCAST_IP);
            DatagramPacket send_packet = new DatagramPacket(send, i, adds, DEVICE_FIND_PORT);
            hostSocket.setBroadcast(true);
            hostSocket.send(send_packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 16 hex format to put out byte
    private byte byteParse(String b) {
        // Values above 0x7F wrap when cast, for example "FF" gives -1.
        return (byte) Integer.parseInt(b, 16);
    }
}
