/*
 * View contract for a lore details screen: it receives the details, their comments, family
 * members, one comment, an error, like changes, report success and the comment count.
 */
package app.health.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.FamilyBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.bean.LoreDetailsBean;

import java.util.List;

public interface LoreDetailsView extends IMvpView {


    void showLoreDetails(LoreDetailsBean loreDetailsBean);

    void showLoreComments(LoreCommentListBean loreCommentListBean);


    void showFamilyMembers(List<FamilyBean> familyBeanList);

    void showComment(CommentBean loreCommentBean);

    void showError();

    /**
     * showLikeResult carries the like count together with the state, while showLikeState below
     * carries the state alone.
     */
    void showLikeResult(int likeState, int likeCount);

    void showLikeState(int likeState);

    void showReportSuccess();

    void showCommentCount(int commentCount);

}
