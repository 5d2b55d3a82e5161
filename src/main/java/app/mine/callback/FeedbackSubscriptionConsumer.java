package app.mine.callback;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import d.a.b0.f_2;
import e.a.c_2;

public class FeedbackSubscriptionConsumer implements f_2 {

    public final FeedbackActivity activity;

    public FeedbackSubscriptionConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object value) {
        c_2 subscription = (c_2) value;
        activity.hideLoading();
    }
}
