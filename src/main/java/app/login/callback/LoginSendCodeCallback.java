/*
 * After a login code is sent, restarts the page countdown, stores the send time and shows a
 * confirmation; on failure it shows the server message.
 */
package app.login.callback;

import android.content.SharedPreferences;

import app.prefs.AppPrefs;
import app.network.BaseSubscriber;
import app.mvp.PrefsStore;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.activity.LoginActivity;

/**
 * <pre>
 * Description 登录发送验证码订阅回调
 * </pre>
 */

public class LoginSendCodeCallback extends BaseSubscriber<CallBackBean> {

    public final LoginActivity activity;

    public LoginSendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallBackBean callbackBean) {
        LoginActivity.resumeCountDown(activity, 0);
        PrefsStore appPrefs = AppPrefs.getInstance();
        // LOGIN_CODE_TIME holds the send moment in epoch milliseconds, written with apply, so the
        // preference write completes asynchronously.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = appPrefs.prefs.edit();
        editor.putLong("LOGIN_CODE_TIME", currentTimeMillis);
        editor.apply();
        activity.showMessage(activity.getString(R.string.code_send_success));
    }

    @Override
    public void onFailure(CallBackBean callbackBean) {
        activity.showMessage(callbackBean.getMsg());
    }
}
