/*
 * Presenter for the lore details screen. onLifecycleAttached builds the model bound to the
 * lifecycle owner, and loadLore then uses that model to send a request whose result is routed back
 * to the attached view.
 */
package health.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.model.LoreDetailsModel;
import com.peldelia.moonochina.module.health.model.LoreDetailsModelImpl;

public class LoreDetailsPresenter extends LoreBasePresenter {
    public LoreDetailsModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        // The model is created here, not in a constructor, so loadLore called before attachment
        // finds it null and sends nothing.
        model = new LoreDetailsModelImpl(lifecycleOwner);
    }

    /**
     * Shows loading first, then sends reportLore with id and shareFamily; the callback's onStart
     * hides it once the request has ended.
     */
    @Override
    public void loadLore(int id, int shareFamily) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // With no model the method returns after showLoading, so nothing in this method hides that
        // indicator again.
        if (model != null) {
            model.reportLore(id, shareFamily, new ResultCallback<CallBackBean>() {
                @Override
                public void onNext(CallBackBean bean) {
                    // A successful report reaches the view as showReportSuccess; the CallBackBean
                    // body is not inspected.
                    if (isViewAttached()) {
                        getView().showReportSuccess();
                    }
                }

                @Override
                public void onSuccess(CallBackBean cbBean) {
                    if (isViewAttached()) {
                        getView().showMessage(cbBean.getMsg());
                    }
                }

                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });
        }
    }
}
