/*
 * Fills DevicesCheckView's ivIcon and tvName from the iv_icon and tv_name views of a source view,
 * failing if either view is missing or has the wrong type; unbind clears both fields.
 */
package com.peldelia.moonochina.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class DevicesCheckView_ViewBinding implements Unbinder {
  public DevicesCheckView target;

  @UiThread
  public DevicesCheckView_ViewBinding(DevicesCheckView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesCheckView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
