package app.main.core.module.mine.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

/**
 * Profile editing screen.
 */
public interface UserInfoView extends IMvpView {
    /**
     * The saved user as the server returned it.
     */
    void onUserLoaded(AccountInfoBean.UserBean userBean);

    /**
     * The new avatar is uploaded; url is where it now lives.
     */
    void onAvatarChanged(String url);

    /**
     * The user shown on this screen was deleted.
     */
    void onUserDeleted();
}
