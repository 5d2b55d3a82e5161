package app.login.callback;

import com.peldelia.moonochina.module.login.activity.AddUserActivity;

import io.reactivex.functions.Action;

/**
 * <pre>
 * Description 添加新用户订阅Action
 * </pre>
 */

public class AddUserTerminateAction implements Action {

    public final AddUserActivity activity;

    public AddUserTerminateAction(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides loading when the request ends; AddUserSubscribeConsumer shows it.
        activity.hideLoading();
    }
}
