package com.peldelia.moonochina.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MineFragment's views and click handlers from the source view. One instance serves one
 * bind, and unbind() releases it.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind() can detach its listener. The field name
   * carries that view's id.
   */
  public View view2131296418;

  public View view2131296614;

  public View view2131296811;

  public View view2131296649;

  public View view2131296838;

  public View view2131296486;

  public View view2131296485;

  public View view2131296484;

  public View view2131296483;

  public View view2131297053;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type. A layout that drops
    // one of these views therefore fails here, at bind time, rather than later with a null field.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, 2131297135, "field 'mUserAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, 2131296722, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, 2131296760, "field 'mPhone'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, 2131297001, "field 'mTvAge'", TextView.class);
    target.mTvTall = Utils.findRequiredViewAsType(source, 2131297096, "field 'mTvTall'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, 2131297106, "field 'mTvWeight'", TextView.class);
    target.mUnitView = Utils.findRequiredViewAsType(source, 2131297103, "field 'mUnitView'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, 2131297104, "field 'mVersionView'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, 2131296581, "field 'ivGender'", ImageView.class);
        // This view is both stored on the target and given a click handler. It is looked up once
        // and cast separately, and the description names both for the error message.
        view = Utils.findRequiredView(source, 2131296418, "field 'mRootDeviceView' and method 'onViewClicked'");
        target.mRootDeviceView = Utils.castView(view, 2131296418, "field 'mRootDeviceView'", CardView.class);
        view2131296418 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDeviceName = Utils.findRequiredViewAsType(source, 2131297026, "field 'mDeviceName'", TextView.class);
    target.mSignal = Utils.findRequiredViewAsType(source, 2131297082, "field 'mSignal'", TextView.class);
        view = Utils.findRequiredView(source, 2131296614, "field 'ivSwitch' and method 'onViewClicked'");
        target.ivSwitch = Utils.castView(view, 2131296614, "field 'ivSwitch'", ImageView.class);
        view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        // Views bound only for clicks get no field on the target. All ten handlers call the same
        // onViewClicked, which must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, 2131296811, "method 'onViewClicked'");
        view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131296649, "method 'onViewClicked'");
        view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131296838, "method 'onViewClicked'");
        view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131296486, "method 'onViewClicked'");
        view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131296485, "method 'onViewClicked'");
        view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131296484, "method 'onViewClicked'");
        view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131296483, "method 'onViewClicked'");
        view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, 2131297053, "method 'onViewClicked'");
        view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callable once only: target is cleared first, so a second call throws. Dropping the references
   * lets the fragment's views be collected.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mName = null;
    target.mPhone = null;
    target.mTvAge = null;
    target.mTvTall = null;
    target.mTvWeight = null;
    target.mUnitView = null;
    target.mVersionView = null;
    target.ivGender = null;
    target.mRootDeviceView = null;
    target.mDeviceName = null;
    target.mSignal = null;
    target.ivSwitch = null;

    // Each listener holds the target, so it is removed before the reference is dropped. Otherwise
    // the view would keep the fragment reachable.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
