/*
 * Narrows ViewPresenter so that its view type must implement IMvpView; it adds no members.
 */
package app.login.register.presenter;

import app.mvp.IMvpView;
import app.mvp.ViewPresenter;

public abstract class BasePresenter<V extends IMvpView> extends ViewPresenter<V> {
}
