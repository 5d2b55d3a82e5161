package app.ble.device;

import android.bluetooth.BluetoothGatt;

import app.ble.device.service.BleConnectionManager;

// 连接设备监听器
public class DeviceConnectCallback extends c.d.a.c.b_2 {
    public final BleConnector connector;

    public DeviceConnectCallback(BleConnector connector) {
        super();
        this.connector = connector;
    }

    /**
     * Same as ConnectCallback: connected but not ready, retryCount back to -1.
     */
    @Override
    public void a() {
        if (this.connector.listener != null) {
            BleConnectionManager manager = this.connector.listener.getManager();
            manager.ready = false;
            manager.connected = true;
            manager.retryCount = -1;
        }
    }

    @Override
    public void a(c.d.a.d.b_2 bleDevice, c.d.a.e.a_2 exception) {
        String message = "onConnectFail: " + exception.toString();
        // 通知连接失败
        this.connector.device = bleDevice;
        this.connector.resetState();
        if (this.connector.listener != null) {
            this.connector.listener.onConnectFail(bleDevice, exception);
        }
    }

    @Override
    public void a(c.d.a.d.b_2 bleDevice, BluetoothGatt device, int status) {
        // 通知连接成功
        String message = "onConnectSuccess: " + bleDevice.toString();
        // For a MAC connection this is the only place device is set. sendData skips writes while
        // it is null.
        this.connector.device = bleDevice;
        if (this.connector.listener != null) {
            this.connector.listener.onConnectSuccess(bleDevice, device, status);
        }
        this.connector.setMtu(bleDevice, this.connector.mtu);
    }

    @Override
    public void a(boolean cancel, c.d.a.d.b_2 device, BluetoothGatt gatt, int mtu) {
        String message = "onDisConnected: " + cancel;
        // Only a non-cancelled disconnect clears the discovered UUIDs.
        if (!cancel) {
            this.connector.resetState();
        }
        if (this.connector.listener != null) {
            this.connector.listener.onDisconnected(cancel, device, gatt, mtu);
        }
    }
}
