/*
 * Turns a completed command-1 message into a blood pressure record, stores it and uploads pending
 * records. decode sends a reply frame to the device, resolves the user, moves the device time onto
 * the phone clock with DeviceSettingTransform's offset and drops readings set too far ahead.
 * consume saves records that got a user id, and sync, run after each message, uploads unsynced
 * rows. BloodPressureSyncObserver then deletes them on success or marks them unsynced again on
 * failure.
 */
package app.device.transform;

import android.text.TextUtils;

import app.ble.device.service.BleConnectionManager;
import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

import com.google.gson.Gson;
import com.peldelia.moonochina.data.db.DBAccess;
import com.peldelia.moonochina.data.db.IBloodPressure;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BloodPressureTransform extends DataTransform {

    public IBloodPressure bloodPressureDb = DBAccess.createBloodPressure();

    public BloodPressureTransform() {
        super(1);
    }

    @Override
    public boolean consume(Object arg) {
        BloodPressureBean bean = (BloodPressureBean) arg;
        boolean consumed = false;
        if (bean != null) {
            // The battery value is stored even when the record itself is not saved.
            BleConnectionManager.InstanceHolder.instance.bat = bean.getBat();
            // decode leaves the user id empty when the user byte is neither 1 nor 2 or no
            // secondary user exists; such records are not saved, and false is reported.
            if (!TextUtils.isEmpty(bean.getUserId())) {
                List<BloodPressureBean> list = new ArrayList<>();
                list.add(bean);
                bloodPressureDb.saveData(list);
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    public Object decode(byte[] arrData) {
        if (arrData == null || arrData.length < 39) {
            return null;
        }
        //组装一帧数据并发送给设备
        final BleConnectionManager manager = BleConnectionManager.InstanceHolder.instance;
        // Payload bytes 6 to 19 go to slots 3 to 16, slots 17 to 32 stay zero, slot 33 echoes the
        // user byte, and the checksum is computed while slot 34 is still zero. The frame is sent
        // before the reading is checked, so it goes out even for rejected readings.
        final byte[] forwardData = new byte[35];
        forwardData[0] = (byte) 0xfe;
        forwardData[1] = 32;
        forwardData[2] = 1;
        forwardData[3] = arrData[6];
        forwardData[4] = arrData[7];
        forwardData[5] = arrData[8];
        forwardData[6] = arrData[9];
        forwardData[7] = arrData[10];
        forwardData[8] = arrData[11];
        forwardData[9] = arrData[12];
        forwardData[10] = arrData[13];
        forwardData[11] = arrData[14];
        forwardData[12] = arrData[15];
        forwardData[13] = arrData[16];
        forwardData[14] = arrData[17];
        forwardData[15] = arrData[18];
        forwardData[16] = arrData[19];
        forwardData[33] = arrData[38];
        forwardData[34] = CommonUtils.xorChecksum(forwardData);
        manager.sendData(forwardData, null);
        BloodPressureBean bean = new BloodPressureBean();

        String userId = "";
        switch (arrData[38]) {
            case 1:// 主用户
                userId = UserSharePrefs.getInstance().getPrimaryUserId();
                break;
            case 2:// 子用户

                AccountInfoBean accountInfo = UserSharePrefs.getInstance().getAccountInfo();
                List<AccountInfoBean.UserBean> users = accountInfo.getUserList();
                AccountInfoBean.UserBean dUser = null;
                // Picks the first user in list order whose type is not 1.
                for (AccountInfoBean.UserBean user : users) {
                    if (1 == user.getUserType()) {
                        continue;
                    }
                    dUser = user;
                    break;
                }
                if (dUser != null) {
                    userId = dUser.getId();
                }
                break;
        }
        bean.setUserId(userId);
        bean.setDeviceId(AppPrefs.getInstance().prefs.getString("BLE_DEVICE_ID", ""));
        bean.setHypertension(arrData[0] & 0xff);
        bean.setHypotension(arrData[1] & 0xff);
        bean.setHeartRate(arrData[2] & 0xff);
        bean.setBat(arrData[3] & 0xff);
        Calendar calendar = CommonUtils.getGmtCalendar();
        Long current = calendar.getTimeInMillis();
        // Payload bytes 7, 8 and 9 hold years since 1970, a one-based month and the day; bytes 11
        // to 13 hold hour, minute and second; byte 10 is not read.
        calendar.set(1970 + (arrData[7] & 0xff), (byte)(arrData[8] - 1) & 0xff, arrData[9] & 0xff,
                arrData[11] & 0xff, arrData[12] & 0xff, arrData[13] & 0xff);
        long tm = calendar.getTimeInMillis();
        // Phone time minus device time, as last set by DeviceSettingTransform, and zero before
        // that message arrives: a device running 30 s slow gives 30000, moving the reading 30 s
        // later.
        long offset = DeviceSettingTransform.getTimeOffset();
        tm += offset;
        calendar.setTimeInMillis(tm);
        String msg = "校正时间:" + offset + "当前时间:" + current;
        long fixed = 60000;
        // Readings more than 60 s after now are rejected: with now at T, T+45 s is kept and T+90 s
        // returns null.
        if (calendar.getTimeInMillis() - fixed > current) {
            bean = null;
        } else {
            // Fields are not zero-padded, so a minute of 5 is written as 5, not 05.
            StringBuilder time = new StringBuilder();
            time.append(calendar.get(Calendar.YEAR)).append('-');
            time.append(calendar.get(Calendar.MONTH) + 1).append('-');
            time.append(calendar.get(Calendar.DATE)).append(' ');
            time.append(calendar.get(Calendar.HOUR_OF_DAY)).append(':');
            time.append(calendar.get(Calendar.MINUTE)).append(':');
            time.append(calendar.get(Calendar.SECOND));
            bean.setMeasureTime(time.toString());
            bean.setPos(arrData[36]);
            bean.setUnit(1);
        }
        if (bean != null) {
            Gson gson = new Gson();
            gson.toJson(bean);
        }
        return bean;
    }

    @Override
    public void sync() {
        List<BloodPressureBean> records = bloodPressureDb.getUnsynchronizedData();
        if (records.isEmpty()) {
            return;
        }

        // Rows are marked synced before the upload, so a sync after the next message does not send
        // them again while this one is running.
        bloodPressureDb.setSyncState(records, true);
        ApiClient.createService(MoonoApi.class).uploadMeasureDatas(records)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BloodPressureSyncObserver(this, records));
    }

}
