package com.peldelia.moonochina.module.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.location.LocationManager;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.data.ble.BlueService;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ble.device.service.BleConnectionManager;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.device.transform.DeviceSettingTransform;
import stub.device.SimulatedMonitor;

/**
 * Base of the tests that use the monitor: Bluetooth and location on, the BLE service bound the way
 * MyApplication binds it in the app's main process, and monitors switched off after each test.
 */
public abstract class MonitorTest extends AppTest {
    protected final BleConnectionManager manager = BleConnectionManager.InstanceHolder.instance;
    private final List<SimulatedMonitor> monitors = new ArrayList<>();

    @Before
    public void bluetoothOn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric gives the application no process name, so init did not bind the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BlueService.class),
                Robolectric.setupService(BlueService.class).onBind(null));
        manager.bindBlueService();
        // The search animation restarts itself on every end: frames only come as the clock moves.
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void monitorsOff() {
        for (SimulatedMonitor monitor : monitors) {
            monitor.switchOff();
        }
        settle();
        BleManager.getInstance().cancelScan();
        // A connection the user switched off keeps its frame threads; the next test starts with new ones.
        for (int i = 0; i < manager.packetRouter.handlers.size(); i++) {
            manager.packetRouter.handlers.valueAt(i).thread.quit();
        }
        manager.packetRouter.handlers.clear();
        manager.pollListeners.clear();
        manager.stateListener = null;
        manager.resetDeviceInfo();
        DeviceSettingTransform.timeOffset = 0;
    }

    /** A monitor in reach, switched on, that the backend knows by its serial number. */
    protected SimulatedMonitor monitor(String mac, String name, String sn) {
        SimulatedMonitor monitor = new SimulatedMonitor(mac, name, sn);
        server.registerDevice(sn, mac, name);
        monitor.switchOn();
        monitors.add(monitor);
        return monitor;
    }

    /** A monitor this account bound earlier: on the backend, and saved as the app saves a bound device. */
    protected SimulatedMonitor boundMonitor(String mac, String name, String sn) {
        SimulatedMonitor monitor = monitor(mac, name, sn);
        BindDevicesBean bound = ok(ApiClient.createService(MoonoApi.class)
                .bindDevice(UserSharePrefs.getInstance().getPrimaryUserId(), sn).blockingFirst());
        AppPrefs.getInstance().setBleLastMac(mac);
        AppPrefs.getInstance().setBleLastName(name);
        AppPrefs.getInstance().setBleDeviceId(bound.getDeviceId());
        AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);
        return monitor;
    }

    /** Connects to the saved MAC as the app's reconnect does, until the monitor has had the settings frame. */
    protected void connect(SimulatedMonitor monitor) {
        int settings = written(monitor, 2);
        manager.connect(monitor.mac, null);
        until(() -> written(monitor, 2) > settings);
    }

    /** How many frames of this type the app wrote to the monitor. */
    protected static int written(SimulatedMonitor monitor, int type) {
        int count = 0;
        for (byte[] frame : monitor.received) {
            count += frame[2] == type ? 1 : 0;
        }
        return count;
    }

    /** Runs the main looper, the BLE threads' loopers and one frame, which lets a pending layout pass run. */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager.backgroundHandler.getLooper()).idle();
        for (int i = 0; i < manager.packetRouter.handlers.size(); i++) {
            shadowOf(manager.packetRouter.handlers.valueAt(i).thread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Like AppTest.await, also running the BLE threads and moving the clock on 50 ms a round. */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }
}
