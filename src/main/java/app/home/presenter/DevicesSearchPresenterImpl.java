/*
 * Creates a DevicesSearchModelImpl from the lifecycle owner when the lifecycle attaches and keeps
 * it in the public model field.
 */
package app.home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.peldelia.moonochina.module.home.model.DevicesSearchModelImpl;

/**
 * <pre>
 * Description 绑定设备控制器实现类
 * </pre>
 */

public class DevicesSearchPresenterImpl extends DevicesSearchPresenter {
    public DevicesSearchModelImpl model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        model = new DevicesSearchModelImpl(lifecycleOwner);
    }

}
