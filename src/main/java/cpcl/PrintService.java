/*
 * Runs as a started Android service that watches Bluetooth and connection events for as long as it
 * lives. When a Bluetooth link drops, or the phone's Bluetooth adapter turns off, while
 * PrinterHelper reports the printer connection open, it broadcasts ACTION_PRINT_DISCONNECTED.
 * Listeners elsewhere react to that broadcast. Network changes and USB detach are received but
 * ignored.
 */
package cpcl;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

public class PrintService extends Service {
    public static final String ACTION_PRINT_DISCONNECTED = "ACTION_PRINT_DISCONNECTED";
    /**
     * Created once in onCreate and reused if it already exists.
     */
    BluetoothBroadcastReceiver bluetoothReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络连接变化
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);//USB断开、拔出。
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//手机蓝牙的打开和关闭监听
        // Registration here is paired with unregisterReceiver in onDestroy, so the receiver lives
        // exactly as long as the service.
        registerReceiver(bluetoothReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
    }

    public class BluetoothBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACL_DISCONNECTED fires for any remote device; the only filter is whether the printer
            // connection is open.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                Log.d("Print", "BluetoothBroadcastReceiver:BluetoothDevice.ACTION_ACL_DISCONNECTED");
                if (PrinterHelper.IsOpened()) {
                    sendBroadcast(new Intent(ACTION_PRINT_DISCONNECTED));
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // 网络连接变化，不处理
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // usb断开，不处理
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields BluetoothAdapter.ERROR, which matches no case and is
                // ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:// 手机蓝牙关闭
                        Log.d("Print", "STATE_OFF 手机蓝牙关闭");
                        // The disconnect broadcast goes out only when the adapter has fully turned
                        // off, not while it is turning off.
                        if (PrinterHelper.IsOpened()) {
                            Log.d("Print", "BluetoothBroadcastReceiver:Bluetooth close");
                            sendBroadcast(new Intent(ACTION_PRINT_DISCONNECTED));
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:// 手机开启蓝牙
                        Log.d("Print", "STATE_ON 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("Print", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("Print", "STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can't be bound, only started.
        return null;
    }
}
