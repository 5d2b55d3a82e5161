package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.ListViewEx;

/**
 * Binds the form fields; only submit gets a click handler, which routes to
 * FeedbackActivity.onClick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;

    public View view2131296917;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.selectDeviceText = c_2.b(source, R.id.tv_select_device, "field 'selectDeviceText'", TextView.class);
        target.commentsEt = c_2.b(source, R.id.et_comments, "field 'commentsEt'", EditText.class);
        target.lvDevices = c_2.b(source, R.id.lv_devices, "field 'lvDevices'", ListViewEx.class);
        // The same view is stored in submit and also receives the click listener.
        view = c_2.a(source, R.id.tv_submit, "field 'submit' and method 'onClick'");
        target.submit = c_2.a(view, R.id.tv_submit, "field 'submit'", TextView.class);
        view2131296917 = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void a() {
        FeedbackActivity target = this.target;
        // Unbinding happens once. Afterwards the activity's fields are null, so the watcher and
        // onClick must not run again.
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
