/*
 * The layout is inflated without attaching, then bound to the fragment, and the init hooks run in
 * onViewCreated once the view exists. First-show is reached from two places: onResume when the
 * page is not hidden, and onHiddenChanged when it turns visible while resumed. Pages switched by
 * hide/show and pages shown by resuming both reach onFirstShow and autoRefresh, and the shown flag
 * lets that happen once. onDestroyView clears shown, so a recreated view gets its first-show
 * again.
 */
package com.peldelia.moonochina.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.simple.eventbus.EventBus;

import app.dialog.LoadingDialog;
import app.helper.CommonUtils;
import app.mvp.IMvpView;
import app.mvp.MvpFragment;
import app.mvp.ViewPresenter;
import butterknife.ButterKnife;

/**
 * Base of every tab and page: inflates the layout, binds the views, registers with the event bus,
 * attaches the presenter (in MvpFragment), calls the init hook, and the first-show hooks once the
 * page is first visible.
 */
public abstract class BaseFragment<P extends ViewPresenter> extends MvpFragment<P> implements IMvpView {
    public LoadingDialog loadingDialog;
    public boolean shown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            firstShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            firstShow();
        }
    }

    /**
     * Both hooks run at most once per view, onFirstShow before autoRefresh.
     */
    public void firstShow() {
        if (!shown) {
            shown = true;
            onFirstShow();
            autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        // Views stay bound: a request disposed when the page is destroyed still ends in its doFinally.
        shown = false;
        super.onDestroyView();
    }

    public abstract int getLayoutId();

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

    public void onFirstShow() {
    }

    public void autoRefresh() {
    }

    @Override
    public void showLoading() {
        // With no attached activity there is no window to host the dialog, so the call is dropped.
        // Unlike the activity version, no finishing check is made.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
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
}
