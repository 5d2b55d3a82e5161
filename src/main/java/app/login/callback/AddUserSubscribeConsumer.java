package app.login.callback;

import com.peldelia.moonochina.module.login.activity.AddUserActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 * Description 添加新用户订阅Consumer
 * </pre>
 */

public class AddUserSubscribeConsumer implements Consumer<Object> {

    public final AddUserActivity activity;

    public AddUserSubscribeConsumer(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The value is unused beyond the cast, and any other type throws ClassCastException before
        // showLoading runs.
        Disposable disposable = (Disposable) o;
        activity.showLoading();
    }
}
