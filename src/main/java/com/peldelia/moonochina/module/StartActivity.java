/*
 * Launch screen that routes at once: initData opens the main screen for a logged-in user and the
 * login/register start screen otherwise, then finishes itself. onNextPage and onFinish are the
 * StartPageFragment callbacks. onNextPage advances vpContent by one page, and onFinish repeats the
 * same routing.
 */
package com.peldelia.moonochina.module;

import androidx.viewpager.widget.ViewPager;

import app.mvp.ViewPresenter;

import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.module.login.activity.LoginAsRegisterStartActivity;
import com.peldelia.moonochina.module.login.fragment.StartPageFragment;

public class StartActivity extends BaseActivity implements StartPageFragment.StartPageListener {
    public ViewPager vpContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public ViewPresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void initData() {
        setStatusBarColor(R.color.colorC);
        if (CommonUtils.isLoggedIn()) {
            MainActivity.startMainActivity(this);
        } else {
            LoginAsRegisterStartActivity.launch(this);
        }
        // Finishing removes this screen, so Back does not return to it.
        finish();
    }

    @Override
    public void onNextPage() {
        // Moves to the next index; ViewPager clamps a value past the last page to the last page.
        vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
    }

    @Override
    public void onFinish() {
        if (CommonUtils.isLoggedIn()) {
            MainActivity.startMainActivity(this);
        } else {
            LoginAsRegisterStartActivity.launch(this);
        }
        finish();
    }
}
