/*
 * Part of the printer stand-in (see StandInPrinters): Robolectric's ShadowBluetoothDevice, with
 * the RFCOMM sockets the app opens to a stand-in printer played by that printer. Registered in
 * src/test/resources/robolectric.properties.
 */
package stubprinter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

@Implements(BluetoothDevice.class)
public class PrinterHostDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice self;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        super.createRfcommSocketToServiceRecord(uuid);
        // Robolectric hands every call the same socket, closed after a first disconnect; a device
        // gives a new one each time, so an app can connect again.
        BluetoothSocket socket = org.robolectric.shadow.api.Shadow.newInstanceOf(BluetoothSocket.class);
        StandInPrinters.socketCreated(self, uuid, socket);
        return socket;
    }
}
