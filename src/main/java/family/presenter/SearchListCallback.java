/*
 * Sends a list of member names to AddFamilyPresenter's attached view. Only the result handler is
 * overridden, so other events use ResultCallback's own behavior.
 */
package family.presenter;

import app.util.ResultCallback;

import java.util.List;

public class SearchListCallback extends ResultCallback<List<String>> {
    public final AddFamilyPresenter presenter;

    public SearchListCallback(AddFamilyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<String> list) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMemberNames(list);
        }
    }


}
