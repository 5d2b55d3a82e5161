/*
 * Runs the email sign-up step: it shows which address the code was sent to, sends a verification
 * code or resumes its 120-second countdown, checks the code and password as they are typed, and
 * submits the registration. initView wires everything once. Text watchers feed updateSignUpButton,
 * the stored send time chooses between sendVerificationCode and startCountdown, and the terms line
 * gets its spans. It also builds a bottom dialog sized to the screen, which showAgreement fills
 * later. Every network call follows one pattern: work on the IO thread, results on the main
 * thread, and loading shown until the call ends. onViewClicked handles the password toggle, the
 * terms checkbox, sign-up and resend.
 */
package com.peldelia.moonochina.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.login.callback.RegisterAccountCallback;
import app.login.callback.RegisterAccountHandler;
import app.login.callback.RegisterAccountSpan;
import app.login.callback.RegisterAccountSubscribeConsumer;
import app.login.callback.RegisterAccountTerminateAction;
import app.login.callback.RegisterLinkSpan;
import app.mvp.ViewPresenter;
import app.share.Md5Util;
import app.dialog.BottomDialog;
import app.dialog.html.HtmlBuilder;
import app.dialog.html.HtmlUtils;
import app.dialog.html.handler.HtmlTagHandler;

import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.PasswordCheckLayout;
import com.peldelia.moonochina.module.login.bean.AgreementBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 注册账号页面
 */
public class RegisterAccountActivity extends BaseActivity {

    /**
     * Address being registered; initView replaces it with the "email" extra that start puts in,
     * and it is used for the description, the code request and the account parameter.
     */
    public String mEmail = "";
    public TextView mEmailDescriptionTv;
    public EditText mCodeEt;
    public TextView mCountDownTv;
    public ImageView mCountDownIv;
    public EditText mPasswordEt;
    public PasswordCheckLayout mCheckMinLength;
    public TextView mSignUpTv;
    public LinearLayout llTermsOfService;
    public ImageView ivServiceClick;
    public TextView tvService;
    /**
     * Built once in initView around the agreement layout; showAgreement only refills its title and
     * content and then shows it.
     */
    public BottomDialog mDialog;
    public TextView mAgreementTitleTv;
    public TextView mAgreementContentTv;

    /**
     * Terms start as accepted. While this is false, sign-up is refused with a shake, but the flag
     * has no effect on whether the sign-up button is enabled.
     */
    public boolean mAgreeChecked = true;
    /**
     * Tracks whether the password field is masked; because it starts true, the first tap on the
     * eye icon reveals the text.
     */
    public boolean mPasswordHidden = true;

    /**
     * The address must be passed here, because initView reads it only from this "email" extra.
     */
    public static void start(Activity context, String email) {
        Intent intent = new Intent(context, RegisterAccountActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.color_121212);

        Intent intent = getIntent();
        if (intent != null) {
            mEmail = intent.getStringExtra("email");
            getIntent().getStringExtra("thirdId");
        }

        // The address is located in the formatted string by its first occurrence and tinted, so
        // the colour lands on it only if the surrounding text does not contain the same address
        // earlier.
        String content = getString(R.string.tv_email_description, mEmail);
        SpannableString emailSpannableString = new SpannableString(content);
        int start = content.indexOf(mEmail);
        int end = start + mEmail.length();
        emailSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#AACC96")), start, end, 0);
        mEmailDescriptionTv.setText(emailSpannableString);

        // Both fields need a watcher because either one can be the last to make the form valid.
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSignUpButton();
            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = editable.toString();
                // The length indicator gets 1 when the password is 6 to 12 characters and 0
                // otherwise, and only then is the button re-evaluated.
                mCheckMinLength.setCheck(isPasswordValid(password) ? 1 : 0);
                updateSignUpButton();
            }
        });

        // Seconds since the last successful send, rounded down. With no stored time the default of
        // 0 makes this very large, so a first visit always requests a code. Example: a code sent
        // 30.9 s ago gives 30, so the countdown resumes at 90S instead of sending again.
        long seconds = (System.currentTimeMillis()
                - AppPrefs.getInstance().prefs.getLong("REGISTER_CODE_TIME", 0L)) / 1000;
        if (seconds > 120) {
            // 2分钟 自动发送验证码。
            sendVerificationCode();
        } else {
            startCountdown((int) seconds);
        }

        String serviceAgreement = getString(R.string.user_agreement);
        String privacyStatement = getString(R.string.user_privacy_statement);
        // The four strings are joined in order; each title is then found by indexOf, which takes
        // the first match, and only that range gets a span.
        String agreement = new StringBuffer()
                .append(getString(R.string.tv_service)).append(serviceAgreement)
                .append(getString(R.string.tv_privacy)).append(privacyStatement)
                .toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(agreement);
        int serviceAgreementStart = agreement.indexOf(serviceAgreement);
        int serviceAgreementEnd = serviceAgreementStart + serviceAgreement.length();
        ssb.setSpan(new RegisterAccountSpan(this), serviceAgreementStart, serviceAgreementEnd, 0);
        int privacyStatementStart = agreement.indexOf(privacyStatement);
        int privacyStatementEnd = privacyStatementStart + privacyStatement.length();
        ssb.setSpan(new RegisterLinkSpan(this),
                privacyStatementStart, privacyStatementEnd, 0);
        // LinkMovementMethod makes the TextView pass taps to clickable spans, and the transparent
        // highlight hides the tint on a tapped span.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
        tvService.setText(ssb, TextView.BufferType.SPANNABLE);
        tvService.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

        // Inflated without a parent and kept, so the title and content views stay reachable for
        // showAgreement.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_user_agreement, null);
        mAgreementTitleTv = dialogView.findViewById(R.id.tv_title);
        mAgreementContentTv = dialogView.findViewById(R.id.tv_content);
        ScrollView svContainer = dialogView.findViewById(R.id.sv_container);

        // The scroll area takes 80% of the screen height, after subtracting the navigation bar
        // when one is judged visible. Example: a 2340 px screen with a 126 px bar gives (2340 −
        // 126) × 0.8 = 1771.2, which is cast to 1771.
        int screenHeight = CommonUtils.getScreenHeight(this);
        // 计算导航栏高度 使用Dialog 这里应该把底部的导航栏高度减掉。
        Resources resources = this.getResources();
        int dialogBottomPadding = 0;
        //获取NavigationBar是否显示的状态码
        int navBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        //获取导航栏高度navigation_bar_height的资源id
        int navBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //如果有导航栏高度资源，判断是否显示导航栏
        if (navBarHeightId > 0) {
            boolean hasNav = false; //是否存在NavigationBar
            if (navBarId > 0) {
                hasNav = resources.getBoolean(navBarId);
            }
            try { //通过反射获取 qemu.hw.mainkeys 值，系统的hide api
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                //判断是否隐藏了底部虚拟导航，如果为1为隐藏，0为显示
                if ("1".equals(navBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNav = true;
                }
            } catch (Exception e) {
                // 获取失败时保持原值
            }
            //如果显示导航栏
            if (hasNav) {
                // The Settings.Global key depends only on Build.BRAND; unmatched brands fall back
                // to the same key as the first branch.
                String settings = "";
                int apiLevel = Build.VERSION.SDK_INT;
                if (Build.BRAND.equalsIgnoreCase("HUAWEI")) {
                    settings = "navigationbar_is_min";
                } else if (Build.BRAND.equalsIgnoreCase("XIAOMI")) {
                    settings = "force_fsg_nav_bar";
                } else if (Build.BRAND.equalsIgnoreCase("VIVO") || Build.BRAND.equalsIgnoreCase("OPPO")) {
                    settings = "navigation_gesture_on";
                } else {
                    settings = "navigationbar_is_min";
                }
                //此设置为0时导航栏未被隐藏，减去导航栏在底部的高度
                int switcher = Settings.Global.getInt(getContentResolver(), settings, 0);
                if (switcher == 0) {
                    dialogBottomPadding = resources.getDimensionPixelSize(navBarHeightId);
                }
            }
        }
        screenHeight = screenHeight - dialogBottomPadding;
        // The height is written into the existing layout params, so requestLayout is needed for
        // the new size to take effect.
        svContainer.getLayoutParams().height = (int) (screenHeight * 0.8f);
        svContainer.requestLayout();

        // Closing only dismisses the dialog; the same dialog is reused by the next showAgreement.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        // The builder takes its content view as a field, which must be set before build.
        builder.contentView = dialogView;
        mDialog = builder.build();
    }

    /**
     * Requests a code for mEmail, with loading shown from subscription until the call ends. On
     * success the countdown restarts at 120S and the current time is stored through AppPrefs;
     * initView compares against REGISTER_CODE_TIME on the next open. On failure only the server
     * message is shown, and neither the countdown nor the stored time changes.
     */
    public final void sendVerificationCode() {
        String email = mEmail;

        ApiClient.createService(MoonoApi.class)
                .getVerificationCode(email, 2, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .doOnTerminate(this::hideLoading)
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean>() {
                    @Override
                    public void onSuccess(CallBackBean body) {
                        showMessage(getString(R.string.verification_code_success_tips));
                        startCountdown(0);
                        AppPrefs.getInstance().setRegisterCodeTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onFailure(CallBackBean bean) {
                        showMessage(bean.getMsg());
                    }
                });
    }

    /**
     * Ticks once per second, starting immediately. intervalRange emits the values second through
     * 120 (121 − second of them), and each tick shows 120 minus the value. Example: second 30
     * gives 91 ticks, displayed as "90S" down to "0S"; second 120 gives one tick, "0S". The resend
     * icon is hidden while the countdown runs and comes back on completion so that a new code can
     * be requested.
     */
    public final void startCountdown(final int second) {
        Observable.intervalRange(second, 121 - second, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mCountDownIv.setVisibility(View.GONE);
                        mCountDownTv.setVisibility(View.VISIBLE);
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mCountDownTv.setText((120L - aLong) + "S");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        mCountDownTv.setVisibility(View.GONE);
                        mCountDownIv.setVisibility(View.VISIBLE);
                    }
                })
                .as(CommonUtils.lifecycleObservable(RegisterAccountActivity.this))
                .subscribe();
    }

    public static boolean isValid(String password) {
        return true;
    }

    /**
     * Fetches the agreement text for type and shows it in the prebuilt dialog. The title follows
     * the type in the response, not the requested one: 1 gives the privacy statement title, and
     * any other value gives the user agreement. The HTML is rendered into mAgreementContentTv with
     * this activity as context.
     */
    public final void showAgreement(int type) {
        ApiClient.createService(MoonoApi.class)
                .getAgreement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .doOnTerminate(this::hideLoading)
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<AgreementBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<AgreementBean> body) {
                        AgreementBean agreementBean = body.getData();
                        mAgreementTitleTv.setText(getString(agreementBean.getType() == 1 ?
                                R.string.user_privacy_statement : R.string.user_agreement));
                        HtmlBuilder.Builder htmlBuilder = HtmlUtils.fromHtml(agreementBean.getContent());
                        htmlBuilder.tagHandler = new HtmlTagHandler();
                        htmlBuilder.linkHandler = RegisterAccountHandler.INSTANCE;
                        htmlBuilder.setContext(RegisterAccountActivity.this);
                        htmlBuilder.into(mAgreementContentTv);
                        mDialog.show();
                    }

                    @Override
                    public void onFailure(CallBackBean bean) {
                        showMessage(bean.getMsg());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and passes the same activity that showAgreement gave to the
        // HTML builder.
        HtmlUtils.clear(this);
        super.onDestroy();
    }

    /**
     * Enables sign-up only when the trimmed code has exactly 4 characters and the password passes
     * isPasswordValid. A disabled view takes no clicks, so the sign-up branch runs only for a
     * valid form. Example: " 1234 " trims to 4 characters and counts, while "123" does not.
     */
    public final void updateSignUpButton() {
        boolean isValidCode = mCodeEt.getText().toString().trim().length() == 4;
        boolean isValidPassword = isPasswordValid(mPasswordEt.getText().toString());
        mSignUpTv.setEnabled(isValidCode && isValidPassword);
    }

    /**
     * Checks length only, without trimming: 6 to 12 characters pass, while "abcde" (5 characters)
     * and any 13-character string fail.
     */
    public final boolean isPasswordValid(String password) {
        return password.length() > 5 && password.length() < 13;
    }

    /**
     * Dispatches on the clicked view's id; each case matches one listener attached in
     * RegisterAccountActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_see_password:
                ImageView seePasswordIv = (ImageView) view;
                mPasswordHidden = !mPasswordHidden;
                if (mPasswordHidden) {
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    seePasswordIv.setImageResource(R.drawable.ic_see_password);
                } else {
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    seePasswordIv.setImageResource(R.drawable.ic_unsee_password);
                }
                break;
            case R.id.iv_service_click:
                // Only the flag and the icon change; the sign-up button is not re-evaluated.
                mAgreeChecked = !mAgreeChecked;
                ivServiceClick.setImageResource(mAgreeChecked ? R.drawable.ic_service_select : R.drawable.ic_service_unselect);
                break;
            case R.id.tv_sign_up:
                // 注册账号

                if (!mAgreeChecked) {
                    // Without agreement the terms row is shaken and no request is sent.
                    propertyValuesHolderDown(llTermsOfService);
                    break;
                }

                String account = mEmail;
                // The password is sent only as its MD5 hash. The code is sent untrimmed, even
                // though updateSignUpButton trims it when checking the length.
                String md5Password = Md5Util.md5(mPasswordEt.getText().toString());
                String verificationCode = mCodeEt.getText().toString();
                HashMap<String, Object> params = new HashMap<>();
                params.put("account", account);
                params.put("accountType", 2);
                params.put("password", md5Password);
                params.put("verificationCode", verificationCode);
                // Loading and result handling come from the RegisterAccount callback classes, each
                // of which is given this activity.
                ApiClient.createService(MoonoApi.class).register(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new RegisterAccountSubscribeConsumer(this))
                        .doOnTerminate(new RegisterAccountTerminateAction(this))
                        .as(CommonUtils.lifecycleObservable(this))
                        .subscribe(new RegisterAccountCallback(this));
                break;
            case R.id.iv_count_down:
                // A resend restarts the countdown only if the request succeeds.
                sendVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * Shakes the view sideways in seven 50 ms passes (one plus six repeats) that alternate between
     * 0 and −30 px, about 350 ms in total. The overshoot interpolator carries each pass past its
     * end point. Only the drawing moves; the layout position never changes.
     */
    public void propertyValuesHolderDown(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, -30, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(50);
        animation.setRepeatCount(6);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
