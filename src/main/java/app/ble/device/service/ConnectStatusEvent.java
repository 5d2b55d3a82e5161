/*
 * Payload of the "connect_change_event_tag" posts: the manager's device at creation time plus a
 * status the poster sets afterwards.
 */
package app.ble.device.service;

import com.clj.fastble.data.BleDevice;

public class ConnectStatusEvent {
    public ConnectStatus status;
    public BleDevice device;

    public ConnectStatusEvent(BleDevice device) {
        this.device = device;
    }

    // 已连接状态值
    public enum ConnectStatus {
        CONNECT_STATUS_SUCCEED,  // 连接成功
        CONNECT_STATUS_FAIL,  // 连接失败
        /**
         * DIS follows a cancelled disconnect, EXCEPTION any other disconnect.
         */
        CONNECT_STATUS_DIS,
        CONNECT_STATUS_EXCEPTION
    }

}
