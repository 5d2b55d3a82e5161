/*
 * Scans for Bluetooth LE devices that advertise one service UUID, and binds a chosen device to the
 * primary user. startScan sets a scan rule on the shared FastBle BleManager and then starts a
 * scan. The scan's start, per-device and finish events are forwarded to the view of the presenter
 * held by the passed callback. bindDevice posts a serial number to MoonoApi and reports through
 * ResultCallback the same way the other models do. The two methods share no fields.
 */
package com.peldelia.moonochina.module.home.model;

import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.home.presenter.DevicesSearchCallback;
import app.util.ResultCallback;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

public class DevicesSearchModelImpl extends DevicesSearchModel {

    public DevicesSearchModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * The callback must be a DevicesSearchCallback, because every scan event casts it. The view is
     * reached only while the presenter says it is attached, so events after detach are dropped.
     */
    public void startScan(final ScanCallback callback) {
        // Holds a single UUID, so the scan filter accepts only devices advertising this one
        // service.
        UUID[] uuids = new UUID[1];
        // 16-bit service UUID 0x00FF on the Bluetooth base UUID
        String uuidStr = new StringBuilder().append("0000").append("00FF")
                .append("-0000-1000-8000-00805f9b34fb").toString().toLowerCase();
        uuids[0] = UUID.fromString(uuidStr);
        BleScanRuleConfig settings = new BleScanRuleConfig();
        settings.mServiceUuids = uuids;
        // Name and MAC filters are cleared, and fuzzy name matching and auto-connect are turned
        // off. This leaves the service UUID as the only criterion.
        settings.mDeviceNames = null;
        settings.mDeviceMac = null;
        settings.mAutoConnect = false;
        settings.mFuzzy = false;
        settings.mScanTimeOut = 0L;
        BleManager manager = BleManager.getInstance();
        // The rule is installed on the shared manager before scan is called, so the scan starts
        // with this filter.
        manager.initScanRule(settings);
        manager.scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean started) {
                DevicesSearchCallback searchCallback = (DevicesSearchCallback) callback;
                if (searchCallback.presenter.isViewAttached()) {
                    searchCallback.presenter.getView().showSearchStart();
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                DevicesSearchCallback searchCallback = (DevicesSearchCallback) callback;
                if (searchCallback.presenter.isViewAttached()) {
                    // Each matching device goes to the view as the raw BleDevice, with no
                    // conversion.
                    searchCallback.presenter.getView().showScanResult(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The collected result list is ignored. The view has already received each device
                // through onScanning and is only told the search ended.
                DevicesSearchCallback searchCallback = (DevicesSearchCallback) callback;
                if (searchCallback.presenter.isViewAttached()) {
                    searchCallback.presenter.getView().showSearchEnd();
                }
            }
        });
    }

    public void bindDevice(String serialNumber, ResultCallback<BindDevicesBean> callback) {
        // Reads the primary user's id directly, so a device is always bound to the primary
        // account.
        String userId = UserSharePrefs.getInstance().getPrimaryUserId();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        // Same IO and main-thread handling as the other requests, but the subscriber is a
        // BaseCallbackObserver. Success passes the bound device data to onNext, failure passes the
        // envelope to onSuccess, and onStart follows either.
        api.bindDevice(userId, serialNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<BindDevicesBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<BindDevicesBean> value) {
                        callback.onNext(value.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        callback.onSuccess(result);
                    }
                });
    }
}
