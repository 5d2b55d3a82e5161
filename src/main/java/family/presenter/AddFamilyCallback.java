/*
 * Reports an add-member request to an attached view. A result shows the fixed added-member text,
 * onSuccess shows the message from the CallBackBean, and onStart hides the loader. Every branch is
 * skipped once the presenter has no view.
 */
package family.presenter;

import app.util.ResultCallback;
import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;

public class AddFamilyCallback extends ResultCallback<CallBackBean> {

    public final AddFamilyPresenter presenter;

    public AddFamilyCallback(AddFamilyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            // The CallBackBean content is not used here; the text comes from string resources.
            presenter.getView().showMessage(CommonUtils.getStringById(R.string.added_member));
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
