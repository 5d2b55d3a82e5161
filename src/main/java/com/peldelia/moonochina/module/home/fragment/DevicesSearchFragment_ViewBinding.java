/*
 * Binds the fragment's three device views from an inflated layout and routes their clicks to
 * onViewClicked, under the ButterKnife Unbinder contract. The constructor fills the fragment's
 * fields and keeps each view, so unbind can later drop the click listeners and null those fields.
 */
package com.peldelia.moonochina.module.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.DevicesCheckView;

public class DevicesSearchFragment_ViewBinding implements Unbinder {
  public DevicesSearchFragment target;

  public View devices1View;

  public View devices2View;

  public View devices3View;

  @UiThread
  public DevicesSearchFragment_ViewBinding(final DevicesSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source and castView fails when the view is
    // not a DevicesCheckView, so a layout that drops or retypes a slot fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.view_devices_1, "field 'viewDevices1' and method 'onViewClicked'");
    target.viewDevices1 = Utils.castView(view, R.id.view_devices_1, "field 'viewDevices1'", DevicesCheckView.class);
    devices1View = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_devices_2, "field 'viewDevices2' and method 'onViewClicked'");
    target.viewDevices2 = Utils.castView(view, R.id.view_devices_2, "field 'viewDevices2'", DevicesCheckView.class);
    devices2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_devices_3, "field 'viewDevices3' and method 'onViewClicked'");
    target.viewDevices3 = Utils.castView(view, R.id.view_devices_3, "field 'viewDevices3'", DevicesCheckView.class);
    devices3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesSearchFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these null, addDevice defers drawing, while clearSelection and showDevices must wait
    // for a new binding.
    target.viewDevices1 = null;
    target.viewDevices2 = null;
    target.viewDevices3 = null;

    devices1View.setOnClickListener(null);
    devices1View = null;
    devices2View.setOnClickListener(null);
    devices2View = null;
    devices3View.setOnClickListener(null);
    devices3View = null;
  }
}
