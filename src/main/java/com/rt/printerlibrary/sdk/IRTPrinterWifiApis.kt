/*
 * Declares Wi-Fi module queries and settings; all five methods return Unit.
 */
package com.rt.printerlibrary.sdk

interface IRTPrinterWifiApis {

    fun getWifList()

    fun getWifiStatus()

    fun setWifiMac()

    fun getWifiFirmwareInfo()

    fun setWifiPassword()

}
