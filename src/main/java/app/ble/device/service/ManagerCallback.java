/*
 * Stores each successful RSSI read in the manager's signal field; failures are ignored, so signal
 * keeps its last value.
 */
package app.ble.device.service;

import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.exception.BleException;

// 读取设备信息时使用的回调
public class ManagerCallback extends BleRssiCallback {
    private final BleConnectionManager manager;

    public ManagerCallback(BleConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onRssiFailure(BleException exception) {
    }

    @Override
    public void onRssiSuccess(int rssi) {
        manager.signal = rssi;
    }

}
