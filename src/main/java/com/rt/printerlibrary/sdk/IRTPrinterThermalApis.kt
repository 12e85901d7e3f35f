/*
 * Declares thermal print-engine settings and actions: color support, heat density, speed, paper
 * feed, QR and test printing, paper type and learning, dead dots and mileage counters. Every
 * method returns Unit.
 */
package com.rt.printerlibrary.sdk

interface IRTPrinterThermalApis {

    fun getColorSupport()

    fun setColorSupport()

    fun getHeatDensity()

    /**
     * Density is passed as a String, while speed takes an Int.
     */
    fun setHeatDensity(density:String)

    fun getPrintSpeed()

    fun setPrintSpeed(speed: Int)

    /**
     * * [movePageCommand] 走纸指令
     */
    fun movePaper(movePageCommand:String)

    /**
     * * [moveLength] 走纸多长再打印二维码
     */
    fun printQRCode(moveLength:Int)

    fun printTest()

    fun getPrinterEngineType()

    fun getPaperType()

    fun setPaperType(paperType:Int)

    fun learnTagPaper()

    fun learnLossPaper()

    fun getLossPaper()

    fun getDeadDot()

    fun getTotalMilliage()

    fun cleanTotalMilliage()

    fun setPrintStatus()

    fun setFeedbackLength()

    fun getFeedbackLength()





}
