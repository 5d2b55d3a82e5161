/*
 * View contract driven by the start step's callbacks: an update offer and the result of the
 * account check.
 */
package app.login.register.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.home.bean.VersionBean;

public interface RegisterStartView extends IMvpView {

    void showVersionInfo(VersionBean versionBean);

    void showAccountUnavailable();

    void showAccountAvailable();

}
