/*
 * Fills DatePicker's three picker fields with the views found by id in the source view; unbind
 * clears those fields and its own target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.peldelia.moonochina.common.widget.datepicker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class DatePicker_ViewBinding implements Unbinder {
  public DatePicker target;

  @UiThread
  public DatePicker_ViewBinding(DatePicker target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PickerView.
    target.pickerYear = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'pickerYear'", PickerView.class);
    target.pickerMonth = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'pickerMonth'", PickerView.class);
    target.pickerDay = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'pickerDay'", PickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerYear = null;
    target.pickerMonth = null;
    target.pickerDay = null;
  }
}
