/*
 * Handles the server's reply to an account registration for RegisterAccountActivity. On success it
 * stores the returned account info, its token and its share page URL in the preference singletons,
 * then opens AddUserActivity and closes the registration screen. On failure it shows the server's
 * message on that screen.
 */
package app.login.callback;

import androidx.annotation.NonNull;

import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

public class RegisterAccountCallback extends BaseSubscriber<CallBackBean<AccountInfoBean>> {

    public final RegisterAccountActivity activity;

    public RegisterAccountCallback(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CallBackBean<AccountInfoBean> value) {
        AccountInfoBean result = value.getData();
        // All three values are stored before AddUserActivity.launch runs, so they are already
        // saved when the next screen starts.
        UserSharePrefs.getInstance().saveAccountInfo(result);
        AppPrefs.getInstance().setToken(result.getToken());
        AppPrefs.getInstance().setShareH5Url(result.getMoonoH5Url());
        AddUserActivity.launch(activity, 0);
        // Finishing after the launch takes the registration screen off the back stack.
        activity.finish();
    }

    @Override
    public void onFailure(@NonNull CallBackBean value) {
        activity.showMessage(value.getMsg());
    }
}
