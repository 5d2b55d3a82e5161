/*
 * Concrete RegistRegionModel with no members; its constructor only passes the LifecycleOwner
 * upward.
 */
package com.peldelia.moonochina.module.login.model;

import androidx.lifecycle.LifecycleOwner;

public class RegistRegionModelImpl extends RegistRegionModel {

    public RegistRegionModelImpl(LifecycleOwner owner) {
        super(owner);
    }
}
