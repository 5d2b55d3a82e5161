/*
 * Relays a CallBackBean response to the LoreDetailsPresenter's view by calling showCommentCount
 * with the index captured at construction; the response body is not read.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class LoreLikeCallback extends ResultCallback<CallBackBean> {
    public final LoreDetailsPresenter presenter;
    /**
     * Row position fixed when the callback is built; it is passed to the view without any bounds
     * check.
     */
    public final int index;

    public LoreLikeCallback(LoreDetailsPresenter presenter,int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onNext(CallBackBean bean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showCommentCount(index);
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
