/*
 * Describes a cached voice record persisted with LitePal. Extending LitePalSupport maps these
 * fields to columns of a table and gives instances LitePal's save and delete methods. The setters
 * only change the object, so a change reaches the database only when it is saved.
 */
package com.peldelia.moonochina.module.family.bean;

import org.litepal.crud.LitePalSupport;

public class VoiceCacheBean extends LitePalSupport {

    public String voiceId;

    public String voiceUrl;

    public String cacheUrl;

    public String sendTime;

    public String userId;

    /**
     * saveTime is a long while sendTime stays a string; the two are never compared or converted
     * here.
     */
    public long saveTime;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
