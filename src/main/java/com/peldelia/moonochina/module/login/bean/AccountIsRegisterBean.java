/*
 * Holds a single int, isRegister, as a public field with a getter and setter and no other logic.
 */
package com.peldelia.moonochina.module.login.bean;

public class AccountIsRegisterBean {

    public int isRegister;

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
