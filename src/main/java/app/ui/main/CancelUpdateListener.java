/*
 * Cancel handler for the update dialog. It stores the offered version code under
 * NO_HINT_UPDATE_VERSION, which VersionUpdateObserver checks to stop offering that optional
 * version again. The activity argument is not kept.
 */
package app.ui.main;

import android.content.SharedPreferences;

import app.mvp.PrefsStore;
import app.prefs.AppPrefs;

import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.home.bean.VersionBean;

/**
 * 取消升级监听器
 */
public class CancelUpdateListener implements TextDialog.OnCancelListener {
    public final VersionBean versionBean;

    public CancelUpdateListener(MainActivity activity, VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public void onCancel() {
        PrefsStore prefsStore = AppPrefs.getInstance();
        int versionCode = versionBean.getVersionCode();
        SharedPreferences.Editor editor = prefsStore.prefs.edit();
        editor.putInt("NO_HINT_UPDATE_VERSION", versionCode);
        // apply writes in the background, and a later cancellation overwrites the stored code.
        editor.apply();
    }
}
