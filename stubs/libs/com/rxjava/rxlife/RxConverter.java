// Stand-in for RxLife's RxConverter: usable in Observable.as(...) and Flowable.as(...).
package com.rxjava.rxlife;

import io.reactivex.FlowableConverter;
import io.reactivex.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>>, FlowableConverter<T, FlowableLife<T>> {
}
