/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central does not serve. OkGo.get(url) builds
 * a GET request that runs on one shared okhttp3 client; the callback turns the answer into its
 * result off the main thread and gets onSuccess on the main thread. cancelTag(tag) cancels the
 * queued and running requests with that tag; a cancelled request calls back nothing.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient client = new OkHttpClient();
    private static final OkGo instance = new OkGo();

    public static OkGo getInstance() {
        return instance;
    }

    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(client, url);
    }
}
