/*
 * Fills TextDialog's view fields from a view tree by resource id and clears them again on unbind.
 * Created through ButterKnife.bind in TextDialog.onCreate.
 */
package com.peldelia.moonochina.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.peldelia.moonochina.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class TextDialog_ViewBinding implements Unbinder {
    public TextDialog target;

    @UiThread
    public TextDialog_ViewBinding(TextDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // viewLine is not cast, so any View type is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled after the first call, so a second unbind throws.
        TextDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.viewLine = null;
    }

}
