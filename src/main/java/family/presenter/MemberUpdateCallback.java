/*
 * Reports a member update to NewFamilyPresenter's view. On a result, the role and status given at
 * construction are echoed to showAddResult, so the view gets the requested values rather than
 * anything from the server. onSuccess shows the server message and onStart hides the loader.
 */
package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class MemberUpdateCallback extends ResultCallback<CallBackBean> {
    public final NewFamilyPresenter presenter;
    public final int memberRole;
    public final int memberStatus;

    public MemberUpdateCallback(NewFamilyPresenter presenter, int memberRole, int memberStatus) {
        this.presenter = presenter;
        this.memberRole = memberRole;
        this.memberStatus = memberStatus;
    }

    @Override
    public void onNext(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showAddResult(memberRole, memberStatus);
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
