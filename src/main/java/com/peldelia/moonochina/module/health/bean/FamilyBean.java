package com.peldelia.moonochina.module.health.bean;

/**
 * A family member an article can be shared with.
 */
public class FamilyBean {

    public String memberUserId;
    public String nickname;
    public String avatar;

    public String getMemberUserId() {
        return memberUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
