/*
 * Walks through adding, binding and managing monitors across the device screens. The first test
 * checks the gates on the add button. While GPS is off the button shows a dialog, and while
 * Bluetooth is off it asks to enable it. Only then does it open search, which pages found monitors
 * three at a time. The next two tests pick a monitor and end on the result page, once connected
 * and bound, once failed because the monitor went away. The last test lists bound monitors,
 * expands a row and toggles a connection from its switch.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.activity.DevicesManagerActivity;
import com.peldelia.moonochina.module.home.activity.DevicesResultActivity;
import com.peldelia.moonochina.module.home.activity.DevicesSearchActivity;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.home.fragment.DevicesSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import stub.device.SimulatedMonitor;

/** The device screens as a user goes through them, with the monitor stand-in in reach. */
public class DevicesTest extends MonitorTest {
    /**
     * The shared application used for system services, string lookups and the shadow's record of
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addChecksLocationAndBluetoothThenSearchShowsMonitorsThreePerPage() {
        signedInAccount("Ann");
        DevicesManagerActivity list = Robolectric.buildActivity(DevicesManagerActivity.class).setup().get();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        list.findViewById(R.id.iv_conn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With GPS off, the click only shows the dialog and no activity may be started.
        assertNull(shadowOf(app).getNextStartedActivity());

        settle();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        list.findViewById(R.id.iv_conn).performClick();
        // Location now passes, so Bluetooth being off is the next gate: the click asks the system
        // to enable it instead of opening search.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).getNextStartedActivity().getAction());

        settle();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        list.findViewById(R.id.iv_conn).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(DevicesSearchActivity.class.getName(), search.getComponent().getClassName());
        SimulatedMonitor[] found = new SimulatedMonitor[4];
        for (int i = 0; i < 4; i++) {
            // The macs end in 10 to 13 and the names run BPM-10 to BPM-13, so found[i] matches
            // index i of the search list when monitors are listed in creation order.
            found[i] = monitor("C4:DE:00:00:00:1" + i, "BPM-1" + i, "SN000000000001" + i + "0");
        }
        DevicesSearchActivity screen = Robolectric.buildActivity(DevicesSearchActivity.class, search).setup().get();
        until(() -> screen.deviceList.size() == 4);
        // Four monitors at three per page give two pages: 4 / 3, rounded up.
        assertEquals(2, screen.adapter.getCount());
        assertEquals(app.getString(R.string.search_found), screen.tvHint.getText().toString());
        DevicesSearchFragment first = (DevicesSearchFragment) screen.fragments.get(0);
        // Slot 3 of page one holds the third monitor, BPM-12. Slot 1 of page two holds the fourth,
        // BPM-13, and slot 2 there stays hidden.
        assertEquals("BPM-12", first.viewDevices3.tvName.getText().toString());
        screen.vpContent.setCurrentItem(1);
        settle();
        DevicesSearchFragment second = (DevicesSearchFragment) screen.fragments.get(1);
        assertEquals("BPM-13", second.viewDevices1.tvName.getText().toString());
        assertEquals(View.GONE, second.viewDevices2.getVisibility());
        screen.vpContent.setCurrentItem(0);
        settle();

        // Slot 2 on page one is the second monitor, so the manager is expected to connect to
        // found[1]'s mac.
        first.viewDevices2.performClick();
        until(() -> manager.isReady());
        assertEquals(found[1].mac, manager.deviceMac);
    }

    @Test
    public void pickedMonitorIsSetUpBoundAndShownAsAdded() {
        signedInAccount("Ben");
        connect(monitor("C4:DE:00:00:00:20", "BPM-20", "SN00000000000020"));
        // Kept so the test can show below that picking a new monitor drops the existing
        // connection.
        BleDevice earlier = manager.device;
        SimulatedMonitor monitor = monitor("C4:DE:00:00:00:21", "BPM-21", "SN00000000000021");
        DevicesManagerActivity list = Robolectric.buildActivity(DevicesManagerActivity.class).setup().get();
        ActivityController<DevicesSearchActivity> controller = Robolectric.buildActivity(DevicesSearchActivity.class).setup();
        DevicesSearchActivity search = controller.get();
        until(() -> search.deviceList.size() == 1);
        ((DevicesSearchFragment) search.fragments.get(0)).viewDevices1.performClick();
        // The search screen must finish and the picked monitor must receive exactly two commands
        // before the checks go on.
        until(() -> search.isFinishing() && monitor.received.size() == 2);
        // Runs the finished search screen through the rest of its lifecycle before its effects are
        // checked.
        controller.pause().stop().destroy();
        assertFalse(BleManager.getInstance().isConnected(earlier));

        // Only the third byte of each command is checked, 4 then 2, in the order the commands
        // reached the monitor.
        assertEquals(4, monitor.received.get(0)[2]);
        assertEquals(2, monitor.received.get(1)[2]);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertTrue(result.getBooleanExtra("succeed", false));
        // The last-mac pref, the server's bound list and the stored BLE_DEVICE_ID must all point
        // at the newly picked monitor.
        assertEquals(monitor.mac, AppPrefs.getInstance().getBleLastMac());
        List<BindDevicesBean> bound = ok(ApiClient.createService(MoonoApi.class)
                .getBindDevices(UserSharePrefs.getInstance().getPrimaryUserId()).blockingFirst());
        assertEquals(monitor.serialNumber, bound.get(0).getSn());
        assertEquals(bound.get(0).getDeviceId(), AppPrefs.getInstance().prefs.getString("BLE_DEVICE_ID", ""));

        DevicesResultActivity page = Robolectric.buildActivity(DevicesResultActivity.class, result).setup().get();
        assertEquals("BPM-21", page.tvDevicesName.getText().toString());
        assertEquals(app.getString(R.string.connect_success), page.tvHint.getText().toString());
        page.findViewById(R.id.iv_back).performClick();
        settle();
        assertTrue(page.isFinishing());
        // Back from the success page finishes both that page and the device list opened at the
        // start.
        assertTrue(list.isFinishing());
    }

    @Test
    public void monitorGoneBeforeConnectingEndsOnTheFailurePageWhichSearchesAgain() {
        signedInAccount("Cy");
        SimulatedMonitor monitor = monitor("C4:DE:00:00:00:31", "BPM-31", "SN00000000000031");
        ActivityController<DevicesSearchActivity> controller = Robolectric.buildActivity(DevicesSearchActivity.class).setup();
        DevicesSearchActivity search = controller.get();
        until(() -> search.deviceList.size() == 1);
        // The monitor is found first and switched off only afterwards, so it is listed but cannot
        // be reached when tapped.
        monitor.switchOff();
        ((DevicesSearchFragment) search.fragments.get(0)).viewDevices1.performClick();
        until(search::isFinishing);
        controller.pause().stop().destroy();

        Intent result = shadowOf(app).getNextStartedActivity();
        DevicesResultActivity page = Robolectric.buildActivity(DevicesResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.connect_failed), page.tvHint.getText().toString());
        // After a failure the next button reads as a retry, and back opens a new search rather
        // than the device list.
        assertEquals(app.getString(R.string.device_retry), page.tvNext.getText().toString());
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(DevicesSearchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managerListsBoundMonitorsExpandsARowAndItsSwitchConnectsAndDisconnects() {
        signedInAccount("Dee");
        boundMonitor("C4:DE:00:00:00:41", "BPM-41", "SN00000000000041");
        SimulatedMonitor second = boundMonitor("C4:DE:00:00:00:42", "BPM-42", "SN00000000000042");
        DevicesManagerActivity list = Robolectric.buildActivity(DevicesManagerActivity.class).setup().get();
        // Both bound monitors must be loaded and laid out as rows before any child view is
        // touched.
        until(() -> list.devices.size() == 2 && list.rvContent.getChildCount() == 2);
        assertFalse(list.loadingDialog.isShowing());
        assertEquals("BPM-41", ((TextView) list.rvContent.getChildAt(0).findViewById(R.id.device_alias)).getText().toString());
        // Expanding row 0 shows its ll_setting panel.
        list.rvContent.getChildAt(0).findViewById(R.id.iv_show).performClick();
        settle();
        assertEquals(View.VISIBLE, list.rvContent.getChildAt(0).findViewById(R.id.ll_setting).getVisibility());

        // Row 1 is BPM-42; once it connects it is expected at index 0 of the list, ahead of
        // BPM-41.
        list.rvContent.getChildAt(1).findViewById(R.id.iv_open).performClick();
        until(() -> manager.isReady() && list.devices.get(0).isOpen());
        assertEquals(app.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        assertEquals(second.mac, list.devices.get(0).getMac());
        ImageView open = list.rvContent.getChildAt(0).findViewById(R.id.iv_open);
        assertEquals(2131231021, shadowOf(open.getDrawable()).getCreatedFromResId());

        open.performClick();
        until(() -> !list.devices.get(0).isOpen());
        assertFalse(manager.isReady());
        // Switching it off disconnects and stores USER_RECONNECT_BLE_STATE as false. Passing true
        // as the default makes a missing key fail the check.
        assertFalse(AppPrefs.getInstance().getBoolean("USER_RECONNECT_BLE_STATE", true));
    }
}
