/*
 * Relays a bind-device request's results to the search presenter's view: onNext casts the payload
 * to BindDevicesBean and shows it as the bound device, onSuccess shows the response message, and
 * onStart hides loading. Each view call runs only while the presenter reports its view attached.
 */
package app.home.presenter;

import app.ble.device.service.BleConnectionManager;
import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

/**
 * <pre>
 * Description 绑定设备订阅回调
 * </pre>
 */

public class BindDevicesCallback extends ResultCallback {

    public final DevicesSearchPresenterImpl presenter;

    public BindDevicesCallback(DevicesSearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        BindDevicesBean bean = (BindDevicesBean) o;
        if (presenter.isViewAttached()) {
            presenter.getView().showBoundDevice(bean);
        }
    }

    @Override
    public void onSuccess(CallBackBean callbackBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(callbackBean.getMsg());
        }
        // Runs whether or not a view is attached, so the BLE connection is dropped after each
        // onSuccess.
        BleConnectionManager.InstanceHolder.instance.disconnectDevice();
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
