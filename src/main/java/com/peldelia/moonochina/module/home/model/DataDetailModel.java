/*
 * Declares the operations on one stored measurement: load it, delete it with an operate type, or
 * change its take-medicines value. Each operation is keyed by a measure data id and answers
 * through a ResultCallback.
 */
package com.peldelia.moonochina.module.home.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.module.home.bean.DataDetailBean;

public abstract class DataDetailModel extends BaseModel {

    public DataDetailModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public abstract void loadDetail(String measureDataId, ResultCallback<DataDetailBean> callback);

    /**
     * operateType is passed through to the implementation untouched. Nothing here limits its
     * range.
     */
    public abstract void deleteDetail(String measureDataId, int operateType, ResultCallback<String> callback);

    public abstract void modifyDetail(String measureDataId, int takeMedicines, ResultCallback<String> callback);
}
