// Stand-in for MPAndroidChart's BarLineChartBase: axes, view-port offsets, zoom and tap-to-highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean scaleEnabled = true;
    protected boolean drawGridBackground;
    protected boolean drawBorders;
    private float downX;
    private float downY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pivot x and y are ignored and nothing pans, where MPAndroidChart zooms around that
        // pixel point.
        viewPortHandler.zoom(scaleX, scaleY);
        invalidate();
    }

    @Override
    public float getScaleY() {
        return viewPortHandler.getScaleY();
    }

    protected float xRangeMin() {
        return mData.getXMin();
    }

    protected float xRangeMax() {
        return mData.getXMax();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled: drags and pinches never pan or zoom, even with scaling enabled,
        // unlike MPAndroidChart's touch listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mData != null && mData.getEntryCount() > 0
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightValue(h == null || h.equalTo(highlighted) ? null : h);
        }
        return true;
    }

    public Highlight getHighlightByTouchPoint(float px, float py) {
        float left = viewPortHandler.offsetLeft();
        float top = viewPortHandler.offsetTop();
        float width = getWidth() - left - viewPortHandler.offsetRight();
        float height = getHeight() - top - viewPortHandler.offsetBottom();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The tap maps linearly from the start of the whole x range, as this stub never pans;
        // MPAndroidChart maps it through the chart's current transform.
        float span = Math.max(xRangeMax() - xRangeMin(), 1f) / viewPortHandler.getScaleX();
        float x = xRangeMin() + (px - left) / width * span;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            float yMin = axis.getAxisMinimum(mData.getYMin());
            float yRange = Math.max(axis.getAxisMaximum(mData.getYMax()) - yMin, 1f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(e.getX() - x);
                float dy = Math.abs(top + (1 - (e.getY() - yMin) / yRange) * height - py);
                if (dx < bestDx || dx == bestDx && dy < bestDy) {
                    best = new Highlight(e.getX(), e.getY(), i);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }
}
