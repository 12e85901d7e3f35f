/*
 * Builds and checks the framed packets used for printer commands, and keeps the command byte of
 * the last accepted reply in a static status shared by all callers. A frame is header 0x1B 0x10,
 * inner length, two zero bytes, an inner frame (command, three zeros, payload length, payload) and
 * a trailing byte sum.
 */
package com.example.sdk.firmware;

public class FrameCodec {

    private static byte status = 0;

    public static byte getStatus()
    {
        return status;
    }

    public static void setStatus(byte istatus)
    {
    }

    /**
     * Writes mi big-endian at offset omi, so 0x8008000 becomes 08 00 80 00.
     */
    public static void writeInt(byte[] sendbuf, int omi, int mi) {
        sendbuf[omi] = (byte) (mi >> 24);
        sendbuf[omi + 1] = (byte) (mi >> 16);
        sendbuf[omi + 2] = (byte) (mi >> 8);
        sendbuf[omi + 3] = (byte) (mi >> 0);
    }

    /**
     * A frame is 13 bytes plus the payload, so an empty payload gives 13 bytes with inner length
     * 6. A plen larger than cnt yields an empty array.
     */
    public static byte[] buildFrame(byte cmd, byte[] cnt, int plen) {
        byte[] rtn = {};
        if (plen > cnt.length)
            return rtn;

        byte[] tmp1 = new byte[6 + plen];
        tmp1[0] = cmd;
        tmp1[1] = 0;
        tmp1[2] = 0;
        tmp1[3] = 0;
        tmp1[4] = (byte) (plen / 256);
        tmp1[5] = (byte) (plen % 256);
        for (int i = 0; i < plen; i++)
            tmp1[i + 6] = cnt[i];

        int frlen = 3 + 4 + tmp1.length;
        rtn = new byte[frlen];
        int pos = 0;
        rtn[pos++] = 0x1B;
        rtn[pos++] = 0x10;
        rtn[pos++] = (byte) (tmp1.length / 256);
        rtn[pos++] = (byte) (tmp1.length % 256);

        // bytes 4 and 5 stay zero, the inner frame starts at offset 6
        for (int i = 0; i < tmp1.length; i++)
            rtn[i + 6] = tmp1[i];

        // last byte is the sum of all preceding bytes
        byte chk = 0;
        // The sum wraps modulo 256 through byte arithmetic.
        for (int i = 0; i < rtn.length - 1; i++)
            chk += rtn[i];
        rtn[rtn.length - 1] = chk;

        return rtn;
    }

    public static byte[] parseFrame(byte[] src) {
        // Length (13 to 320), header and checksum are checked before any field is read. status
        // changes only after every check passes, so a rejected reply leaves the previous status in
        // place.
        if (src.length < 13 || src.length > 320)
            return null;

        if (src[0] != 0x1B || src[1] != 0x10)
            return null;

        byte sum = 0;
        for (int i = 0; i < src.length - 1; i++) {
            sum += src[i];
        }

        if (sum != src[src.length - 1])
            return null;

        // The payload length is read from the inner length field at offsets 10-11, the payload
        // starts at offset 12, and status is the inner command byte at offset 6.
        int plen = 256 * (src[10] & 0xFF) + (src[11] & 0xFF);
        if (plen > 300 || plen > src.length - 13)
            return null;

        byte[] rtn = null;
        status = src[6];
        rtn = new byte[plen];
        for (int i = 0; i < plen; i++) {
            rtn[i] = src[i + 12];
        }

        return rtn;
    }
}
