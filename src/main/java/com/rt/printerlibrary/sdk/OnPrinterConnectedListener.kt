/*
 * Callback pair told when a printer link opens or closes.
 */
package com.rt.printerlibrary.sdk

interface OnPrinterConnectedListener {

    fun onConnected()

    fun onDisconnected()
}
