/*
 * Holds the same kind of aggregate readings as MonthStatisticsBean (averages, highest values, and
 * normal and exception counts), but keyed by quarterOfYear and year instead of a month. Values
 * live in public fields that the getters and setters read and assign directly. Nothing derives one
 * value from another or checks ranges.
 */
package com.peldelia.moonochina.module.home.bean;

/**
 * Its fields match MonthStatisticsBean apart from the period key, yet the two classes share no
 * common type, so code handling both must treat them separately.
 */
public class QuarterStatisticsBean {
    public int avgHeartRate;
    public int avgHyper;
    /**
     * Each hyper and hypo value exists as an int and as a float Kpa field, and the two are set
     * separately, so updating one leaves the other untouched.
     */
    public float avgHyperKpa;
    public int avgHypo;
    public float avgHypoKpa;
    public String createTime;
    /**
     * exceptionTimes and normalTimes are independent counters, and their sum is not checked
     * against any total.
     */
    public int exceptionTimes;
    public int highestHyper;
    public float highestHyperKpa;
    public int highestHypo;
    public float highestHypoKpa;
    public int normalTimes;
    /**
     * Stored as given with no range limit, so a quarterOfYear of 0 or 5 would be kept.
     */
    public int quarterOfYear;
    public String updateTime;
    public String userId;
    public int year;

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public int getAvgHyper() {
        return this.avgHyper;
    }

    public float getAvgHyperKpa() {
        return this.avgHyperKpa;
    }

    public int getAvgHypo() {
        return this.avgHypo;
    }

    public float getAvgHypoKpa() {
        return this.avgHypoKpa;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getExceptionTimes() {
        return this.exceptionTimes;
    }

    public int getHighestHyper() {
        return this.highestHyper;
    }

    public float getHighestHyperKpa() {
        return this.highestHyperKpa;
    }

    public int getHighestHypo() {
        return this.highestHypo;
    }

    public float getHighestHypoKpa() {
        return this.highestHypoKpa;
    }

    public int getNormalTimes() {
        return this.normalTimes;
    }

    public int getQuarterOfYear() {
        return this.quarterOfYear;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getYear() {
        return this.year;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgHyper(int avgHyper) {
        this.avgHyper = avgHyper;
    }

    public void setAvgHyperKpa(float avgHyperKpa) {
        this.avgHyperKpa = avgHyperKpa;
    }

    public void setAvgHypo(int avgHypo) {
        this.avgHypo = avgHypo;
    }

    public void setAvgHypoKpa(float avgHypoKpa) {
        this.avgHypoKpa = avgHypoKpa;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExceptionTimes(int exceptionTimes) {
        this.exceptionTimes = exceptionTimes;
    }

    public void setHighestHyper(int highestHyper) {
        this.highestHyper = highestHyper;
    }

    public void setHighestHyperKpa(float highestHyperKpa) {
        this.highestHyperKpa = highestHyperKpa;
    }

    public void setHighestHypo(int highestHypo) {
        this.highestHypo = highestHypo;
    }

    public void setHighestHypoKpa(float highestHypoKpa) {
        this.highestHypoKpa = highestHypoKpa;
    }

    public void setNormalTimes(int normalTimes) {
        this.normalTimes = normalTimes;
    }

    public void setQuarterOfYear(int quarterOfYear) {
        this.quarterOfYear = quarterOfYear;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
