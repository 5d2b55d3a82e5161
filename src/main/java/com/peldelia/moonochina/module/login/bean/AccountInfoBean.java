/*
 * Holds one account's fields plus the users attached to it in userList. The outer class is plain
 * data, with public fields mirrored by getters and setters, and it is not Parcelable. Only the
 * nested UserBean can be written to a Parcel and rebuilt from one, field by field in one fixed
 * order. UserBean's equals compares all twenty of its fields, which makes it much stricter than
 * its hash. RegisterRegionFragment reads the first UserBean of userList to preselect a stored
 * country, province and city.
 */
package com.peldelia.moonochina.module.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer fields have no initial values, so strings read null and ints read 0 until set; only
 * userList starts non-null.
 */
public class AccountInfoBean {
    public String account;
    public int accountType;
    public String createTime;
    public String id;
    public int isBind;
    public int isThorough;
    public int status;
    public int thirdAccountType;
    public String thirdId;
    public String token;
    public String updateTime;
    public String moonoH5Url;
    /**
     * Starts as an empty ArrayList, so a new bean yields an empty list rather than null.
     * setUserList can still replace it with null, which is why RegisterRegionFragment checks for
     * null before calling size.
     */
    public List<UserBean> userList = new ArrayList<>();

    /**
     * One user under the account. Unlike the outer class it implements Parcelable, so it can
     * travel in an Intent or Bundle and be rebuilt through CREATOR.
     */
    public static class UserBean implements Parcelable {
        /**
         * Every string field starts as an empty string rather than null; the Parcel constructor
         * overwrites each one with whatever was written.
         */
        public String account = "";
        public String accountId = "";
        /**
         * Int fields start at 0, and RegisterRegionFragment treats a countryId, provinceId or
         * cityId of 0 as not set.
         */
        public int age;
        public String avatar = "";
        public String birthday = "";
        public int cityId;
        public String cityName = "";
        public String cityNameEn = "";
        public int countryId;
        public String countryName = "";
        public String countryNameEn = "";
        public int gender;
        public int height;
        public String id = "";
        public String nickname = "";
        public int provinceId;
        public String provinceName = "";
        public String provinceNameEn = "";
        public int userType;
        public int weight;

        /**
         * Keeps the field defaults above. It has to be declared because the Parcel constructor
         * removes Java's implicit no-argument one.
         */
        public UserBean() {

        }

        /**
         * Two UserBeans are equal only when all twenty fields match, strings by equals and ints by
         * ==. For example, beans identical except for nickname "A" versus "B" are unequal, yet
         * hashCode gives them the same value because it ignores nickname.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof UserBean) {
                UserBean userBean = (UserBean) obj;
                // id and userType are checked first, so a difference there ends the chain early.
                // Strings are compared by calling equals on this bean's values, so these must be
                // non-null when equals runs.
                return getId().equals(userBean.getId())
                        && getUserType() == userBean.getUserType()
                        && getAccount().equals(userBean.getAccount())
                        && getAccountId().equals(userBean.getAccountId())
                        && getAge() == userBean.getAge()
                        && getAvatar().equals(userBean.getAvatar())
                        && getBirthday().equals(userBean.getBirthday())
                        && getCityId() == userBean.getCityId()
                        && getCityName().equals(userBean.getCityName())
                        && getCityNameEn().equals(userBean.getCityNameEn())
                        && getCountryId() == userBean.getCountryId()
                        && getCountryName().equals(userBean.getCountryName())
                        && getCountryNameEn().equals(userBean.getCountryNameEn())
                        && getGender() == userBean.getGender()
                        && getHeight() == userBean.getHeight()
                        && getNickname().equals(userBean.getNickname())
                        && getProvinceId() == userBean.getProvinceId()
                        && getProvinceName().equals(userBean.getProvinceName())
                        && getProvinceNameEn().equals(userBean.getProvinceNameEn())
                        && getWeight() == userBean.getWeight();
            }
            // Reached for null and for any non-UserBean; Object identity then always yields false.
            return super.equals(obj);
        }

        /**
         * Built from id and userType only, so beans that are equal always share a hash code.
         */
        @Override
        public int hashCode() {
            String beanId = getId();
            // Example: id "a" (String hash 97) with userType 1 gives 31 * 97 + 1 = 3008, and a
            // null id contributes 0, leaving just userType. Anything added to this hash must also
            // be compared in equals.
            return 31 * (beanId == null ? 0 : beanId.hashCode()) + getUserType();
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, matched by position, not by
         * name. Moving or adding a field on one side only shifts every later read, for example
         * reading a string where age's int was written.
         */
        public UserBean(Parcel in) {
            account = in.readString();
            accountId = in.readString();
            age = in.readInt();
            avatar = in.readString();
            birthday = in.readString();
            cityId = in.readInt();
            cityName = in.readString();
            cityNameEn = in.readString();
            countryId = in.readInt();
            countryName = in.readString();
            countryNameEn = in.readString();
            gender = in.readInt();
            height = in.readInt();
            id = in.readString();
            nickname = in.readString();
            provinceId = in.readInt();
            provinceName = in.readString();
            provinceNameEn = in.readString();
            userType = in.readInt();
            weight = in.readInt();
        }

        /**
         * 0 means the written data holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order is the layout the Parcel constructor reads back. id sits between height
         * and nickname here, not first as in equals, and it must keep the same slot on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(account);
            dest.writeString(accountId);
            dest.writeInt(age);
            dest.writeString(avatar);
            dest.writeString(birthday);
            dest.writeInt(cityId);
            dest.writeString(cityName);
            dest.writeString(cityNameEn);
            dest.writeInt(countryId);
            dest.writeString(countryName);
            dest.writeString(countryNameEn);
            dest.writeInt(gender);
            dest.writeInt(height);
            dest.writeString(id);
            dest.writeString(nickname);
            dest.writeInt(provinceId);
            dest.writeString(provinceName);
            dest.writeString(provinceNameEn);
            dest.writeInt(userType);
            dest.writeInt(weight);
        }

        /**
         * Android finds this public static CREATOR field to rebuild a UserBean from a Parcel;
         * newArray supplies correctly typed arrays when beans are parcelled as an array.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNameEn() {
            return cityNameEn;
        }

        public void setCityNameEn(String cityNameEn) {
            this.cityNameEn = cityNameEn;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getCountryNameEn() {
            return countryNameEn;
        }

        public void setCountryNameEn(String countryNameEn) {
            this.countryNameEn = countryNameEn;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceNameEn() {
            return provinceNameEn;
        }

        public void setProvinceNameEn(String provinceNameEn) {
            this.provinceNameEn = provinceNameEn;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it changes this
     * bean.
     */
    public List<UserBean> getUserList() {
        return userList;
    }

    /**
     * Stores the given reference unchanged, including null, so later edits to the caller's list
     * show through here.
     */
    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getIsThorough() {
        return isThorough;
    }

    public void setIsThorough(int isThorough) {
        this.isThorough = isThorough;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getThirdAccountType() {
        return thirdAccountType;
    }

    public void setThirdAccountType(int thirdAccountType) {
        this.thirdAccountType = thirdAccountType;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMoonoH5Url() {
        return moonoH5Url;
    }

    public void setMoonoH5Url(String moonoH5Url) {
        this.moonoH5Url = moonoH5Url;
    }
}
