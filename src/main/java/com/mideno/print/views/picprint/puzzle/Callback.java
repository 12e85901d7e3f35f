package com.mideno.print.views.picprint.puzzle;

/** Told whether a puzzle picture was written (FileUtils.savePuzzle). */
public interface Callback {
    void onSuccess();

    void onFailed();
}
