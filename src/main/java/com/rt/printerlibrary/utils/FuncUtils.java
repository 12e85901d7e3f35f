package com.rt.printerlibrary.utils;

import java.nio.charset.Charset;

public class FuncUtils {

    /**
     * Same text as HexUtil.encodeHexStr, e.g. "1F 1C 1D".
     */
    public static String ByteArrToHex(byte[] bytes) {
        return HexUtil.encodeHexStr(bytes);
    }

    /**
     * The printer's text answer (GBK), without trailing NULs and line ends.
     */
    public static String getByteArr2Str(byte[] bytes) {
        return new String(bytes, Charset.forName("GBK")).replaceAll("[\\u0000\\r\\n]+$", "");
    }
}
