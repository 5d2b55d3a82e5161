/*
 * Tells the CommentDetailsPresenter's view that a reply went through by calling showReplySuccess,
 * ignoring the CallBackBean contents. Messages and loading use the shared guarded pattern.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class CommentReplyCallback extends ResultCallback<CallBackBean> {
    public final CommentDetailsPresenter presenter;

    public CommentReplyCallback(CommentDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean bean) {
        // Skipping the call when no view is attached avoids touching a view after it has been
        // detached.
        if (presenter.isViewAttached()) {
            presenter.getView().showReplySuccess();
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
