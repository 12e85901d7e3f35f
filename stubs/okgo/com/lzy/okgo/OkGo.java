/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central does not serve. OkGo.get(url) builds
 * a GET request that runs on one shared okhttp3 client; the callback turns the answer into its
 * result off the main thread and gets onSuccess on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient client = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(client, url);
    }
}
