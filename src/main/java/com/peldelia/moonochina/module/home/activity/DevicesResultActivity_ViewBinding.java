/*
 * Binds DevicesResultActivity's five views by id: status image, device name, hint, parent layout
 * and next-step text. Clicks on iv_back go to the no-argument onViewClicked through a debouncing
 * listener. The click target is kept in clickView because unbind must detach its listener. unbind
 * nulls all five fields on the activity, drops clickView, and throws IllegalStateException if it
 * runs a second time.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class DevicesResultActivity_ViewBinding implements Unbinder {
    public DevicesResultActivity target;

    public View clickView;

    @UiThread
    public DevicesResultActivity_ViewBinding(final DevicesResultActivity target, View source) {
        this.target = target;

        View view;
        target.ivDevicesStatus = Utils.findRequiredViewAsType(source, R.id.iv_devices_status, "field 'ivDevicesStatus'", ImageView.class);
        target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        // The handler is on iv_back, not on tvNext, so tapping iv_back is what triggers the
        // success or retry path.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DevicesResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDevicesStatus = null;
        target.tvDevicesName = null;
        target.tvHint = null;
        target.rlParent = null;
        target.tvNext = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
