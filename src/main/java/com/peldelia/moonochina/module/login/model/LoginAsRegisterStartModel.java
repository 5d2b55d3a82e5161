/*
 * Abstract model declaring two asynchronous lookups, the newest version and whether an account is
 * registered, each reported back through a ResultCallback; subclasses forward their LifecycleOwner
 * to BaseModel.
 */
package com.peldelia.moonochina.module.login.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.module.home.bean.VersionBean;

import java.util.HashMap;

public abstract class LoginAsRegisterStartModel extends BaseModel {

    public LoginAsRegisterStartModel(LifecycleOwner owner) {
        super(owner);
    }

    public abstract void checkVersion(ResultCallback<VersionBean> callback);

    /**
     * The map carries the request parameters and is passed unchanged to the service call.
     */
    public abstract void checkAccountRegistered(HashMap<String, Object> map, ResultCallback<Boolean> callback);
}
