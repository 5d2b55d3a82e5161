/*
 * Declares the single operation for listing the devices bound to an account, with the result
 * delivered through a ResultCallback.
 */
package com.peldelia.moonochina.module.home.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import java.util.List;

public abstract class DevicesManagerModel extends BaseModel {

    public DevicesManagerModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public abstract void loadBoundDevices(ResultCallback<List<BindDevicesBean>> callback);
}
