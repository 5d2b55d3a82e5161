/*
 * Passes the chart, animator and viewport handler to MPAndroidChart's BarChartRenderer and
 * overrides nothing, so bars are drawn by the library's default bar drawing.
 */
package app.dialog;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The bar chart's renderer, set by CommonUtils.setupBarChart.
 */
public class BarRenderer extends BarChartRenderer {
    public BarRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
