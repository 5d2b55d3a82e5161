/*
 * Passes the result of an account check to RegisterStartView, and acts only while a view is
 * attached to the presenter. onNext receives a Boolean and shows the account as available or
 * unavailable; onSuccess shows the server's message.
 */
package app.login.register.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class RegisterStatusCallback extends ResultCallback {

    public final RegisterStartPresenter presenter;

    public RegisterStatusCallback(RegisterStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // The request has ended: loading is hidden if a view is still attached.
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }

    @Override
    public void onSuccess(CallBackBean value) {
        if (presenter.isViewAttached()){
            presenter.getView().showMessage(value.getMsg());
        }
    }

    @Override
    public void onNext(Object result) {
        // The cast runs before the attach check. A value of another type throws
        // ClassCastException, and a null Boolean throws when it is unboxed in the if.
        Boolean accountAvailable = (Boolean) result;
        if (presenter.isViewAttached()){
            if (accountAvailable) {
                presenter.getView().showAccountAvailable();
            } else {
                presenter.getView().showAccountUnavailable();
            }
        }
    }
}
