/*
 * Declares the printer's core operations: connecting by MAC with a connection listener, handshake
 * and protocol data, four bitmap printing variants, device information and settings, power control
 * and OTA upgrade. Only getPrinterMaxWidth returns a value; every other method returns Unit.
 */
package com.rt.printerlibrary.sdk

import android.graphics.Bitmap

interface IRTPrinterSysApis {

    fun connect(mac: String, callback: OnPrinterConnectedListener)

    fun getShakeData()

    fun getProtocolData()

    /**
     * * [bitmap] 要打印的图片
     */
    fun printBitmap(bitmap: Bitmap)

    /**
     * * [bitmap] 要按二值化方式打印的图片
     */
    fun printBitmapBinary(bitmap: Bitmap)

    /**
     * * [bitmap] 要反色打印的图片
     */
    fun printBitmapInverse(bitmap: Bitmap)

    /**
     * * [bitmap] 要按二值化方式反色打印的图片
     */
    fun printBitmapBinaryInverse(bitmap: Bitmap)





    fun getProductInfo()

    fun getDeviceInfo()

    fun getHardwareInfo()

    fun getSoftwareVer()

    fun getSn()

    fun setSn(sn:String)

    fun getPrinterMaxWidth():Int

    fun setDeviceName()

    fun getDeviceName()

    fun getAdjustMaxWidthDot()

    fun getDeviceTemp()

    fun getPrintStatus()


    fun getBatteryInfo()

    fun resetPrinter()

    fun shutDownPrinter()

    fun sleepPrinter()

    fun setPowerOffTime(second:Int)

    fun getPowerOffTime()

    fun restoreFactory()

    /**
     * Begins an upgrade from the given file bytes and reports through otaListener; nextOtaPackage
     * continues it.
     */
    fun startOta(otaFileBytes:ByteArray,otaListener: OnPrinterOtaListener)

    fun nextOtaPackage()








}
