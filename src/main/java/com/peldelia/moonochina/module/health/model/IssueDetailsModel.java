/*
 * Declares the asynchronous operations behind a discussion item: paging and posting its comments,
 * liking, reporting and deleting it, and loading and submitting a quiz. Each of the seven
 * operations reports only through its ResultCallback, and the constructor forwards its
 * LifecycleOwner to BaseModel.
 */
package com.peldelia.moonochina.module.health.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

import java.util.HashMap;

/**
 * 话题
 */
public abstract class IssueDetailsModel extends BaseModel {

    public IssueDetailsModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public abstract void loadCommentList(HashMap<String, Object> params, ResultCallback<LoreCommentListBean> callback);

    public abstract void addComment(HashMap<String, Object> params, ResultCallback<CommentBean> callback);

    public abstract void likeIssue(int issueId, int status, ResultCallback<CallBackBean> callback);

    public abstract void reportIssue(int reportId, int type, ResultCallback<CallBackBean> callback);

    /**
     * As with deleteComment, the id arrives as a String while likeIssue and reportIssue take int
     * ids.
     */
    public abstract void deleteIssue(String id, ResultCallback<CallBackBean> callback);

    /**
     * userId is an explicit argument only here; every other operation leaves the choice of acting
     * user to the implementation.
     */
    public abstract void submitQuiz(int quizId, String userId, ResultCallback<CallBackBean> callback);

    public abstract void loadQuiz(int id, ResultCallback<HealthQuizBean> callback);

}
