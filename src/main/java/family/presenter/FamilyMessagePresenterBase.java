/*
 * Message presenter contract bound to a FamilyMessageCallback view: paged message loading by
 * family id, and sending with a key-value body.
 */
package family.presenter;

import app.family.callback.FamilyMessageCallback;
import app.mvp.ViewPresenter;

import java.util.HashMap;

public abstract class FamilyMessagePresenterBase extends ViewPresenter<FamilyMessageCallback> {

    public abstract void sendMessage(String type, int familyId, HashMap<String, Object> body);

    public abstract void loadMessages(String pageNum, String pageSize,int familyId);
}
