/*
 * Creates both models from the lifecycle owner when it attaches. Until then both fields are null,
 * and a second attach replaces both models.
 */
package app.main.core.module.mine.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.peldelia.moonochina.module.mine.model.UploadModel;
import com.peldelia.moonochina.module.mine.model.UserInfoModel;
import com.peldelia.moonochina.module.mine.model.UserInfoModelImpl;

/**
 * Holds the profile and upload models, which exist only after onLifecycleAttached.
 */
public class UserInfoPresenterImpl extends UserInfoPresenter {

    public UserInfoModel userInfoModel;
    public UploadModel uploadModel;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        userInfoModel = new UserInfoModelImpl(owner);
        uploadModel = new UploadModel(owner);
    }
}
