/*
 * Scans for Bluetooth devices, lets the user pick one, connects to it and binds it on the server
 * once the device reports its serial number. initView sizes the layout, builds a scaling animation
 * and starts a scan through the presenter's model. Found devices reach showScanResult and fill
 * pages of three each. onDeviceSelected stops the scan, connects and sets waitingForConnect. A
 * failure event opens the failure page. A cache event with state 4 sends the serial number to
 * bindDevice. Success lands in showBoundDevice, which saves the device, notifies other screens and
 * opens the success page.
 */
package com.peldelia.moonochina.module.home.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.helper.CommonUtils;

import app.prefs.AppPrefs;
import app.ble.device.BleConnector;
import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;
import app.home.listener.DevicesSearchAnimListener;
import app.home.presenter.BindDevicesCallback;
import app.home.presenter.DevicesSearchCallback;
import app.home.presenter.DevicesSearchPresenter;
import app.home.presenter.DevicesSearchPresenterImpl;
import app.home.view.BindDevicesView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.adapter.CommonViewPagerAdapter;
import com.peldelia.moonochina.common.widget.PointIndicatorView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.data.ble.BlueService;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.home.fragment.DevicesSearchFragment;
import com.peldelia.moonochina.module.home.model.DevicesSearchModelImpl;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.ThreadMode;

/**
 * 功能描述:设备搜索页面
 */
public class DevicesSearchActivity extends BaseActivity<DevicesSearchPresenter> implements BindDevicesView, DevicesSearchFragment.OnDeviceSelectListener {
    public ImageView ivAnime;
    public TextView tvHint;
    public ViewPager vpContent;
    public PointIndicatorView viewIndicator;
    public ImageView ivBg;
    public RelativeLayout rlParent;
    public NavigationBar navigationBar;

    public CommonViewPagerAdapter adapter;
    public List<Fragment> fragments = new ArrayList<>();
    public AnimatorSet animatorSet;
    public List<BleDevice> deviceList = new ArrayList<>();
    /**
     * The device the user picked, later handed to the success page in showBoundDevice.
     */
    public BleDevice connectedDevice;
    /**
     * Set on selection and cleared by the first connection event after it, so each selection
     * reacts to one event only.
     */
    public boolean waitingForConnect;

    public boolean searching;

    public static void start(Activity context) {
        Intent intent = new Intent(context, DevicesSearchActivity.class);
        context.startActivity(intent);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    private void onBleResult(final ConnectStatusEvent bean) {

        // Loading is hidden for every connection event, including ones ignored below.
        hideLoading();

        if(connectedDevice==null){
            return;
        }

        if(!waitingForConnect){
            return;
        }
        waitingForConnect = false;
        // Only failure is handled here; the success page is opened from showBoundDevice instead.
        if (bean.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL) {
            DevicesResultActivity.start(this,bean.device,false);
            finish();
        }

    }


    /**
     * 蓝牙缓存数据变化回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "BLUE_CACHE_DATA_CHANGE_EVENT_TAG")
    private void sendSN(final int state) {
        // Only state 4 is acted on: the manager's serialNumber goes to the model's bindDevice with
        // a callback built over the presenter.
        if (state == 4) {
            //将设备SN提交到后台
            String sn = BleConnectionManager.InstanceHolder.instance.serialNumber;
            // The presenter is cast to its implementation so its model and view can be reached
            // directly.
            DevicesSearchPresenterImpl searchPresenter = (DevicesSearchPresenterImpl) this.presenter;
            if (searchPresenter.isViewAttached()) {
                searchPresenter.getView().showLoading();
            }
            DevicesSearchModelImpl model = searchPresenter.model;
            if (model != null) {
                model.bindDevice(sn, new BindDevicesCallback(searchPresenter));
            }
        }
    }

    @Override
    public DevicesSearchPresenter createPresenter() {
        return new DevicesSearchPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_search;
    }

    @Override
    public void initView() {

        setStatusBarColor(R.color.bg_white);
        // Same sizing as the result page: top margin 16% of screen height, height equal to screen
        // width.
        int marginSize = (int) (CommonUtils.getScreenHeight(this) * 0.16F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlParent.getLayoutParams();
        params.height = CommonUtils.getScreenWidth(this);
        params.setMargins(0,marginSize,0,0);
        rlParent.setLayoutParams(params);


        animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAnime, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivAnime, "scaleY", 0.0f, 1.0f);

        // Both axes scale from 0 to full size together over 2000 ms; DevicesSearchAnimListener
        // receives the animation's lifecycle callbacks.
        animatorSet.setDuration(2000);
        animatorSet.play(animator).with(animator1);
        animatorSet.addListener(new DevicesSearchAnimListener(this));
        // The pager adapter is built over fragments, which starts empty and grows only through
        // addFragment.
        adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, false);
        vpContent.setAdapter(adapter);
        viewIndicator.setViewPager(vpContent);
        viewIndicator.buildIndicators();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.search_hint_1)).append("\n")
                .append(getString(R.string.search_hint_2)).append("\n")
                .append(getString(R.string.search_hint_3));
        tvHint.setText(stringBuffer.toString());

        DevicesSearchPresenterImpl searchPresenter = (DevicesSearchPresenterImpl) this.presenter;
        DevicesSearchModelImpl model = searchPresenter.model;
        if (model != null) {
            model.startScan(new DevicesSearchCallback(searchPresenter));
        }

    }

    @Override
    public void showSearchEnd() {
        // pause keeps the animation's position rather than resetting it; the icon is hidden and
        // the background changes to the search-end image.
        if (animatorSet != null) {
            animatorSet.pause();
        }
        ivAnime.setVisibility(View.GONE);
        ivBg.setBackgroundResource(R.drawable.bg_search_end);
    }

    @Override
    public void showSearchStart() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Stops any scan still running when the screen closes.
        BleManager.getInstance().cancelScan();
    }


    /**
     * After each addition the indicator dots are rebuilt, and the offscreen limit is raised to the
     * page count so every page stays created.
     */
    public final void addFragment(Fragment fragment) {
        fragments.add(fragment);
        adapter.notifyDataSetChanged();
        viewIndicator.buildIndicators();
        vpContent.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    public void showScanResult(BleDevice bleDevice) {
        deviceList.add(bleDevice);
        DevicesSearchFragment fragment;
        // The first device creates the first page and switches the hint. Later devices go to the
        // last page, or to a new page once it holds three; e.g. the 7th device opens a third page.
        if (fragments.size() == 0) {
            fragment = new DevicesSearchFragment();
            fragment.setListener(this);
            addFragment(fragment);
            tvHint.setText(R.string.search_found);

        } else {
            fragment = (DevicesSearchFragment) fragments.get(fragments.size() - 1);
            if (fragment.getDeviceCount() >= 3) {
                fragment = new DevicesSearchFragment();
                fragment.setListener(this);
                addFragment(fragment);
            }

        }
        fragment.addDevice(bleDevice);
    }


    @Override
    public void showBoundDevice(BindDevicesBean bindDevicesBean) {
        /*******************通知设备列表刷新*********************/
        EventBus.getDefault().post("", "DEVICES_BIND_MESSAGE");

        /*******************跳转到蓝牙连接结果界面*********************/
        DevicesResultActivity.start(this,connectedDevice,true);
        // Turns reconnection on and saves this device as last used;
        // DevicesManagerActivity.showDevices later reads that MAC to put the device first.
        AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);
        AppPrefs.getInstance().setBleLastMac(bindDevicesBean.getMac());
        AppPrefs.getInstance().setBleLastName(bindDevicesBean.getDeviceName());
        AppPrefs.getInstance().setBleDeviceId(bindDevicesBean.getDeviceId());
        EventBus.getDefault().post("", "DEVICES_INFO_CHANGE");
        finish();
    }

    @Override
    public void onDeviceSelected(BleDevice device) {

        connectedDevice = device;
        // The raw cast lets the Fragment list be walked as DevicesSearchFragment pages, and
        // clearing every page leaves no stale highlight.
        for (DevicesSearchFragment fragment : (List<DevicesSearchFragment>) (List) fragments) {
            fragment.clearSelection();
        }
        if(connectedDevice!=null){
            waitingForConnect = true;
            showLoading();
            BleManager.getInstance().cancelScan();

            // The current device is disconnected and its info reset before connectDevice runs with
            // the manager's deviceListener. If service or the connector is null, nothing connects
            // and the loading state stays shown.
            BleConnectionManager manager = BleConnectionManager.InstanceHolder.instance;
            BleDevice target = connectedDevice;
            if (manager.service != null) {
                manager.disconnectDevice();
                manager.resetDeviceInfo();
                manager.device = null;
                BlueService.LocalBinder binder = manager.service;
                BleConnector.ConnectionListener callback = manager.deviceListener;
                BleConnector connector = (BleConnector) binder.getBleHost();
                if (connector != null) {
                    connector.connectDevice(target, callback);
                }
            }
        }
    }
}
