/*
 * Declares the asynchronous operations for an article: loading its details, paging, posting and
 * liking comments, collecting, forwarding, reporting and deleting it. It also covers loading
 * family members and sending a message to one of them. Every operation reports only through a
 * ResultCallback, and the constructor passes its LifecycleOwner to BaseModel.
 */
package com.peldelia.moonochina.module.health.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.FamilyBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.bean.LoreDetailsBean;

import java.util.HashMap;
import java.util.List;

//文章详情、分享
public abstract class LoreDetailsModel extends BaseModel {

    public LoreDetailsModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public abstract void loadLoreDetails(int loreId, ResultCallback<LoreDetailsBean> callback);

    public abstract void loadCommentList(HashMap<String, Object> params, ResultCallback<LoreCommentListBean> callback);

    public abstract void addComment(HashMap<String, Object> params, ResultCallback<CommentBean> callback);

    /**
     * status is passed to the implementation as given; this interface puts no range on it.
     */
    public abstract void collectLore(int loreId, int status, ResultCallback<CallBackBean> callback);

    public abstract void likeComment(int commentId, int status, ResultCallback<CallBackBean> callback);

    /**
     * toUserId is a String, and content is a free-form map attached as the message body without
     * being inspected.
     */
    public abstract void sendMessage(String toUserId, HashMap<String, Object> content, ResultCallback<CallBackBean> callback);

    /**
     * Takes no arguments, so the implementation alone decides whose family members are listed.
     */
    public abstract void loadFamilyList(ResultCallback<List<FamilyBean>> callback);

    /**
     * loreId is a String here, while loadLoreDetails, collectLore and reportLore take int ids.
     */
    public abstract void deleteLore(String loreId, ResultCallback<CallBackBean> callback);

    public abstract void reportLore(int loreId, int type, ResultCallback<CallBackBean> callback);

    /**
     * Counts a forward (share) of the lore article.
     */
    public abstract void followLore(int loreUserId, ResultCallback<CallBackBean> callback);
}
