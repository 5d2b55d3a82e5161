/*
 * Runs the main screen with Bluetooth on and a simulated monitor bound to the signed-in account's
 * first user, using MonitorTest's manager, monitor and until helpers. Before each test RxJava's
 * computation scheduler is replaced by a TestScheduler, and it is restored after, so the reconnect
 * timer fires only when the test moves the clock. The tests check when the reconnect subscription
 * is active, and how frames sent by the monitor lead to the add-user prompt or to a change of
 * current user.
 */
package com.peldelia.moonochina.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.peldelia.moonochina.module.home.MonitorTest;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.UserSharePrefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.device.SimulatedMonitor;

/** The main screen with Bluetooth on and the account's monitor in reach. */
public class MainBluetoothTest extends MonitorTest {
    /**
     * Virtual clock for the reconnect timer; it only moves through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private SimulatedMonitor monitor;

    @Before
    public void timerOnTestClock() {
        // Set before any activity is built, so a timer that MainActivity subscribes on the
        // computation scheduler uses this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void timerOnRealClock() {
        // Clearing the handler brings back the real computation scheduler, so timers in later
        // tests run in real time again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Lets the reconnect timer tick until the app is connected and set up with the monitor. */
    private void connectByTimer() {
        until(() -> {
            // Each round moves the virtual clock two seconds, so any due timer ticks, and then
            // asks the manager whether the monitor is connected and set up.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            return manager.isReady();
        });
    }

    private MainActivity mainWithMonitor(AccountInfoBean account) {
        monitor = monitor("C4:DE:00:00:00:51", "BPM-51", "SN00000000000051");
        // The monitor's serial number is bound on the backend to the account's first user before
        // the screen is built.
        ok(ApiClient.createService(MoonoApi.class)
                .bindDevice(account.getUserList().get(0).getId(), monitor.serialNumber).blockingFirst());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void reconnectTimerRunsOnlyOnHomeAndStopsOnceTheMonitorConnects() {
        MainActivity main = mainWithMonitor(signedInAccount("Ann"));
        // The timer is active on home, disposed on another tab, and with Bluetooth off it stays
        // disposed even after returning to home.
        assertFalse(main.reconnectSubscription.isDisposed());
        main.tabMine.performClick();
        assertTrue(main.reconnectSubscription.isDisposed());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        main.tabHome.performClick();
        // Disposal with Bluetooth off is waited for with until rather than asserted at once.
        until(() -> main.reconnectSubscription.isDisposed());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.tabMine.performClick();
        main.tabHome.performClick();
        assertFalse(main.reconnectSubscription.isDisposed());
        // Once the monitor is connected, the timer is disposed even though home stays selected.
        connectByTimer();
        assertTrue(main.reconnectSubscription.isDisposed());
    }

    @Test
    public void deviceUserPrivilegeAsksToAddAUserThenSwitchesToTheMatchingOne() {
        AccountInfoBean account = signedInAccount("Ann");
        MainActivity main = mainWithMonitor(account);
        connectByTimer();
        // A 23-byte payload for frame type 6 with 2 in its last byte (index 22). The prompt text
        // shows it as "User 2".
        byte[] privilege = new byte[23];
        privilege[22] = 2;
        monitor.send(6, privilege);
        until(() -> main.addUserDialog != null);
        assertTrue(main.addUserDialog.isShowing());
        assertTrue(main.addUserDialog.tvMessage.getText().toString().startsWith("User 2 "));
        // Confirming the prompt opens AddUserActivity with tag extra 1.
        main.addUserDialog.tvConfirm.performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddUserActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("tag", 0));

        HashMap<String, Object> user = new HashMap<>();
        user.put("accountId", account.getId());
        user.put("nickname", "Bob");
        user.put("gender", 1);
        user.put("birthday", "1990-01-02");
        user.put("height", 180);
        user.put("weight", 80);
        // A second user is added on the backend and stored locally with false, and the next
        // assertion shows the current user is still the first one.
        UserSharePrefs.getInstance().updateUserList(
                ok(ApiClient.createService(MoonoApi.class).addUser(user).blockingFirst()), false);
        assertEquals("Ann", UserSharePrefs.getInstance().getCurrentUser().getNickname());
        main.tabMine.performClick();
        // The same frame, sent again while the mine tab is selected, should now make the added
        // user current and switch back to the home tab.
        monitor.send(6, privilege);
        until(() -> "Bob".equals(UserSharePrefs.getInstance().getCurrentUser().getNickname()));
        assertTrue(main.tabHome.isChecked());
    }
}
