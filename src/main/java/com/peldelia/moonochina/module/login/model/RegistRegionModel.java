/*
 * Abstract BaseModel subtype with no operations of its own; it only forwards its LifecycleOwner to
 * BaseModel.
 */
package com.peldelia.moonochina.module.login.model;

import androidx.lifecycle.LifecycleOwner;

import com.peldelia.moonochina.base.BaseModel;

public abstract class RegistRegionModel extends BaseModel {
    public RegistRegionModel(LifecycleOwner owner) {
        super(owner);
    }
}
