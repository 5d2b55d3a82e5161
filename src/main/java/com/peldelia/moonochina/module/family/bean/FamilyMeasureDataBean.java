/*
 * Models a measurement summary for one user: a nickname, three counters and a list of individual
 * readings. Each reading has blood-pressure values, heart rate and a calendar breakdown of when it
 * was taken. Unlike the family list beans, neither class implements Serializable. All accessors
 * store and return fields unchanged.
 */
package com.peldelia.moonochina.module.family.bean;

import java.util.List;

public class FamilyMeasureDataBean {

    /**
     * continuousMeasureDay, todayMeasureCount and totalMeasureCount are stored as given. None is
     * computed from measureDataList, so a total of 10 can sit beside a list of 3 readings.
     */
    public int continuousMeasureDay;
    public String nickname;
    public int todayMeasureCount;
    public int totalMeasureCount;
    /**
     * The outer userId and each reading's userId are not checked against each other.
     */
    public String userId;
    /**
     * Null until set; the getter and setter share the caller's list rather than copying it.
     */
    public List<MeasureDataListBean> measureDataList;

    public int getContinuousMeasureDay() {
        return continuousMeasureDay;
    }

    public List<MeasureDataListBean> getMeasureDataList() {
        return measureDataList;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTodayMeasureCount() {
        return todayMeasureCount;
    }

    public int getTotalMeasureCount() {
        return totalMeasureCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setContinuousMeasureDay(int continuousMeasureDay) {
        this.continuousMeasureDay = continuousMeasureDay;
    }

    public void setMeasureDataList(List<MeasureDataListBean> measureDataList) {
        this.measureDataList = measureDataList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    /**
     * One reading; its calendar fields are independent ints filled by whoever builds the bean.
     */
    public static class MeasureDataListBean {

        public int heartRate;
        public int hypertension;
        /**
         * hypertensionKpa and hypotensionKpa are kept beside the int pressures with no conversion
         * between them, so they match only if set consistently.
         */
        public float hypertensionKpa;
        public int hypotension;
        public float hypotensionKpa;
        /**
         * dayOfWeek through year are not derived from measureTime. The class does not fix whether
         * dayOfWeek, monthOfYear or quarterOfYear count from 0 or 1.
         */
        public int dayOfWeek;
        public int dayOfMonth;
        public int hourOfDay;
        /**
         * measureTime is an unparsed string.
         */
        public String measureTime;
        public int monthOfYear;
        /**
         * quarterOfYear is not checked against monthOfYear, so month 5 with quarter 1 is stored
         * without complaint.
         */
        public int quarterOfYear;
        public String userId;
        public int weekOfMonth;
        /**
         * weekOfMonth and weekOfYear are likewise unchecked.
         */
        public int weekOfYear;
        public int year;

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public int getHourOfDay() {
            return hourOfDay;
        }

        public int getHypertension() {
            return hypertension;
        }

        public float getHypertensionKpa() {
            return hypertensionKpa;
        }

        public int getHypotension() {
            return hypotension;
        }

        public float getHypotensionKpa() {
            return hypotensionKpa;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getMonthOfYear() {
            return monthOfYear;
        }

        public int getQuarterOfYear() {
            return quarterOfYear;
        }

        public String getUserId() {
            return userId;
        }

        public int getWeekOfMonth() {
            return weekOfMonth;
        }

        public int getWeekOfYear() {
            return weekOfYear;
        }

        public int getYear() {
            return year;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setHourOfDay(int hourOfDay) {
            this.hourOfDay = hourOfDay;
        }

        public void setHypertension(int hypertension) {
            this.hypertension = hypertension;
        }

        public void setHypertensionKpa(float hypertensionKpa) {
            this.hypertensionKpa = hypertensionKpa;
        }

        public void setHypotension(int hypotension) {
            this.hypotension = hypotension;
        }

        public void setHypotensionKpa(float hypotensionKpa) {
            this.hypotensionKpa = hypotensionKpa;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setMonthOfYear(int monthOfYear) {
            this.monthOfYear = monthOfYear;
        }

        public void setQuarterOfYear(int quarterOfYear) {
            this.quarterOfYear = quarterOfYear;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeekOfMonth(int weekOfMonth) {
            this.weekOfMonth = weekOfMonth;
        }

        public void setWeekOfYear(int weekOfYear) {
            this.weekOfYear = weekOfYear;
        }

        /**
         * setYear, like every setter here, accepts any int, including 0 or negatives.
         */
        public void setYear(int year) {
            this.year = year;
        }
    }
}
