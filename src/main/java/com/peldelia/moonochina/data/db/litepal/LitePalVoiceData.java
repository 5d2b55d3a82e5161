/*
 * LitePal-backed cache of voice records, queried by voiceUrl or userId; each method is one LitePal
 * call on VoiceCacheBean rows.
 */
package com.peldelia.moonochina.data.db.litepal;

import com.peldelia.moonochina.data.db.IVoiceData;
import com.peldelia.moonochina.module.family.bean.VoiceCacheBean;

import java.util.List;

import org.litepal.LitePal;

public class LitePalVoiceData implements IVoiceData {

    @Override
    public List<VoiceCacheBean> getAllVoice() {
        return LitePal.findAll(VoiceCacheBean.class);
    }

    @Override
    public boolean hasOneVoice(String voiceUrl) {

        List<VoiceCacheBean> list = LitePal
                .where("voiceUrl = ?", voiceUrl)
                .find(VoiceCacheBean.class);

        // Loads every matching row just to test that at least one exists; several rows with the
        // same URL still give true.
        return list.size()>0;
    }

    @Override
    public List<VoiceCacheBean> getVoiceForForUserId(String userId) {

        List<VoiceCacheBean> list = LitePal
                .where("userId = ?", userId)
                .find(VoiceCacheBean.class);

        return list;
    }

    @Override
    public boolean addOneVoice(VoiceCacheBean voiceCacheBean) {
        // Returns LitePal's save result, so false means the row was not stored.
        return voiceCacheBean.save();
    }

    @Override
    public void deleteVoiceForUserId(String userId) {
        // Deletes every row with the given userId in one statement.
        LitePal.deleteAll(VoiceCacheBean.class,"userId = ?",userId);
    }

    @Override
    public void deleteAllVoice() {
        LitePal.deleteAll(VoiceCacheBean.class);
    }
}
