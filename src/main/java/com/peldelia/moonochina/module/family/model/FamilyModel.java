/*
 * Declares the paged loading of family members, answered with a FamilyListBean through a
 * ResultCallback.
 */
package com.peldelia.moonochina.module.family.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;

public abstract class FamilyModel extends BaseModel {
    public FamilyModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 加载家庭成员列表
     * @param page 页码
     * @param pageSize 每页记录条数
     * @param callback 回调
     */
    public abstract void loadFamilies(int page, int pageSize, ResultCallback<FamilyListBean> callback);

}
