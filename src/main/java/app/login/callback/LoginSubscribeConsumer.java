package app.login.callback;

import com.peldelia.moonochina.module.login.activity.LoginActivity;

import d.a.b0.f_2;
import e.a.c_2;

/**
 * <pre>
 * Description 账号登录订阅Consumer
 * </pre>
 */

public class LoginSubscribeConsumer implements f_2 {

    public final LoginActivity activity;

    public LoginSubscribeConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast only checks the type. The value is unused, and a mismatch throws
        // ClassCastException.
        c_2 subscription = (c_2) o;
        activity.hideLoading();
    }
}
