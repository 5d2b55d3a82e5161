/*
 * Screen that, when its row is tapped, copies the trimmed text shown in contactEmailTv to the
 * clipboard and confirms with a toast; ContactCustomerActivity_ViewBinding wires the tap to click.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;

import app.helper.CommonUtils;

public class ContactCustomerActivity extends BaseActivity {
    public TextView contactEmailTv;

    public void click(View view) {
        // trim() removes whitespace around the label before it is copied.
        CommonUtils.copyToClipboard(contactEmailTv.getText().toString().trim(), this);
        showToast(getString(R.string.email_copied));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_customer;
    }


    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }
}
