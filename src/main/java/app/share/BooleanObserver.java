/*
 * Raw-typed Observer that calls listener.onToggled each time the stream emits true. False items,
 * errors and completion are all ignored.
 */
package app.share;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class BooleanObserver implements Observer {
    public final ToggleListener listener;

    public BooleanObserver(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object thing) {
        // Any item that is not a Boolean throws ClassCastException here.
        boolean onNext = (boolean) thing;
        if (onNext) {
            if (listener != null) {
                listener.onToggled();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
