/*
 * Handles the password or code login response. On success it saves the account info, token and
 * share URL, records the sign-in with the analytics agent under the account name, then routes by
 * getIsThorough: 1 sets is_login, opens MainActivity and finishes every other tracked activity,
 * any other value opens AddUserActivity with 0. On failure it shows the server message.
 */
package app.login.callback;

import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.network.BaseSubscriber;
import app.share.ActivityLifecycleTracker;

import com.umeng.analytics.MobclickAgent;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.activity.LoginActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

/**
 * <pre>
 * Description 账号登录(密码登录/验证码登录)订阅回调
 * </pre>
 */

public class LoginCallback extends BaseSubscriber<CallBackBean<AccountInfoBean>> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallBackBean<AccountInfoBean> callbackBean) {
        AccountInfoBean accountInfoBean = callbackBean.getData();
        UserSharePrefs.getInstance().saveAccountInfo(accountInfoBean);
        AppPrefs.getInstance().setToken(accountInfoBean.getToken());
        AppPrefs.getInstance().setShareH5Url(accountInfoBean.getMoonoH5Url());
        // The only step that differs from ForgotPasswordCallback's success path.
        MobclickAgent.onProfileSignIn(accountInfoBean.getAccount());
        if (1 == callbackBean.getData().getIsThorough()) {
            // Set only on this branch, so a user sent to AddUserActivity is not yet marked logged
            // in; AddUserCallback sets it later when its entryTag is not 1.
            AppPrefs.getInstance().putBoolean("is_login", true);
            MainActivity.startMainActivity(activity);
            ActivityLifecycleTracker.getInstance().finishAllExcept(MainActivity.class);
        } else {
            AddUserActivity.launch(activity, 0);
        }
    }

    @Override
    public void onFailure(CallBackBean callbackBean) {
        activity.showMessage(callbackBean.getMsg());
    }
}
