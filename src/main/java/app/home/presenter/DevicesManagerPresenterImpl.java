/*
 * Loads the account's bound-device list for the devices screen. onLifecycleAttached creates the
 * model from the lifecycle owner; loadDevices then shows loading and asks the model for bound
 * devices, passing a ResultCallback that shows the list on onNext, shows the response message on
 * onSuccess and hides loading on onStart. Every view call is guarded by isViewAttached.
 */
package app.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.home.model.DevicesManagerModel;
import com.peldelia.moonochina.module.home.model.DevicesManagerModelImpl;

import java.util.List;

/**
 * <pre>
 * Description 已绑定设备控制器实现类
 * </pre>
 */

public class DevicesManagerPresenterImpl extends DevicesManagerPresenter {
    /**
     * Set in onLifecycleAttached. loadDevices sends nothing while it is null, after showing
     * loading.
     */
    public DevicesManagerModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        // Each attach builds a fresh model bound to the given lifecycle owner.
        model = new DevicesManagerModelImpl(lifecycleOwner);
    }

    @Override
    public void loadDevices() {
        // Shown first, and the callback's onStart hides loading when the request ends.
        if (isViewAttached()) {
            getView().showLoading();
        }

        if (model != null) {
            model.loadBoundDevices(new ResultCallback() {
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
                    // Unchecked cast: the payload must be a List of BindDevicesBean, and it is
                    // handed to showDevices directly, so an empty list reaches the view unchanged.
                    List<BindDevicesBean> data = (List<BindDevicesBean>) o;
                    if (isViewAttached()) {
                        getView().showDevices(data);
                    }

                }
            });
        }
    }
}
