/*
 * Toggles the collected state of the lore on the details screen when the navigation bar button is
 * clicked. It sends the new status for the activity's lore id through the details model, with a
 * callback that holds the presenter and that status.
 */
package app.health.ui;

import android.view.View;

import app.mvp.BasePresenter;

import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.model.LoreDetailsModel;

import health.presenter.LoreDetailsPresenter;
import health.presenter.LoreLikeCallback;

public class LoreCollectClickListener implements NavigationBar.ButtonClickListener {
    public final LoreDetailsActivity activity;

    public LoreCollectClickListener(LoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens before the lore details are loaded, because the current status is read
        // from them.
        if (this.activity.loreDetails == null) {
            return;
        }
        int status = this.activity.loreDetails.getCollectionStatus() == 1 ? 2 : 1;
        BasePresenter presenter = this.activity.presenter;
        int loreId = this.activity.loreId;
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.collectLore(loreId, status, new LoreLikeCallback(detailsPresenter, status));
        }
    }
}
