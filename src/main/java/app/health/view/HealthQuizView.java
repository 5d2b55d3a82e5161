/*
 * View contract for a quiz screen: it receives the quiz, lore comments, one comment, the like
 * state, the correct and wrong answer counts, quiz completion and an empty state.
 */
package app.health.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

public interface HealthQuizView extends IMvpView {

    void showQuiz(HealthQuizBean healthQuizBean);

    void showLoreComments(LoreCommentListBean loreCommentListBean);

    void showComment(CommentBean comment);

    void showQuizResult(int correctCount, int errorCount);

    void showLikeState(int state);

    void showQuizDone();

    void showEmpty();

}
