/*
 * Assigns the layout's picker_view to RegisterHeightFragment.pickerView when constructed, and
 * clears that field again on unbind.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.picker.NumberPickerView;

public class RegisterHeightFragment_ViewBinding implements Unbinder {
  public RegisterHeightFragment target;

  @UiThread
  public RegisterHeightFragment_ViewBinding(RegisterHeightFragment target, View source) {
    this.target = target;

    // Butter Knife throws here if the layout has no picker_view or the view is not a
    // NumberPickerView; the quoted text names the field in that error.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", NumberPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterHeightFragment target = this.target;
    // target is nulled on the first call, so each binding can be unbound only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
  }
}
