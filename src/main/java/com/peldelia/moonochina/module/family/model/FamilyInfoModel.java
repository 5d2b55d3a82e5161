/*
 * Declares per-member operations for the family screens: reading alarm settings, setting whether a
 * member's alarms are received, removing a member, giving one an alias, and loading a member's
 * profile, each answered through a ResultCallback.
 */
package com.peldelia.moonochina.module.family.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.AlarmBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;

public abstract class FamilyInfoModel extends BaseModel {
    public FamilyInfoModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Loads the alarm settings; unlike the member operations it takes no id.
     */
    public abstract void getAlarm(ResultCallback<AlarmBean> callback);

    /**
     * 设置接收好友的报警状态
     * @param id 好友id
     * @param state 状态
     * @param callback 回调
     */
    public abstract void setMemberStatus(String id, int state, ResultCallback<CallBackBean> callback);

    /**
     * 从家庭里删除成员
     * @param id 成员id
     * @param callback 回调
     */
    public abstract void deleteMember(String id, ResultCallback<CallBackBean> callback);

    /**
     * Gives the member with this id a display alias.
     */
    public abstract void setAlias(String id, String alias, ResultCallback<CallBackBean> callback);

    /**
     * Loads the profile of the member with this id.
     */
    public abstract void getFriendInfo(String id, ResultCallback<FriendInfoBean> callback);
}
