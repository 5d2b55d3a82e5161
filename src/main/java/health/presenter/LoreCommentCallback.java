/*
 * Relays a single CommentBean result to the LoreDetailsPresenter's view through showComment.
 * Response messages are shown and loading is cleared.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;

public class LoreCommentCallback extends ResultCallback<CommentBean> {
    public final LoreDetailsPresenter presenter;

    public LoreCommentCallback(LoreDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CommentBean bean) {
        // All three handlers test isViewAttached first, so results that arrive after the view
        // detaches are dropped rather than sent to a gone view.
        if (presenter.isViewAttached()) {
            presenter.getView().showComment(bean);
        }
    }

    @Override
    public void onSuccess(CallBackBean cbBean) {
        if (presenter.isViewAttached()){
            presenter.getView().showMessage(cbBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()){
            presenter.getView().hideLoading();
        }
    }
}
