/*
 * Checked exception type for the printer library, whose constructors pass the message, cause and
 * suppression and stack-trace flags straight through to Exception.
 */
package com.rt.printerlibrary.exception;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * sdk exception
 */
public class SdkException extends Exception {
    public SdkException() {
        super();
    }

    public SdkException(String detailMessage) {
        super(detailMessage);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    /**
     * The four-argument Exception constructor is only available from API level 24 (N), so callers
     * on older devices must use one of the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SdkException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
