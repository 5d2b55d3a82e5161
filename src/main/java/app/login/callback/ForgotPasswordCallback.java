/*
 * Handles the login response used by the forgot-password flow. It saves the returned account info,
 * token and share URL, then routes by getIsThorough: 1 marks the app logged in, opens MainActivity
 * and finishes every other tracked activity, while any other value opens AddUserActivity with 0.
 * Failures show the server message.
 */
package app.login.callback;

import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.network.BaseSubscriber;
import app.share.ActivityLifecycleTracker;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

/**
 * <pre>
 * Description 忘记密码(用登录接口)订阅回调
 * </pre>
 */

public class ForgotPasswordCallback extends BaseSubscriber<CallBackBean<AccountInfoBean>> {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallBackBean<AccountInfoBean> callbackBean) {
        AccountInfoBean accountInfoBean = callbackBean.getData();
        UserSharePrefs.getInstance().saveAccountInfo(accountInfoBean);
        AppPrefs.getInstance().setToken(accountInfoBean.getToken());
        AppPrefs.getInstance().setShareH5Url(accountInfoBean.getMoonoH5Url());
        // Only the exact value 1 goes to the main screen; 0, 2 or any other value goes to
        // AddUserActivity.
        if (1 == callbackBean.getData().getIsThorough()) {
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
