/*
 * Uploads readings for the signed-in user and checks the home tab's chart sheet. It covers the
 * line and bar charts, the statistics for each period tab and the switch to kPa made in Mine. It
 * also covers point selection by tapping, the share preview and the sheet's expand arrow. Helpers
 * read a text view in the content fragment, search a view tree for a wheel picker and send a tap
 * to a chart.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.home.activity.UserDataDetailActivity;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.peldelia.moonochina.module.home.fragment.HomeContentFragment;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.share.PreviewDialog;

/** The chart sheet of the home tab. */
public class HomeChartsTest extends HomeCase {

    /**
     * Reads from the content fragment's own view, so it fails if the fragment has no view yet.
     */
    static String text(HomeContentFragment content, int id) {
        return ((android.widget.TextView) content.getView().findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first: returns the view itself if it is a WheelView, otherwise the first one
     * found among its children in order, or null if there is none.
     */
    static WheelView wheel(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WheelView w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void chartsAndStatisticsFollowThePeriodTabsAndTheUnitChosenInMine() {
        String user = userOf(signedInAccount("Ann"));
        // Two readings: 120/80 with heart rate 70, and 150/95 with heart rate 80.
        upload(user, 120, 80, 70, 150, 95, 80);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeContentFragment content = main.homeFragment.contentFragment;
        await(() -> content.measureData.size() == 2 && content.tempStatistics != null);
        assertEquals(150f, content.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals(80f, content.barChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals(View.GONE, content.tvChartNodata.getVisibility());
        assertEquals("150", text(content, R.id.tv_hypertension));
        // The mean is (120 + 150) / 2 = 135 over (80 + 95) / 2 = 87.5, shown as 88; the 47 below
        // equals 135 - 88.
        assertEquals("135/88", text(content, R.id.tv_mean_pressure));
        assertEquals("47", text(content, R.id.tv_pluses_pressure));
        assertEquals("1", text(content, R.id.tv_normal));
        assertEquals("1", text(content, R.id.tv_elevated));

        // Each period tab gets a new, higher reading first, so the top figure moving to 160, 170
        // and 175 shows that the tab's data was reloaded.
        upload(user, 160, 100, 90);
        content.tvTabMonth.performClick();
        await(() -> text(content, R.id.tv_hypertension).equals("160"));
        upload(user, 170, 105, 90);
        content.tvTabSeason.performClick();
        await(() -> text(content, R.id.tv_hypertension).equals("170"));
        upload(user, 175, 100, 90);
        content.tvTabWeek.performClick();
        await(() -> text(content, R.id.tv_hypertension).equals("175"));
        assertFalse(content.loadingDialog.isShowing());

        main.tabMine.performClick();
        await(() -> main.mineFragment != null && main.mineFragment.isResumed());
        main.mineFragment.getView().findViewById(R.id.ll_unit).performClick();
        // Item 1 of the unit wheel is expected to be kPa, and tv_finish confirms the choice.
        wheel(main.getWindow().getDecorView()).setCurrentItem(1);
        main.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        main.tabHome.performClick();
        assertEquals("kPa", text(content, R.id.tv_bp_unit));
        assertEquals("23.3", text(content, R.id.tv_hypertension));
        // Worked values for the five week readings, at about 0.1333 kPa per mmHg. The mean
        // systolic is 775 / 5 = 155, about 20.7, and the mean diastolic 480 / 5 = 96, about 12.8.
        // Their difference, 59, is about 7.9. The highest reading, 175, is about 23.3, and the
        // charted 150 becomes 20.
        assertEquals("20.7/12.8", text(content, R.id.tv_mean_pressure));
        assertEquals("7.9", text(content, R.id.tv_pluses_pressure));
        assertEquals("kPa", text(content, R.id.tv_hypertension_unit));
        assertEquals(20f, content.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // The latest reading, 175/100, converted to kPa.
        await(() -> main.homeFragment.tvTopBp.getText().toString().equals("23.3/13.3"));
    }

    static void tap(Chart<?> chart) {
        float y = chart.getHeight() / 2f;
        // Down at x = 1 and half the chart's height, then up 10 ms later, lands on the leftmost
        // point.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, y, 0));
    }

    @Test
    public void tapMarksAPointTapAgainOpensItShareShowsThePreviewAndTheArrowExpandsTheSheet() {
        upload(userOf(signedInAccount("Ann")), 118, 76, 66, 142, 91, 72);
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        HomeContentFragment content = home.contentFragment;
        await(() -> content.measureData.size() == 2);
        tap(content.lineChart);
        // The first tap only selects point 0 and shows its time; a second tap on the same point
        // opens its detail.
        assertEquals(0, content.selectedLineIndex);
        assertFalse(text(content, R.id.tv_select_time_line).isEmpty());
        tap(content.lineChart);
        UserMeasureDataBean.RowsBean opened = nextStarted(UserDataDetailActivity.class).getParcelableExtra("dataBean");
        assertEquals(content.measureData.get(0).getId(), opened.getId());
        assertEquals(118, opened.getHypertension());
        tap(content.barChart);
        tap(content.barChart);
        assertEquals(66, ((UserMeasureDataBean.RowsBean) nextStarted(UserDataDetailActivity.class)
                .getParcelableExtra("dataBean")).getHeartRate());

        content.getView().findViewById(R.id.tv_share).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PreviewDialog && preview.isShowing());
        preview.findViewById(R.id.btn_index_close).performClick();
        assertFalse(preview.isShowing());

        // Pending main-thread work runs before the arrow is clicked. The one-second idle after
        // each click lets the sheet settle into its new state.
        shadowOf(Looper.getMainLooper()).idle();
        content.ivExpand.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.sheetBehavior.getState());
        assertEquals(1f, content.ivBgTop.getAlpha(), 0);
        assertEquals(R.drawable.icon_home_arrow_up, shadowOf(content.ivExpand.getDrawable()).getCreatedFromResId());
        content.ivExpand.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.sheetBehavior.getState());
    }
}
