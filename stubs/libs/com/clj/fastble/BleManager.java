// Stand-in for FastBle 2.4.0's BleManager (com.clj.fastble, not served): scan, connect, notify, MTU, write and RSSI over android.bluetooth.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BleScanRuleConfig bleScanRuleConfig = new BleScanRuleConfig();
    private BluetoothAdapter bluetoothAdapter;
    private final MultipleBluetoothController multipleBluetoothController = new MultipleBluetoothController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;
    private final BluetoothAdapter.LeScanCallback leScanCallback = (device, rssi, scanRecord) -> {
        final BleDevice bleDevice = new BleDevice(device, rssi, scanRecord, SystemClock.elapsedRealtimeNanos());
        handler.post(() -> onScanResult(bleDevice));
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return multipleBluetoothController;
    }

    public void initScanRule(BleScanRuleConfig config) {
        bleScanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isConnected(BleDevice bleDevice) {
        return multipleBluetoothController.getBleBluetooth(bleDevice) != null;
    }

    // A new device (by MAC) is reported once through onScanning; the list goes to onScanFinished.
    public void scan(BleScanCallback callback) {
        // Only mServiceUuids from the scan rule takes effect here. FastBle's scanner also filters
        // by the device names and MAC in its rule config.
        if (!isBlueEnable() || scanCallback != null
                || !bluetoothAdapter.startLeScan(bleScanRuleConfig.mServiceUuids, leScanCallback)) {
            callback.onScanStarted(false);
            return;
        }
        scanResults.clear();
        scanCallback = callback;
        callback.onScanStarted(true);
        if (bleScanRuleConfig.mScanTimeOut > 0) {
            handler.postDelayed(scanTimeout, bleScanRuleConfig.mScanTimeOut);
        }
    }

    public void cancelScan() {
        BleScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        scanCallback = null;
        handler.removeCallbacks(scanTimeout);
        bluetoothAdapter.stopLeScan(leScanCallback);
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    /**
     * Only the first sighting of each MAC reaches the callback, through onScanning. FastBle's
     * scanner also calls onLeScan for every result, which this stub never does.
     */
    private void onScanResult(BleDevice bleDevice) {
        if (scanCallback == null) {
            return;
        }
        for (BleDevice found : scanResults) {
            if (found.getMac().equals(bleDevice.getMac())) {
                return;
            }
        }
        scanResults.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable!"));
            return null;
        }
        return multipleBluetoothController.connect(context, bleDevice, callback);
    }

    // The operations below may be called from any thread; each runs on the main thread.
    public void notify(final BleDevice bleDevice, final String uuidService, final String uuidNotify,
                       final BleNotifyCallback callback) {
        handler.post(() -> {
            BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
            if (bleBluetooth == null) {
                callback.onNotifyFailure(new OtherException("This device not connect!"));
            } else {
                bleBluetooth.notify(uuidService, uuidNotify, callback);
            }
        });
    }

    public void setMtu(final BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        handler.post(() -> {
            BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
            if (bleBluetooth == null) {
                callback.onSetMTUFailure(new OtherException("This device not connect!"));
            } else {
                bleBluetooth.setMtu(mtu, callback);
            }
        });
    }

    public void write(final BleDevice bleDevice, final String uuidService, final String uuidWrite, final byte[] data,
                      final BleWriteCallback callback) {
        handler.post(() -> {
            BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
            if (data == null || data.length == 0) {
                callback.onWriteFailure(new OtherException("data is Null!"));
            } else if (bleBluetooth == null) {
                callback.onWriteFailure(new OtherException("This device not connect!"));
            } else {
                bleBluetooth.write(uuidService, uuidWrite, data, callback);
            }
        });
    }

    public void readRssi(final BleDevice bleDevice, final BleRssiCallback callback) {
        handler.post(() -> {
            BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
            if (bleBluetooth == null) {
                callback.onRssiFailure(new OtherException("This device not connect!"));
            } else {
                bleBluetooth.readRssi(callback);
            }
        });
    }
}
