/*
 * Keeps one Bluetooth printer behind a process-wide singleton. init stores the Application, builds
 * a PinPrinter with a BluetoothInterface, captures the default adapter and prepares the nested
 * RTScanner. Scanning registers a broadcast receiver, starts discovery and passes found
 * imaging-class devices to every registered ScanCallback until discovery ends or stopScan runs.
 * connect registers a listener, turns the MAC into a remote device, hands an EDR config to the
 * printer and then stops scanning. init must come first, since the other calls read lateinit
 * fields set there.
 */
package com.rt.printerlibrary.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import com.rt.printerlibrary.bean.BluetoothEdrConfigBean
import com.rt.printerlibrary.connect.BluetoothInterface
import com.rt.printerlibrary.enumerate.ConnectStateEnum
import com.rt.printerlibrary.observer.PrinterListenersManager
import com.rt.printerlibrary.printer.PinPrinter

class RTPrinterSDK : RTPrinterApisImp {
    private lateinit var context: Application
    private lateinit var myPrinter: PinPrinter
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Reading this before init throws, because myPrinter is lateinit.
     */
    override val printer: PinPrinter
        get() = myPrinter

    companion object {
        val instance: RTPrinterSDK
            get() = RTPrinterHolder.instance

        fun init(app: Application) {
            instance.initImp(app)
        }
    }

    /**
     * The holder is initialised on first access to instance, so only one RTPrinterSDK is created.
     */
    private object RTPrinterHolder {
        val instance = RTPrinterSDK()
    }

    override fun connect(mac: String, callback: OnPrinterConnectedListener) {
        instance.connectImp(mac, callback)
        // Stopping after the connect request also clears every scan callback and unregisters the
        // receiver.
        stopScan()
    }

    fun starScan(callback: ScanCallback) {
        RTScanner.instance.scan(callback)
    }

    fun stopScan() {
        RTScanner.instance.stopScan()
    }

    private fun initImp(application: Application) {
        // Later init calls are ignored, so the first Application passed is kept.
        if (!this@RTPrinterSDK::context.isInitialized) {
            this@RTPrinterSDK.context = application

            myPrinter = PinPrinter().also { printer ->
                printer.printerInterface = BluetoothInterface()
            }
            // bluetoothManager stays null on devices without BLE, while the adapter is fetched
            // either way.
            if (isSupportBle()) {
                bluetoothManager = context.getSystemService(
                    Context.BLUETOOTH_SERVICE
                ) as BluetoothManager
            }
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            RTScanner.instance.init(application)
        }
    }

    //判断手机蓝牙支持情况
    private fun isSupportBle(): Boolean {
        return context.applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    //====== Connect =======

    private fun connectImp(mac: String, listener: OnPrinterConnectedListener) {
        // The listener is registered with the shared manager before the connection attempt starts.
        PrinterListenersManager.getInstance().addPrinterConnectListener(listener)
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // getRemoteDevice throws IllegalArgumentException for a malformed MAC string.
        val device = bluetoothAdapter.getRemoteDevice(mac)
        val config: BluetoothEdrConfigBean = BluetoothEdrConfigBean(device)
        this.myPrinter.connect(config)

    }

    fun isConnected(): Boolean {
        // This is true only while the interface state equals Connected.
        return myPrinter.printerInterface.connectState == ConnectStateEnum.Connected
    }

    private class RTScanner {
        private lateinit var app: Application
        var callbacks: MutableList<ScanCallback> = ArrayList()
        private var registerReceiver: BluetoothDeviceReceiver? = null
        /**
         * This flag keeps the receiver from being registered twice or unregistered while
         * unregistered.
         */
        private var hasRegisterReceiver = false
        private object RTScannerHolder {
            val instance = RTScanner()
        }

        companion object {
            @JvmStatic
            val instance: RTScanner
                get() = RTScannerHolder.instance
        }

        @SuppressLint("MissingPermission")
        fun scan(callback: ScanCallback) {
            addToList(callback)
            // Only the first scan call registers the receiver and starts discovery. A second call
            // during a scan only adds its callback and gets no onScanStarted.
            if (!hasRegisterReceiver) {
                val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                app.registerReceiver(registerReceiver, filter)
                if (null != RTPrinterSDK.instance.bluetoothAdapter) {
                    RTPrinterSDK.instance.bluetoothAdapter!!.startDiscovery()
                    callback.onScanStarted()
                }
                hasRegisterReceiver = true
            }
        }

        private fun addToList(it: ScanCallback) {
            // A callback that is already listed is not added again.
            if (callbacks.size == 0) {
                callbacks.add(it)
            } else {
                if (!callbacks.contains(it)) {
                    callbacks.add(it)
                }
            }
        }

        @SuppressLint("MissingPermission")
        fun stopScan() {
            // stopScan cancels discovery, drops all callbacks and unregisters the receiver only if
            // it was registered.
            if (null != RTPrinterSDK.instance.bluetoothAdapter) RTPrinterSDK.instance.bluetoothAdapter!!.cancelDiscovery()
            callbacks.clear()
            if (hasRegisterReceiver) {
                Log.e("RTPrinterSDK", "注销搜索设备监听")
                app.unregisterReceiver(registerReceiver)
                hasRegisterReceiver = false
            }
        }


        fun init(application: Application) {
            app = application
            // The receiver is created here, so scan before init has nothing to register.
            registerReceiver = BluetoothDeviceReceiver()

        }

        private inner class BluetoothDeviceReceiver : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (BluetoothDevice.ACTION_FOUND == action) {
                    val device = intent.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE
                    )!!
                    val devType = device.bluetoothClass.majorDeviceClass
                    Log.e(
                        "RTPrinterSDK",
                        "搜索中: " + " name:" + device.name + "  mac:" + device.address + "  devType: " + devType
                    )
                    // Devices of other major classes are logged but not reported.
                    if (devType == BluetoothClass.Device.Major.IMAGING) {
                        // The loop runs over a copy, so a callback that calls stopScan and clears
                        // the list does not break iteration.
                        callbacks.toList().forEach {
                            it.onScanning(device)
                        }
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                    Log.e("RTPrinterSDK", "搜索结束")
                    callbacks.toList().forEach {
                        it.onScanFinish()
                    }
                    // When discovery ends, the scan is torn down, which also unregisters this
                    // receiver.
                    stopScan()
                }
            }
        }
    }
}
