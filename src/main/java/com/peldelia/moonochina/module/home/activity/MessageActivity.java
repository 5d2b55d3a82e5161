/*
 * Hosts a two-tab messages screen: a TabLayout whose tabs drive a ViewPager2 of two
 * MessageFragment pages, one created with MESSAGE_TYPE 1 and one with 2, plus a banner inviting
 * the user to turn on notifications. initView builds the banner, tabs, pages and adapter in that
 * order, then selects the tab named by the optional targetTab extra. The banner's visibility comes
 * from NotificationManagerCompat at start, and it is computed again whenever a launched activity
 * returns a result, such as the settings screen opened from the banner's button.
 */
package com.peldelia.moonochina.module.home.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.kit.core.module.home.listener.TabSelectListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.module.home.adapter.Viewpager2Adapter;
import com.peldelia.moonochina.module.home.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageActivity extends BaseActivity {
    /**
     * Request code sent with the notification settings intent; onActivityResult does not compare
     * it and rechecks on any result.
     */
    public int requestCode = 101;                    //用来标识请求的 id
    public TabLayout tabMessage;
    public ViewPager2 vpMessage;
    public RelativeLayout rlayOpenNoti;
    public TextView tvOnpen;

    public String[] tabTitles = new String[2];
    public int[] selectedIconRes = {R.drawable.ic_tab_message_on, R.drawable.ic_tab_notice_on};
    public int[] unselectedIconRes = {R.drawable.ic_tab_message_off, R.drawable.ic_tab_notice_off};
    /**
     * Icons used when a tab view is built; index 0 starts with the selected icon and index 1 with
     * the unselected one, so the first tab is highlighted.
     */
    public int[] tabIcons = {R.drawable.ic_tab_message_on, R.drawable.ic_tab_notice_off};
    public List<Fragment> fragments = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 启动页面并指定 Tab 显示
     *
     * @param app 消息中启动, 指定跳转
     */
    public static void start(Application app, int targetTabIndex) {
        // initView reads the index back; a negative value selects no tab, and a non-negative one
        // must be 0 or 1 because only two tabs exist.
        Intent intent = new Intent(app, MessageActivity.class);
        intent.putExtra("targetTab", targetTabIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须新任务启动
        app.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);

        boolean isEnable;
        // Any failure while querying the notification state counts as disabled, so the banner
        // shows rather than hides.
        try {
            isEnable = (NotificationManagerCompat.from(this).areNotificationsEnabled());
        } catch (Exception e) {
            e.printStackTrace();
            isEnable = false;
        }
        if (!isEnable) {
            rlayOpenNoti.setVisibility(View.VISIBLE);
        } else {
            rlayOpenNoti.setVisibility(View.GONE);
        }

        //打开通知权限
        tvOnpen.setOnClickListener(v -> {
            // Opens the system's per-app notification settings; the extras carry the package name
            // and uid under two sets of keys.
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getApplicationContext().getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
            localIntent.putExtra("app_package", getApplicationContext().getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);

            startActivityForResult(localIntent, requestCode);
        });

        //tab
        tabTitles[0] = getString(R.string.message_tab_message);
        tabTitles[1] = getString(R.string.message_tab_notice);
        // Two tabs are added first so that getTabAt(i) in the next loop returns a tab; attaching
        // the mediator below rebuilds them.
        for (int i = 0; i < tabTitles.length; i++) {
            tabMessage.addTab(tabMessage.newTab());
        }
        for (int i = 0; i < tabTitles.length; i++) {
                Objects.requireNonNull(tabMessage.getTabAt(i)).setCustomView(getTabView(i));
        }

        // 消息页面
        new MessageFragment();
        // Each page gets its own MessageFragment, and only the MESSAGE_TYPE argument, 1 or 2,
        // tells them apart; list order must match tabTitles.
        Fragment messageFragment = new MessageFragment();
        Bundle messageArgs = new Bundle();
        messageArgs.putInt("MESSAGE_TYPE", 1);
        messageFragment.setArguments(messageArgs);
        fragments.add(messageFragment);
        new MessageFragment();
        Fragment noticeFragment = new MessageFragment();
        Bundle noticeArgs = new Bundle();
        noticeArgs.putInt("MESSAGE_TYPE", 2);
        noticeFragment.setArguments(noticeArgs);
        fragments.add(noticeFragment);

        //viewpager2 + fragment
        Viewpager2Adapter viewpager2Adapter = new Viewpager2Adapter(getSupportFragmentManager(), getLifecycle(), fragments);
        vpMessage.setAdapter(viewpager2Adapter);
        vpMessage.setUserInputEnabled(false);//禁用viewpager2滑动事件

        //tablay
        tabMessage.addOnTabSelectedListener(new TabSelectListener(this));

        // attach rebuilds the tabs from the adapter's two pages and calls getTabView for each
        // position, so titles and icons come from tabTitles and tabIcons by index.
        new TabLayoutMediator(tabMessage, vpMessage, (tab, position) ->
                tab.setCustomView(getTabView(position))).attach();

        // The default of -1 when the extra is absent skips the explicit selection.
        int targetTabIndex = getIntent().getIntExtra("targetTab", -1);
        if (targetTabIndex > -1) {
            tabMessage.getTabAt(targetTabIndex).select();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs for any result, so coming back from the settings screen refreshes the banner by the
        // same rule initView uses.
        super.onActivityResult(requestCode, resultCode, data);
        boolean isEnable;
        try {
            isEnable = (NotificationManagerCompat.from(this).areNotificationsEnabled());
        } catch (Exception e) {
            e.printStackTrace();
            isEnable = false;
        }
        if (!isEnable) {
            rlayOpenNoti.setVisibility(View.VISIBLE);
        } else {
            rlayOpenNoti.setVisibility(View.GONE);
        }

    }

    public final View getTabView(int position) {

        // Inflated without a parent, so each call makes a new view; only position 0 gets the
        // selected text color here, and later highlight changes happen outside this method.
        View tabView = LayoutInflater.from(this).inflate(R.layout.layout_message_tab, null);
        TextView tabTitle = tabView.findViewById(R.id.tv_tab_title);
        ImageView tabIcon = tabView.findViewById(R.id.iv_tab_icon);
        tabTitle.setText(tabTitles[position]);
        tabIcon.setImageResource(tabIcons[position]);
        if (position == 0) {
            tabTitle.setTextColor(getResources().getColor(R.color.text_selected));
        }
        return tabView;
    }
}
