/*
 * Reads live system state on each call and keeps nothing between calls, so results reflect the
 * moment of asking; one shared instance sits in the nested holder.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import com.peldelia.moonochina.MyApplication;

/**
 * State checks before a BLE scan: is Bluetooth on, is a location provider on.
 */
public class BluetoothHelper {

    public static class Holder {
        /**
         * Built when Holder is first touched, by the nested class's static initialisation.
         */
        public static BluetoothHelper instance = new BluetoothHelper();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth hardware has no default adapter, so it counts as off instead
        // of failing.
        return adapter != null && adapter.isEnabled();
    }

    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) MyApplication.context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; location counts as off only when GPS and network are both
        // off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
