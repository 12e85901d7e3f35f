/*
 * Supplies default implementations of the SDK printer calls. Nearly every method turns a
 * FunCodeEnum entry, plus at most one String or Int argument, into command bytes through
 * NativeApis and queues them on the optional PinPrinter channel with writeMsgAsync. The getters
 * return Unit, so they only send a request and hand back no reply themselves. Bitmaps are scaled
 * down to the printer's maximum width, unpacked into per-pixel ARGB bytes and given to NativeApis
 * for packaging. OTA begins by sending the file's start data and registering a listener with
 * PrinterListenersManager, after which nextOtaPackage sends further packages.
 */
package com.rt.printerlibrary.sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log

import com.rt.printerlibrary.observer.PrinterListenersManager
import com.rt.printerlibrary.printer.PinPrinter
import com.rt.printerlibrary.utils.FileUtils

/**
 * Implementers only have to supply printer. When it is null, every send below is skipped without
 * error through the ?. operator. getPrinterMaxWidth still answers in that case because it never
 * touches printer.
 */
interface RTPrinterApisImp : SDKApis {

    /**
     * 获取接收打印机数据的通道
     * @return 接收打印机數據的通道
     */
    val printer: PinPrinter?

    /**
     * 获取设备名称
     */
    override fun getDeviceName() {
        // Typical pattern: getCommand builds the frame from the enum's superCode and subCode, and
        // the write is queued asynchronously, so the method returns before anything reaches the
        // device.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_NAME))
    }

    /**
     * 获取设备SN码
     */
    override fun getSn() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_SN))
    }

    /**
     * 获取设备温度
     */
    override fun getDeviceTemp() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_TEMP))
    }

    /**
     * 获取设备电池状态
     */
    override fun getBatteryInfo() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_BAT_INFO))
    }

    /**
     * 获取设备产品型号
     */
    override fun getProductInfo() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_PRODUCT_MODEL))
    }

    /**
     * 获取设备硬件版本
     */
    override fun getHardwareInfo() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_HARDWARE_INFO))
    }

    /**
     * 获取设备软件版本
     */
    override fun getSoftwareVer() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_SOFTWARE_VER))
    }

    /**
     * 获取设备完整版本信息
     */
    override fun getDeviceInfo() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_INFO))
    }

    /**
     * 获取设备自动关机的时间
     */
    override fun getPowerOffTime() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_DEV_POWER_OFF_TIME))
    }

    /**
     * Queries the print status. Like the other getters it only queues the request and returns
     * nothing.
     */
    override fun getPrintStatus() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_PRINT_STATUS))
    }

    /**
     * 获取协议数据
     */
    override fun getProtocolData() {
        // Unlike most methods, the bytes come straight from NativeApis with no FunCodeEnum code
        // involved.
        printer?.writeMsgAsync(NativeApis.getProtocolData())
    }

    /**
     * 获取震动数据
     */
    override fun getShakeData() {
        printer?.writeMsgAsync(NativeApis.getShakeData())
    }

    /**
     * 打印机复位
     */
    override fun resetPrinter() {
        // Sends a bare command with no payload. The same shape holds for sleep, power off and
        // factory restore below.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_DEV_RESET))
    }

    /**
     * 打印机休眠
     */
    override fun sleepPrinter() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_DEV_SLEEP))
    }

    /**
     * 关闭打印机
     */
    override fun shutDownPrinter() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_DEV_POWER_OFF))
    }

    /**
     * 恢复出厂设置
     */
    override fun restoreFactory() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_RESTORE_FACTORY))
    }

    /**
     * 设置SN码
     */
    override fun setSn(sn: String) {
        // sn is a String, so getCommand routes it to getCommandWithString.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_DEV_SN, sn))
    }

    /**
     * 设置设备名字
     */
    override fun setDeviceName() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_DEV_NAME))
    }

    /**
     * 设置自动关机的时间
     */
    override fun setPowerOffTime(second: Int) {
        // second is an Int, so getCommand falls through to its else branch and getCommandWithInt.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_SET_DEV_POWER_OFF_TIME, second))
    }

    /**
     * 停止打印
     */
    override fun setPrintStatus() {
        // Sends the stop-print command. Despite the setter form, no status value is passed.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_STOP_PRINT_CMD))
    }

    /**
     * 获取蓝牙版本
     */
    override fun getBlueToothVersion() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_GET_VER))
    }

    /**
     * 设置蓝牙pinCode
     */
    override fun setBlueToothPinCode() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_SET_PIN_CODE))
    }

    /**
     * 关闭蓝牙
     */
    override fun closeBlueTooth() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_SET_OFF))
    }

    /**
     * 重置蓝牙模块
     */
    override fun resetBlueTooth() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_SET_RESET))
    }

    /**
     * 获取蓝牙pincode
     */
    override fun getBlueToothPinCode() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_GET_PIN_CODE))
    }

    /**
     * 设置蓝牙串口速度
     */
    override fun setBlueToothUartSpeed() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_SET_UART_BAUDRATE))
    }

    /**
     * 获取蓝牙串口速度
     */
    override fun getBlueToothUartSpeed() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_GET_UART_BAUDRATE))
    }

    /**
     * 设置蓝牙mac地址
     */
    override fun setBlueToothMac() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_SET_MAC))
    }

    /**
     * 获取蓝牙mac
     */
    override fun getBlueToothMac() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_GET_MAC))
    }

    /**
     * 获取蓝牙名称
     */
    override fun getBlueToothName() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_GET_NAME))
    }

    /**
     * 设置蓝牙名称
     */
    override fun setBlueToothName(name: String) {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_SET_NAME, name))
    }

    /**
     * 获取蓝牙状态
     */
    override fun getBlueToothStatus() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_BT_GET_BLUETOOTH_STATUS))
    }

    /**
     * 获取WIFI的固件版本号
     */
    override fun getWifiFirmwareInfo() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_NET_GET_WIFI_FW_VER))
    }

    /**
     * 获取WIFI运行状态
     */
    override fun getWifiStatus() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_NET_GET_WIFI_RUNNING_STA))
    }

    /**
     * 设置WIFI密码
     */
    override fun setWifiPassword() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_NET_SET_WIFI_CFG))
    }

    /**
     * 获取WIFI列表
     */
    override fun getWifList() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_NET_GET_WIFI_LIST))
    }

    /**
     * 设置WIFI MAC地址
     */
    override fun setWifiMac() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_NET_SET_WIFI_MAC_ADDRESS))
    }

    /**
     * 获取里程
     */
    override fun getTotalMilliage() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_TOTAL_MILLIAGE))
    }

    /**
     * 清理里程
     */
    override fun cleanTotalMilliage() {
        // Clears the device mileage counter with a bare command and no value.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_RESET_TOTAL_MILLIAGE))
    }

    /**
     * 获取校准后的最大打印宽度点数
     */
    override fun getAdjustMaxWidthDot() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_SYS_GET_ADJUST_WIDE_MAX_DOT))
    }

    /**
     * 调整打印浓度
     */
    override fun setHeatDensity(density: String) {
        // density travels as a String through getCommandWithString; it is not converted to a
        // number here.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_SET_PRINT_HEAT_DENSITY, density))
    }

    /**
     * 获取打印浓度
     */
    override fun getHeatDensity() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_PRINT_HEAT_DENSITY))
    }

    /**
     *  获取打印机速度
     */
    override fun getPrintSpeed() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_PRINT_SPEED))
    }

    /**
     * 设置打印速度
     */
    override fun setPrintSpeed(speed: Int) {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_SET_PRINT_SPEED, speed))
    }

    /**
     * 获取最大打印宽度
     */
    override fun getPrinterMaxWidth(): Int {
        // Answered synchronously by NativeApis without sending anything, so it works even when
        // printer is null.
        return NativeApis.getPrinterMaxWidth()
    }

    /**
     * 打印二维码
     */
    override fun printQRCode(moveLength: Int) {
        // moveLength is an Int and is attached through getCommandWithInt.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_PRINT_QR_PAGE, moveLength))
    }


    /**
     * 走纸
     */
    override fun movePaper(movePageCommand : String) {
        // movePageCommand is passed on unparsed as a String payload.
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_SET_MOVE_PAPER, movePageCommand))
    }

    /**
     * 打印测试页
     */
    override fun printTest() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_PRINT_SELF_TEST_PAGE))
    }

    /**
     * 设置颜色支持
     */
    override fun setColorSupport() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_SET_COLOR_SUPPORT))
    }

    /**
     * 获取颜色支持
     */
    override fun getColorSupport() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_COLOR_SUPPORT))
    }

    /**
     * 学习标签纸
     */
    override fun learnTagPaper() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_LEARN_TAG_PAPER))
    }

    /**
     * 学习缺纸
     */
    override fun learnLossPaper() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_LEARN_LOSS_PAPER))
    }

    /**
     *  获取坏点检测结果
     */
    override fun getDeadDot() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_DEAD_DOT_RESULT))
    }

    /**
     * 获取缺纸检测结果
     */
    override fun getLossPaper() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_LOSS_PAPER))
    }

    /**
     * 获取打印机引擎类型
     */
    override fun getPrinterEngineType() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_PRINTER_ENGINE_TYPE))
    }

    /**
     *  设置纸张类型
     */
    override fun setPaperType(paperType: Int) {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_SET_PAPER_TYPE, paperType))
    }

    /**
     *  获取纸张类型
     */
    override fun getPaperType() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_PAPER_TYPE))
    }

    /**
     *  设置回馈长度
     */
    override fun setFeedbackLength() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_SET_FEEDBACK_LENGTH))
    }

    /**
     *  获取打印机回馈长度
     */
    override fun getFeedbackLength() {
        printer?.writeMsgAsync(getCommand(FunCodeEnum.RT_TP_GET_FEEDBACK_LENGTH))
    }

    /**
     *  打印图片（model 1，不反转）
     */
    override fun printBitmap(bitmap: Bitmap) {
        Log.e("----aa", "printBitmap")
        // Uses model 1 and inverse 0. The four public bitmap methods differ only in these two
        // flags, which printBitmap forwards untouched to getImagePackageData.
        printBitmap(bitmap, 1, 0)
    }

    /**
     *  打印图片（model 0，不反转）
     */
    override fun printBitmapBinary(bitmap: Bitmap) {
        // Uses model 0 with inverse 0, which is the only difference from printBitmap(bitmap).
        printBitmap(bitmap, 0, 0)
    }

    /**
     *  打印图片（model 1，反转）
     */
    override fun printBitmapInverse(bitmap: Bitmap) {
        Log.e("----aa", "printBitmapInverse")
        printBitmap(bitmap, 1, 1)
    }

    /**
     *  打印图片（model 0，反转）
     */
    override fun printBitmapBinaryInverse(bitmap: Bitmap) {
        printBitmap(bitmap, 0, 1)
    }

    /**
     *  开始ota
     */
    override fun startOta(otaFileBytes: ByteArray, otaListener: OnPrinterOtaListener) {

        // Queues the OTA start frame built from the whole file, then registers the listener.
        // Because the write is asynchronous, the registration happens after the send is queued,
        // not after it completes.
        printer?.writeMsgAsync(NativeApis.getStartDownFileData(otaFileBytes))
        val manager = PrinterListenersManager.getInstance()
        // The listener is held by the PrinterListenersManager singleton rather than by this
        // object, so a later startOta call replaces it there.
        manager.setOtaListener(otaListener)
    }

    /**
     *  下发ota数据
     */
    override fun nextOtaPackage() {
        // Takes no argument, so which package comes next is not tracked in this interface.
        printer?.writeMsgAsync(NativeApis.getDownFileNextPackData())
    }

    /**
     * Builds a command that carries only the enum's superCode and subCode pair.
     */
    private fun getCommand(funCodeEnum: FunCodeEnum): ByteArray {
        return NativeApis.getCommand(funCodeEnum.superCode, funCodeEnum.subCode)
    }
    private fun getCommand(funCodeEnum: FunCodeEnum, value: Any): ByteArray {
        // Dispatch is by runtime type. String and ByteArray each have their own NativeApis
        // builder, and anything else is cast to Int, so passing, for example, a Long or a Double
        // throws ClassCastException.
        return when (value) {
            is String -> {
                NativeApis.getCommandWithString(funCodeEnum.superCode, funCodeEnum.subCode, value)
            }
            is ByteArray -> {
                NativeApis.getCommandWithBytArray(funCodeEnum.superCode, funCodeEnum.subCode, value)
            }
            else -> {
                NativeApis.getCommandWithInt(
                    funCodeEnum.superCode,
                    funCodeEnum.subCode,
                    value as Int
                )
            }
        }
    }


    /**
     *  最终打印图片
     */
    private fun printBitmap(bitmap: Bitmap, model: Int, inverse: Int) {
        // The limit comes from RTPrinterSDK.instance rather than from this object's own
        // getPrinterMaxWidth override.
        val maxWidth = RTPrinterSDK.instance.getPrinterMaxWidth()
        //如果图片宽度大于最大打印宽度则缩放
        val printBitmap: Bitmap = if (bitmap.width > maxWidth) {
            // Only wider images are scaled, to exactly maxWidth. Narrower ones are sent at their
            // own size and are never enlarged.
            FileUtils.zoomImgAsWidth(bitmap, maxWidth)
        } else {
            bitmap
        }
        // Uses four bytes per pixel. A 3x2 bitmap therefore needs 3 * 2 * 4 = 24 bytes, and the
        // buffer size uses the scaled dimensions.
        val imageBytes = ByteArray((printBitmap.width * printBitmap.height) * 4)
        var position = 0
        // Rows are the outer loop and columns the inner one, so bytes run row-major from the
        // top-left. getPixel takes (x, y), which is why it is called with (j, i).
        for (i in 0 until printBitmap.height) {
            for (j in 0 until printBitmap.width) {
                val color = printBitmap.getPixel(j, i)
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                val a = Color.alpha(color)
                // Each pixel is written as A, R, G, B in that order. toByte keeps the low 8 bits,
                // so a channel value of 255 is stored as -1 with the same bit pattern.
                imageBytes[position++] = a.toByte()
                imageBytes[position++] = r.toByte()
                imageBytes[position++] = g.toByte()
                imageBytes[position++] = b.toByte()
            }
        }

        Log.e("--------a", "inverse:" + inverse)
        // The raw ARGB buffer, the final width and height, then inverse before model are handed to
        // NativeApis, which builds the package that is queued on the printer channel.
        printer?.writeMsgAsync(
            NativeApis.getImagePackageData(
                imageBytes,
                printBitmap.width,
                printBitmap.height,
                inverse,
                model
            )
        )
    }

}
