/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service that Maven Central does not
 * serve. initAccessTokenWithAkSk answers with a token made here. recognizeGeneralBasic reads the
 * picture's text with the local Tesseract (`tesseract <file> stdout -l chi_sim+eng`, Debian's
 * tesseract-ocr and tesseract-ocr-chi-sim) and answers each non-empty line as one words_result
 * entry (spaces Tesseract puts between Chinese characters are dropped). The token answers on a
 * worker thread; recognition works on one and answers on the main thread, where its callers
 * update their views.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

public class OCR {

    private static final OCR instance = new OCR();
    private static final String CJK = "[\\u2e80-\\u9fff\\u3000-\\u303f\\uff00-\\uffef]";

    public static OCR getInstance(Context context) {
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken("standin." + Integer.toHexString((ak + ":" + sk).hashCode())
                        + "." + System.currentTimeMillis()));
            }
        }, "OCR-token").start();
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File image = params.getImageFile();
                try {
                    if (image == null || !image.isFile()) {
                        throw new IllegalArgumentException("no picture: " + image);
                    }
                    ProcessBuilder pb = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng");
                    // One thread: OpenMP's spinning threads make a run take minutes on a busy machine.
                    pb.environment().put("OMP_THREAD_LIMIT", "1");
                    Process p = pb.start();
                    String text = readAll(p.getInputStream());
                    readAll(p.getErrorStream());
                    int exit = p.waitFor();
                    if (exit != 0) {
                        throw new IllegalStateException("tesseract exit " + exit);
                    }
                    JSONArray words = new JSONArray();
                    for (String line : text.split("\\r?\\n")) {
                        String l = line.trim().replaceAll("(?<=" + CJK + ")\\s+(?=" + CJK + ")", "");
                        if (!l.isEmpty()) {
                            JSONObject w = new JSONObject();
                            w.put("words", l);
                            words.add(w);
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("log_id", System.currentTimeMillis());
                    json.put("words_result_num", words.size());
                    json.put("words_result", words);
                    final GeneralResult result = new GeneralResult(json.toJSONString());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new OCRError("recognition failed: " + e.getMessage(), e));
                        }
                    });
                }
            }
        }, "OCR-recognize").start();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), Charset.forName("UTF-8"));
    }
}
