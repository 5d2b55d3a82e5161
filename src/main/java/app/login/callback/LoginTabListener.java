/*
 * Switches the login page between password and verification-code input when a tab is selected. The
 * tab's tag picks the mode: 1 shows the password card and hides the code card, any other tag does
 * the reverse. Each branch stores the tag as loginType, enables sign-in only if the visible field
 * has text, and moves focus to that field.
 */
package app.login.callback;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.peldelia.moonochina.module.login.activity.LoginActivity;

/**
 * <pre>
 * Description 登录页切换标签的监听器
 * </pre>
 */

public class LoginTabListener implements TabLayout.OnTabSelectedListener {

    public final LoginActivity activity;

    public LoginTabListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag must be a non-null Integer; a null tag throws NullPointerException on unboxing
        // and another type throws ClassCastException.
        if ((int) tab.getTag() == 1) {
            // INVISIBLE keeps the hidden card's layout space, so switching tabs does not shift the
            // page.
            activity.cvVerificationCode.setVisibility(View.INVISIBLE);
            activity.cvPassword.setVisibility(View.VISIBLE);
            activity.loginType = (Integer) tab.getTag();
            //如果密码框为空，则登录按钮不可用
            activity.mSignInBtnTv.setEnabled(!TextUtils.isEmpty(activity.mPasswordEt.getText().toString()));
            //让输入框获取焦点
            activity.mPasswordEt.setFocusable(true);
            activity.mPasswordEt.setFocusableInTouchMode(true);
            activity.mPasswordEt.requestFocus();
        } else {
            activity.cvVerificationCode.setVisibility(View.VISIBLE);
            activity.cvPassword.setVisibility(View.INVISIBLE);
            activity.mSignInBtnTv.setEnabled(!TextUtils.isEmpty(activity.edtCode.getText().toString()));
            activity.loginType = (Integer) tab.getTag();
            //让输入框获取焦点
            activity.edtCode.setFocusable(true);
            activity.edtCode.setFocusableInTouchMode(true);
            activity.edtCode.requestFocus();
        }
    }

    /**
     * Only a change of selection updates the page.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
