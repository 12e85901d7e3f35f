/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban), which Maven Central does not serve:
 * told when compression starts, and of the compressed file or the error (on the main thread).
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
