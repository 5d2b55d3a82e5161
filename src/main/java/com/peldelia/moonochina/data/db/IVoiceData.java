package com.peldelia.moonochina.data.db;

import com.peldelia.moonochina.module.family.bean.VoiceCacheBean;

import java.util.List;

/**
 * 操作语音缓存数据库
 */
public interface IVoiceData {

    /**
     * 获取所有语音缓存
     */
    List<VoiceCacheBean> getAllVoice();

    /**
     * 判断声音文件是否缓存过
     */
    boolean hasOneVoice(String voiceUrl);

    /**
     * 获取到同一个对象的所有的声音数据
     */
    List<VoiceCacheBean> getVoiceForForUserId(String userId);

    /**
     * 添加缓存数据
     * @return true:成功   false:失败
     */
    boolean addOneVoice(VoiceCacheBean voiceCacheBean);

    /**
     * 删除一个对象的所有的声音数据
     */
    void deleteVoiceForUserId(String userId);

    /**
     * 删除所有的数据
     */
    void deleteAllVoice();

}
