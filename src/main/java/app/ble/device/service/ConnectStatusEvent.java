package app.ble.device.service;

/**
 * device is captured at creation. status stays null until the caller sets it.
 */
public class ConnectStatusEvent {
    public ConnectStatus status;
    public c.d.a.d.b_2 device;

    public ConnectStatusEvent(c.d.a.d.b_2 device) {
        this.device = device;
    }

    // 已连接状态值
    public enum ConnectStatus {
        CONNECT_STATUS_SUCCEED,  // 连接成功
        CONNECT_STATUS_FAIL,  // 连接失败
        CONNECT_STATUS_DIS,
        CONNECT_STATUS_EXCEPTION
    }

}
