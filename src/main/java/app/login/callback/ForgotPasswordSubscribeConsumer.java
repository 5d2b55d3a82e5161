package app.login.callback;

import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

import d.a.b0.f_2;
import e.a.c_2;

/**
 * <pre>
 * Description 忘记密码订阅Consumer
 * </pre>
 */

public class ForgotPasswordSubscribeConsumer implements f_2 {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordSubscribeConsumer(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast value is never used, and anything of another type throws ClassCastException
        // before hideLoading runs.
        c_2 subscription = (c_2) o;
        activity.hideLoading();
    }
}
