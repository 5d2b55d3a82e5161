/*
 * Turns comment row actions on the lore details screen into presenter and model requests. Like and
 * delete cast the activity's presenter to LoreDetailsPresenter, show loading when its view is
 * attached, and send the request only when the model is set. Report instead calls loadLore on the
 * presenter as a LoreBasePresenter.
 */
package app.health.ui;

import app.mvp.BasePresenter;

import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.adapter.CommentAdapter;
import com.peldelia.moonochina.module.health.model.LoreDetailsModel;

import health.presenter.LoreBasePresenter;
import health.presenter.LoreDetailsPresenter;
import health.presenter.LoreRangeCallback;
import health.presenter.LoreSelectCallback;

public class LoreCommentListener implements CommentAdapter.CommentActionListener {
    public final LoreDetailsActivity activity;

    public LoreCommentListener(LoreDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Reporting goes through loadLore with the comment id and 2, not through the model as the
     * other actions do.
     */
    @Override
    public void onReport(int position) {
        ((LoreBasePresenter) this.activity.presenter).loadLore(this.activity.comments.get(position).getId(), 2);
    }

    @Override
    public void onLike(int position) {
        // A like status of 1 becomes 2 and any other value becomes 1. The callback receives the
        // new status and the row position.
        int status = this.activity.comments.get(position).getLikeStatus() == 1 ? 2 : 1;
        BasePresenter presenter = this.activity.presenter;
        int id = this.activity.comments.get(position).getId();
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.likeComment(id, status, new LoreRangeCallback(detailsPresenter, status, position));
        }
    }

    @Override
    public void onDelete(int position) {
        BasePresenter presenter = this.activity.presenter;
        // The comment's id goes to deleteLore as a string, and the callback gets the row position.
        String id = String.valueOf(this.activity.comments.get(position).getId());
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.deleteLore(id, new LoreSelectCallback(detailsPresenter, position));
        }
    }
}
