/*
 * A plain holder filled field by field through its setters. The clock fields also have getters,
 * while unit, volume, nation, week, mac and sn have setters only, so readers use the public
 * fields.
 */
package com.peldelia.moonochina.common.bean;

/**
 * Settings frame of the monitor: unit, volume, nation, its clock (year counted from 1970), MAC and serial number.
 */
public class BlueDeviceSettingBean {

    public int unit;
    public int volume;
    public int nation;
    /**
     * Counted from 1970, not the calendar year: calendar year Y is stored as Y − 1970, so 1970
     * itself is 0.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Day of the week, kept apart from day of the month; it has a setter but no getter.
     */
    public int week;
    public int hour;
    public int minute;
    public int second;
    public String mac;
    public String sn;

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
