package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;

/**
 * Friend info handler. Success passes the FriendInfoBean to the view, failure shows the server
 * message, and start (the request's end) hides loading. Each step is skipped while no view is attached.
 */
public class FriendInfoCallback extends ResultCallback<FriendInfoBean> {

    public final FamilyInfoPresenter presenter;

    public FriendInfoCallback(FamilyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(FriendInfoBean friendInfoBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showFriendInfo(friendInfoBean);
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
