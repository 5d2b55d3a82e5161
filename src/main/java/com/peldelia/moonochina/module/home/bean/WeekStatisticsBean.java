/*
 * Holds a per-user summary for one week of one year: averages and highest values for the hyper and
 * hypo readings in both int and float Kpa form, an average heart rate, counts of normal and
 * exception results, and creation and update timestamps as strings. It is a passive holder with
 * public fields plus matching getters and setters; nothing here computes, checks or converts the
 * figures.
 */
package com.peldelia.moonochina.module.home.bean;

public class WeekStatisticsBean {

    /**
     * Averages and highest values are kept twice, as an int and as a Kpa float, each set
     * separately, so updating one leaves the other unchanged.
     */
    public float avgHypoKpa;
    public int avgHeartRate;
    /**
     * weekOfYear names a week only together with year.
     */
    public int weekOfYear;
    public float highestHypoKpa;
    /**
     * normalTimes and exceptionTimes are separate counters; nothing ties their sum to any total.
     */
    public int normalTimes;
    /**
     * Timestamps stay strings as received; no parsing or format check happens here.
     */
    public String updateTime;
    public int avgHyper;
    public int year;
    public float avgHyperKpa;
    public int highestHypo;
    public String userId;
    public int exceptionTimes;
    public int highestHyper;
    public String createTime;
    public float highestHyperKpa;
    public int avgHypo;

    public float getAvgHypoKpa() {
        return avgHypoKpa;
    }

    public void setAvgHypoKpa(float avgHypoKpa) {
        this.avgHypoKpa = avgHypoKpa;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public float getHighestHypoKpa() {
        return highestHypoKpa;
    }

    public void setHighestHypoKpa(float highestHypoKpa) {
        this.highestHypoKpa = highestHypoKpa;
    }

    public int getNormalTimes() {
        return normalTimes;
    }

    public void setNormalTimes(int normalTimes) {
        this.normalTimes = normalTimes;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getAvgHyper() {
        return avgHyper;
    }

    public void setAvgHyper(int avgHyper) {
        this.avgHyper = avgHyper;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public float getAvgHyperKpa() {
        return avgHyperKpa;
    }

    public void setAvgHyperKpa(float avgHyperKpa) {
        this.avgHyperKpa = avgHyperKpa;
    }

    public int getHighestHypo() {
        return highestHypo;
    }

    public void setHighestHypo(int highestHypo) {
        this.highestHypo = highestHypo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getExceptionTimes() {
        return exceptionTimes;
    }

    public void setExceptionTimes(int exceptionTimes) {
        this.exceptionTimes = exceptionTimes;
    }

    public int getHighestHyper() {
        return highestHyper;
    }

    public void setHighestHyper(int highestHyper) {
        this.highestHyper = highestHyper;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getHighestHyperKpa() {
        return highestHyperKpa;
    }

    public void setHighestHyperKpa(float highestHyperKpa) {
        this.highestHyperKpa = highestHyperKpa;
    }

    public int getAvgHypo() {
        return avgHypo;
    }

    public void setAvgHypo(int avgHypo) {
        this.avgHypo = avgHypo;
    }
}
