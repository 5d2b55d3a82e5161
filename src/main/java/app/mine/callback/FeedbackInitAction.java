package app.mine.callback;

import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import d.a.b0.a_2;

/**
 * Shows the Feedback screen's loading indicator when run.
 */
public class FeedbackInitAction implements a_2 {

    public final FeedbackActivity activity;

    public FeedbackInitAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading();
    }
}
