package app.login.callback;

import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

/**
 * <pre>
 * Description 忘记密码订阅Consumer
 * </pre>
 */

public class ForgotPasswordSubscribeConsumer implements Consumer<Object> {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordSubscribeConsumer(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast value is never used, and anything of another type throws ClassCastException
        // before showLoading runs.
        Subscription subscription = (Subscription) o;
        activity.showLoading();
    }
}
