/*
 * Handles command-4 messages: decode reads payload bytes 6 to 21 as a 16-character serial number,
 * one char per unsigned byte, and consume stores it on the connection manager.
 */
package app.device.transform;

import app.ble.device.service.BleConnectionManager;

public class SerialNumberTransform extends DataTransform {

    public SerialNumberTransform() {
        super(4);
    }

    @Override
    public Object decode(byte[] arrData) {
        if (arrData == null || arrData.length < 22) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 6; i < 22; i++) {
            builder.append((char) (arrData[i] & 0xff));
        }
        return builder.toString();
    }

    @Override
    public boolean consume(Object arg) {
        String sn = (String) arg;
        // A payload shorter than 22 bytes decodes to null and reports false; any string is stored
        // and reports true.
        if (sn == null) {
            return false;
        }
        BleConnectionManager.InstanceHolder.instance.serialNumber = sn;
        new StringBuilder("SN:").append(sn).toString();
        return true;
    }

    @Override
    public void sync() {
    }
}
