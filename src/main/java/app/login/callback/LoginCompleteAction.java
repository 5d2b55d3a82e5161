package app.login.callback;

import com.peldelia.moonochina.module.login.activity.LoginActivity;

import io.reactivex.functions.Action;

/**
 * <pre>
 * Description 登录Action
 * </pre>
 */

public class LoginCompleteAction implements Action {

    public final LoginActivity activity;

    public LoginCompleteAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides loading when the request ends; LoginSubscribeConsumer shows it.
        activity.hideLoading();
    }
}
