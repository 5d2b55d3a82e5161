/*
 * Decides whether the version-check response shows an update dialog on MainActivity. It returns
 * early when there is no data, when the offered code equals the installed one, when the user
 * dismissed this exact optional version, or when the dialog is already showing. Otherwise, for a
 * higher code only, it builds a TextDialog wired to UpdateDownloadListener and
 * CancelUpdateListener and keeps it in activity.tipDialog. Failures are ignored.
 */
package app.ui.main;

import app.helper.CommonUtils;
import app.network.BaseSubscriber;
import app.prefs.AppPrefs;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.home.bean.VersionBean;

/**
 * 检查升级响应监听器
 */
public class VersionUpdateObserver extends BaseSubscriber<CallBackBean<VersionBean>> {
    public final MainActivity activity;

    public VersionUpdateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(CallBackBean errorBean) {
    }

    @Override
    public void onSuccess(CallBackBean<VersionBean> result) {
        // 版本检查升级结果
        VersionBean versionBean = result.getData();
        if (versionBean == null) {
            return;
        }
        // 如果是当前版本，不提示升级
        if (versionBean.getVersionCode() == CommonUtils.getVersionCode()) {
            return;
        }
        // 如果设置了选择不再升级，不提示升级
        int cancelVersion = AppPrefs.getInstance().prefs.getInt("NO_HINT_UPDATE_VERSION", -1);
        // A dismissal is honoured only for update type 0. Example: with stored 42 and offered 42,
        // type 1 still reaches the dialog.
        if (versionBean.getVersionCode() == cancelVersion && versionBean.getUpdateType() == 0) {
            return;
        }
        // 如果已经展示的是选择升级的信息，不重复展示
        if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
            return;
        }
        // 获取当前版本号
        int versionCode = CommonUtils.getVersionCode();
        // 检查升级>当前版本，才显示升级对话框
        if (versionBean.getVersionCode() > versionCode) {
            // Reached only when the offered code is above the installed one. A lower code, such as
            // offered 10 against installed 12, shows nothing.
            TextDialog.Builder builder = new TextDialog.Builder(activity);
            // Type 0 gets both buttons. Any other type sets only confirm text and keepOnClick
            // true. cancelable is false in both.
            if (versionBean.getUpdateType() == 0) {
                builder.cancelText = activity.getString(R.string.cancel);
                builder.confirmText = activity.getString(R.string.update_now);
                builder.cancelable = false;
                builder.keepOnClick = false;
            } else {
                builder.confirmText = activity.getString(R.string.update_now);
                builder.cancelable = false;
                builder.keepOnClick = true;
            }
            builder.title = versionBean.getTitle();
            builder.message = versionBean.getMessage();
            builder.confirmListener = new UpdateDownloadListener(activity, versionBean);
            // The cancel listener is attached for both types, though the non-zero type sets no
            // cancel text.
            builder.cancelListener = new CancelUpdateListener(activity, versionBean);
            activity.tipDialog = new TextDialog(builder);
            activity.tipDialog.show();
        }
    }
}
