/*
 * Plain data holder for an integer switch and an entrance URL, read and written through getters
 * and setters; no code here checks or interprets either value.
 */
package com.peldelia.moonochina.module.mine.bean;

public class FacebookEntranceBean {

    public int facebookEntranceSwitch;

    public String facebookEntranceUrl;

    public int getFacebookEntranceSwitch() {
        return facebookEntranceSwitch;
    }

    public String getFacebookEntranceUrl() {
        return facebookEntranceUrl;
    }

    public void setFacebookEntranceSwitch(int facebookEntranceSwitch) {
        this.facebookEntranceSwitch = facebookEntranceSwitch;
    }

    public void setFacebookEntranceUrl(String facebookEntranceUrl) {
        this.facebookEntranceUrl = facebookEntranceUrl;
    }
}
