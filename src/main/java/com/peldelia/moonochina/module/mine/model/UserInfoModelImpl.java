/*
 * Implements UserInfoModel over MoonoApi from ApiClient. Each call runs its request on the RxJava
 * io scheduler, delivers results on the Android main thread, and is tied to a lifecycle through
 * CommonUtils.lifecycleObservable before subscribing. A successful update writes the returned user
 * over the matching entries of the account stored in UserSharePrefs, posts an EVENT_USER_CHANGED
 * event with the user id, and passes the user to the callback's onNext. A successful delete hands
 * the server's user list to UserSharePrefs.updateUserList, then passes the whole response to
 * onNext. A null resultCallback is accepted throughout.
 */
package com.peldelia.moonochina.module.mine.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.network.BaseCallbackObserver;

import app.network.ApiClient;
import app.network.api.MoonoApi;

import com.google.gson.Gson;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class UserInfoModelImpl extends UserInfoModel {

    public UserInfoModelImpl(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void updateUserInfo(HashMap<String, Object> request, final ResultCallback<AccountInfoBean.UserBean> resultCallback) {
        // The map is serialized as one JSON object, with its keys sent exactly as given.
        String json = new Gson().toJson(request);
        // The JSON goes out as the raw request body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClient.createService(MoonoApi.class)
                .updateUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onStart();
                        }
                    }
                })
                .as(CommonUtils.<CallBackBean<AccountInfoBean.UserBean>>lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<AccountInfoBean.UserBean>>() {
                    @Override
                    public void onFailure(CallBackBean bean) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean<AccountInfoBean.UserBean> bean) {
                        // If getAccountInfo returns null, or its user list is null, the lines
                        // below throw NullPointerException.
                        UserSharePrefs prefs = UserSharePrefs.getInstance();
                        AccountInfoBean.UserBean userBean = bean.getData();
                        AccountInfoBean accountInfoBean = prefs.getAccountInfo();
                        List<AccountInfoBean.UserBean> userList = accountInfoBean.getUserList();
                        boolean isCurrent = false;
                        for (int i = 0; i < userList.size(); i++) {
                            AccountInfoBean.UserBean u = userList.get(i);
                            // Every entry with an equal id is replaced, not only the first one. A
                            // null id on the returned user throws here.
                            if (userBean.getId().equals(u.getId())) {
                                userList.set(i, userBean);
                                isCurrent = true;
                            }
                        }
                        // When no stored user matches, nothing is saved and no event is posted,
                        // but the callback still receives the user.
                        if (isCurrent) {
                            accountInfoBean.setUserList(userList);
                            prefs.saveAccountInfo(accountInfoBean);
                            // Posted under the tag EVENT_USER_CHANGED, so only subscribers
                            // registered for that tag receive the id.
                            org.simple.eventbus.EventBus.getDefault().post(userBean.getId(), "EVENT_USER_CHANGED");
                        }
                        if (resultCallback != null) {
                            resultCallback.onNext(bean.getData());
                        }
                    }
                });
    }

    @Override
    public void deleteUser(String type, ResultCallback resultCallback) {
        ApiClient.createService(MoonoApi.class)
                .deleteUser((type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onStart();
                        }
                    }
                })
                .as(CommonUtils.<CallBackBean<List<AccountInfoBean.UserBean>>>lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<List<AccountInfoBean.UserBean>>>() {
                    @Override
                    public void onFailure(CallBackBean bean) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<AccountInfoBean.UserBean>> bean) {
                        // The stored user list is updated before the callback, so a listener
                        // reading the prefs already sees the new list.
                        UserSharePrefs.getInstance().updateUserList(bean.getData(), true);
                        if (resultCallback != null) {
                            // Unlike updateUserInfo, this passes the whole response bean rather
                            // than just its data.
                            resultCallback.onNext(bean);
                        }
                    }
                });
    }


}
