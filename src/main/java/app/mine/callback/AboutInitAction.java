package app.mine.callback;

import com.peldelia.moonochina.module.mine.activity.AboutActivity;

import d.a.b0.a_2;

/**
 * Shows the About screen's loading indicator when run.
 */
public class AboutInitAction implements a_2 {

    public final AboutActivity activity;

    public AboutInitAction(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading();
    }
}
