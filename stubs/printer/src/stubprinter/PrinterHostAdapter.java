/*
 * Part of the printer stand-in (see StandInPrinters): Robolectric's ShadowBluetoothAdapter, the
 * phone's Bluetooth here, with discovery that finds the stand-in printers in range (startDiscovery
 * broadcasts them as ACTION_FOUND). Registered in src/test/resources/robolectric.properties.
 */
package stubprinter;

import android.bluetooth.BluetoothAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(BluetoothAdapter.class)
public class PrinterHostAdapter extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean startDiscovery() {
        boolean started = super.startDiscovery();
        if (started && isEnabled()) {
            StandInPrinters.discoveryStarted();
        }
        return started;
    }
}
