// Stand-in for FastBle's ConnectException (com.clj.fastble, not served): a GATT connection failed.
package com.clj.fastble.exception;

import android.bluetooth.BluetoothGatt;

public class ConnectException extends BleException {

    public ConnectException(BluetoothGatt bluetoothGatt, int gattStatus) {
        super(100, "Gatt Exception Occurred! status " + gattStatus);
    }
}
