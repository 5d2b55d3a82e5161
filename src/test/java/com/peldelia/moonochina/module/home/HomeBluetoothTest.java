/*
 * Binds a monitor that is switched off and lets the home tab load it as the last-used device. A
 * tap on the Bluetooth bar shows the searching animation, which hides again with the signal icon
 * still off. Once the monitor is on and connected the icon turns on, and a further tap opens the
 * device manager.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.home.activity.DevicesManagerActivity;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.prefs.AppPrefs;
import stub.device.SimulatedMonitor;

/** The home tab's Bluetooth bar with a bound monitor in reach. */
public class HomeBluetoothTest extends MonitorTest {

    @Test
    public void barLoadsTheBoundMonitorTapTriesItShowsWhenConnectedThenOpensTheDevices() {
        String user = HomeCase.userOf(signedInAccount("Ann"));
        SimulatedMonitor monitor = monitor("C4:DE:00:00:00:41", "BPM-41", "SN00000000000041");
        monitor.switchOff();
        ok(HomeCase.api().bindDevice(user, monitor.serialNumber).blockingFirst());
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // The bound monitor's mac reaching the last-mac pref shows that home has loaded the
        // binding.
        until(() -> monitor.mac.equals(AppPrefs.getInstance().getBleLastMac()));

        home.ivBluetoothState.performClick();
        assertEquals(View.VISIBLE, home.ivBluetoothAnim.getVisibility());
        until(() -> home.ivBluetoothAnim.getVisibility() == View.GONE);
        assertEquals(R.drawable.ic_signal_off, shadowOf(home.ivBluetoothState.getDrawable()).getCreatedFromResId());

        monitor.switchOn();
        // Switching the monitor on is enough here; no second tap is made before the connection is
        // ready.
        until(manager::isReady);
        assertEquals(R.drawable.ic_signal_on, shadowOf(home.ivBluetoothState.getDrawable()).getCreatedFromResId());
        home.ivBluetoothState.performClick();
        HomeCase.nextStarted(DevicesManagerActivity.class);
    }
}
