/*
 * Relays a deletion request to the profile screen, each step only while the view is attached.
 * onNext reports the deletion, onSuccess shows the server's message, and onStart hides the
 * loading.
 */
package app.main.core.module.mine.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

/**
 * User deletion: on success the screen of the deleted user closes.
 */
public class DeleteAccountCallback extends ResultCallback<CallBackBean> {
    public final UserInfoPresenterImpl presenter;

    public DeleteAccountCallback(UserInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean callBackBean) {
        // The returned bean is not read; its arrival alone reports the user as deleted.
        if (presenter.isViewAttached()) {
            presenter.getView().onUserDeleted();
        }
    }

    @Override
    public void onSuccess(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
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
