/*
 * Sends a request map to the MoonoApi service created by ApiClient and relays the reply to a
 * ResultCallback, in two near-identical methods. Each call builds a fresh service, runs the
 * network work on the RxJava io scheduler and delivers results on the Android main thread. It then
 * passes the stream through CommonUtils.lifecycleObservable with this model before subscribing a
 * BaseCallbackObserver. A null callback is allowed in both methods and simply drops every outcome.
 */
package com.peldelia.moonochina.module.family.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.network.BaseCallbackObserver;
import app.network.ApiClient;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;

import app.network.api.MoonoApi;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class NewFamilyModelImpl extends NewFamilyModel {


    /**
     * The LifecycleOwner goes to NewFamilyModel, and this model is what each request later hands
     * to CommonUtils.lifecycleObservable.
     */
    public NewFamilyModelImpl(LifecycleOwner context) {
        super(context);
    }

    /**
     * Sends the map to handleInvite, and on success forwards the whole CallBackBean, not just its
     * data, to callback.onNext.
     */
    @Override
    public void createFamily(HashMap<String, String> map, final ResultCallback<CallBackBean> callback) {
        ApiClient.createService(MoonoApi.class).handleInvite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }).as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean> () {
                    @Override
                    public void onSuccess(CallBackBean callBackBean) {
                        if (callback != null) {
                            callback.onNext(callBackBean);
                        }

                    }

                    @Override
                    public void onFailure(CallBackBean baseBean) {
                        if (callback != null) {
                            callback.onSuccess(baseBean);
                        }
                    }
                });
    }

    /**
     * 添加好友
     */
    @Override
    public void addFriend(HashMap<String, String> map, final ResultCallback<AddFriendsBean> callback) {
        // Unlike createFamily, this call goes to getFamilyInvites and unwraps the reply with
        // getData() on success, so callers receive the AddFriendsBean itself rather than the
        // wrapper.
        ApiClient.createService(MoonoApi.class).getFamilyInvites(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }).as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<AddFriendsBean>> () {
                    @Override
                    public void onSuccess(CallBackBean<AddFriendsBean> addFriendsBeanCallBackBean) {
                        if (callback != null) {
                            callback.onNext(addFriendsBeanCallBackBean.getData());
                        }

                    }

                    @Override
                    public void onFailure(CallBackBean baseBean) {
                        if (callback != null) {
                            callback.onSuccess(baseBean);
                        }
                    }
                });
    }
}
