/*
 * Holds one received family message: sender and receiver ids, an int type, a send time string and
 * a free-form content map. MessageVoiceHolder reads String values under "url" and "dur" from
 * content and parses sendTime with the server time pattern.
 */
package com.peldelia.moonochina.module.family.bean;

import java.util.HashMap;

public class FamilyMessageBean {
    public String   id;

    public String fromUserId;

    public String toUserId;

    /**
     * msgType is a raw int; this class defines no values for it.
     */
    public int msgType;

    /**
     * getContent returns this map itself, so edits through it change the message.
     */
    public HashMap<String, Object>  content;

    public String  sendTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getId() {
        return id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getMsgType() {
        return msgType;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }
}
