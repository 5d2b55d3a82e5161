package app.ble.device;

// 手机蓝牙接口
public interface BleHost {

}
