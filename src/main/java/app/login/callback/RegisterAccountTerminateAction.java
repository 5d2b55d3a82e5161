package app.login.callback;

import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

import d.a.b0.a_2;

/**
 * <pre>
 * Description 注册订阅Action
 * </pre>
 */

public class RegisterAccountTerminateAction implements a_2 {

    public final RegisterAccountActivity activity;

    public RegisterAccountTerminateAction(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading on the register page; RegisterAccountSubscribeConsumer is the one that
        // hides it.
        activity.showLoading();
    }
}
