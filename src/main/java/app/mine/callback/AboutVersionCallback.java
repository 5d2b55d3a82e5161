/*
 * Handles the version check reply on the About screen. When the server's version code equals the
 * installed one, it tells the user the app is already the latest. A different version, a null
 * payload or a failure reply shows nothing.
 */
package app.mine.callback;

import androidx.annotation.NonNull;

import app.network.BaseSubscriber;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.VersionBean;
import com.peldelia.moonochina.module.mine.activity.AboutActivity;

import app.helper.CommonUtils;

public class AboutVersionCallback extends BaseSubscriber<CallBackBean<VersionBean>> {

    public final AboutActivity activity;

    public AboutVersionCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CallBackBean<VersionBean> value) {
        VersionBean version = value.getData();
        if (version == null) {
            return;
        }
        // Example: a server code of 12 with 12 installed shows the hint, and a code of 13 shows
        // nothing from this callback.
        if (version.getVersionCode() == CommonUtils.getVersionCode()) {
            activity.showMessage(activity.getString(R.string.already_latest_version_hint));
        }
    }


    @Override
    public void onFailure(@NonNull CallBackBean value) {

    }
}
