package app.login.callback;

import com.peldelia.moonochina.module.login.activity.LoginActivity;

import d.a.b0.a_2;

/**
 * <pre>
 * Description 登录Action
 * </pre>
 */

public class LoginCompleteAction implements a_2 {

    public final LoginActivity activity;

    public LoginCompleteAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading when run; LoginSubscribeConsumer hides it.
        activity.showLoading();
    }
}
