/*
 * RxJava Consumer that shows the Feedback screen's loading indicator each time it receives a
 * value. It expects that value to be a Reactive Streams Subscription.
 */
package app.mine.callback;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class FeedbackSubscriptionConsumer implements Consumer<Object> {

    public final FeedbackActivity activity;

    public FeedbackSubscriptionConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object value) {
        // A value that is not a Subscription throws ClassCastException here, before showLoading
        // runs.
        Subscription subscription = (Subscription) value;
        activity.showLoading();
    }
}
