/*
 * Selection listener for the home bar chart. Selecting a bar shows its time in display form and
 * records its x as the selected index. Deselecting clears the text; if measurements exist and an
 * index is recorded, it opens that measurement's detail screen. It then resets the index to -1.
 */
package app.home.callback;

import app.helper.CommonUtils;
import app.share.text.ShareLabels;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.peldelia.moonochina.module.home.activity.UserDataDetailActivity;
import com.peldelia.moonochina.module.home.fragment.HomeContentFragment;

public class TimeBarSelectListener implements OnChartValueSelectedListener {

    public final HomeContentFragment fragment;

    public TimeBarSelectListener(HomeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only entries whose data is a String time are handled; other entries leave the text and
        // the index unchanged.
        if (e.getData() instanceof String) {
            String utcStartDate = (String) e.getData();

            String s = CommonUtils.formatDateConverted(
                    utcStartDate, ShareLabels.serverTimePattern, ShareLabels.dateTimePattern);
            if (!TextUtils.isEmpty(s)) {
                fragment.tvSelectTimeBar.setText(s);
            }
            // x is truncated to an int and used as an index into measureData, so bar x values must
            // match list positions.
            fragment.selectedBarIndex = (int) e.getX();
        }
    }

    @Override
    public void onNothingSelected() {
        fragment.tvSelectTimeBar.setText("");
        if (fragment.measureData == null || fragment.measureData.size() == 0) {
        } else {
            // -1 means no bar has been selected since the last deselection.
            if (fragment.selectedBarIndex != -1) {
                UserDataDetailActivity.start(
                        fragment.getActivity(),
                        fragment.toRowsBean(fragment.measureData.get(fragment.selectedBarIndex))
                );
            }
        }
        fragment.selectedBarIndex = -1;
    }
}
