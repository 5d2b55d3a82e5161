package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import stub.device.SimulatedMonitor;

/** Readings from the monitor reach the backend and the history screen. */
public class ReadingsTest extends MonitorTest {

    @Test
    public void storedReadingsAreAckedSavedUploadedAndDeletedThenTheHistoryReloads() {
        signedInAccount("Eve");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:51", "BPM-51", "SN00000000000051");
        long now = System.currentTimeMillis();
        monitor.store(135, 88, 72, 1, now - 3600000);
        monitor.store(121, 79, 64, 1, now - 1800000);
        UserDataActivity history = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        connect(monitor);
        until(() -> history.dataList.size() == 2);

        assertTrue(monitor.readings.isEmpty());
        assertEquals(2, written(monitor, 1));
        until(() -> LitePal.count(BloodPressureBean.class) == 0);
        UserMeasureDataBean.RowsBean newest = history.dataList.get(0);
        assertEquals(121, newest.hypertension);
        assertEquals(64, newest.heartRate);
        assertEquals(AppPrefs.getInstance().prefs.getString("BLE_DEVICE_ID", ""), newest.deviceId);
    }

    @Test
    public void aReadingTakenWhileConnectedLandsInTheCurrentUsersData() throws Exception {
        signedInAccount("Fay");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:61", "BPM-61", "SN00000000000061");
        connect(monitor);
        UserDataActivity history = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        monitor.takeReading(142, 91, 77, 1);
        until(() -> history.dataList.size() == 1);

        UserMeasureDataBean.RowsBean reading = history.dataList.get(0);
        assertEquals(UserSharePrefs.getInstance().getCurrentUser().getId(), reading.userId);
        assertEquals(91, reading.hypotension);
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertTrue(Math.abs(gmt.parse(reading.measureTime).getTime() - System.currentTimeMillis()) < 60000);
    }
}
