/*
 * Delivers a weekly temperature-statistics request's results to the home presenter's view: onNext
 * casts the payload to TempStatisticsBean and shows it, onSuccess shows the response message, and
 * onStart hides loading. Each step is skipped while the view is detached.
 */
package app.home.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;

/**
 * <pre>
 * Description 本周统计订阅回调
 * </pre>
 */

public class HomeContentCallback extends ResultCallback {

    public final HomeContentPresenterImpl presenter;

    public HomeContentCallback(HomeContentPresenterImpl presenter) {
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
