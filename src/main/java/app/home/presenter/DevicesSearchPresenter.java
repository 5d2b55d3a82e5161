package app.home.presenter;

import app.home.view.BindDevicesView;
import app.mvp.ViewPresenter;

/**
 * <pre>
 * Description 绑定设备控制器基类
 * </pre>
 */

public abstract class DevicesSearchPresenter extends ViewPresenter<BindDevicesView> {

}
