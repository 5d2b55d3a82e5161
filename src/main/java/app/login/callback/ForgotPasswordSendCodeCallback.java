/*
 * Reacts to the forgot-password send-code request: on success it shows the code-sent message and
 * calls ForgotPasswordActivity.submitNewPassword with the account captured at construction, and on
 * failure it shows the server message.
 */
package app.login.callback;

import app.network.BaseSubscriber;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;

/**
 * <pre>
 * Description 忘记密码发送验证码订阅回调
 * </pre>
 */

public class ForgotPasswordSendCodeCallback extends BaseSubscriber<CallBackBean> {

    public final ForgotPasswordActivity activity;
    /**
     * The account the code was requested for, kept so the next step receives the same value.
     */
    public final String account;

    public ForgotPasswordSendCodeCallback(ForgotPasswordActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(CallBackBean callbackBean) {
        activity.showMessage(activity.getString(R.string.forgot_code_send_success));
        ForgotPasswordActivity.submitNewPassword(activity, account);
    }

    @Override
    public void onFailure(CallBackBean callbackBean) {
        activity.showMessage(callbackBean.getMsg());
    }
}
