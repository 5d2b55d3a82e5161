/*
 * Presenter base limited to views that implement IMvpView, so presenters can drive loading and
 * message display.
 */
package app.mvp;

public abstract class ViewPresenter<V extends IMvpView> extends BasePresenter<V> {

}
