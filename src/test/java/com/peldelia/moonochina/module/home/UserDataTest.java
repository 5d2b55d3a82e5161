/*
 * Robolectric tests of the measurement history screen and one measurement's detail screen.
 * Readings are put on the backend with upload and read back through api(). The history test drives
 * paging with pullUp, refresh, and a reload from an EventBus post on
 * BLUE_SERVER_DATA_CHANGE_EVENT_TAG. The detail test opens a reading passed as the dataBean extra,
 * taps mood and medicine, then reopens the screen to see both choices loaded back from the
 * backend.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.cardview.widget.CardView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.activity.UserDataDetailActivity;
import com.peldelia.moonochina.module.home.bean.DataDetailBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.time.Duration;

/** Measurement history and one measurement's detail. */
public class UserDataTest extends HomeCase {

    /** The user pulls the list's end up, a moment after the last load settled. */
    static void pullUp(UserDataActivity history) {
        // The first idle lets the previous load settle before setLoad. The second lets the
        // load-more request it starts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        history.refresh.setLoad(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void historyPagesWithTheCountsHeaderReloadsOnNewDataAndStopsAtTheLastPage() {
        String user = userOf(signedInAccount("Ann"));
        // The values hold 24 readings of three numbers each: systolic 110+i, diastolic 70 and
        // heart rate 60+i. The last uploaded, i = 23, has systolic 133 and is first in the list.
        int[] values = new int[3 * 24];
        for (int i = 0; i < 24; i++) {
            values[3 * i] = 110 + i;
            values[3 * i + 1] = 70;
            values[3 * i + 2] = 60 + i;
        }
        upload(user, values);
        UserDataActivity history = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        // The counts header appearing marks the end of the first load, which shows 20 of the 24
        // rows. All 24 were uploaded today.
        await(() -> history.adapter.getHeaderCount() == 1);
        assertEquals(20, history.dataList.size());
        assertEquals(133, history.dataList.get(0).getHypertension());
        assertEquals("24", history.measureChart.totalView.getText().toString());
        assertEquals("24", history.measureChart.todayView.getText().toString());
        assertEquals("1", history.measureChart.continuousView.getText().toString());
        assertFalse(history.loadingDialog.isShowing());

        // After a 25th reading of 170/105/90 and the post, the list reloads from its first page.
        // The total becomes 25, 170 heads the list and the page still holds 20 rows.
        upload(user, 170, 105, 90);
        EventBus.getDefault().post(1, "BLUE_SERVER_DATA_CHANGE_EVENT_TAG");
        await(() -> "25".equals(history.measureChart.totalView.getText().toString()));
        assertEquals(170, history.dataList.get(0).getHypertension());
        assertEquals(20, history.dataList.size());
        // The header takes adapter position 0, so position 1 is dataList index 0, the 170/105
        // reading.
        CardView card = history.rvData.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview);
        assertEquals(history.getResources().getColor(R.color.color_e62412), card.getCardBackgroundColor().getDefaultColor());

        // The pull-up loads the last 5 rows and turns load-more off. Another pull leaves pageNum
        // at 2.
        pullUp(history);
        await(() -> history.dataList.size() == 25);
        assertFalse(history.refresh.getLoadEnable());
        pullUp(history);
        assertEquals(2, history.pageNum);
        // A refresh brings the list back to 20 rows. The next pull-up loads 25 again, showing that
        // paging started over.
        history.refresh.setRefresh(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> history.dataList.size() == 20 && !history.loadingDialog.isShowing());
        pullUp(history);
        await(() -> history.dataList.size() == 25);

        // Position 1 again maps to dataList index 0 because of the header. Its cell opens the
        // detail with that row as dataBean.
        history.rvData.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_cell).performClick();
        Intent detail = nextStarted(UserDataDetailActivity.class);
        assertEquals(history.dataList.get(0).getId(), ((UserMeasureDataBean.RowsBean) detail.getParcelableExtra("dataBean")).getId());
    }

    @Test
    public void detailShowsTheGradeAndNoteAndStoresMoodAndMedicine() {
        String user = userOf(signedInAccount("Ann"));
        // A reading of 150/95 with heart rate 80 is expected to show bp_level_stage1 in
        // color_f97726, with an interpretation that mentions grade 1.
        upload(user, 150, 95, 80);
        UserMeasureDataBean.RowsBean reading = ok(api().getLastMeasureData(user).blockingFirst());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDataDetailActivity.class).putExtra("dataBean", reading);
        UserDataDetailActivity detail = Robolectric.buildActivity(UserDataDetailActivity.class, intent).setup().get();
        await(() -> "150/95".equals(detail.tvBloodPressure.getText().toString()));
        assertEquals("80", detail.tvHeartRate.getText().toString());
        // The title's left text must match yyyy/MM/dd HH:mm.
        assertTrue(detail.navigationBar.leftTextView.getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        assertEquals(detail.getString(R.string.bp_level_stage1), detail.tvState.getText().toString());
        assertEquals(detail.getResources().getColor(R.color.color_f97726), detail.tvState.getCurrentTextColor());
        assertTrue(detail.tvInterpretation.getText().toString().contains("raised (grade 1)"));
        assertFalse(detail.loadingDialog.isShowing());

        // The looper is idled between the two taps so the mood tap's work has run before the
        // medicine tap.
        detail.findViewById(R.id.ll_mood_normal_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.ll_record_with_parent).performClick();
        assertEquals(R.drawable.ic_mood_normal_on, shadowOf(detail.ivMoodNormal.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_medicine_with_on, shadowOf(detail.ivRecordWith.getDrawable()).getCreatedFromResId());
        // The backend is polled until it stores mood 2 and takeMedicine 1, the values these two
        // taps set.
        await(() -> {
            DataDetailBean stored = ok(api().getMeasureData(reading.getId(), user).blockingFirst());
            return stored.getMood() == 2 && stored.getTakeMedicine() == 1;
        });

        // A new activity from the same intent shows mood normal on and the without-medicine choice
        // off, as loaded from the stored detail.
        UserDataDetailActivity again = Robolectric.buildActivity(UserDataDetailActivity.class, intent).setup().get();
        await(() -> "150/95".equals(again.tvBloodPressure.getText().toString()));
        assertEquals(R.drawable.ic_mood_normal_on, shadowOf(again.ivMoodNormal.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_medicine_without_off, shadowOf(again.ivRecordWithout.getDrawable()).getCreatedFromResId());
    }
}
