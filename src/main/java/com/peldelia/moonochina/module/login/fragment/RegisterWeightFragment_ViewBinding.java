/*
 * Binds the number picker in the weight layout to RegisterWeightFragment.pickerView; unbind clears
 * it and stops a second call.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.picker.NumberPickerView;

public class RegisterWeightFragment_ViewBinding implements Unbinder {
  public RegisterWeightFragment target;

  @UiThread
  public RegisterWeightFragment_ViewBinding(RegisterWeightFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no R.id.picker_view, so the fragment's
    // `pickerView` is set before initViews uses it.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", NumberPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWeightFragment target = this.target;
    // After the first unbind, `target` is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
  }
}
