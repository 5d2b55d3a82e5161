/*
 * Lists the user's bound Bluetooth devices and lets them connect, disconnect or add one, keeping
 * the list in step with connection events. initView builds the adapter over the devices list,
 * loads devices through the presenter and registers a poll listener. showDevices refills the list
 * with the last used device first. Toggling an item on or tapping add stores a code in
 * pendingAction, asks for storage access, then runs handleAction. onBleResult receives connection
 * results from EventBus, sets each item's open flag and saves the last device.
 */
package com.peldelia.moonochina.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.CommonUtils;

import app.prefs.AppPrefs;
import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;
import app.home.presenter.DevicesManagerPresenter;
import app.home.presenter.DevicesManagerPresenterImpl;
import app.home.view.DevicesView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.module.home.adapter.DevicesManagerAdapter;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.ThreadMode;

public class DevicesManagerActivity extends BaseActivity<DevicesManagerPresenter> implements DevicesView, DevicesManagerAdapter.OnOpenChangeListener{

    public RecyclerView rvContent;

    /**
     * Index into devices of the item last switched on; handleAction reads it for code 98 to choose
     * the MAC to connect.
     */
    public int selectedPosition = -1;
    /**
     * The adapter is built over this list in initView; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    public List<BindDevicesBean> devices=new ArrayList<>();

    public static void start(Activity context) {
        Intent intent = new Intent(context, DevicesManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 蓝牙连接状态变化处理
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    private void onBleResult(final ConnectStatusEvent bean) {
        //是否连接成功
        boolean isConnectSucceed = false;
        if (bean.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_SUCCEED) {
            isConnectSucceed = true;
        }
        hideLoading();
        BindDevicesBean successDevice = null;
        // An item is marked open only on a success event, only while the manager is ready, and
        // only if its MAC matches the event's device ignoring case; every other item is set
        // closed.
        for (BindDevicesBean deviceBean : devices) {
            if (isConnectSucceed && BleConnectionManager.InstanceHolder.instance.isReady() && bean.device.getMac().equalsIgnoreCase(deviceBean.getMac())) {
                deviceBean.setOpen(true);
                successDevice = deviceBean;
            } else {
                deviceBean.setOpen(false);
            }

        }


        // Any status other than fail or succeed still updates the flags but shows no toast.
        if (bean.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL) {
            showToast(getString(R.string.connect_failed));
        } else if (bean.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_SUCCEED) {
            showToast(getString(R.string.connect_success));
        }

        // On success the device moves to index 0, its MAC, name and id become the saved last
        // device, and DEVICES_INFO_CHANGE tells other screens to refresh.
        if (isConnectSucceed && successDevice != null) {
            moveDeviceToTop(successDevice.getMac());
            AppPrefs.getInstance().setBleLastMac(successDevice.getMac());
            AppPrefs.getInstance().setBleLastName(successDevice.getDeviceName());
            AppPrefs.getInstance().setBleDeviceId(successDevice.getDeviceId());
            EventBus.getDefault().post("", "DEVICES_INFO_CHANGE");
        }

        rvContent.getAdapter().notifyDataSetChanged();
    }

    /**
     * 连接成功界面「完成」回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DEVICES_ADD_SUCCEED_RETURN")
    private void onFinish(final String tag) {
        // DevicesResultActivity posts this tag when a device was added, so this list screen closes
        // with it.
        finish();
    }

    /**
     * 更新页面的列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DEVICES_BIND_MESSAGE")
    private void updateList(final String tag) {
        // DevicesSearchActivity.showBoundDevice posts this tag after a new binding, so the list
        // reloads through the presenter.
        presenter.loadDevices();
    }

    @Override
    public DevicesManagerPresenter createPresenter() {
        return new DevicesManagerPresenterImpl();
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);

        DevicesManagerAdapter adapter = new DevicesManagerAdapter(this, devices, R.layout.item_devices_manager);
        adapter.setOnItemClickListener(this);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.img_empty_hint);
        String hint = getString(R.string.device_empty);
        VacancyHintView vacancyHintView = new VacancyHintView(this, null);

        ImageView hintImgView = vacancyHintView.getHintImgView();
        TextView hintTextView = vacancyHintView.getHintTextView();
        if (drawable != null) {
            hintImgView.setVisibility(View.VISIBLE);
            hintImgView.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(hint)) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(hint);
        }

        adapter.setEmptyView(vacancyHintView);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);

        presenter.loadDevices();

        //蓝牙轮询监听
        BleConnectionManager.InstanceHolder.instance.pollListeners.add(statusListener);
    }

    /**
     * Runs on each manager poll and touches only the first attached row, where moveDeviceToTop
     * puts the last used device: it writes the manager's deviceCode into device_state and sets the
     * signal icon. It returns early when the list has no rows or the row lacks either view.
     */
    public BleConnectionManager.PollListener statusListener = new BleConnectionManager.PollListener() {
        @Override
        public void poll() {
            View firstChild = rvContent.getChildAt(0);
            if (null == firstChild) {
                return;
            }

            TextView deviceCodeView = firstChild.findViewById(R.id.device_state);
            ImageView batteryView = firstChild.findViewById(R.id.iv_state);
            if (null == deviceCodeView || null == batteryView) {
                return;
            }

            String deviceCode = String.valueOf(BleConnectionManager.InstanceHolder.instance.deviceCode);


            deviceCodeView.setText(deviceCode);
            batteryView.setImageResource(R.drawable.ic_signal_on);
        }
    };

    /**
     * Uses an iterator so a match can be removed mid-walk, then reinserts it at index 0; e.g. [A,
     * B, C] with C's MAC becomes [C, A, B]. Nothing moves for an empty MAC, no match, or a manager
     * that is not ready.
     */
    public final void moveDeviceToTop(String bleLastMac) {

        if(TextUtils.isEmpty(bleLastMac)){
            return;
        }
        Iterator<BindDevicesBean> iterator = devices.iterator();
        BindDevicesBean deviceBean = null;
        while (iterator.hasNext()) {
            BindDevicesBean bean = iterator.next();
            if (BleConnectionManager.InstanceHolder.instance.isReady() && bleLastMac.equalsIgnoreCase(bean.getMac())) {
                iterator.remove();
                deviceBean = bean;
            }
        }
        if (deviceBean != null) {
            devices.add(0, deviceBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_manager;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_conn://添加设备
                // Code 99 means add device; the lambda reads the static field when it runs, and
                // onActivityResult replays the same value.
                pendingAction = 99;
                CommonUtils.requestStorageAccess(this, () -> handleAction(pendingAction));
                break;
        }
    }

    @Override
    public void showDevices(List<BindDevicesBean> data) {
        devices.clear();
        devices.addAll(data);
        String bleLastMac = AppPrefs.getInstance().getBleLastMac();
        moveDeviceToTop(bleLastMac);
        for (BindDevicesBean bean : devices) {
            // Flags change only when the manager is ready and a last MAC is saved; otherwise each
            // bean keeps the open value it was loaded with.
            if (BleConnectionManager.InstanceHolder.instance.isReady() && !TextUtils.isEmpty(bleLastMac)) {
                bean.setOpen(bleLastMac.equalsIgnoreCase(bean.getMac()));
            }
        }
        rvContent.setVisibility(View.VISIBLE);
        rvContent.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onOpenChanged(int position, boolean isOpen) {

        // Switching off disconnects at once and stores the reconnect flag as false; switching on
        // stores true and defers the connect until storage access is granted.
        if (!isOpen) {
            BleConnectionManager.InstanceHolder.instance.disconnectDevice();
            AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", false);
        } else {
            selectedPosition = position;
            pendingAction = 98;

            AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);

            CommonUtils.requestStorageAccess(this, () -> handleAction(pendingAction));
        }
    }

    public static int pendingAction;

    /**
     * 99 opens the search screen; 98 shows loading and connects to the upper-cased MAC at
     * selectedPosition, with the outcome arriving in onBleResult. Other codes do nothing.
     */
    public final void handleAction(int actionCode) {
        if (actionCode == 99) {
            //添加设备
            DevicesSearchActivity.start(this);
        } else if (actionCode == 98) {
            //连接设备
            showLoading();
            String mac = devices.get(selectedPosition).getMac().toUpperCase();
            BleConnectionManager.InstanceHolder.instance.connect(mac, null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99 && resultCode == RESULT_OK) {
            handleAction(pendingAction);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BleConnectionManager.InstanceHolder.instance.pollListeners.remove(statusListener);

    }


}
