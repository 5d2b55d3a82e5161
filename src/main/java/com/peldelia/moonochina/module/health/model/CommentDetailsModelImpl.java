/*
 * Implements each comment operation as one request on the MoonoApi service from
 * ApiClient.createService. Every method follows the same pipeline. It builds or forwards the
 * arguments, runs the request on an IO thread, observes it on the Android main thread and
 * subscribes with a BaseCallbackObserver. Failure results go to callback.onSuccess and successful
 * ones to callback.onNext, and a doFinally step calls callback.onStart when the stream ends.
 * Requests that need the acting user read the primary user id from UserSharePrefs at call time.
 * The class keeps no fields of its own.
 */
package com.peldelia.moonochina.module.health.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * 评论详情model
 */
public class CommentDetailsModelImpl extends CommentDetailsModel {

    /**
     * The owner is only forwarded to BaseModel; this class declares no fields of its own.
     */
    public CommentDetailsModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadCommentList(HashMap<String, Object> params, ResultCallback<LoreCommentListBean> callback) {
        // params is sent to pageComment unchanged, so the caller decides which paging and filter
        // keys are present; no keys are added or checked here.
        ApiClient.createService(MoonoApi.class).pageComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally sits after observeOn and before the as(...) step, so onStart
                        // runs at most once per request: after success, after failure, or when the
                        // subscription is disposed from downstream.
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<LoreCommentListBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        // A failed response is handed over as the raw CallBackBean, not unwrapped,
                        // so the caller sees the whole wrapper rather than a typed payload.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<LoreCommentListBean> result) {
                        // Only the payload reaches the caller here; the CallBackBean wrapper is
                        // dropped, unlike the like, delete and report calls, which pass the
                        // wrapper itself.
                        callback.onNext(result.getData());
                    }
                });
    }

    @Override
    public void addComment(HashMap<String, Object> params, ResultCallback<CommentBean> callback) {
        // Uses the same pipeline as loadCommentList: params goes to addComment as given, and on
        // success onNext receives the created CommentBean taken out of its wrapper.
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

    /**
     * Shares the likeComment request with likeIssue and the lore model; the user is the primary user
     * read at call time, so a user switch takes effect on the next call.
     */
    @Override
    public void likeComment(int commentId, int status, ResultCallback<CallBackBean> callback) {
        // Arguments go in the order comment id, user id, status; status is forwarded without any
        // check on its value.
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
                        // The observer is declared on a raw CallBackBean with no typed payload to
                        // unwrap, so the whole result is passed on.
                        callback.onNext(result);
                    }
                });
    }

    @Override
    public void deleteComment(String commentId, ResultCallback<CallBackBean> callback) {
        // commentId is sent to deleteComment exactly as the String it arrives as; nothing here
        // parses or validates it.
        ApiClient.createService(MoonoApi.class).deleteComment(commentId)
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
    public void reportComment(int beReportId, int type, ResultCallback<CallBackBean> callback) {
        // A fresh map is built on every call, so separate reports never share parameters, and the
        // reporter is always the current primary user rather than a caller argument.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        // For example, reportComment(42, 1, cb) sends userId set to the primary user id,
        // beReportId=42 and type=1 to addReport.
        params.put("beReportId", beReportId);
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
}
