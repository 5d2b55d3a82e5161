/*
 * Shows the login page's loading indicator when a request is subscribed; LoginCompleteAction and
 * LoginTerminateAction hide it.
 */
package app.login.callback;

import com.peldelia.moonochina.module.login.activity.LoginActivity;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

/**
 * <pre>
 * Description 账号登录订阅Consumer
 * </pre>
 */

public class LoginSubscribeConsumer implements Consumer<Object> {

    public final LoginActivity activity;

    public LoginSubscribeConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // An argument that is not a Subscription throws ClassCastException, so showLoading is
        // skipped.
        Subscription subscription = (Subscription) o;
        activity.showLoading();
    }
}
