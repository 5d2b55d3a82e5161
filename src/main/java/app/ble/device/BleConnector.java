/*
 * Drives one BLE connection through the FastBle singleton. A connect call empties the found UUIDs,
 * stops scanning and starts a connection; its callback requests an MTU of mtu bytes on success.
 * When the MTU change succeeds, the GATT services are searched with substring filters, the
 * matching UUIDs are stored in the public fields, and notifications are turned on for the
 * characteristic kept in writeCharUuid. BleConnectionManager writes data through serviceUuid,
 * notifyCharUuid and device from here. Each failure or non-cancelled disconnect empties the UUID
 * fields, so those writes are skipped until discovery succeeds again.
 */
package app.ble.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;

import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import org.simple.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

// 蓝牙具体连接类
public final class BleConnector implements BleHost {
    // 蓝牙设备服务UUID
    public String serviceUuid;
    /**
     * The filters are compared with String.contains against UUID.toString(), which is always lower
     * case, so a filter must be lower case to match.
     */
    public String serviceFilter = "00ff";
    // 匹配 writeCharFilter 的特征UUID, 用于订阅通知
    public String writeCharUuid;
    public String writeCharFilter = "ff01";
    // 匹配 notifyCharFilter 的特征UUID, 用于写入数据
    public String notifyCharUuid;
    public String notifyCharFilter = "ff03";
    // 数据包长度
    public int mtu = 46;
    // 连接状态监听器
    public ConnectionListener listener;
    // 当前已连接设备
    public BleDevice device;

    /**
     * ConnectCallback never stores the device, so it is stored here before connecting. A null
     * device is ignored and nothing reaches the listener.
     */
    public void connectDevice(BleDevice device, ConnectionListener listener) {
        if (device != null) {
            this.listener = listener;
            this.device = null;
            resetState();
            this.device = device;
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().connect(device, new ConnectCallback(this));
        }
    }

    /**
     * Connects by address alone: a BleDevice is built from the adapter's remote device with zero
     * RSSI and no scan record. device stays null until DeviceConnectCallback stores the device the
     * library reports. An empty or null address does nothing, and a malformed one makes
     * getRemoteDevice throw IllegalArgumentException.
     */
    public void connectMac(String deviceMac, ConnectionListener listener) {
        if (!TextUtils.isEmpty(deviceMac)) {
            this.listener = listener;
            this.device = null;
            resetState();
            BleManager.getInstance().cancelScan();
            BleManager bleManager = BleManager.getInstance();
            DeviceConnectCallback callback = new DeviceConnectCallback(this);
            BluetoothDevice device = bleManager.getBluetoothAdapter()
                    .getRemoteDevice(deviceMac);
            bleManager.connect(new BleDevice(device, 0, null, 0L), callback);
        }
    }

    public void stopScan() {
        BleManager bleManager = BleManager.getInstance();
        bleManager.cancelScan();
    }

    /**
     * Reaches the live BluetoothGatt through the library's controller and does nothing if any link
     * in that chain is null. Services are scanned in order. Each service whose UUID contains
     * serviceFilter overwrites serviceUuid, and matching characteristics overwrite writeChar or
     * notifyChar, so the last match wins.
     */
    public final void discoverCharacteristics(BleDevice device) {
        MultipleBluetoothController gattManager = BleManager.getInstance().getMultipleBluetoothController();
        BleBluetooth connection = gattManager != null ? gattManager.getBleBluetooth(device) : null;
        BluetoothGatt gatt = connection != null ? connection.getBluetoothGatt() : null;
        if (gatt != null) {

            String serviceUuid = null;
            String writeChar = null;
            String notifyChar = null;
            List<BluetoothGattService> services = gatt.getServices();
            Iterator<BluetoothGattService> serviceIterator = services.iterator();
            while (serviceIterator.hasNext()) {
                BluetoothGattService service = serviceIterator.next();
                UUID serviceId = service.getUuid();
                if (!serviceId.toString().contains(this.serviceFilter)) {
                    continue;
                }
                serviceUuid = serviceId.toString();
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                Iterator<BluetoothGattCharacteristic> characteristicIterator = characteristics.iterator();
                while (characteristicIterator.hasNext()) {
                    BluetoothGattCharacteristic characteristic = characteristicIterator.next();
                    UUID characteristicId = characteristic.getUuid();
                    // The write filter is checked first, so a UUID that contains both substrings
                    // counts only as the write one. Example:
                    // "0000ff01-0000-1000-8000-00805f9b34fb" contains "ff01" and is taken as
                    // writeChar.
                    if (characteristicId.toString().contains(this.writeCharFilter)) {
                        writeChar = characteristicId.toString();
                        // 2 is BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, a write that waits
                        // for the peripheral's response.
                        characteristic.setWriteType(2);
                    } else if (characteristicId.toString().contains(this.notifyCharFilter)) {
                        notifyChar = characteristicId.toString();
                        characteristic.setWriteType(2);
                    }
                }
            }
            // All three must be found. Otherwise the fields keep the empty strings set by
            // resetState, no subscription is made, and the manager never becomes ready.
            if (!TextUtils.isEmpty(serviceUuid) && !TextUtils.isEmpty(writeChar) && !TextUtils.isEmpty(notifyChar)) {
                this.serviceUuid = serviceUuid;
                this.writeCharUuid = writeChar;
                this.notifyCharUuid = notifyChar;

                // 订阅设备通知特征
                String service = this.serviceUuid;
                String character = this.writeCharUuid;
                // The subscription result arrives in NotifyFailCallback, which marks the manager
                // ready on success and then passes every notified packet to the router.
                BleManager.getInstance().notify(device, service, character,
                        new NotifyFailCallback(this));
            }
        }
    }

    /**
     * Called by both connect callbacks after a successful connection. A failure is handled like a
     * failed connect, but only when a listener is set: UUIDs emptied, connected false, state
     * listener told, background queue emptied and a FAIL event posted.
     */
    public final void setMtu(BleDevice device, int mtu) {
        // 修改数据包长度
        BleManager.getInstance().setMtu(device, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                String message = "onSetMTUFailure: " + exception.toString();
                resetState();
                if (listener != null) {
                    BleConnector.ConnectionListener connectionListener = listener;
                    BleConnectionManager manager = connectionListener.getManager();
                    manager.connected = false;
                    if (manager.stateListener != null) {
                        manager.stateListener.onConnectFailed();
                    }
                    BleConnectionManager.clearPendingCallbacks(manager);
                    ConnectStatusEvent event = BleConnectionManager.createStatusEvent(manager);
                    event.status = ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL;
                    EventBus.getDefault().post(event, "connect_change_event_tag");
                }
            }

            @Override
            public void onMtuChanged(int mtu) {
                if (listener != null) {
                    listener.onMtuChanged(mtu);
                }
                // Discovery runs only after a successful MTU change, so a failure above ends the
                // setup here.
                discoverCharacteristics(device);
            }
        });
    }

    /**
     * Empty strings rather than null; sendData tests these with TextUtils.isEmpty, so writes are
     * skipped until discovery fills the fields again.
     */
    public final void resetState() {
        this.serviceUuid = "";
        this.writeCharUuid = "";
        this.notifyCharUuid = "";
    }

    // 手机蓝牙连接状态监听器
    public interface ConnectionListener {
        /**
         * Lets the callback classes reach the manager's flags, handlers and router directly, not
         * only through the methods below.
         */
        BleConnectionManager getManager();

        void onConnectFail(BleDevice device, BleException exception);

        void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status);

        void onDisconnected(boolean cancel, BleDevice device, BluetoothGatt gatt, int status);

        void onMtuChanged(int mtu);
    }

}
