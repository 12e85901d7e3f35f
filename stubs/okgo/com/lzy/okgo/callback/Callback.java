/*
 * Stand-in for OkGo's callback type (com.lzy.okgo, not served by Maven Central): turns the okhttp3
 * response into the result (off the main thread) and receives it in onSuccess (main thread), or
 * the failure in onError (main thread).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
