/*
 * Delivers a LoreCommentListBean to the QuizDetailsPresenter's view via showLoreComments, reusing
 * the lore comment list type for the quiz screen. Messages and loading are handled the same
 * guarded way.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

public class QuizCommentListCallback extends ResultCallback<LoreCommentListBean> {
    public final QuizDetailsPresenter presenter;

    public QuizCommentListCallback(QuizDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoreCommentListBean bean) {
        // The bean passes through unchanged; an empty list is not treated specially here.
        if (presenter.isViewAttached()) {
            presenter.getView().showLoreComments(bean);
        }
    }

    @Override
    public void onSuccess(CallBackBean cbBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(cbBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
