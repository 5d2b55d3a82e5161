/*
 * Typed to a List of FamilyBean, it forwards the whole list to the LoreDetailsPresenter's view. It
 * also shows the response message or clears loading, each only while a view is attached.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.FamilyBean;

import java.util.List;

/**
 * Hands the family members to showFamilyMembers.
 */
public class LoreListCallback extends ResultCallback<List<FamilyBean>> {
    public final LoreDetailsPresenter presenter;

    public LoreListCallback(LoreDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<FamilyBean> items) {
        // The list reference is passed as received, so an empty list reaches the view as is and no
        // copy is made here.
        if (presenter.isViewAttached()) {
            presenter.getView().showFamilyMembers(items);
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
