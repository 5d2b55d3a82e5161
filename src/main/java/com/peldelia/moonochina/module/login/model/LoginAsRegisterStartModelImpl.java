/*
 * Implements both lookups with service calls from ApiClient.createService, run on the io scheduler
 * and handled on the main thread. checkVersion passes the response's data object to
 * callback.onNext. checkAccountRegistered reduces its response to a boolean and is bound to the
 * model's lifecycle, so that subscription can end with the owner. Both accept a null callback and
 * then skip every notification, so callers may fire a request without listening for the result.
 */
package com.peldelia.moonochina.module.login.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.VersionBean;
import com.peldelia.moonochina.module.login.bean.AccountIsRegisterBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import app.helper.CommonUtils;

public class LoginAsRegisterStartModelImpl extends LoginAsRegisterStartModel {
    public LoginAsRegisterStartModelImpl(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void checkVersion(ResultCallback<VersionBean> callback) {
        ApiClient.createService(MoonoApi.class)
                .getNewestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onStart();
                    }
                })
                .subscribe(new BaseSubscriber<CallBackBean<VersionBean>>() {
                    @Override
                    public void onFailure(CallBackBean bean) {
                        if (callback != null)
                            callback.onSuccess(bean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<VersionBean> bean) {
                        // A null data field is not filtered out; it reaches onNext as null.
                        VersionBean data = bean.getData();
                        if (callback != null)
                            callback.onNext(data);
                    }
                });
    }

    @Override
    public void checkAccountRegistered(HashMap<String, Object> map, ResultCallback<Boolean> callback) {
        // subscribeOn(io()) chooses where the request runs and observeOn(mainThread()) where results
        // are handled. This call is tied to the model's lifecycle through
        // CommonUtils.lifecycleObservable; checkVersion is not.
        ApiClient.createService(MoonoApi.class)
                .accountIsRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<AccountIsRegisterBean>>() {
                    @Override
                    public void onFailure(CallBackBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean<AccountIsRegisterBean> bean) {
                        // The payload is read only when a callback exists, so with no callback the
                        // response is discarded unread.
                        if (callback != null) {
                            AccountIsRegisterBean data = bean.getData();
                            // Only an isRegister value of exactly 1 counts as registered. For
                            // example, 1 gives onNext(true), while 0, 2 or any other value gives
                            // onNext(false).
                            callback.onNext(data.getIsRegister() == 1);
                        }
                    }
                });
    }
}
