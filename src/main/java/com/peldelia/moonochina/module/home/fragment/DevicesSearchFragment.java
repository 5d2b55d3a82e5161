/*
 * Shows up to three found Bluetooth LE devices in three fixed check views and reports the one the
 * user taps. addDevice appends a device and draws at once if all three views are bound; otherwise
 * viewsReady stays false and onFirstShow draws later. A tap maps the view id to list index 0, 1 or
 * 2, stores it as selectedDevice, tells the listener if one is set, then checks that view.
 */
package com.peldelia.moonochina.module.home.fragment;

import android.view.View;

import com.clj.fastble.data.BleDevice;
import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.widget.DevicesCheckView;

import java.util.ArrayList;
import java.util.List;

public class DevicesSearchFragment extends BaseFragment {
    public DevicesCheckView viewDevices1;
    public DevicesCheckView viewDevices2;
    public DevicesCheckView viewDevices3;
    /**
     * Order of addition picks the slot, the first device going to viewDevices1; a fourth or later
     * device is kept but never shown.
     */
    public List<BleDevice> devices = new ArrayList<>();

    public OnDeviceSelectListener listener;

    public void setListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }


    public void addDevice(BleDevice device) {
        devices.add(device);
        // Views not bound yet: the list is shown later in onFirstShow()
        if (viewDevices1 == null || viewDevices2 == null || viewDevices3 == null) {
            viewsReady = false;
            return;
        }

        viewsReady = true;
        showDevices();
    }

    /**
     * False unless the latest addDevice found all views bound; onFirstShow redraws only when it is
     * false.
     */
    public boolean viewsReady;
    public BleDevice selectedDevice;

    /**
     * Each branch reads devices by fixed index, so the tapped slot must already hold a device or
     * get throws IndexOutOfBoundsException.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.view_devices_1) {
            selectedDevice = devices.get(0);
            if (listener != null) {
                listener.onDeviceSelected(selectedDevice);
            }
            viewDevices1.setChecked(true);
        } else if (id == R.id.view_devices_2) {
            selectedDevice = devices.get(1);
            if (listener != null) {
                listener.onDeviceSelected(selectedDevice);
            }
            viewDevices2.setChecked(true);
        } else if (id == R.id.view_devices_3) {
            selectedDevice = devices.get(2);
            if (listener != null) {
                listener.onDeviceSelected(selectedDevice);
            }
            viewDevices3.setChecked(true);
        }
    }

    @Override
    public void onFirstShow() {
        if (!viewsReady) {
            showDevices();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devices_search;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    public int getDeviceCount() {
        return devices.size();
    }

    /**
     * Needs the three views bound; forgets the selection and unchecks every slot but leaves the
     * device list untouched.
     */
    public void clearSelection() {
        selectedDevice = null;
        viewDevices1.setChecked(false);
        viewDevices2.setChecked(false);
        viewDevices3.setChecked(false);
    }

    /**
     * Redraws from index 0 on every call, so earlier slots are repeated and new ones filled; views
     * are only ever made visible here, never hidden.
     */
    public final void showDevices() {
        for (int i = 0; i < devices.size(); i++) {
            BleDevice device = devices.get(i);
            switch (i) {
                case 0:
                    viewDevices1.setVisibility(View.VISIBLE);
                    viewDevices1.setText(device.getName());
                    break;
                case 1:
                    viewDevices2.setVisibility(View.VISIBLE);
                    viewDevices2.setText(device.getName());
                    break;
                case 2:
                    viewDevices3.setVisibility(View.VISIBLE);
                    viewDevices3.setText(device.getName());
                    break;
                default:
            }
        }
    }

    public interface OnDeviceSelectListener {
        void onDeviceSelected(BleDevice deviceInfo);
    }
}
