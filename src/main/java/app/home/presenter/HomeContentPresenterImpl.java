/*
 * Loads the home screen's two data sets, weekly temperature statistics and measurement lists,
 * through a HomeContentModel created in onLifecycleAttached. Both load methods follow one order:
 * show loading if a view is attached, send the request with an anonymous ResultCallback, then on
 * onNext cast and display the payload, on onSuccess show the response message, and on onStart hide
 * loading. The two requests share the model and the view.
 */
package app.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.MeasureDataBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;
import com.peldelia.moonochina.module.home.model.HomeContentModel;
import com.peldelia.moonochina.module.home.model.HomeContentModelImpl;

import java.util.List;

/**
 * 首页内容加载控制器实现类
 */

public class HomeContentPresenterImpl extends HomeContentPresenter {
    /**
     * Null until onLifecycleAttached runs. Both load methods skip the request while it is null,
     * after showing loading.
     */
    public HomeContentModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        model = new HomeContentModelImpl(lifecycleOwner);
    }

    @Override
    public void loadTempStatistics() {
        // Loading is shown before the request, and the callback's onStart hides it when it ends.
        if (isViewAttached()) {
            getView().showLoading();
        }

        if (model != null) {
            // Statistics come from the model's loadWeekStats and are shown as one
            // TempStatisticsBean.
            model.loadWeekStats(new ResultCallback() {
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
                    TempStatisticsBean data = (TempStatisticsBean) o;
                    if (isViewAttached()) {
                        getView().showTempStatistics(data);
                    }

                }
            });
        }
    }

    @Override
    public void loadMeasureData(int measureType) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (model != null) {
            model.loadMeasureData(measureType, new ResultCallback() {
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
                    // Unchecked cast: the payload must be a List of MeasureDataBean, and it goes
                    // to showMeasureData directly, without filtering.
                    List<MeasureDataBean> datas = (List<MeasureDataBean>) o;
                    if (isViewAttached()) {
                        getView().showMeasureData(datas);
                    }
                }
            });
        }
    }
}
