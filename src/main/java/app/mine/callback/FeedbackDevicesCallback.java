/*
 * Fills the Feedback screen's device list from the server reply. It replaces activity.devices with
 * the returned list, preselects the first device, sets a new DeviceAdapter on lvDevices, and shows
 * the device selection text only for a non-empty list. Failure replies are ignored.
 */
package app.mine.callback;

import android.view.View;

import androidx.annotation.NonNull;

import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import java.util.List;

public class FeedbackDevicesCallback extends BaseSubscriber<CallBackBean<List<BindDevicesBean>>> {

    public final FeedbackActivity activity;

    public FeedbackDevicesCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CallBackBean<List<BindDevicesBean>> value) {
        activity.devices.clear();
        activity.devices.addAll(value.getData());
        // With an empty list, no adapter is set and no device is selected, and the selection text
        // is hidden below.
        if (activity.devices.size() > 0) {
            activity.devices.get(0).setSelect(true);
            FeedbackActivity.DeviceAdapter lvAdapter = activity.new DeviceAdapter();
            activity.lvDevices.setAdapter(lvAdapter);
        }
        activity.selectDeviceText.setVisibility(activity.devices.size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onFailure(@NonNull CallBackBean value) {

    }
}
