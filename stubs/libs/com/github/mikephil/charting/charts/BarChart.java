// Stand-in for MPAndroidChart's BarChart: bars take half their width on either side of x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xRangeMin() {
        // Always pads by half a bar, where MPAndroidChart pads only after setFitBars(true).
        return mData.getXMin() - mData.getBarWidth() / 2f;
    }

    @Override
    protected float xRangeMax() {
        return mData.getXMax() + mData.getBarWidth() / 2f;
    }
}
