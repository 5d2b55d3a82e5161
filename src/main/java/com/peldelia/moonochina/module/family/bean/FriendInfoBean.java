/*
 * Plain holder for one family member's profile, with public fields, a getter for each, and a
 * setter only for attention, so the follow state can be changed in place on an object already
 * held.
 */
package com.peldelia.moonochina.module.family.bean;

/**
 * Profile of a family member; attention 1 is followed (switch on), 2 not.
 */
public class FriendInfoBean {

    public String id;
    public String memberUserId;
    public String account;
    public String alias;
    public String nickname;
    public String avatar;
    public int gender;
    public int attention;

    public String getId() {
        return id;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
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

    public int getAttention() {
        return attention;
    }

    /**
     * Stores the value as given; nothing here limits it to the two values the class comment names.
     */
    public void setAttention(int attention) {
        this.attention = attention;
    }
}
