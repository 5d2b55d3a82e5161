package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import app.mvp.ViewPresenter;

import com.peldelia.moonochina.base.BaseActivity;

import app.helper.CommonUtils;

public class ContactCustomerActivity extends BaseActivity {
    public TextView contactEmailTv;

    /**
     * Copies the shown email, trimmed, to the clipboard and confirms with a toast.
     */
    public void click(View view) {
        CommonUtils.copyToClipboard(contactEmailTv.getText().toString().trim(), this);
        showToast(getString(2131689575));
    }

    @Override
    public int getLayoutId() {
        return 2131492898;
    }


    @Override
    public void initView() {
        setStatusBarColor(2131099696);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }
}
