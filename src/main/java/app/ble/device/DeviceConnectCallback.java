/*
 * Connection callback used by connectMac. It follows the same flow as ConnectCallback, but
 * connectMac leaves the connector's device null. So on success or failure the device the library
 * reports is stored in connector.device first, before the listener runs and before the MTU
 * request. Start-of-attempt and disconnect handling match ConnectCallback.
 */
package app.ble.device;

import android.bluetooth.BluetoothGatt;

import app.ble.device.service.BleConnectionManager;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

// 连接设备监听器
public class DeviceConnectCallback extends BleGattCallback {
    public final BleConnector connector;

    public DeviceConnectCallback(BleConnector connector) {
        super();
        this.connector = connector;
    }

    @Override
    public void onStartConnect() {
        if (this.connector.listener != null) {
            BleConnectionManager manager = this.connector.listener.getManager();
            manager.ready = false;
            manager.connected = true;
            manager.retryCount = -1;
        }
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        String message = "onConnectFail: " + exception.toString();
        // 通知连接失败
        this.connector.device = bleDevice;
        this.connector.resetState();
        if (this.connector.listener != null) {
            this.connector.listener.onConnectFail(bleDevice, exception);
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt device, int status) {
        // 通知连接成功
        String message = "onConnectSuccess: " + bleDevice.toString();
        // sendData writes through connector.device, so it must be set here. connectMac left it
        // null, and the MTU step and discovery follow right after.
        this.connector.device = bleDevice;
        if (this.connector.listener != null) {
            this.connector.listener.onConnectSuccess(bleDevice, device, status);
        }
        this.connector.setMtu(bleDevice, this.connector.mtu);
    }

    @Override
    public void onDisConnected(boolean cancel, BleDevice device, BluetoothGatt gatt, int mtu) {
        String message = "onDisConnected: " + cancel;
        if (!cancel) {
            // Only a non-cancelled disconnect empties the UUIDs; the listener is called in both
            // cases.
            this.connector.resetState();
        }
        if (this.connector.listener != null) {
            this.connector.listener.onDisconnected(cancel, device, gatt, mtu);
        }
    }
}
