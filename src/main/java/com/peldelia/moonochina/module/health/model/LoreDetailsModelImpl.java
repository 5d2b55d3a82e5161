/*
 * Implements the article operations with one MoonoApi request each, run on an IO thread and
 * observed on the Android main thread. Each method repeats one pattern: failures go to
 * callback.onSuccess, successes to callback.onNext, and doFinally calls callback.onStart once the
 * stream ends or is disposed. The acting user is always the primary user id read from
 * UserSharePrefs at call time, so a user switch applies to the next request. Comment likes,
 * reports and deletes use the same requests as the comment and issue models.
 */
package com.peldelia.moonochina.module.health.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.MessageSendResultBean;
import com.peldelia.moonochina.module.family.bean.SendMessageBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.FamilyBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.bean.LoreDetailsBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class LoreDetailsModelImpl extends LoreDetailsModel {

    /**
     * The owner is handed to BaseModel; no other state is kept, so repeated calls are independent.
     */
    public LoreDetailsModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadFamilyList(ResultCallback<List<FamilyBean>> callback) {
        // Lists the family members of the current primary user. This subscription uses
        // BaseSubscriber where every other method here uses BaseCallbackObserver, with the same
        // onFailure and onSuccess split.
        ApiClient.createService(MoonoApi.class).listFamilyMembers(UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<List<FamilyBean>>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<FamilyBean>> result) {
                        // onNext receives the member list taken out of its wrapper; nothing here
                        // replaces a missing list with an empty one.
                        callback.onNext(result.getData());
                    }
                });

    }

    @Override
    public void loadLoreDetails(int loreId, ResultCallback<LoreDetailsBean> callback) {
        // Sends loreId together with the current primary user id; on success onNext receives the
        // unwrapped LoreDetailsBean.
        ApiClient.createService(MoonoApi.class).getLore(loreId, UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Sits after observeOn and before as(...), so onStart runs on the main
                        // thread after success or failure, and also when the request is disposed
                        // downstream.
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<LoreDetailsBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        // Failures are passed on as the raw CallBackBean without unwrapping.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<LoreDetailsBean> result) {
                        callback.onNext(result.getData());
                    }
                });
    }

    /**
     * Comment likes go through the same likeComment request as issue likes; status is forwarded
     * unchanged.
     */
    @Override
    public void likeComment(int commentId, int status, ResultCallback<CallBackBean> callback) {
        // The order is id, user id from UserSharePrefs, then status, the same order the comment
        // and issue models use.
        ApiClient.createService(MoonoApi.class).likeComment(commentId, UserSharePrefs.getInstance().getPrimaryUserId(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean result) {
                        callback.onNext(result);
                    }
                });
    }

    @Override
    public void sendMessage(String toUserId, HashMap<String, Object> content, ResultCallback<CallBackBean> callback) {
        // A new SendMessageBean is filled on each call: sender is the current primary user,
        // recipient is toUserId, and content is attached as given.
        SendMessageBean bean = new SendMessageBean();
        bean.setUserId(UserSharePrefs.getInstance().getPrimaryUserId());
        bean.setToUserId(toUserId);
        // The message type is fixed at 2 for every message sent through this method; callers
        // cannot change it.
        bean.setMsgType(2);
        bean.setContent(content);
        ApiClient.createService(MoonoApi.class).sendFamilyMessage(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<MessageSendResultBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<MessageSendResultBean> result) {
                        // The observer is typed for a MessageSendResultBean payload, but the
                        // callback receives the whole CallBackBean rather than getData().
                        callback.onNext(result);
                    }
                });
    }

    @Override
    public void loadCommentList(HashMap<String, Object> params, ResultCallback<LoreCommentListBean> callback) {
        // params goes to pageComment unchanged, so paging keys are the caller's responsibility;
        // onNext receives the unwrapped LoreCommentListBean.
        ApiClient.createService(MoonoApi.class).pageComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<LoreCommentListBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<LoreCommentListBean> result) {
                        callback.onNext(result.getData());
                    }
                });
    }

    /**
     * Collecting lore uses collectionLore, a different request from comment or issue likes.
     */
    @Override
    public void collectLore(int loreId, int status, ResultCallback<CallBackBean> callback) {
        // The arguments follow the likeComment order: lore id, current primary user id, then
        // status, forwarded without a check.
        ApiClient.createService(MoonoApi.class).collectionLore(loreId, UserSharePrefs.getInstance().getPrimaryUserId(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean result) {
                        callback.onNext(result);
                    }
                });
    }

    /**
     * The lore id goes first and the current primary user second.
     */
    @Override
    public void followLore(int loreUserId, ResultCallback<CallBackBean> callback) {
        // Only loreUserId comes from the caller; the second argument is read from UserSharePrefs
        // on each call.
        ApiClient.createService(MoonoApi.class).forwardLore(loreUserId, UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean result) {
                        // onNext receives the whole wrapper, as this observer carries no typed
                        // payload.
                        callback.onNext(result);
                    }
                });
    }

    @Override
    public void addComment(HashMap<String, Object> params, ResultCallback<CommentBean> callback) {
        // The caller's params map is posted unchanged, and the created CommentBean is unwrapped
        // for onNext.
        ApiClient.createService(MoonoApi.class).addComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<CommentBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<CommentBean> result) {
                        callback.onNext(result.getData());
                    }
                });
    }

    @Override
    public void reportLore(int loreId, int type, ResultCallback<CallBackBean> callback) {
        // Builds a new map with the same three keys as the comment and issue reports, so a lore
        // report differs only in the id and type passed in, for example beReportId=15 and type=3.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        params.put("beReportId", loreId);
        params.put("type", type);
        ApiClient.createService(MoonoApi.class).addReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean result) {
                        callback.onNext(result);
                    }
                });
    }

    @Override
    public void deleteLore(String loreId, ResultCallback<CallBackBean> callback) {
        // The String id goes to deleteComment unchanged, the same request the comment and issue
        // deletes use.
        ApiClient.createService(MoonoApi.class).deleteComment(loreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean result) {
                        callback.onNext(result);
                    }
                });
    }
}
