/*
 * Models one page of a family-member list: paging counters, a pending invite count and a list of
 * member rows, each of which may carry its most recent measurement. Every class here implements
 * Serializable. Java serialization requires this of the nested types too, since writing a row also
 * writes its lastMeasureData. All members are plain fields with accessors that store and return
 * values unchanged.
 */
package com.peldelia.moonochina.module.family.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyListBean implements Serializable {
    /**
     * The paging counters are independent, and nothing derives totalPage from totalRecords and
     * pageSize. So 45 records at a page size of 20 give 3 pages only if whoever fills the bean
     * sets totalPage to 3.
     */
    public int page;
    public int pageSize;
    public int totalPage;
    public int totalRecords;
    /**
     * This page-level invite count is separate from each row's own unresolvedInviteCount; the
     * class never sums the rows into it.
     */
    public int unresolvedInviteCount;

    /**
     * Null until set. getRows and setRows pass the same list reference, so changes made through
     * either are seen by the bean.
     */
    public List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public int getUnresolvedInviteCount() {
        return unresolvedInviteCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setUnresolvedInviteCount(int unresolvedInviteCount) {
        this.unresolvedInviteCount = unresolvedInviteCount;
    }

    /**
     * One family member entry; its fields are independent values with no validation.
     */
    public static class RowsBean implements Serializable {

        /**
         * id and memberUserId are separate strings, and nothing here ties one to the other.
         */
        public String id;
        public String alias;
        public String nickname;
        /**
         * gender and attention are stored as raw ints; their allowed values are not defined in
         * this class.
         */
        public int gender;
        public String avatar;
        public String account;
        public int attention;

        public String memberUserId;
        /**
         * Invite count for this row alone, kept apart from the page total.
         */
        public int unresolvedInviteCount;
        /**
         * Null when no measurement was set, so callers must check it before reading blood pressure
         * or heart rate.
         */
        public LastMeasureDataBean lastMeasureData;
        /**
         * convUnread defaults to 0 and is not clamped, so a negative value is kept as given.
         */
        public int convUnread;

        public String getAccount() {
            return account;
        }

        public String getAlias() {
            return alias;
        }

        public int getAttention() {
            return attention;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getConvUnread() {
            return convUnread;
        }

        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public LastMeasureDataBean getLastMeasureData() {
            return lastMeasureData;
        }

        public String getMemberUserId() {
            return memberUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUnresolvedInviteCount() {
            return unresolvedInviteCount;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setConvUnread(int convUnread) {
            this.convUnread = convUnread;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastMeasureData(LastMeasureDataBean lastMeasureData) {
            this.lastMeasureData = lastMeasureData;
        }

        public void setMemberUserId(String memberUserId) {
            this.memberUserId = memberUserId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUnresolvedInviteCount(int unresolvedInviteCount) {
            this.unresolvedInviteCount = unresolvedInviteCount;
        }

        /**
         * Snapshot of the latest measurement for a row. Like the other beans, it holds values and
         * performs no conversion.
         */
        public static class LastMeasureDataBean implements Serializable {

            public int heartRate;
            public int mood;
            /**
             * measureTime and createTime are kept as strings and never parsed here.
             */
            public String measureTime;
            public String id;
            public String createTime;
            /**
             * The int pressures and the float Kpa values are stored separately. Setting
             * hypertension to 120 leaves hypertensionKpa unchanged, so the pair can disagree.
             */
            public int hypotension;
            public int hypertension;
            public int pos;
            public int takeMedicine;
            public String userId;
            public float hypotensionKpa;
            public float hypertensionKpa;
            public String deviceId;
            /**
             * interpretation is a free text field, null until set; its accessors sit at the end of
             * the class but act like the rest.
             */
            public String interpretation;

            public String getCreateTime() {
                return createTime;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getHeartRate() {
                return heartRate;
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

            public String getId() {
                return id;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public int getMood() {
                return mood;
            }

            public int getPos() {
                return pos;
            }

            public int getTakeMedicine() {
                return takeMedicine;
            }

            public String getUserId() {
                return userId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setHeartRate(int heartRate) {
                this.heartRate = heartRate;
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

            public void setMood(int mood) {
                this.mood = mood;
            }

            public void setPos(int pos) {
                this.pos = pos;
            }

            public void setTakeMedicine(int takeMedicine) {
                this.takeMedicine = takeMedicine;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getInterpretation() {
                return interpretation;
            }

            public void setInterpretation(String interpretation) {
                this.interpretation = interpretation;
            }
        }
    }
}
