/*
 * Declares five asynchronous comment operations: loading a page of comments, posting one, liking,
 * deleting and reporting. Each operation returns nothing and reports back only through the
 * ResultCallback it is given, and the LifecycleOwner passed to the constructor goes straight to
 * BaseModel.
 */
package com.peldelia.moonochina.module.health.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

import java.util.HashMap;

public abstract class CommentDetailsModel extends BaseModel {

    public CommentDetailsModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public abstract void loadCommentList(HashMap<String, Object> params, ResultCallback<LoreCommentListBean> callback);

    public abstract void addComment(HashMap<String, Object> params, ResultCallback<CommentBean> callback);

    public abstract void likeComment(int id, int status, ResultCallback<CallBackBean> callback);

    /**
     * The id is a String here, while likeComment and reportComment take int ids, so callers must
     * convert before deleting.
     */
    public abstract void deleteComment(String commentId, ResultCallback<CallBackBean> callback);

    public abstract void reportComment(int beReportId, int type, ResultCallback<CallBackBean> callback);
}
