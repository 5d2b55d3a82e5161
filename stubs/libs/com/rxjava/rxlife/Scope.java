// Stand-in for RxLife's Scope: what a life-bound subscription reports its start and end to.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd();
}
