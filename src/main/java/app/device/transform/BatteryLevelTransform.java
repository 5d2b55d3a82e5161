/*
 * Handles command-6 messages: decode reads payload byte 22 as an unsigned value from 0 to 255, and
 * consume stores it in the connection manager's havePrivilege field.
 */
package app.device.transform;

import app.ble.device.service.BleConnectionManager;

public class BatteryLevelTransform extends DataTransform {
    public BatteryLevelTransform() {
        super(6);
    }

    @Override
    public Object decode(byte[] arrData) {
        if (arrData == null || arrData.length < 23) {
            return null;
        }
        return arrData[22] & 0xff;
    }

    @Override
    public boolean consume(Object arg) {
        Integer batteryLevel = (Integer) arg;
        // A payload shorter than 23 bytes decodes to null, which reports false.
        if (batteryLevel == null) {
            return false;
        }

        batteryLevel.toString();
        BleConnectionManager.InstanceHolder.instance.havePrivilege = batteryLevel;
        return true;
    }

    @Override
    public void sync() {
    }
}
