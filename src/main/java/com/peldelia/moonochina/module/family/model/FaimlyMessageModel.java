/*
 * Declares the operations for a one-to-one family chat: loading message history from a given
 * message id, sending a typed message with a key-value content map, and uploading an audio file,
 * each answered through a ResultCallback.
 */
package com.peldelia.moonochina.module.family.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;

import java.util.HashMap;
import java.util.List;

public abstract class FaimlyMessageModel extends BaseModel {

    public FaimlyMessageModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 加载消息记录
     */
    public abstract void loadMessages(String target, String lastId, int count, ResultCallback<List<FamilyMessageBean>> callback);

    /**
     * 发送消息
     * @param target 接收者
     * @param messageType 消息类型
     * @param content 消息内容
     */
    public abstract void sendMessage(String target, int messageType, HashMap<String, Object> content, ResultCallback<String> callback);

    /**
     * Uploads the file at path; the callback receives the stored file's details as an UploadBean.
     */
    public abstract void uploadAudio(String path, ResultCallback<UploadBean> callback);
}
