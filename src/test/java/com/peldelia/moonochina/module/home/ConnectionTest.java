/*
 * Connects the app to a bound monitor and records each connect-status event, in order, through an
 * EventBus subscriber. One test lets home connect on its own and switches the monitor off and on,
 * checking the signal icon, the privilege dialog and the status sequence. The other connects and
 * disconnects from Mine's switch while the shown signal follows the monitor's rssi. Each test
 * registers the test object itself, so only events after that point are recorded.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.device.service.ConnectStatusEvent;
import app.ble.device.service.ConnectStatusEvent.ConnectStatus;
import stub.device.SimulatedMonitor;

/** Reconnecting to the saved monitor, its status events, its privilege report and the signal poll. */
public class ConnectionTest extends MonitorTest {
    /**
     * onStatus fills this list in arrival order, and each test compares the whole list, so an
     * extra or repeated status fails the check.
     */
    private final List<ConnectStatus> statuses = new ArrayList<>();

    /**
     * The tag must match the one the connection events are posted under, or no status reaches the
     * list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    private void onStatus(ConnectStatusEvent event) {
        statuses.add(event.status);
    }

    @Test
    public void homeReconnectsToTheSavedMonitorWheneverItIsBackInReach() {
        signedInAccount("Jo");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:A1", "BPM-A1", "SN000000000000A1");
        monitor.privilege = 2;
        EventBus.getDefault().register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(manager::isReady);
        assertEquals(R.drawable.ic_signal_on, shadowOf(main.homeFragment.ivBluetoothState.getDrawable()).getCreatedFromResId());
        until(() -> ShadowDialog.getLatestDialog() instanceof TextDialog);
        // The privilege value 2 set on the monitor is expected to appear as the argument of the
        // tip string in the dialog's message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.moono_dialog_tip, "2"),
                ((TextDialog) ShadowDialog.getLatestDialog()).tvMessage.getText().toString());

        monitor.switchOff();
        until(() -> !manager.connected);
        assertEquals(R.drawable.ic_signal_off, shadowOf(main.homeFragment.ivBluetoothState.getDrawable()).getCreatedFromResId());
        monitor.switchOn();
        until(manager::isReady);
        // Three events are expected: success at start, exception once the monitor goes away, and
        // success again when it is back in reach.
        assertEquals(Arrays.asList(ConnectStatus.CONNECT_STATUS_SUCCEED, ConnectStatus.CONNECT_STATUS_EXCEPTION,
                ConnectStatus.CONNECT_STATUS_SUCCEED), statuses);
    }

    @Test
    public void mineTabConnectsShowsTheSignalAsItChangesAndDisconnects() {
        signedInAccount("Kim");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:B1", "BPM-B1", "SN000000000000B1");
        EventBus.getDefault().register(this);
        // Mine is opened before the screen resumes, so Home's reconnect timer never runs here.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = screen.get();
        main.findViewById(R.id.tab_mine).performClick();
        screen.start().postCreate(null).resume().visible();
        settle();
        main.mineFragment.ivSwitch.performClick();
        // "-58" is the first signal the switch click is expected to show, before the rssi is
        // changed below.
        until(() -> manager.isReady() && main.mineFragment.mSignal.getText().toString().equals("-58"));

        monitor.rssi = -71;
        until(() -> main.mineFragment.mSignal.getText().toString().equals("-71"));
        settle();
        main.mineFragment.ivSwitch.performClick();
        // "--" replaces the number after the switch disconnects, and only a DIS status follows the
        // single success.
        until(() -> main.mineFragment.mSignal.getText().toString().equals("--"));
        assertEquals(Arrays.asList(ConnectStatus.CONNECT_STATUS_SUCCEED, ConnectStatus.CONNECT_STATUS_DIS), statuses);
    }
}
