/*
 * Loads one page of family members for the stored primary user on the io scheduler and delivers it
 * on the main thread, bound to this model's lifecycle. Callers get the page through onNext, a
 * failed response through onSuccess with the raw CallBackBean, and finally onStart from doFinally
 * after the stream ends.
 */
package com.peldelia.moonochina.module.family.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;

public class FamilyModelImpl extends FamilyModel {
    public FamilyModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadFamilies(int page, int pageSize, ResultCallback<FamilyListBean> callback) {
        ApiClient.createService(MoonoApi.class)
                .getFamilyMembers(UserSharePrefs.getInstance().getPrimaryUser().getId(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FamilyModelImpl.this))
                .subscribe(new BaseSubscriber<CallBackBean<FamilyListBean>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<FamilyListBean> dataCallBackBean) {
                        // Only the data field reaches onNext, so a response without data arrives
                        // as null.
                        callback.onNext(dataCallBackBean.getData());
                    }
                });
    }

}
