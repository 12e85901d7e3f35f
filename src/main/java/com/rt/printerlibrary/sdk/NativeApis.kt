/*
 * Binds JNI functions from the native library rt_printer_sdk. They build command and data byte
 * arrays and decode received bytes into DataPackage lists.
 */
package com.rt.printerlibrary.sdk

import com.rt.printerlibrary.sdk.responedata.DataPackage

import java.util.ArrayList

object NativeApis {

    /**
     * The library loads once, on first access to this object; if it cannot be found, the load
     * throws UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("rt_printer_sdk")
    }

    external fun getCommand(superCode:Int,subCode:Int):ByteArray

    external fun getCommandWithBytArray(superCode:Int,subCode:Int,data:ByteArray):ByteArray

    external fun getCommandWithString(superCode:Int,subCode:Int,data:String):ByteArray

    external fun getCommandWithInt(superCode:Int,subCode:Int,data:Int):ByteArray

    external fun decodePackages(bytes:ByteArray):ArrayList<DataPackage>

    external fun getProtocolData():ByteArray

    external fun getShakeData():ByteArray

    external fun getImagePackageData(rgbPixelBytes:ByteArray,width:Int,height:Int,reversed:Int,model:Int):ByteArray

    external fun getPrinterMaxWidth():Int

    external fun getStartDownFileData(otaFileBytes:ByteArray):ByteArray

    external fun getDownFileNextPackData():ByteArray








}
