/*
 * Holds what a chart marker shows: a text value, the measurement time, and the color to draw it
 * in.
 */
package com.peldelia.moonochina.module.home.bean;

import androidx.annotation.ColorInt;

public class MarkerBean {

    @ColorInt
    public int color;

    public String data;

    public String measureTime;

    /**
     * Arguments come in the order data, measureTime, color, which differs from the field order.
     * color is a packed ARGB int.
     */
    public MarkerBean(String data, String measureTime, int color){
        this.color = color;
        this.data = data;
        this.measureTime = measureTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

}
