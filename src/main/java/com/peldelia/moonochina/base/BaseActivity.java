/*
 * Subclasses give getLayoutId and override the empty hooks initView, initViews and initData, which
 * run in that order once views are bound. onDestroy dismisses any loading dialog and leaves the
 * bus before the superclass teardown. The rest are window helpers for status-bar colour, text tone
 * and full-screen layout, plus the IMvpView calls, whose loading calls share one lazily built
 * LoadingDialog.
 */
package com.peldelia.moonochina.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.simple.eventbus.EventBus;

import app.dialog.LoadingDialog;
import app.helper.CommonUtils;
import app.mvp.IMvpView;
import app.mvp.MvpActivity;
import app.mvp.ViewPresenter;
import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, registers with the event bus, attaches the
 * presenter (in MvpActivity) and then calls the screen's init hook.
 */
public abstract class BaseActivity<P extends ViewPresenter> extends MvpActivity<P> implements IMvpView {
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds views in the content set here, so these two lines cannot swap.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        // Views stay bound: screens use them after super.onDestroy() (e.g. the search animation's end).
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /**
     * Default is no presenter; screens that need one override this.
     */
    @Override
    public P createPresenter() {
        return null;
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void onNavigationBack() {
    }

    public void setStatusBarColor(@ColorRes int colorRes) {
        Window window = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set on the
        // window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void setStatusBarDark(boolean dark) {
        setStatusBarDarkText(dark);
    }

    public void setStatusBarDarkText(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so below it the call does nothing.
        // Only that one bit is or-ed in or masked out, and the other visibility flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setFullScreen(@ColorRes int colorRes) {
        // This replaces every visibility flag, clearing a light-status-bar bit set earlier, so
        // call setStatusBarDarkText after it to get dark text back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(colorRes);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Nothing is shown on a screen that is finishing, and the isShowing check makes repeated
        // calls harmless.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        CommonUtils.showToast(msg);
    }

    public void showToast(String msg) {
        CommonUtils.showToast(msg);
    }
}
