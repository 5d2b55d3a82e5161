/*
 * Calls CommonUtils and Md5Util directly under Robolectric. serverTime builds each date input with
 * the server pattern, Locale.CHINA and the GMT zone from CommonUtils, so the relative-date helpers
 * receive text shaped like a server reply.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.peldelia.moonochina.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.share.Md5Util;
import app.share.text.ShareLabels;

/** The rules the jobs rest on: date texts, blood-pressure grades, frame checksums, password hashes. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    /**
     * Formatting in GMT matches the zone these tests assume the helpers parse in, so a given
     * millisecond value round-trips without any local offset.
     */
    private static String serverTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(ShareLabels.serverTimePattern, Locale.CHINA);
        format.setTimeZone(CommonUtils.getGmtTimeZone());
        return format.format(new Date(millis));
    }

    @Test
    public void dateTextsSayNowTodayYesterdayOrTheDate() {
        long now = System.currentTimeMillis();
        assertEquals(CommonUtils.getStringById(R.string.now), CommonUtils.formatRelativeTime(serverTime(now)));
        // 24 * 3600 * 1000 is one day in milliseconds, so this input falls on the day before now.
        assertEquals(CommonUtils.getStringById(R.string.yesterday), CommonUtils.formatRelativeTime(serverTime(now - 24 * 3600 * 1000L)));
        assertEquals(CommonUtils.getStringById(R.string.today), CommonUtils.formatDayTime(serverTime(now)));
        assertEquals(CommonUtils.getStringById(R.string.yesterday), CommonUtils.formatDayTime(serverTime(now - 24 * 3600 * 1000L)));
        // An old timestamp has to come back as a date text that contains the year the assertion
        // checks, not as now, today or yesterday.
        String old = CommonUtils.formatRelativeTime(serverTime(1578218400000L));
        assertTrue(old, old.contains("2020"));
    }

    @Test
    public void gradeColourFollowsTheWorseOfBothNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        // Each pair is the upper and lower number. 120/80 and 120/95 differ only in the second
        // number yet get different colours, so either number alone can move the grade.
        assertEquals(ContextCompat.getColor(context, R.color.color_12b67b), CommonUtils.getCellColor(context, 120, 80));
        assertEquals(ContextCompat.getColor(context, R.color.color_5798ee), CommonUtils.getCellColor(context, 85, 55));
        assertEquals(ContextCompat.getColor(context, R.color.color_ffa312), CommonUtils.getCellColor(context, 135, 70));
        assertEquals(ContextCompat.getColor(context, R.color.color_f97726), CommonUtils.getCellColor(context, 120, 95));
        assertEquals(ContextCompat.getColor(context, R.color.color_e62412), CommonUtils.getCellColor(context, 170, 80));
    }

    @Test
    public void checksumIsTheXorOfTheFrameAndHexParses() {
        // 0xFE ^ 0x05 = 0xFB, and 0xFB ^ 0x01 = 0xFA. An empty array returns 0.
        assertEquals((byte) 0xFA, CommonUtils.xorChecksum(new byte[]{(byte) 0xFE, 0x05, 0x01}));
        assertEquals(0, CommonUtils.xorChecksum(new byte[0]));
        // "FE" parses as unsigned hex: 15 × 16 + 14 = 254.
        assertEquals(254, CommonUtils.parseHex("FE"));
    }

    @Test
    public void passwordHashIsLowercaseMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
    }
}
