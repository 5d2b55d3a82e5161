package com.peldelia.moonochina.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class DevicesResultActivity_ViewBinding implements Unbinder {
    public DevicesResultActivity target;

    public View clickView;

    @UiThread
    public DevicesResultActivity_ViewBinding(final DevicesResultActivity target, View source) {
        this.target = target;

        View view;
        target.ivDevicesStatus = c_2.b(source, R.id.iv_devices_status, "field 'ivDevicesStatus'", ImageView.class);
        target.tvDevicesName = c_2.b(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
        target.tvHint = c_2.b(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.rlParent = c_2.b(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.tvNext = c_2.b(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        // iv_back is the only clickable view bound here. onViewClicked branches on succeed, not on
        // which view was tapped.
        view = c_2.a(source, R.id.iv_back, "method 'onViewClicked'");
        clickView = view;
        // The click goes straight to onViewClicked without passing the view, since that method
        // takes no arguments.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * The target is nulled first, so a repeated unbind throws. All five fields and the click
     * listener are cleared so no views stay referenced.
     */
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
