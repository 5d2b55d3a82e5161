/*
 * Contract for presenters that remove a member, bound to a FriendAlarmCallback view.
 */
package family.presenter;

import app.family.callback.FriendAlarmCallback;
import app.mvp.ViewPresenter;

public abstract class FamilyInfoPresenterBase extends ViewPresenter<FriendAlarmCallback> {

    public abstract void removeMember(String alias, int type);
}
