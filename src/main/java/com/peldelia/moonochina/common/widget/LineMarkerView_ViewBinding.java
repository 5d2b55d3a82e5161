/*
 * Fills LineMarkerView's tvText and cvCircleDot from the tv_text and cv_circle_dot views of a
 * source view, failing if either view is missing or has the wrong type; unbind clears both fields.
 */
package com.peldelia.moonochina.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class LineMarkerView_ViewBinding implements Unbinder {
  public LineMarkerView target;

  @UiThread
  public LineMarkerView_ViewBinding(LineMarkerView target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.cvCircleDot = Utils.findRequiredViewAsType(source, R.id.cv_circle_dot, "field 'cvCircleDot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineMarkerView target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.cvCircleDot = null;
  }
}
