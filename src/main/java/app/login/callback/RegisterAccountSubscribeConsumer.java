package app.login.callback;

import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

import d.a.b0.f_2;
import e.a.c_2;

/**
 * <pre>
 * Description 注册订阅Consumer
 * </pre>
 */

public class RegisterAccountSubscribeConsumer implements f_2 {

    public final RegisterAccountActivity activity;

    public RegisterAccountSubscribeConsumer(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast value is never used, and any other type throws ClassCastException before
        // hideLoading runs.
        c_2 subscription = (c_2) o;
        activity.hideLoading();
    }
}
