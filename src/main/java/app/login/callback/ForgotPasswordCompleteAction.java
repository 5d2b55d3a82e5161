package app.login.callback;

import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

import d.a.b0.a_2;

/**
 * <pre>
 * Description 忘记密码订阅Action
 * </pre>
 */

public class ForgotPasswordCompleteAction implements a_2 {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordCompleteAction(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Also shows loading, the same behaviour as ForgotPasswordTerminateAction.
        activity.showLoading();
    }
}
