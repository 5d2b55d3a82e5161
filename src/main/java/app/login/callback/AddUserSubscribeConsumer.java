package app.login.callback;

import com.peldelia.moonochina.module.login.activity.AddUserActivity;

import d.a.b0.f_2;
import d.a.z.b_2;

/**
 * <pre>
 * Description 添加新用户订阅Consumer
 * </pre>
 */

public class AddUserSubscribeConsumer implements f_2 {

    public final AddUserActivity activity;

    public AddUserSubscribeConsumer(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The value is unused beyond the cast, and any other type throws ClassCastException before
        // hideLoading runs.
        b_2 disposable = (b_2) o;
        activity.hideLoading();
    }
}
