/*
 * When a lifecycle owner attaches, the presenter creates a RegistRegionModelImpl for that owner
 * and keeps no reference to it.
 */
package app.login.register.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.mvp.ViewPresenter;

import com.peldelia.moonochina.module.login.model.RegistRegionModelImpl;

public class RegisterRegionPresenter extends ViewPresenter {

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        new RegistRegionModelImpl(owner);
    }
}
