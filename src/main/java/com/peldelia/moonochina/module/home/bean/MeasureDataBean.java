/*
 * Carries one measurement record and flattens it into an Android Parcel so it can pass between
 * components. The record holds device, user, heart rate, paired int and float
 * hypertension/hypotension values, and a calendar breakdown of when it was taken. writeToParcel
 * writes the nineteen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Those two sequences are the whole contract for the
 * binary form. Values can also be set through the public fields or the setters, and none of them
 * checks ranges.
 */
package com.peldelia.moonochina.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureDataBean implements Parcelable {
    /**
     * createTime and measureTime are kept as unparsed Strings. The int calendar fields below are
     * stored separately, and nothing keeps the two consistent.
     */
    public String createTime;
    public int dayOfMonth;
    public int dayOfWeek;
    public String deviceId;
    public int heartRate;
    public int hourOfDay;
    public int hypertension;
    public float hypertensionKpa;
    public int hypotension;
    public float hypotensionKpa;
    public String id;
    public String measureTime;
    public int monthOfYear;
    public int pos;
    public int quarterOfYear;
    public String userId;// 用户id
    public int weekOfMonth;
    public int weekOfYear;
    public int year;

    /**
     * Leaves Strings null and numbers 0, and writeToParcel sends them that way. A null written
     * with writeString is read back as null.
     */
    public MeasureDataBean() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. For example, if an int were added after heartRate in writeToParcel only, this
     * constructor would load it into hourOfDay, and every later field would take its neighbour's
     * value.
     */
    public MeasureDataBean(Parcel in) {
        createTime = in.readString();
        dayOfMonth = in.readInt();
        dayOfWeek = in.readInt();
        deviceId = in.readString();
        heartRate = in.readInt();
        hourOfDay = in.readInt();
        hypertension = in.readInt();
        hypertensionKpa = in.readFloat();
        hypotension = in.readInt();
        hypotensionKpa = in.readFloat();
        id = in.readString();
        measureTime = in.readString();
        monthOfYear = in.readInt();
        pos = in.readInt();
        quarterOfYear = in.readInt();
        userId = in.readString();
        weekOfMonth = in.readInt();
        weekOfYear = in.readInt();
        year = in.readInt();
    }

    /**
     * The framework looks this field up by the exact name CREATOR when unparcelling, so renaming
     * it breaks restoring the object from a Parcel or Bundle.
     */
    public static final Creator<MeasureDataBean> CREATOR = new Creator<MeasureDataBean>() {
        @Override
        public MeasureDataBean createFromParcel(Parcel in) {
            return new MeasureDataBean(in);
        }

        @Override
        public MeasureDataBean[] newArray(int size) {
            return new MeasureDataBean[size];
        }
    };

    /**
     * The getters and setters below only read or assign the matching public field, so code that
     * touches the fields directly behaves the same.
     */
    public String getCreateTime() {
        return this.createTime;
    }

    public int getDayOfMonth() {
        return this.dayOfMonth;
    }

    public int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public int getHourOfDay() {
        return this.hourOfDay;
    }

    public int getHypertension() {
        return this.hypertension;
    }

    public float getHypertensionKpa() {
        return this.hypertensionKpa;
    }

    public int getHypotension() {
        return this.hypotension;
    }

    public float getHypotensionKpa() {
        return this.hypotensionKpa;
    }

    public String getId() {
        return this.id;
    }

    public String getMeasureTime() {
        return this.measureTime;
    }

    public int getMonthOfYear() {
        return this.monthOfYear;
    }

    public int getPos() {
        return this.pos;
    }

    public int getQuarterOfYear() {
        return this.quarterOfYear;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getWeekOfMonth() {
        return this.weekOfMonth;
    }

    public int getWeekOfYear() {
        return this.weekOfYear;
    }

    public int getYear() {
        return this.year;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public void setPos(int pos) {
        this.pos = pos;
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

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeInt(dayOfMonth);
        dest.writeInt(dayOfWeek);
        dest.writeString(deviceId);
        dest.writeInt(heartRate);
        dest.writeInt(hourOfDay);
        dest.writeInt(hypertension);
        dest.writeFloat(hypertensionKpa);
        dest.writeInt(hypotension);
        dest.writeFloat(hypotensionKpa);
        dest.writeString(id);
        dest.writeString(measureTime);
        dest.writeInt(monthOfYear);
        dest.writeInt(pos);
        dest.writeInt(quarterOfYear);
        dest.writeString(userId);
        dest.writeInt(weekOfMonth);
        dest.writeInt(weekOfYear);
        dest.writeInt(year);
    }
}
