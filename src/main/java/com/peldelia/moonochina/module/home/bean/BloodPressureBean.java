/*
 * Holds one blood pressure reading as a LitePal model, so an instance can be saved to and loaded
 * from the local database through LitePalSupport. equals and hashCode are both built from the same
 * ten fields declared here, which keeps them consistent with each other.
 */
package com.peldelia.moonochina.module.home.bean;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

/**
 * 血压数据实体
 */
public class BloodPressureBean extends LitePalSupport {

    /**
     * async is part of equality, so the same reading compares unequal before and after this flag
     * changes.
     */
    public boolean async;

    public String userId;

    public String deviceId;

    public int hypertension;

    public int hypotension;

    public int heartRate;

    public String measureTime;

    public int pos;

    /**
     * pos, unit and bat are plain ints, and nothing here checks their range.
     */
    public int unit;

    public int bat;

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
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

    public int getHypertension() {
        return hypertension;
    }

    public void setHypertension(int hypertension) {
        this.hypertension = hypertension;
    }

    public int getHypotension() {
        return hypotension;
    }

    public void setHypotension(int hypotension) {
        this.hypotension = hypotension;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getBat() {
        return bat;
    }

    public void setBat(int bat) {
        this.bat = bat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // BloodPressureBean, even when the values match.
        if (o == null || BloodPressureBean.class != o.getClass()) return false;
        BloodPressureBean that = (BloodPressureBean) o;
        // Compares only the fields declared in this class and ignores anything inherited from
        // LitePalSupport. The String fields go through Objects.equals, so two nulls count as
        // equal.
        return async == that.async &&
                hypertension == that.hypertension &&
                hypotension == that.hypotension &&
                heartRate == that.heartRate &&
                pos == that.pos &&
                unit == that.unit &&
                bat == that.bat &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(deviceId, that.deviceId) &&
                Objects.equals(measureTime, that.measureTime);
    }

    @Override
    public int hashCode() {
        // The hash covers the same fields as equals. Changing any of them while the object is a
        // HashMap key or a HashSet element leaves it filed under its old hash.
        return Objects.hash(async, userId, deviceId, hypertension, hypotension, heartRate, measureTime, pos, unit, bat);
    }

}
