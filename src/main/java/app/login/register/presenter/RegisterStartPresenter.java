/*
 * Presenter for RegisterStartView that builds its model once a lifecycle owner attaches.
 */
package app.login.register.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.login.register.view.RegisterStartView;

import com.peldelia.moonochina.module.login.model.LoginAsRegisterStartModel;
import com.peldelia.moonochina.module.login.model.LoginAsRegisterStartModelImpl;

public class RegisterStartPresenter extends BasePresenter<RegisterStartView> {

    /**
     * The model stays null until onLifecycleAttached runs, so callers must not use it before that
     * call.
     */
    public LoginAsRegisterStartModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        model = new LoginAsRegisterStartModelImpl(owner);
    }
}
