/*
 * Records where each touch gesture starts. While the view's vertical scale is above 1 and the
 * finger has moved more than 5 pixels vertically from that start, it stops the parent from
 * intercepting, so an enclosing scroller does not take over the drag. Every event still goes on to
 * the chart's own handling.
 */
package com.peldelia.moonochina.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class MyLineChart extends LineChart {

    /**
     * Set on each ACTION_DOWN and not updated on moves, so dy is always measured from the
     * gesture's start.
     */
    public PointF lastTouchPoint = new PointF();

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(getScaleY() > 1) {
                    float dy = event.getY() - lastTouchPoint.y;
                    if(Math.abs(dy) > 5f) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
