/*
 * Line chart selection listener for FamilyBPDataActivity. Each selected entry carries a MarkerBean
 * whose measure time is reformatted and shown in the line time label. The label is cleared when
 * the selection is removed.
 */
package app.ui.family.listener;

import app.helper.CommonUtils;
import app.share.text.ShareLabels;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;
import com.peldelia.moonochina.module.home.bean.MarkerBean;

/**
 * 折线图表值选择变化来自FamilyBPDataActivity
 */
public class BpValueSelectedListener implements OnChartValueSelectedListener {
    public final FamilyBPDataActivity activity;

    public BpValueSelectedListener(FamilyBPDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e.getData() instanceof MarkerBean) {
            MarkerBean data = (MarkerBean) e.getData();
            if (data == null) {
                return;
            }
            // Converts from the server time pattern to the date-time pattern. If the result is
            // empty, the label keeps the text of the earlier selection.
            String str = CommonUtils.formatDateConverted(data.getMeasureTime(), ShareLabels.serverTimePattern, ShareLabels.dateTimePattern);
            if (!TextUtils.isEmpty(str)) {
                activity.tvSelectTimeLine.setText(str);
            }
        }
    }

    @Override
    public void onNothingSelected() {
        activity.tvSelectTimeLine.setText("");
    }
}
