/*
 * Handles the reply to a feedback submission. On success it shows a localized success hint and
 * closes the Feedback screen; on failure it shows the server's message and leaves the screen open.
 */
package app.mine.callback;

import androidx.annotation.NonNull;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

public class FeedbackSubmitCallback extends BaseCallbackObserver<CallBackBean> {

    public final FeedbackActivity activity;

    public FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CallBackBean value) {
        activity.showMessage(activity.getString(R.string.user_feedback_succ_hint));
        // The message is requested before finish, while the activity is still running.
        activity.finish();
    }


    @Override
    public void onFailure(@NonNull CallBackBean value) {
        activity.showMessage(value.getMsg());
    }
}
