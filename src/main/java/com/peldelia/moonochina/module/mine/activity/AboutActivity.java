/*
 * Screen that shows the app's version name and has three tappable entries routed to onClick by
 * AboutActivity_ViewBinding. Two entries open TermsPoliciesActivity with different type arguments;
 * the third requests the newest version from the service. That request runs on the io scheduler
 * and is handled on the main thread. Its subscribe, finally and result steps go to
 * AboutSubscriptionConsumer, AboutInitAction and AboutVersionCallback, each of which receives this
 * activity.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.mine.callback.AboutInitAction;
import app.mine.callback.AboutSubscriptionConsumer;
import app.mine.callback.AboutVersionCallback;
import app.mvp.ViewPresenter;

import butterknife.ButterKnife;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.helper.CommonUtils;

public class AboutActivity extends BaseActivity {

    /**
     * Assigned by AboutActivity_ViewBinding and set back to null by its unbind.
     */
    public TextView mSoftwareVersionView;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dispatches on the clicked view's id; ids outside the three cases are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_terms:
                TermsPoliciesActivity.start(this, 2);
                break;
            case R.id.tv_privacy:
                TermsPoliciesActivity.start(this, 1);
                break;

            case R.id.tv_check_for:
                // This request has no lifecycle binding step, unlike the feedback submission.
                ApiClient.createService(MoonoApi.class)
                        .getNewestVersion()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new AboutSubscriptionConsumer(this))
                        .doFinally(new AboutInitAction(this))
                        .subscribe(new AboutVersionCallback(this));
                break;
        }
    }

    @Override
    public ViewPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the fields and click handlers to this activity's views through
        // AboutActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        // The label comes from CommonUtils.getVersionName(), not from the server.
        mSoftwareVersionView.setText(CommonUtils.getVersionName());
        setStatusBarColor(R.color.bg_white);
    }
}
