/*
 * Binds EditDialog's views in ButterKnife's Unbinder form: the constructor requires a TextView
 * with id tv_title in the source view, and unbind reports that the bindings are already cleared.
 */
package com.peldelia.moonochina.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class EditDialog_ViewBinding implements Unbinder {
  @UiThread
  public EditDialog_ViewBinding(EditDialog target, View source) {
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
