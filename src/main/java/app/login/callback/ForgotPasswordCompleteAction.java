package app.login.callback;

import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

import io.reactivex.functions.Action;

/**
 * <pre>
 * Description 忘记密码订阅Action
 * </pre>
 */

public class ForgotPasswordCompleteAction implements Action {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordCompleteAction(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Also hides loading, the same behaviour as ForgotPasswordTerminateAction.
        activity.hideLoading();
    }
}
