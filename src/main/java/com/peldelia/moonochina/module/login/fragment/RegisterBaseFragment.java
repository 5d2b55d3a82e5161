/*
 * Base for registration page fragments. Each page keeps a public ready flag and an optional
 * StateListener, and it is the subclass that sets ready and decides when to call the listener; the
 * base never calls it.
 */
package com.peldelia.moonochina.module.login.fragment;

import app.mvp.ViewPresenter;

import com.peldelia.moonochina.base.BaseFragment;

public abstract class RegisterBaseFragment<P extends ViewPresenter> extends BaseFragment<P> {

    public boolean ready;
    public StateListener listener;

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public interface StateListener {

        void onStateChanged(RegisterBaseFragment pageFragment, boolean ready);

    }

}
