package app.home.presenter;

import app.home.view.DevicesView;
import app.mvp.ViewPresenter;

/**
 * <pre>
 * Description 已绑定设备控制器基类
 * </pre>
 */

public abstract class DevicesManagerPresenter extends ViewPresenter<DevicesView> {

    /**
     * 加载已绑定设备列表数据
     */
    public abstract void loadDevices();
}
