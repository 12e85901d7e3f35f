/*
 * Declares the printer's Bluetooth module operations: name, MAC, PIN code, UART speed, version,
 * reset, close and status. Every method returns Unit.
 */
package com.rt.printerlibrary.sdk

interface IRTPrinterBlueToothApis {

    fun getBlueToothName()

    fun setBlueToothName(name: String)

    fun getBlueToothMac()

    fun setBlueToothMac()

    fun getBlueToothPinCode()

    fun setBlueToothPinCode()

    fun getBlueToothUartSpeed()

    fun setBlueToothUartSpeed()

    fun getBlueToothVersion()

    fun resetBlueTooth()

    fun closeBlueTooth()

    fun getBlueToothStatus()


}
