package com.rt.printerlibrary.utils;

public class HexUtil {

    /**
     * Upper-case hex of each byte, two digits each, separated by spaces, e.g. "1F 1C 1D".
     */
    public static String encodeHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
