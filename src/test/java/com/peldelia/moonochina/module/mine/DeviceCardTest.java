/*
 * Tests the Mine tab's device card against a SimulatedMonitor set up by MonitorTest. It covers
 * binding a monitor through the API, the card loading its name and storing its MAC, the switch
 * connecting and disconnecting while the signal text changes, and the toast when the monitor is
 * off. mineTabWithBoundMonitor binds first and opens the tab afterwards, so the card's first load
 * already includes the device.
 */
package com.peldelia.moonochina.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.MonitorTest;
import com.peldelia.moonochina.module.home.activity.DevicesManagerActivity;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import stub.device.SimulatedMonitor;

/** The Mine tab's device card with the monitor in reach. */
public class DeviceCardTest extends MonitorTest {

    MineFragment mineTabWithBoundMonitor(SimulatedMonitor monitor) {
        // The device is bound to the primary user before the tab opens; until then waits for the
        // card to show the monitor's name.
        ok(ApiClient.createService(MoonoApi.class)
                .bindDevice(UserSharePrefs.getInstance().getPrimaryUserId(), monitor.serialNumber).blockingFirst());
        MineFragment mine = MineTabTest.openMineTab();
        until(() -> monitor.name.equals(mine.mDeviceName.getText().toString()));
        return mine;
    }

    @Test
    public void loadsTheBoundDeviceSwitchesItOnAndOffAndOpensTheManager() {
        signedInAccount("Ann");
        SimulatedMonitor monitor = monitor("C4:DE:00:00:09:01", "BPM-91", "SN00000000000091");
        MineFragment mine = mineTabWithBoundMonitor(monitor);
        // Loading the card stores the device's MAC as the last BLE MAC, while the signal reads --
        // and the switch shows off until a connection is made.
        assertEquals(monitor.mac, AppPrefs.getInstance().getBleLastMac());
        assertEquals("--", mine.mSignal.getText().toString());
        assertEquals(R.drawable.ic_switch_off, shadowOf(mine.ivSwitch.getDrawable()).getCreatedFromResId());

        mine.ivSwitch.performClick();
        // The first tap connects: the test waits for the manager to be ready and a toast, then for
        // the signal text to read -58.
        until(() -> manager.isReady() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(mine.getString(2131689599), ShadowToast.getTextOfLatestToast());
        until(() -> "-58".equals(mine.mSignal.getText().toString()));
        assertEquals(R.drawable.ic_switch_on, shadowOf(mine.ivSwitch.getDrawable()).getCreatedFromResId());
        mine.ivSwitch.performClick();
        // A second tap disconnects: the signal returns to -- and the manager is no longer ready.
        until(() -> "--".equals(mine.mSignal.getText().toString()));
        assertFalse(manager.isReady());
        mine.getView().findViewById(R.id.rl_device).performClick();
        assertEquals(DevicesManagerActivity.class.getName(), MineTabTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchSaysWhenTheMonitorIsOutOfReach() {
        signedInAccount("Ann");
        SimulatedMonitor monitor = monitor("C4:DE:00:00:09:02", "BPM-92", "SN00000000000092");
        MineFragment mine = mineTabWithBoundMonitor(monitor);
        // With the monitor switched off, the tap ends in another toast, the loading dialog closed
        // and the signal still --.
        monitor.switchOff();
        mine.ivSwitch.performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(mine.getString(2131689598), ShadowToast.getTextOfLatestToast());
        assertFalse(mine.loadingDialog.isShowing());
        assertEquals("--", mine.mSignal.getText().toString());
    }
}
