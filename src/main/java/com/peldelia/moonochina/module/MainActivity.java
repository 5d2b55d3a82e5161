package com.peldelia.moonochina.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mvp.PrefsStore;
import app.mvp.ViewPresenter;
import app.share.ActivityLifecycleTracker;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.ui.main.BluetoothEnableListener;
import app.ui.main.SubscriptionConsumer;
import app.ui.main.UnreadDotObserver;
import app.ui.main.VersionUpdateObserver;
import common.util.PrefsUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.family.fragment.FamilyFragment;
import com.peldelia.moonochina.module.health.fragment.HealthFragment;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import app.helper.CommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Main screen with four tabs. Each tab's fragment is created on first selection, then only hidden
 * or shown, never replaced. While Home is shown and Bluetooth is on, a timer retries the last
 * device every 2 seconds.
 */
public class MainActivity extends BaseActivity {
    public FrameLayout flParent;
    public RadioGroup rgTab;
    public RadioButton tabHome;
    public RadioButton tabHealth;
    public RadioButton tabFamily;
    public RadioButton tabMine;
    public ImageView ivDot;

    public HomeFragment homeFragment;
    public HealthFragment healthFragment;
    public FamilyFragment familyFragment;
    public MineFragment mineFragment;
    public Fragment currentFragment;
    public TextDialog addUserDialog;
    public TextDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    /**
     * 跳转主页
     */
    public static void startMainActivity(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each branch sets the status bar to match its tab. Only the Home tab runs the reconnect
     * timer; the other tabs stop it.
     */
    public RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.tab_mine:
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                    }
                    switchFragment(mineFragment);
                    setStatusBarColor(R.color.colorPrimary);
                    setStatusBarDark(true);
                    disposeReconnectSubscription();
                    break;
                case R.id.tab_home:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    switchFragment(homeFragment);
                    setStatusBarColor(R.color.colorC);
                    setStatusBarDark(false);
                    // startReconnectTimer checks currentFragment, so it must run after
                    // switchFragment.
                    startReconnectTimer();
                    break;
                case R.id.tab_family:
                    if (familyFragment == null) {
                        familyFragment = new FamilyFragment();
                    }
                    switchFragment(familyFragment);
                    setStatusBarColor(R.color.colorPrimary);
                    setStatusBarDark(true);
                    // Opening the Family tab hides the unread dot.
                    ivDot.setVisibility(View.GONE);
                    disposeReconnectSubscription();
                    break;
                case R.id.tab_health:
                    if (healthFragment == null) {
                        healthFragment = new HealthFragment();
                    }
                    switchFragment(healthFragment);
                    setStatusBarColor(R.color.colorPrimary);
                    setStatusBarDark(true);
                    disposeReconnectSubscription();
                    break;
            }
        }
    };
    /**
     * Keeps every fragment alive: the current one is hidden, and the target is added once and
     * afterwards only shown. commitAllowingStateLoss lets a switch happen after state is saved,
     * but such a switch may be lost when state is restored.
     */
    public final void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // On the first call there is nothing to hide.
        if (currentFragment == null) {
            //第一次进入此界面
            transaction.add(R.id.fl_parent, targetFragment).commitAllowingStateLoss();
        } else {
            //已经进入过此界面
            if (!targetFragment.isAdded()) {
                //从没进去过,没有添加过
                transaction.hide(currentFragment).add(R.id.fl_parent, targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
        }
        // Set even on the first add, so the next switch hides this fragment.
        currentFragment = targetFragment;
    }

    @Override
    public void initData() {
        // Turns reconnecting on for this session. startReconnectTimer starts nothing while this
        // flag is false.
        AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);
        setStatusBarColor(R.color.colorC);
        setStatusBarDark(false);
        PrefsStore prefs = AppPrefs.getInstance();
        PrefsUtils.putString(prefs.prefs, "version_name", CommonUtils.getVersionName());
        rgTab.setOnCheckedChangeListener(tabCheckListener);
        tabMine.setButtonDrawable(android.R.color.transparent);
        tabHome.setButtonDrawable(android.R.color.transparent);
        tabFamily.setButtonDrawable(android.R.color.transparent);
        tabHealth.setButtonDrawable(android.R.color.transparent);
        // The listener is already set, so checking Home adds HomeFragment and starts the reconnect
        // timer.
        tabHome.setChecked(true);
        //请求服务器，获取小红点状态
        ApiClient.createService(MoonoApi.class)
                .getUnreadMessageStatus(UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SubscriptionConsumer(this))
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new UnreadDotObserver(this));
        //检查蓝牙是否打开
        if (!BleConnectionManager.InstanceHolder.instance.isBluetoothOn()) {
            // Request code 99 is handled in onActivityResult.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 99);
        }
    }

    public Disposable reconnectSubscription;

    /**
     * 每隔2秒钟检测蓝牙连接状态，如果断开一直重连。
     * 当点击其他主页tab时候停止重连，只要蓝牙连接成功，就停止重连定时器。
     */
    public final void startReconnectTimer() {
        // Drops any earlier timer first, so only one runs at a time.
        disposeReconnectSubscription();
        // The three conditions are read once, here. If any is false, the chain ends without a
        // timer, and a later call is needed to start one.
        reconnectSubscription = Observable.just(BleConnectionManager.InstanceHolder.instance.isBluetoothOn() && AppPrefs.getInstance().getBoolean("USER_RECONNECT_BLE_STATE", false)
                && currentFragment instanceof HomeFragment)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, Observable<Long>>() {
                    @Override
                    public Observable<Long> apply(Boolean aBoolean) {
                        // Ticks every 2000 ms; the first tick comes after 2 seconds.
                        return Observable.interval(2000, TimeUnit.MILLISECONDS);
                    }
                })
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) {
                        // If Bluetooth is switched off, the whole timer stops. It restarts only
                        // through a later call, such as onResume or a tab switch.
                        if (!BleConnectionManager.InstanceHolder.instance.isBluetoothOn()) {
                            stopReconnectTimer(MainActivity.this);
                        }
                        // Skips the tick when no device MAC is saved or a device is already
                        // connected.
                        return !TextUtils.isEmpty(AppPrefs.getInstance().getBleLastMac()) && !BleConnectionManager.InstanceHolder.instance.connected;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Connects on the main thread to the last saved device.
                        String macAddress = AppPrefs.getInstance().getBleLastMac();
                        BleConnectionManager.InstanceHolder.instance.connect(macAddress, null);
                    }
                });
    }

    public static void stopReconnectTimer(MainActivity activity) {
        activity.disposeReconnectSubscription();
    }

    public final void disposeReconnectSubscription() {
        // The reference is kept after dispose. Disposing twice has no further effect.
        if (reconnectSubscription != null) {
            reconnectSubscription.dispose();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        EventBus.getDefault().post("", "EVENT_REFRESH_MESSAGE_NUM");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnecting resumes here and stops in onPause, so it runs only while this screen is in
        // front.
        startReconnectTimer();
        // Checks for a newer version on every resume.
        ApiClient.createService(MoonoApi.class)
                .getNewestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new VersionUpdateObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        disposeReconnectSubscription();
    }

    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long time = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two Back presses within 2000 ms close every tracked activity. For example, presses
            // at 10,000 and 11,500 ms are 1,500 apart, so the app exits. A slower press shows a
            // toast and restarts the window. Back is always consumed here.
            if ((time - lastBackPressTime) < 2000) {
                ActivityLifecycleTracker.getInstance().finishAllActivities();
            } else {
                showToast("再点一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Bluetooth enable request. On OK the timer restarts; otherwise a dialog is
        // shown, and BluetoothEnableListener handles its buttons.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                startReconnectTimer();
            } else {
                TextDialog.Builder builder = new TextDialog.Builder(this);
                builder.message = getString(R.string.moono_connection_status_bluetooth);
                builder.confirmText = getString(R.string.moono_ok);
                builder.cancelText = getString(R.string.moono_i_know);
                builder.confirmListener = new BluetoothEnableListener(this);
                TextDialog textDialog = new TextDialog(builder);
                textDialog.show();
            }
        }
    }

    /**
     *   蓝牙连接成功时停止重连定时器，断开或异常时重新开始重连。
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    private void onBleResult(ConnectStatusEvent event) {
        // A successful connection stops retrying. A disconnect or error restarts the timer, which
        // still runs only if Home is current and Bluetooth is on. Other statuses are ignored.
        if (event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_SUCCEED) {
            disposeReconnectSubscription();
        } else if (event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_DIS
                || event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_EXCEPTION) {
            startReconnectTimer();
        }
    }

    public static void openAppStoreFor(MainActivity mainActivity, String url) {
        mainActivity.openAppStore(url);
    }

    @SuppressLint("QueryPermissionsNeeded")
    public final void openAppStore(String url) {
        Uri uri = Uri.parse(url);
        // The package name is read from the id query parameter of url.
        String appPackageName = uri.getQueryParameter("id");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        if (intent.resolveActivity(getApplicationContext().getPackageManager())==null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        }
        startActivity(intent);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "DEVICES_ADD_SUCCEED_RETURN")
    private void bleAddSucceed(String tag){
        // Returns to the Home tab after a device is added.
        tabHome.setChecked(true);
        rgTab.check(R.id.tab_home);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "BLUE_CACHE_DATA_CHANGE_EVENT_TAG")
    private void updateUser(int mType) {
        // Only type 6 is handled. A privilege below 1 is ignored. A privilege of 2 with fewer than
        // two users asks the user to add one. Otherwise the current user is switched to the one
        // whose type matches.
        if (mType == 6){
            int blueUser = BleConnectionManager.InstanceHolder.instance.havePrivilege;
            if (blueUser < 1){
                return;
            }
            if (blueUser == 2
                    && UserSharePrefs.getInstance().getAccountInfo().getUserList().size()<2){
                // The dialog is built once and reused on later events.
                if (addUserDialog != null){
                    addUserDialog.show();
                    return;
                }
                TextDialog.Builder builder = new TextDialog.Builder(this);
                builder.message = getString(R.string.moono_dialog_tip, PrefsUtils.threadName("", blueUser));
                builder.confirmText = getString(R.string.moono_ok);
                builder.cancelText = getString(R.string.moono_cancel);
                // The lambda reads addUserDialog when clicked, after the assignment below has run.
                builder.confirmListener = () -> {
                    addUserDialog.dismiss();
                    // 去添加用户
                    AddUserActivity.launch(MainActivity.this, 1);
                };
                addUserDialog = new TextDialog(builder);
                addUserDialog.show();
                return;
            }
            // The current user already matches, so nothing changes.
            if (UserSharePrefs.getInstance().getCurrentUser().getUserType() == blueUser){
                return;
            }else {
                List<AccountInfoBean.UserBean> accountList = UserSharePrefs.getInstance().getUserList2();
                String userId = null;
                // The first user with a matching type wins. With no match, userId stays null.
                for (AccountInfoBean.UserBean bean : accountList) {
                    if (bean.getUserType() == blueUser) {
                        userId = bean.getId();
                        break;
                    }
                }
                tabHome.setChecked(true);
                rgTab.check(R.id.tab_home);

                // Closes every tracked activity except this one before the current user changes.
                ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
                List<Activity> activityList = tracker.activities;
                if (activityList != null){
                    for (Activity activity : tracker.activities) {
                        if (!activity.getClass().equals(MainActivity.class)) {
                            activity.finish();
                        }
                    }
                }
                UserSharePrefs.getInstance().setCurrentUserId(userId);
            }
        }
    }

}
