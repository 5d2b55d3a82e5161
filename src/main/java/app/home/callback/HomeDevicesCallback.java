/*
 * Result callback that saves the first bound device's MAC address, name and id in app preferences
 * as the last Bluetooth device.
 */
package app.home.callback;

import app.prefs.AppPrefs;
import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;

import java.util.List;

public class HomeDevicesCallback extends ResultCallback {

    public HomeDevicesCallback(HomeFragment HomeFragment) {
    }

    @Override
    public void onNext(Object data) {
        // This is an unchecked cast, so data has to be a list of bound devices.
        List<BindDevicesBean> list = (List<BindDevicesBean>) data;
        // An empty list leaves the saved device as it was; with several devices only index 0 is
        // saved.
        if (list.size() > 0) {
            BindDevicesBean bean = list.get(0);
            AppPrefs.getInstance().setBleLastMac(bean.getMac());
            AppPrefs.getInstance().setBleLastName(bean.getDeviceName());
            AppPrefs.getInstance().setBleDeviceId(bean.getDeviceId());
        }
    }

    @Override
    public void onSuccess(CallBackBean callBackBean) {
    }

}
