/*
 * Process-wide singleton, reached as InstanceHolder.instance, that owns the connection state for
 * one BLE device. init creates a background HandlerThread and, in the main process only, binds
 * BlueService, whose binder supplies the BleConnector. connect then starts a connection by MAC,
 * with deviceListener receiving the results. The connector callbacks set ready and connected, and
 * ready means notifications are on; sendData writes only while isReady holds. Status changes go
 * out as ConnectStatusEvent under the "connect_change_event_tag" EventBus tag.
 */
package app.ble.device.service;

import android.app.ActivityManager;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.prefs.AppPrefs;
import app.ble.device.BleConnector;
import app.ble.device.BleHost;
import app.ble.device.PacketRouter;
import app.device.transform.DataTransform;

import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.ConnectException;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.data.ble.BlueService;

import org.simple.eventbus.EventBus;

import app.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 蓝牙连接管理器
public class BleConnectionManager {
    // 蓝牙服务Binder
    public BlueService.LocalBinder service;
    // 已连接蓝牙设备
    public BleDevice device;

    // 当前连接状态监听器
    public StateListener stateListener;
    // 数据包分发路由器
    public PacketRouter packetRouter = new PacketRouter();
    // 手机蓝牙数据包写入请求回调
    public BleWriteCallback responseCallback;

    // 异步线程Handler
    public Handler backgroundHandler;
    // 主线程Handler, UI异步更新Handler
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // 上下文对象
    public android.content.Context context;

    /**
     * PollTask runs these on the main thread about every three seconds while the list is
     * non-empty; with an empty list polling ends after one RSSI read.
     */
    public List<PollListener> pollListeners = new ArrayList<>();

    // 当前设备信息
    public String deviceName = "";
    public String deviceMac = "";
    public String deviceStatus = "";
    public int deviceStatusCount = 0;
    public int deviceCode = 0;
    public int retryCount = -1;
    public String serialNumber;
    public int havePrivilege;
    public int bat;
    /**
     * signal holds the RSSI from the last successful readRssi, written by ManagerCallback; a
     * failed read leaves the old value.
     */
    public int signal;

    // 内部写入回调, 结果转交给上层回调
    public BleWriteCallback internalCallback = new BleWriteCallback() {

        @Override
        public void onWriteSuccess(int i, int sn, byte[] data) {
            if (responseCallback != null) {
                // 转回调给上层, 将请求对象置空
                responseCallback.onWriteSuccess(i, sn, data);
                responseCallback = null;
            }
        }

        @Override
        public void onWriteFailure(BleException exception) {
            if (responseCallback != null) {
                // 转回调给上层, 将请求对象置空
                responseCallback.onWriteFailure(exception);
                responseCallback = null;
            }
        }
    };

    public boolean ready = false;
    public boolean connected = false;

    public BleConnector.ConnectionListener deviceListener = new BleConnector.ConnectionListener() {
        @Override
        public BleConnectionManager getManager() {
            return BleConnectionManager.this;
        }

        @Override
        public void onConnectFail(BleDevice device, BleException exception) {
            // Copies the reported device's name, MAC and RSSI (kept in deviceCode) so listeners
            // can show which device failed.
            connected = false;
            BleConnectionManager.this.device = device;
            deviceName = device.getName();
            deviceMac = device.getMac();
            deviceCode = device.getRssi();

            // 更新蓝牙连接状态
            if (stateListener != null) {
                stateListener.onConnectFailed();
            }
            // Empties the background queue, a scheduled PollTask included.
            clearPendingCallbacks(BleConnectionManager.this);

            // 通知连接失败
            ConnectStatusEvent event = createStatusEvent(BleConnectionManager.this);
            event.status = ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL;
            EventBus.getDefault().post(event, "connect_change_event_tag");
        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt deviceGatt, int status) {
            BleConnectionManager.this.device = device;
            deviceName = device.getName();
            deviceMac = device.getMac();

            // 读取设备信息
            readDeviceInfo();
            String message = "设备名称:" + BleConnectionManager.this.deviceName
                    + "设备Mac:" + BleConnectionManager.this.deviceMac;
        }

        // ready and connected are cleared first. Only a non-cancelled disconnect tears down packet handlers, so
        // the next packet recreates them. Cancelled gives DIS, otherwise EXCEPTION.
        @Override
        public void onDisconnected(boolean cancel, BleDevice device, BluetoothGatt deviceGatt, int status) {
            ready = false;
            connected = false;
            // 释放消息解析器
            if (!cancel && packetRouter != null) {
                SparseArray<DataTransform> handlers = packetRouter.handlers;
                int size = handlers.size();

                for (int index = 0; index < size; ++index) {
                    DataTransform transform = handlers.valueAt(index);
                    // quitSafely lets messages already due run and then stops the looper. The
                    // handler queues are also emptied, so nothing pending reaches a discarded
                    // transform.
                    transform.thread.quitSafely();
                    transform.frameHandler.removeCallbacksAndMessages(null);
                    transform.resultHandler.removeCallbacksAndMessages(null);
                }
                handlers.clear();
            }
            clearPendingCallbacks(BleConnectionManager.this);
            ConnectStatusEvent event = createStatusEvent(BleConnectionManager.this);
            event.status = cancel ?
                    ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_DIS :
                    ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_EXCEPTION;
            EventBus.getDefault().post(event, "connect_change_event_tag");
        }

        @Override
        public void onMtuChanged(int mtu) {
        }
    };

    // 手机蓝牙是否已经开启
    public boolean isBluetoothOn() {
        return BleManager.getInstance().isBlueEnable();
    }

    // 是否符合连接条件
    public boolean isReady() {
        // All three are needed: a stored device, a link the library reports as connected, and the
        // ready flag, which only a successful subscription sets.
        return device != null &&
                BleManager.getInstance().isConnected(device) &&
                ready;
    }

    /**
     * Does nothing, and reports nothing, until the service is bound. The previous device info is
     * cleared as in resetDeviceInfo before connecting, and the host is cast to BleConnector.
     */
    public void connect(String deviceMac, StateListener listener) {
        if (service != null) {
            device = null;
            deviceName = "";
            this.deviceMac = "";
            deviceStatus = "";
            deviceStatusCount = 0;
            deviceCode = 0;
            stateListener = listener;
            BleHost host = service.getBleHost();
            if (host != null) {
                ((BleConnector) host).connectMac(deviceMac, deviceListener);
            }
        }
    }

    /**
     * Disconnects the stored device through the library's controller; does nothing when device is
     * null.
     */
    public void disconnectDevice() {
        if (device != null) {
            MultipleBluetoothController controller = BleManager.getInstance().getMultipleBluetoothController();
            if (controller != null) {
                controller.disconnect(device);
            }
        }
    }

    // 连接后向设备发送MAC及设置数据包, 再通知状态监听器
    public final void sendDeviceSetup() {
        // Reads the singleton's device, which must be non-null. Example: MAC "AA:BB:CC:DD:EE:FF"
        // splits into six parts, giving a 10-byte packet: 0xFE, length 8, type 4, six address
        // bytes, then the checksum in byte 9.
        String[] macParts = InstanceHolder.instance.device.getMac().split(":");
        byte[] packet = new byte[macParts.length + 4];
        int index = 0;
        packet[0] = -2;
        // The length byte is the total size minus 2: 10 - 2 = 8 here, and 36 - 2 = 34 for the
        // packet sent next.
        packet[1] = (byte) (macParts.length + 2);
        int position = 3;
        packet[2] = 4;
        while (index < macParts.length) {
            packet[position] = (byte) CommonUtils.parseHex(macParts[index]);
            index++;
            position++;
        }
        // The checksum is computed while the last byte is still zero.
        packet[packet.length - 1] = CommonUtils.xorChecksum(packet);
        sendData(packet, null);
        // The second packet goes out 200 ms later on the main thread; sendData is called again
        // then, so ready is checked again.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] packet = new byte[36];
                int index = 0;
                packet[0] = -2;
                packet[1] = 34;
                packet[2] = 2;
                // 1 when the stored unit equals the mmHg string resource, otherwise 2; byte 4 is
                // always 15.
                packet[3] = (byte) (AppPrefs.getInstance().getSphygmUnit().equals(CommonUtils.getStringById(R.string.mmhg)) ? 1 : 2);
                packet[4] = 15;
                Locale locale = Locale.getDefault();
                int language;
                // Uses exact Locale equality, so fr_CA or zh_TW, like en_GB and every locale not
                // listed, get the value 3.
                if (!locale.equals(Locale.UK)) {
                    if (locale.equals(Locale.CHINA)) {
                        language = 1;
                    } else if (locale.equals(Locale.FRANCE)) {
                        language = 6;
                    } else if (locale.equals(Locale.GERMANY)) {
                        language = 5;
                    } else if (locale.equals(Locale.ITALY)) {
                        language = 7;
                    } else if (locale.equals(new Locale("es", "ES"))) {
                        language = 4;
                    } else {
                        language = 3;
                    }
                } else {
                    language = 3;
                }
                packet[5] = (byte) language;
                int position = 13;
                // Bytes 13 to 18 take the address from deviceMac. Bytes 6 to 12 and 19 to 34 stay
                // zero, and with an empty deviceMac the address bytes stay zero too.
                String mac = InstanceHolder.instance.deviceMac;
                if (!TextUtils.isEmpty(mac)) {
                    String[] macParts = mac.split(":");
                    while (index < macParts.length) {
                        packet[position] = (byte) CommonUtils.parseHex(macParts[index]);
                        index++;
                        position++;
                    }
                }
                packet[packet.length - 1] = CommonUtils.xorChecksum(packet);
                BleConnectionManager.this.sendData(packet, null);
            }
        }, 200L);
        // 500 ms after the first packet, tells the listener whether a device status was recorded,
        // meaning deviceStatus is non-empty and deviceStatusCount is above 0.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StateListener listener = stateListener;
                if (listener != null) {
                    boolean hasStatus = !TextUtils.isEmpty(deviceStatus) && deviceStatusCount > 0;
                    listener.onSetupFinished(hasStatus);
                }
            }
        }, 500L);
    }

    // 发送数据到蓝牙外设
    public void sendData(byte[] data, BleWriteCallback listener) {
        // When not ready, a non-null listener fails at once with ConnectException; a null listener
        // gets nothing.
        if (service == null || !isReady()) {
            if (listener != null) {
                listener.onWriteFailure(new ConnectException(null, -1));
            }
        } else {
            // Stored before the checks below. If the host is missing, a UUID is empty or data is
            // empty, no write is issued and this call produces no result for the listener.
            responseCallback = listener;
            BleHost host = service.getBleHost();
            if (host != null) {
                BleConnector connector = (BleConnector) host;
                if (connector.device != null && !TextUtils.isEmpty(connector.serviceUuid)
                        && !TextUtils.isEmpty(connector.notifyCharUuid) && data != null && data.length != 0) {
                    // Writes to notifyCharUuid; the library's result goes through internalCallback
                    // to the slot.
                    BleManager.getInstance().write(connector.device, connector.serviceUuid, connector.notifyCharUuid, data,
                            internalCallback);
                }
            }
        }
    }

    public void readDeviceInfo() {
        BleManager.getInstance().readRssi(device, new ManagerCallback(this));
    }

    // 初始化异步线程, 仅在主进程中绑定蓝牙服务
    public void init(Context context) {
        // Keeps the application context, so the service binding does not depend on the caller's
        // lifetime.
        this.context = context.getApplicationContext();
        HandlerThread thread = new HandlerThread("asynchronous_thread");
        thread.start();
        // backgroundHandler must exist before clearPendingCallbacks or PollTask runs, so init has
        // to be called first.
        backgroundHandler = new Handler(thread.getLooper());
        Context appContext = MyApplication.context;
        int myPid = android.os.Process.myPid();
        String processName = appContext.getApplicationContext().getApplicationInfo().processName;
        boolean isMainProcess = false;
        if (processName != null) {
            // "activity" is Context.ACTIVITY_SERVICE. The loop finds this pid among the running
            // processes; it is the main process when that entry's name equals the application's
            // processName. If the pid is not found, the service is not bound.
            for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) appContext.getSystemService("activity"))
                    .getRunningAppProcesses()) {
                if (info.pid == myPid) {
                    if (info.processName.equals(processName)) {
                        isMainProcess = true;
                    }
                    break;
                }
            }
        }
        if (isMainProcess) {
            bindBlueService();
        }
    }

    public final void resetDeviceInfo() {
        device = null;
        deviceName = "";
        deviceMac = "";
        deviceStatus = "";
        deviceStatusCount = 0;
        deviceCode = 0;
    }

    public static ConnectStatusEvent createStatusEvent(BleConnectionManager manager) {
        return new ConnectStatusEvent(manager.device);
    }

    public static void clearPendingCallbacks(BleConnectionManager manager) {
        // Removes every queued runnable and message, a scheduled PollTask included, so polling
        // stops until the next successful subscription. Throws if init was never called.
        manager.backgroundHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Private, so the only instance is InstanceHolder.instance; the JVM creates it once, on first
     * access to the holder class.
     */
    private BleConnectionManager() {
    }

    public final void bindBlueService() {
        // 绑定蓝牙通信服务
        Intent intent = new Intent(context, BlueService.class);
        ServiceLink serviceLink = new ServiceLink();
        // BIND_AUTO_CREATE starts the service if needed. The service field is set only when
        // onServiceConnected runs.
        context.bindService(intent, serviceLink, Context.BIND_AUTO_CREATE);
    }

    public static class InstanceHolder {
        public static final BleConnectionManager instance = new BleConnectionManager();
    }

    // 蓝牙服务ServiceConnection实现
    public class ServiceLink implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BleConnectionManager.this.service = (BlueService.LocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BleConnectionManager.this.service = null;
            // Unbinds and binds again at once, so the binder is picked up when the service comes
            // back. Until then service is null, connect does nothing and sendData fails.
            context.unbindService(this);
            bindBlueService();
        }
    }

    // 当前设备连接状态监听器
    public abstract interface StateListener {
        void onConnectFailed();

        void onSetupFinished(boolean hasStatus);
    }

    // 需要轮循的监听器
    public abstract interface PollListener {

        abstract void poll();

    }
}
