/*
 * Holds one user's measurement counters (consecutive days, today's count and the total) as public
 * fields mirrored by getters and setters. No counter is derived or checked, so todayMeasureCount
 * may exceed totalMeasureCount if it is set that way.
 */
package com.peldelia.moonochina.module.home.bean;

/**
 * It is neither Parcelable nor Serializable, so it cannot go into an Intent extra as is.
 */
public class MeasureStatisticsBean {
    public int continuousMeasureDay;
    public int todayMeasureCount;
    public int totalMeasureCount;
    public String userId;

    public int getContinuousMeasureDay() {
        return this.continuousMeasureDay;
    }

    public int getTodayMeasureCount() {
        return this.todayMeasureCount;
    }

    public int getTotalMeasureCount() {
        return this.totalMeasureCount;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setContinuousMeasureDay(int continuousMeasureDay) {
        this.continuousMeasureDay = continuousMeasureDay;
    }

    public void setTodayMeasureCount(int todayMeasureCount) {
        this.todayMeasureCount = todayMeasureCount;
    }

    public void setTotalMeasureCount(int totalMeasureCount) {
        this.totalMeasureCount = totalMeasureCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
