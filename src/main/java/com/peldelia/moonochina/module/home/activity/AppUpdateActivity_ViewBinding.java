/*
 * Binds AppUpdateActivity's lParent to the RelativeLayout with id l_parent inside the given source
 * view, and clears it on unbind. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class AppUpdateActivity_ViewBinding implements Unbinder {
    public AppUpdateActivity target;

    @UiThread
    public AppUpdateActivity_ViewBinding(AppUpdateActivity target, View source) {
        this.target = target;
        target.lParent = Utils.findRequiredViewAsType(source, R.id.l_parent, "field 'lParent'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lParent = null;
    }
}
