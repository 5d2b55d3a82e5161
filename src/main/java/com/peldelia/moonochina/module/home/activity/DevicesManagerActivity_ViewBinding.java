/*
 * Binds DevicesManagerActivity's rvContent to the RecyclerView with id rv_content and forwards
 * clicks on iv_conn to onViewClicked through a debouncing listener. The clicked view is kept in
 * clickView so unbind can detach that listener. unbind clears the target, the field and clickView,
 * and throws IllegalStateException if called a second time.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class DevicesManagerActivity_ViewBinding implements Unbinder {
    public DevicesManagerActivity target;

    public View clickView;

    @UiThread
    public DevicesManagerActivity_ViewBinding(final DevicesManagerActivity target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_conn, "method 'onViewClicked'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DevicesManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
