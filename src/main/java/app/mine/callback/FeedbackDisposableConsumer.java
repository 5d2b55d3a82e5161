package app.mine.callback;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;

import d.a.b0.f_2;
import d.a.z.b_2;

public class FeedbackDisposableConsumer implements f_2 {

    public final FeedbackActivity activity;

    public FeedbackDisposableConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object value) {
        b_2 disposable = (b_2) value;
        activity.hideLoading();
    }
}
