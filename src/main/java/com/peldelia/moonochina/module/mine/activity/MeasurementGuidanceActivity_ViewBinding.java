/*
 * Assigns MeasurementGuidanceActivity's web view and navigation bar from the inflated layout and
 * clears them in unbind. No click handlers are wired, and a second unbind throws
 * IllegalStateException.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.XWebView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class MeasurementGuidanceActivity_ViewBinding implements Unbinder {
    public MeasurementGuidanceActivity target;

    @UiThread
    public MeasurementGuidanceActivity_ViewBinding(MeasurementGuidanceActivity target, View source) {
        this.target = target;

        // Both views must exist with the stated types, or findRequiredViewAsType fails.
        target.contentWb = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'contentWb'", XWebView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.nb, "field 'navigationBar'", NavigationBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeasurementGuidanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;

        target.contentWb = null;
        target.navigationBar = null;
    }
}
