/*
 * Runs a three-step wizard for adding a user. A ViewPager with swiping turned off holds the
 * simple-info, height and weight fragments, and the back and next buttons move between them. Each
 * fragment reports its readiness through onStateChanged, and that callback and page changes both
 * drive updateNextButton, so next is enabled only while the visible page is ready. Pressing next
 * on the last page gathers all three fragments' values plus the stored account id and posts them
 * through MoonoApi.addUser. The back key and the navigation bar's back button both open an exit
 * confirmation.
 */
package com.peldelia.moonochina.module.login.activity;

import app.helper.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import app.mvp.ViewPresenter;
import app.prefs.UserInfoPrefs;
import app.prefs.UserSharePrefs;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.login.callback.AddUserCallback;
import app.login.callback.AddUserSubscribeConsumer;
import app.login.callback.AddUserTerminateAction;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.adapter.CommonViewPagerAdapter;
import com.peldelia.moonochina.common.widget.LineIndicatorView;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.common.widget.VastViewPager;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.login.fragment.RegisterBaseFragment;
import com.peldelia.moonochina.module.login.fragment.RegisterHeightFragment;
import com.peldelia.moonochina.module.login.fragment.RegisterSimpleInfoFragment;
import com.peldelia.moonochina.module.login.fragment.RegisterWeightFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddUserActivity extends BaseActivity implements RegisterBaseFragment.StateListener {

    public LineIndicatorView mIndicator;
    public VastViewPager vpContent;
    public ImageView mForth;
    public ImageView mNext;
    public NavigationBar navigationBar;
    /**
     * Page order for the pager; the indexes here are the item positions used by the buttons, the
     * indicator and onStateChanged.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public RegisterSimpleInfoFragment simpleInfoFragment = new RegisterSimpleInfoFragment();
    public RegisterHeightFragment heightFragment = new RegisterHeightFragment();
    public RegisterWeightFragment weightFragment = new RegisterWeightFragment();
    /**
     * Entry mode from the launching intent's "tag" extra; it is 1 when the extra is absent.
     */
    public int entryTag;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next: {
                // From page 0 or 1 this is the next page. On the last page (index 2 with three
                // fragments) it equals fragments.size() and triggers the submit below.
                int targetIndex = vpContent.getCurrentItem() + 1;
                if (targetIndex >= fragments.size()) {
                    // The request body combines the logged-in account id with the values each
                    // fragment holds.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("accountId", UserSharePrefs.getInstance().getAccountInfo().getId());
                    params.put("nickname", simpleInfoFragment.getName());
                    params.put("avatar", simpleInfoFragment.getAvatarUrl());
                    params.put("gender", simpleInfoFragment.getGender());
                    params.put("birthday", simpleInfoFragment.getBirthday());
                    params.put("height", heightFragment.getHeight());
                    params.put("weight", weightFragment.getWeight());


                    // The request is subscribed on the io scheduler, its result is delivered on
                    // the main thread and the subscription is tied to this activity's lifecycle;
                    // the subscribe, finally and result callbacks each receive this activity.
                    ApiClient.createService(MoonoApi.class)
                            .addUser(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new AddUserTerminateAction(this))
                            .doOnSubscribe(new AddUserSubscribeConsumer(this))
                            .as(CommonUtils.lifecycleObservable((LifecycleOwner) this))
                            .subscribe(new AddUserCallback(this)
                    );
                }
                vpContent.setCurrentItem(targetIndex, true);
                break;
            }
            case R.id.btn_forth: {
                int targetIndex = vpContent.getCurrentItem() - 1;
                if (targetIndex < 0) {
                    return;
                }
                vpContent.setCurrentItem(targetIndex, true);
                break;
            }
        }
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.common_transparent);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 1, so a launch without the extra gets the add-user title.
            entryTag = intent.getIntExtra("tag", 1);
            if (entryTag == 1) {
                navigationBar.setTitle(getString(R.string.login_add_user));
            }
            Log.e("标记是啥", "" + entryTag);
        }

        // With swiping off, pages change only through the buttons, so the readiness gate on next
        // cannot be skipped by swiping.
        vpContent.setScrollEnable(false);
        String accountId = UserSharePrefs.getInstance().getAccountInfo()
                .getId();
        String lastAccountId = UserInfoPrefs.getInstance().prefs.getString("ACCOUNT_ID", "");
        // A different account is logged in: drop the stored data of the previous one
        if (!accountId.equals(lastAccountId)) {
            // When no account was recorded before, there is nothing to clear and only the new id
            // is stored.
            if (!TextUtils.isEmpty(lastAccountId)) {
                UserInfoPrefs.getInstance().clearAccount();
            }
            UserInfoPrefs.getInstance().setAccountId(accountId);
        }

        simpleInfoFragment.setListener(this);
        heightFragment.setListener(this);
        weightFragment.setListener(this);
        fragments.add(simpleInfoFragment);
        fragments.add(heightFragment);
        fragments.add(weightFragment);
        vpContent.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), 1, fragments, true));
        // A limit of 6 is above the three pages, so every page stays attached and keeps what the
        // user entered while moving back and forth.
        vpContent.setOffscreenPageLimit(6);
        mIndicator.setViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The shown fragment's current readiness sets the next button, so a page filled in
                // earlier is still enabled on return.
                boolean isReady = ((RegisterBaseFragment) fragments.get(position)).isReady();
                mForth.setVisibility((position == 0 ? View.INVISIBLE : View.VISIBLE));
                updateNextButton(position, isReady);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first page starts with next disabled until its fragment reports ready.
        updateNextButton(0, false);

        navigationBar.setBackButtonClickListener(new NavigationBar.ButtonClickListener() {
            @Override
            public void onClick(View v) {
                AddUserActivity.this.showExitDialog();
            }
        });
    }

    /**
     * The last page shows a complete icon and other pages a next icon, each in an _n (ready) or _d
     * variant. For example, with three fragments, position 2 and ready gives icon_login_complete_n
     * with the button enabled, while position 0 and not ready gives icon_next_d with it disabled.
     */
    public final void updateNextButton(int position, boolean isReady) {
        int resId;
        if (position == fragments.size() - 1) {
            resId = isReady ? R.drawable.icon_login_complete_n : R.drawable.icon_login_complete_d;
        } else {
            resId = isReady ? R.drawable.icon_next_n : R.drawable.icon_next_d;
        }
        mNext.setImageResource(resId);
        mNext.setEnabled(isReady);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_user;
    }

    /**
     * Starts the wizard with the given tag, which initViews reads back as entryTag.
     */
    public static void launch(Activity from, int tag) {
        Intent intent = new Intent(from, AddUserActivity.class);
        intent.putExtra("tag", tag);
        from.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving goes through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showExitDialog() {
        TextDialog.Builder builder = new TextDialog.Builder(this);
        //提示对话框的基本参数
        builder.message = getString(R.string.dialog_exit_tip_msg);
        builder.cancelText = getString(R.string.global_cancel);
        builder.confirmText = getString(R.string.global_quit);
        // Confirming finishes the activity; no cancel listener is set here.
        builder.confirmListener = () -> finish();
        new TextDialog(builder).show();
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onStateChanged(RegisterBaseFragment fragment, boolean isReady) {
        // Only the visible page may change the button. A fragment on another page, or one not in
        // the list (indexOf gives -1), changes nothing, and its state is read again by
        // onPageSelected when its page is shown.
        int index = vpContent.getCurrentItem();
        int targetIndex = fragments.indexOf(fragment);
        if (index == targetIndex) {
            updateNextButton(targetIndex, isReady);
        }
    }

}
