/*
 * Runs the second step of sign-in for an account passed in by intent: the user either enters a
 * password or requests and enters a verification code, and then a login request is sent.
 * onViewClicked handles the clicks wired up by the binding class and builds the request from
 * loginType. loginType starts at 1 for password sign-in, and requesting a code sets it to 2.
 * initViews reads the account, attaches the input watchers, adds the two tabs and highlights the
 * account tip. It also resumes the code countdown when the last request time stored in preferences
 * is under 120 seconds old. startCountDown swaps the request button for a ticking label until the
 * 120-second window ends, and onDestroy releases its disposable.
 */
package com.peldelia.moonochina.module.login.activity;

import app.helper.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.mvp.ViewPresenter;
import app.share.Md5Util;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.login.callback.LoginTabListener;
import app.login.callback.LoginCallback;
import app.login.callback.LoginCompleteAction;
import app.login.callback.LoginSendCodeCallback;
import app.login.callback.LoginTerminateAction;
import app.login.callback.LoginSubscribeConsumer;
import app.prefs.AppPrefs;

import com.google.android.material.tabs.TabLayout;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity {

    public TextView tvAccountTip;
    public EditText mPasswordEt;
    public TextView mSignInBtnTv;
    public TextView mForgotPwTv;
    public TabLayout tabLoginType;
    public CardView cvVerificationCode;
    public CardView cvPassword;
    public TextView tvCountDown;
    public TextView tvRequestCode;
    public EditText edtCode;

    /**
     * Selects which credential sign-in sends: 1 sends the MD5 of the password, and any other value
     * sends the typed code. The tab tags 1 and 2 use the same values.
     */
    public int loginType = 1;
    /**
     * Starts true, so the first click on the eye icon reveals the password.
     */
    public boolean passwordHidden = true;
    /**
     * Filled in initViews from the launching intent. The code request, the login map and the
     * forgot-password screen all use it.
     */
    public String account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public ViewPresenter createPresenter() {
        // Returns no presenter; every request on this screen goes straight through ApiClient.
        return null;
    }

    /**
     * Replaced on each startCountDown call and kept so onDestroy can stop a running timer; it
     * stays null until a countdown has started.
     */
    public Disposable countDownDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVisibility:
                ImageView ivPasswordVisibleSwitch = (ImageView) view;
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPasswordVisibleSwitch.setImageResource(R.drawable.ic_switch_pw_off);
                } else {
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPasswordVisibleSwitch.setImageResource(R.drawable.ic_switch_pw_on);
                }
                // Switching the transformation method moves the cursor, so this puts it back at
                // the end of the text.
                mPasswordEt.setSelection(mPasswordEt.getText().length());
                break;
            case R.id.tvRequestCode:
                // Requesting a code switches sign-in to code mode, whichever tab is selected.
                loginType = 2;
                String account = this.account;
                // Network work runs on the io scheduler and the results are observed on the main
                // thread. LoginSendCodeCallback receives the response, and the subscribe and
                // finally actions are built with this activity.
                ApiClient.createService(MoonoApi.class)
                        .getVerificationCode(account, 2, 3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new LoginSubscribeConsumer(this))
                        .doFinally(new LoginTerminateAction(this))
                        .as(CommonUtils.lifecycleObservable(this))
                        .subscribe(new LoginSendCodeCallback(LoginActivity.this));
                break;
            case R.id.tvSignIn:
                // The loading state is shown before the request is built. The doFinally action,
                // LoginCompleteAction, runs after success, error or disposal.
                showLoading();
                String password = mPasswordEt.getText().toString();
                HashMap<String, Object> map = new HashMap<>();
                map.put("account", this.account);
                map.put("accountType", 2);
                map.put("loginType", loginType);
                // Example: with loginType 1, the MD5 of the password text is sent. After a code
                // request loginType is 2, so the code field text is sent as typed and the password
                // is not sent.
                if (loginType == 1) {
                    map.put("password", Md5Util.md5(password));
                } else {
                    map.put("verificationCode", edtCode.getText().toString());
                }
                ApiClient.createService(MoonoApi.class)
                        .login(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new LoginCompleteAction(this))
                        .as(CommonUtils.lifecycleObservable(this))
                        .subscribe(new LoginCallback(LoginActivity.this));
                break;
            case R.id.tvForgotPassword:
                // Passes the same account on, so the reset screen works on the number shown here.
                ForgotPasswordActivity.launch(LoginActivity.this, this.account);
                break;
        }
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.white);
        setStatusBarDarkText(true);
        // Read before the tip is set because the tip formats this value; a launch without the
        // extra gives null.
        account = getIntent().getStringExtra("account");
        tvAccountTip.setText(getString(R.string.sign_in_account_tip, account));
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each watcher sets the sign-in button from its own field only, so the latest edit in
            // either field decides whether the button is enabled.
            @Override
            public void afterTextChanged(Editable s) {
                mSignInBtnTv.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSignInBtnTv.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        // Focuses the password field and asks for the keyboard as the screen opens.
        focusInput(mPasswordEt);
        // Tags 1 and 2 mirror the loginType values sent at sign-in.
        tabLoginType.addTab(tabLoginType.newTab().setText(R.string.password).setTag(1));
        tabLoginType.addTab(tabLoginType.newTab().setText(R.string.pid_verification_code).setTag(2));
        tabLoginType.addOnTabSelectedListener(new LoginTabListener(LoginActivity.this));
        String text = getString(R.string.sign_in_account_tip_prefix);
        SpannableString span = new SpannableString(tvAccountTip.getText().toString());
        // The highlight starts right after the prefix text, which assumes the formatted tip begins
        // with that prefix.
        int startIndex = text.length();
        // Colours exactly 11 characters, the account length the start screen requires. Example:
        // with a 6-character prefix the span covers characters 6 to 17. setSpan throws if the tip
        // is shorter than the prefix plus 11.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_56AFFF)), startIndex, startIndex + 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAccountTip.setText(span);

        // A missing timestamp reads as 0, which makes diff far larger than 120, so no countdown
        // starts.
        long loginCodeTime = AppPrefs.getInstance().prefs.getLong("LOGIN_CODE_TIME", 0L);
        // Gives whole seconds since the stored time. Example: a time stored 30 000 ms ago gives
        // 30, so the countdown resumes at 90S.
        long diff = (System.currentTimeMillis() - loginCodeTime) / 1000;
        if (diff < 120) {
            startCountDown((int) diff);
        }
    }


    /**
     * Static hook for callers holding the activity; count means seconds already elapsed, as in
     * initViews.
     */
    public static void resumeCountDown(LoginActivity at, int count) {
        at.startCountDown(count);
    }

    /**
     * Emits count, count+1 and so on up to 120, one per second and the first at once. Example:
     * count 30 gives 91 ticks showing 90S down to 0S, and then completion brings back the request
     * button.
     */
    public final void startCountDown(int count) {
        int total = 121;
        countDownDisposable = Observable.intervalRange(count, total - count, 0, 1, TimeUnit
                .SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // While the countdown runs, only the label is visible, so the request
                        // button cannot be clicked.
                        tvRequestCode.setVisibility(View.GONE);
                        tvCountDown.setVisibility(View.VISIBLE);
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Turns the elapsed value into seconds left: a tick of 100 shows 20S.
                        tvCountDown.setText((120 - aLong) + "S");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Completion restores the request button with its default label.
                        tvCountDown.setVisibility(View.GONE);
                        tvRequestCode.setVisibility(View.VISIBLE);
                        tvRequestCode.setText(getString(R.string.pid_request_verification_code));
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe();
    }


    public static void start(Activity activity, String account) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The extra key must match the one initViews reads.
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }


    /**
     * 自动弹出软键盘
     */
    public void focusInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Asks the window to keep the soft keyboard shown whenever it gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
