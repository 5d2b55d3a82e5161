package app.login.callback;

import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

/**
 * <pre>
 * Description 注册订阅Consumer
 * </pre>
 */

public class RegisterAccountSubscribeConsumer implements Consumer<Object> {

    public final RegisterAccountActivity activity;

    public RegisterAccountSubscribeConsumer(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast value is never used, and any other type throws ClassCastException before
        // showLoading runs.
        Subscription subscription = (Subscription) o;
        activity.showLoading();
    }
}
