package app.login.callback;

import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

import d.a.b0.a_2;

/**
 * <pre>
 * Description 忘记密码订阅Action
 * </pre>
 */

public class ForgotPasswordTerminateAction implements a_2 {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordTerminateAction(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading on the forgot-password page; ForgotPasswordSubscribeConsumer is the one
        // that hides it.
        activity.showLoading();
    }
}
