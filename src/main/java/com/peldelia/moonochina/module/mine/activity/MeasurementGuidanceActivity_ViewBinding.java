package com.peldelia.moonochina.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.c_2;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.XWebView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

/**
 * Binds fields only, with no click handlers, so unbinding just clears the two fields.
 */
public class MeasurementGuidanceActivity_ViewBinding implements Unbinder {
    public MeasurementGuidanceActivity target;

    @UiThread
    public MeasurementGuidanceActivity_ViewBinding(MeasurementGuidanceActivity target, View source) {
        this.target = target;

        target.contentWb = c_2.b(source, R.id.wb_content, "field 'contentWb'", XWebView.class);
        target.navigationBar = c_2.b(source, R.id.nb, "field 'navigationBar'", NavigationBar.class);
    }

    @CallSuper
    @Override
    public void a() {
        MeasurementGuidanceActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentWb = null;
        target.navigationBar = null;
    }
}
