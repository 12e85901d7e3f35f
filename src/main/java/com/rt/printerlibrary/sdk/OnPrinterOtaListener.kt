/*
 * Subclasses implement onUpdate and onComplete; onStart and onError are final no-ops.
 */
package com.rt.printerlibrary.sdk

abstract class OnPrinterOtaListener {

    fun onStart(){}

    abstract fun onUpdate(progress: Int)

    abstract fun onComplete()

    fun onError(){}
}
