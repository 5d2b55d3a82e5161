/*
 * Exercises the app's monitor connection code against a SimulatedMonitor through the helpers
 * MonitorTest provides, and checks what reaches the backend. A frame whose last byte does not
 * equal the XOR of the bytes before it is ignored, and a record is answered with a frame copied
 * from record bytes. A stored reading's time lands near the real time even when the monitor's
 * clock is off, and one dated ahead of now is not kept. The settings frame reflects the unit saved
 * in preferences.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.MonitorTest;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import common.util.PrefsUtils;
import stub.device.SimulatedMonitor;

/** The frame protocol's rules, between the app and the monitor stand-in. */
public class FrameRulesTest extends MonitorTest {

    @Test
    public void aRecordSplitOverSmallNotificationsIsJoinedAndAckedAndABadChecksumIsDropped() {
        signedInAccount("Gus");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:71", "BPM-71", "SN00000000000071");
        // 23 is the Bluetooth LE default MTU, which leaves 20 bytes of payload per notification,
        // so any longer frame has to reach the app in pieces.
        monitor.maxMtu = 23;
        connect(monitor);
        byte[] corrupt = new byte[43];
        corrupt[0] = (byte) 0xfe;
        corrupt[1] = 41;
        corrupt[2] = 1;
        corrupt[3] = (byte) 150;
        // The complement of the XOR can never equal the XOR, so this frame always fails the
        // checksum whatever its other bytes hold.
        corrupt[42] = (byte) ~xor(corrupt, 42);
        monitor.sendRaw(corrupt);
        settle();
        // The ignored frame must not cause the write that written(monitor, 1) counts.
        assertEquals(0, written(monitor, 1));

        monitor.takeReading(118, 76, 60, 1);
        byte[] record = monitor.readings.get(0);
        // Waits until the monitor has no readings left and the backend lists exactly one, so the
        // acknowledgement has been sent by the time it is checked.
        until(() -> monitor.readings.isEmpty() && readings().size() == 1);
        // The expected reply is 35 bytes: three header bytes, then record bytes 6 to 19 at
        // positions 3 to 16, then record byte 38 at position 33, and the XOR of the first 34 bytes
        // as the last byte. Positions 17 to 32 stay zero.
        byte[] ack = new byte[35];
        ack[0] = (byte) 0xfe;
        ack[1] = 32;
        ack[2] = 1;
        System.arraycopy(record, 6, ack, 3, 14);
        ack[33] = record[38];
        ack[34] = xor(ack, 34);
        // Only the latest frame the monitor received is compared, so earlier frames such as the
        // settings frame do not matter here.
        assertArrayEquals(ack, monitor.received.get(monitor.received.size() - 1));
        assertEquals(118, readings().get(0).hypertension);
    }

    @Test
    public void recordTimesFollowTheMonitorsClockAndOnesAheadOfNowAreDropped() throws Exception {
        signedInAccount("Hal");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:81", "BPM-81", "SN00000000000081");
        // 7,200,000 ms is two hours, so the monitor's clock runs two hours behind the real time.
        monitor.clockOffset = -7200000;
        long taken = System.currentTimeMillis() - 600000;
        monitor.store(130, 85, 70, 1, taken);
        // Stored five minutes (300,000 ms) ahead of now, this reading must not reach the backend.
        monitor.store(131, 86, 71, 1, System.currentTimeMillis() + 300000);
        connect(monitor);
        // The extra condition that no BloodPressureBean rows remain in LitePal means the app's
        // local store is empty once the reading is uploaded.
        until(() -> monitor.readings.isEmpty() && readings().size() == 1 && LitePal.count(BloodPressureBean.class) == 0);

        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // measureTime is parsed as GMT text and must lie within 5 seconds of the real time the
        // reading was taken, ten minutes ago, despite the two-hour clock offset.
        assertTrue(Math.abs(gmt.parse(readings().get(0).measureTime).getTime() - taken) < 5000);
        assertEquals(130, readings().get(0).hypertension);
    }

    @Test
    public void theSettingsFrameCarriesTheStoredUnit() {
        signedInAccount("Ivy");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:91", "BPM-91", "SN00000000000091");
        connect(monitor);
        // With no unit saved, the monitor receives 1.
        assertEquals(1, monitor.unit);
        manager.disconnectDevice();
        until(() -> !manager.connected);

        // Saves the kpa string under "sphygm_unit" while disconnected, so the next connection's
        // settings frame has to carry 2.
        PrefsUtils.putString(AppPrefs.getInstance().prefs, "sphygm_unit", RuntimeEnvironment.getApplication().getString(R.string.kpa));
        connect(monitor);
        assertEquals(2, monitor.unit);
    }

    /**
     * Asks the backend for the first page of up to 20 measurements of the current user and blocks
     * for the reply. ok unwraps the envelope before the rows are taken.
     */
    private static List<UserMeasureDataBean.RowsBean> readings() {
        HashMap<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 20);
        page.put("userId", UserSharePrefs.getInstance().getCurrentUser().getId());
        return ok(ApiClient.createService(MoonoApi.class).pageMeasureDatas(page).blockingFirst()).getRows();
    }

    /**
     * XOR of the first length bytes; a length of 0 returns 0.
     */
    private static byte xor(byte[] bytes, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= bytes[i];
        }
        return x;
    }
}
