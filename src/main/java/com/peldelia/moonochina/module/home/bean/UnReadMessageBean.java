/*
 * Wraps one new-message count kept as a String, which the only constructor requires. Callers must
 * parse it before doing any arithmetic.
 */
package com.peldelia.moonochina.module.home.bean;

public class UnReadMessageBean {
    public String newMessageCount;

    public UnReadMessageBean(String newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public String getNewMessageCount() {
        return this.newMessageCount;
    }

    public void setNewMessageCount(String newMessageCount) {
        this.newMessageCount = newMessageCount;
    }
}
