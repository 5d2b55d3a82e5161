/*
 * Binds ContactCustomerActivity's text view and sends debounced clicks on the row view to
 * target.click. unbind clears the field, detaches the listener and throws IllegalStateException if
 * it is called a second time.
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

public class ContactCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    public ContactCustomerActivity target;

    /**
     * Held only so unbind() can detach its listener.
     */
    public View view2131296919;

    @UiThread
    public ContactCustomerActivity_ViewBinding(final ContactCustomerActivity target, View source) {
        this.target = target;

        View view;
        target.contactEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'contactEmailTv'", TextView.class);
        // The listener goes on the rl_contact_email view rather than on contactEmailTv itself.
        view = Utils.findRequiredView(source, R.id.rl_contact_email, "method 'click'");
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the teardown after the field has been
        // nulled.
        ContactCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactEmailTv = null;

        view2131296919.setOnClickListener(null);
        view2131296919 = null;
    }
}
