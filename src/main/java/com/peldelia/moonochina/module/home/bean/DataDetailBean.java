/*
 * Holds the data of one stored measurement as plain public fields with matching getters and
 * setters. Nothing in the class computes, converts or checks any value.
 */
package com.peldelia.moonochina.module.home.bean;

/**
 * 单条测量数据
 */
public class DataDetailBean{

    public String id;

    public String userId;

    public String deviceId;

    /**
     * measureTime and createTime are both Strings with no format enforced here, and each is set on
     * its own.
     */
    public String measureTime;

    public String createTime;

    /**
     * The calendar fields from year to hourOfDay are stored apart from measureTime. Setting
     * measureTime does not update them, so whoever fills the bean must keep them in step.
     */
    public int year;

    public int weekOfYear;

    public int quarterOfYear;

    public int weekOfMonth;

    public int monthOfYear;

    /**
     * dayOfWeek, dayOfMonth and the other calendar parts are raw ints. Whether counting starts at
     * 0 or 1 is not fixed here.
     */
    public int dayOfWeek;

    public int dayOfMonth;

    public int hourOfDay;

    /**
     * pos is a plain int with no range set by this class.
     */
    public int pos;

    /**
     * Each pressure appears twice, once as an int and once as a float in its Kpa field. The two
     * are independent, so setHypotension does not change hypotensionKpa and the pair can disagree.
     * The same holds for hypertension and hypertensionKpa.
     */
    public int hypotension;

    public float hypotensionKpa;

    public int hypertension;

    public float hypertensionKpa;

    /**
     * heartRate, takeMedicine and mood are plain ints with no range check. Their meaning is left
     * to the code that sets and reads them.
     */
    public int heartRate;

    public int takeMedicine;

    public int mood;

    /**
     * interpretation is free text and stays null until set.
     */
    public String interpretation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public int getQuarterOfYear() {
        return quarterOfYear;
    }

    public void setQuarterOfYear(int quarterOfYear) {
        this.quarterOfYear = quarterOfYear;
    }

    public int getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getHypotension() {
        return hypotension;
    }

    public void setHypotension(int hypotension) {
        this.hypotension = hypotension;
    }

    public float getHypotensionKpa() {
        return hypotensionKpa;
    }

    public void setHypotensionKpa(float hypotensionKpa) {
        this.hypotensionKpa = hypotensionKpa;
    }

    public int getHypertension() {
        return hypertension;
    }

    public void setHypertension(int hypertension) {
        this.hypertension = hypertension;
    }

    public float getHypertensionKpa() {
        return hypertensionKpa;
    }

    public void setHypertensionKpa(float hypertensionKpa) {
        this.hypertensionKpa = hypertensionKpa;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getTakeMedicine() {
        return takeMedicine;
    }

    public void setTakeMedicine(int takeMedicine) {
        this.takeMedicine = takeMedicine;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public String getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

}
