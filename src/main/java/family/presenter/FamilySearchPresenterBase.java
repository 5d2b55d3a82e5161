/*
 * Generic search presenter contract: any MVP view type, with a string search.
 */
package family.presenter;

import app.mvp.IMvpView;
import app.mvp.ViewPresenter;

public abstract class FamilySearchPresenterBase<V extends IMvpView> extends ViewPresenter<V> {
    public abstract void search(String search);
}
