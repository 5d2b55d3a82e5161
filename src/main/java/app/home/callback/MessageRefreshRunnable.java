package app.home.callback;

import com.peldelia.moonochina.module.home.fragment.MessageFragment;

import io.reactivex.functions.Action;

/**
 * Completion action; its only effect is hiding the fragment's loading display.
 */
public class MessageRefreshRunnable implements Action {

    public final MessageFragment fragment;

    public MessageRefreshRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
