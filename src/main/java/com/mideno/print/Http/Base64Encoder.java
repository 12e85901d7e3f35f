package com.mideno.print.Http;

import android.util.Base64;

/** Standard Base64 on one line, as the backend reads the signed input and uploaded images. */
public class Base64Encoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
