/*
 * Sends the data-detail page's two record requests through a DataDetailModel and maps each outcome
 * onto the view. The model is built in onLifecycleAttached from the lifecycle owner, so that must
 * run first or a request only shows loading. Both methods share one shape: show loading, pass an
 * anonymous ResultCallback to the model, then show the message on onSuccess, hide loading on
 * onStart, and signal the view on onNext.
 */
package app.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.model.DataDetailModel;
import com.peldelia.moonochina.module.home.model.DataDetailModelImpl;

/**
 * <pre>
 * Description 数据详情页控制器实现类
 * </pre>
 */

public class DataDetailPresenterImpl extends DataDetailPresenter {
    /**
     * Null until onLifecycleAttached, which replaces it with a new model each time it runs.
     */
    public DataDetailModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        model = new DataDetailModelImpl(lifecycleOwner);
    }

    @Override
    public void refreshDetail(String deviceId, int measureRecordsId) {
        // Loading is shown before the request, and the callback's onStart hides it when it ends.
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (model != null) {
            // The request sent here is the model's deleteDetail, with the same device id and
            // record id.
            model.deleteDetail(deviceId, measureRecordsId, new ResultCallback() {
                @Override
                public void onSuccess(CallBackBean callbackBean) {
                    if (isViewAttached()) {
                        getView().showMessage(callbackBean.getMsg());
                    }
                }

                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onNext(Object o) {
                    // A payload that is not a String throws ClassCastException here, before
                    // showUpdateSuccess runs.
                    String data = (String) o;
                    if (isViewAttached()) {
                        getView().showUpdateSuccess();
                    }

                }
            });
        }
    }

    @Override
    public void queryDetail(String deviceId, int measureRecordsId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (model != null) {
            // queryDetail goes through modifyDetail, and a payload leads to showRefreshSuccess
            // rather than showUpdateSuccess.
            model.modifyDetail(deviceId, measureRecordsId, new ResultCallback() {
                @Override
                public void onSuccess(CallBackBean callbackBean) {
                    if (isViewAttached()) {
                        getView().showMessage(callbackBean.getMsg());
                    }
                }

                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onNext(Object o) {
                    String data = (String) o;
                    if (isViewAttached()) {
                        getView().showRefreshSuccess();
                    }
                }
            });
        }
    }
}
