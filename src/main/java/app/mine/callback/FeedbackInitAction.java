/*
 * RxJava Action bound to one FeedbackActivity. Its run undoes the showLoading call made by the
 * Feedback consumers, just as FeedbackRefreshAction does.
 */
package app.mine.callback;

import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import io.reactivex.functions.Action;

/**
 * Hides the Feedback screen's loading indicator when run.
 */
public class FeedbackInitAction implements Action {

    public final FeedbackActivity activity;

    public FeedbackInitAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
