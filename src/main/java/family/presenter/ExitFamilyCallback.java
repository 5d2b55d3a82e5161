/*
 * Handles an exit-family request for FamilyInfoPresenter's view. A result switches the view to its
 * empty state, onSuccess shows the CallBackBean message, and onStart hides the loader, each only
 * while a view is attached.
 */
package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class ExitFamilyCallback extends ResultCallback<CallBackBean> {

    public final FamilyInfoPresenter presenter;

    public ExitFamilyCallback(FamilyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showEmpty();
        }
    }

    @Override
    public void onSuccess(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            //弹提示
            presenter.getView().showMessage(callBackBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
