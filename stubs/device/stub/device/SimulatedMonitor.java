// Stand-in for the blood-pressure monitor: a BLE peripheral behind Robolectric's Bluetooth shadows speaking the app's frame protocol.
package stub.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class SimulatedMonitor {
    public static final UUID SERVICE = UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] ADVERTISEMENT = {2, 1, 6, 3, 3, (byte) 0xff, 0};

    public final String mac;
    public final String name;
    public final String serialNumber;
    public int rssi = -58;
    public int battery = 80;
    // Device clock minus phone clock, in milliseconds.
    public long clockOffset;
    public int unit = 1;
    public int volume = 15;
    public int language = 1;
    // The user slot it reports after setup (type 6; the app keeps it as havePrivilege).
    public int privilege = 1;
    // The largest ATT MTU this monitor takes; a notification holds MTU - 3 bytes.
    public int maxMtu = 46;
    private int mtu = 23;
    // Readings not yet acked, oldest first; each is the 39-byte payload of a type 1 frame.
    public final List<byte[]> readings = new ArrayList<>();
    // Every complete frame the app wrote, in order.
    public final List<byte[]> received = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean on;
    private boolean notifying;
    private boolean setupDone;
    private boolean awaitingAck;
    private int sequence;

    public SimulatedMonitor(String mac, String name, String serialNumber) {
        this.mac = mac;
        this.name = name;
        this.serialNumber = serialNumber;
    }

    public void switchOn() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        on = true;
        handler.post(advertise);
    }

    public void switchOff() {
        on = false;
        handler.removeCallbacks(advertise);
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(mac);
            gatt = null;
        }
    }

    // Stores a reading taken at the given phone time (the device stamps it with its own clock).
    public void store(int systolic, int diastolic, int pulse, int user, long phoneTimeMillis) {
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        time.setTimeInMillis(phoneTimeMillis + clockOffset);
        byte[] payload = new byte[39];
        payload[0] = (byte) systolic;
        payload[1] = (byte) diastolic;
        payload[2] = (byte) pulse;
        payload[3] = (byte) battery;
        payload[6] = (byte) ++sequence;
        payload[7] = (byte) (time.get(Calendar.YEAR) - 1970);
        payload[8] = (byte) (time.get(Calendar.MONTH) + 1);
        payload[9] = (byte) time.get(Calendar.DAY_OF_MONTH);
        payload[10] = (byte) time.get(Calendar.DAY_OF_WEEK);
        payload[11] = (byte) time.get(Calendar.HOUR_OF_DAY);
        payload[12] = (byte) time.get(Calendar.MINUTE);
        payload[13] = (byte) time.get(Calendar.SECOND);
        payload[38] = (byte) user;
        readings.add(payload);
    }

    // A measurement taken now: stored, and sent at once when the app is connected and set up.
    public void takeReading(int systolic, int diastolic, int pulse, int user) {
        store(systolic, diastolic, pulse, user, Calendar.getInstance().getTimeInMillis());
        sendNextReading();
    }

    // A message goes in as many frames as the MTU needs; the first one's length byte counts the whole payload.
    public void send(int type, byte[] payload) {
        int start = 0;
        do {
            int part = Math.min(payload.length - start, mtu - 3 - 4);
            byte[] frame = new byte[part + 4];
            frame[0] = (byte) 0xfe;
            frame[1] = (byte) ((start == 0 ? payload.length : part) + 2);
            frame[2] = (byte) type;
            System.arraycopy(payload, start, frame, 3, part);
            frame[frame.length - 1] = xor(frame, frame.length - 1);
            sendRaw(frame);
            start += part;
        } while (start < payload.length);
    }

    // One notification on ff01, delivered when notifications are on.
    public void sendRaw(final byte[] notification) {
        handler.post(() -> {
            if (gatt != null && notifying) {
                notifyCharacteristic.setValue(notification);
                app.onCharacteristicChanged(gatt, notifyCharacteristic);
            }
        });
    }

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!on) {
                return;
            }
            if (gatt == null) {
                ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(adapter.getLeScanCallbacks())) {
                    callback.onLeScan(device, rssi, ADVERTISEMENT);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void accept(BluetoothGatt newGatt) {
        if (!on || gatt != null) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        final ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(relay);
        gatt = newGatt;
        handler.post(() -> {
            if (on) {
                shadowGatt.notifyConnection(mac);
            }
        });
    }

    // Sees what the app's GATT calls reach and passes every result on to the app's callback.
    private final BluetoothGattCallback relay = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt = null;
                mtu = 23;
                notifying = false;
                setupDone = false;
                awaitingAck = false;
                pending.reset();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int requested, int status) {
            mtu = Math.min(requested, maxMtu);
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            // The signal as it is now: rssi may change while connected (the monitor moved).
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (WRITE.equals(characteristic.getUuid())) {
                receive(packet);
            }
        }
    };

    // Written packets are joined until they hold length + 2 bytes or more; the frame counts if its last byte is the XOR.
    private void receive(byte[] packet) {
        pending.write(packet, 0, packet.length);
        byte[] frame = pending.toByteArray();
        if ((frame[0] & 0xff) != 0xfe) {
            pending.reset();
            return;
        }
        if (frame.length < 2 || frame.length < (frame[1] & 0xff) + 2) {
            return;
        }
        pending.reset();
        if (xor(frame, frame.length - 1) != frame[frame.length - 1]) {
            return;
        }
        received.add(frame);
        switch (frame[2]) {
            case 4:
                send(4, serialNumberPayload());
                break;
            case 2:
                unit = frame[3];
                volume = frame[4];
                language = frame[5];
                send(2, settings());
                byte[] privilegeReport = new byte[23];
                System.arraycopy(serialNumberPayload(), 0, privilegeReport, 0, 22);
                privilegeReport[22] = (byte) privilege;
                send(6, privilegeReport);
                setupDone = true;
                sendNextReading();
                break;
            case 1:
                if (awaitingAck && frame.length >= 17
                        && Arrays.equals(Arrays.copyOfRange(frame, 3, 17), Arrays.copyOfRange(readings.get(0), 6, 20))) {
                    readings.remove(0);
                    awaitingAck = false;
                    sendNextReading();
                }
                break;
            default:
        }
    }

    private void sendNextReading() {
        if (gatt != null && notifying && setupDone && !awaitingAck && !readings.isEmpty()) {
            awaitingAck = true;
            send(1, readings.get(0));
        }
    }

    private byte[] serialNumberPayload() {
        byte[] sn = new byte[22];
        System.arraycopy(macBytes(), 0, sn, 0, 6);
        for (int i = 0; i < 16 && i < serialNumber.length(); i++) {
            sn[6 + i] = (byte) serialNumber.charAt(i);
        }
        return sn;
    }

    private byte[] settings() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        now.setTimeInMillis(now.getTimeInMillis() + clockOffset);
        byte[] payload = new byte[32];
        payload[0] = (byte) unit;
        payload[1] = (byte) volume;
        payload[2] = (byte) language;
        payload[3] = (byte) (now.get(Calendar.YEAR) - 1970);
        payload[4] = (byte) (now.get(Calendar.MONTH) + 1);
        payload[5] = (byte) now.get(Calendar.DAY_OF_MONTH);
        payload[6] = (byte) now.get(Calendar.DAY_OF_WEEK);
        payload[7] = (byte) now.get(Calendar.HOUR_OF_DAY);
        payload[8] = (byte) now.get(Calendar.MINUTE);
        payload[9] = (byte) now.get(Calendar.SECOND);
        System.arraycopy(macBytes(), 0, payload, 10, 6);
        for (int i = 0; i < 16 && i < serialNumber.length(); i++) {
            payload[16 + i] = (byte) serialNumber.charAt(i);
        }
        return payload;
    }

    private byte[] macBytes() {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    private static byte xor(byte[] bytes, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= bytes[i];
        }
        return x;
    }
}
