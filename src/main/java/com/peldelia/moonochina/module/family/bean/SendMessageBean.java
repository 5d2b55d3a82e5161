/*
 * Describes an outgoing message: sender and receiver ids, an int type and a content map.
 */
package com.peldelia.moonochina.module.family.bean;

import java.util.HashMap;

public class SendMessageBean {
        public String userId;

        public String toUserId;

        public int msgType;

        public HashMap<String, Object> content;

        /**
         * Leaves every field null or 0; callers fill them through the setters.
         */
        public SendMessageBean() {
        }

        public HashMap<String, Object> getContent() {
                return content;
        }

        public int getMsgType() {
                return msgType;
        }

        public String getToUserId() {
                return toUserId;
        }

        public String getUserId() {
                return userId;
        }

        public void setContent(HashMap<String, Object> content) {
                this.content = content;
        }

        public void setMsgType(int msgType) {
                this.msgType = msgType;
        }

        public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
        }

        public void setUserId(String userId) {
                this.userId = userId;
        }

        /**
         * userId is not set here and stays null until setUserId. content keeps the caller's map,
         * so later changes to that map show up in the bean.
         */
        public SendMessageBean(String toUserId, int msgType, HashMap<String, Object> content) {
                this.toUserId = toUserId;
                this.msgType = msgType;
                this.content = content;
        }
}
