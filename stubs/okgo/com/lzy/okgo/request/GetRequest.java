/*
 * Stand-in for OkGo's GetRequest (com.lzy.okgo, not served by Maven Central): a GET on the given
 * URL, sent with okhttp3 when execute() is called. The callback converts the response off the
 * main thread; onSuccess then runs on the main thread, a failure goes to the log and onError, and
 * a cancelled call calls back nothing.
 */
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {

    private final OkHttpClient client;
    private final String url;
    private Object tag;

    public GetRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final Callback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            Log.e("OkGo", "bad url " + url, e);
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable e) {
                    fail(call, callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(Call call, final Callback<T> callback, Throwable e) {
        if (call.isCanceled()) {
            return;
        }
        Log.e("OkGo", "GET " + url + " failed", e);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
            }
        });
    }
}
