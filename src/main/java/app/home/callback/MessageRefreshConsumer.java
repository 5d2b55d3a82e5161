package app.home.callback;

import com.peldelia.moonochina.module.home.fragment.MessageFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Receives a subscription's Disposable and ignores it; its only effect is showing the fragment's
 * loading display.
 */
public class MessageRefreshConsumer implements Consumer<Disposable> {

    public final MessageFragment fragment;

    public MessageRefreshConsumer(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Disposable disposable) {
        fragment.showLoading();
    }
}
