/*
 * Records a downloaded voice file in the local voice database, linking the message's remote url to
 * the cached file path. The user id and the message are both held weakly, so this callback does
 * not keep them alive. If the message has been collected before the download ends, neither success
 * nor failure acts on it.
 */
package app.share;

import app.dialog.callback.DownloadCallback;
import app.helper.CommonUtils;

import com.peldelia.moonochina.data.db.DBAccess;
import com.peldelia.moonochina.data.db.IVoiceData;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.bean.VoiceCacheBean;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 录音缓存回调
 */
public class VoiceCacheCallback implements DownloadCallback {

    /**
     * Only the message is checked after get(); a cleared user id is written as null.
     */
    public WeakReference<String> userIdRef;
    public WeakReference<FamilyMessageBean> messageRef;

    public VoiceCacheCallback(String userId, FamilyMessageBean message) {
        this.userIdRef = new WeakReference<>(userId);
        this.messageRef = new WeakReference<>(message);
    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * Records the downloaded file. Nothing is written when the database is unavailable, the message
     * has been collected or this voice url is already cached.
     */
    @Override
    public void onSuccess(File file) {
        String msg = "缓存成功：" + file.getPath();

        IVoiceData voiceData = DBAccess.createVoiceData();
        if (voiceData == null) return;

        String userId = userIdRef.get();
        FamilyMessageBean messageBean = messageRef.get();
        if (messageBean == null) return;

        // The remote url is read from the message content under "url" and must be a String, or the
        // cast throws; it serves both as the duplicate key and as the stored voiceUrl.
        String voiceUrl = (String) messageBean.getContent().get("url");
        if (voiceData.hasOneVoice(voiceUrl)) {
            return;
        }
        VoiceCacheBean voiceCacheBean = new VoiceCacheBean();
        voiceCacheBean.setUserId(userId);
        voiceCacheBean.setSendTime(messageBean.getSendTime());
        voiceCacheBean.setVoiceId(messageBean.getId());
        // The save time comes from CommonUtils.currentTimeMillis, while the send time and voice id
        // are copied from the message.
        voiceCacheBean.setSaveTime(CommonUtils.currentTimeMillis());
        voiceCacheBean.setVoiceUrl(voiceUrl);
        voiceCacheBean.setCacheUrl(file.getPath());
        voiceData.addOneVoice(voiceCacheBean);
    }

    @Override
    public void onFailure(Exception error) {
        FamilyMessageBean messageBean = messageRef.get();
        if (messageBean == null) return;
        String url = (String) messageBean.getContent().get("url");
        String msg = "缓存失败：" + url;
    }
}
