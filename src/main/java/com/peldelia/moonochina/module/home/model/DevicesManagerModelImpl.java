/*
 * Fetches the devices bound to the primary user from MoonoApi and hands the list to the caller.
 * The request runs on the IO scheduler and results arrive on the main thread. The list goes to
 * onNext, a failure envelope goes to onSuccess, and doFinally calls onStart after either.
 */
package com.peldelia.moonochina.module.home.model;

import androidx.lifecycle.LifecycleOwner;

import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.util.ResultCallback;

import app.helper.CommonUtils;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DevicesManagerModelImpl extends DevicesManagerModel {

    public DevicesManagerModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadBoundDevices(ResultCallback<List<BindDevicesBean>> callback) {
        // Uses the primary user rather than the current user that the detail and home models read.
        // The device list therefore follows the primary account whichever user is selected.
        String userId = UserSharePrefs.getInstance().getPrimaryUser().getId();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.getBindDevices(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs last, after success, failure or disposal, so the caller can treat
                        // it as the end of the request.
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<List<BindDevicesBean>>>() {
                    @Override
                    public void onSuccess(CallBackBean<List<BindDevicesBean>> value) {
                        // The list is passed on exactly as received. An empty list and a null
                        // payload are not told apart here.
                        callback.onNext(value.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        // The failure envelope, not a list, reaches the callback, through
                        // onSuccess.
                        callback.onSuccess(result);
                    }
                });
    }
}
