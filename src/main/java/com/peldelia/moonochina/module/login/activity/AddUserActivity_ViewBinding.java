/*
 * ButterKnife binding for AddUserActivity. It fills the indicator, pager, both buttons and
 * navigation bar fields from source, and routes clicks of both buttons into onViewClicked. unbind
 * clears those fields and detaches the click listeners it added. The button views are kept in
 * their own fields because unbind still needs them after the target's references are nulled.
 */
package com.peldelia.moonochina.module.login.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.LineIndicatorView;
import com.peldelia.moonochina.common.widget.VastViewPager;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class AddUserActivity_ViewBinding implements Unbinder {
  public AddUserActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  public View forthView;
  public View nextView;

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", LineIndicatorView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", VastViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_forth, "field 'mForth' and method 'onViewClicked'");
    target.mForth = Utils.castView(view, R.id.btn_forth, "field 'mForth'", ImageView.class);
    forthView = view;
    // Debounced listener: rapid repeat taps are dropped before reaching onViewClicked, which tells
    // the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.naviBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.vpContent = null;
    target.mForth = null;
    target.mNext = null;
    target.navigationBar = null;

    forthView.setOnClickListener(null);
    forthView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
