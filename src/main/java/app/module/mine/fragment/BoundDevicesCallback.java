package app.module.mine.fragment;

import app.prefs.AppPrefs;
import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import java.util.List;

/**
 * Bound devices for the mine tab's device card. The first device is shown and stored as the last
 * device, so the card's switch can connect to it.
 */
public class BoundDevicesCallback extends ResultCallback<List<BindDevicesBean>> {

    public final MineFragment fragment;

    public BoundDevicesCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<BindDevicesBean> devices) {
        if (devices != null && !devices.isEmpty()) {
            BindDevicesBean device = devices.get(0);
            AppPrefs.getInstance().setBleLastMac(device.getMac());
            AppPrefs.getInstance().setBleLastName(device.getDeviceName());
            AppPrefs.getInstance().setBleDeviceId(device.getDeviceId());
            fragment.updateDeviceView(true, device.getDeviceName());
        } else {
            fragment.updateDeviceView(false, null);
        }
    }

    @Override
    public void onSuccess(CallBackBean callBackBean) {
        fragment.showMessage(callBackBean.getMsg());
    }

    @Override
    public void onStart() {
        fragment.hideLoading();
    }
}
