/*
 * Binds the tab layout, pager, navigation bar and parent layout of HealthFragment by id; each
 * lookup fails when the view is missing or has another type. unbind nulls those four fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.peldelia.moonochina.module.health.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class HealthFragment_ViewBinding implements Unbinder {
  public HealthFragment target;

  @UiThread
  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    // Each field is assigned independently from the same source view, so the order of these
    // lookups has no effect.
    target.mClassifyLabelView = Utils.findRequiredViewAsType(source, R.id.m_classify_label_view, "field 'mClassifyLabelView'", TabLayout.class);
    target.mClassifyFmView = Utils.findRequiredViewAsType(source, R.id.m_classify_fm_view, "field 'mClassifyFmView'", ViewPager.class);
    target.mNavigationBarView = Utils.findRequiredViewAsType(source, R.id.m_navigation_bar_view, "field 'mNavigationBarView'", NavigationBar.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means only the first unbind clears anything.
    this.target = null;

    target.mClassifyLabelView = null;
    target.mClassifyFmView = null;
    target.mNavigationBarView = null;
    target.rlParent = null;
  }
}
