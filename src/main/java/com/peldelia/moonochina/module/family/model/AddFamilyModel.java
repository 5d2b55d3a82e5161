/*
 * Declares the contact-adding operations a lifecycle-bound model must provide: inviting a user,
 * searching for a user by key, and completing typed text into email addresses, each answered
 * through a ResultCallback.
 */
package com.peldelia.moonochina.module.family.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.SearchFamilyInfo;

import java.util.List;

/**
 * 联系人模块的相关model
 *
 */

public abstract class AddFamilyModel extends BaseModel {
    /**
     * The lifecycle owner goes to BaseModel; implementations bind their requests to this model.
     */
    public AddFamilyModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 邀请加入家庭
     * @param id 被邀请的人id
     * @param callback 回调
     */
    public abstract void inviteUser(String id, ResultCallback<CallBackBean> callback);

    /**
     * Looks up a user by the given key; the result arrives as a SearchFamilyInfo.
     */
    public abstract void searchFamily(String key, ResultCallback<SearchFamilyInfo> callback);

    /**
     * 根据邮箱关键字，联想可能的邮箱
     * @param emailKey 邮箱关键字，没有@或者@后面的关键字
     * @param callback 回调
     */
    public abstract void suggestEmails(String emailKey, ResultCallback<List<String>> callback);

}
