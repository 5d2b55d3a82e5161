package com.peldelia.moonochina.module.login.bean;

/**
 * Agreement text (HTML) of one type: 1 privacy statement, otherwise the user agreement.
 */
public class AgreementBean {

    public int type;
    public String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
