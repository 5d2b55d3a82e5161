package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

import java.util.List;

/**
 * Uses a raw List, so element types are not checked before they reach showFamilyMembers.
 */
public class LoreListCallback extends ResultCallback<List> {
    public final LoreDetailsPresenter presenter;

    public LoreListCallback(LoreDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List items) {
        if (presenter.isViewAttached()) {
            presenter.getView().showFamilyMembers(items);
        }
    }

    /**
     * Shows the wrapper's message while attached.
     */
    @Override
    public void onSuccess(CallBackBean cbBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(cbBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading();
        }
    }
}
