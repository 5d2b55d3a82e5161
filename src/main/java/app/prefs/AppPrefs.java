/*
 * Reads and writes app-wide settings in the "APP_MSG" preference store that PrefsStore exposes as
 * prefs, through one lazily created shared instance. Stored values include verification-code
 * timestamps, the last Bluetooth device's name, MAC and id, a share URL, a token, an update-hint
 * version, a blood pressure unit, a privacy state and a cached issue. Setters write through
 * PrefsUtils.putString or an editor with apply(), so the in-memory copy changes at once and the
 * disk write happens in the background. Getters return a fixed default when a key was never
 * stored.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.mvp.PrefsStore;

import common.util.PrefsUtils;

import com.google.gson.Gson;
import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.bean.IssueCacheBean;

public class AppPrefs extends PrefsStore {
    /**
     * Shared instance, left null until the first getInstance call.
     */
    public static AppPrefs instance;

    public AppPrefs() {
        super("APP_MSG");
    }


    /**
     * The outer null check skips the lock once the instance exists; the inner check, run under the
     * class lock, stops two racing threads from each creating one.
     */
    public static AppPrefs getInstance() {
        if (null == instance) {
            synchronized (AppPrefs.class) {
                if (null == instance) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * The value is stored as a long under FORGOT_CODE_TIME; apply() does not report whether the
     * disk write succeeded.
     */
    public void setForgotCodeTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("FORGOT_CODE_TIME", time);
        editor.apply();
    }


    public void setRegisterCodeTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("REGISTER_CODE_TIME", time);
        editor.apply();

    }

    public void setBleLastName(String bleLastName) {
        PrefsUtils.putString(prefs, "BLE_LAST_NAME", bleLastName);
    }

    public void setShareH5Url(String url) {
        PrefsUtils.putString(prefs,"share_h5_url", url);
    }

    public void setToken(String token) {
        PrefsUtils.putString(prefs, "token", token);
    }

    /**
     * Returns -1 when no version was ever saved.
     */
    public int getNoHintUpdateVersion() {
        return prefs.getInt("NO_HINT_UPDATE_VERSION", -1);
    }

    /**
     * An empty or missing stored unit falls back to the localized R.string.mmhg text, read through
     * MyApplication.instance, so the application must already be initialized.
     */
    public String getSphygmUnit(){
        String unit= prefs.getString("sphygm_unit","");
        if(TextUtils.isEmpty(unit)){
            unit= MyApplication.instance.getResources().getString(R.string.mmhg);
        }
        return unit;
    }

    public int getPrivacyState(){
        return  prefs.getInt("PRIVACY_STATE",0);
    }

    public void setBleDeviceId(String deviceId)
    {
        PrefsUtils.putString(prefs,"BLE_DEVICE_ID",deviceId);
    }

    public String getBleLastName() {
        return prefs.getString("BLE_LAST_NAME", "");
    }

    public String getBleLastMac() {
        return prefs.getString("ble_last_mac", "");
    }

    public void setBleLastMac(String bleLastMac) {
        // The MAC is uppercased before saving, so "aa:bb" and "AA:BB" are stored the same way; a
        // null argument throws at toUpperCase.
        bleLastMac = bleLastMac.toUpperCase();
        PrefsUtils.putString(prefs, "ble_last_mac", bleLastMac);
    }

    /**
     * Gson turns the bean into a JSON string, which is saved under CACHE_ISSUE.
     */
    public void setCacheIssue(IssueCacheBean cacheIssue) {
        String json = new Gson().toJson(cacheIssue);
        PrefsUtils.putString(prefs, "CACHE_ISSUE", json);
    }
}
