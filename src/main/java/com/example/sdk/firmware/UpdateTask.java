/*
 * Runs FirmwareUpdater.update on whatever thread executes it and discards the result code.
 */
package com.example.sdk.firmware;

import com.example.sdk.MyRunnable;

class UpdateTask extends MyRunnable {
	final FirmwareUpdater updater;

	UpdateTask(FirmwareUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		updater.update();
	}

}
