/*
 * Decodes the command-2 settings message and keeps the gap between the phone and device clocks in
 * a static field that BloodPressureTransform.decode adds to reading times. consume reports false
 * in every case, even after storing the offset.
 */
package app.device.transform;

import com.peldelia.moonochina.common.bean.BlueDeviceSettingBean;

import app.helper.CommonUtils;
import common.util.PrefsUtils;

import java.util.Calendar;

public class DeviceSettingTransform extends DataTransform {

    public DeviceSettingTransform() {
        super(2);
    }

    @Override
    public boolean consume(Object arg) {
        BlueDeviceSettingBean blueDeviceSetting = (BlueDeviceSettingBean) arg;
        if (blueDeviceSetting == null) {
            return false;
        }
        Calendar calendar = CommonUtils.getGmtCalendar();
        final long servicetime = calendar.getTimeInMillis();
        PrefsUtils.logBuilder("年").append(blueDeviceSetting.getYear())
                .append("月").append(blueDeviceSetting.getMonth())
                .append("日").append(blueDeviceSetting.getDay()).toString();
        // Year arrives as years since 1970 and month as one-based, hence the 1970 added and the 1
        // taken off for Calendar.
        calendar.set(1970 + blueDeviceSetting.getYear(), blueDeviceSetting.getMonth() - 1,
                blueDeviceSetting.getDay(), blueDeviceSetting.getHour(),
                blueDeviceSetting.getMinute(), blueDeviceSetting.getSecond());
        long phone = calendar.getTimeInMillis();

        // Positive when the device clock is behind: phone at 12:00:10 and device at 12:00:00 give
        // 10000 ms.
        DeviceSettingTransform.timeOffset = servicetime - phone;

        return false;
    }

    /**
     * Zero until the first settings message; written on this transform's thread and read on the
     * blood pressure one.
     */
    public static long timeOffset;

    public static long getTimeOffset() {
        return timeOffset;
    }

    @Override
    public Object decode(byte[] arrData) {
        if (arrData == null || arrData.length < 32) {
            return null;
        }

        // Payload layout: bytes 0 to 2 unit, volume and nation; 3 to 9 date and time, with the
        // weekday at 6; 10 to 15 MAC; 16 to 31 serial number, one char per byte.
        BlueDeviceSettingBean blueDeviceSetting = new BlueDeviceSettingBean();
        blueDeviceSetting.setUnit(arrData[0]);
        blueDeviceSetting.setVolume(arrData[1]);
        blueDeviceSetting.setNation(arrData[2]);
        //时间
        blueDeviceSetting.setYear(arrData[3]);
        blueDeviceSetting.setMonth(arrData[4]);
        blueDeviceSetting.setDay(arrData[5]);
        blueDeviceSetting.setWeek(arrData[6]);
        blueDeviceSetting.setHour(arrData[7]);
        blueDeviceSetting.setMinute(arrData[8]);
        blueDeviceSetting.setSecond(arrData[9]);
        StringBuilder mac = new StringBuilder();
        // Each MAC byte is written as two hex digits without separator, so 0x0a becomes "0a".
        for (byte i = 0; i < 6; i++) {
            mac.append(String.format("%02x", arrData[10 + i] & 0xff));
        }
        blueDeviceSetting.setMac(mac.toString());

        StringBuilder sn = new StringBuilder();
        for (byte i = 0; i < 16; i++) {
            sn.append((char) (arrData[16 + i] & 0xff));
        }
        blueDeviceSetting.setSn(sn.toString());

        return blueDeviceSetting;
    }

    @Override
    public void sync() {

    }
}
