/*
 * Passes a loaded LoreDetailsBean to the LoreDetailsPresenter's view via showLoreDetails. The
 * response message is shown through showMessage and loading is cleared in onStart.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.LoreDetailsBean;

public class LoreDetailsCallback extends ResultCallback<LoreDetailsBean> {
    public final LoreDetailsPresenter presenter;

    public LoreDetailsCallback(LoreDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoreDetailsBean bean) {
        // Guarded by isViewAttached, so a response arriving after the view detaches changes
        // nothing and makes no call on a detached view.
        if (presenter.isViewAttached()) {
            presenter.getView().showLoreDetails(bean);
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
