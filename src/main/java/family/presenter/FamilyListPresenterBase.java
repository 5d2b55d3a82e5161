/*
 * Contract for paged family-list loading, bound to a FamilyListCallback view.
 */
package family.presenter;

import app.family.callback.FamilyListCallback;
import app.mvp.ViewPresenter;

public abstract class FamilyListPresenterBase extends ViewPresenter<FamilyListCallback> {

    public abstract void loadFamilies(int pageNum, int pageSize);
}
