/*
 * Changes a member's status through a model that is created when the lifecycle owner attaches, and
 * reports back to the attached view. removeMember shows the loader and sends id and type. Its
 * callback hides the loader, echoes the same type to showStatus, or shows the server message.
 */
package family.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.model.FamilyInfoModel;
import com.peldelia.moonochina.module.family.model.FamilyInfoModelImpl;

public class FamilyInfoPresenter extends FamilyInfoPresenterBase {

    public FamilyInfoModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        model = new FamilyInfoModelImpl(owner);
    }


    @Override
    public void removeMember(String id, final int type) {
        // The request does not depend on attachment; only a null model, before
        // onLifecycleAttached, skips it.
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (model != null)
        {
            model.setMemberStatus(id, type, new ResultCallback<CallBackBean>() {
                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onNext(CallBackBean result) {
                    if (isViewAttached()) {
                        // type is the caller's argument, not a server value, so the view learns
                        // which status was requested.
                        getView().showStatus(type);
                    }
                }

                @Override
                public void onSuccess(CallBackBean callBackBean) {
                    if (isViewAttached()) {
                        getView().showMessage(callBackBean.getMsg());
                    }
                }
            });
        }
    }
}
