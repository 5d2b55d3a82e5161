/*
 * Handles the response to adding a user. On success it stores the returned user list, resets the
 * account store and writes the current account id, then either closes the page with a message or
 * completes login and moves to the main screen, depending on entryTag. On failure it only shows
 * the server message.
 */
package app.login.callback;

import android.content.SharedPreferences;

import app.prefs.AppPrefs;
import app.prefs.UserInfoPrefs;
import app.prefs.UserSharePrefs;
import app.ble.device.service.BleConnectionManager;
import app.network.BaseCallbackObserver;
import app.mvp.PrefsStore;
import app.share.ActivityLifecycleTracker;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import java.util.List;

/**
 * <pre>
 * Description 添加新用户订阅回调
 * </pre>
 */

public class AddUserCallback extends BaseCallbackObserver<CallBackBean<List<AccountInfoBean.UserBean>>> {

    public final AddUserActivity activity;

    public AddUserCallback(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallBackBean<List<AccountInfoBean.UserBean>> callbackBean) {
        // Stays true unless the BLE manager is ready and its retryCount is exactly 1; for example
        // isReady true with retryCount 2 still passes true to updateUserList.
        boolean previousNotConnected = true;
        if (BleConnectionManager.InstanceHolder.instance.isReady() && 1 == BleConnectionManager.InstanceHolder.instance.retryCount) {
            previousNotConnected = false;
        }

        UserSharePrefs.getInstance().updateUserList(callbackBean.getData(), previousNotConnected);
        // The account store is cleared first, then ACCOUNT_ID is written from the account info
        // that UserSharePrefs holds after updateUserList.
        UserInfoPrefs.getInstance().clearAccount();
        PrefsStore userInfoPrefs = UserInfoPrefs.getInstance();
        String accountId = UserSharePrefs.getInstance().getAccountInfo().getId();
        SharedPreferences.Editor editor = userInfoPrefs.prefs.edit();
        editor.putString("ACCOUNT_ID", accountId);
        editor.apply();

        // entryTag 1 only shows the add-success message and finishes this page. Any other value
        // sets is_login true, shows the login toast, opens MainActivity and finishes every other
        // tracked activity.
        if (activity.entryTag == 1) {
            activity.showMessage(activity.getString(R.string.add_success));
            activity.finish();
        } else {
            SharedPreferences.Editor loginEditor = AppPrefs.getInstance().prefs.edit();
            loginEditor.putBoolean("is_login", true);
            loginEditor.apply();
            activity.showToast(activity.getString(R.string.login_success));
            MainActivity.startMainActivity(activity);
            ActivityLifecycleTracker.getInstance().finishAllExcept(MainActivity.class);
        }
    }

    @Override
    public void onFailure(CallBackBean callbackBean) {
        activity.showMessage(callbackBean.getMsg());
    }
}
