/*
 * Abstract presenter bound to LoreDetailsView that requires subclasses to implement loadLore(id,
 * shareFamily).
 */
package health.presenter;

import app.health.view.LoreDetailsView;
import app.mvp.ViewPresenter;

public abstract class LoreBasePresenter extends ViewPresenter<LoreDetailsView> {
    public abstract void loadLore(int id,int shareFamily);
}
