/*
 * Shows a list of bound devices, one row per BindDevicesBean, and lets each row be expanded or
 * have its switch toggled. Click listeners are attached once per view holder in
 * onViewHolderCreated, and each looks up its row's bean only at click time. convert redraws a row
 * from the bean's isShow and isOpen flags and from the shared BleConnectionManager. Expanding
 * changes the bean directly, while the switch only reports the wanted state to
 * mOnOpenChangeListener.
 */
package com.peldelia.moonochina.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ble.device.service.BleConnectionManager;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

public class DevicesManagerAdapter extends VastAdapter<BindDevicesBean> {
    /**
     * The list given to the constructor. Clicks index into it, so it must be the list whose items
     * the rows show.
     */
    public List<BindDevicesBean> devices;

    public DevicesManagerAdapter(Context context, List dataList, int... layoutIds) {
        super(dataList, layoutIds);
        this.devices = dataList;

    }

    @Override
    public void onViewHolderCreated(VastHolder holder) {
        super.onViewHolderCreated(holder);
        //拓展按钮
        holder.findView(R.id.iv_show)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips isShow and redraws every row. convert turns isShow into the
                        // visibility of ll_connected and ll_setting, so one click expands a
                        // collapsed row and a second click collapses it again.
                        BindDevicesBean bindDevicesBean = devices.get(getDataPosition(holder));
                        bindDevicesBean.setShow(!bindDevicesBean.isShow());
                        notifyDataSetChanged();
                    }
                });
        //开关按钮
        holder.findView(R.id.iv_open)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a switch click does nothing. The bean is not
                        // changed here. The listener gets the position and the opposite of isOpen,
                        // so it gets false when isOpen is true. The icon changes only after isOpen
                        // is set and the row is drawn again.
                        if (mOnOpenChangeListener != null) {
                            int position = getLayoutDataPosition(holder);
                            BindDevicesBean bindDevicesBean = devices.get(position);
                            mOnOpenChangeListener.onOpenChanged(position, !bindDevicesBean.isOpen());
                        }
                    }
                });
    }

    @Override
    public void convert(VastHolder holder, BindDevicesBean bean, int position) {
        TextView deviceAlias = holder.findView(R.id.device_alias);
        TextView deviceState = holder.findView(R.id.device_state);
        ImageView state = holder.findView(R.id.iv_state);
        ImageView open = holder.findView(R.id.iv_open);
        TextView sn = holder.findView(R.id.sn);
        TextView modelId = holder.findView(R.id.deviceId);
        LinearLayout llSetting = holder.findView(R.id.ll_setting);
        deviceAlias.setText(bean.getDeviceName());
        sn.setText(bean.getSn());
        modelId.setText(bean.getModelNumber());
        holder.setVisibility2(R.id.ll_connected, bean.isShow() ? View.VISIBLE : View.GONE);
        llSetting.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        // Only the first row can show live state, and only while the connection manager reports
        // ready. In that case it shows deviceCode as text with the signal-on icon. Every other
        // row, and the first row when not ready, shows "--" with signal-off.
        if (position == 0 && BleConnectionManager.InstanceHolder.instance.isReady()){
            deviceState.setText(String.valueOf(BleConnectionManager.InstanceHolder.instance.deviceCode));
            state.setImageResource(R.drawable.ic_signal_on);
        } else {
            deviceState.setText("--");
            state.setImageResource(R.drawable.ic_signal_off);
        }
        open.setImageResource(bean.isOpen() ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    public OnOpenChangeListener mOnOpenChangeListener;
    /**
     * Stores the listener for switch clicks. Passing null turns those clicks off.
     */
    public void setOnItemClickListener(OnOpenChangeListener listener) {
        this.mOnOpenChangeListener = listener;
    }

    public interface OnOpenChangeListener {
        void onOpenChanged(int position, boolean open);
    }

}
