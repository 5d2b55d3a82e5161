/*
 * Connects the MyIssueActivity layout to the activity through ButterKnife utilities: it looks up
 * five views by id into the activity's fields and routes clicks on btnSend to onViewClicked.
 * unbind reverses both steps and may run only once.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class MyIssueActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are gone.
     */
    public MyIssueActivity target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    public View btnSendView;

    @UiThread
    public MyIssueActivity_ViewBinding(final MyIssueActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
        btnSendView = view;
        // The debouncing listener drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIssueActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.rvContent = null;
        target.refresh = null;
        target.footerView = null;
        target.tvCount = null;

        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
