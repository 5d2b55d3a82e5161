package app.home.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import java.util.List;

/**
 * 已绑定设备列表View
 */

public interface DevicesView extends IMvpView {
    /**
     * 设置已绑定设备数据
     */
    void showDevices(List<BindDevicesBean> bindDevicesBeans);
}
