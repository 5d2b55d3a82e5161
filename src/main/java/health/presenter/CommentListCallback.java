/*
 * Delivers a LoreCommentListBean of comments to the CommentDetailsPresenter's view via
 * showLoreComments. Response messages and loading cleanup are routed the same guarded way.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

public class CommentListCallback extends ResultCallback<LoreCommentListBean> {
    public final CommentDetailsPresenter presenter;

    public CommentListCallback(CommentDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoreCommentListBean bean) {
        // The bean is passed through as received; any merging with earlier results happens in the
        // view, not here.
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
