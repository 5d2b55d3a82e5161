/*
 * Carries the id of a sent message; msgId stays null until set.
 */
package com.peldelia.moonochina.module.family.bean;

public class MessageSendResultBean {
    public String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
