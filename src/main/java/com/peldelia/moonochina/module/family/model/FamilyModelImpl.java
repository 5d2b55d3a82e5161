package com.peldelia.moonochina.module.family.model;

import app.helper.d_2;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.client.core.data.network.api.AppApi;
import app.network.ApiClient;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;

public class FamilyModelImpl extends FamilyModel {
    public FamilyModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadFamilies(int page, int pageSize, ResultCallback<FamilyListBean> callback) {
        // Requests the page for the primary user's id. Failure goes to onSuccess with the raw bean
        // and data goes to onNext. callback must be non-null.
        ApiClient.createService(AppApi.class)
                .getFamilyMembers(UserSharePrefs.getInstance().getPrimaryUser().getId(), page, pageSize)
                .b(d.a.f0.b_2.b())
                .a(d.a.y.a.a_2.a())
                .a(new d.a.b0.a_2() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .a(d_2.a(FamilyModelImpl.this))
                .a(new BaseSubscriber<CallBackBean<FamilyListBean>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<FamilyListBean> dataCallBackBean) {
                        callback.onNext(dataCallBackBean.getData());
                    }
                });
    }

}
