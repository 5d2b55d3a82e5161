package com.peldelia.moonochina.common.bean;

/**
 * Response envelope: code "0" is success, "2" an expired login; data carries the payload.
 */
public class CallBackBean<T> {

    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
