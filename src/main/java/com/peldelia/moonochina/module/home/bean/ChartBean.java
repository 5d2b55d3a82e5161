/*
 * Holds a pair of chart values, high and low, each with the color used to draw it.
 */
package com.peldelia.moonochina.module.home.bean;

import androidx.annotation.ColorInt;

public class ChartBean {

    @ColorInt
    public int highColor;
    @ColorInt
    public int lowColor;

    /**
     * Nothing here keeps high at or above low.
     */
    public int high;
    public int low;

    /**
     * Arguments run high, low, then the matching colors. The colors are packed ARGB ints, not
     * color resource ids.
     */
    public ChartBean(int high, int low, @ColorInt int highColor, @ColorInt int lowColor){
        this.high = high;
        this.low = low;
        this.highColor = highColor;
        this.lowColor = lowColor;
    }

    public int getHighColor() {
        return highColor;
    }

    public void setHighColor(@ColorInt int highColor) {
        this.highColor = highColor;
    }

    public int getLowColor() {
        return lowColor;
    }

    public void setLowColor(@ColorInt int lowColor) {
        this.lowColor = lowColor;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

}
