/*
 * Joins the system, Wi-Fi, thermal and Bluetooth printer API interfaces into one type.
 */
package com.rt.printerlibrary.sdk

interface SDKApis : IRTPrinterSysApis,IRTPrinterWifiApis ,IRTPrinterThermalApis,IRTPrinterBlueToothApis{

}
