/*
 * Entry screen of the login flow. The user types a phone number, and an entry of 11 characters is
 * sent to the presenter's model to check whether that account is registered. The result comes back
 * through the view methods that open LoginActivity or RegisterAccountActivity. initViews also
 * starts a version check, builds a snapping icon carousel tied to an indicator, prefills any saved
 * account and schedules the privacy dialog while no choice is stored. showVersionInfo builds an
 * update dialog that opens the store page, and two back presses within two seconds close every
 * activity.
 */
package com.peldelia.moonochina.module.login.activity;

import app.helper.CommonUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PrivacyDialog;
import app.login.register.presenter.BasePresenter;
import app.login.register.presenter.RegisterVersionCallback;
import app.login.register.presenter.RegisterStatusCallback;
import app.login.register.presenter.RegisterStartPresenter;
import app.login.register.view.RegisterStartView;
import app.bootstrap.AppPushConfig;
import app.share.ActivityLifecycleTracker;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.home.bean.VersionBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.login.widget.advertising.IndicatorView;
import com.peldelia.moonochina.module.mine.activity.TermsPoliciesActivity;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginAsRegisterStartActivity extends BaseActivity<BasePresenter> implements
        RegisterStartView,
        PrivacyDialog.PrivacyListener {

    public ImageView mTripartiteIconIv;
    public ImageView mFacebookIv;
    public ImageView mGoogleIv;
    public ImageView mTwitterIv;
    public IndicatorView mIndicatorView;
    public RecyclerView mIkonWallRv;
    public EditText mPhoneEt;
    public TextView mContinueBtnView;
    public ImageView ivEmailClear;

    /**
     * Each entry pairs a drawable with a label string, which the adapter reads as item[0] and
     * item[1].
     */
    public List<Integer[]> iconItems = new ArrayList<>();
    /**
     * Main-thread handler for the delayed privacy dialog; onDestroy clears its pending callbacks.
     */
    public Handler handler = new Handler();
    public PrivacyDialog privacyDialog;
    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 means the
     * first press always shows the toast.
     */
    public long lastBackPressMillis = 0;

    /**
     * Filled at construction, before initViews, so the adapter and the indicator both see all
     * three items.
     */
    public LoginAsRegisterStartActivity() {
        iconItems.add(new Integer[]{R.drawable.ic_taobao, R.string.install_guide_ikon_tb});
        iconItems.add(new Integer[]{R.drawable.ic_ali1688, R.string.install_guide_ikon_ali1688});
        iconItems.add(new Integer[]{R.drawable.ic_suning, R.string.install_guide_ikon_suning});
    }

    /**
     * NEW_TASK is needed to start an activity from an Application context. CLEAR_TASK empties the
     * existing task, so this screen becomes its only activity.
     */
    public static void launchFromApplication(Application application) {
        Intent intent = new Intent(application, LoginAsRegisterStartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
    }

    @Override
    public void showAccountUnavailable() {
        // Reads the field again instead of reusing the checked value, so any text edited in the
        // meantime is what gets passed on.
        RegisterAccountActivity.start(this, mPhoneEt.getText().toString().trim());
    }

    @Override
    public void showAccountAvailable() {
        LoginActivity.start(this, mPhoneEt.getText().toString().trim());
    }

    /**
     * `再点一次退出程序`提示间隔
     */
    private static final int EXIT_TIP_DURATION = 2000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: presses at 10 000 ms and 11 500 ms are 1 500 ms apart, under 2 000, so
                // every activity closes. Presses 2 500 ms apart show the toast again and restart
                // the window.
                boolean delta = currentTimeMillis - lastBackPressMillis < EXIT_TIP_DURATION;
                if (delta) {
                    ActivityLifecycleTracker.getInstance().finishAllActivities();
                } else {
                    showToast("再点一次退出程序");
                    lastBackPressMillis = System.currentTimeMillis();
                }
                // Back is always consumed here, so the default back handling never runs.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_as_register_start;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_email_clear:
                mPhoneEt.setText("");
                break;
            case R.id.tv_continue:
                // The trimmed value is what gets validated and sent; the comparisons below use the
                // untrimmed text.
                String account = mPhoneEt.getText().toString().trim();
                AccountInfoBean info = UserSharePrefs.getInstance().getAccountInfo();
                // When a saved account exists and the typed text differs from it, the stored
                // forgot-password and registration code times are set to 0.
                if (info != null) {
                    if (!mPhoneEt.getText().toString().equals(info.getAccount())) {
                        AppPrefs.getInstance().setForgotCodeTime(0);
                        AppPrefs.getInstance().setRegisterCodeTime(0);
                    }
                } else {
                    // With no saved account, TEMP_ACCOUNT holds the last number entered here. It
                    // is rewritten only when the entry differs, which is also when both times are
                    // set to 0.
                    String oldAccount = AppPrefs.getInstance().prefs.getString("TEMP_ACCOUNT", "");
                    if (!mPhoneEt.getText().toString().equals(oldAccount)) {
                        AppPrefs.getInstance().setForgotCodeTime(0);
                        AppPrefs.getInstance().setRegisterCodeTime(0);
                        SharedPreferences.Editor editor = AppPrefs.getInstance().prefs.edit();
                        editor.putString("TEMP_ACCOUNT", mPhoneEt.getText().toString());
                        editor.apply();
                    }
                }
                // mobile numbers have 11 digits
                boolean valid = account.length() == 11;
                // Example: a string of 11 digits goes on to the check, while a 5-character entry
                // focuses the field and shows the error toast.
                if (valid) {
                    if (presenter != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("account", account);
                        // accountType is sent as the string "1", unlike the integer that
                        // LoginActivity puts in its login map.
                        map.put("accountType", "1");
                        RegisterStartPresenter startPresenter = (RegisterStartPresenter) presenter;
                        // Loading is shown through the presenter's view before the model call, and
                        // RegisterStatusCallback receives the result. A detached view means
                        // nothing is shown and nothing is sent.
                        if (startPresenter.isViewAttached()) {
                            startPresenter.getView().showLoading();
                            startPresenter.model.checkAccountRegistered(map, new RegisterStatusCallback(startPresenter));
                        }
                    }
                } else {
                    mPhoneEt.requestFocus();
                    showToast(getString(R.string.pls_input_right_phone));
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new RegisterStartPresenter();
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.color_191A30);

        // The cast has no null check, so this relies on the presenter from createPresenter being
        // in place before initViews runs.
        RegisterStartPresenter startPresenter = (RegisterStartPresenter) presenter;
        if (startPresenter.isViewAttached()) {
            startPresenter.model.checkVersion(new RegisterVersionCallback(startPresenter));
        }

        mIkonWallRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Makes the list settle on a single item after each fling.
        new PagerSnapHelper().attachToRecyclerView(mIkonWallRv);
        mIkonWallRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The indicator is updated only once scrolling stops and the snap has settled.
                // findFirstVisibleItemPosition can return -1 when nothing is laid out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager == null) {
                        return;
                    }
                    int position = manager.findFirstVisibleItemPosition();
                    if (mIndicatorView != null) {
                        mIndicatorView.setCurrentIndex(position);
                    }
                }
            }


        });
        mIkonWallRv.setAdapter(new VastAdapter<Integer[]>(iconItems, R.layout.view_install_ikon_pic) {

            @Override
            public void convert(VastHolder holder, Integer[] item, int position) {
                int resId = item[0];
                int labelId = item[1];
                holder.setImageResource2(R.id.ivPic, resId);
                holder.setTextResource(R.id.tvLabel, labelId);
            }
        });
        // The indicator count comes from the same list the adapter shows.
        mIndicatorView.setItemCount(iconItems.size());
        mIndicatorView.setCurrentIndex(0);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the clear icon and disables Continue; any character shows the
                // icon and enables the button.
                int length = editable.length();
                ivEmailClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
                mContinueBtnView.setEnabled(length > 0);
            }
        });
        // The prefill runs after the watcher is attached, so a saved account also shows the clear
        // icon and enables Continue.
        AccountInfoBean user = UserSharePrefs.getInstance().getAccountInfo();
        if (user != null) {
            mPhoneEt.setText(user.getAccount());
        }

        // The default 0 means no privacy choice is stored, so the dialog is scheduled on every
        // start until choice 0 stores 1.
        int privacyState = AppPrefs.getInstance().prefs.getInt("PRIVACY_STATE", 0);
        if (privacyState == 0) {
            // The dialog appears after 800 ms and is created once, then reused.
            handler.postDelayed(() -> {
                if (privacyDialog == null) {
                    privacyDialog = new PrivacyDialog(LoginAsRegisterStartActivity.this, LoginAsRegisterStartActivity.this);
                }
                privacyDialog.show();
            }, 800);
        }
        scopes.add("public_profile");
        scopes.add("email");
    }

    public List<String> scopes = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Drops the pending dialog post so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginAsRegisterStartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showVersionInfo(VersionBean versionBean) {
        int currentCode = CommonUtils.getVersionCode();
        // No dialog appears unless the server's version code is higher than the installed one.
        // Example: server 12 against installed 12 returns here.
        if (versionBean.getVersionCode() <= currentCode) {
            return;
        }

        TextDialog.Builder builder = new TextDialog.Builder(this);
        // updateType 0 sets both button texts. Any other value sets only the confirm text and
        // turns on canceledOnTouchOutside.
        if (versionBean.getUpdateType() == 0) {
            builder.cancelText = getString(R.string.begin_update);
            builder.confirmText = getString(R.string.update_immediately);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
        } else {
            builder.confirmText = getString(R.string.update_immediately);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = true;
        }
        builder.title = versionBean.getTitle();
        builder.message = versionBean.getMessage();
        builder.confirmListener = () -> {
            Uri uri = Uri.parse(versionBean.getUrl());
            String params = uri.getQueryParameter("id");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(("market://details?id=" + params)));
            // If no installed app handles market links, the same id is opened as a Play Store web
            // page.
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) == null) {
                // 没有安装应用市场，就跳转到浏览器
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + params));
            }
            startActivity(intent);
        };
        builder.cancelListener = () -> {
            SharedPreferences.Editor editor = AppPrefs.getInstance().prefs.edit();
            // Stores the version code offered in this dialog under NO_HINT_UPDATE_VERSION.
            editor.putInt("NO_HINT_UPDATE_VERSION", versionBean.getVersionCode());
            editor.apply();
        };
        new TextDialog(builder).show();

    }

    @Override
    public void onPrivacyChoice(int choice) {
        // Choice 0 starts push setup and stores PRIVACY_STATE 1, so the dialog is not scheduled
        // again. Choice 1 closes this screen. Choice 2 opens the terms page with argument 2, and
        // choice 3 opens it with argument 1. Other values are ignored.
        switch (choice) {
            case 0:
                AppPushConfig.init(getApplicationContext());
                SharedPreferences.Editor editor = AppPrefs.getInstance().prefs.edit();
                editor.putInt("PRIVACY_STATE", 1);
                editor.apply();
                break;
            case 1:
                finish();
                break;
            case 2:
                TermsPoliciesActivity.start(this, 2);
                break;
            case 3:
                TermsPoliciesActivity.start(this, 1);
                break;
            default:
                break;
        }
    }
}
