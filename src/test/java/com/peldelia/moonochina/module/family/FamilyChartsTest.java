/*
 * Checks a family member's chart screen for an account that holds two users. Ann and Bob join, and
 * a second user, Bea, is added to Bob's account. Two readings are uploaded for Bob, and the screen
 * is opened as Ann from the family tab. The test reads the statistics, the line and bar values,
 * the date labels and a highlighted time. It then switches to Bea, who has no readings, and
 * finally opens the WHO table dialog. The session must be switched with use() before each step,
 * because every helper leaves it on the account it acted for.
 */
package com.peldelia.moonochina.module.family;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;
import com.peldelia.moonochina.module.family.fragment.FamilyFragment;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import app.helper.CommonUtils;
import app.share.PreviewDialog;

/** A member's charts: statistics, pressure lines and heart-rate bars, the two users of that account, the WHO table. */
public class FamilyChartsTest extends FamilyTest {

    @Test
    public void chartsShowEachUserOfTheMembersAccount() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        join(a, b);
        HashMap<String, Object> user = new HashMap<>();
        user.put("accountId", b.getId());
        user.put("nickname", "Bea");
        user.put("gender", 2);
        user.put("birthday", "1962-01-02");
        // join left the session on Bob, so the new user is added to his account. The returned list
        // replaces b's users, and the measure calls below send their readings for uid(b), the
        // first user of that list, which the assertions expect to be Bob.
        b.setUserList(ok(api().addUser(user).blockingFirst()));
        measure(b, "2024-03-01 08:00:00", 150, 95, 70);
        measure(b, "2024-03-02 08:00:00", 125, 80, 66);
        // The tab lists the family of the signed-in account, so the session goes back to Ann
        // before the tab is opened.
        use(a);
        FamilyFragment tab = FamilyTabTest.openTab();
        await(() -> tab.families.size() == 1);
        tab.rvFamily.getLayoutManager().findViewByPosition(0).performClick();
        // Robolectric only records the start that the row click asked for, so the chart activity
        // is built from that captured intent.
        FamilyBPDataActivity charts = Robolectric.buildActivity(FamilyBPDataActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The measure data loads asynchronously; the checks below need it to be set first.
        await(() -> charts.userMeasureDataList != null);

        assertEquals(View.VISIBLE, charts.rgUserSwitchRoot.getVisibility());
        assertEquals("Bob", charts.rbUser1.getText().toString());
        assertEquals("Bea", charts.rbUser2.getText().toString());
        assertEquals("2", charts.vBloodPressureStatistics.totalView.getText().toString());
        assertEquals(2, charts.lineChart.getData().getDataSetCount());
        assertEquals(125f, charts.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(66f, charts.barChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // The start label is the date of the first reading, "2024-03-01" formatted as MM-dd.
        assertEquals("03-01", charts.tvStartTimeLine.getText().toString());
        // Highlighting x = 1 in data set 0 selects the second reading, whose time is shown without
        // seconds.
        charts.lineChart.highlightValue(1, 0);
        assertEquals("2024-03-02 08:00", charts.tvSelectTimeLine.getText().toString());

        // Bea has no readings, so the statistics show "--", the no-data view appears, and the
        // range labels run from CommonUtils.getWeekFormat to today.
        charts.rbUser2.performClick();
        assertEquals("--", charts.vBloodPressureStatistics.totalView.getText().toString());
        assertEquals(View.VISIBLE, charts.tvChartNodata.getVisibility());
        assertEquals(CommonUtils.getWeekFormat("MM-dd"), charts.tvStartTimeLine.getText().toString());
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), charts.tvEndTimeLine.getText().toString());

        // Tapping the WHO row shows a PreviewDialog.
        charts.rlayWHO.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
