/*
 * Declares two user operations, deleting a user and updating user info. Each operation reports
 * through a ResultCallback, and the LifecycleOwner is passed on to BaseModel.
 */
package com.peldelia.moonochina.module.mine.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import java.util.HashMap;

public abstract class UserInfoModel extends BaseModel {

    public UserInfoModel(LifecycleOwner owner) {
        super(owner);
    }

    /***
     * 删除用户
     */
    public abstract void deleteUser(String type, ResultCallback resultCallback);


    /**
     * 更新用户信息
     */
    public abstract void updateUserInfo(HashMap<String, Object> request, ResultCallback<AccountInfoBean.UserBean> resultCallback);

}
