package app.main.core.module.mine.presenter;

import app.main.core.module.mine.view.UserInfoView;
import app.mvp.ViewPresenter;

/**
 * Profile editing contract; the screen calls the models of UserInfoPresenterImpl itself.
 */
public abstract class UserInfoPresenter extends ViewPresenter<UserInfoView> {
}
