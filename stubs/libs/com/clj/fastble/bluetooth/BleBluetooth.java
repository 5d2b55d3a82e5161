// Stand-in for FastBle's BleBluetooth (com.clj.fastble, not served): one device's GATT connection and its operations.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.ConnectException;
import com.clj.fastble.exception.OtherException;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Connects one device over GATT and hands each result back on the main thread. Unlike the library,
 * it makes no reconnect attempts and puts no timeout on MTU, RSSI, notify or write requests, so a
 * callback that never arrives leaves that request waiting.
 */
public class BleBluetooth {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The packet size is fixed here, while the library lets BleManager.setSplitWriteNum change it
     * and uses 20 only as the default.
     */
    private static final int SPLIT_SIZE = 20;
    /**
     * The connect timeout is fixed at 10 s, while the library's BleManager.setConnectOverTime
     * makes it configurable.
     */
    private static final long CONNECT_TIMEOUT = 10000;

    private final BleDevice bleDevice;
    private final MultipleBluetoothController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt bluetoothGatt;
    private BleGattCallback gattCallback;
    private boolean connected;
    private boolean activeDisconnect;
    private BleMtuChangedCallback mtuCallback;
    private BleRssiCallback rssiCallback;
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private BleWriteCallback writeCallback;
    private BluetoothGattCharacteristic writeCharacteristic;
    private final ArrayDeque<byte[]> packets = new ArrayDeque<>();
    private int packetCount;
    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            bluetoothGatt.disconnect();
            fail(bluetoothGatt, new OtherException("Timeout Exception Occurred!"));
        }
    };

    BleBluetooth(BleDevice bleDevice, MultipleBluetoothController controller) {
        this.bleDevice = bleDevice;
        this.controller = controller;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    BluetoothGatt connect(Context context, BleGattCallback callback) {
        gattCallback = callback;
        callback.onStartConnect();
        // autoConnect is always false and a failed attempt is never retried, while the library can
        // retry a set number of times.
        bluetoothGatt = bleDevice.getDevice().connectGatt(context, false, coreGattCallback, BluetoothDevice.TRANSPORT_LE);
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
        return bluetoothGatt;
    }

    public void disconnect() {
        activeDisconnect = true;
        bluetoothGatt.disconnect();
    }

    public void setMtu(int mtu, BleMtuChangedCallback callback) {
        mtuCallback = callback;
        if (!bluetoothGatt.requestMtu(mtu)) {
            mtuCallback = null;
            callback.onSetMTUFailure(new OtherException("gatt requestMtu fail"));
        }
    }

    public void readRssi(BleRssiCallback callback) {
        rssiCallback = callback;
        if (!bluetoothGatt.readRemoteRssi()) {
            rssiCallback = null;
            callback.onRssiFailure(new OtherException("gatt readRemoteRssi fail"));
        }
    }

    public void notify(String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        BluetoothGattDescriptor descriptor = characteristic != null ? characteristic.getDescriptor(CLIENT_CONFIG) : null;
        if (descriptor == null || !bluetoothGatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        notifyCallbacks.put(characteristic.getUuid(), callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!bluetoothGatt.writeDescriptor(descriptor)) {
            notifyCallbacks.remove(characteristic.getUuid());
            callback.onNotifyFailure(new OtherException("gatt writeDescriptor fail"));
        }
    }

    // Data longer than 20 bytes goes out in 20-byte packets, each written after the previous one is confirmed.
    public void write(String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            callback.onWriteFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        writeCallback = callback;
        writeCharacteristic = characteristic;
        packets.clear();
        for (int start = 0; start < data.length; start += SPLIT_SIZE) {
            packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + SPLIT_SIZE)));
        }
        packetCount = packets.size();
        writeNextPacket();
    }

    private void writeNextPacket() {
        writeCharacteristic.setValue(packets.peek());
        if (!bluetoothGatt.writeCharacteristic(writeCharacteristic)) {
            writeFailed(new OtherException("gatt writeCharacteristic fail"));
        }
    }

    private void writeFailed(BleException exception) {
        BleWriteCallback callback = writeCallback;
        writeCallback = null;
        packets.clear();
        callback.onWriteFailure(exception);
    }

    private BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUuid));
        return service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
    }

    private void fail(BluetoothGatt gatt, BleException exception) {
        handler.removeCallbacks(connectTimeout);
        BleGattCallback callback = gattCallback;
        gattCallback = null;
        if (callback != null) {
            gatt.close();
            callback.onConnectFail(bleDevice, exception);
        }
    }

    // Callbacks come on a binder thread; each result is handed on from the main thread.
    private final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && !connected) {
                    if (!gatt.discoverServices()) {
                        gatt.disconnect();
                        fail(gatt, new OtherException("GATT discover services exception occurred!"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        fail(gatt, new ConnectException(gatt, status));
                    } else {
                        connected = false;
                        controller.remove(bleDevice, BleBluetooth.this);
                        gatt.close();
                        if (gattCallback != null) {
                            gattCallback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            handler.post(() -> {
                if (gattCallback == null) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.disconnect();
                    fail(gatt, new ConnectException(gatt, status));
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                connected = true;
                controller.add(bleDevice, BleBluetooth.this);
                gattCallback.onConnectSuccess(bleDevice, gatt, status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            handler.post(() -> {
                BleMtuChangedCallback callback = mtuCallback;
                mtuCallback = null;
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onMtuChanged(mtu);
                } else {
                    callback.onSetMTUFailure(new OtherException("gatt status " + status));
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, final int status) {
            handler.post(() -> {
                BleRssiCallback callback = rssiCallback;
                rssiCallback = null;
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onRssiSuccess(rssi);
                } else {
                    callback.onRssiFailure(new OtherException("gatt status " + status));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onNotifySuccess();
                } else {
                    notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                    callback.onNotifyFailure(new OtherException("gatt status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue().clone();
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid());
                if (callback != null) {
                    callback.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(() -> {
                if (writeCallback == null) {
                    return;
                }
                byte[] packet = packets.poll();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeFailed(new OtherException("gatt status " + status));
                    return;
                }
                BleWriteCallback callback = writeCallback;
                if (packets.isEmpty()) {
                    writeCallback = null;
                }
                callback.onWriteSuccess(packetCount - packets.size(), packetCount, packet);
                if (!packets.isEmpty()) {
                    writeNextPacket();
                }
            });
        }
    };
}
