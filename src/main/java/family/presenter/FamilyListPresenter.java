/*
 * Loads one page of family members and hands the FamilyListBean to an attached list view. The
 * model is built in onLifecycleAttached. loadFamilies uses the showLoading2 and hideLoading2 pair
 * and passes pageNum and pageSize through unchanged, and its callback forwards either the list or
 * the server message.
 */
package family.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.model.FamilyModel;
import com.peldelia.moonochina.module.family.model.FamilyModelImpl;

public class FamilyListPresenter extends FamilyListPresenterBase {
    
    public FamilyModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        model = new FamilyModelImpl(owner);
    }
    @Override
    public void loadFamilies(int pageNum, int pageSize) {
        if (isViewAttached()) {
            getView().showLoading2();
        }
        // Before onLifecycleAttached the model is null and no request goes out.
        if (model != null)
        {
            model.loadFamilies(pageNum, pageSize, new ResultCallback<FamilyListBean>() {
                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading2();
                    }
                }

                @Override
                public void onNext(FamilyListBean familyListBean) {
                    if (isViewAttached()) {
                        // Each callback rechecks attachment because the view may go away while the
                        // page loads.
                        getView().showFamilyList(familyListBean);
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
