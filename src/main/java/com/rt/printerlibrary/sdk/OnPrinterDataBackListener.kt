/*
 * Callback handed one decoded DataPackage per onReceive call.
 */
package com.rt.printerlibrary.sdk

import com.rt.printerlibrary.sdk.responedata.DataPackage

interface OnPrinterDataBackListener {

    fun onReceive(dataPackage:DataPackage)
}
