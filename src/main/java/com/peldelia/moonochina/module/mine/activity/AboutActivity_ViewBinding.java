/*
 * Connects AboutActivity to its inflated views. The constructor looks up the version TextView and
 * the three clickable views by id, failing if any of them is missing, and routes their clicks
 * through DebouncingOnClickListener to target.onClick. unbind reverses each step and may run only
 * once; a second call throws IllegalStateException.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it double as the already-unbound flag.
     */
    public AboutActivity target;

    /**
     * Held only so unbind() can detach the click listeners.
     */
    public View view2131296487;
    public View view2131296489;
    public View view2131296488;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error raised when the view is missing or has
        // the wrong type.
        target.mSoftwareVersionView = Utils.findRequiredViewAsType(source, R.id.tv_software_version, "field 'mSoftwareVersionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
        view2131296487 = view;
        // DebouncingOnClickListener drops near-simultaneous repeat clicks, so a quick double tap
        // on the version entry starts one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which lets onClick tell the three entries apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_for, "method 'onClick'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target into a local lets the field be cleared first, while the rest of the
        // teardown still reaches the activity.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSoftwareVersionView = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
    }
}
