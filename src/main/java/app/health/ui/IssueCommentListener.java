/*
 * Turns the report, like and delete actions of a comment row into requests on the issue details
 * model. Each handler looks up the comment at the given position in the activity's comments list
 * and casts the activity's presenter to QuizDetailsPresenter. It shows loading when the
 * presenter's view is attached and sends the request only when the model is set. Results go to
 * callback objects that receive the presenter and, for like and delete, the row position.
 */
package app.health.ui;

import app.mvp.BasePresenter;

import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.adapter.CommentAdapter;
import com.peldelia.moonochina.module.health.model.IssueDetailsModel;

import health.presenter.QuizAnswerCallback;
import health.presenter.QuizDetailsPresenter;
import health.presenter.QuizDoneCallback;
import health.presenter.QuizSelectCallback;

public class IssueCommentListener implements CommentAdapter.CommentActionListener {
    public final IssueDetailsActivity activity;

    public IssueCommentListener(IssueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override //com.peldelia.moonochina.module.health.adapter.CommentAdapter.CommentActionListener
    public void onReport(int position) {
        BasePresenter presenter = this.activity.presenter;
        int id = this.activity.comments.get(position).getId();
        QuizDetailsPresenter detailsPresenter = (QuizDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        IssueDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.reportIssue(id, 2, new QuizDoneCallback(detailsPresenter));
        }
    }

    @Override //com.peldelia.moonochina.module.health.adapter.CommentAdapter.CommentActionListener
    public void onLike(int position) {
        // Toggles the like: a status of 1 sends 2, and any other status sends 1. The same status
        // and the position also go to the callback.
        int status = this.activity.comments.get(position).getLikeStatus() == 1 ? 2 : 1;
        BasePresenter presenter = this.activity.presenter;
        int id = this.activity.comments.get(position).getId();
        QuizDetailsPresenter detailsPresenter = (QuizDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        IssueDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.likeIssue(id, status, new QuizAnswerCallback(detailsPresenter, status, position));
        }
    }

    @Override //com.peldelia.moonochina.module.health.adapter.CommentAdapter.CommentActionListener
    public void onDelete(int position) {
        BasePresenter presenter = this.activity.presenter;
        // deleteIssue takes the id as a string, so the int comment id is converted here.
        String id = String.valueOf(this.activity.comments.get(position).getId());
        QuizDetailsPresenter detailsPresenter = (QuizDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        IssueDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.deleteIssue(id, new QuizSelectCallback(detailsPresenter, position));
        }
    }
}
