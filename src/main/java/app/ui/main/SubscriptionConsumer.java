package app.ui.main;

import com.peldelia.moonochina.module.MainActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subscription callback for MainActivity requests that ignores both the Disposable and the
 * activity argument.
 */
public class SubscriptionConsumer implements Consumer<Disposable> {

    public SubscriptionConsumer(MainActivity activity) {
    }

    @Override
    public void accept(Disposable disposable) {
    }
}
