package com.peldelia.moonochina.module.home.bean;

/**
 * Newest app version: updateType 0 lets the user postpone, any other value forces the update.
 */
public class VersionBean {

    public int versionCode;
    public int updateType;
    public String title;
    public String message;
    public String url;

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
