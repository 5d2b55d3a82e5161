/*
 * Implements the member operations as RxJava requests on the io scheduler, delivered on the main
 * thread and bound to this model's lifecycle. Every method uses the same callback order: a
 * successful response goes to onNext, a failed one to onSuccess with the raw CallBackBean, and
 * doFinally then calls onStart once the stream has ended. What onNext carries differs: the whole
 * response for status and alias updates, only the data field for profile and alarm loads, and null
 * for deletion. The callback is never null-checked, so each caller must supply one.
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
import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.AlarmBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;

import java.util.HashMap;

public class FamilyInfoModelImpl extends FamilyInfoModel {
    public FamilyInfoModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void setMemberStatus(String id, int state, ResultCallback<CallBackBean> callback) {
        // Only the member id and state are sent; unlike getFriendInfo and deleteMember, the
        // primary user id is not added.
        ApiClient.createService(MoonoApi.class)
                .updateAttention(id, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FamilyInfoModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean data) {
                        callback.onNext(data);
                    }
                });
    }

    @Override
    public void getFriendInfo(String id, ResultCallback<FriendInfoBean> callback) {
        ApiClient.createService(MoonoApi.class)
                .getFamilyMemberProfile(id, UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FamilyInfoModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean<FriendInfoBean>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<FriendInfoBean> data) {
                        callback.onNext(data.getData());
                    }
                });
    }

    @Override
    public void deleteMember(String id, ResultCallback<CallBackBean> callback) {
        ApiClient.createService(MoonoApi.class)
                .deleteFamilyMember(UserSharePrefs.getInstance().getPrimaryUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FamilyInfoModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean data) {
                        // Success carries no payload; onNext(null) only signals that the removal
                        // went through.
                        callback.onNext(null);
                    }
                });
    }

    @Override
    public void setAlias(String id, String alias, ResultCallback<CallBackBean> callback) {
        // The id and alias go into a string map with no checks, so an empty alias is sent as it
        // is.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("alias", alias);
        ApiClient.createService(MoonoApi.class)
                .updateFamilyMemberAlias(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FamilyInfoModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean data) {
                        callback.onNext(data);
                    }
                });
    }

    @Override
    public void getAlarm(ResultCallback<AlarmBean> callback) {
        ApiClient.createService(MoonoApi.class)
                .getAlarm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FamilyInfoModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean<AlarmBean>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<AlarmBean> data) {
                        // Only the data field is passed on; a response without data becomes
                        // onNext(null).
                        callback.onNext(data.getData());
                    }
                });
    }
}
