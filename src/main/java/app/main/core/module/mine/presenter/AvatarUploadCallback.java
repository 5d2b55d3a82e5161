/*
 * Reports an avatar upload's results to the profile screen and does nothing while the view is
 * detached. onNext passes on the first file's url, onSuccess shows the server message, and onStart
 * hides the loading.
 */
package app.main.core.module.mine.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;

import java.util.List;

/**
 * Avatar upload: the first uploaded file's url becomes the new avatar.
 */
public class AvatarUploadCallback extends ResultCallback<List<UploadBean>> {
    public final UserInfoPresenterImpl presenter;

    public AvatarUploadCallback(UserInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<UploadBean> uploads) {
        // A null or empty list changes nothing, and files after the first are ignored.
        if (presenter.isViewAttached() && uploads != null && !uploads.isEmpty()) {
            presenter.getView().onAvatarChanged(uploads.get(0).getUrl());
        }
    }

    @Override
    public void onSuccess(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(callBackBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        // Each callback checks attachment first, because the screen may be gone when the request
        // returns.
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
