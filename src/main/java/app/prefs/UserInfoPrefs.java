/*
 * Holds cached user account fields in the "USER_INFO_CACHE_SHARE" preference store, through one
 * lazily created shared instance. Account data is saved one key at a time, and clearAccount
 * removes the account id together with the name, avatar, gender, birthday, height and weight keys.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.mvp.PrefsStore;

import common.util.PrefsUtils;

public class UserInfoPrefs extends PrefsStore {

    public static UserInfoPrefs instance;

    public UserInfoPrefs(String prefName) {
        super(prefName);
    }

    public static UserInfoPrefs getInstance() {
        if (null == instance) {
            //此处进行两次null判断，为线程同步做准备
            synchronized (UserSharePrefs.class) {
                if (null == instance) {
                    // The store name is fixed here, so every caller of getInstance shares the
                    // USER_INFO_CACHE_SHARE file.
                    instance = new UserInfoPrefs("USER_INFO_CACHE_SHARE");
                }
            }
        }
        return instance;
    }

    public void setAccountId(String accountId) {
        PrefsUtils.putString(prefs, "ACCOUNT_ID", accountId);
    }

    /**
     * All seven removals go into one editor and are applied together, so the in-memory store drops
     * them in a single step.
     */
    public void clearAccount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("ACCOUNT_ID");
        editor.remove("USER_NAME");
        editor.remove("USER_AVATAR");
        editor.remove("USER_GENDER");
        editor.remove("USER_BIRTHDAY");
        editor.remove("USER_HEIGHT");
        editor.remove("USER_WEIGHT");
        editor.apply();
    }
}
