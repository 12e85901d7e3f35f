package com.rt.printerlibrary.sdk

/**
 * Empty start, error and finish handlers let subclasses override only the events they need.
 */
abstract class ScanCallback : IScanCallback {
    override fun onScanStarted() {
    }

    override fun onError() {
    }

    override fun onScanFinish() {
    }

}
