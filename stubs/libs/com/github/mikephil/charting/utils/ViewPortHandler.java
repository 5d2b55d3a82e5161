// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content offsets and zoom.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        left = offsetLeft;
        top = offsetTop;
        right = offsetRight;
        bottom = offsetBottom;
    }

    /**
     * Applies the scale itself, floored at 1; the library's zoom only returns a Matrix to apply.
     */
    public void zoom(float x, float y) {
        scaleX = Math.max(1f, scaleX * x);
        scaleY = Math.max(1f, scaleY * y);
    }

    public float offsetLeft() {
        return left;
    }

    public float offsetTop() {
        return top;
    }

    public float offsetRight() {
        return right;
    }

    public float offsetBottom() {
        return bottom;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
