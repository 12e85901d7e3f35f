/*
 * Stand-in for SimpleCropView's LoadCallback (com.isseiaoki.simplecropview), which Maven Central
 * does not serve: told on the main thread whether the picture loaded into the crop view.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
