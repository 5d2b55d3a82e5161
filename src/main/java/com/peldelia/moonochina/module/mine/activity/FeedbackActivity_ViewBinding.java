/*
 * Binds FeedbackActivity's device label, comment box, device list and submit view, and sends
 * debounced clicks on submit to target.onClick. unbind nulls all four fields, detaches the
 * listener and throws IllegalStateException if the bindings were already cleared.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.ListViewEx;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;

    /**
     * Kept so unbind can remove the listener from the submit view.
     */
    public View view2131296917;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.selectDeviceText = Utils.findRequiredViewAsType(source, R.id.tv_select_device, "field 'selectDeviceText'", TextView.class);
        target.commentsEt = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'commentsEt'", EditText.class);
        target.lvDevices = Utils.findRequiredViewAsType(source, R.id.lv_devices, "field 'lvDevices'", ListViewEx.class);
        // The submit view is looked up once and serves as both the field and the click source;
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.tv_submit, "field 'submit'", TextView.class);
        view2131296917 = view;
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
        // The local copy lets the field be nulled first while the four target fields are still
        // cleared through it.
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectDeviceText = null;
        target.commentsEt = null;
        target.lvDevices = null;
        target.submit = null;

        view2131296917.setOnClickListener(null);
        view2131296917 = null;
    }
}
