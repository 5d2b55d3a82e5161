/*
 * Presenter base for an AddFriendCallback view, declaring no methods of its own.
 */
package family.presenter;

import app.family.callback.AddFriendCallback;
import app.mvp.ViewPresenter;

public abstract class NewFamilyPresenterBase extends ViewPresenter<AddFriendCallback> {
}
