/*
 * Gives an RxJava stream a no-argument step bound to one AboutActivity. It is the counterpart of
 * AboutSubscriptionConsumer's showLoading call on the same screen.
 */
package app.mine.callback;

import com.peldelia.moonochina.module.mine.activity.AboutActivity;

import io.reactivex.functions.Action;

/**
 * Hides the About screen's loading indicator when run.
 */
public class AboutInitAction implements Action {

    public final AboutActivity activity;

    public AboutInitAction(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
