package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;

/**
 * Friend result handler for NewFamilyPresenter. AddFriendsBean goes to showAddFriends, errors go
 * to showMessage, and start (the request's end) goes to hideLoading, each only while a view is attached.
 */
public class AddFriendsCallback extends ResultCallback<AddFriendsBean> {

    public final NewFamilyPresenter presenter;

    public AddFriendsCallback(NewFamilyPresenter newFamilyPresenter) {
        this.presenter = newFamilyPresenter;
    }

    @Override
    public void onNext(AddFriendsBean addFriendsBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showAddFriends(addFriendsBean);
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
