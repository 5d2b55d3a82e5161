/*
 * Base type for the device search model. It adds no operations to BaseModel and only declares
 * ScanCallback, an empty marker interface.
 */
package com.peldelia.moonochina.module.home.model;

import androidx.lifecycle.LifecycleOwner;

import com.peldelia.moonochina.base.BaseModel;

public abstract class DevicesSearchModel extends BaseModel {

    public DevicesSearchModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public interface ScanCallback {};
}
