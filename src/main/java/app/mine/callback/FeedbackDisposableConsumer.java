/*
 * RxJava Consumer that shows the Feedback screen's loading indicator each time it receives a
 * value. It expects that value to be a Disposable.
 */
package app.mine.callback;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class FeedbackDisposableConsumer implements Consumer<Object> {

    public final FeedbackActivity activity;

    public FeedbackDisposableConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object value) {
        // A value that is not a Disposable throws ClassCastException here, before showLoading
        // runs.
        Disposable disposable = (Disposable) value;
        activity.showLoading();
    }
}
