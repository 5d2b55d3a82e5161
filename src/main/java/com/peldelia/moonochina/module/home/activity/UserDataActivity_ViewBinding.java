/*
 * Binds UserDataActivity's navigation bar, list and refresh layout by id and type, and unbind
 * nulls those fields. A lookup throws when a view is missing or of another type. unbind may run
 * once, because it clears target before the fields and a second call fails the null check.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class UserDataActivity_ViewBinding implements Unbinder {
    public UserDataActivity target;

    @UiThread
    public UserDataActivity_ViewBinding(UserDataActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.rvData = null;
        target.refresh = null;
    }
}
