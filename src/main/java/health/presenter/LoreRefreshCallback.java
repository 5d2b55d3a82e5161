/*
 * Routes a CallBackBean response to the LoreDetailsPresenter's view. The next-result path triggers
 * showError without reading the bean, and messages and loading follow the shared guarded pattern.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class LoreRefreshCallback extends ResultCallback<CallBackBean> {
    public final LoreDetailsPresenter presenter;

    public LoreRefreshCallback(LoreDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean bean) {
        // The check on isViewAttached keeps a late response from touching a detached view.
        if (presenter.isViewAttached()){
            presenter.getView().showError();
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
