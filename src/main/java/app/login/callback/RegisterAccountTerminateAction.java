package app.login.callback;

import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

import io.reactivex.functions.Action;

/**
 * <pre>
 * Description 注册订阅Action
 * </pre>
 */

public class RegisterAccountTerminateAction implements Action {

    public final RegisterAccountActivity activity;

    public RegisterAccountTerminateAction(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides loading on the register page; RegisterAccountSubscribeConsumer is the one that
        // shows it.
        activity.hideLoading();
    }
}
