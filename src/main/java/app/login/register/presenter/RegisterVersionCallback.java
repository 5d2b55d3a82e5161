/*
 * Decides from a VersionBean result whether RegisterStartView should offer an update, and on
 * success shows the server's message while a view is attached.
 */
package app.login.register.presenter;

import app.prefs.AppPrefs;
import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.VersionBean;

import app.helper.CommonUtils;

public class RegisterVersionCallback extends ResultCallback{

    public final RegisterStartPresenter presenter;

    public RegisterVersionCallback(RegisterStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        VersionBean version = (VersionBean) result;
        // The version is shown only when it differs from the installed version code and also
        // either differs from the stored no-hint version or has a non-zero update type. Example:
        // server 12, installed 11, no-hint 12 and type 0 shows nothing, while type 1 shows the
        // version.
        if (version != null) {
            if (version.getVersionCode() != CommonUtils.getVersionCode()) {
                if (version.getVersionCode() != AppPrefs.getInstance().getNoHintUpdateVersion() || version.getUpdateType() != 0) {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showVersionInfo(version);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(CallBackBean value) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(value.getMsg());
        }
    }
}
