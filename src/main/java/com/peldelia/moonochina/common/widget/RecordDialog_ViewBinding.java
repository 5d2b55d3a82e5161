/*
 * Fills RecordDialog's ivAnim field from a view tree and clears it again on unbind.
 */
package com.peldelia.moonochina.common.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class RecordDialog_ViewBinding implements Unbinder {
    public RecordDialog target;

    @UiThread
    public RecordDialog_ViewBinding(RecordDialog target, View source) {
        this.target = target;

        // A required lookup: the id must be present in source as an ImageView.
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDialog target = this.target;
        // The target is cleared by the first unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAnim = null;
    }
}
