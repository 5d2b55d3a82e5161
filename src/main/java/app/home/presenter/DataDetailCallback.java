/*
 * Passes a data-detail request's results to the detail presenter's view: a DataDetailBean from
 * onNext is shown as the detail, onSuccess shows the response message, and onStart hides loading.
 * Nothing reaches the view while it is detached, so results that arrive after the page leaves are
 * ignored.
 */
package app.home.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.DataDetailBean;

/**
 * <pre>
 * Description 数据详情页订阅回调
 * </pre>
 */

public class DataDetailCallback extends ResultCallback {

    public final DataDetailPresenterImpl presenter;

    public DataDetailCallback(DataDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        DataDetailBean bean = (DataDetailBean) o;
        if (presenter.isViewAttached()) {
            presenter.getView().showDataDetail(bean);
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
