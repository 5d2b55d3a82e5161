// Stand-in for RxLife's RxLife: builds the life-bound converter for a scope.
package com.rxjava.rxlife;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLife {
    private RxLife() {
    }

    /**
     * RxLife also has LifecycleOwner and View overloads; this stub has only this one.
     */
    public static <T> RxConverter<T> as(final Scope scope, final boolean onMain) {
        return new RxConverter<T>() {
            @Override
            public ObservableLife<T> apply(Observable<T> upstream) {
                return new ObservableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, scope);
            }

            @Override
            public FlowableLife<T> apply(Flowable<T> upstream) {
                return new FlowableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, scope);
            }
        };
    }
}
