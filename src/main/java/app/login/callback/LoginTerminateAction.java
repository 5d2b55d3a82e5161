package app.login.callback;

import com.peldelia.moonochina.module.login.activity.LoginActivity;

import io.reactivex.functions.Action;

/**
 * <pre>
 * Description 登录Action
 * </pre>
 */

public class LoginTerminateAction implements Action {

    public final LoginActivity activity;

    public LoginTerminateAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides loading, the same as LoginCompleteAction on the login page.
        activity.hideLoading();
    }
}
