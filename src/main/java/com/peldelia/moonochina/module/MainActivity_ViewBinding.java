/*
 * Binds MainActivity's view fields to views found by ID under the given root, and clears them
 * again on unbind. The constructor fails if any view is missing or has the wrong type. unbind may
 * run only once and nulls every field, so the activity stops holding its views.
 */
package com.peldelia.moonochina.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.peldelia.moonochina.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the ID is not found under source
    // or the view is not the given type. The target fields must be reachable from this class, so
    // they cannot be private.
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    target.tabHealth = Utils.findRequiredViewAsType(source, R.id.tab_health, "field 'tabHealth'", RadioButton.class);
    target.tabFamily = Utils.findRequiredViewAsType(source, R.id.tab_family, "field 'tabFamily'", RadioButton.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", RadioButton.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.rgTab = null;
    target.tabHome = null;
    target.tabHealth = null;
    target.tabFamily = null;
    target.tabMine = null;
    target.ivDot = null;
  }
}
