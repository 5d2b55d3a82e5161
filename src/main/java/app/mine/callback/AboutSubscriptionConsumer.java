package app.mine.callback;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.module.mine.activity.AboutActivity;

import d.a.b0.f_2;
import e.a.c_2;

public class AboutSubscriptionConsumer implements f_2 {

    public final AboutActivity activity;

    public AboutSubscriptionConsumer(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object value) {
        c_2 subscription = (c_2) value;
        activity.hideLoading();
    }
}
