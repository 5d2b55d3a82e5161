/*
 * Handles a remark update for FamilyInfoPresenter's view. On a result, the remark given at
 * construction is handed to showError. onSuccess shows the CallBackBean message and onStart hides
 * the loader, each only while a view is attached.
 */
package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class FamilyRemarkCallback extends ResultCallback<CallBackBean> {

    public final FamilyInfoPresenter presenter;
    public final String newRemark;

    public FamilyRemarkCallback(FamilyInfoPresenter presenter, String remark) {
        this.presenter = presenter;
        newRemark = remark;
    }

    @Override
    public void onNext(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(newRemark);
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
