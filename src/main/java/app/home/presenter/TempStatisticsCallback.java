/*
 * Bridges a temperature-statistics request to the home presenter's view in the same way as
 * HomeContentCallback: onNext shows a TempStatisticsBean, onSuccess shows the response message,
 * and onStart hides loading, each only while the view is attached.
 */
package app.home.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;

/**
 * <pre>
 * Description 温度统计订阅回调
 * </pre>
 */

public class TempStatisticsCallback extends ResultCallback {

    public final HomeContentPresenterImpl presenter;

    public TempStatisticsCallback(HomeContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        // A payload of any other type throws ClassCastException before any view call.
        TempStatisticsBean bean = (TempStatisticsBean) o;
        if (presenter.isViewAttached()) {
            presenter.getView().showTempStatistics(bean);
        }
    }

    @Override
    public void onSuccess(CallBackBean callbackBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(callbackBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }

}
