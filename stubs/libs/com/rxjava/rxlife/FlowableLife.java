// Stand-in for RxLife's FlowableLife: subscribes so that the scope can cancel the subscription.
package com.rxjava.rxlife;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposables;

public final class FlowableLife<T> {
    private final Flowable<T> upstream;
    private final Scope scope;

    FlowableLife(Flowable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    /**
     * RxLife's FlowableLife also accepts Consumer callbacks, as Flowable.subscribe does; this stub
     * offers only the Subscriber form.
     */
    public void subscribe(final Subscriber<? super T> subscriber) {
        upstream.subscribe(new FlowableSubscriber<T>() {
            @Override
            public void onSubscribe(final Subscription s) {
                scope.onScopeStart(Disposables.fromAction(s::cancel));
                subscriber.onSubscribe(new Subscription() {
                    @Override
                    public void request(long n) {
                        s.request(n);
                    }

                    @Override
                    public void cancel() {
                        s.cancel();
                        scope.onScopeEnd();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                scope.onScopeEnd();
                subscriber.onError(e);
            }

            @Override
            public void onComplete() {
                scope.onScopeEnd();
                subscriber.onComplete();
            }
        });
    }
}
