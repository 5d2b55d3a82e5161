/*
 * Carries out the detail operations against MoonoApi for the current user. Each method builds the
 * service through ApiClient and runs the request on the RxJava IO scheduler. Results are delivered
 * on the Android main thread and routed into the caller's ResultCallback: the unwrapped payload
 * goes to onNext, and a failure envelope goes to onSuccess. onStart runs once the stream ends,
 * through doFinally. The class holds no fields, so the three calls share no state and need no
 * particular order.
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
import com.peldelia.moonochina.module.home.bean.DataDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class DataDetailModelImpl extends DataDetailModel {

    public DataDetailModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadDetail(String measureDataId, ResultCallback<DataDetailBean> callback) {
        // The user id is read on every call. If the current user changes between calls, the next
        // request is made for the new user.
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        // subscribeOn moves the network call onto the IO scheduler, and observeOn moves delivery
        // to the main thread. Because of this, every callback method below may touch views
        // directly.
        api.getMeasureData(measureDataId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally fires after onSuccess or onFailure has run, or when the
                        // subscription is disposed. So this onStart call is the last thing the
                        // caller hears about the request, not the first.
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<DataDetailBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<DataDetailBean> value) {
                        // Only the payload inside the CallBackBean envelope is forwarded. Nothing
                        // here checks getData for null, so a null payload reaches onNext as null.
                        callback.onNext(value.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        // On failure, the whole envelope goes to the callback's onSuccess, not
                        // just its data. The caller tells the outcomes apart by which method
                        // fires.
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void deleteDetail(String measureDataId, int operateType, ResultCallback<String> callback) {
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        // Deletion goes through the updateMood endpoint. The id, operateType and current user id
        // are passed in that order, and the reply payload is a String.
        api.updateMood(measureDataId, operateType, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<String>>() {
                    @Override
                    public void onSuccess(CallBackBean<String> value) {
                        // The String payload is forwarded as received, with the same null handling
                        // as loadDetail.
                        callback.onNext(value.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void modifyDetail(String measureDataId, int takeMedicines, ResultCallback<String> callback) {
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        // takeMedicines is forwarded without a range check. The rest of the chain matches
        // deleteDetail: a String payload to onNext, the envelope to onSuccess, then onStart.
        api.updateTakeMedicine(measureDataId, takeMedicines, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<String>>() {
                    @Override
                    public void onSuccess(CallBackBean<String> value) {
                        callback.onNext(value.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }
                });
    }

}
