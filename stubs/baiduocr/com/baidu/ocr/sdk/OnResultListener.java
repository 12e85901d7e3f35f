/*
 * Stand-in for Baidu OCR's OnResultListener (com.baidu.ocr.sdk), which Maven Central does not
 * serve: the answer to a token or recognition call (given on a worker thread).
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
