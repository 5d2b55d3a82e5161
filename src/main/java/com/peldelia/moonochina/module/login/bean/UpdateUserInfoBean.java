package com.peldelia.moonochina.module.login.bean;

/**
 * Event payload after the avatar was uploaded.
 */
public class UpdateUserInfoBean {

    public String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
