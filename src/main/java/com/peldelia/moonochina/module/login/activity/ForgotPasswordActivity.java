/*
 * Lets a user reset the password for the phone number passed at launch, using a verification code.
 * On start it either requests a new code or, if one was sent within the last 120 seconds, resumes
 * the countdown from the send time saved in AppPrefs. Text watchers on the code and password
 * fields enable submit only for a 4-character code and a 6 to 12 character password. Submitting
 * sends the md5 of the password with the code to resetPassword. submitNewPassword logs in with the
 * number and a given password, and onDestroy disposes the countdown.
 */
package com.peldelia.moonochina.module.login.activity;

import app.helper.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.mvp.ViewPresenter;
import app.share.Md5Util;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.login.callback.ForgotPasswordCallback;
import app.login.callback.ForgotPasswordCompleteAction;
import app.login.callback.ForgotPasswordSendCodeCallback;
import app.login.callback.ForgotPasswordSubscribeConsumer;
import app.login.callback.ForgotPasswordTerminateAction;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.PasswordCheckLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ForgotPasswordActivity extends BaseActivity {

    public TextView mEmailDescriptionTv;
    public EditText mCodeEt;
    public ImageView mCountDownIv;
    public TextView mCountDownTv;
    public EditText mPasswordEt;
    public PasswordCheckLayout mCheckMinLength;
    public TextView mSubmitTv;
    /**
     * True while the password field masks its text; the eye icon toggles it.
     */
    public boolean passwordHidden = true;
    public String phone;
    /**
     * Held so onDestroy can stop a countdown that is still running.
     */
    public Disposable countdownDisposable;
    public String thirdId;
    /**
     * -1 when the launching intent carries no such extra.
     */
    public int thirdAccountType;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_count_down: {
                sendVerificationCode();
                break;
            }
            case R.id.btn_submit: {
                String phoneNumber = phone;
                // Only the md5 of the typed password is sent, and the same hashed value is handed
                // to the result callback.
                String password = Md5Util.md5(mPasswordEt.getText().toString());
                String code = mCodeEt.getText().toString();

                HashMap<String, Object> params = new HashMap<>();
                params.put("account", phoneNumber);
                params.put("accountType", 2);
                params.put("newPassword", password);
                params.put("verificationCode", code);

                ApiClient.createService(MoonoApi.class)
                        .resetPassword(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new ForgotPasswordSubscribeConsumer(this))
                        .doFinally(new ForgotPasswordTerminateAction(this))
                        .as(CommonUtils.lifecycleObservable((LifecycleOwner) this))
                        .subscribe(new ForgotPasswordSendCodeCallback(this, password));
            }
            break;
            case R.id.iv_see_password:
                ImageView iconView = (ImageView) view;
                // The flag is flipped first and then applied: hidden uses the password
                // transformation with the _n icon, and visible shows plain text with the _s icon.
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iconView.setImageResource(R.drawable.icon_login_view_n);
                } else {
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iconView.setImageResource(R.drawable.icon_login_view_s);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                mPasswordEt.setSelection(mPasswordEt.getText().length());
                break;
        }
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.common_transparent);
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phoneNumber");
            thirdId = intent.getStringExtra("thirdId");
            thirdAccountType = intent.getIntExtra("thirdAccountType", -1);
        }
        // phone must be set, because the tip embeds it and its length bounds the span. The colour
        // span covers the first place the number appears in the formatted tip.
        String tip = getString(R.string.forget_code_phone_number_tip, phone);
        SpannableString spanText = new SpannableString(tip);
        int start = tip.indexOf(phone);
        int end = start + phone.length();
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#AACC96")), start, end, 0);
        mEmailDescriptionTv.setText(spanText);

        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit re-checks both fields together, so the submit button reflects both of
                // them.
                updateSubmitState(ForgotPasswordActivity.this);
            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // PasswordCheckLayout gets 1 for a valid length and 0 otherwise.
                mCheckMinLength.setCheck(isPasswordValid(text) ? 1 : 0);
                updateSubmitState(ForgotPasswordActivity.this);
            }
        });
        // This is 0 when no code has been sent yet, which makes the elapsed time huge and forces a
        // fresh request.
        long lastTime = AppPrefs.getInstance().prefs.getLong("FORGOT_CODE_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        // Elapsed seconds since the last code; a code sent 30 s ago gives 30.
        long count = (currentTime - lastTime) / 1000;
        // Request a new code only when the last one was sent more than 120 seconds ago
        if (count > 120) {
            sendVerificationCode();
        } else {
            // Resumes instead of restarting: with count 30 the label runs from 90S down to 0S.
            // count is at most 120 on this branch, so the int cast keeps its value.
            startCountdown((int) count);
        }
    }

    public final void sendVerificationCode() {
        String account = phone;
        ApiClient.createService(MoonoApi.class)
                .getVerificationCode(account, 2, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        ForgotPasswordActivity.this.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        ForgotPasswordActivity.this.hideLoading();
                    }
                })
                .as(CommonUtils.lifecycleObservable((LifecycleOwner) this))
                .subscribe(new BaseSubscriber<CallBackBean>() {
                    @Override
                    public void onSuccess(CallBackBean data) {
                        // A code went out, so the countdown starts from zero and the send time is
                        // stored for the 120-second check on the next visit.
                        startCountdownFor(ForgotPasswordActivity.this, 0);
                        AppPrefs.getInstance().setForgotCodeTime(System.currentTimeMillis());
                        ForgotPasswordActivity.this.showMessage(getString(R.string.login_code_sent));
                    }

                    @Override
                    public void onFailure(CallBackBean response) {
                        // On failure the server's message is shown and no countdown starts, so the
                        // icon stays available for another try.
                        ForgotPasswordActivity.this.showMessage(response.getMsg());
                    }
                });
    }

    public static void startCountdownFor(ForgotPasswordActivity instance, int alreadyCount) {
        instance.startCountdown(alreadyCount);
    }

    public final void startCountdown(int alreadyCount) {
        // intervalRange emits alreadyCount, alreadyCount+1, and so on up to 120, one per second
        // starting immediately, for 121 - alreadyCount values in all. With alreadyCount 0 it emits
        // 0 to 120, and the label runs from 120S to 0S.
        countdownDisposable = Observable.intervalRange(alreadyCount, 121 - alreadyCount, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // While counting, the text replaces the icon, so the code button cannot be
                        // tapped.
                        mCountDownIv.setVisibility(View.GONE);
                        mCountDownTv.setVisibility(View.VISIBLE);
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        mCountDownTv.setText((120L - aLong) + "S");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // After the last tick the icon returns so that a new code can be
                        // requested.
                        mCountDownTv.setVisibility(View.GONE);
                        mCountDownIv.setVisibility(View.VISIBLE);
                    }
                })
                .as(CommonUtils.lifecycleObservable((LifecycleOwner) this))
                .subscribe();

    }

    /**
     * Logs in with the phone number and the given password, along with thirdId and
     * thirdAccountType from the launching intent. Loading is shown right away, and
     * ForgotPasswordCompleteAction runs when the request ends.
     */
    public static void submitNewPassword(ForgotPasswordActivity instance, String password) {
        instance.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", instance.phone);
        params.put("accountType", 2);
        params.put("password", password);
        // A form field cannot carry null, and nothing puts the "thirdId" extra.
        params.put("thirdId", instance.thirdId == null ? "" : instance.thirdId);
        params.put("thirdAccountType", instance.thirdAccountType);
        ApiClient.createService(MoonoApi.class)
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new ForgotPasswordCompleteAction(instance))
                .as(CommonUtils.lifecycleObservable((LifecycleOwner) instance))
                .subscribe(new ForgotPasswordCallback(instance));
    }

    public static void updateSubmitState(ForgotPasswordActivity instance) {
        // trim() ignores surrounding spaces, so " 1234 " counts as a 4-character code.
        boolean isCodeReady = instance.mCodeEt.getText().toString().trim().length() == 4;
        boolean isPasswordReady = instance.isPasswordValid(instance.mPasswordEt.getText().toString());
        instance.mSubmitTv.setEnabled(isCodeReady && isPasswordReady);
    }

    public final boolean isPasswordValid(String password) {
        // Accepts 6 to 12 characters inclusive: a length of 5 fails, 6 passes and 13 fails.
        return password.length() > 5 && password.length() < 13;
    }

    public static void launch(Activity from, String phoneNumber) {
        Intent intent = new Intent(from, ForgotPasswordActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        from.startActivity(intent);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that closes before any countdown has started.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

}
