/*
 * Connects the SendIssueActivity layout to the activity through ButterKnife utilities, looking up
 * the navigation bar and the two text fields by id; unbind clears them and may run only once.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class SendIssueActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind.
     */
    public SendIssueActivity target;

    @UiThread
    public SendIssueActivity_ViewBinding(SendIssueActivity target, View source) {
        this.target = target;

        // et_title and et_content map to mTitleView and mContentView; a missing or mistyped view
        // throws here.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitleView'", EditText.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentView'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendIssueActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.mTitleView = null;
        target.mContentView = null;
    }
}
