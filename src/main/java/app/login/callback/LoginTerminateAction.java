package app.login.callback;

import com.peldelia.moonochina.module.login.activity.LoginActivity;

import d.a.b0.a_2;

/**
 * <pre>
 * Description 登录Action
 * </pre>
 */

public class LoginTerminateAction implements a_2 {

    public final LoginActivity activity;

    public LoginTerminateAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading, the same as LoginCompleteAction on the login page.
        activity.showLoading();
    }
}
