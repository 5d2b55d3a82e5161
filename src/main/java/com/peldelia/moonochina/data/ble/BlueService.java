/*
 * Clients that bind cast the returned IBinder to LocalBinder and call getBleHost. Every bound
 * client therefore shares the one BleConnector created with the service, and onDestroy stops its
 * scan.
 */
package com.peldelia.moonochina.data.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.ble.device.BleConnector;
import app.ble.device.BleHost;

/**
 * Bound service that owns the BLE connector. Its binder hands it out.
 */
public class BlueService extends Service {
    public BleHost bleManager = new BleConnector();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new LocalBinder is made per bind, but each returns the same bleManager.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        if (bleManager != null) {
            ((BleConnector) bleManager).stopScan();
        }
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public BleHost getBleHost() {
            return bleManager;
        }
    }

}
