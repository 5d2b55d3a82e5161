/*
 * Wraps one boolean flag given at construction and changeable later through its setter.
 */
package com.peldelia.moonochina.module.family.bean;

/**
 * 是否有未读信息
 */
public class UnreadMessageBean {
    public boolean  whetherThereAreUnreadMessages;

    /**
     * The only constructor takes the flag, so there is no no-argument way to build an instance.
     */
    public UnreadMessageBean(boolean whetherThereAreUnreadMessages) {
        this.whetherThereAreUnreadMessages = whetherThereAreUnreadMessages;
    }

    public boolean isWhetherThereAreUnreadMessages() {
        return whetherThereAreUnreadMessages;
    }

    public void setWhetherThereAreUnreadMessages(boolean whetherThereAreUnreadMessages) {
        this.whetherThereAreUnreadMessages = whetherThereAreUnreadMessages;
    }
}
