package app.login.callback;

import com.peldelia.moonochina.module.login.activity.AddUserActivity;

import d.a.b0.a_2;

/**
 * <pre>
 * Description 添加新用户订阅Action
 * </pre>
 */

public class AddUserTerminateAction implements a_2 {

    public final AddUserActivity activity;

    public AddUserTerminateAction(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows loading when run, while AddUserSubscribeConsumer does the opposite and hides it.
        activity.showLoading();
    }
}
