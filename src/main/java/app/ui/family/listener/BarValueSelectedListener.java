/*
 * Bar chart selection listener for FamilyBPDataActivity. It converts the selected entry's string
 * payload from the server time pattern to the date-time pattern and shows it in the bar time
 * label. The label is cleared when nothing is selected.
 */
package app.ui.family.listener;

import app.helper.CommonUtils;
import app.share.text.ShareLabels;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;

/**
 * 柱状图表值选择变化来自FamilyBPDataActivity
 */
public class BarValueSelectedListener implements OnChartValueSelectedListener {
    public final FamilyBPDataActivity activity;

    public BarValueSelectedListener(FamilyBPDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // An entry whose payload is not a String, including null, leaves the label unchanged. An
        // empty conversion result also keeps the previous selection's text.
        if (e.getData() instanceof String) {
            String data = (String) e.getData();
            String str = CommonUtils.formatDateConverted(data, ShareLabels.serverTimePattern, ShareLabels.dateTimePattern);
            if (!TextUtils.isEmpty(str)) {
                activity.tvSelectTimeBar.setText(str);
            }
        }
    }

    @Override
    public void onNothingSelected() {
        activity.tvSelectTimeBar.setText("");
    }
}
