/*
 * Compound view that inflates layout_blood_pressures_collect into itself and shows three statistic
 * strings (today, continuous and total) in TextViews that ButterKnife fills right after inflation.
 * Callers update all three at once through setStatistics.
 */
package com.peldelia.moonochina.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.peldelia.moonochina.R;

public class BloodPressuresStatisticsView extends LinearLayout {

    public TextView todayView;
    public TextView continuousView;
    public TextView totalView;

    public BloodPressuresStatisticsView(Context context) {
        // Both shorter constructors lead into the three-argument one, passing null attributes and
        // -1 as the style attribute.
        this(context,null);
    }

    public BloodPressuresStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BloodPressuresStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_blood_pressures_collect, this);
        // Must follow the inflate call, because the binding looks up the three TextViews by id
        // among the views just added.
        ButterKnife.bind(this, this);
    }

    public void setStatistics(String today, String continuous, String total) {
        todayView.setText(today);
        continuousView.setText(continuous);
        totalView.setText(total);
    }

}
