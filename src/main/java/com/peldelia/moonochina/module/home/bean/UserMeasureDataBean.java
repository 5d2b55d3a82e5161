/*
 * Holds one page of measurement records: the paging counters say which page this is and how many
 * exist, and rows carries the records on that page. Each record can be written to an Android
 * Parcel and rebuilt from one, so it can be passed between components. The page wrapper itself is
 * plain fields with getters and setters. The record's Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.peldelia.moonochina.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable, so individual RowsBean items can go into a Parcel but the page as a whole
 * cannot.
 */
public class UserMeasureDataBean {

    /**
     * Paging values are stored as given; nothing here checks that page is within totalPage or that
     * rows holds at most pageSize items.
     */
    public int totalPage;
    public int totalRecords;
    public int pageSize;
    public int page;
    /**
     * Null until set; getRows hands back this same list reference, so a caller that changes the
     * list changes the bean.
     */
    public List<RowsBean> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One measurement record whose fields are public and also reachable through a getter and
     * setter, both touching the same value.
     */
    public static class RowsBean implements Parcelable {

        /**
         * The calendar fields sit beside the createTime and measureTime strings as separate
         * numbers; nothing here derives one from the other, so they agree only if whoever fills
         * them keeps them in step.
         */
        public int year;
        public String deviceId;
        public String createTime;
        /**
         * Pressure values come in pairs, an int and a float with the Kpa suffix, each set on its
         * own; no conversion between them happens here.
         */
        public float hypotensionKpa;
        public String id;
        public int pos;
        public String userId;
        public int heartRate;
        public int hypertension;
        public float hypertensionKpa;
        public int weekOfYear;
        public int hourOfDay;
        public String measureTime;
        public int dayOfWeek;
        public int weekOfMonth;
        public int quarterOfYear;
        public int dayOfMonth;
        public int hypotension;
        public int monthOfYear;

        /**
         * Reads in exactly the order writeToParcel writes, alphabetical by field name from
         * createTime to year. Parcel values carry no names, so one read added, dropped or moved
         * without the matching write shifts every later field, for example handing deviceId's
         * string slot to heartRate's readInt.
         */
        public RowsBean(Parcel in) {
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
         * No-argument constructor for building a record field by field.
         */
        public RowsBean() {
        }

        /**
         * Writes all nineteen fields in the sequence the Parcel constructor reads them; flags is
         * not consulted.
         */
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

        /**
         * Zero marks the parcel as holding no file descriptors, which fits since every field is a
         * string or a number.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
         * delegates to the Parcel constructor, and newArray returns a typed array of null slots.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        /**
         * Plain accessors from here on; none validates or converts its value.
         */
        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public float getHypotensionKpa() {
            return hypotensionKpa;
        }

        public void setHypotensionKpa(float hypotensionKpa) {
            this.hypotensionKpa = hypotensionKpa;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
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

        public int getWeekOfYear() {
            return weekOfYear;
        }

        public void setWeekOfYear(int weekOfYear) {
            this.weekOfYear = weekOfYear;
        }

        public int getHourOfDay() {
            return hourOfDay;
        }

        public void setHourOfDay(int hourOfDay) {
            this.hourOfDay = hourOfDay;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public int getWeekOfMonth() {
            return weekOfMonth;
        }

        public void setWeekOfMonth(int weekOfMonth) {
            this.weekOfMonth = weekOfMonth;
        }

        public int getQuarterOfYear() {
            return quarterOfYear;
        }

        public void setQuarterOfYear(int quarterOfYear) {
            this.quarterOfYear = quarterOfYear;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public int getHypotension() {
            return hypotension;
        }

        public void setHypotension(int hypotension) {
            this.hypotension = hypotension;
        }

        public int getMonthOfYear() {
            return monthOfYear;
        }

        public void setMonthOfYear(int monthOfYear) {
            this.monthOfYear = monthOfYear;
        }
    }
}
