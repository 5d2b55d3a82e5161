/*
 * View contract for a comment screen: it receives a lore comment list, one comment, a like state
 * as an int, reply success and the comment count.
 */
package app.health.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

public interface CommentView extends IMvpView {

    void showLoreComments(LoreCommentListBean loreCommentListBean);

    void showComment(CommentBean comment);

    void showLikeState(int likeState);

    void showReplySuccess();

    void showCommentCount(int commentCount);
}
