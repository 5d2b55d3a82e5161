package app.main.core.module.mine.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

/**
 * Profile save: the returned user refills the screen, a failure shows the server message, and the
 * end of the request hides the loading.
 */
public class UpdateUserInfoCallback extends ResultCallback<AccountInfoBean.UserBean> {
    public final UserInfoPresenterImpl presenter;

    public UpdateUserInfoCallback(UserInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AccountInfoBean.UserBean userBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().onUserLoaded(userBean);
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
