package app.home.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

/**
 * 绑定设备View
 */
public interface BindDevicesView extends IMvpView {
    /**
     * 设备搜索结果
     *
     * @param result 搜索到的设备对象
     */
    void showScanResult(com.clj.fastble.data.BleDevice result);

    //将设备绑定至账户
    void showBoundDevice(BindDevicesBean bindDevicesBean);

    /**
     * 搜寻设备开始
     */
    void showSearchStart();

    /**
     * 搜寻设备结束
     */
    void showSearchEnd();
}
