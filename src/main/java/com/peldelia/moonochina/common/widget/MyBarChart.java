/*
 * A BarChart that takes vertical drags away from its parent while zoomed. ACTION_DOWN records the
 * touch point, and a later move more than 5 px vertically from it, while getScaleY() is above 1,
 * asks the parent to stop intercepting. Every event is still passed on to BarChart.
 */
package com.peldelia.moonochina.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;

/**
 * <p/>
 * 处理滑动冲突的
 */
public class MyBarChart extends BarChart {
    public PointF touchDownPoint = new PointF();

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = event.getX();
                touchDownPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScaleY() > 1 && Math.abs(event.getY() - touchDownPoint.y) > 5) {
                    // After this call the parent stops intercepting this gesture, so a scrolling
                    // parent does not take over the chart's vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
