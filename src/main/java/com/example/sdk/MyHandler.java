package com.example.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the port's message handler; like MyRunnable for the threads. Messages are handled on
 * the main thread, whichever thread builds the port.
 */
public class MyHandler extends Handler {

	public MyHandler() {
		super(Looper.getMainLooper());
	}
}
