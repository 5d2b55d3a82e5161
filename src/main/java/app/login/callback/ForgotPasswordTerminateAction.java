package app.login.callback;

import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

import io.reactivex.functions.Action;

/**
 * <pre>
 * Description 忘记密码订阅Action
 * </pre>
 */

public class ForgotPasswordTerminateAction implements Action {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordTerminateAction(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides loading on the forgot-password page; ForgotPasswordSubscribeConsumer is the one
        // that shows it.
        activity.hideLoading();
    }
}
