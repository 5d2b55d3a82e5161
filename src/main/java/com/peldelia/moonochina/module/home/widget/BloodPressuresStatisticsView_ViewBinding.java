/*
 * ButterKnife binding for BloodPressuresStatisticsView. The constructor writes the three TextViews
 * found under source into the target's public fields. unbind nulls those fields again so the view
 * is no longer referenced, and it may run only once.
 */
package com.peldelia.moonochina.module.home.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class BloodPressuresStatisticsView_ViewBinding implements Unbinder {
  public BloodPressuresStatisticsView target;

  @UiThread
  public BloodPressuresStatisticsView_ViewBinding(BloodPressuresStatisticsView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // is not a TextView.
    target.todayView = Utils.findRequiredViewAsType(source, R.id.view_today, "field 'todayView'", TextView.class);
    target.continuousView = Utils.findRequiredViewAsType(source, R.id.view_continuous, "field 'continuousView'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.view_total, "field 'totalView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressuresStatisticsView target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayView = null;
    target.continuousView = null;
    target.totalView = null;
  }
}
