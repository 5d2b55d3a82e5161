package app.ble.device.service;

import c.d.a.c.g;

// 读取设备信息时使用的回调
public class ManagerCallback extends g {
    private final BleConnectionManager manager;

    /**
     * Only keeps the manager; adds no behaviour to the inherited callback.
     */
    public ManagerCallback(BleConnectionManager manager) {
        super();
        this.manager = manager;
    }

}
