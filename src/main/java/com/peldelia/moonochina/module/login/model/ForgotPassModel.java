/*
 * Abstract BaseModel subtype whose only constructor passes null to BaseModel.
 */
package com.peldelia.moonochina.module.login.model;

import com.peldelia.moonochina.base.BaseModel;

public abstract class ForgotPassModel extends BaseModel {
    protected ForgotPassModel() {
        super(null);
    }
}
