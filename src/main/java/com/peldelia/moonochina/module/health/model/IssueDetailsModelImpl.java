/*
 * Implements the discussion operations with one MoonoApi request each, run on an IO thread and
 * observed on the Android main thread. Each method follows one pattern: failures go to
 * callback.onSuccess, successes to callback.onNext, and callback.onStart runs from doFinally when
 * the stream ends or is disposed. Likes, reports and deletes reuse the comment requests, with the
 * issue id in place of a comment id. Apart from submitQuiz, which takes its user id from the
 * caller, the acting user is the primary user id read from UserSharePrefs when the request is
 * built.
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
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class IssueDetailsModelImpl extends IssueDetailsModel {

    /**
     * The owner goes to BaseModel; the class holds no state of its own, so one instance can issue
     * any number of requests.
     */
    public IssueDetailsModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadCommentList(HashMap<String, Object> params, ResultCallback<LoreCommentListBean> callback) {
        // The caller's params map is forwarded to pageComment untouched; the unwrapped
        // LoreCommentListBean is what onNext receives.
        ApiClient.createService(MoonoApi.class).pageComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Placed before the as(...) step, so onStart still runs if the lifecycle
                        // binding disposes the request before it finishes.
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<LoreCommentListBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        // Failures arrive as the untyped CallBackBean and are handed to onSuccess
                        // without unwrapping.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<LoreCommentListBean> result) {
                        callback.onNext(result.getData());
                    }
                });
    }

    @Override
    public void addComment(HashMap<String, Object> params, ResultCallback<CommentBean> callback) {
        // Posting a comment sends params unchanged to addComment; the created CommentBean is
        // unwrapped before onNext.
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
     * Uses the same likeComment request as the lore and comment screens; only the id and status
     * passed in differ.
     */
    @Override
    public void likeIssue(int issueId, int status, ResultCallback<CallBackBean> callback) {
        // issueId fills the id slot of likeComment, followed by the current primary user id and
        // status, so an issue like and a comment like with the same number produce identical
        // requests.
        ApiClient.createService(MoonoApi.class).likeComment(issueId, UserSharePrefs.getInstance().getPrimaryUserId(), status)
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
                        // onNext gets the whole wrapper, since the observer has no typed payload
                        // to extract.
                        callback.onNext(result);
                    }
                });
    }

    @Override
    public void reportIssue(int reportId, int type, ResultCallback<CallBackBean> callback) {
        // Each call builds a new map with the same three keys the comment report uses; for
        // example, reportIssue(7, 2, cb) sends userId as the primary user id, beReportId=7 and
        // type=2.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        params.put("beReportId", reportId);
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
    public void deleteIssue(String id, ResultCallback<CallBackBean> callback) {
        // Deleting an issue sends its String id through the same deleteComment request the comment
        // model uses.
        ApiClient.createService(MoonoApi.class).deleteComment(id)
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
    public void submitQuiz(int quizId, String userId, ResultCallback<CallBackBean> callback) {
        // Unlike the other requests, userId comes from the caller rather than UserSharePrefs, so
        // the caller chooses which user id is sent with quizId.
        HashMap<String, Object> problems = new HashMap<>();
        problems.put("quizId", quizId);
        problems.put("userId", userId);
        ApiClient.createService(MoonoApi.class).deleteQuiz(problems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // This is the one method in these models that checks callback for null
                        // before each use, so a caller may pass null when it does not need the
                        // outcome.
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean result) {
                        if (callback != null) {
                            callback.onNext(result);
                        }
                    }
                });
    }

    @Override
    public void loadQuiz(int id, ResultCallback<HealthQuizBean> callback) {
        // The quiz id is sent with the current primary user id, and onNext receives the
        // HealthQuizBean taken out of its wrapper.
        ApiClient.createService(MoonoApi.class).getQuiz(id, UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<HealthQuizBean>>() {
                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSuccess(CallBackBean<HealthQuizBean> result) {
                        callback.onNext(result.getData());
                    }
                });
    }
}
