/*
 * A Runnable whose run does nothing; ReceiveThread extends it and overrides run.
 */
package com.example.sdk;

public class MyRunnable implements Runnable {

    public void run() {
    }
}
