/*
 * Holds one account returned by an account search as public fields, each with a plain getter that
 * adds no logic. No setters exist, so the values come from whatever fills the fields directly.
 * isFamily is an int, and its getter passes any value through unchanged.
 */
package com.peldelia.moonochina.module.family.bean;

/**
 * A user found by account search; isFamily 1 means already a family member.
 */
public class SearchFamilyInfo {

    public String userId;
    public String account;
    public String nickname;
    public String avatar;
    public int gender;
    public int isFamily;

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getIsFamily() {
        return isFamily;
    }
}
