/*
 * Robolectric tests that move blood-pressure readings from a SimulatedMonitor into the app through
 * MonitorTest's helpers. boundMonitor registers the monitor and binds it to the account, connect
 * waits for the settings frame, and until runs the BLE loopers until a condition holds. Readings
 * are either stored on the monitor before connecting or taken while connected. Each test checks
 * UserDataActivity's list. The LitePal BloodPressureBean table is checked as the local copy, whose
 * rows the tests expect gone once uploaded.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import stub.device.SimulatedMonitor;

/** Readings from the monitor reach the backend and the history screen. */
public class ReadingsTest extends MonitorTest {

    @Test
    public void storedReadingsAreAckedSavedUploadedAndDeletedThenTheHistoryReloads() {
        signedInAccount("Eve");
        // Two readings are stored an hour and half an hour old. The history screen is open before
        // connect, so the test sees the list fill in as uploads land.
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:51", "BPM-51", "SN00000000000051");
        long now = System.currentTimeMillis();
        monitor.store(135, 88, 72, 1, now - 3600000);
        monitor.store(121, 79, 64, 1, now - 1800000);
        UserDataActivity history = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        connect(monitor);
        until(() -> history.dataList.size() == 2);

        // After the transfer the monitor holds no readings. The app wrote two frames of type 1,
        // one for each stored reading.
        assertTrue(monitor.readings.isEmpty());
        assertEquals(2, written(monitor, 1));
        until(() -> LitePal.count(BloodPressureBean.class) == 0);
        // The list is newest first, so the half-hour-old reading (121/79/64) is at index 0.
        UserMeasureDataBean.RowsBean newest = history.dataList.get(0);
        assertEquals(121, newest.hypertension);
        assertEquals(64, newest.heartRate);
        // deviceId must match the BLE_DEVICE_ID that boundMonitor saved through setBleDeviceId.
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
        // measureTime is parsed as GMT and must fall within 60 s of the current clock.
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertTrue(Math.abs(gmt.parse(reading.measureTime).getTime() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void aReadingWhoseUploadFailsWhileAnEarlierOneSucceedsGoesUpWithTheNextReading() throws Exception {
        signedInAccount("Gus");
        SimulatedMonitor monitor = boundMonitor("C4:DE:00:00:00:71", "BPM-71", "SN00000000000071");
        long now = System.currentTimeMillis();
        monitor.store(131, 81, 61, 1, now - 3600000);
        monitor.store(132, 82, 62, 1, now - 1800000);
        // The first upload answers only once the second has started; the second is lost after the first has landed.
        AtomicInteger uploads = new AtomicInteger();
        CountDownLatch secondStarted = new CountDownLatch(1);
        CountDownLatch firstLanded = new CountDownLatch(1);
        OkHttpClient appClient = ApiClient.httpClient;
        ApiClient.httpClient = appClient.newBuilder().addInterceptor(chain -> {
            // Only uploadMeasureDatas calls are numbered 1, 2 and so on. Every other request gets
            // 0 and passes straight through.
            int upload = chain.request().url().encodedPath().endsWith("uploadMeasureDatas") ? uploads.incrementAndGet() : 0;
            try {
                // The second upload signals that it has started, waits up to 10 s for the test to
                // release firstLanded, then fails without reaching the backend.
                if (upload == 2) {
                    secondStarted.countDown();
                    firstLanded.await(10, TimeUnit.SECONDS);
                    throw new IOException("connection lost");
                }
                Response response = chain.proceed(chain.request());
                // The first upload's response has already come back, but it is held until the
                // second upload has started, so both are in flight together.
                if (upload == 1) {
                    secondStarted.await(10, TimeUnit.SECONDS);
                }
                return response;
            } catch (InterruptedException e) {
                // Rethrowing as InterruptedIOException keeps the interceptor within the
                // IOException it may throw.
                throw new InterruptedIOException();
            }
        }).build();
        ApiClient.retrofit = null;
        try {
            UserDataActivity history = Robolectric.buildActivity(UserDataActivity.class).setup().get();
            connect(monitor);
            // The 131 row leaving LitePal shows that the first upload's success was handled while
            // the second upload was still pending. Only then is the second released to fail.
            until(() -> uploads.get() == 2 && LitePal.where("hypertension = ?", "131").find(BloodPressureBean.class).isEmpty());
            firstLanded.countDown();
            // Exactly one row is left with async 0: the 132 reading whose upload was lost.
            until(() -> LitePal.where("async = ?", "0").find(BloodPressureBean.class).size() == 1);

            // The fresh reading's upload must carry the lost one too. The list then shows three
            // readings with 132 in the middle.
            monitor.takeReading(133, 83, 63, 1);
            until(() -> history.dataList.size() == 3);
            assertEquals(132, history.dataList.get(1).hypertension);
        } finally {
            ApiClient.httpClient = appClient;
            ApiClient.retrofit = null;
        }
    }
}
