/*
 * Declares two requests driven by string parameter maps: creating a family, answered with the
 * response bean, and adding a friend, answered with an AddFriendsBean.
 */
package com.peldelia.moonochina.module.family.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;

import java.util.HashMap;

public abstract class NewFamilyModel extends BaseModel {
    public NewFamilyModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * The map is sent as the request's parameters; which keys it needs is left to the
     * implementation.
     */
    public abstract void createFamily(HashMap<String, String> params, ResultCallback<CallBackBean> callback);

    public abstract void addFriend(HashMap<String, String> params, ResultCallback<AddFriendsBean> callback);

}
