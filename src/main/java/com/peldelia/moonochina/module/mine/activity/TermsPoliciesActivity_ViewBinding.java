/*
 * Butter Knife style binding for TermsPoliciesActivity. The constructor looks up two views by id
 * in the source view, checks their types and writes them into the activity's public fields. unbind
 * nulls those fields and can run only once.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class TermsPoliciesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public TermsPoliciesActivity target;

    @UiThread
    public TermsPoliciesActivity_ViewBinding(TermsPoliciesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with this description if the id is missing from source or
        // the view is not of the given type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TermsPoliciesActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.navigationBar = null;
    }
}
