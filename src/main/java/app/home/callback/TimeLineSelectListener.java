/*
 * Selection listener for the home line chart. Selecting a point records its x as the selected line
 * index and shows its measure time in display form. Deselecting clears the text; when measurement
 * data exists and an index is recorded, it opens that entry's detail screen. It then resets the
 * index to -1.
 */
package app.home.callback;

import app.helper.CommonUtils;
import app.share.text.ShareLabels;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.peldelia.moonochina.module.home.activity.UserDataDetailActivity;
import com.peldelia.moonochina.module.home.bean.MarkerBean;
import com.peldelia.moonochina.module.home.fragment.HomeContentFragment;

public class TimeLineSelectListener implements OnChartValueSelectedListener {

    public final HomeContentFragment fragment;

    public TimeLineSelectListener(HomeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e.getData() instanceof MarkerBean) {
            MarkerBean markerBean = (MarkerBean) e.getData();
            if (markerBean == null) {
                return;
            }

            String utcStartDate = markerBean.getMeasureTime();
            // The index is stored before the date is converted, so it is set even when the
            // conversion yields empty text and the old label stays.
            fragment.selectedLineIndex = (int) e.getX();

            String s = CommonUtils.formatDateConverted(
                    utcStartDate, ShareLabels.serverTimePattern, ShareLabels.dateTimePattern);
            if (!TextUtils.isEmpty(s)) {
                fragment.tvSelectTimeLine.setText(s);
            }
        }
    }

    @Override
    public void onNothingSelected() {
        fragment.tvSelectTimeLine.setText("");

        if (fragment.measureData != null && fragment.measureData.size() > 0) {
            // Example: selecting the point at x 3.0 stores 3, so the next deselection opens
            // measureData entry 3.
            if (fragment.selectedLineIndex != -1) {
                UserDataDetailActivity.start(
                        fragment.getActivity(),
                        fragment.toRowsBean(fragment.measureData.get(fragment.selectedLineIndex))
                );
            }
        }
        fragment.selectedLineIndex = -1;
    }

}
