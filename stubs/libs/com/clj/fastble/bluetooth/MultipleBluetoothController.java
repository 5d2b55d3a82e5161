// Stand-in for FastBle's MultipleBluetoothController (com.clj.fastble, not served): the connected devices by MAC.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;

import java.util.HashMap;
import java.util.Map;

public class MultipleBluetoothController {
    /**
     * Keyed by MAC alone with no size limit, while the library keys by the device's name plus MAC
     * and evicts the oldest connection past its maximum connection count.
     */
    private final Map<String, BleBluetooth> connected = new HashMap<>();

    public BluetoothGatt connect(Context context, BleDevice bleDevice, BleGattCallback callback) {
        return new BleBluetooth(bleDevice, this).connect(context, callback);
    }

    public synchronized BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        return bleDevice != null ? connected.get(bleDevice.getMac()) : null;
    }

    public void disconnect(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.disconnect();
        }
    }

    synchronized void add(BleDevice bleDevice, BleBluetooth bleBluetooth) {
        connected.put(bleDevice.getMac(), bleBluetooth);
    }

    synchronized void remove(BleDevice bleDevice, BleBluetooth bleBluetooth) {
        connected.remove(bleDevice.getMac(), bleBluetooth);
    }
}
