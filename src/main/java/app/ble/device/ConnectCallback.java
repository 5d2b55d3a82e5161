/*
 * Connection callback used by connectDevice, where the connector already holds the device. When an
 * attempt starts, the manager is marked not ready but connected, and retryCount is reset. A
 * failure, or a disconnect that was not cancelled, empties the found UUIDs before the listener is
 * called. A success is forwarded and then triggers the MTU request that continues the setup in
 * BleConnector.setMtu.
 */
package app.ble.device;

import android.bluetooth.BluetoothGatt;

import app.ble.device.service.BleConnectionManager;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

// 连接设备监听器
public class ConnectCallback extends BleGattCallback {
    public final BleConnector connector;

    public ConnectCallback(BleConnector connector) {
        super();
        this.connector = connector;
    }

    @Override
    public void onStartConnect() {

        if (connector.listener != null) {
            BleConnectionManager manager = connector.listener.getManager();
            // connected turns true as soon as an attempt starts, so it covers both a link being
            // made and a link that is up. ready stays false until the notification subscription
            // succeeds.
            manager.ready = false;
            manager.connected = true;
            manager.retryCount = -1;
        }
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        String message = "onConnectFail" + exception.toString();
        connector.resetState();

        if (connector.listener != null) {
            connector.listener.onConnectFail(bleDevice, exception);
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt device, int status) {
        String message = "onConnectSuccess" + status;
        if (connector.listener != null) {
            connector.listener.onConnectSuccess(bleDevice, device, status);
        }
        // The MTU request is always made after the listener has been told about the success, and
        // even when no listener is set.
        connector.setMtu(bleDevice, connector.mtu);
    }

    @Override
    public void onDisConnected(boolean cancel, BleDevice device, BluetoothGatt gatt, int mtu) {
        String message = "onDisConnected" + cancel;
        // A cancelled disconnect keeps the UUIDs. Any other disconnect empties them, so later
        // sendData calls issue no write.
        if (!cancel) {
            connector.resetState();
        }
        if (connector.listener != null) {
            connector.listener.onDisconnected(cancel, device, gatt, mtu);
        }
    }
}
