/*
 * Confirm handler of the update dialog. It hands the offered version's URL to
 * MainActivity.openAppStoreFor, using the activity as context.
 */
package app.ui.main;

import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.home.bean.VersionBean;

/**
 * 升级下载监听器
 */
public class UpdateDownloadListener implements TextDialog.OnConfirmListener {
    public final VersionBean versionBean;
    public final MainActivity activity;

    public UpdateDownloadListener(MainActivity activity, VersionBean versionBean) {
        this.activity = activity;
        this.versionBean = versionBean;
    }

    @Override
    public void onConfirm() {
        // The URL comes from the bean captured when the dialog was built, not from any later
        // check.
        MainActivity.openAppStoreFor(activity, versionBean.getUrl());
    }
}
