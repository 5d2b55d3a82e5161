/*
 * Plain data holder with ten public fields, each with a getter and a setter, and no logic. Its
 * fields have the same names and types as ten of AccountInfoBean's top-level fields. It lacks
 * isBind, moonoH5Url and the user list.
 */
package com.peldelia.moonochina.module.login.bean;

/**
 * Nothing is initialised, so string fields read null and int fields read 0 until set.
 */
public class RegisterResultBean {

    public String account;
    public int accountType;
    public String createTime;
    public String id;
    public int isThorough;
    public int status;
    public int thirdAccountType;
    public String thirdId;
    public String token;
    public String updateTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsThorough() {
        return isThorough;
    }

    public void setIsThorough(int isThorough) {
        this.isThorough = isThorough;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getThirdAccountType() {
        return thirdAccountType;
    }

    public void setThirdAccountType(int thirdAccountType) {
        this.thirdAccountType = thirdAccountType;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
